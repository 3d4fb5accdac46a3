/*
 * Turns a right-click with any of eleven consumables into a timed use on the server, and the
 * item's effect applies only after the player stands still long enough. A click stores a
 * PendingUse, keyed by player UUID, in the shared PENDING map. On each server player tick the
 * player is held at the recorded X/Z and the entry's tick count goes up. When the count reaches
 * USE_TIME_TICKS, the entry is removed and completeUse applies the effects, takes one item and
 * starts a cooldown on the whole group. Switching the held item, dying, taking damage, a heavy hit
 * or logging out removes the entry before it completes.
 */
package net.mcreator.minehuntercraftgn.procedures;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.mcreator.minehuntercraftgn.compat.epicfight.CustomEmoteEpicFightAnimations;
import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModItems;
import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModMobEffects;
import net.mcreator.minehuntercraftgn.network.ConsumableCancelPayload;
import net.mcreator.minehuntercraftgn.potion.IodromePoisonMobEffect;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;
import net.neoforged.neoforge.network.PacketDistributor;

@EventBusSubscriber(modid = "minehuntercraftgn")
public final class DelayedHealingProcedure {
	/**
	 * Number of ticks the player must stay still, counted in onPlayerTick, before completeUse
	 * runs; this is one second at the normal tick rate.
	 */
	private static final int USE_TIME_TICKS = 20;
	/**
	 * Cooldown placed on every grouped item after a use; while any one of them is cooling,
	 * hasConsumableCooldown refuses new uses.
	 */
	private static final int COOLDOWN_TICKS = 50;
	/**
	 * Keyed by player UUID, so each player has at most one pending use; an entry leaves through
	 * completion, cancelUse or logout.
	 */
	private static final Map<UUID, PendingUse> PENDING = new HashMap<>();

	private DelayedHealingProcedure() {
	}

	/**
	 * Snapshot taken at the click: the item that the main hand must still hold on each tick, and
	 * the X/Z the player is pinned to; Y is not locked, so the player can still fall.
	 */
	private static final class PendingUse {
		private final Item item;
		private final double lockedX;
		private final double lockedZ;
		/**
		 * Ticks counted so far, starting from 0.
		 */
		private int ticks;

		private PendingUse(Player player, Item item) {
			this.item = item;
			this.lockedX = player.getX();
			this.lockedZ = player.getZ();
		}
	}

	/**
	 * Compares by identity against the registered item instances; delayedItems names the same
	 * eleven items.
	 */
	public static boolean isHealingItem(ItemStack stack) {
		Item item = stack.getItem();
		return item == MinehuntercraftgnModItems.POTION.get()
				|| item == MinehuntercraftgnModItems.MEGA_POTION.get()
				|| item == MinehuntercraftgnModItems.MAX_POTION.get()
				|| item == MinehuntercraftgnModItems.HERB.get()
				|| item == MinehuntercraftgnModItems.ENERGYDRINK.get()
				|| item == MinehuntercraftgnModItems.DEMONDRUG.get()
				|| item == MinehuntercraftgnModItems.ARMOSKIN.get()
				|| item == MinehuntercraftgnModItems.ANTIDOTE.get()
				|| item == MinehuntercraftgnModItems.ANTIDOTE_HERB.get()
				|| item == MinehuntercraftgnModItems.HOT_DRINK.get()
				|| item == MinehuntercraftgnModItems.COOL_DRINK.get();
	}

	@SubscribeEvent
	public static void onRightClickItem(PlayerInteractEvent.RightClickItem event) {
		// Only main-hand clicks with a grouped item are intercepted; off-hand clicks and all other
		// items keep their vanilla handling.
		if (event.getHand() != InteractionHand.MAIN_HAND || !isHealingItem(event.getItemStack())) {
			return;
		}

		// Cancelled on both sides so the vanilla use never starts; completeUse applies the effect
		// later instead.
		event.setCanceled(true);
		event.setCancellationResult(InteractionResult.CONSUME);

		Player player = event.getEntity();
		// The client stops here once the click is cancelled; the timer, sound and messages are
		// handled on the server.
		if (event.getLevel().isClientSide()) {
			return;
		}

		// One cooldown covers the whole group: if the herb is still cooling, a click with a potion
		// is refused too.
		if (hasConsumableCooldown(player)) {
			player.displayClientMessage(Component.literal("\u00A7cItem is still on cooldown!"), true);
			return;
		}

		// A second click while a use is pending is ignored, so the timer is not restarted.
		if (PENDING.containsKey(player.getUUID())) {
			return;
		}

		PENDING.put(player.getUUID(), new PendingUse(player, event.getItemStack().getItem()));
		event.getLevel().playSound(null, player.blockPosition(),
				BuiltInRegistries.SOUND_EVENT.get(ResourceLocation.parse("minehuntercraftgn:potionsound")),
				SoundSource.PLAYERS, 1, 1);
		player.setSprinting(false);
		if (player instanceof ServerPlayer serverPlayer) {
			CustomEmoteEpicFightAnimations.playUseItem(serverPlayer);
		}
		player.displayClientMessage(Component.literal("\u00A7aUsing item... stay still!"), true);
	}

	@SubscribeEvent
	public static void onPlayerTick(PlayerTickEvent.Post event) {
		Player player = event.getEntity();
		if (player.level().isClientSide()) {
			return;
		}

		PendingUse pending = PENDING.get(player.getUUID());
		if (pending == null) {
			return;
		}

		// Scrolling to another hotbar slot or swapping the item cancels the use with a message;
		// the check compares the item type, not the stack.
		if (!player.isAlive() || player.isRemoved() || player.getMainHandItem().getItem() != pending.item) {
			cancelUse(player, true);
			return;
		}

		player.setSprinting(false);
		// Puts X/Z back each tick and zeroes horizontal motion; Math.min keeps downward Y velocity
		// but drops upward velocity, so falling goes on while a jump is flattened. hurtMarked
		// makes the server push this motion to the client.
		player.setPos(pending.lockedX, player.getY(), pending.lockedZ);
		Vec3 motion = player.getDeltaMovement();
		player.setDeltaMovement(0.0D, Math.min(0.0D, motion.y), 0.0D);
		player.hurtMarked = true;

		// Ticks 1 to 19 return here; on the 20th tick the count equals USE_TIME_TICKS and the use
		// completes.
		pending.ticks++;
		if (pending.ticks < USE_TIME_TICKS) {
			return;
		}

		// The entry is removed whether or not completeUse still finds the item in the main hand.
		PENDING.remove(player.getUUID());
		completeUse(player, pending.item);
	}

	@SubscribeEvent
	public static void onPlayerLoggedOut(PlayerEvent.PlayerLoggedOutEvent event) {
		// A player who leaves loses the pending use; the item is not used up.
		PENDING.remove(event.getEntity().getUUID());
	}

	@SubscribeEvent
	public static void onLivingDamage(LivingDamageEvent.Post event) {
		// Any damage above zero to a player interrupts both whetstone sharpening and a pending
		// use. Damage dealt while the Iodrome poison effect is applying its own damage is
		// excluded, so a poisoned player can still finish drinking an antidote.
		if (!(event.getNewDamage() <= 0) && event.getEntity() instanceof Player player) {
			if (IodromePoisonMobEffect.isApplyingPoisonDamage()) {
				return;
			}
			WhetstoneSharpenProcedure.cancelSharpening(player);
			cancelUse(player, true);
		}
	}

	/**
	 * Does nothing unless the main hand still holds the pending item. The final else returns
	 * before the particles, consumption and cooldown, so an item not listed here is never used up.
	 */
	private static void completeUse(Player player, Item usedItem) {
		ItemStack held = player.getMainHandItem();
		if (held.getItem() != usedItem) {
			return;
		}

		if (usedItem == MinehuntercraftgnModItems.POTION.get()) {
			// Amplifier 4 is Regeneration V, lasting 20 ticks.
			player.addEffect(new MobEffectInstance(MobEffects.REGENERATION, 20, 4, true, true));
		} else if (usedItem == MinehuntercraftgnModItems.MEGA_POTION.get()) {
			player.addEffect(new MobEffectInstance(MobEffects.REGENERATION, 20, 4, true, true));
			player.addEffect(new MobEffectInstance(MobEffects.ABSORPTION, 1200, 1, true, true));
			player.addEffect(new MobEffectInstance(MobEffects.HEALTH_BOOST, 40, 1, true, true));
		} else if (usedItem == MinehuntercraftgnModItems.MAX_POTION.get()) {
			player.addEffect(new MobEffectInstance(MobEffects.HEAL, 20, 1, true, true));
			player.addEffect(new MobEffectInstance(MobEffects.ABSORPTION, 2000, 1, true, true));
			player.addEffect(new MobEffectInstance(MobEffects.HEALTH_BOOST, 1200, 1, true, true));
		} else if (usedItem == MinehuntercraftgnModItems.HERB.get()) {
			player.addEffect(new MobEffectInstance(MobEffects.REGENERATION, 40, 2, true, true));
		} else if (usedItem == MinehuntercraftgnModItems.ENERGYDRINK.get()) {
			// Sets hunger and saturation to 20 outright, then restores full stamina through
			// TemperatureSystem.
			player.getFoodData().setFoodLevel(20);
			player.getFoodData().setSaturation(20f);
			player.addEffect(new MobEffectInstance(MobEffects.SATURATION, 60, 1, true, true));
			TemperatureSystem.restoreFullStamina(player);
		} else if (usedItem == MinehuntercraftgnModItems.DEMONDRUG.get()) {
			player.addEffect(new MobEffectInstance(MobEffects.DAMAGE_BOOST, 3000, 0, true, true));
		} else if (usedItem == MinehuntercraftgnModItems.ARMOSKIN.get()) {
			player.addEffect(new MobEffectInstance(MobEffects.DAMAGE_RESISTANCE, 3000, 0, true, true));
		} else if (usedItem == MinehuntercraftgnModItems.ANTIDOTE.get()) {
			player.removeEffect(MobEffects.POISON);
			player.removeEffect(MinehuntercraftgnModMobEffects.IODROME_POISON);
			player.addEffect(new MobEffectInstance(MobEffects.REGENERATION, 20, 2, true, true));
		} else if (usedItem == MinehuntercraftgnModItems.ANTIDOTE_HERB.get()) {
			player.removeEffect(MobEffects.POISON);
			player.removeEffect(MinehuntercraftgnModMobEffects.IODROME_POISON);
		} else if (usedItem == MinehuntercraftgnModItems.HOT_DRINK.get()) {
			// The hot and cool drinks use the mod's own effects for 6000 ticks; the three false
			// flags hide the particles and the icon.
			player.addEffect(new MobEffectInstance(MinehuntercraftgnModMobEffects.HOT_DRINK, 6000, 0, false, false, false));
		} else if (usedItem == MinehuntercraftgnModItems.COOL_DRINK.get()) {
			player.addEffect(new MobEffectInstance(MinehuntercraftgnModMobEffects.COOL_DRINK, 6000, 0, false, false, false));
		} else {
			return;
		}

		if (player.level() instanceof ServerLevel level) {
			level.sendParticles(ParticleTypes.HAPPY_VILLAGER, player.getX(), player.getY() + 1.0D, player.getZ(), 20, 0.6D, 0.8D, 0.6D, 0.08D);
		}
		// Players with instabuild keep the item, but the group cooldown below still applies to
		// them.
		if (!player.getAbilities().instabuild) {
			held.shrink(1);
		}
		// Every grouped item gets the 50-tick cooldown, not only the one just used.
		delayedItems().forEach(item -> player.getCooldowns().addCooldown(item, COOLDOWN_TICKS));
		player.displayClientMessage(Component.literal("\u00A7aItem use complete!"), true);
	}

	private static boolean hasConsumableCooldown(Player player) {
		return delayedItems().stream().anyMatch(item -> player.getCooldowns().isOnCooldown(item));
	}

	private static List<Item> delayedItems() {
		return List.of(MinehuntercraftgnModItems.POTION.get(), MinehuntercraftgnModItems.MEGA_POTION.get(),
				MinehuntercraftgnModItems.MAX_POTION.get(), MinehuntercraftgnModItems.HERB.get(),
				MinehuntercraftgnModItems.ENERGYDRINK.get(), MinehuntercraftgnModItems.DEMONDRUG.get(),
				MinehuntercraftgnModItems.ARMOSKIN.get(), MinehuntercraftgnModItems.ANTIDOTE.get(),
				MinehuntercraftgnModItems.ANTIDOTE_HERB.get(), MinehuntercraftgnModItems.HOT_DRINK.get(),
				MinehuntercraftgnModItems.COOL_DRINK.get());
	}

	/**
	 * Public entry point that cancels any pending use and always shows the cancel message.
	 */
	public static void interruptByHeavyHit(ServerPlayer player) {
		cancelUse(player, true);
	}

	/**
	 * Returns whether an entry existed. The message and the client packet go out only in that
	 * case, so calling this for a player with no pending use does nothing visible.
	 */
	private static boolean cancelUse(Player player, boolean notify) {
		boolean cancelled = PENDING.remove(player.getUUID()) != null;
		if (cancelled && notify) {
			player.displayClientMessage(Component.literal("\u00A7cItem use cancelled!"), true);
		}
		// The client's stand-still lock is dropped as well.
		if (cancelled && player instanceof ServerPlayer serverPlayer) {
			PacketDistributor.sendToPlayer(serverPlayer, ConsumableCancelPayload.INSTANCE);
		}
		return cancelled;
	}
}
