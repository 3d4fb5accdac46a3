// Stand-in for NeoForge's MobSpawnEvent: checks made when a mob is about to spawn.
package net.neoforged.neoforge.event.entity.living;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.ServerLevelAccessor;
import net.neoforged.neoforge.event.entity.EntityEvent;

public abstract class MobSpawnEvent extends EntityEvent {
	private final ServerLevelAccessor level;
	private final double x;
	private final double y;
	private final double z;

	protected MobSpawnEvent(Mob mob, ServerLevelAccessor level, double x, double y, double z) {
		super(mob);
		this.level = level;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	@Override
	public Mob getEntity() {
		return (Mob) super.getEntity();
	}

	public ServerLevelAccessor getLevel() {
		return level;
	}

	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}

	public double getZ() {
		return z;
	}

	// Whether the mob may spawn at its position: FAIL stops it, SUCCEED skips the vanilla checks.
	public static class PositionCheck extends MobSpawnEvent {
		private final MobSpawnType spawnType;
		private Result result = Result.DEFAULT;

		public PositionCheck(Mob mob, ServerLevelAccessor level, MobSpawnType spawnType) {
			super(mob, level, mob.getX(), mob.getY(), mob.getZ());
			this.spawnType = spawnType;
		}

		public MobSpawnType getSpawnType() {
			return spawnType;
		}

		public Result getResult() {
			return result;
		}

		public void setResult(Result result) {
			this.result = result;
		}

		public enum Result {
			SUCCEED, DEFAULT, FAIL
		}
	}
}
