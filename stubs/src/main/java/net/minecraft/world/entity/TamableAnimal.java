// Stand-in for Minecraft's TamableAnimal: an animal that can be tamed by a player and sit.
package net.minecraft.world.entity;

import java.util.UUID;
import javax.annotation.Nullable;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public abstract class TamableAnimal extends Animal implements OwnableEntity {
	private boolean tame;
	private boolean orderedToSit;
	private boolean inSittingPose;
	@Nullable
	private UUID ownerUUID;

	protected TamableAnimal(EntityType<? extends TamableAnimal> type, Level level) {
		super(type, level);
	}

	public boolean isTame() {
		return tame;
	}

	public void setTame(boolean tame, boolean applyTamingSideEffects) {
		this.tame = tame;
	}

	public void tame(Player player) {
		setTame(true, true);
		setOwnerUUID(player.getUUID());
	}

	@Override
	@Nullable
	public UUID getOwnerUUID() {
		return ownerUUID;
	}

	public void setOwnerUUID(@Nullable UUID uuid) {
		ownerUUID = uuid;
	}

	@Override
	@Nullable
	public LivingEntity getOwner() {
		return ownerUUID == null ? null : level().getPlayerByUUID(ownerUUID);
	}

	public boolean isOwnedBy(LivingEntity entity) {
		return entity != null && entity.getUUID().equals(ownerUUID);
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
		if (ownerUUID != null)
			tag.putUUID("Owner", ownerUUID);
		tag.putBoolean("Sitting", orderedToSit);
		tag.putBoolean("Tame", tame);
	}

	@Override
	protected void readAdditionalSaveData(CompoundTag tag) {
		super.readAdditionalSaveData(tag);
		ownerUUID = tag.hasUUID("Owner") ? tag.getUUID("Owner") : null;
		orderedToSit = tag.getBoolean("Sitting");
		inSittingPose = orderedToSit;
		tame = tag.getBoolean("Tame");
	}
}
