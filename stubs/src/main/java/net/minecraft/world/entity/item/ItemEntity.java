// Stand-in for Minecraft's ItemEntity: a dropped item stack that falls, ages, despawns and is picked up by players.
package net.minecraft.world.entity.item;

import java.util.UUID;
import javax.annotation.Nullable;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.ItemEntityPickupEvent;

public class ItemEntity extends Entity {
	private static final EntityDataAccessor<ItemStack> DATA_ITEM = SynchedEntityData.defineId(ItemEntity.class, EntityDataSerializers.ITEM_STACK);
	private static final int LIFETIME = 6000;
	private int age;
	private int pickupDelay;
	@Nullable
	private UUID target;

	public ItemEntity(EntityType<? extends ItemEntity> type, Level level) {
		super(type, level);
		setYRot(random.nextFloat() * 360.0F);
	}

	public ItemEntity(Level level, double x, double y, double z, ItemStack stack) {
		this(level, x, y, z, stack, random(level) * 0.2 - 0.1, 0.2, random(level) * 0.2 - 0.1);
	}

	public ItemEntity(Level level, double x, double y, double z, ItemStack stack, double dx, double dy, double dz) {
		this(EntityType.ITEM, level);
		setPos(x, y, z);
		setDeltaMovement(dx, dy, dz);
		setItem(stack);
	}

	private static double random(Level level) {
		return level.getRandom().nextDouble();
	}

	@Override
	protected void defineSynchedData(SynchedEntityData.Builder builder) {
		builder.define(DATA_ITEM, ItemStack.EMPTY);
	}

	public ItemStack getItem() {
		return entityData.get(DATA_ITEM);
	}

	public void setItem(ItemStack stack) {
		entityData.set(DATA_ITEM, stack);
	}

	// Falls, slides with friction, counts down the pickup delay and despawns after five minutes.
	@Override
	public void tick() {
		if (getItem().isEmpty()) {
			discard();
			return;
		}
		super.tick();
		if (pickupDelay > 0 && pickupDelay != 32767)
			pickupDelay--;
		Vec3 motion = getDeltaMovement();
		if (isInWater())
			setDeltaMovement(motion.x * 0.99, motion.y + (motion.y < 0.06 ? 5.0E-4 : 0.0), motion.z * 0.99);
		else
			applyGravity();
		// Nearby stacks are never merged here, unlike the game.
		move(MoverType.SELF, getDeltaMovement());
		// Ground friction is fixed at 0.6, the usual block value; the game reads the block below,
		// so items slide further on ice.
		float friction = onGround() ? 0.6F * 0.98F : 0.98F;
		motion = getDeltaMovement().multiply(friction, 0.98, friction);
		if (onGround() && motion.y < 0.0)
			motion = new Vec3(motion.x, -0.5 * motion.y, motion.z);
		setDeltaMovement(motion);
		if (age != -32768)
			age++;
		if (!level().isClientSide() && age >= LIFETIME)
			discard();
	}

	@Override
	protected double getDefaultGravity() {
		return 0.04;
	}

	// A player touching the item takes what fits; ItemEntityPickupEvent.Post reports it with the stack as it was.
	@Override
	public void playerTouch(Player player) {
		if (level().isClientSide())
			return;
		ItemStack stack = getItem();
		int count = stack.getCount();
		ItemStack original = stack.copy();
		// No ItemEntityPickupEvent.Pre is posted, so no listener can block or force the pickup as
		// in NeoForge.
		if (pickupDelay == 0 && (target == null || target.equals(player.getUUID())) && player.getInventory().add(stack)) {
			NeoForge.EVENT_BUS.post(new ItemEntityPickupEvent.Post(player, this, original));
			int taken = count - stack.getCount();
			// This passes the amount taken, where the game passes the stack's count from before
			// the pickup; no pickup stat is awarded here.
			player.take(this, taken);
			if (stack.isEmpty())
				discard();
		}
	}

	public int getAge() {
		return age;
	}

	public void setPickUpDelay(int ticks) {
		pickupDelay = ticks;
	}

	public void setDefaultPickUpDelay() {
		pickupDelay = 10;
	}

	public void setTarget(@Nullable UUID target) {
		this.target = target;
	}

	@Override
	public boolean isPickable() {
		return false;
	}

	@Override
	protected void addAdditionalSaveData(CompoundTag tag) {
		tag.putShort("Age", (short) age);
		tag.putShort("PickupDelay", (short) pickupDelay);
		if (target != null)
			tag.putUUID("Owner", target);
		if (!getItem().isEmpty())
			tag.put("Item", getItem().save(level().registryAccess()));
	}

	@Override
	protected void readAdditionalSaveData(CompoundTag tag) {
		age = tag.getShort("Age");
		if (tag.contains("PickupDelay"))
			pickupDelay = tag.getShort("PickupDelay");
		if (tag.hasUUID("Owner"))
			target = tag.getUUID("Owner");
		if (tag.contains("Item", Tag.TAG_COMPOUND))
			setItem(ItemStack.parse(level().registryAccess(), tag.getCompound("Item")).orElse(ItemStack.EMPTY));
		if (getItem().isEmpty())
			discard();
	}
}
