// Stand-in for Minecraft's AreaEffectCloud: a lingering cloud that gives its effects to living entities inside it.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import javax.annotation.Nullable;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

public class AreaEffectCloud extends Entity {
	private final List<MobEffectInstance> effects = new ArrayList<>();
	private final Map<Entity, Integer> victims = new HashMap<>();
	private float radius = 3.0f;
	private float radiusOnUse;
	private float radiusPerTick;
	private int duration = 600;
	private int durationOnUse;
	private int waitTime = 20;
	private int reapplicationDelay = 20;
	@Nullable
	private ParticleOptions particle;
	@Nullable
	private LivingEntity owner;

	public AreaEffectCloud(EntityType<? extends AreaEffectCloud> type, Level level) {
		super(type, level);
		this.noPhysics = true;
	}

	public AreaEffectCloud(Level level, double x, double y, double z) {
		this(EntityType.AREA_EFFECT_CLOUD, level);
		setPos(x, y, z);
	}

	/**
	 * Nothing is registered here, so radius, particle and waiting state stay on the server, while
	 * Minecraft syncs them to clients.
	 */
	@Override
	protected void defineSynchedData(SynchedEntityData.Builder builder) {
	}

	public void addEffect(MobEffectInstance effect) {
		effects.add(effect);
	}

	public float getRadius() {
		return radius;
	}

	public void setRadius(float radius) {
		this.radius = radius;
		setBoundingBox(new AABB(getX() - radius, getY(), getZ() - radius, getX() + radius, getY() + 0.5, getZ() + radius));
	}

	public void setRadiusOnUse(float radiusOnUse) {
		this.radiusOnUse = radiusOnUse;
	}

	public void setRadiusPerTick(float radiusPerTick) {
		this.radiusPerTick = radiusPerTick;
	}

	public int getDuration() {
		return duration;
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}

	public void setDurationOnUse(int durationOnUse) {
		this.durationOnUse = durationOnUse;
	}

	public void setWaitTime(int waitTime) {
		this.waitTime = waitTime;
	}

	public void setParticle(ParticleOptions particle) {
		this.particle = particle;
	}

	@Nullable
	public ParticleOptions getParticle() {
		return particle;
	}

	public void setOwner(@Nullable LivingEntity owner) {
		this.owner = owner;
	}

	@Nullable
	public LivingEntity getOwner() {
		return owner;
	}

	@Override
	public void setPos(double x, double y, double z) {
		super.setPos(x, y, z);
		if (radius > 0)
			setBoundingBox(new AABB(x - radius, y, z - radius, x + radius, y + 0.5, z + radius));
	}

	// Server: ages, shrinks, and every 5 ticks gives the effects to living entities within the radius.
	@Override
	public void tick() {
		super.tick();
		if (level().isClientSide())
			return;
		if (tickCount >= waitTime + duration) {
			discard();
			return;
		}
		if (tickCount < waitTime)
			return;
		if (radiusPerTick != 0.0f) {
			setRadius(radius + radiusPerTick);
			if (radius < 0.5f) {
				discard();
				return;
			}
		}
		if (tickCount % 5 != 0)
			return;
		victims.entrySet().removeIf(e -> tickCount >= e.getValue());
		for (LivingEntity living : level().getEntitiesOfClass(LivingEntity.class, getBoundingBox(), e -> true)) {
			if (victims.containsKey(living) || !living.isAffectedByPotions())
				continue;
			double dx = living.getX() - getX(), dz = living.getZ() - getZ();
			if (dx * dx + dz * dz > radius * radius)
				continue;
			victims.put(living, tickCount + reapplicationDelay);
			for (MobEffectInstance effect : effects)
				living.addEffect(new MobEffectInstance(effect), this);
			if (radiusOnUse != 0.0f) {
				setRadius(radius + radiusOnUse);
				if (radius < 0.5f) {
					discard();
					return;
				}
			}
			if (durationOnUse != 0) {
				duration += durationOnUse;
				if (duration <= 0) {
					discard();
					return;
				}
			}
		}
	}

	/**
	 * Only age, duration, wait time and radius round-trip here; Minecraft also saves the effects,
	 * owner, particle, reapplication delay and the per-use and per-tick changes.
	 */
	@Override
	protected void readAdditionalSaveData(CompoundTag tag) {
		tickCount = tag.getInt("Age");
		duration = tag.getInt("Duration");
		waitTime = tag.getInt("WaitTime");
		setRadius(tag.getFloat("Radius"));
	}

	@Override
	protected void addAdditionalSaveData(CompoundTag tag) {
		tag.putInt("Age", tickCount);
		tag.putInt("Duration", duration);
		tag.putInt("WaitTime", waitTime);
		tag.putFloat("Radius", radius);
	}
}
