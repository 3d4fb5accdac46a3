/*
 * Registers an Epic Fight petting emote and lets server code start and end it on a player. The
 * mod-bus register handler fills the static PETTING accessor during animation registration.
 * start() plays nothing until that has happened, the player has a PlayerPatch and is in Epic Fight
 * mode. stop() sends the player back to the biped idle animation.
 */
package net.mcreator.minehuntercraftgn.compat.epicfight;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;

import yesman.epicfight.api.animation.AnimationManager;
import yesman.epicfight.api.animation.types.EmoteAnimation;
import yesman.epicfight.gameasset.Animations;
import yesman.epicfight.gameasset.Armatures;
import yesman.epicfight.world.capabilities.EpicFightCapabilities;
import yesman.epicfight.world.capabilities.entitypatch.player.PlayerPatch;

@EventBusSubscriber(modid = "minehuntercraftgn", bus = EventBusSubscriber.Bus.MOD)
public final class MoofahPettingAnimation {
	/**
	 * Stays null until register runs; start() checks it and returns false instead of failing.
	 */
	public static AnimationManager.AnimationAccessor<EmoteAnimation> PETTING;

	private MoofahPettingAnimation() {
	}

	@SubscribeEvent
	public static void register(AnimationManager.AnimationRegistryEvent event) {
		event.newBuilder("minehuntercraftgn_moofah", builder -> PETTING = builder.nextAccessor("biped/emote/petting",
				accessor -> new EmoteAnimation(0.1F, accessor, Armatures.BIPED)));
	}

	public static boolean start(ServerPlayer player) {
		PlayerPatch<?> patch = EpicFightCapabilities.getEntityPatch(player, PlayerPatch.class);
		if (patch == null || !patch.isEpicFightMode() || PETTING == null) return false;

		// Held state and the action tick are reset before the synchronized play.
		patch.resetHolding();
		patch.resetActionTick();
		patch.playAnimationSynchronized(PETTING, 0.0F);
		return true;
	}

	public static void stop(ServerPlayer player) {
		// No idle is forced on a dead player or one still in hurt time, so a hurt or death
		// animation is left alone.
		if (!player.isAlive() || player.hurtTime > 0) return;
		PlayerPatch<?> patch = EpicFightCapabilities.getEntityPatch(player, PlayerPatch.class);
		if (patch != null) patch.playAnimationSynchronized(Animations.BIPED_IDLE, 0.0F);
	}
}
