// Stand-in for Minecraft's Fireball: a hurting projectile shown as an item (a fire charge by default).
package net.minecraft.world.entity.projectile;

import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class Fireball extends AbstractHurtingProjectile implements ItemSupplier {
	private static final EntityDataAccessor<ItemStack> DATA_ITEM_STACK = SynchedEntityData.defineId(Fireball.class, EntityDataSerializers.ITEM_STACK);

	public Fireball(EntityType<? extends Fireball> type, Level level) {
		super(type, level);
	}

	public Fireball(EntityType<? extends Fireball> type, double x, double y, double z, Vec3 movement, Level level) {
		super(type, x, y, z, movement, level);
	}

	public Fireball(EntityType<? extends Fireball> type, LivingEntity owner, Vec3 movement, Level level) {
		super(type, owner, movement, level);
	}

	/**
	 * Here the item is kept only in synched data; Minecraft's Fireball also saves and loads it
	 * with the entity.
	 */
	public void setItem(ItemStack stack) {
		entityData.set(DATA_ITEM_STACK, stack.isEmpty() ? new ItemStack(Items.FIRE_CHARGE) : stack.copyWithCount(1));
	}

	@Override
	public ItemStack getItem() {
		return entityData.get(DATA_ITEM_STACK);
	}

	@Override
	protected void defineSynchedData(SynchedEntityData.Builder builder) {
		builder.define(DATA_ITEM_STACK, new ItemStack(Items.FIRE_CHARGE));
	}
}
