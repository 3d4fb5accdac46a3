package net.mcreator.minehuntercraftgn.entity;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;

import net.mcreator.minehuntercraftgn.item.ClassicGreatSwordItem;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/// Centralised weapon-class hierarchy for Drome's custom multipart hitboxes.
///
/// A single swing can hit several parts. The first valid part hit by a player within a two-tick
/// window is credited in full. Additional parts in that same window are secondary contacts, so
/// they receive only weapon-class and location based damage instead of the full amount again.
public final class DromeMultipartDamage {
    /**
     * Hits at ticks t, t+1 and t+2 share one swing. A hit at t+3 is primary again.
     */
    private static final long SAME_SWING_TICKS = 2L;
    /**
     * Keyed weakly by mob, so a mob's entry can go once the mob is no longer referenced elsewhere.
     * The inner map is keyed by attacker UUID.
     */
    private static final Map<LivingEntity, Map<UUID, HitSequence>> ACTIVE_HITS = new WeakHashMap<>();

    private DromeMultipartDamage() {
    }

    /// Plays the head-hit sound on the server when a player causes the damage.
    public static void playHeadHit(LivingEntity mob, DamageSource source) {
        if (source.getEntity() instanceof Player && !mob.level().isClientSide)
            mob.level().playSound(null, mob.getX(), mob.getEyeY(), mob.getZ(), SoundEvents.ARROW_HIT_PLAYER, SoundSource.PLAYERS, 1.6F, 0.85F);
    }

    /**
     * Non-player and indirect hits, such as projectiles, take full damage with break damage equal
     * to the base and count as primary.
     */
    public static Result resolve(LivingEntity mob, DamageSource source, float base, String part) {
        if (!(source.getEntity() instanceof Player player) || source.getDirectEntity() != player)
            return new Result(base, base, true);
        long now = mob.level().getGameTime();
        Map<UUID, HitSequence> byAttacker = ACTIVE_HITS.computeIfAbsent(mob, unused -> new HashMap<>());
        HitSequence sequence = byAttacker.get(player.getUUID());
        // The window runs from the primary hit's tick. Line 309 keeps that tick, so a chain of
        // secondary hits never extends the window.
        boolean primary = sequence == null || now - sequence.tick > SAME_SWING_TICKS;
        int secondaryCount = primary ? 0 : sequence.secondaryCount + 1;
        byAttacker.put(player.getUUID(), new HitSequence(primary ? now : sequence.tick, secondaryCount));

        WeaponClass weapon = weaponClass(player.getMainHandItem());
        float breakBase = base * breakMultiplier(weapon);
        if (primary)
            return new Result(base, breakBase, true);

        // Secondary hits are capped at 5 points and lose 0.35 for each further part (at most two),
        // but never drop below 1 point or the original damage, whichever is lower.
        float damage = Math.min(base, Math.min(5.0F, base * secondaryMultiplier(weapon, part)));
        // For example, a great sword hit on the tail with base 20 gives min(20, 5, 8) = 5. The
        // second secondary hit gives 4.65, and the fourth and later give 4.3. With base 0.5 the
        // floor is 0.5.
        damage = Math.max(Math.min(base, 1.0F), damage - Math.min(secondaryCount - 1, 2) * 0.35F);
        return new Result(damage, breakBase * 0.30F, false);
    }

    private static float secondaryMultiplier(WeaponClass weapon, String part) {
        boolean head = "head".equals(part);
        boolean tail = part != null && part.startsWith("tail");
        return switch (weapon) {
            case SWORD_AND_SHIELD -> 0.34F;
            case GREAT_SWORD -> tail ? 0.40F : 0.35F;
            case HAMMER, HUNTING_HORN -> head ? 0.40F : 0.32F;
            case DUAL_BLADES -> tail ? 0.35F : 0.30F;
            case GUNLANCE -> 0.38F;
        };
    }

    private static float breakMultiplier(WeaponClass weapon) {
        return switch (weapon) {
            case SWORD_AND_SHIELD -> 1.0F;
            case GREAT_SWORD -> 1.35F;
            case HAMMER -> 1.85F;
            case DUAL_BLADES -> 0.8F;
            case HUNTING_HORN -> 1.65F;
            case GUNLANCE -> 1.25F;
        };
    }

    /**
     * The first matching substring wins, so an id containing both "great" and "hammer" is a
     * HAMMER. An empty or unmatched id falls back to SWORD_AND_SHIELD.
     */
    private static WeaponClass weaponClass(ItemStack stack) {
        if (stack.getItem() instanceof ClassicGreatSwordItem)
            return WeaponClass.GREAT_SWORD;
        ResourceLocation key = BuiltInRegistries.ITEM.getKey(stack.getItem());
        String id = key == null ? "" : key.getPath();
        if (id.contains("gun_lance") || id.contains("gunlance"))
            return WeaponClass.GUNLANCE;
        if (id.contains("horn") || id.contains("ballon"))
            return WeaponClass.HUNTING_HORN;
        if (id.contains("hammer") || id.contains("kutkupick"))
            return WeaponClass.HAMMER;
        if (id.contains("twin") || id.contains("dagger") || id.contains("clawn"))
            return WeaponClass.DUAL_BLADES;
        if (id.contains("great") || id.contains("serpentblade") || id.contains("petrified_blade") || id.contains("saffron_fang_blade"))
            return WeaponClass.GREAT_SWORD;
        return WeaponClass.SWORD_AND_SHIELD;
    }

    public record Result(float healthDamage, float breakDamage, boolean primary) {
    }

    private record HitSequence(long tick, int secondaryCount) {
    }

    private enum WeaponClass {
        SWORD_AND_SHIELD, GREAT_SWORD, HAMMER, DUAL_BLADES, HUNTING_HORN, GUNLANCE
    }
}
