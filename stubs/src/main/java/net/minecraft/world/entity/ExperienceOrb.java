// Stand-in for Minecraft's ExperienceOrb: experience points that go to a nearby player.
package net.minecraft.world.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class ExperienceOrb extends Entity {
	private int value;
	private int age;

	public ExperienceOrb(EntityType<? extends ExperienceOrb> type, Level level) {
		super(type, level);
	}

	public ExperienceOrb(Level level, double x, double y, double z, int value) {
		this(EntityType.EXPERIENCE_ORB, level);
		setPos(x, y, z);
		this.value = value;
	}

	// Adds orbs worth the given total at the position.
	public static void award(ServerLevel level, Vec3 pos, int amount) {
		while (amount > 0) {
			int value = getExperienceValue(amount);
			amount -= value;
			// Always adds a new orb, while the game first tries to merge into an orb nearby.
			level.addFreshEntity(new ExperienceOrb(level, pos.x, pos.y, pos.z, value));
		}
	}

	public static int getExperienceValue(int amount) {
		int[] sizes = {2477, 1237, 617, 307, 149, 73, 37, 17, 7, 3, 1};
		for (int size : sizes)
			if (amount >= size)
				return size;
		return amount;
	}

	public int getValue() {
		return value;
	}

	@Override
	protected void defineSynchedData(SynchedEntityData.Builder builder) {
	}

	@Override
	protected double getDefaultGravity() {
		return 0.03;
	}

	@Override
	public void tick() {
		super.tick();
		applyGravity();
		move(MoverType.SELF, getDeltaMovement());
		setDeltaMovement(getDeltaMovement().scale(onGround() ? 0.5 : 0.98));
		if (++age >= 6000)
			discard();
	}

	// A touching player takes the experience.
	@Override
	public void playerTouch(Player player) {
		if (level().isClientSide() || isRemoved())
			return;
		// Taken at once here, while the game waits out the player's pickup delay and spends points
		// repairing mending items.
		player.take(this, 1);
		player.giveExperiencePoints(value);
		discard();
	}

	@Override
	protected void readAdditionalSaveData(CompoundTag tag) {
		value = tag.getShort("Value");
		age = tag.getShort("Age");
	}

	@Override
	protected void addAdditionalSaveData(CompoundTag tag) {
		tag.putShort("Value", (short) value);
		tag.putShort("Age", (short) age);
	}
}
