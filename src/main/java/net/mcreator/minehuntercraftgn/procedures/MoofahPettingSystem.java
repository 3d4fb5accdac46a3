/*
 * Times a hold-to-pet on a MoofahEntity per player: each accept in a new game tick adds one
 * progress, and the 40th finishes the pet. A gap of more than 4 ticks between accepts, a failed
 * validity check, a different target or logging out ends the hold through cancel. cancel clears
 * the moofah's petting flag and stops the animation if it had started. HOLDS, keyed by player
 * UUID, is the state shared by all handlers.
 */
package net.mcreator.minehuntercraftgn.procedures;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.mcreator.minehuntercraftgn.compat.epicfight.MoofahPettingAnimation;
import net.mcreator.minehuntercraftgn.entity.MoofahEntity;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

@EventBusSubscriber(modid = "minehuntercraftgn")
public final class MoofahPettingSystem {
    private static final Map<UUID, Hold> HOLDS = new HashMap<>();

    private static final class Hold {
        final MoofahEntity moofah;
        long lastTick;
        /**
         * progress counts distinct game ticks accepted; animated records whether the animation
         * started, so cancel knows to stop it.
         */
        int progress;
        boolean animated;

        Hold(MoofahEntity moofah, long time) {
            this.moofah = moofah;
            // Start one tick back so the first accept in this tick counts
            this.lastTick = time - 1L;
        }
    }

    private MoofahPettingSystem() {
    }

    public static void cancel(ServerPlayer player) {
        Hold hold = HOLDS.remove(player.getUUID());
        if (hold != null) {
            hold.moofah.setPetting(false);
            if (hold.animated)
                MoofahPettingAnimation.stop(player);
        }
    }

    public static void accept(ServerPlayer player, int entityId) {
        Entity entity = player.serverLevel().getEntity(entityId);
        long time = player.level().getGameTime();
        if (!(entity instanceof MoofahEntity moofah) || !valid(player, moofah)) {
            cancel(player);
            return;
        }

        Hold hold = HOLDS.get(player.getUUID());
        // Any earlier hold is released before a new one starts, so the previous moofah does not
        // stay flagged as being petted.
        if (hold == null || hold.moofah != moofah || time - hold.lastTick > 4) {
            cancel(player);
            hold = new Hold(moofah, time);
            HOLDS.put(player.getUUID(), hold);
        }
        // Repeated accepts within one game tick count only once.
        if (hold.lastTick == time)
            return;

        hold.lastTick = time;
        hold.progress++;
        if (hold.progress == 1)
            hold.animated = MoofahPettingAnimation.start(player);
        moofah.setPetting(true);
        moofah.getNavigation().stop();
        // Without the animation, the arm swings on progress 1, 11, 21 and 31 instead.
        if (!hold.animated && hold.progress % 10 == 1)
            player.swing(InteractionHand.MAIN_HAND, true);

        // Forty counted ticks is two seconds at 20 ticks per second.
        if (hold.progress >= 40) {
            moofah.finishPet(player);
            cancel(player);
        }
    }

    private static boolean valid(ServerPlayer player, MoofahEntity moofah) {
        // Both hands must be empty, the player unhurt and within 4 blocks (16 is 4 squared) with
        // line of sight. A 5-block look ray must also hit the moofah's box grown by 0.3 on each
        // side.
        if (!player.isAlive() || player.isSpectator() || !player.getMainHandItem().isEmpty() || !player.getOffhandItem().isEmpty() || player.hurtTime > 0 || !moofah.canPet(player) || player.distanceToSqr(moofah) > 16.0D || !player.hasLineOfSight(moofah))
            return false;
        Vec3 eye = player.getEyePosition();
        Vec3 end = eye.add(player.getLookAngle().scale(5.0D));
        return moofah.getBoundingBox().inflate(0.3D).clip(eye, end).isPresent();
    }

    @SubscribeEvent
    public static void tick(PlayerTickEvent.Post event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            Hold hold = HOLDS.get(player.getUUID());
            // Ends holds whose accepts have stopped arriving, or whose player or target no longer
            // passes the validity check.
            if (hold != null && (player.level().getGameTime() - hold.lastTick > 4 || !valid(player, hold.moofah)))
                cancel(player);
        }
    }

    @SubscribeEvent
    public static void logout(PlayerEvent.PlayerLoggedOutEvent event) {
        if (event.getEntity() instanceof ServerPlayer player)
            cancel(player);
    }
}
