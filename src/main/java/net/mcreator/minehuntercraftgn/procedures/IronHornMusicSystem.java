/*
 * Tracks horn notes per player on the server, detects note combos, and runs a 60-tick performance
 * that pins the player in place and ends in a buff or a sonic wave. recordSwing pushes a note into
 * the player's HornState. updateCombo then recomputes pendingBuff and the highlighted span, and
 * tryStartPerformance starts a countdown only when a combo is pending. onPlayerTick pins the
 * player each tick and calls completePerformance at zero. Damage, death or leaving the main hand
 * without an IronHornItem or VelocipreyBallonItem cancels the performance. Every change is sent to
 * the owner's client through sendState, which also repeats every 20 ticks.
 */
package net.mcreator.minehuntercraftgn.procedures;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.mcreator.minehuntercraftgn.item.IronHornItem;
import net.mcreator.minehuntercraftgn.item.VelocipreyBallonItem;
import net.mcreator.minehuntercraftgn.network.IronHornBuffPayload;
import net.mcreator.minehuntercraftgn.network.IronHornStatePayload;
import net.minecraft.core.Holder;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;
import net.neoforged.neoforge.event.entity.living.LivingEvent;
import net.neoforged.neoforge.event.entity.player.AttackEntityEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;
import net.neoforged.neoforge.network.PacketDistributor;

/**
 * Per-player horn state lives only in the static STATES map on the server. Each swing adds the
 * note the player chose, and a recognized combo can then be played as a 60-tick performance that
 * buffs nearby players.
 */
@EventBusSubscriber(modid = "minehuntercraftgn")
public final class IronHornMusicSystem {
	/**
	 * Note ids stored in HornState.notes and sent to the client; findCombo's patterns are written
	 * in these values.
	 */
	public static final int NOTE_WHITE = 0;
	public static final int NOTE_RED = 1;
	public static final int NOTE_YELLOW = 2;

	private static final int PERFORMANCE_TICKS = 60;
	/**
	 * Only the last four notes are kept, so findCombo sees at most two three-note windows and
	 * three two-note windows.
	 */
	private static final int MAX_NOTES = 4;
	/**
	 * Keyed by player UUID; recordNote and tryStartPerformance create entries lazily, and a player
	 * without one counts as idle with no notes.
	 */
	private static final Map<UUID, HornState> STATES = new HashMap<>();

	private IronHornMusicSystem() {
	}

	public static boolean isPerforming(Player player) {
		HornState state = STATES.get(player.getUUID());

		return state != null && state.performanceTicks > 0;
	}

	/**
	 * A swing plays the note the player chose: slots 0 to 2 are NOTE_WHITE, NOTE_RED and
	 * NOTE_YELLOW.
	 */
	public static void recordSwing(ServerPlayer player, int noteSlot) {
		// A swing with an invalid slot, or without a musical item in the main hand, leaves the
		// state untouched.
		if (HuntingHornNoteSelection.validSlot(noteSlot) && isMusicalWeapon(player)) {
			recordNote(player, noteSlot);
		}
	}

	private static void recordNote(ServerPlayer player, int note) {
		HornState state = STATES.computeIfAbsent(player.getUUID(), id -> new HornState());

		// Notes are ignored while a performance runs, so the pending combo cannot change under it.
		if (state.performanceTicks > 0) {
			return;
		}

		// newest note is kept at index 0
		state.notes.add(0, note);
		// Removing index MAX_NOTES drops the oldest note once a fifth arrives.
		if (state.notes.size() > MAX_NOTES) {
			state.notes.remove(MAX_NOTES);
		}

		// The combo is recomputed before sendState so the client gets the new highlight together
		// with the new note.
		updateCombo(state);
		playNote(player, note);
		sendState(player, state);
	}

	public static boolean tryStartPerformance(ServerPlayer player) {
		HornState state = STATES.computeIfAbsent(player.getUUID(), id -> new HornState());

		// Refuses when already performing, when no combo is pending, or without a musical item;
		// returns true only when the countdown actually starts.
		if (state.performanceTicks > 0 || state.pendingBuff.isEmpty() || !isMusicalWeapon(player)) {
			return false;
		}

		state.performanceTicks = PERFORMANCE_TICKS;
		// The start X and Z are stored so lockPlayer can snap the player back each tick; Y is left
		// free.
		state.lockX = player.getX();
		state.lockZ = player.getZ();
		player.setSprinting(false);
		String finalSound = player.getMainHandItem().getItem() instanceof VelocipreyBallonItem
				? "minehuntercraftgn:soundnotafinalballon"
				: "minehuntercraftgn:soundnotafinalironhorn";

		playSound(player.serverLevel(), player, finalSound, 1.5F, 1F);
		sendState(player, state);
		return true;
	}

	@SubscribeEvent(priority = EventPriority.HIGHEST)
	public static void onAttack(AttackEntityEvent event) {
		// Highest priority so the attack is cancelled before normal-priority handlers see it; only
		// the logical server cancels.
		if (!event.getEntity().level().isClientSide() && isPerforming(event.getEntity())) {
			event.setCanceled(true);
		}
	}

	@SubscribeEvent
	public static void onJump(LivingEvent.LivingJumpEvent event) {
		if (event.getEntity() instanceof ServerPlayer player && isPerforming(player)) {
			Vec3 motion = player.getDeltaMovement();

			// Removes the jump's upward velocity but keeps horizontal motion; hurtMarked makes the
			// server push the changed velocity to the client.
			player.setDeltaMovement(motion.x, 0, motion.z);
			player.hurtMarked = true;
		}
	}

	@SubscribeEvent
	public static void onDamage(LivingDamageEvent.Post event) {
		// Any damage that lands cancels a running performance; cancelPerformance does nothing when
		// none is running.
		if (event.getEntity() instanceof ServerPlayer player) {
			cancelPerformance(player);
		}
	}

	@SubscribeEvent
	public static void onPlayerTick(PlayerTickEvent.Post event) {
		if (!(event.getEntity() instanceof ServerPlayer player)) {
			return;
		}

		HornState state = STATES.get(player.getUUID());

		// Players without state still get an empty state every 20 ticks so their client display
		// stays reset.
		if (state == null) {
			if (player.tickCount % 20 == 0) {
				sendState(player, null);
			}
			return;
		}

		if (state.performanceTicks > 0) {
			if (!player.isAlive() || !isMusicalWeapon(player)) {
				cancelPerformance(player);
				return;
			}

			// Each tick pins the player and counts down, and applies the result at zero; in
			// between the state is resent every 10 ticks, at 50, 40, 30, 20 and 10 ticks left.
			lockPlayer(player, state);
			state.performanceTicks--;
			if (state.performanceTicks <= 0) {
				completePerformance(player, state);
			} else if (state.performanceTicks % 10 == 0) {
				sendState(player, state);
			}
		} else if (player.tickCount % 20 == 0) {
			sendState(player, state);
		}
	}

	private static void lockPlayer(ServerPlayer player, HornState state) {
		player.setSprinting(false);
		player.xxa = 0;
		player.zza = 0;
		player.setPos(state.lockX, player.getY(), state.lockZ);
		// Horizontal motion is zeroed and only downward vertical speed is kept, so the player can
		// still fall but not rise.
		player.setDeltaMovement(0, Math.min(0, player.getDeltaMovement().y), 0);
		player.hurtMarked = true;
	}

	public static void interruptByHeavyHit(ServerPlayer player) {
		cancelPerformance(player);
	}

	private static void cancelPerformance(ServerPlayer player) {
		HornState state = STATES.get(player.getUUID());

		if (state == null || state.performanceTicks <= 0) {
			return;
		}

		// Only the countdown is cleared; notes and pendingBuff stay, so the same combo can be
		// started again.
		state.performanceTicks = 0;
		sendState(player, state);
	}

	private static void completePerformance(ServerPlayer performer, HornState state) {
		String buff = state.pendingBuff;
		// Targets are living, non-spectator players in the performer's box grown 16 blocks each
		// way; an empty result falls back to the performer alone.
		List<ServerPlayer> targets = performer.serverLevel().getEntitiesOfClass(ServerPlayer.class,
				performer.getBoundingBox().inflate(16), player -> player.isAlive() && !player.isSpectator());

		if (targets.isEmpty()) {
			targets = List.of(performer);
		}

		// sonic_bomb gives players no effect: it hits nearby mobs through applySonicWave and
		// reports level 1 to every target.
		if ("sonic_bomb".equals(buff)) {
			applySonicWave(performer);
			for (ServerPlayer target : targets) {
				PacketDistributor.sendToPlayer(target, new IronHornBuffPayload(buff, 1));
				spawnBuffParticles(target);
			}
		} else {
			for (ServerPlayer target : targets) {
				int level = applyBuff(target, buff);

				PacketDistributor.sendToPlayer(target, new IronHornBuffPayload(buff, level));
				spawnBuffParticles(target);
			}
		}
		// Resets to the no-combo state, so the next performance needs a fresh sequence of notes.
		state.performanceTicks = 0;
		state.notes.clear();
		state.pendingBuff = "";
		state.goldenStart = -1;
		state.goldenLength = 0;
		sendState(performer, state);
	}

	private static int applyBuff(ServerPlayer target, String buff) {
		// Returns the level reported in IronHornBuffPayload; an unknown buff name applies nothing
		// and still reports 1.
		return switch (buff) {
			case "speed" -> applyStackingEffect(target, MobEffects.MOVEMENT_SPEED, 2);
			case "attack" -> {
				target.addEffect(new MobEffectInstance(MobEffects.DAMAGE_BOOST, 1200, 0));
				yield 1;
			}
			case "fire_resistance" -> {
				target.addEffect(new MobEffectInstance(MobEffects.FIRE_RESISTANCE, 600, 0));
				yield 1;
			}
			default -> 1;
		};
	}

	private static void applySonicWave(ServerPlayer performer) {
		// Hits every living entity within 8 blocks except the performer and any player.
		AABB area = performer.getBoundingBox().inflate(8);

		performer.serverLevel().getEntitiesOfClass(LivingEntity.class, area,
				entity -> entity != performer && !(entity instanceof Player)).forEach(entity -> {
			entity.hurt(performer.damageSources().playerAttack(performer), 2);
			entity.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 100, 0));
			// The offset is flattened to horizontal and normalized, then scaled to 0.75 with a
			// fixed 0.25 lift, pushing mobs away from the performer.
			Vec3 direction = entity.position().subtract(performer.position()).multiply(1.0, 0.0, 1.0).normalize();

			entity.setDeltaMovement(direction.x * 0.75, 0.25, direction.z * 0.75);
			entity.hurtMarked = true;
		});
	}

	private static int applyStackingEffect(ServerPlayer target, Holder<MobEffect> effect, int maxAmplifier) {
		MobEffectInstance current = target.getEffect(effect);
		// Each repeat raises the amplifier by one up to maxAmplifier and resets the duration to
		// 1200: no effect gives amplifier 0 and level 1, amplifier 0 gives 1 and level 2, and
		// amplifier 2 stays 2 and reports level 3.
		int amplifier = current == null ? 0 : Math.min(maxAmplifier, current.getAmplifier() + 1);

		target.addEffect(new MobEffectInstance(effect, 1200, amplifier));

		return amplifier + 1;
	}

	private static void updateCombo(HornState state) {
		Combo combo = findCombo(state.notes);

		// No match clears the buff and sets goldenStart to -1, the no-highlight value sendState
		// passes on.
		if (combo == null) {
			state.pendingBuff = "";
			state.goldenStart = -1;
			state.goldenLength = 0;
			return;
		}

		// Example: swings white, red, red give notes [red, red, white]; attack is found at
		// chronological index 0 with length 3, so goldenStart is 3 - 0 - 3 = 0, covering display
		// slots 0 to 2.
		state.pendingBuff = combo.buff();
		state.goldenLength = combo.length();
		// convert the chronological index back to the newest-first display order
		state.goldenStart = state.notes.size() - combo.chronologicalStart() - combo.length();
	}

	/**
	 * Works on an oldest-first copy so patterns read in play order; a later window overwrites an
	 * earlier match, so the latest-starting combo wins. Speed (white, white) is considered only
	 * when no three-note combo matched.
	 */
	private static Combo findCombo(List<Integer> displayNotes) {
		List<Integer> chronological = new ArrayList<>(displayNotes);
		Combo found = null;

		Collections.reverse(chronological);
		for (int i = 0; i + 2 < chronological.size(); i++) {
			int a = chronological.get(i);
			int b = chronological.get(i + 1);
			int c = chronological.get(i + 2);

			if (a == NOTE_WHITE && b == NOTE_RED && c == NOTE_RED) {
				found = new Combo("attack", i, 3);
			}
			if (a == NOTE_YELLOW && b == NOTE_RED && c == NOTE_WHITE) {
				found = new Combo("fire_resistance", i, 3);
			}
			if (a == NOTE_YELLOW && b == NOTE_YELLOW && c == NOTE_YELLOW) {
				found = new Combo("sonic_bomb", i, 3);
			}
		}
		if (found != null) {
			return found;
		}

		for (int i = 0; i + 1 < chronological.size(); i++) {
			int a = chronological.get(i);
			int b = chronological.get(i + 1);

			if (a == NOTE_WHITE && b == NOTE_WHITE) {
				found = new Combo("speed", i, 2);
			}
		}
		return found;
	}

	private static void playNote(ServerPlayer player, int note) {
		// The sound depends on the note and on whether a VelocipreyBallonItem is held; any note
		// other than red or yellow uses the white sound.
		boolean ballon = player.getMainHandItem().getItem() instanceof VelocipreyBallonItem;
		String sound = switch (note) {
			case NOTE_RED -> ballon
					? "minehuntercraftgn:soundnotavermelhaballon"
					: "minehuntercraftgn:soundnotavermelhaironhorn";
			case NOTE_YELLOW -> ballon
					? "minehuntercraftgn:soundnotaamarelaballon"
					: "minehuntercraftgn:soundnotaamareloironhorn";
			default -> ballon
					? "minehuntercraftgn:soundnotabrancaballon"
					: "minehuntercraftgn:soundnotabrancaironhorn";
		};

		playSound(player.serverLevel(), player, sound, 1F, 1F);
		player.serverLevel().sendParticles(ParticleTypes.NOTE, player.getX(), player.getY() + 1, player.getZ(), 8, 0.5, 0.5, 0.5, 0.1);
	}

	private static void playSound(ServerLevel level, ServerPlayer player, String id, float volume, float pitch) {
		// The id is looked up at play time; when the lookup yields null nothing plays and no error
		// is raised.
		SoundEvent sound = BuiltInRegistries.SOUND_EVENT.get(ResourceLocation.parse(id));

		if (sound != null) {
			level.playSound(null, player.getX(), player.getY(), player.getZ(), sound, SoundSource.PLAYERS,
					volume, pitch);
		}
	}

	private static void spawnBuffParticles(ServerPlayer player) {
		player.serverLevel().sendParticles(ParticleTypes.NOTE, player.getX(), player.getY() + 1.5,
				player.getZ(), 80, 2, 2, 2, 0.2);
	}

	private static boolean isMusicalWeapon(Player player) {
		return player.getMainHandItem().getItem() instanceof IronHornItem
				|| player.getMainHandItem().getItem() instanceof VelocipreyBallonItem;
	}

	private static void sendState(ServerPlayer player, HornState state) {
		// Flattens up to four notes newest-first into n0 to n3, with -1 for empty slots; a null
		// state sends count 0, no highlight and not performing.
		int count = state == null ? 0 : state.notes.size();
		int n0 = count > 0 ? state.notes.get(0) : -1;
		int n1 = count > 1 ? state.notes.get(1) : -1;
		int n2 = count > 2 ? state.notes.get(2) : -1;
		int n3 = count > 3 ? state.notes.get(3) : -1;

		PacketDistributor.sendToPlayer(player, new IronHornStatePayload(
				count, n0, n1, n2, n3,
				state == null ? -1 : state.goldenStart,
				state == null ? 0 : state.goldenLength,
				state != null && state.performanceTicks > 0));
	}

	/**
	 * goldenStart and goldenLength mark the highlighted span in newest-first order, with -1 and 0
	 * meaning none; lockX and lockZ matter only while performanceTicks is above zero.
	 */
	private static final class HornState {
		final List<Integer> notes = new ArrayList<>();
		String pendingBuff = "";
		int goldenStart = -1;
		int goldenLength;
		int performanceTicks;
		double lockX;
		double lockZ;
	}

	/**
	 * chronologicalStart indexes the oldest-first list; updateCombo converts it for display.
	 */
	private record Combo(String buff, int chronologicalStart, int length) {
	}
}
