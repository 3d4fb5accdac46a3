/*
 * Plays a looping boss theme while the client battle state reports a fight against a known boss,
 * and stops it when the fight ends or the theme changes. Each local player tick maps the boss id
 * to a theme name, silences vanilla music, and starts a new sound only when the wanted theme
 * differs from the one playing or the old sound is no longer active. The current sound instance
 * also checks the battle state on its own ticks and stops itself. The static fields hold the one
 * sound this manager owns.
 */
package net.mcreator.minehuntercraftgn.client;

import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModSounds;
import net.mcreator.minehuntercraftgn.network.BattleStateClientCache;
import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.AbstractTickableSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

@EventBusSubscriber(modid = "minehuntercraftgn", value = Dist.CLIENT)
public final class BossBattleMusicManager {
    /**
     * The sound started by this manager, or null when none is playing.
     */
    private static BattleMusicInstance current;
    /**
     * Theme of current; empty string means no theme.
     */
    private static String currentTheme = "";

    private BossBattleMusicManager() {}

    @SubscribeEvent
    public static void onPlayerTick(PlayerTickEvent.Post event) {
        Minecraft minecraft = Minecraft.getInstance();
        if (!event.getEntity().level().isClientSide() || event.getEntity() != minecraft.player) return;

        String wantedTheme = themeFor(BattleStateClientCache.bossId());
        // An unknown boss maps to an empty theme, so it gets no music and any playing theme is
        // stopped.
        if (!BattleStateClientCache.active() || wantedTheme.isEmpty()) {
            stopCurrent(minecraft);
            return;
        }

        // Vanilla music is stopped every tick during a fight so it never overlaps the boss theme.
        minecraft.getMusicManager().stopPlaying();
        // Keeps the running sound when the theme is unchanged and the sound manager still reports
        // it active.
        if (current != null && wantedTheme.equals(currentTheme) && minecraft.getSoundManager().isActive(current))
            return;

        stopCurrent(minecraft);
        // Any theme not matched here, which is only "dromes" from themeFor, uses the drome track.
        SoundEvent sound = switch (wantedTheme) {
            case "desert" -> MinehuntercraftgnModSounds.DESERTSOUND.get();
            case "kutku" -> MinehuntercraftgnModSounds.KUTKUSOUND.get();
            default -> MinehuntercraftgnModSounds.DROMESSOUND.get();
        };
        currentTheme = wantedTheme;
        current = new BattleMusicInstance(sound, wantedTheme);
        minecraft.getSoundManager().play(current);
    }

    /**
     * Groups boss ids into themes: the three dromes share one, gendrome uses the desert track,
     * yian_kutku its own; anything else gives "" (no music).
     */
    private static String themeFor(String bossId) {
        return switch (bossId) {
            case "velocidrome", "giadrome", "iodrome" -> "dromes";
            case "gendrome" -> "desert";
            case "yian_kutku" -> "kutku";
            default -> "";
        };
    }

    /**
     * Stops and forgets the owned sound; safe to call when none is playing, since it then only
     * resets the fields.
     */
    private static void stopCurrent(Minecraft minecraft) {
        if (current != null) {
            current.finish();
            minecraft.getSoundManager().stop(current);
        }
        current = null;
        currentTheme = "";
    }

    /**
     * Looping music that plays at full volume with no distance falloff, because it is relative to
     * the listener and uses no attenuation.
     */
    private static final class BattleMusicInstance extends AbstractTickableSoundInstance {
        private final String theme;

        private BattleMusicInstance(SoundEvent sound, String theme) {
            super(sound, SoundSource.MUSIC, RandomSource.create());
            this.theme = theme;
            this.looping = true;
            this.delay = 0;
            this.relative = true;
            this.attenuation = SoundInstance.Attenuation.NONE;
            this.volume = 1.0F;
            this.pitch = 1.0F;
        }

        @Override
        public void tick() {
            // Stops itself once the battle ends or the boss changes to one with another theme,
            // even before the manager's next player tick.
            if (!BattleStateClientCache.active() || !theme.equals(BossBattleMusicManager.themeFor(BattleStateClientCache.bossId())))
                stop();
        }

        /**
         * Gives the outer class access to the protected stop.
         */
        private void finish() {
            stop();
        }
    }
}
