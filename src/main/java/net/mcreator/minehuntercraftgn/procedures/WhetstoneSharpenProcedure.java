/*
 * Drives a hold-to-sharpen action on the server: each player tick checks for a whetstone in the
 * offhand, one of the listed weapons in the main hand and a held shift key, either seen by the
 * server or reported through updateClientShiftState. A run starts only if the weapon's sharpness
 * id is not 0. It then counts ticks per player in static maps keyed by UUID and shows a countdown
 * every 20 ticks. At 80 ticks completeSharpening sharpens the weapon, spends one whetstone outside
 * creative and plays an anvil sound, while losing any condition mid-run goes through
 * cancelSharpening, which clears both run maps.
 */
package net.mcreator.minehuntercraftgn.procedures;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.mcreator.minehuntercraftgn.compat.epicfight.CustomEmoteEpicFightAnimations;
import net.mcreator.minehuntercraftgn.item.AzureSerpentbladeItem;
import net.mcreator.minehuntercraftgn.item.BoneKrisItem;
import net.mcreator.minehuntercraftgn.item.ClassicGreatSwordItem;
import net.mcreator.minehuntercraftgn.item.FangedSerpentbladeItem;
import net.mcreator.minehuntercraftgn.item.GreatIronSwordItem;
import net.mcreator.minehuntercraftgn.item.HidraBiteItem;
import net.mcreator.minehuntercraftgn.item.HuntersKnifeItem;
import net.mcreator.minehuntercraftgn.item.IronGunLanceItem;
import net.mcreator.minehuntercraftgn.item.IronHammerItem;
import net.mcreator.minehuntercraftgn.item.IronHornItem;
import net.mcreator.minehuntercraftgn.item.KutkupickItem;
import net.mcreator.minehuntercraftgn.item.PetrifiedBladeItem;
import net.mcreator.minehuntercraftgn.item.PetrifieldSwordItem;
import net.mcreator.minehuntercraftgn.item.SaffronFangBladeItem;
import net.mcreator.minehuntercraftgn.item.SerpentBiteItem;
import net.mcreator.minehuntercraftgn.item.SerpentSnakeBiteItem;
import net.mcreator.minehuntercraftgn.item.TwinDaggerDItem;
import net.mcreator.minehuntercraftgn.item.TwinDaggerLItem;
import net.mcreator.minehuntercraftgn.item.TwinDaggerSharpnessManager;
import net.mcreator.minehuntercraftgn.item.VelocidromeBiteItem;
import net.mcreator.minehuntercraftgn.item.VelocipreyBallonItem;
import net.mcreator.minehuntercraftgn.item.ViperBiteItem;
import net.mcreator.minehuntercraftgn.item.VpreyClawnsItem;
import net.mcreator.minehuntercraftgn.item.VpreyClawnsSharpnessManager;
import net.mcreator.minehuntercraftgn.item.WhetstoneItem;
import net.mcreator.minehuntercraftgn.item.WhiteSerpentbladeItem;
import net.mcreator.minehuntercraftgn.item.YukumoCutterItem;
import net.mcreator.minehuntercraftgn.item.YukumoEdgeItem;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

/**
 * Registered through EventBusSubscriber so the static onPlayerTick handler receives player tick
 * events; all state is static and shared by every player, kept apart only by UUID.
 */
@EventBusSubscriber(modid = "minehuntercraftgn")
public class WhetstoneSharpenProcedure {

    /**
     * Length of a run in ticks, at 20 ticks per second; the countdown divides by 20, so only a
     * multiple of 20 gives whole-second messages.
     */
    private static final int SHARPEN_DURATION_TICKS = 20 * 4; // 4 segundos

    /**
     * Ticks counted in the current run per player; it is set to 1 on the start tick and removed on
     * completion or cancel, so an absent entry means no run.
     */
    private static final Map<UUID, Integer> sharpenProgress = new HashMap<>();
    /**
     * Marks players with an active run; it only ever holds true, because entries are removed
     * rather than set false, and cancelSharpening relies on remove returning non-null to tell
     * whether a run existed.
     */
    private static final Map<UUID, Boolean> isSharpening = new HashMap<>();
    /**
     * Game time until which the client's last shift report counts as held. The client repeats
     * the report every 10 ticks while shift is down, so a lost release still ends after 20 ticks.
     */
    private static final Map<UUID, Long> clientShiftUntil = new HashMap<>();

    /**
     * Runs after each player's own tick and either advances an active run, starts a new one or
     * cancels a run whose conditions no longer hold; it returns at once on the client, so only the
     * server touches the maps.
     */
    @SubscribeEvent
    public static void onPlayerTick(PlayerTickEvent.Post event) {
        Player player = event.getEntity();
        Level level = player.level();

        // SOLO FUNCIONA EN EL LADO DEL SERVIDOR
        if (level.isClientSide()) return;

        // Obtener items
        ItemStack offhand = player.getOffhandItem();
        // Both hands are read fresh every tick, so swapping either item away ends the run on that
        // same tick through the cancel branch.
        ItemStack mainHand = player.getMainHandItem();

        // Verificar si se cumplen las condiciones
        boolean hasWhetstone = offhand.getItem() instanceof WhetstoneItem;
        // Exact set of weapons that can be sharpened; it must match the branches in the start
        // check and in completeSharpening, because a weapon accepted here but absent there would
        // start a run and spend a whetstone without any sharpen call.
        boolean hasWeapon = mainHand.getItem() instanceof HuntersKnifeItem
                || mainHand.getItem() instanceof SerpentBiteItem
                || mainHand.getItem() instanceof AzureSerpentbladeItem
                || mainHand.getItem() instanceof VelocipreyBallonItem
                || mainHand.getItem() instanceof IronGunLanceItem
                || mainHand.getItem() instanceof IronHammerItem
                || mainHand.getItem() instanceof GreatIronSwordItem
                || mainHand.getItem() instanceof IronHornItem
                || mainHand.getItem() instanceof KutkupickItem
                || mainHand.getItem() instanceof TwinDaggerDItem
                || mainHand.getItem() instanceof TwinDaggerLItem
                || mainHand.getItem() instanceof VpreyClawnsItem
                || mainHand.getItem() instanceof SaffronFangBladeItem
                || mainHand.getItem() instanceof WhiteSerpentbladeItem
                || mainHand.getItem() instanceof FangedSerpentbladeItem
                || mainHand.getItem() instanceof PetrifiedBladeItem
                || mainHand.getItem() instanceof PetrifieldSwordItem
                || mainHand.getItem() instanceof BoneKrisItem
                || mainHand.getItem() instanceof VelocidromeBiteItem
                || mainHand.getItem() instanceof YukumoCutterItem
                || mainHand.getItem() instanceof YukumoEdgeItem
                || mainHand.getItem() instanceof SerpentSnakeBiteItem
                || mainHand.getItem() instanceof ViperBiteItem
                || mainHand.getItem() instanceof HidraBiteItem
                || mainHand.getItem() instanceof ClassicGreatSwordItem;

        // Verificar estado actual
        UUID playerId = player.getUUID();
        // Shift counts as held when the server sees it or when a client report is still inside its
        // window; for example a report at game time 100 stores 120, so ticks 100 through 119 pass
        // the check.
        boolean isCurrentlySharpening = isSharpening.getOrDefault(playerId, false);

        // Si está shift, tiene piedra y tiene arma
        if ((player.isShiftKeyDown() || clientShiftUntil.getOrDefault(playerId, 0L) > level.getGameTime()) && hasWhetstone && hasWeapon) {

            // Si ya está afilando, aumentar progreso
            if (isCurrentlySharpening) {
                // Progress climbs from the 1 stored at the start, giving 2, 3 and so on, so a run
                // finishes 79 ticks after the tick that began it.
                int progress = sharpenProgress.getOrDefault(playerId, 0);
                progress++;
                sharpenProgress.put(playerId, progress);

                // Mostrar mensaje cada segundo (20 ticks)
                if (progress % 20 == 0 && progress < SHARPEN_DURATION_TICKS) {
                    // Messages appear at progress 20, 40 and 60, giving (80-20)/20 = 3, then 2,
                    // then 1 seconds left; at 80 the progress < 80 guard suppresses the message
                    // and completion runs instead.
                    int secondsLeft = (SHARPEN_DURATION_TICKS - progress) / 20;

                    String weaponType = "";
                    if (mainHand.getItem() instanceof TwinDaggerDItem || mainHand.getItem() instanceof TwinDaggerLItem) {
                        weaponType = "both daggers";
                    } else {
                        weaponType = "weapon";
                    }

                    // The true argument sends the text to the action bar rather than chat, so each
                    // countdown replaces the one before it.
                    player.displayClientMessage(
                            Component.literal("§eSharpening " + weaponType + "... §6" + secondsLeft + " seconds left"),
                            true
                    );
                }

                // Si completó el tiempo
                if (progress >= SHARPEN_DURATION_TICKS) {
                    // Item types are checked against the sharpness id only at the start, so a run
                    // begun on one listed weapon completes on whatever listed weapon is in hand at
                    // tick 80, without a new sharpness check.
                    completeSharpening(player, mainHand, offhand, level);
                    // Both entries go right after completion, so if shift is still held the next
                    // tick enters the start branch again and re-reads the sharpness id before any
                    // new run.
                    isSharpening.remove(playerId);
                    sharpenProgress.remove(playerId);
                }
            }
            // Si NO está afilando, empezar
            else {
                //  Verificar si ya tiene max sharpness
                boolean isMaxSharpness = false;
                // Id 0 means full sharpness for every weapon type here; any other id lets the run
                // start.
                int currentSharpnessId = 0;

                // The twin daggers and the claws read a level from a manager keyed by player
                // rather than from the held stack, so both dagger items report the same value;
                // every other weapon reads its own stack.
                if (mainHand.getItem() instanceof TwinDaggerDItem) {
                    currentSharpnessId = TwinDaggerSharpnessManager.getSharedLevelId(player);
                    isMaxSharpness = currentSharpnessId == 0;
                } else if (mainHand.getItem() instanceof TwinDaggerLItem) {
                    currentSharpnessId = TwinDaggerSharpnessManager.getSharedLevelId(player);
                    isMaxSharpness = currentSharpnessId == 0;
                } else if (mainHand.getItem() instanceof HuntersKnifeItem) {
                    currentSharpnessId = HuntersKnifeItem.getCurrentSharpnessId(mainHand);
                    isMaxSharpness = currentSharpnessId == 0;
                } else if (mainHand.getItem() instanceof SerpentBiteItem) {
                    currentSharpnessId = SerpentBiteItem.getCurrentSharpnessId(mainHand);
                    isMaxSharpness = currentSharpnessId == 0;
                } else if (mainHand.getItem() instanceof IronHammerItem) {
                    currentSharpnessId = IronHammerItem.getCurrentSharpnessId(mainHand);
                    isMaxSharpness = currentSharpnessId == 0;
                } else if (mainHand.getItem() instanceof GreatIronSwordItem) {
                    currentSharpnessId = GreatIronSwordItem.getCurrentSharpnessId(mainHand);
                    isMaxSharpness = currentSharpnessId == 0;
                } else if (mainHand.getItem() instanceof AzureSerpentbladeItem) {
                    currentSharpnessId = AzureSerpentbladeItem.getCurrentSharpnessId(mainHand);
                    isMaxSharpness = currentSharpnessId == 0;
                } else if (mainHand.getItem() instanceof IronGunLanceItem) {
                    currentSharpnessId = IronGunLanceItem.getCurrentSharpnessId(mainHand);
                    isMaxSharpness = currentSharpnessId == 0;
                } else if (mainHand.getItem() instanceof VelocipreyBallonItem) {
                    currentSharpnessId = VelocipreyBallonItem.getCurrentSharpnessId(mainHand);
                    isMaxSharpness = currentSharpnessId == 0;
                } else if (mainHand.getItem() instanceof IronHornItem) {
                    currentSharpnessId = IronHornItem.getCurrentSharpnessId(mainHand);
                    isMaxSharpness = currentSharpnessId == 0;
                } else if (mainHand.getItem() instanceof KutkupickItem) {
                    currentSharpnessId = KutkupickItem.getCurrentSharpnessId(mainHand);
                    isMaxSharpness = currentSharpnessId == 0;
                } else if (mainHand.getItem() instanceof VpreyClawnsItem) {
                    currentSharpnessId = VpreyClawnsSharpnessManager.getSharedLevelId(player);
                    isMaxSharpness = currentSharpnessId == 0;
                } else if (mainHand.getItem() instanceof SaffronFangBladeItem) {
                    currentSharpnessId = SaffronFangBladeItem.getCurrentSharpnessId(mainHand);
                    isMaxSharpness = currentSharpnessId == 0;
                } else if (mainHand.getItem() instanceof WhiteSerpentbladeItem) {
                    currentSharpnessId = WhiteSerpentbladeItem.getCurrentSharpnessId(mainHand);
                    isMaxSharpness = currentSharpnessId == 0;
                } else if (mainHand.getItem() instanceof FangedSerpentbladeItem) {
                    currentSharpnessId = FangedSerpentbladeItem.getCurrentSharpnessId(mainHand);
                    isMaxSharpness = currentSharpnessId == 0;
                } else if (mainHand.getItem() instanceof PetrifiedBladeItem) {
                    currentSharpnessId = PetrifiedBladeItem.getCurrentSharpnessId(mainHand);
                    isMaxSharpness = currentSharpnessId == 0;
                } else if (mainHand.getItem() instanceof PetrifieldSwordItem) {
                    currentSharpnessId = PetrifieldSwordItem.getCurrentSharpnessId(mainHand);
                    isMaxSharpness = currentSharpnessId == 0;
                } else if (mainHand.getItem() instanceof BoneKrisItem) {
                    currentSharpnessId = BoneKrisItem.getCurrentSharpnessId(mainHand);
                    isMaxSharpness = currentSharpnessId == 0;
                } else if (mainHand.getItem() instanceof VelocidromeBiteItem) {
                    currentSharpnessId = VelocidromeBiteItem.getCurrentSharpnessId(mainHand);
                    isMaxSharpness = currentSharpnessId == 0;
                } else if (mainHand.getItem() instanceof YukumoCutterItem) {
                    currentSharpnessId = YukumoCutterItem.getCurrentSharpnessId(mainHand);
                    isMaxSharpness = currentSharpnessId == 0;
                } else if (mainHand.getItem() instanceof YukumoEdgeItem) {
                    currentSharpnessId = YukumoEdgeItem.getCurrentSharpnessId(mainHand);
                    isMaxSharpness = currentSharpnessId == 0;
                } else if (mainHand.getItem() instanceof SerpentSnakeBiteItem) {
                    currentSharpnessId = SerpentSnakeBiteItem.getCurrentSharpnessId(mainHand);
                    isMaxSharpness = currentSharpnessId == 0;
                } else if (mainHand.getItem() instanceof ViperBiteItem) {
                    currentSharpnessId = ViperBiteItem.getCurrentSharpnessId(mainHand);
                    isMaxSharpness = currentSharpnessId == 0;
                } else if (mainHand.getItem() instanceof ClassicGreatSwordItem) {
                    currentSharpnessId = ClassicGreatSwordItem.getCurrentSharpnessId(mainHand);
                    isMaxSharpness = currentSharpnessId == 0;
                } else if (mainHand.getItem() instanceof HidraBiteItem) {
                    currentSharpnessId = HidraBiteItem.getCurrentSharpnessId(mainHand);
                    isMaxSharpness = currentSharpnessId == 0;
                }
                // A weapon already at full sharpness starts no run and uses no whetstone.
                if (isMaxSharpness) return;

                // The start tick counts as progress 1 and plays the whetstone sound and sharpen
                // animation once; neither repeats during the run.
                isSharpening.put(playerId, true);
                sharpenProgress.put(playerId, 1);
                playWhetstoneSound(level, player);
                // The animation call needs a ServerPlayer; a player of any other type still runs
                // the sharpening, just without the animation.
                if (player instanceof ServerPlayer serverPlayer) CustomEmoteEpicFightAnimations.playSharpen(serverPlayer);

                if (mainHand.getItem() instanceof TwinDaggerDItem || mainHand.getItem() instanceof TwinDaggerLItem) {
                    player.displayClientMessage(
                            Component.literal("§eSharpening both daggers... Hold shift for 4 seconds!"),
                            true
                    );
                } else {
                    player.displayClientMessage(
                            Component.literal("§eSharpening weapon... Hold shift for 4 seconds!"),
                            true
                    );
                }
            }
        }
        // Si suelta el shift y estaba afilando
        else if (isCurrentlySharpening) {
            // Cancelar el afilado
            cancelSharpening(player);
        }
    }

    /**
     * Records a client shift report: a press keeps shift counted as down for 20 game ticks from
     * now, and a release drops the entry, so a run cancels on the next tick unless the server
     * itself sees shift held.
     */
    public static void updateClientShiftState(ServerPlayer player, boolean shiftDown) {
        if (shiftDown) {
            clientShiftUntil.put(player.getUUID(), player.level().getGameTime() + 20);
        } else {
            // With the entry gone, getOrDefault falls back to 0, which is never greater than the
            // game time, so only the server's own shift state counts.
            clientShiftUntil.remove(player.getUUID());
        }
    }

    // MÉTODO PÚBLICO PARA CANCELAR SHARPENING
    public static boolean cancelSharpening(Player player) {
        UUID playerId = player.getUUID();
        // remove returns the old value, which is non-null only while a run was active, so a call
        // with no run sends no message and returns false; clientShiftUntil is left unchanged, so a
        // fresh client report can start a new run on the next tick.
        boolean wasSharpening = isSharpening.remove(playerId) != null;
        sharpenProgress.remove(playerId);

        if (wasSharpening) {
            player.displayClientMessage(
                    Component.literal("§cSharpening cancelled!"),
                    true
            );
        }

        return wasSharpening;
    }

    /**
     * Called only from onPlayerTick once progress reaches 80; it does not clear the run maps,
     * which the caller removes right after it returns.
     */
    private static void completeSharpening(Player player, ItemStack mainHand, ItemStack offhand, Level level) {
        // Afilar el arma
        if (mainHand.getItem() instanceof TwinDaggerDItem) {
            // Both dagger items call the same player-keyed manager instead of touching the stack,
            // matching the both-daggers wording of the messages.
            TwinDaggerSharpnessManager.sharpenShared(player);
        } else if (mainHand.getItem() instanceof TwinDaggerLItem) {
            TwinDaggerSharpnessManager.sharpenShared(player);
        } else if (mainHand.getItem() instanceof HuntersKnifeItem) {
            HuntersKnifeItem.sharpen(mainHand);

        } else if (mainHand.getItem() instanceof SerpentBiteItem) {
            SerpentBiteItem.sharpen(mainHand);
        } else if (mainHand.getItem() instanceof IronHammerItem) {
            IronHammerItem.sharpen(mainHand);
        } else if (mainHand.getItem() instanceof GreatIronSwordItem) {
            GreatIronSwordItem.sharpen(mainHand);
        } else if (mainHand.getItem() instanceof AzureSerpentbladeItem) {
            AzureSerpentbladeItem.sharpen(mainHand);
        } else if (mainHand.getItem() instanceof IronGunLanceItem) {
            IronGunLanceItem.sharpen(mainHand);
        } else if (mainHand.getItem() instanceof VelocipreyBallonItem) {
            VelocipreyBallonItem.sharpen(mainHand);
        } else if (mainHand.getItem() instanceof IronHornItem) {
            IronHornItem.sharpen(mainHand);
        } else if (mainHand.getItem() instanceof KutkupickItem) {
            KutkupickItem.sharpen(mainHand);
        } else if (mainHand.getItem() instanceof VpreyClawnsItem) {
            // The claws likewise sharpen through a player-keyed manager rather than the held
            // stack.
            VpreyClawnsSharpnessManager.sharpenShared(player);
        } else if (mainHand.getItem() instanceof SaffronFangBladeItem) {
            SaffronFangBladeItem.sharpen(mainHand);
        } else if (mainHand.getItem() instanceof WhiteSerpentbladeItem) {
            WhiteSerpentbladeItem.sharpen(mainHand);
        } else if (mainHand.getItem() instanceof FangedSerpentbladeItem) {
            FangedSerpentbladeItem.sharpen(mainHand);
        } else if (mainHand.getItem() instanceof PetrifiedBladeItem) {
            PetrifiedBladeItem.sharpen(mainHand);
        } else if (mainHand.getItem() instanceof PetrifieldSwordItem) {
            PetrifieldSwordItem.sharpen(mainHand);
        } else if (mainHand.getItem() instanceof BoneKrisItem) {
            BoneKrisItem.sharpen(mainHand);
        } else if (mainHand.getItem() instanceof YukumoCutterItem) {
            YukumoCutterItem.sharpen(mainHand);

        } else if (mainHand.getItem() instanceof VelocidromeBiteItem) {
            VelocidromeBiteItem.sharpen(mainHand);
        } else if (mainHand.getItem() instanceof YukumoEdgeItem) {
            YukumoEdgeItem.sharpen(mainHand);
        } else if (mainHand.getItem() instanceof SerpentSnakeBiteItem) {
            SerpentSnakeBiteItem.sharpen(mainHand);
        } else if (mainHand.getItem() instanceof ViperBiteItem) {
            ViperBiteItem.sharpen(mainHand);
        } else if (mainHand.getItem() instanceof ClassicGreatSwordItem) {
            ClassicGreatSwordItem.sharpen(mainHand);
        } else if (mainHand.getItem() instanceof HidraBiteItem) {
            HidraBiteItem.sharpen(mainHand);
        }

        // Consumir piedra de afilar
        if (!player.isCreative()) {
            // Creative players keep the whetstone; otherwise one leaves the offhand stack, and
            // once the stack is empty its item reads as air, so the next tick's whetstone check
            // fails.
            offhand.shrink(1);
        }

        // Sonido de completado
        playCompleteSound(level, player);

        // Mensaje final
        if (mainHand.getItem() instanceof TwinDaggerDItem || mainHand.getItem() instanceof TwinDaggerLItem) {
            player.displayClientMessage(
                    Component.literal("§a✓ Both daggers sharpened! §6Damage restored!"),
                    true
            );
        } else {
            // Shown on the action bar, where it replaces the last countdown message.
            player.displayClientMessage(
                    Component.literal("§a✓ Weapon sharpened! §6Damage restored!"),
                    true
            );
        }
    }

    private static void playWhetstoneSound(Level level, Player player) {
        // The custom sound is looked up in the registry by id on every call, and it plays only
        // when that lookup yields non-null.
        ResourceLocation soundLocation = ResourceLocation.parse("minehuntercraftgn:whetstone");
        SoundEvent soundEvent = BuiltInRegistries.SOUND_EVENT.get(soundLocation);
        if (soundEvent != null) {
            // A null first argument excludes no player, so everyone nearby hears the sound,
            // including the sharpening player.
            level.playSound(
                    null,
                    player.getX(),
                    player.getY(),
                    player.getZ(),
                    soundEvent,
                    SoundSource.PLAYERS,
                    1.55F,
                    1.0F
            );
        }
    }

    private static void playCompleteSound(Level level, Player player) {
        // The vanilla anvil sound plays at normal volume and pitch at the player's position, heard
        // by all nearby players like the start sound.
        level.playSound(
                null,
                player.getX(),
                player.getY(),
                player.getZ(),
                SoundEvents.ANVIL_USE,
                SoundSource.PLAYERS,
                1.0F,
                1.0F
        );
    }
}
