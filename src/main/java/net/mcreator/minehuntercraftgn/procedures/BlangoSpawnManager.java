/*
 * Spawns small Blango groups near players on a timer. Each player tick is filtered down to one
 * check per player every 600 game ticks; a check needs a habitat under the player, non-peaceful
 * difficulty, mob spawning enabled and fewer than 4 live Blango nearby. Up to 24 random ring
 * positions are tried, and the first that passes the height and safe() checks receives a group,
 * after which the method stops.
 */
package net.mcreator.minehuntercraftgn.procedures;

import net.mcreator.minehuntercraftgn.entity.BlangoEntity;
import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModEntities;
import net.mcreator.minehuntercraftgn.world.BlangoSpawnRules;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

@EventBusSubscriber(modid = "minehuntercraftgn")
public final class BlangoSpawnManager {
    private BlangoSpawnManager() {}

    @SubscribeEvent
    public static void tick(PlayerTickEvent.Post event) {
        if (!(event.getEntity() instanceof ServerPlayer player) || player.isSpectator())
            return;
        // Multiplying the id by 31 spreads players across the window: ids 1 and 2 fire 31 ticks
        // apart.
        ServerLevel level = player.serverLevel();
        // Each player is checked every 600 ticks, staggered by entity id
        if (Math.floorMod(level.getGameTime() + player.getId() * 31L, 600L) != 0L
                || level.getDifficulty() == Difficulty.PEACEFUL
                || !level.getGameRules().getBoolean(GameRules.RULE_DOMOBSPAWNING)
                || !BlangoSpawnRules.habitat(level, player.blockPosition()))
            return;
        // Counts only living Blango in the player's box grown by 96 blocks each way; 4 or more
        // ends the check.
        int nearby = level.getEntitiesOfClass(BlangoEntity.class,
                player.getBoundingBox().inflate(96.0),
                LivingEntity::isAlive).size();
        if (nearby >= 4)
            return;
        // Each attempt picks a random angle and a distance from 36 up to 64 blocks, placing the
        // group in a ring just outside safe()'s 36-block player radius.
        for (int pack = 0; pack < 24; pack++) {
            double angle = player.getRandom().nextDouble() * Math.PI * 2.0;
            double distance = 36.0 + player.getRandom().nextDouble() * 28.0;
            int x = (int) Math.floor(player.getX() + Math.cos(angle) * distance);
            int z = (int) Math.floor(player.getZ() + Math.sin(angle) * distance);
            // Unloaded columns are skipped so the heightmap is only read where chunks are present.
            if (!level.hasChunkAt(new BlockPos(x, 0, z)))
                continue;
            // The spawn height is taken from the motion-blocking heightmap that ignores leaves.
            int y = level.getHeight(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, x, z);
            BlockPos origin = new BlockPos(x, y, z);
            // Origins more than 32 blocks above or below the player are rejected.
            if (Math.abs(player.getY() - y) > 32 || !safe(level, origin))
                continue;
            // 2 + nextInt(2) gives 2 or 3; with 3 already nearby, min(4 - 3, 3) keeps it to 1.
            int requested = 2 + player.getRandom().nextInt(2);
            requested = Math.min(4 - nearby, requested);
            for (int index = 0; index < requested; index++) {
                // The first member uses the origin itself; the others scatter by nextInt(9) - 4,
                // that is -4 to 4 blocks, on each axis.
                int memberX = x + (index == 0 ? 0 : player.getRandom().nextInt(9) - 4);
                int memberZ = z + (index == 0 ? 0 : player.getRandom().nextInt(9) - 4);
                if (!level.hasChunkAt(new BlockPos(memberX, 0, memberZ)))
                    continue;
                int memberY = level.getHeight(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, memberX, memberZ);
                BlockPos spawnAt = new BlockPos(memberX, memberY, memberZ);
                // Members must stand within 3 blocks of the origin's height and pass the same
                // safe() check; failing members are dropped, not retried.
                if (Math.abs(spawnAt.getY() - y) <= 3
                        && safe(level, spawnAt)) {
                    BlangoEntity rabbit = MinehuntercraftgnModEntities.BLANGO.get()
                            .spawn(level, spawnAt, MobSpawnType.NATURAL);
                    // spawn can return null, so the random facing is set only on a created entity.
                    if (rabbit != null)
                        rabbit.setYRot(player.getRandom().nextFloat() * 360.0F);
                }
            }
            // Returns after the first usable origin even if some members failed, so one check
            // produces at most one group.
            return;
        }
    }

    /**
     * A spot is usable when it is habitat, open to the sky, has room per BlangoSpawnRules and no
     * collision for a Blango's box, and no non-spectator player is within 36 blocks (1296 is 36
     * squared).
     */
    private static boolean safe(ServerLevel level, BlockPos pos) {
        if (!BlangoSpawnRules.habitat(level, pos) || !level.canSeeSky(pos)
                || !BlangoSpawnRules.hasSpace(level, pos, MinehuntercraftgnModEntities.BLANGO.get())
                || !level.noCollision(MinehuntercraftgnModEntities.BLANGO.get().getDimensions()
                .makeBoundingBox(Vec3.atBottomCenterOf(pos))))
            return false;
        Vec3 center = Vec3.atBottomCenterOf(pos);
        return level.players().stream().filter(player -> !player.isSpectator())
                .noneMatch(player -> player.distanceToSqr(center) < 1296.0);
    }
}
