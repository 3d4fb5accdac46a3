/*
 * Registers the mod's emote and knockdown animations with Epic Fight on the mod bus, stores their
 * accessors in static fields, and offers server-side helpers that play them on a player. The play
 * helpers resolve the player's PlayerPatch through playEmote. playEmote resets holding state, hurt
 * entities and the action tick before starting a synchronized play. The accessors stay null until
 * the registry event runs, and in that case playEmote does nothing. playKnockdown additionally
 * refuses dead or dying players and does not restart a fall that is already running.
 */
package net.mcreator.minehuntercraftgn.compat.epicfight;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;

import yesman.epicfight.api.animation.AnimationManager;
import yesman.epicfight.api.animation.property.AnimationProperty;
import yesman.epicfight.api.animation.types.EmoteAnimation;
import yesman.epicfight.api.animation.types.KnockdownAnimation;
import yesman.epicfight.api.animation.types.StaticAnimation;
import yesman.epicfight.api.utils.TimePairList;
import yesman.epicfight.gameasset.Armatures;
import yesman.epicfight.world.capabilities.EpicFightCapabilities;
import yesman.epicfight.world.capabilities.entitypatch.player.PlayerPatch;

@EventBusSubscriber(modid = "minehuntercraftgn", bus = EventBusSubscriber.Bus.MOD)
public final class CustomEmoteEpicFightAnimations {

    /**
     * Assigned only inside registerAnimations, so it is null until that event fires, like the
     * other accessor fields.
     */
    public static AnimationManager.AnimationAccessor<EmoteAnimation> AMOLAR_ARMA;
    public static AnimationManager.AnimationAccessor<EmoteAnimation> DANCE;
    public static AnimationManager.AnimationAccessor<KnockdownAnimation> CAINDO_CHAO;
    public static AnimationManager.AnimationAccessor<EmoteAnimation> USA_ITEM;
    public static AnimationManager.AnimationAccessor<EmoteAnimation> REBATIDA;
    public static AnimationManager.AnimationAccessor<EmoteAnimation> EXTRAIR_ITEM;
    public static AnimationManager.AnimationAccessor<KnockdownAnimation> PARALIZADO;

    /**
     * Passed to the single newBuilder call, so every emote path below is registered under it.
     */
    private static final String ANIMATION_NAMESPACE = "minehuntercraftgn_emotes";

    private CustomEmoteEpicFightAnimations() {
    }

    @SubscribeEvent
    public static void registerAnimations(AnimationManager.AnimationRegistryEvent event) {
        // Each nextAccessor call pairs a path with a factory, and every factory here passes the
        // same 0.15F first argument.
        event.newBuilder(ANIMATION_NAMESPACE, builder -> {
            AMOLAR_ARMA = builder.nextAccessor(
                    "biped/emote/amolar_arma",
                    accessor -> new EmoteAnimation(0.15F, accessor, Armatures.BIPED)
            );
            DANCE = builder.nextAccessor(
                    "biped/emote/dance",
                    accessor -> new EmoteAnimation(0.15F, accessor, Armatures.BIPED)
            );
            // Built through knockdownAnimation rather than the plain constructor that PARALIZADO
            // uses, so its movement properties differ.
            CAINDO_CHAO = builder.nextAccessor(
                    "biped/emote/caindo_chao",
                    CustomEmoteEpicFightAnimations::knockdownAnimation
            );
            USA_ITEM = builder.nextAccessor(
                    "biped/emote/usa_item",
                    accessor -> new EmoteAnimation(0.15F, accessor, Armatures.BIPED)
            );
            REBATIDA = builder.nextAccessor(
                    "biped/emote/rebatida",
                    accessor -> new EmoteAnimation(0.15F, accessor, Armatures.BIPED)
            );
            EXTRAIR_ITEM = builder.nextAccessor(
                    "biped/emote/extrair_item",
                    accessor -> new EmoteAnimation(0.15F, accessor, Armatures.BIPED)
            );
            PARALIZADO = builder.nextAccessor(
                    "biped/emote/paralizado",
                    accessor -> new KnockdownAnimation(0.15F, accessor, Armatures.BIPED)
            );
        });
    }
    public static void playSharpen(ServerPlayer player) {
        playEmote(player, AMOLAR_ARMA);
    }

    /**
     * Disables the knockdown's movement handling: no movement stop, no delta removal, no movement
     * on link or vertically. It also sets a MOVE_TIME window from 0 to 0, so the player's existing
     * motion is left alone while the fall plays.
     */
    private static KnockdownAnimation knockdownAnimation(AnimationManager.AnimationAccessor<KnockdownAnimation> accessor) {
        KnockdownAnimation animation = new KnockdownAnimation(0.15F, accessor, Armatures.BIPED);
        animation.addProperty(AnimationProperty.ActionAnimationProperty.STOP_MOVEMENT, false);
        animation.addProperty(AnimationProperty.ActionAnimationProperty.REMOVE_DELTA_MOVEMENT, false);
        animation.addProperty(AnimationProperty.ActionAnimationProperty.MOVE_ON_LINK, false);
        animation.addProperty(AnimationProperty.ActionAnimationProperty.MOVE_VERTICAL, false);
        animation.addProperty(
                AnimationProperty.ActionAnimationProperty.MOVE_TIME,
                TimePairList.create(new float[]{0.0F, 0.0F})
        );
        return animation;
    }

    /**
     * Returns true only when the patch, its server animator and the registered accessor all exist
     * and that animator is currently running CAINDO_CHAO. If any piece is missing, it returns
     * false.
     */
    public static boolean isKnockdownPlaying(ServerPlayer player) {
        PlayerPatch<?> playerPatch = EpicFightCapabilities.getEntityPatch(player, PlayerPatch.class);
        return playerPatch != null
                && playerPatch.getServerAnimator() != null
                && CAINDO_CHAO != null
                && playerPatch.getServerAnimator().isPlaying(CAINDO_CHAO);
    }

    /**
     * Returns true when the fall is playing or has just been started. Returns false when the
     * player is null, dead or dying, when the animation is not registered, or when there is no
     * server animator.
     */
    public static boolean playKnockdown(ServerPlayer player) {
        if (player == null || !player.isAlive() || player.isDeadOrDying() || CAINDO_CHAO == null) {
            return false;
        }

        PlayerPatch<?> playerPatch = EpicFightCapabilities.getEntityPatch(player, PlayerPatch.class);
        if (playerPatch == null || playerPatch.getServerAnimator() == null) {
            return false;
        }

        // This guard stops repeated calls from restarting the fall from its first frame.
        if (!isKnockdownPlaying(player)) {
            playEmote(player, CAINDO_CHAO);
        }
        return true;
    }

    public static void playUseItem(ServerPlayer player) {
        playEmote(player, USA_ITEM);
    }

    public static void playWeaponBounce(ServerPlayer player) {
        playEmote(player, REBATIDA);
    }

    public static void playCarving(ServerPlayer player) {
        playEmote(player, EXTRAIR_ITEM);
    }

    public static void playParalyzed(ServerPlayer player) {
        playEmote(player, PARALIZADO);
    }

    /**
     * Players without an Epic Fight patch, and calls made before registration, are silently
     * ignored.
     */
    private static void playEmote(ServerPlayer player, AnimationManager.AnimationAccessor<? extends StaticAnimation> animation) {
        PlayerPatch<?> playerPatch = EpicFightCapabilities.getEntityPatch(player, PlayerPatch.class);
        if (playerPatch == null || animation == null) {
            return;
        }
        // Held state, the hurt-entity list and the action tick are cleared first, so the emote
        // does not carry over the previous action's state into the synchronized play.
        playerPatch.resetHolding();
        playerPatch.removeHurtEntities();
        playerPatch.resetActionTick();
        playerPatch.playAnimationSynchronized(animation, 0.0F);
    }
}
