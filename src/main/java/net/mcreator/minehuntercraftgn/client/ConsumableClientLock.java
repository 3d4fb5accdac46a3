/*
 * Keeps the local player still and restricts their input on the client while a healing item is
 * being used, while stamina is exhausted, during an iron horn performance, and under the frozen or
 * paralysis effects. Right-clicking a healing item stores a Lock in LOCKS. onMovementInput and
 * onClientTick then zero movement and pin x/z until the lock counts down, the held item changes,
 * the player dies or takes damage, or cancelLocalUse is called. onClientTick also reports the
 * running state to the server every other tick and shakes the camera pitch in the cold.
 */
package net.mcreator.minehuntercraftgn.client;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModMobEffects;
import net.mcreator.minehuntercraftgn.network.IronHornClientCache;
import net.mcreator.minehuntercraftgn.network.SprintStatePayload;
import net.mcreator.minehuntercraftgn.network.StaminaClientCache;
import net.mcreator.minehuntercraftgn.procedures.DelayedHealingProcedure;
import net.mcreator.minehuntercraftgn.world.MonsterSpawnHabitats;
import net.minecraft.client.Minecraft;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.InputEvent;
import net.neoforged.neoforge.client.event.MovementInputUpdateEvent;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;
import net.neoforged.neoforge.network.PacketDistributor;

@EventBusSubscriber(modid = "minehuntercraftgn", value = Dist.CLIENT)
public final class ConsumableClientLock {
	/**
	 * Length of a use lock in client ticks. onClientTick decrements it once per tick, so a lock
	 * pins the player for 20 ticks unless it is ended earlier.
	 */
	private static final int USE_TICKS = 20;
	/**
	 * Holds at most one lock per player UUID. The presence of an entry is enough for
	 * onMovementInput to zero the movement input.
	 */
	private static final Map<UUID, Lock> LOCKS = new HashMap<>();
	// Last pitch offset applied by the cold shiver, so it can be undone on the next tick.
	private static final Map<UUID, Float> FREEZE_CAMERA_OFFSETS = new HashMap<>();
	/**
	 * Set by onMovementInput for the local player only and read by onClientTick to build the
	 * sprint report. It is forced to false whenever input is suppressed, so a player held in place
	 * is never reported as running.
	 */
	private static boolean localMovementInput;

	private ConsumableClientLock() {
	}

	/**
	 * receiveCanceled lets this run even when another handler has cancelled the right click. A
	 * lock is created only on the client, for the main hand, and for a healing item that is not on
	 * cooldown. putIfAbsent keeps any existing lock, so repeated clicks neither reset the 20-tick
	 * countdown nor move the pinned position.
	 */
	@SubscribeEvent(receiveCanceled = true)
	public static void onRightClick(PlayerInteractEvent.RightClickItem event) {
		Player player = event.getEntity();
		if (!player.level().isClientSide() || event.getHand() != InteractionHand.MAIN_HAND)
			return;
		if (DelayedHealingProcedure.isHealingItem(event.getItemStack())
				&& !player.getCooldowns().isOnCooldown(event.getItemStack().getItem()))
			LOCKS.putIfAbsent(player.getUUID(), new Lock(player, event.getItemStack().getItem()));
	}

	@SubscribeEvent
	public static void onMovementInput(MovementInputUpdateEvent event) {
		boolean local = event.getEntity() == Minecraft.getInstance().player;
		if (local) {
			// Any forward or strafe impulse above 0.01 in magnitude counts as movement, so tiny
			// residual values do not register.
			localMovementInput = Math.abs(event.getInput().forwardImpulse) > 0.01F
					|| Math.abs(event.getInput().leftImpulse) > 0.01F;
		}
		// Exhaustion and an iron horn performance each cancel all movement and return early, so
		// the frozen, lock and paralysis checks below are skipped for that update.
		if (StaminaClientCache.exhausted()) {
			if (local)
				localMovementInput = false;
			event.getInput().leftImpulse = 0.0F;
			event.getInput().forwardImpulse = 0.0F;
			event.getInput().jumping = false;
			event.getEntity().setSprinting(false);
			return;
		}
		if (IronHornClientCache.performing()) {
			if (local)
				localMovementInput = false;
			event.getInput().leftImpulse = 0.0F;
			event.getInput().forwardImpulse = 0.0F;
			event.getInput().jumping = false;
			event.getEntity().setSprinting(false);
			return;
		}
		// A heavily frozen player can still walk, but can neither jump nor sprint.
		if (event.getEntity().hasEffect(MinehuntercraftgnModMobEffects.GIADROME_FROZEN)) {
			event.getInput().jumping = false;
			event.getEntity().setSprinting(false);
		}
		// A pending use lock or paralysis also zeroes walking, strafing and jumping. This adds to
		// the jump and sprint ban applied for the frozen effect above.
		if (LOCKS.containsKey(event.getEntity().getUUID())
				|| event.getEntity().hasEffect(MinehuntercraftgnModMobEffects.PARALYSIS)) {
			if (local)
				localMovementInput = false;
			event.getInput().leftImpulse = 0.0F;
			event.getInput().forwardImpulse = 0.0F;
			event.getInput().jumping = false;
			event.getEntity().setSprinting(false);
		}
	}

	/**
	 * HIGHEST priority and receiveCanceled make this run first, even on key presses that are
	 * already cancelled. Paralysis, heavy ice or an iron horn performance block both use and
	 * attack, while exhaustion blocks only attack. setSwingHand(false) also stops the arm swing
	 * animation when the press is cancelled.
	 */
	@SubscribeEvent(priority = EventPriority.HIGHEST, receiveCanceled = true)
	public static void onInteractionKey(InputEvent.InteractionKeyMappingTriggered event) {
		Minecraft minecraft = Minecraft.getInstance();
		Player player = minecraft.player;
		if (player == null)
			return;
		boolean paralyzed = player.hasEffect(MinehuntercraftgnModMobEffects.PARALYSIS);
		boolean restrained = paralyzed
				|| player.hasEffect(MinehuntercraftgnModMobEffects.GIADROME_FROZEN)
				|| IronHornClientCache.performing();
		boolean exhaustedAttack = StaminaClientCache.exhausted() && event.isAttack();
		if ((restrained && (event.isUseItem() || event.isAttack())) || exhaustedAttack) {
			event.setSwingHand(false);
			event.setCanceled(true);
		}
	}

	@SubscribeEvent
	public static void onClientTick(PlayerTickEvent.Post event) {
		Player player = event.getEntity();
		// Only the local player's own tick is handled, because this event also fires for other
		// players' entities on the client.
		if (!player.level().isClientSide() || player != Minecraft.getInstance().player)
			return;
		// Report whether the player is actually running: moving while sprinting or holding
		// the sprint key, not only the keybind.
		if (player.tickCount % 2 == 0) {
			Minecraft minecraft = Minecraft.getInstance();
			// Either the sprinting flag or the held sprint key counts as sprint mode. It becomes a
			// report of running only when localMovementInput also shows movement, and the packet
			// goes out on even tickCount values, once every second tick.
			boolean sprintMode = player.isSprinting() || minecraft.options.keySprint.isDown();
			boolean actuallyRunning = localMovementInput && sprintMode;
			PacketDistributor.sendToServer(new SprintStatePayload(actuallyRunning));
		}
		// The offset applied on the last tick is taken out before the new one goes in, so the
		// shiver oscillates around the player's own pitch instead of accumulating.
		Float oldOffset = FREEZE_CAMERA_OFFSETS.get(player.getUUID());
		boolean heavyIce = player.hasEffect(MinehuntercraftgnModMobEffects.GIADROME_FROZEN);
		boolean coldExposure = MonsterSpawnHabitats.isCold(player.level(), player.blockPosition())
				&& !player.hasEffect(MinehuntercraftgnModMobEffects.HOT_DRINK);
		if (heavyIce || coldExposure) {
			float previous = oldOffset == null ? 0F : oldOffset;
			// Heavy ice shakes about twice as hard as plain cold exposure, with a peak of 0.45
			// degrees against 0.22.
			float amplitude = heavyIce ? 0.45F : 0.22F;
			float desiredOffset = Mth.sin(player.tickCount * 1.65F) * amplitude;
			// Example: a pitch of 10, a previous offset of 0.2 and a new offset of -0.3 give 10 -
			// 0.2 - 0.3 = 9.5. The result is kept within -90..90.
			player.setXRot(Mth.clamp(player.getXRot() - previous + desiredOffset, -90F, 90F));
			FREEZE_CAMERA_OFFSETS.put(player.getUUID(), desiredOffset);
		} else if (oldOffset != null) {
			// Once neither condition holds, the last offset is removed once and the entry is
			// dropped, which returns the camera to its unshaken pitch.
			player.setXRot(Mth.clamp(player.getXRot() - oldOffset, -90F, 90F));
			FREEZE_CAMERA_OFFSETS.remove(player.getUUID());
		}
		if (StaminaClientCache.exhausted()) {
			player.setSprinting(false);
			// Horizontal velocity is zeroed and upward velocity is cut to 0, but downward velocity
			// is kept, so the player cannot jump yet still falls.
			player.setDeltaMovement(0, Math.min(0, player.getDeltaMovement().y), 0);
		}
		if (IronHornClientCache.performing()) {
			player.setSprinting(false);
			player.setDeltaMovement(0, Math.min(0, player.getDeltaMovement().y), 0);
		}
		// Paralysis also forces the swimming pose and returns before the lock code, so an active
		// lock's countdown pauses while the player is paralyzed.
		if (player.hasEffect(MinehuntercraftgnModMobEffects.PARALYSIS)) {
			player.setSprinting(false);
			player.setDeltaMovement(0, Math.min(0, player.getDeltaMovement().y), 0);
			player.setSwimming(true);
			player.setPose(Pose.SWIMMING);
			return;
		}
		Lock lock = LOCKS.get(player.getUUID());
		if (lock == null)
			return;
		// A lock ends early if the player is dead or if the main hand no longer holds the item
		// that started it.
		if (!player.isAlive() || player.getMainHandItem().getItem() != lock.item) {
			LOCKS.remove(player.getUUID());
			return;
		}
		player.setSprinting(false);
		// x and z are reset to where the right click happened, while y is left free.
		player.setPos(lock.x, player.getY(), lock.z);
		player.setDeltaMovement(0, Math.min(0, player.getDeltaMovement().y), 0);
		// Because of the pre-decrement, a lock starting at 20 is removed on the 20th tick it is
		// processed.
		if (--lock.ticks <= 0)
			LOCKS.remove(player.getUUID());
	}

	@SubscribeEvent
	public static void onDamage(LivingDamageEvent.Post event) {
		// Damage seen on the client ends that player's use lock and also cancels the local iron
		// horn performance.
		if (event.getEntity() instanceof Player player && player.level().isClientSide()) {
			LOCKS.remove(player.getUUID());
			IronHornClientCache.cancelPerformanceLocally();
		}
	}

	/**
	 * The server cancelled the use, so the stand-still ends at once.
	 */
	public static void cancelLocalUse(Player player) {
		LOCKS.remove(player.getUUID());
	}

	/**
	 * A snapshot taken at the right click: the item to compare against on each tick, the x/z to
	 * pin the player to, and the number of ticks left.
	 */
	private static final class Lock {
		final Item item;
		final double x;
		final double z;
		int ticks = USE_TICKS;

		Lock(Player player, Item item) {
			this.item = item;
			this.x = player.getX();
			this.z = player.getZ();
		}
	}
}
