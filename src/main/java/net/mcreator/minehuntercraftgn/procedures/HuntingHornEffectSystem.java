/*
 * Applies the hunting horn's song effects to players on the server each tick, and exposes small
 * static queries that other systems use to read them. Damage taken is banked as recoverable health
 * in the player's persistent data. The tick handler pays that bank back slowly after a 60-tick
 * pause, and each new hit restarts the pause; the damage and tick handlers share the two
 * persistent-data keys. The same tick also damps rising jumps under wind resistance, strips
 * slowing effects under bind resistance and, under the psychic effect, makes nearby non-player
 * mobs glow.
 */
package net.mcreator.minehuntercraftgn.procedures;

import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModMobEffects;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

import org.joml.Vector3f;

@EventBusSubscriber(modid = "minehuntercraftgn")
public final class HuntingHornEffectSystem {
	/**
	 * Persistent-data key for the banked health still to be regained; a missing key means nothing
	 * is banked.
	 */
	private static final String RECOVERABLE_HEALTH = "MineHunterRecoverableHealth";
	/**
	 * Persistent-data key for the ticks left before banked health starts healing.
	 */
	private static final String RECOVERY_DELAY = "MineHunterRecoveryDelay";
	private static final ResourceLocation HORN_DEFENSE_BOOST = ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "horn_defense_boost");
	private static final DustParticleOptions PSYCHIC_AURA =
			new DustParticleOptions(new Vector3f(1f, 0.12f, 0.65f), 1.15f);

	private HuntingHornEffectSystem() {
	}

	@SubscribeEvent
	public static void onPlayerDamaged(LivingDamageEvent.Post event) {
		// Skips client copies, dead players and hits that were reduced to zero.
		if (!(event.getEntity() instanceof Player player) || player.level().isClientSide()
				|| !player.isAlive() || event.getNewDamage() <= 0f)
			return;

		// Half of each hit's final damage is banked, capped at the current missing health: with 20
		// max health, 12 health left, 1 already banked and a 6-damage hit, 1 + 3 = 4 stays under
		// the 8 missing health and is stored.
		float maxRecoverable = Math.max(0f, player.getMaxHealth() - player.getHealth());
		float banked = Math.min(maxRecoverable, getRecoverableHealth(player) + event.getNewDamage() * 0.5f);
		player.getPersistentData().putFloat(RECOVERABLE_HEALTH, banked);
		player.getPersistentData().putInt(RECOVERY_DELAY, 60);
	}

	@SubscribeEvent
	public static void onPlayerTick(PlayerTickEvent.Post event) {
		Player player = event.getEntity();
		if (player.level().isClientSide())
			return;

		tickRecoverableHealth(player);

		tickWindResistance(player);

		tickBindResistance(player);

		tickPsychic(player);
	}

	private static void tickWindResistance(Player player) {
		if (!player.hasEffect(MinehuntercraftgnModMobEffects.WIND_RESISTANCE))
			return;

		Vec3 movement = player.getDeltaMovement();
		// Only airborne motion rising faster than 0.18 per tick is cut to 55%, so a 0.42 jump
		// becomes about 0.23.
		if (!player.onGround() && movement.y > 0.18d) {
			player.setDeltaMovement(movement.x, movement.y * 0.55d, movement.z);
			// Flags the changed velocity so it is sent to the client.
			player.hurtMarked = true;
		}
	}

	private static void tickBindResistance(Player player) {
		if (!player.hasEffect(MinehuntercraftgnModMobEffects.BIND_RESISTANCE))
			return;

		player.removeEffect(MobEffects.MOVEMENT_SLOWDOWN);
		player.removeEffect(MinehuntercraftgnModMobEffects.GIADROME_FROZEN);
		player.setTicksFrozen(0);

		BlockPos feet = player.blockPosition();
		BlockState web = player.level().getBlockState(feet);
		// Checks the block at the feet first, then the block at head height.
		if (!web.is(Blocks.COBWEB))
			web = player.level().getBlockState(feet.above());
		// Sets the stuck multiplier to 1 on every axis, so no motion is scaled.
		if (web.is(Blocks.COBWEB))
			player.makeStuckInBlock(web, new Vec3(1d, 1d, 1d));
	}

	private static void tickPsychic(Player player) {
		if (!player.hasEffect(MinehuntercraftgnModMobEffects.PSYCHIC))
			return;
		// Runs only every 10 ticks, and needs a ServerLevel to send particles.
		if (!(player.level() instanceof ServerLevel level) || player.tickCount % 10 != 0)
			return;

		AABB range = player.getBoundingBox().inflate(1000.0d);
		level.getEntitiesOfClass(LivingEntity.class, range,
						entity -> entity != player && !(entity instanceof Player) && entity.isAlive())
				.forEach(entity -> {
					// The 30-tick glow outlasts the 10-tick cadence, so it stays on without gaps;
					// ambient and visible are false, so it shows no effect particles or icon.
					entity.addEffect(new MobEffectInstance(MobEffects.GLOWING, 30, 0, false, false));
					PsychicOutlineSystem.refresh(entity);
					level.sendParticles(PSYCHIC_AURA, entity.getX(),
							entity.getY() + entity.getBbHeight() * 0.65d, entity.getZ(), 2,
							entity.getBbWidth() * 0.35d, entity.getBbHeight() * 0.25d,
							entity.getBbWidth() * 0.35d, 0.01d);
				});
	}

	private static void tickRecoverableHealth(Player player) {
		float recoverable = getRecoverableHealth(player);
		// Banks at or below 0.001 count as empty.
		if (recoverable <= 0.001f || !player.isAlive())
			return;

		float maxRecoverable = Math.max(0f, player.getMaxHealth() - player.getHealth());
		// At full health the bank is dropped rather than kept for later.
		if (maxRecoverable <= 0.001f) {
			player.getPersistentData().remove(RECOVERABLE_HEALTH);
			return;
		}
		// If max health fell or other healing happened, the bank shrinks to the health that is
		// still missing.
		recoverable = Math.min(recoverable, maxRecoverable);

		int delay = player.getPersistentData().getInt(RECOVERY_DELAY);
		// While the delay counts down, the clamped bank is still written back.
		if (delay > 0) {
			player.getPersistentData().putInt(RECOVERY_DELAY, delay - 1);
			player.getPersistentData().putFloat(RECOVERABLE_HEALTH, recoverable);
			return;
		}

		boolean recoverySpeed = player.hasEffect(MinehuntercraftgnModMobEffects.RECOVERY_SPEED);
		// With RECOVERY_SPEED the player heals 0.5 every 5 ticks instead of 0.25 every 20, eight
		// times faster: a 4-point bank takes 40 ticks instead of 320.
		int interval = recoverySpeed ? 5 : 20;
		// Timing follows the player's tick counter, so the first heal after the delay can come up
		// to one interval late.
		if (player.tickCount % interval != 0)
			return;

		float heal = Math.min(recoverable, recoverySpeed ? 0.5f : 0.25f);
		player.heal(heal);
		recoverable -= heal;
		if (recoverable <= 0.001f)
			player.getPersistentData().remove(RECOVERABLE_HEALTH);
		else
			player.getPersistentData().putFloat(RECOVERABLE_HEALTH, recoverable);
	}

	public static float getRecoverableHealth(Player player) {
		// A missing key reads as 0, and negative values are raised to 0.
		return Math.max(0f, player.getPersistentData().getFloat(RECOVERABLE_HEALTH));
	}

	/**
	 * Armor added by the horn's defense song (the "horn_defense_boost" modifier, +1 per effect
	 * level); 0 without it.
	 */
	public static int defenseBonus(Player player) {
		AttributeInstance armor = player.getAttribute(Attributes.ARMOR);
		// A missing armor attribute or modifier gives 0; the amount is truncated to an int.
		AttributeModifier boost = armor == null ? null : armor.getModifier(HORN_DEFENSE_BOOST);
		return boost == null ? 0 : (int) boost.amount();
	}

	/**
	 * The fire resistance song raises fire defense by its level; no song covers the other
	 * elements.
	 */
	public static int elementalDefenseBonus(Player player, String element) {
		// Any element other than exactly "fire", including null, gives 0.
		MobEffectInstance resistance = "fire".equals(element) ? player.getEffect(MobEffects.FIRE_RESISTANCE) : null;
		return resistance == null ? 0 : resistance.getAmplifier() + 1;
	}

	/**
	 * None of the horn's songs (speed, attack, fire resistance, sonic bomb) raises element power.
	 */
	public static int elementalAttackBonus(Player player) {
		return 0;
	}

	public static boolean resistsWind(LivingEntity entity, int strength) {
		MobEffectInstance protection = entity.getEffect(MinehuntercraftgnModMobEffects.WIND_RESISTANCE);
		// Without the effect, nothing is resisted; any level blocks strength 1 or lower, and
		// stronger wind needs amplifier 1 or more.
		return protection != null && (strength <= 1 || protection.getAmplifier() >= 1);
	}

	public static boolean resistsRoar(LivingEntity entity, int strength) {
		// The effect's amplifier plays no part; only strength 1 or lower is blocked.
		return strength <= 1 && entity.hasEffect(MinehuntercraftgnModMobEffects.HEARING_PROTECTION);
	}
}
