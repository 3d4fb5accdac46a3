// Stand-in for Minecraft's TamableAnimal: an animal that can be tamed by a player and sit.
package net.minecraft.world.entity;

import java.util.UUID;
import javax.annotation.Nullable;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public abstract class TamableAnimal extends Animal implements OwnableEntity {
	// Tame flag and owner are synched, so the client copy knows who owns the animal ("" = no owner).
	private static final EntityDataAccessor<Boolean> DATA_TAME = SynchedEntityData.defineId(TamableAnimal.class, EntityDataSerializers.BOOLEAN);
	private static final EntityDataAccessor<String> DATA_OWNER = SynchedEntityData.defineId(TamableAnimal.class, EntityDataSerializers.STRING);
	private boolean orderedToSit;
	private boolean inSittingPose;

	protected TamableAnimal(EntityType<? extends TamableAnimal> type, Level level) {
		super(type, level);
	}

	@Override
	protected void defineSynchedData(SynchedEntityData.Builder builder) {
		super.defineSynchedData(builder);
		builder.define(DATA_TAME, false);
		builder.define(DATA_OWNER, "");
	}

	public boolean isTame() {
		return entityData.get(DATA_TAME);
	}

	/**
	 * The second argument is ignored in this stub: the game also updates the tamed flag bits and,
	 * when it is true, runs the taming side effects.
	 */
	public void setTame(boolean tame, boolean applyTamingSideEffects) {
		entityData.set(DATA_TAME, tame);
	}

	/**
	 * Unlike the game, taming here fires no tame-animal trigger for a server player.
	 */
	public void tame(Player player) {
		setTame(true, true);
		setOwnerUUID(player.getUUID());
	}

	@Override
	@Nullable
	public UUID getOwnerUUID() {
		String owner = entityData.get(DATA_OWNER);
		return owner.isEmpty() ? null : UUID.fromString(owner);
	}

	public void setOwnerUUID(@Nullable UUID uuid) {
		entityData.set(DATA_OWNER, uuid == null ? "" : uuid.toString());
	}

	@Override
	@Nullable
	public LivingEntity getOwner() {
		UUID ownerUUID = getOwnerUUID();
		return ownerUUID == null ? null : level().getPlayerByUUID(ownerUUID);
	}

	public boolean isOwnedBy(LivingEntity entity) {
		return entity != null && entity.getUUID().equals(getOwnerUUID());
	}

	public boolean isOrderedToSit() {
		return orderedToSit;
	}

	public void setOrderedToSit(boolean orderedToSit) {
		this.orderedToSit = orderedToSit;
	}

	public boolean isInSittingPose() {
		return inSittingPose;
	}

	public void setInSittingPose(boolean inSittingPose) {
		this.inSittingPose = inSittingPose;
	}

	@Override
	protected void addAdditionalSaveData(CompoundTag tag) {
		super.addAdditionalSaveData(tag);
		if (getOwnerUUID() != null)
			tag.putUUID("Owner", getOwnerUUID());
		tag.putBoolean("Sitting", orderedToSit);
		tag.putBoolean("Tame", isTame());
	}

	@Override
	protected void readAdditionalSaveData(CompoundTag tag) {
		super.readAdditionalSaveData(tag);
		setOwnerUUID(tag.hasUUID("Owner") ? tag.getUUID("Owner") : null);
		orderedToSit = tag.getBoolean("Sitting");
		inSittingPose = orderedToSit;
		setTame(tag.getBoolean("Tame"), false);
	}
}
