/*
 * Spawns small Jaggi packs near players on a per-player timer. Each player's countdown is kept in
 * a static map keyed by UUID and starts an attempt every 800 ticks. An attempt needs the
 * mob-spawning game rule, a 60% roll and fewer than 8 live Jaggi within 96 blocks. It then samples
 * up to 28 surface points 36 to 64 blocks away in open biomes, and spawns a group of 3 to 5 around
 * the first point that passes.
 */
package net.mcreator.minehuntercraftgn.procedures;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.mcreator.minehuntercraftgn.entity.JaggiEntity;
import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModEntities;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

@EventBusSubscriber(modid = "minehuntercraftgn")
public final class JaggiDaySpawnManager {
	private static final int ATTEMPT_INTERVAL = 800;
	private static final int SEARCH_RADIUS = 96;
	private static final int MIN_DISTANCE = 36;
	private static final int MAX_DISTANCE = 64;
	private static final int CAP = 8;
	private static final Map<UUID, Integer> TIMERS = new HashMap<>();

	private JaggiDaySpawnManager() {
	}

	@SubscribeEvent
	public static void onPlayerTick(PlayerTickEvent.Post event) {
		if (!(event.getEntity() instanceof ServerPlayer player) || player.isSpectator())
			return;
		ServerLevel level = player.serverLevel();
		// A new player starts at a random count below 800 so that attempts are spread out: a
		// player starting at 500 gets a first attempt 300 ticks later.
		int timer = TIMERS.computeIfAbsent(player.getUUID(), id -> player.getRandom().nextInt(ATTEMPT_INTERVAL)) + 1;
		if (timer < ATTEMPT_INTERVAL) {
			TIMERS.put(player.getUUID(), timer);
			return;
		}
		// Reset before the checks, so a failed roll or a full cap still waits a whole interval.
		TIMERS.put(player.getUUID(), 0);
		// A roll above 0.60 skips the attempt, so about 40% of due attempts do nothing.
		if (!level.getGameRules().getBoolean(GameRules.RULE_DOMOBSPAWNING)
				|| player.getRandom().nextFloat() > 0.60f || populationNear(level, player) >= CAP)
			return;

		for (int attempt = 0; attempt < 28; attempt++) {
			double angle = player.getRandom().nextDouble() * Math.PI * 2d;
			double distance = MIN_DISTANCE + player.getRandom().nextDouble() * (MAX_DISTANCE - MIN_DISTANCE);
			int x = (int) Math.floor(player.getX() + Math.cos(angle) * distance);
			int z = (int) Math.floor(player.getZ() + Math.sin(angle) * distance);
			// Height just above the highest motion-blocking non-leaf block, which is the first
			// free space on the surface.
			int y = level.getHeight(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, x, z);
			BlockPos anchor = new BlockPos(x, y, z);
			if (!isAllowedBiome(level, anchor) || !isSafeSurface(level, anchor)
					|| !farFromPlayers(level, anchor))
				continue;

			// Recounted here: with 6 live Jaggi the budget is 2, so a rolled group of 5 shrinks to
			// 2.
			int spawnBudget = CAP - populationNear(level, player);
			int groupSize = Math.min(spawnBudget, 3 + player.getRandom().nextInt(3));
			for (int i = 0; i < groupSize; i++) {
				// Extra members use columns up to 4 blocks off on each axis; surfaceNear rejects
				// any whose surface differs from the anchor's by more than 2 blocks.
				BlockPos pos = i == 0 ? anchor : surfaceNear(level, anchor,
						player.getRandom().nextInt(9) - 4, player.getRandom().nextInt(9) - 4);
				if (pos == null || !isAllowedBiome(level, pos) || !isSafeSurface(level, pos))
					continue;
				JaggiEntity jaggi = MinehuntercraftgnModEntities.JAGGI.get().spawn(level, pos, MobSpawnType.NATURAL);
				if (jaggi != null)
					jaggi.setYRot(player.getRandom().nextFloat() * 360f);
			}
			// Stops after the first accepted anchor, even if no member spawned.
			return;
		}
	}

	private static int populationNear(ServerLevel level, ServerPlayer player) {
		return level.getEntitiesOfClass(JaggiEntity.class, player.getBoundingBox().inflate(SEARCH_RADIUS),
				LivingEntity::isAlive).size();
	}

	private static BlockPos surfaceNear(ServerLevel level, BlockPos anchor, int dx, int dz) {
		int x = anchor.getX() + dx;
		int z = anchor.getZ() + dz;
		int y = level.getHeight(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, x, z);
		return Math.abs(y - anchor.getY()) <= 2 ? new BlockPos(x, y, z) : null;
	}

	private static boolean isSafeSurface(ServerLevel level, BlockPos pos) {
		BlockPos ground = pos.below();
		// Needs open sky, no fluid, two air blocks for the body and a sturdy top face underneath.
		return level.getWorldBorder().isWithinBounds(pos) && level.canSeeSky(pos)
				&& level.getFluidState(pos).isEmpty() && level.getBlockState(pos).isAir()
				&& level.getBlockState(pos.above()).isAir()
				&& level.getBlockState(ground).isFaceSturdy(level, ground, Direction.UP);
	}

	private static boolean farFromPlayers(ServerLevel level, BlockPos pos) {
		Vec3 center = Vec3.atCenterOf(pos);
		// Rejects points within 36 blocks of any non-spectator player, comparing squared
		// distances.
		return level.players().stream().filter(player -> !player.isSpectator())
				.noneMatch(player -> player.distanceToSqr(center) < (double) MIN_DISTANCE * MIN_DISTANCE);
	}

	private static boolean isAllowedBiome(ServerLevel level, BlockPos pos) {
		// Matches substrings of the biome key's path, so snowy_plains and windswept_savanna also
		// pass; a biome without a key gives an empty string, which matches none.
		String biome = level.getBiome(pos).unwrapKey().map(key -> key.location().getPath()).orElse("");
		return containsAny(biome, "plains", "savanna", "desert", "badlands", "jungle", "beach");
	}

	private static boolean containsAny(String biome, String... values) {
		for (String value : values)
			if (biome.contains(value))
				return true;
		return false;
	}

}
