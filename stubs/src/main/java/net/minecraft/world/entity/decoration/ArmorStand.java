// Stand-in for Minecraft's ArmorStand: a living entity that shows equipment, with arm and base plate flags.
package net.minecraft.world.entity.decoration;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

public class ArmorStand extends LivingEntity {
	/**
	 * Only the arm and base-plate bits are used here; in the game this byte also holds the small
	 * and marker flags.
	 */
	private static final EntityDataAccessor<Byte> DATA_CLIENT_FLAGS = SynchedEntityData.defineId(ArmorStand.class, EntityDataSerializers.BYTE);
	private static final int FLAG_SHOW_ARMS = 4;
	private static final int FLAG_NO_BASEPLATE = 8;

	public ArmorStand(EntityType<? extends ArmorStand> type, Level level) {
		super(type, level);
	}

	public ArmorStand(Level level, double x, double y, double z) {
		this(EntityType.ARMOR_STAND, level);
		setPos(x, y, z);
	}

	public static AttributeSupplier.Builder createAttributes() {
		return LivingEntity.createLivingAttributes().add(Attributes.STEP_HEIGHT, 0.0);
	}

	@Override
	protected void defineSynchedData(SynchedEntityData.Builder builder) {
		super.defineSynchedData(builder);
		builder.define(DATA_CLIENT_FLAGS, (byte) 0);
	}

	private void setFlag(int flag, boolean on) {
		byte flags = entityData.get(DATA_CLIENT_FLAGS);
		entityData.set(DATA_CLIENT_FLAGS, (byte) (on ? flags | flag : flags & ~flag));
	}

	public void setShowArms(boolean showArms) {
		setFlag(FLAG_SHOW_ARMS, showArms);
	}

	public boolean isShowArms() {
		return (entityData.get(DATA_CLIENT_FLAGS) & FLAG_SHOW_ARMS) != 0;
	}

	public void setNoBasePlate(boolean noBasePlate) {
		setFlag(FLAG_NO_BASEPLATE, noBasePlate);
	}

	public boolean isNoBasePlate() {
		return (entityData.get(DATA_CLIENT_FLAGS) & FLAG_NO_BASEPLATE) != 0;
	}

	@Override
	public void addAdditionalSaveData(CompoundTag tag) {
		super.addAdditionalSaveData(tag);
		tag.putBoolean("ShowArms", isShowArms());
		tag.putBoolean("NoBasePlate", isNoBasePlate());
	}

	@Override
	public void readAdditionalSaveData(CompoundTag tag) {
		super.readAdditionalSaveData(tag);
		setShowArms(tag.getBoolean("ShowArms"));
		setNoBasePlate(tag.getBoolean("NoBasePlate"));
	}
}
