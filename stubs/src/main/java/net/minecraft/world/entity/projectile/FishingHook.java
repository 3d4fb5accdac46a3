// Stand-in for Minecraft's FishingHook: the bobber; flies, hooks entities or floats, bites after a wait, is reeled in.
package net.minecraft.world.entity.projectile;

import java.util.List;
import javax.annotation.Nullable;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.stats.Stats;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.common.ItemAbilities;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.ItemFishedEvent;

public class FishingHook extends Projectile {
	private final int luck;
	private final int lureSpeed;
	private FishHookState currentState = FishHookState.FLYING;
	@Nullable
	private Entity hookedIn;
	private int life;
	private int nibble;
	private int timeUntilLured;

	public FishingHook(EntityType<? extends FishingHook> type, Level level) {
		this(type, level, 0, 0);
	}

	private FishingHook(EntityType<? extends FishingHook> type, Level level, int luck, int lureSpeed) {
		super(type, level);
		this.luck = Math.max(0, luck);
		this.lureSpeed = Math.max(0, lureSpeed);
	}

	// Cast by a player: starts at the player's eyes and flies where the player looks.
	public FishingHook(Player player, Level level, int luck, int lureSpeed) {
		this(EntityType.FISHING_BOBBER, level, luck, lureSpeed);
		setOwner(player);
		float rad = (float) Math.PI / 180.0F;
		float yawCos = Mth.cos(-player.getYRot() * rad - (float) Math.PI);
		float yawSin = Mth.sin(-player.getYRot() * rad - (float) Math.PI);
		float pitchCos = -Mth.cos(-player.getXRot() * rad);
		float pitchSin = Mth.sin(-player.getXRot() * rad);
		moveTo(player.getX() - yawSin * 0.3, player.getEyeY(), player.getZ() - yawCos * 0.3, player.getYRot(), player.getXRot());
		Vec3 motion = new Vec3(-yawSin, Mth.clamp(-(pitchSin / pitchCos), -5.0F, 5.0F), -yawCos);
		double len = motion.length();
		motion = motion.multiply(0.6 / len + random.triangle(0.5, 0.0103365), 0.6 / len + random.triangle(0.5, 0.0103365), 0.6 / len + random.triangle(0.5, 0.0103365));
		setDeltaMovement(motion);
		setYRot((float) (Mth.atan2(motion.x, motion.z) * 180.0F / (float) Math.PI));
		setXRot((float) (Mth.atan2(motion.y, motion.horizontalDistance()) * 180.0F / (float) Math.PI));
		yRotO = getYRot();
		xRotO = getXRot();
	}

	/**
	 * Nothing is synched in this stub, while Minecraft syncs the hooked entity and the biting flag
	 * to clients.
	 */
	@Override
	protected void defineSynchedData(SynchedEntityData.Builder builder) {
	}

	// The owning player's `fishing` points at this hook while it exists.
	@Override
	public void setOwner(@Nullable Entity owner) {
		super.setOwner(owner);
		if (owner instanceof Player player)
			player.fishing = this;
	}

	@Nullable
	public Player getPlayerOwner() {
		return getOwner() instanceof Player player ? player : null;
	}

	@Override
	public void tick() {
		super.tick();
		Player player = getPlayerOwner();
		if (player == null) {
			discard();
			return;
		}
		if (!level().isClientSide() && shouldStopFishing(player))
			return;
		if (onGround()) {
			if (++life >= 1200) {
				discard();
				return;
			}
		} else {
			life = 0;
		}
		FluidState fluid = level().getFluidState(blockPosition());
		boolean inWater = fluid.is(FluidTags.WATER);
		if (currentState == FishHookState.FLYING) {
			if (hookedIn != null) {
				setDeltaMovement(Vec3.ZERO);
				currentState = FishHookState.HOOKED_IN_ENTITY;
				return;
			}
			if (inWater) {
				setDeltaMovement(getDeltaMovement().multiply(0.3, 0.2, 0.3));
				currentState = FishHookState.BOBBING;
				return;
			}
			HitResult hit = ProjectileUtil.getHitResultOnMoveVector(this, this::canHitEntity);
			if (hit.getType() != HitResult.Type.MISS)
				onHit(hit);
		} else if (currentState == FishHookState.HOOKED_IN_ENTITY) {
			if (hookedIn != null) {
				if (hookedIn.isRemoved()) {
					hookedIn = null;
					currentState = FishHookState.FLYING;
				} else {
					setPos(hookedIn.getX(), hookedIn.getY(0.8), hookedIn.getZ());
				}
			}
			return;
		} else if (inWater) {
			double surface = blockPosition().getY() + fluid.getAmount() / 9.0;
			Vec3 motion = getDeltaMovement();
			double lift = surface - getY();
			setDeltaMovement(motion.x * 0.9, motion.y - motion.y * random.nextFloat() * 0.2 + (lift > 0 ? lift * 0.1 : -0.01), motion.z * 0.9);
			if (!level().isClientSide())
				catchingFish();
		}
		if (!inWater)
			applyGravity();
		move(MoverType.SELF, getDeltaMovement());
		updateRotation();
		if (currentState == FishHookState.FLYING && (onGround() || horizontalCollision))
			setDeltaMovement(Vec3.ZERO);
		setDeltaMovement(getDeltaMovement().scale(0.92));
	}

	@Override
	protected double getDefaultGravity() {
		return 0.03;
	}

	// The hook goes when its player is gone, has no rod in hand or is more than 32 blocks away.
	private boolean shouldStopFishing(Player player) {
		boolean rod = player.getMainHandItem().canPerformAction(ItemAbilities.FISHING_ROD_CAST)
				|| player.getOffhandItem().canPerformAction(ItemAbilities.FISHING_ROD_CAST);
		if (!player.isRemoved() && player.isAlive() && rod && distanceToSqr(player) <= 1024.0)
			return false;
		discard();
		return true;
	}

	// Waits 5 to 30 seconds (less with lure), then bites for 1 to 2 seconds.
	private void catchingFish() {
		if (nibble > 0) {
			nibble--;
			if (nibble == 0)
				timeUntilLured = 0;
		} else if (timeUntilLured > 0) {
			if (--timeUntilLured == 0) {
				nibble = Mth.nextInt(random, 20, 40);
				setDeltaMovement(getDeltaMovement().add(0.0, -0.2, 0.0));
			}
		} else {
			timeUntilLured = Math.max(1, Mth.nextInt(random, 100, 600) - lureSpeed);
		}
	}

	@Override
	protected boolean canHitEntity(Entity target) {
		return super.canHitEntity(target) || target.isAlive() && target instanceof ItemEntity;
	}

	@Override
	protected void onHitEntity(EntityHitResult result) {
		super.onHitEntity(result);
		if (!level().isClientSide())
			hookedIn = result.getEntity();
	}

	// Reels in: pulls a hooked entity, lands a fish while biting (after ItemFishedEvent), and returns the rod damage.
	public int retrieve(ItemStack rod) {
		Player player = getPlayerOwner();
		if (level().isClientSide() || player == null || shouldStopFishing(player))
			return 0;
		int damage = 0;
		if (hookedIn != null) {
			pullEntity(hookedIn);
			damage = hookedIn instanceof ItemEntity ? 3 : 5;
		} else if (nibble > 0) {
			List<ItemStack> drops = List.of(new ItemStack(rollFish()));
			ItemFishedEvent event = new ItemFishedEvent(drops, onGround() ? 2 : 1, this);
			NeoForge.EVENT_BUS.post(event);
			if (event.isCanceled()) {
				discard();
				return event.getRodDamage();
			}
			for (ItemStack stack : drops) {
				ItemEntity item = new ItemEntity(level(), getX(), getY(), getZ(), stack);
				double dx = player.getX() - getX();
				double dy = player.getY() - getY();
				double dz = player.getZ() - getZ();
				item.setDeltaMovement(dx * 0.1, dy * 0.1 + Math.sqrt(Math.sqrt(dx * dx + dy * dy + dz * dz)) * 0.08, dz * 0.1);
				level().addFreshEntity(item);
				if (level() instanceof ServerLevel server)
					ExperienceOrb.award(server, new Vec3(player.getX(), player.getY() + 0.5, player.getZ() + 0.5), random.nextInt(6) + 1);
				player.awardStat(Stats.FISH_CAUGHT, 1);
			}
			damage = 1;
		}
		if (onGround())
			damage = 2;
		discard();
		return damage;
	}

	// The fish part of the game's fishing loot, by its weights (cod 60, salmon 25, pufferfish 13, tropical 2).
	private Item rollFish() {
		int roll = random.nextInt(100);
		return roll < 60 ? Items.COD : roll < 85 ? Items.SALMON : roll < 98 ? Items.PUFFERFISH : Items.TROPICAL_FISH;
	}

	protected void pullEntity(Entity entity) {
		Entity owner = getOwner();
		if (owner != null) {
			Vec3 pull = new Vec3(owner.getX() - getX(), owner.getY() - getY(), owner.getZ() - getZ()).scale(0.1);
			entity.setDeltaMovement(entity.getDeltaMovement().add(pull));
		}
	}

	@Override
	public void remove(RemovalReason reason) {
		Player player = getPlayerOwner();
		if (player != null && player.fishing == this)
			player.fishing = null;
		super.remove(reason);
	}

	@Override
	protected void addAdditionalSaveData(CompoundTag tag) {
	}

	@Override
	protected void readAdditionalSaveData(CompoundTag tag) {
	}

	enum FishHookState {
		FLYING, HOOKED_IN_ENTITY, BOBBING
	}
}
