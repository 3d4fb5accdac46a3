// Stand-in for Minecraft's AgeableMob: a mob with an age (negative while a baby).
package net.minecraft.world.entity;

import javax.annotation.Nullable;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;

public abstract class AgeableMob extends PathfinderMob {
	protected int age;

	protected AgeableMob(EntityType<? extends AgeableMob> type, Level level) {
		super(type, level);
	}

	@Nullable
	public abstract AgeableMob getBreedOffspring(ServerLevel level, AgeableMob partner);

	public int getAge() {
		return age;
	}

	public void setAge(int age) {
		int old = this.age;
		this.age = age;
		if (old < 0 != age < 0)
			refreshDimensions();
	}

	@Override
	public boolean isBaby() {
		return age < 0;
	}

	public void setBaby(boolean baby) {
		setAge(baby ? -24000 : 0);
	}

	@Override
	public float getScale() {
		return isBaby() ? 0.5f : 1.0f;
	}

	@Override
	public void aiStep() {
		super.aiStep();
		if (isAlive() && !level().isClientSide()) {
			if (age < 0)
				setAge(age + 1);
			else if (age > 0)
				setAge(age - 1);
		}
	}

	@Override
	protected void addAdditionalSaveData(CompoundTag tag) {
		super.addAdditionalSaveData(tag);
		// Only Age is written and read here; Minecraft's AgeableMob also saves ForcedAge.
		tag.putInt("Age", age);
	}

	@Override
	protected void readAdditionalSaveData(CompoundTag tag) {
		super.readAdditionalSaveData(tag);
		setAge(tag.getInt("Age"));
	}
}
