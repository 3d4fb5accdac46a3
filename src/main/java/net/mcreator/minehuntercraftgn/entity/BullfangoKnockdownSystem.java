/*
 * Runs a player knockdown on the server. beginGroundSlide interrupts the player, arms a movement
 * lock and a pending knockdown animation, and stores a horizontal slide direction with a landing
 * wait. Each player tick counts the lock down while zeroing movement input, retries the animation
 * until it starts, waits for the player to land, then pushes them along a slowing slide with
 * particles. A post-damage handler re-flags the animation when KnockdownPlaybackRules calls for
 * recovery. All state sits in the player's persistent NBT, and clear() removes only the slide
 * keys, so the lock runs out by itself.
 */
package net.mcreator.minehuntercraftgn.entity;

import net.mcreator.minehuntercraftgn.compat.epicfight.CustomEmoteEpicFightAnimations;
import net.mcreator.minehuntercraftgn.network.KnockdownControlPayload;
import net.mcreator.minehuntercraftgn.procedures.PlayerActionInterruption;
import net.mcreator.minehuntercraftgn.procedures.PlayerStunProcedure;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;
import net.neoforged.neoforge.network.PacketDistributor;

@EventBusSubscriber(modid = "minehuntercraftgn")
public final class BullfangoKnockdownSystem {
    /**
     * Keys in the player's persistent data. A missing key reads as 0 or false, so removing a key
     * resets that value.
     */
    private static final String WAIT_TICKS = "MineHunterBullfangoSlideWait";
    private static final String SLIDE_TICKS = "MineHunterBullfangoSlideTicks";
    private static final String DIRECTION_X = "MineHunterBullfangoSlideX";
    private static final String DIRECTION_Z = "MineHunterBullfangoSlideZ";
    private static final String CONTROL_LOCK_TICKS = "MineHunterKnockdownControlLockTicks";
    private static final String KNOCKDOWN_ANIMATION_PENDING = "MineHunterKnockdownAnimationPending";
    /**
     * Ticks allowed for the player to land after the hit. If they are still airborne when it runs
     * out, the slide is dropped.
     */
    private static final int LANDING_WAIT_TICKS = 30;
    /**
     * Length of the slide, and also the divisor for the speed decay in onPlayerTick.
     */
    private static final int TOTAL_SLIDE_TICKS = 16;

    private BullfangoKnockdownSystem() {
    }

    public static void beginGroundSlide(ServerPlayer player, Vec3 direction) {
        CompoundTag data = player.getPersistentData();
        PlayerActionInterruption.heavyHit(player);
        player.stopUsingItem();
        player.setSprinting(false);
        // The lock is armed only when none is running, so hits during a knockdown neither extend
        // the 53 ticks nor send the payload again.
        if (data.getInt(CONTROL_LOCK_TICKS) <= 0) {
            data.putBoolean(KNOCKDOWN_ANIMATION_PENDING, true);
            data.putInt(CONTROL_LOCK_TICKS, 53);
            PacketDistributor.sendToPlayer(player, new KnockdownControlPayload(53));
        }

        // The vertical part is dropped. A hit whose horizontal part is near zero, such as one from
        // straight above, gives no slide, but the lock above still applies.
        Vec3 horizontal = direction.multiply(1.0, 0.0, 1.0);
        if (horizontal.lengthSqr() < 0.001) {
            return;
        }

        horizontal = horizontal.normalize();
        data.putDouble(DIRECTION_X, horizontal.x);
        data.putDouble(DIRECTION_Z, horizontal.z);
        data.putInt(WAIT_TICKS, LANDING_WAIT_TICKS);
        // Removing the old slide count makes a new hit start again from the landing wait instead
        // of carrying on an earlier slide.
        data.remove(SLIDE_TICKS);
    }

    @SubscribeEvent
    public static void onDamageDuringKnockdown(LivingDamageEvent.Post event) {
        // Only living server players who took positive damage are considered.
        if (!(event.getEntity() instanceof ServerPlayer player) || event.getNewDamage() <= 0.0F || !player.isAlive() || player.isDeadOrDying()) {
            return;
        }
        // This only sets the flag; playback itself is tried in onPlayerTick.
        if (KnockdownPlaybackRules.shouldRecover(player.getPersistentData().getInt(CONTROL_LOCK_TICKS),
                CustomEmoteEpicFightAnimations.isKnockdownPlaying(player), PlayerStunProcedure.isParalyzed(player))) {
            player.getPersistentData().putBoolean(KNOCKDOWN_ANIMATION_PENDING, true);
        }
    }

    @SubscribeEvent
    public static void onPlayerTick(PlayerTickEvent.Post event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) {
            return;
        }

        CompoundTag data = player.getPersistentData();
        // Read before the countdown below, so the animation check on this tick sees the value from
        // before the decrement.
        int controlLockTicks = data.getInt(CONTROL_LOCK_TICKS);
        // Death or spectator mode clears every knockdown key, including the lock and the pending
        // flag.
        if (!player.isAlive() || player.isDeadOrDying() || player.isSpectator()) {
            data.remove(CONTROL_LOCK_TICKS);
            data.remove(KNOCKDOWN_ANIMATION_PENDING);
            clear(player);
            return;
        }

        boolean paralyzed = PlayerStunProcedure.isParalyzed(player);
        boolean recover = KnockdownPlaybackRules.shouldRecover(controlLockTicks,
                CustomEmoteEpicFightAnimations.isKnockdownPlaying(player), paralyzed);
        if (data.getBoolean(KNOCKDOWN_ANIMATION_PENDING) || recover) {
            data.remove(KNOCKDOWN_ANIMATION_PENDING);
            // Playback is tried only while not paralyzed and while the lock is still running. If
            // playKnockdown returns false, the flag is set again so it retries next tick. If the
            // player is paralyzed or the lock has ended, the flag is simply dropped.
            if (!paralyzed && controlLockTicks > 0 && !CustomEmoteEpicFightAnimations.playKnockdown(player)) {
                data.putBoolean(KNOCKDOWN_ANIMATION_PENDING, true);
            }
        }

        // Block movement input while the knockdown lock is active
        if (controlLockTicks > 0) {
            player.xxa = 0.0F;
            player.zza = 0.0F;
            // On the last lock tick the key is removed rather than stored as 0.
            if (controlLockTicks <= 1) {
                data.remove(CONTROL_LOCK_TICKS);
            } else {
                data.putInt(CONTROL_LOCK_TICKS, controlLockTicks - 1);
            }
        }

        int waitTicks = data.getInt(WAIT_TICKS);
        if (waitTicks > 0) {
            // Landing means being on the ground and not rising. The slide count is set in this
            // same tick, so the slide code below already runs with the full 16.
            if (player.onGround() && player.getDeltaMovement().y <= 0.01) {
                data.remove(WAIT_TICKS);
                data.putInt(SLIDE_TICKS, TOTAL_SLIDE_TICKS);
                spawnLandingDust(player);
            } else if (waitTicks <= 1) {
                clear(player);
                return;
            } else {
                data.putInt(WAIT_TICKS, waitTicks - 1);
            }
        }

        int slideTicks = data.getInt(SLIDE_TICKS);
        if (slideTicks <= 0) {
            return;
        }

        // Riding, or running into a wall, ends the slide early.
        if (!player.isAlive() || player.isSpectator() || player.isPassenger() || player.horizontalCollision) {
            clear(player);
            return;
        }

        Vec3 direction = new Vec3(data.getDouble(DIRECTION_X), 0.0, data.getDouble(DIRECTION_Z));
        if (direction.lengthSqr() < 0.001) {
            clear(player);
            return;
        }

        // Speed falls off in a straight line: at 16 ticks progress is 1 and speed 0.88; at 8 it is
        // 0.2 + 0.34 = 0.54; at 1 it is 0.2425. Vertical velocity is kept, so gravity still
        // applies.
        double progress = slideTicks / (double) TOTAL_SLIDE_TICKS;
        double speed = 0.20 + 0.68 * progress;
        Vec3 movement = player.getDeltaMovement();
        player.setDeltaMovement(direction.x * speed, movement.y, direction.z * speed);
        // Marks the player so the server sends this new velocity to the client.
        player.hurtMarked = true;
        // Particles appear on even counts only (16, 14, …, 2), which gives eight bursts per full
        // slide.
        if ((slideTicks & 1) == 0) {
            spawnSkidParticles(player);
        }
        if (slideTicks <= 1) {
            clear(player);
        } else {
            data.putInt(SLIDE_TICKS, slideTicks - 1);
        }
    }

    private static void spawnSkidParticles(ServerPlayer player) {
        ServerLevel level = player.serverLevel();
        // Samples the block 0.15 below the feet. Air gives a few cloud puffs instead of block
        // particles.
        BlockState ground = level.getBlockState(BlockPos.containing(player.getX(), player.getY() - 0.15, player.getZ()));
        if (!ground.isAir()) {
            level.sendParticles(new BlockParticleOption(ParticleTypes.BLOCK, ground),
                    player.getX(), player.getY() + 0.08, player.getZ(), 4, 0.28, 0.04, 0.28, 0.06);
        } else {
            level.sendParticles(ParticleTypes.CLOUD, player.getX(), player.getY() + 0.08, player.getZ(), 2, 0.2, 0.02, 0.2, 0.02);
        }
    }

    /**
     * Landing burst: block particles only if the ground below is not air, plus cloud particles in
     * either case.
     */
    private static void spawnLandingDust(ServerPlayer player) {
        ServerLevel level = player.serverLevel();
        BlockState ground = level.getBlockState(BlockPos.containing(player.getX(), player.getY() - 0.15, player.getZ()));
        if (!ground.isAir()) {
            level.sendParticles(new BlockParticleOption(ParticleTypes.BLOCK, ground),
                    player.getX(), player.getY() + 0.08, player.getZ(), 9, 0.32, 0.05, 0.32, 0.035);
        }
        level.sendParticles(ParticleTypes.CLOUD, player.getX(), player.getY() + 0.12, player.getZ(),
                3, 0.20, 0.035, 0.20, 0.015);
    }

    /**
     * Removes only the slide keys. The control lock and the pending-animation flag survive.
     */
    private static void clear(ServerPlayer player) {
        CompoundTag data = player.getPersistentData();
        data.remove(WAIT_TICKS);
        data.remove(SLIDE_TICKS);
        data.remove(DIRECTION_X);
        data.remove(DIRECTION_Z);
    }
}
