/*
 * Lets the local player charge a heavy attack. Ctrl with attack, when canStart allows it, cancels
 * the vanilla attack and starts a charge that is reported to the server through
 * HeavyChargePayload: 0 at start, 1 for an activated release and 2 for any other end. Press and
 * release come through the mouse handler, or through the interaction-key handler plus a tick check
 * of the attack key. Ticks end the charge on screens, death, weapon change, exhaustion or entity
 * damage, and after enough ticks they lock movement. A release before activation replays a normal
 * attack.
 */
package net.mcreator.minehuntercraftgn.client;

import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModMobEffects;
import net.mcreator.minehuntercraftgn.network.HeavyChargePayload;
import net.mcreator.minehuntercraftgn.network.IronHornClientCache;
import net.mcreator.minehuntercraftgn.network.StaminaClientCache;
import net.mcreator.minehuntercraftgn.procedures.HeavyChargeAttackSystem;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.InputEvent;
import net.neoforged.neoforge.client.event.MovementInputUpdateEvent;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;
import net.neoforged.neoforge.network.PacketDistributor;

@EventBusSubscriber(modid = "minehuntercraftgn", value = Dist.CLIENT)
public final class HeavyChargeClientInput {
    /**
     * Ticks of charging needed before a release counts as the heavy attack and before movement
     * locks. At the usual 20 ticks per second this is two seconds.
     */
    private static final int CHARGE_ACTIVATION_TICKS = 40;

    private static boolean charging = false;
    /**
     * True when the charge began from the mouse button, so the mouse release ends it. Otherwise
     * the tick handler ends the charge once the attack key is up.
     */
    private static boolean capturedMouse = false;
    /**
     * The main-hand item at start. Switching to any other item cancels the charge.
     */
    private static Item chargedWeapon = null;
    private static int chargeTicks = 0;
    /**
     * Last damage source seen on the local player while charging.
     */
    private static DamageSource lastDamageSource = null;
    /**
     * Counts the attack events produced by replayNormalAttack that the interaction handler must
     * let through instead of treating them as a new charge.
     */
    private static int replayedAttacks = 0;

    private HeavyChargeClientInput() {
    }

    @SubscribeEvent(priority = EventPriority.HIGHEST, receiveCanceled = true)
    public static void onMouseButton(InputEvent.MouseButton.Pre event) {
        Minecraft minecraft = Minecraft.getInstance();
        Player player = minecraft.player;
        if (player == null || !minecraft.options.keyAttack.matchesMouse(event.getButton()))
            return;
        // Action 1 is a GLFW press and action 0 is a release.
        if (event.getAction() == 1) {
            if (!charging && !Screen.hasControlDown())
                return;
            if (!charging && canStart(minecraft, player))
                start(player, true);
            // Cancelling the press keeps vanilla from attacking while charging.
            if (charging) {
                event.setCanceled(true);
            }
        } else if (event.getAction() == 0 && charging && capturedMouse) {
            event.setCanceled(true);
            finish(true);
        }
    }

    @SubscribeEvent(priority = EventPriority.HIGHEST, receiveCanceled = true)
    public static void onInteractionKey(InputEvent.InteractionKeyMappingTriggered event) {
        if (!event.isAttack())
            return;
        // A replayed attack passes straight through and uses up one count.
        if (replayedAttacks > 0) {
            replayedAttacks--;
            return;
        }
        Minecraft minecraft = Minecraft.getInstance();
        Player player = minecraft.player;
        if (player == null)
            return;
        if (!charging && !Screen.hasControlDown())
            return;
        if (!charging && canStart(minecraft, player))
            start(player, false);
        if (charging) {
            event.setSwingHand(false);
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void onClientTick(ClientTickEvent.Post event) {
        if (!charging)
            return;
        Minecraft minecraft = Minecraft.getInstance();
        Player player = minecraft.player;
        if (player == null || minecraft.screen != null || !player.isAlive()
                || player.getMainHandItem().getItem() != chargedWeapon
                || !HeavyChargeAttackSystem.isChargeWeapon(player.getMainHandItem())
                || StaminaClientCache.exhausted()) {
            finish(false);
            return;
        }
        // Damage with an entity source, as synced to the client, interrupts the charge.
        DamageSource damageSource = player.getLastDamageSource();
        // Only a source object different from the one recorded at start or on the last tick, with
        // an entity behind it, interrupts the charge. An old hit therefore has no effect.
        if (damageSource != lastDamageSource && damageSource != null && damageSource.getEntity() != null) {
            finish(false);
            return;
        }
        lastDamageSource = damageSource;
        chargeTicks++;
        // Once the charge is active, sprinting stops and horizontal motion is zeroed. Vertical
        // speed is capped at zero, so the player can fall but not rise.
        if (chargeTicks >= CHARGE_ACTIVATION_TICKS) {
            player.setSprinting(false);
            player.setDeltaMovement(0.0D, Math.min(0.0D, player.getDeltaMovement().y), 0.0D);
        }
        // Charges not started from the mouse get no release event, so letting go of the attack key
        // is detected here.
        if (!capturedMouse && !minecraft.options.keyAttack.isDown())
            finish(true);
    }

    @SubscribeEvent
    public static void onMovementInput(MovementInputUpdateEvent event) {
        // Clearing the input on top of the tick's velocity reset stops the walk and jump keys from
        // acting during the locked phase.
        if (!charging || chargeTicks < CHARGE_ACTIVATION_TICKS || event.getEntity() != Minecraft.getInstance().player)
            return;
        event.getInput().leftImpulse = 0.0F;
        event.getInput().forwardImpulse = 0.0F;
        event.getInput().jumping = false;
        event.getEntity().setSprinting(false);
    }

    @SubscribeEvent
    public static void onDamage(LivingDamageEvent.Post event) {
        Player localPlayer = Minecraft.getInstance().player;
        // Covers damage the client sees directly. Only positive damage from an entity source
        // cancels the charge.
        if (charging && event.getEntity() == localPlayer && event.getNewDamage() > 0.0F
                && event.getSource().getEntity() != null)
            finish(false);
    }

    private static boolean canStart(Minecraft minecraft, Player player) {
        return minecraft.screen == null && player.isAlive() && !player.isSpectator()
                && HeavyChargeAttackSystem.isChargeWeapon(player.getMainHandItem())
                && !StaminaClientCache.exhausted() && !IronHornClientCache.performing()
                && !player.hasEffect(MinehuntercraftgnModMobEffects.PARALYSIS)
                && !player.hasEffect(MinehuntercraftgnModMobEffects.GIADROME_FROZEN);
    }

    private static void start(Player player, boolean mouse) {
        charging = true;
        capturedMouse = mouse;
        chargedWeapon = player.getMainHandItem().getItem();
        chargeTicks = 0;
        // Recording the current source keeps damage taken before the charge from counting as an
        // interruption.
        lastDamageSource = player.getLastDamageSource();
        PacketDistributor.sendToServer(new HeavyChargePayload((byte) 0));
    }

    private static void finish(boolean release) {
        if (!charging)
            return;
        // For example, a release after 25 ticks gives code 2 and a replayed normal attack, while a
        // release after 40 ticks gives code 1 and no replay. An interruption, where release is
        // false, gives code 2 with no replay.
        boolean activatedCharge = release && chargeTicks >= CHARGE_ACTIVATION_TICKS;
        // Skips sending when there is no connection, but still clears the state.
        if (Minecraft.getInstance().getConnection() != null)
            PacketDistributor.sendToServer(new HeavyChargePayload(activatedCharge ? (byte) 1 : (byte) 2));
        charging = false;
        capturedMouse = false;
        chargedWeapon = null;
        chargeTicks = 0;
        if (release && !activatedCharge)
            replayNormalAttack();
    }

    private static void replayNormalAttack() {
        Minecraft minecraft = Minecraft.getInstance();
        replayedAttacks++;
        KeyMapping.click(minecraft.options.keyAttack.getKey());
    }
}
