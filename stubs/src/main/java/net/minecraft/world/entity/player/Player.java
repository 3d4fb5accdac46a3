// Stand-in for Minecraft's Player: inventory, food, abilities, cooldowns, messages, attack and interaction.
package net.minecraft.world.entity.player;

import com.mojang.authlib.GameProfile;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stat;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.projectile.FishingHook;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.AttackEntityEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

public abstract class Player extends LivingEntity {
	private final GameProfile gameProfile;
	private final Inventory inventory = new Inventory(this);
	public final InventoryMenu inventoryMenu;
	public AbstractContainerMenu containerMenu;
	protected FoodData foodData = new FoodData();
	private final Abilities abilities = new Abilities();
	private final ItemCooldowns cooldowns = new ItemCooldowns();
	public int experienceLevel;
	public int totalExperience;
	public float experienceProgress;
	@Nullable
	public FishingHook fishing;
	protected int attackStrengthTicker;
	@Nullable
	private Pose forcedPose;
	private final List<Message> messages = new ArrayList<>();
	private final Map<Object, Integer> stats = new HashMap<>();

	// A message shown to this player: chat (overlay false) or the action bar (overlay true).
	public record Message(Component text, boolean overlay) {
	}

	public Player(Level level, BlockPos pos, float yRot, GameProfile profile) {
		super(EntityType.PLAYER, level);
		this.gameProfile = profile;
		this.setUUID(profile.getId());
		this.inventoryMenu = new InventoryMenu(inventory, !level.isClientSide(), this);
		this.containerMenu = inventoryMenu;
		this.moveTo(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5, yRot, 0.0f);
	}

	/**
	 * Minecraft's player attributes also include block and entity interaction range and luck,
	 * which this stub does not add.
	 */
	public static AttributeSupplier.Builder createAttributes() {
		return LivingEntity.createLivingAttributes().add(Attributes.ATTACK_DAMAGE, 1.0).add(Attributes.MOVEMENT_SPEED, 0.1)
				.add(Attributes.ATTACK_SPEED).add(Attributes.ATTACK_KNOCKBACK);
	}

	public GameProfile getGameProfile() {
		return gameProfile;
	}

	@Override
	public Component getName() {
		return Component.literal(gameProfile.getName());
	}

	@Override
	public String getScoreboardName() {
		return gameProfile.getName();
	}

	public Inventory getInventory() {
		return inventory;
	}

	public Abilities getAbilities() {
		return abilities;
	}

	public void onUpdateAbilities() {
	}

	public FoodData getFoodData() {
		return foodData;
	}

	public ItemCooldowns getCooldowns() {
		return cooldowns;
	}

	/**
	 * Minecraft's Player leaves creative and spectator mode to its subclasses; this stub reads
	 * creative from instabuild and always answers false for spectator.
	 */
	public boolean isCreative() {
		return abilities.instabuild;
	}

	@Override
	public boolean isSpectator() {
		return false;
	}

	// ticking: PlayerTickEvent.Pre, living tick, food, cooldowns, inventory ticks, PlayerTickEvent.Post

	@Override
	public void tick() {
		NeoForge.EVENT_BUS.post(new PlayerTickEvent.Pre(this));
		super.tick();
		if (!level().isClientSide() && containerMenu != inventoryMenu && !containerMenu.stillValid(this))
			closeContainer();
		attackStrengthTicker++;
		cooldowns.tick();
		if (!level().isClientSide())
			foodData.tick(this);
		inventory.tick();
		NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(this));
	}

	// Walks at the movement speed attribute; server side: touches the entities next to the player (item pickup and the like).
	@Override
	public void aiStep() {
		setSpeed((float) getAttributeValue(Attributes.MOVEMENT_SPEED));
		super.aiStep();
		if (!level().isClientSide() && getHealth() > 0.0f && !isSpectator())
			for (Entity entity : level().getEntities(this, getBoundingBox().inflate(1.0, 0.5, 1.0), e -> !e.isRemoved()))
				entity.playerTouch(this);
	}

	public boolean isSecondaryUseActive() {
		return isShiftKeyDown();
	}

	/**
	 * Fixed here, while Minecraft reads the block interaction range attribute, whose default is
	 * 4.5.
	 */
	public double blockInteractionRange() {
		return 4.5;
	}

	public boolean canInteractWithBlock(BlockPos pos, double extraReach) {
		double reach = blockInteractionRange() + extraReach;
		Vec3 eye = getEyePosition();
		double dx = Math.max(Math.max(pos.getX() - eye.x, eye.x - (pos.getX() + 1)), 0.0);
		double dy = Math.max(Math.max(pos.getY() - eye.y, eye.y - (pos.getY() + 1)), 0.0);
		double dz = Math.max(Math.max(pos.getZ() - eye.z, eye.z - (pos.getZ() + 1)), 0.0);
		return dx * dx + dy * dy + dz * dz < reach * reach;
	}

	// Called when this player picks up an entity (item pickup animation); nothing to show here.
	public void take(Entity entity, int amount) {
	}

	@Override
	public void travel(Vec3 input) {
		if (abilities.flying) {
			double y = getDeltaMovement().y;
			moveRelative(abilities.getFlyingSpeed(), input);
			move(net.minecraft.world.entity.MoverType.SELF, getDeltaMovement());
			Vec3 d = getDeltaMovement();
			setDeltaMovement(d.x * 0.91, y * 0.6, d.z * 0.91);
			resetFallDistance();
			return;
		}
		super.travel(input);
	}

	@Override
	protected boolean isImmobile() {
		return super.isImmobile() || isSleeping();
	}

	// equipment comes from the inventory

	@Override
	public ItemStack getItemBySlot(EquipmentSlot slot) {
		return inventory.getBySlot(slot);
	}

	@Override
	public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
		inventory.setBySlot(slot, stack);
	}

	@Override
	public Iterable<ItemStack> getArmorSlots() {
		return inventory.armor;
	}

	public boolean addItem(ItemStack stack) {
		return inventory.add(stack);
	}

	@Nullable
	public ItemEntity drop(ItemStack stack, boolean throwRandomly) {
		return drop(stack, throwRandomly, false);
	}

	// Throws the stack from the eyes: in the look direction, or randomly around.
	@Nullable
	public ItemEntity drop(ItemStack stack, boolean throwRandomly, boolean retainOwnership) {
		if (stack.isEmpty())
			return null;
		ItemEntity item = new ItemEntity(level(), getX(), getEyeY() - 0.3, getZ(), stack);
		item.setPickUpDelay(40);
		if (throwRandomly) {
			float f = random.nextFloat() * 0.5f;
			float a = random.nextFloat() * (float) (Math.PI * 2);
			item.setDeltaMovement(-Mth.sin(a) * f, 0.2, Mth.cos(a) * f);
		} else {
			item.setDeltaMovement(getLookAngle().scale(0.3).add(0.0, 0.1, 0.0));
		}
		if (!level().isClientSide())
			level().addFreshEntity(item);
		return item;
	}

	@Override
	protected void dropEquipment() {
		inventory.dropAll();
	}

	// food

	public boolean canEat(boolean alwaysEdible) {
		return abilities.invulnerable || alwaysEdible || foodData.needsFood();
	}

	@Override
	public ItemStack eat(Level level, ItemStack stack, FoodProperties food) {
		foodData.eat(food);
		return super.eat(level, stack, food);
	}

	public void causeFoodExhaustion(float amount) {
		if (!abilities.invulnerable && !level().isClientSide())
			foodData.addExhaustion(amount);
	}

	// attack: AttackEntityEvent, hurt with the attack damage (held item included), hurtEnemy

	public float getAttackStrengthScale(float partialTick) {
		double speed = getAttributes().hasAttribute(Attributes.ATTACK_SPEED) ? getAttributeValue(Attributes.ATTACK_SPEED) : 4.0;
		float delay = (float) (1.0 / speed * 20.0);
		return Mth.clamp((attackStrengthTicker + partialTick) / delay, 0.0f, 1.0f);
	}

	public void resetAttackStrengthTicker() {
		attackStrengthTicker = 0;
	}

	/**
	 * This stub has no critical hits, sweep attacks, enchantment damage bonus or attack sounds,
	 * unlike Minecraft's attack.
	 */
	public void attack(Entity target) {
		if (NeoForge.EVENT_BUS.post(new AttackEntityEvent(this, target)).isCanceled())
			return;
		if (!target.isAttackable())
			return;
		float damage = (float) getAttributeValue(Attributes.ATTACK_DAMAGE);
		float scale = getAttackStrengthScale(0.5f);
		damage *= 0.2f + scale * scale * 0.8f;
		resetAttackStrengthTicker();
		if (damage <= 0.0f)
			return;
		ItemStack weapon = getMainHandItem();
		DamageSource source = damageSources().playerAttack(this);
		Vec3 before = target.getDeltaMovement();
		if (!target.hurt(source, damage))
			return;
		float knockback = (float) getAttributeValue(Attributes.ATTACK_KNOCKBACK) + (isSprinting() && scale > 0.9f ? 1.0f : 0.0f);
		if (knockback > 0.0f && target instanceof LivingEntity living) {
			float rad = getYRot() * (float) (Math.PI / 180.0);
			living.knockback(knockback * 0.5f, Mth.sin(rad), -Mth.cos(rad));
			setDeltaMovement(getDeltaMovement().multiply(0.6, 1.0, 0.6));
			setSprinting(false);
		}
		if (target.hurtMarked && target instanceof Player)
			target.setDeltaMovement(before);
		setLastHurtMob(target);
		if (target instanceof LivingEntity living && !weapon.isEmpty()) {
			if (weapon.hurtEnemy(living, this))
				weapon.postHurtEnemy(living, this);
			if (weapon.isEmpty())
				setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
		}
		causeFoodExhaustion(0.1f);
	}

	// right click on an entity: EntityInteract event, entity.interact, then the held item
	public InteractionResult interactOn(Entity target, InteractionHand hand) {
		if (isSpectator())
			return InteractionResult.PASS;
		PlayerInteractEvent.EntityInteract event = NeoForge.EVENT_BUS.post(new PlayerInteractEvent.EntityInteract(this, hand, target));
		if (event.isCanceled())
			return event.getCancellationResult();
		ItemStack stack = getItemInHand(hand);
		ItemStack copy = stack.copy();
		InteractionResult result = target.interact(this, hand);
		if (result.consumesAction()) {
			if (abilities.instabuild && stack == getItemInHand(hand) && stack.getCount() < copy.getCount())
				stack.setCount(copy.getCount());
			return result;
		}
		if (!stack.isEmpty() && target instanceof LivingEntity living) {
			result = stack.interactLivingEntity(this, living, hand);
			if (result.consumesAction()) {
				if (stack.isEmpty() && !abilities.instabuild)
					setItemInHand(hand, ItemStack.EMPTY);
				return result;
			}
		}
		return InteractionResult.PASS;
	}

	// menus

	public void closeContainer() {
		containerMenu.removed(this);
		containerMenu = inventoryMenu;
	}

	// messages (kept so they can be read)

	public void displayClientMessage(Component message, boolean overlay) {
		messages.add(new Message(message, overlay));
	}

	@Override
	public void sendSystemMessage(Component message) {
		messages.add(new Message(message, false));
	}

	// Stand-in hook: the messages this player was sent, oldest first.
	public List<Message> getMessages() {
		return messages;
	}

	public void playNotifySound(SoundEvent sound, SoundSource source, float volume, float pitch) {
	}

	// stats and experience

	public void awardStat(Stat<?> stat) {
		awardStat(stat, 1);
	}

	public void awardStat(Stat<?> stat, int amount) {
		stats.merge(stat, amount, Integer::sum);
	}

	public void awardStat(ResourceLocation stat) {
		awardStat(stat, 1);
	}

	public void awardStat(ResourceLocation stat, int amount) {
		stats.merge(stat, amount, Integer::sum);
	}

	// Stand-in hook: the count of a Stat or custom stat id awarded so far.
	public int getStat(Object stat) {
		return stats.getOrDefault(stat, 0);
	}

	/**
	 * This stub neither clamps the total nor handles negative points: giving −5 at level 0 only
	 * leaves progress near −0.71. Minecraft keeps the total between 0 and Integer.MAX_VALUE, drops
	 * levels when progress goes below zero, and raises the score.
	 */
	public void giveExperiencePoints(int points) {
		totalExperience += points;
		experienceProgress += (float) points / getXpNeededForNextLevel();
		while (experienceProgress >= 1.0f) {
			experienceProgress = (experienceProgress - 1.0f) * getXpNeededForNextLevel();
			experienceLevel++;
			experienceProgress /= getXpNeededForNextLevel();
		}
	}

	public void giveExperienceLevels(int levels) {
		experienceLevel = Math.max(0, experienceLevel + levels);
	}

	public int getXpNeededForNextLevel() {
		return experienceLevel >= 30 ? 112 + (experienceLevel - 30) * 9 : experienceLevel >= 15 ? 37 + (experienceLevel - 15) * 5 : 7 + experienceLevel * 2;
	}

	// pose

	@Nullable
	public Pose getForcedPose() {
		return forcedPose;
	}

	public void setForcedPose(@Nullable Pose pose) {
		forcedPose = pose;
		if (pose != null)
			setPose(pose);
	}

	@Override
	protected EntityDimensions getDefaultDimensions(Pose pose) {
		EntityDimensions base = EntityType.PLAYER.getDimensions();
		return switch (pose) {
			case CROUCHING -> new EntityDimensions(0.6f, 1.5f, 1.27f, false);
			case SWIMMING, FALL_FLYING, SPIN_ATTACK -> new EntityDimensions(0.6f, 0.6f, 0.4f, false);
			case SLEEPING, DYING -> EntityDimensions.fixed(0.2f, 0.2f);
			default -> base;
		};
	}

	@Override
	public void makeStuckInBlock(BlockState state, Vec3 speedMultiplier) {
		if (!abilities.flying)
			super.makeStuckInBlock(state, speedMultiplier);
	}

	@Override
	public boolean isInvulnerableTo(DamageSource source) {
		return super.isInvulnerableTo(source) || abilities.invulnerable && !source.is(net.minecraft.tags.DamageTypeTags.BYPASSES_INVULNERABILITY);
	}

	@Override
	protected SoundEvent getHurtSound(DamageSource source) {
		return SoundEvents.PLAYER_HURT;
	}

	@Override
	protected SoundEvent getDeathSound() {
		return SoundEvents.PLAYER_DEATH;
	}

	@Override
	public SoundSource getSoundSource() {
		return SoundSource.PLAYERS;
	}

	@Override
	public boolean isPushable() {
		return !abilities.flying && super.isPushable();
	}

	@Override
	protected void addAdditionalSaveData(CompoundTag tag) {
		super.addAdditionalSaveData(tag);
		tag.putInt("XpLevel", experienceLevel);
		tag.putInt("XpTotal", totalExperience);
		tag.putInt("foodLevel", foodData.getFoodLevel());
	}

	@Override
	protected void readAdditionalSaveData(CompoundTag tag) {
		super.readAdditionalSaveData(tag);
		experienceLevel = tag.getInt("XpLevel");
		totalExperience = tag.getInt("XpTotal");
		if (tag.contains("foodLevel"))
			foodData.setFoodLevel(tag.getInt("foodLevel"));
	}
}
