/*
 * Builds fire buildup on this mod's entities when a player with a fire-tagged main-hand weapon
 * deals damage to them, and turns it into a timed burn once it reaches a threshold that scales
 * with max health. Buildup and the burn timer live in the target's persistent data, which is the
 * state shared by the hit handler and the per-tick handler. Each tick the timer counts down,
 * flames are emitted and every 20 ticks fire-element magic damage goes through
 * ElementalDamageContext, with a thread-local flag set around that call. Without an active burn,
 * buildup decays slowly.
 */
package net.mcreator.minehuntercraftgn.procedures;

import net.mcreator.minehuntercraftgn.entity.DromeElementalCombat;
import net.mcreator.minehuntercraftgn.entity.DromeElementalCombat.Element;
import net.mcreator.minehuntercraftgn.item.SaffronFangBladeItem;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.TagKey;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;
import net.neoforged.neoforge.event.tick.EntityTickEvent;

@EventBusSubscriber(modid = "minehuntercraftgn")
public final class FireElementBurnSystem {
	private static final TagKey<Item> FIRE_WEAPONS = TagKey.create(Registries.ITEM, ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "elements/fire"));
	private static final String BUILDUP = "MineHunterFireBuildup";
	private static final String BURN_TIMER = "MineHunterFireBurnTimer";
	/**
	 * Length of a fresh burn in ticks; hits during a burn can push the timer up to 200.
	 */
	private static final int BURN_DURATION = 160;
	/**
	 * Set only around the burn's own hurt call, so other handlers can tell burn ticks from weapon
	 * hits through isApplyingBurnDamage.
	 */
	private static final ThreadLocal<Boolean> APPLYING_BURN_DAMAGE = ThreadLocal.withInitial(() -> false);

	private FireElementBurnSystem() {
	}

	public static boolean isApplyingBurnDamage() {
		return APPLYING_BURN_DAMAGE.get();
	}

	@SubscribeEvent
	public static void onPlayerDamage(LivingDamageEvent.Post event) {
		if (!(event.getSource().getEntity() instanceof Player player) || event.getNewDamage() <= 0 || !player.getMainHandItem().is(FIRE_WEAPONS))
			return;
		// The damaged entity is first mapped through resolveBossTarget, and the result must be one
		// of this mod's entity types on the server.
		LivingEntity target = DromeElementalCombat.resolveBossTarget(event.getEntity());
		if (!isMineHunterEntity(target) || !(target.level() instanceof ServerLevel level))
			return;
		CompoundTag data = target.getPersistentData();
		// Each hit adds 1 plus up to 0.75 scaled by damage; e.g. 20 damage adds 1 + 0.5 = 1.5, and
		// 30 or more damage adds the full 1.75.
		float buildup = data.getFloat(BUILDUP) + 1.0F + Math.min(0.75F, event.getNewDamage() / 40.0F);
		int current = data.getInt(BURN_TIMER);
		// During a burn the computed buildup is discarded and not saved; the timer gains 10 ticks,
		// capped at 200.
		if (current > 0) {
			// Hits while already burning extend the burn
			data.putInt(BURN_TIMER, Math.min(200, current + 10));
			return;
		}
		float threshold = threshold(target);
		if (buildup < threshold) {
			data.putFloat(BUILDUP, buildup);
			return;
		}
		// Reaching the threshold resets buildup to zero and starts a full burn, with a burst of
		// flame at about mid-height.
		data.putFloat(BUILDUP, 0.0F);
		data.putInt(BURN_TIMER, BURN_DURATION);
		double ignitionY = target.getY() + target.getBbHeight() * 0.55;
		level.sendParticles(ParticleTypes.SMALL_FLAME, target.getX(), ignitionY, target.getZ(), 28, target.getBbWidth() * 0.35, target.getBbHeight() * 0.25, target.getBbWidth() * 0.35, 0.025);
		level.playSound(null, target.blockPosition(), SoundEvents.FIRECHARGE_USE, SoundSource.PLAYERS, 0.8F, 1.25F);
	}

	/**
	 * Runs the burn, the weapon ice and paralysis timers and the blades' sword paralysis once per
	 * entity tick.
	 */
	@SubscribeEvent
	public static void onEntityTick(EntityTickEvent.Post event) {
		if (event.getEntity() instanceof LivingEntity living) {
			tick(living);
			WeaponElementStatusSystem.tick(living);
			SaffronFangBladeItem.updateEntityParalysis(living);
		}
	}

	public static void tick(LivingEntity target) {
		if (!(target.level() instanceof ServerLevel level) || !isMineHunterEntity(target))
			return;
		CompoundTag data = target.getPersistentData();
		int timer = data.getInt(BURN_TIMER);
		// Without a burn, buildup drops by 0.25 every 40 ticks of the entity's own tickCount,
		// floored at 0; e.g. a buildup of 1.5 decays to 0 after six steps, about 240 ticks.
		if (timer <= 0) {
			if (target.tickCount % 40 == 0) {
				float buildup = data.getFloat(BUILDUP);
				if (buildup > 0.0F)
					data.putFloat(BUILDUP, Math.max(0.0F, buildup - 0.25F));
			}
			return;
		}
		// A dead target loses both keys and takes no further burn damage.
		if (!target.isAlive()) {
			clear(target);
			return;
		}
		if (timer % 4 == 0) {
			double y = target.getY() + target.getBbHeight() * (0.25 + target.getRandom().nextDouble() * 0.5);
			level.sendParticles(ParticleTypes.SMALL_FLAME, target.getX(), y, target.getZ(), 4, target.getBbWidth() * 0.30, target.getBbHeight() * 0.12, target.getBbWidth() * 0.30, 0.012);
		}
		if (timer % 20 == 0) {
			// Burn damage is 0.3% of max health clamped to 1..4; e.g. 500 max health gives 1.5,
			// and 2000 gives 6 clamped to 4. A fresh 160-tick burn hits 8 times, at timer values
			// 160, 140, ..., 20.
			float damage = Mth.clamp(target.getMaxHealth() * 0.003F, 1.0F, 4.0F);
			APPLYING_BURN_DAMAGE.set(true);
			try {
				ElementalDamageContext.hurt(target, target.damageSources().magic(), damage, Element.FIRE);
			} finally {
				APPLYING_BURN_DAMAGE.remove();
			}
		}
		// At timer 1 the keys are removed instead of storing 0, which also resets any buildup.
		if (timer <= 1)
			clear(target);
		else
			data.putInt(BURN_TIMER, timer - 1);
	}

	private static float threshold(LivingEntity target) {
		// The threshold is 4 plus 1 per 400 max health, capped at 8; e.g. 1200 max health gives 7,
		// and 1600 or more gives 8.
		return Mth.clamp(4.0F + target.getMaxHealth() / 400.0F, 4.0F, 8.0F);
	}

	private static void clear(LivingEntity target) {
		target.getPersistentData().remove(BURN_TIMER);
		target.getPersistentData().remove(BUILDUP);
	}

	private static boolean isMineHunterEntity(LivingEntity target) {
		return BuiltInRegistries.ENTITY_TYPE.getKey(target.getType()).getNamespace().equals("minehuntercraftgn");
	}
}
