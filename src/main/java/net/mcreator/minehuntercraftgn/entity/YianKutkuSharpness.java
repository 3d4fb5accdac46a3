/*
 * Halves a player's damage to the Yian Kutku when the main-hand item reports a red or orange
 * sharpness texture, and plays ricochet feedback on such a hit. multiplier picks the factor by
 * reading the texture name through reflection. adjustedDamage only scales the amount, while
 * applyRicochet scales it and also adds particles, a sound, slowness, a hurt animation, an item
 * cooldown and a message. isRicochetCooldown then reports whether that cooldown is still running.
 */
package net.mcreator.minehuntercraftgn.entity;

import java.lang.reflect.Method;
import java.util.Locale;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundHurtAnimationPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public final class YianKutkuSharpness {
    private static final int RICOCHET_COOLDOWN_TICKS = 40;
    private static final float DULL_DAMAGE_MULTIPLIER = 0.50F;

    private YianKutkuSharpness() {
    }

    public static float adjustedDamage(DamageSource source, float amount) {
        float multiplier = multiplier(source);
        // The 0.1 floor keeps a dulled hit above zero: 0.15 halved is 0.075, which is raised to
        // 0.1.
        return multiplier == 1.0F ? amount : Math.max(0.1F, amount * multiplier);
    }

    public static float applyRicochet(YiankutkuEntity target, DamageSource source, float amount) {
        float multiplier = multiplier(source);
        // On the client the amount comes back unscaled and no feedback runs.
        if (multiplier == 1.0F || target.level().isClientSide) {
            return amount;
        }
        // multiplier returns something other than 1 only when source.getEntity() is a Player, so
        // this cast matches what was already checked.
        Player player = (Player) source.getEntity();
        if (target.level() instanceof ServerLevel level) {
            level.sendParticles(ParticleTypes.CRIT, target.getX(), target.getY() + target.getBbHeight() * 0.58D,
                    target.getZ(), 7, 0.75D, 0.45D, 0.75D, 0.08D);
            level.playSound(null, target.getX(), target.getY() + target.getBbHeight() * 0.58D,
                    target.getZ(), SoundEvents.SHIELD_BLOCK, SoundSource.PLAYERS, 1.15F, 1.0F);
        }
        // Applies slowness at amplifier 3 for 40 ticks, not ambient, with particles hidden and the
        // icon shown.
        player.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, RICOCHET_COOLDOWN_TICKS, 3, false, false, true));
        if (player instanceof ServerPlayer serverPlayer) {
            serverPlayer.connection.send(new ClientboundHurtAnimationPacket(serverPlayer));
        }
        // isRicochetCooldown reads this item cooldown later, and it lasts exactly as long as the
        // slowness.
        player.getCooldowns().addCooldown(player.getMainHandItem().getItem(), RICOCHET_COOLDOWN_TICKS);
        player.displayClientMessage(Component.translatable("message.minehuntercraftgn.weapon_bounced"), true);
        return Math.max(0.1F, amount * multiplier);
    }

    /**
     * This reads the direct entity, while multiplier reads the causing entity, so a hit dealt
     * through a projectile never reports a cooldown here.
     */
    public static boolean isRicochetCooldown(DamageSource source) {
        return source.getDirectEntity() instanceof Player player
                && player.getCooldowns().isOnCooldown(player.getMainHandItem().getItem());
    }

    private static float multiplier(DamageSource source) {
        if (!(source.getEntity() instanceof Player player)) {
            return 1.0F;
        }
        String texture = sharpnessTexture(player.getMainHandItem());
        // These are plain substring checks on the lowercased name, so any texture name that
        // contains "red" counts as dull.
        if (texture.contains("red")) {
            return DULL_DAMAGE_MULTIPLIER;
        }
        if (texture.contains("orag") || texture.contains("orange")) {
            return DULL_DAMAGE_MULTIPLIER;
        }
        return 1.0F;
    }

    private static String sharpnessTexture(ItemStack stack) {
        if (stack.isEmpty()) {
            return "";
        }
        try {
            // getMethod finds only public methods. An item class without
            // getCurrentTexture(ItemStack) throws NoSuchMethodException, which the catch turns
            // into an empty name, so the multiplier stays 1.
            Method method = stack.getItem().getClass().getMethod("getCurrentTexture", ItemStack.class);
            Object value = method.invoke(null, stack);
            return value instanceof String text ? text.toLowerCase(Locale.ROOT) : "";
        } catch (ReflectiveOperationException ignored) {
            return "";
        }
    }
}
