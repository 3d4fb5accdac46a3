/*
 * Decides whether a position suits a monster habitat and whether the ground there is fit to spawn
 * on. allows sorts Overworld biomes into four habitats using biome tags, base temperature and
 * substrings of the biome's registry path, and it always rejects oceans. isCold feeds the GREEN,
 * HOT_DRY and COLD cases, and isHot repeats the HOT_DRY test. The Nether counts as POISON and as
 * hot; any other non-Overworld dimension fails every biome check. The ground checks are
 * independent of the biome checks and look at block tags, fluids, collision shapes, the heightmap
 * and sky access.
 */
package net.mcreator.minehuntercraftgn.world;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BiomeTags;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;

/**
 * Shared biome and ground checks for monster spawning.
 * Biomes are matched by tags and by fragments of their registry path.
 */
public final class MonsterSpawnHabitats {
	private MonsterSpawnHabitats() {
	}

	public enum Habitat {
		GREEN,
		HOT_DRY,
		POISON,
		COLD
	}

	public static boolean allows(ServerLevel level, BlockPos pos, Habitat habitat) {
		// This must run before the Overworld gate, or Nether positions would be rejected.
		if (habitat == Habitat.POISON && level.dimension() == Level.NETHER)
			return true;
		if (level.dimension() != Level.OVERWORLD)
			return false;

		var biome = level.getBiome(pos);
		var key = biome.unwrapKey();
		// A biome without a registry key gets an empty path, so only tags and temperature can
		// match it.
		String path = key.map(k -> k.location().getPath()).orElse("");
		if (biome.is(BiomeTags.IS_OCEAN) || biome.is(BiomeTags.IS_DEEP_OCEAN) || containsAny(path, "ocean", "deep_sea"))
			return false;

		float temp = biome.value().getBaseTemperature();
		boolean cold = isCold(level, pos);
		return switch (habitat) {
			// Being cold overrides every green tag or fragment. For example, a path containing
			// "snow" makes isCold true, so GREEN is false.
			case GREEN -> !cold && (biome.is(BiomeTags.IS_FOREST) || biome.is(BiomeTags.IS_SAVANNA) || biome.is(BiomeTags.IS_JUNGLE)
					|| containsAny(path, "plains", "meadow", "forest", "savanna", "jungle", "prairie", "field", "grove"));
			case HOT_DRY -> !cold && (temp >= 1.0F || biome.is(BiomeTags.IS_SAVANNA) || biome.is(BiomeTags.IS_BADLANDS)
					|| containsAny(path, "desert", "savanna", "badlands", "mesa", "arid", "dune", "wasteland"));
			// POISON does not exclude cold, and any base temperature of at least 1.0 qualifies. A
			// hot desert therefore matches both POISON and HOT_DRY.
			case POISON -> biome.is(BiomeTags.IS_JUNGLE) || containsAny(path, "swamp", "mangrove", "marsh", "bog", "mire", "jungle", "rainforest", "toxic", "poison")
					|| temp >= 1.0F;
			case COLD -> cold || biome.is(BiomeTags.IS_TAIGA);
		};
	}

	public static boolean isCold(Level level, BlockPos pos) {
		if (level.dimension() != Level.OVERWORLD)
			return false;
		var biome = level.getBiome(pos);
		var key = biome.unwrapKey();
		String path = key.map(k -> k.location().getPath()).orElse("");
		float temp = biome.value().getBaseTemperature();
		// coldEnoughToSnow is checked at the exact position, so a biome can count as cold at some
		// positions and not at others. A base temperature of exactly 0.25 already counts as cold.
		return biome.value().coldEnoughToSnow(pos) || temp <= 0.25F || biome.is(BiomeTags.IS_TAIGA)
				|| containsAny(path, "snow", "frozen", "ice", "glacier", "wintry", "cold");
	}

	public static boolean isHot(Level level, BlockPos pos) {
		if (level.dimension() == Level.NETHER)
			return true;
		if (level.dimension() != Level.OVERWORLD)
			return false;
		var biome = level.getBiome(pos);
		var key = biome.unwrapKey();
		String path = key.map(k -> k.location().getPath()).orElse("");
		if (biome.is(BiomeTags.IS_OCEAN) || biome.is(BiomeTags.IS_DEEP_OCEAN) || containsAny(path, "ocean", "deep_sea"))
			return false;
		float temp = biome.value().getBaseTemperature();
		// Same test as the HOT_DRY case of allows, except that the Nether is accepted first.
		return !isCold(level, pos) && (temp >= 1.0F || biome.is(BiomeTags.IS_SAVANNA) || biome.is(BiomeTags.IS_BADLANDS)
				|| containsAny(path, "desert", "savanna", "badlands", "mesa", "arid", "dune", "wasteland"));
	}

	public static boolean isOpenGreen(ServerLevel level, BlockPos pos) {
		// Narrows GREEN to open grassland. A forest or jungle passes allows but fails here unless
		// its path has one of these fragments.
		if (!allows(level, pos, Habitat.GREEN))
			return false;
		var biome = level.getBiome(pos);
		var key = biome.unwrapKey();
		String path = key.map(k -> k.location().getPath()).orElse("");
		return biome.is(BiomeTags.IS_SAVANNA) || containsAny(path, "plains", "meadow", "prairie", "field", "savanna");
	}

	public static boolean hasSafeGround(ServerLevel level, BlockPos feet) {
		BlockPos below = feet.below();
		BlockState ground = level.getBlockState(below);
		// Requires the block below to have a collision shape, hold no fluid and not be leaves.
		// Both the feet and head cells must be fluid-free; solid blocks in those cells are not
		// checked here.
		return ground.getFluidState().isEmpty()
				&& !ground.getCollisionShape(level, below).isEmpty()
				&& !ground.is(BlockTags.LEAVES)
				&& level.getFluidState(feet).isEmpty()
				&& level.getFluidState(feet.above()).isEmpty();
	}

	/**
	 * Feet at or above the terrain surface (leaves are not counted as cover), standing on natural
	 * terrain, so nothing spawns in caves, under roofs or on built blocks.
	 */
	public static boolean isNaturalOpenSurface(ServerLevel level, BlockPos feet) {
		// This heightmap gives the first Y above the highest motion-blocking non-leaf block. Feet
		// at or above that value are therefore not under any roof.
		return feet.getY() >= level.getHeight(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, feet.getX(), feet.getZ())
				&& isNaturalTerrainGround(level, feet.below());
	}

	/**
	 * As isNaturalOpenSurface, and the feet must also see the sky, so not even leaves are overhead.
	 */
	public static boolean isNaturalOpenSkySurface(ServerLevel level, BlockPos feet) {
		return isNaturalOpenSurface(level, feet) && level.canSeeSky(feet);
	}

	/**
	 * The block at ground is one that worldgen lays as terrain: dirt, sand, stone, gravel, clay,
	 * sandstone, terracotta, snow or ice.
	 */
	public static boolean isNaturalTerrainGround(ServerLevel level, BlockPos ground) {
		BlockState state = level.getBlockState(ground);
		// Tags cover whole families such as every dirt, sand, stone, terracotta and ice block.
		// Gravel, clay, both sandstones and snow blocks are listed one by one.
		return state.is(BlockTags.DIRT) || state.is(BlockTags.SAND) || state.is(BlockTags.BASE_STONE_OVERWORLD)
				|| state.is(BlockTags.TERRACOTTA) || state.is(BlockTags.ICE) || state.is(Blocks.GRAVEL) || state.is(Blocks.CLAY)
				|| state.is(Blocks.SANDSTONE) || state.is(Blocks.RED_SANDSTONE) || state.is(Blocks.SNOW_BLOCK);
	}

	private static boolean containsAny(String value, String... needles) {
		// Matching is case-sensitive and stops at the first fragment found.
		for (String needle : needles) {
			if (value.contains(needle))
				return true;
		}
		return false;
	}
}
