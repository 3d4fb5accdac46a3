// Stand-in for Minecraft's LevelReader: reads blocks, biomes, heights, light and registries of a level.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.border.WorldBorder;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;

public interface LevelReader extends CollisionGetter {
	Holder<Biome> getBiome(BlockPos pos);

	// One above the top block of the column that counts for the heightmap type.
	int getHeight(Heightmap.Types type, int x, int z);

	int getSeaLevel();

	boolean isClientSide();

	boolean canSeeSky(BlockPos pos);

	int getMaxLocalRawBrightness(BlockPos pos);

	WorldBorder getWorldBorder();

	RegistryAccess registryAccess();

	default BlockPos getHeightmapPos(Heightmap.Types type, BlockPos pos) {
		return new BlockPos(pos.getX(), getHeight(type, pos.getX(), pos.getZ()), pos.getZ());
	}

	// The stand-in keeps every chunk loaded.
	default boolean hasChunkAt(BlockPos pos) {
		return true;
	}

	/**
	 * Chunk coordinates are ignored as well, so even coordinates far outside the world give true,
	 * while Minecraft answers true only for chunks its chunk source has loaded.
	 */
	default boolean hasChunk(int chunkX, int chunkZ) {
		return true;
	}

	default boolean isEmptyBlock(BlockPos pos) {
		return getBlockState(pos).isAir();
	}

	default boolean containsAnyLiquid(AABB box) {
		int x1 = (int) Math.ceil(box.maxX), y1 = (int) Math.ceil(box.maxY), z1 = (int) Math.ceil(box.maxZ);
		for (int x = (int) Math.floor(box.minX); x < x1; x++)
			for (int y = (int) Math.floor(box.minY); y < y1; y++)
				for (int z = (int) Math.floor(box.minZ); z < z1; z++)
					if (!getBlockState(new BlockPos(x, y, z)).getFluidState().isEmpty())
						return true;
		return false;
	}

	default <T> Holder<T> holderOrThrow(ResourceKey<T> key) {
		Registry<T> registry = registryAccess().registryOrThrow(ResourceKey.<T>createRegistryKey(key.registry()));
		return registry.getHolder(key).orElseThrow(() -> new IllegalStateException("Missing key in registry: " + key));
	}
}
