package net.mcreator.minehuntercraftgn.procedures;

import net.mcreator.minehuntercraftgn.item.JaggiArmorItem;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.ItemTooltipEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

@EventBusSubscriber(modid = "minehuntercraftgn")
public final class JaggiArmorSystem {
    private static final String ATTACK_UNTIL = "MineHunterJaggiAttackUntil";
    private static final String ATTACK_LEVEL = "MineHunterJaggiAttackLevel";
    private static final String BASE_ACTIVE = "MineHunterJaggiBaseAttack";
    /**
     * Each song adds this many ticks, and the remaining time is capped at SONG_MAX_TICKS after the
     * current game time.
     */
    private static final int SONG_STEP_TICKS = 900;
    private static final int SONG_MAX_TICKS = 1800;

    private JaggiArmorSystem() {
    }

    public static int applyAttackSongBoost(ServerPlayer player) {
        if (!ArmorSkillSystem.hasFullJaggiSet(player)) {
            // A return of 0 tells the caller no boost was applied, since valid song levels are 2
            // or 3.
            return 0;
        }

        long now = player.level().getGameTime();
        long existingUntil = player.getPersistentData().getLong(ATTACK_UNTIL);
        int existingLevel = player.getPersistentData().getInt(ATTACK_LEVEL);
        int newLevel;
        long newUntil;

        // An active song stacks one level (up to 3) and extends the duration up to the cap
        if (existingUntil > now && existingLevel >= 2) {
            newLevel = Math.min(3, existingLevel + 1);
            // Example: with now 1000 and existing expiry 1500, this gives min(2800, 2400), so
            // 2400. A later call at now 1100 gives min(2900, 3300), so 2900.
            newUntil = Math.min(now + SONG_MAX_TICKS, existingUntil + SONG_STEP_TICKS);
        } else {
            newLevel = 2;
            newUntil = now + SONG_STEP_TICKS;
        }

        player.getPersistentData().putLong(ATTACK_UNTIL, newUntil);
        player.getPersistentData().putInt(ATTACK_LEVEL, newLevel);
        // The song now supplies the strength, so the base marker is dropped.
        player.getPersistentData().remove(BASE_ACTIVE);
        // The amplifier is level minus one, so level 2 gives Strength II. The duration is at least
        // 1 tick.
        player.addEffect(new MobEffectInstance(MobEffects.DAMAGE_BOOST, (int) Math.max(1, newUntil - now), newLevel - 1));
        return newLevel;
    }

    @SubscribeEvent
    public static void keepSetBonus(PlayerTickEvent.Post event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;

        long now = player.level().getGameTime();
        boolean full = ArmorSkillSystem.hasFullJaggiSet(player);
        long until = player.getPersistentData().getLong(ATTACK_UNTIL);

        if (!full) {
            // Only a flagged, amplifier-0 strength is removed, so stronger strength from other
            // sources survives unequipping.
            if (player.getPersistentData().getBoolean(BASE_ACTIVE)) {
                MobEffectInstance attack = player.getEffect(MobEffects.DAMAGE_BOOST);
                if (attack != null && attack.getAmplifier() == 0) player.removeEffect(MobEffects.DAMAGE_BOOST);
            }
            player.getPersistentData().remove(BASE_ACTIVE);
            return;
        }

        if (until > now) {
            // Clamped to 2..3 in case the stored level is missing or out of range.
            int level = Math.max(2, Math.min(3, player.getPersistentData().getInt(ATTACK_LEVEL)));
            MobEffectInstance current = player.getEffect(MobEffects.DAMAGE_BOOST);
            // The effect is re-added only when it is absent, at the wrong amplifier, or under 40
            // ticks from ending, rather than on every tick.
            if (current == null || current.getAmplifier() != level - 1 || current.getDuration() < 40) {
                player.addEffect(new MobEffectInstance(MobEffects.DAMAGE_BOOST, (int) (until - now), level - 1));
            }
            return;
        }

        // Reaching here means any song has expired, so its stored state is cleared.
        player.getPersistentData().remove(ATTACK_UNTIL);
        player.getPersistentData().remove(ATTACK_LEVEL);

        // Base set bonus: keep a short level-1 strength effect refreshed
        MobEffectInstance current = player.getEffect(MobEffects.DAMAGE_BOOST);
        // Skips refreshing when a higher-amplifier strength is active, so it is not overwritten.
        // The 60-tick duration lets the effect lapse soon after refreshing stops.
        if (current == null || current.getAmplifier() == 0) {
            player.addEffect(new MobEffectInstance(MobEffects.DAMAGE_BOOST, 60, 0, true, true));
            player.getPersistentData().putBoolean(BASE_ACTIVE, true);
        }
    }

    @SubscribeEvent
    public static void tooltip(ItemTooltipEvent event) {
        if (event.getItemStack().getItem() instanceof JaggiArmorItem) {
            event.getToolTip().add(Component.translatable("tooltip.minehuntercraftgn.jaggi_attack"));
        }
    }
}
