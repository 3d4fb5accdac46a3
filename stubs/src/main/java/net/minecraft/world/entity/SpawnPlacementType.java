// Stand-in for Minecraft's SpawnPlacementType: whether a position suits a mob's spawning.
package net.minecraft.world.entity;

import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.LevelReader;

public interface SpawnPlacementType {
	boolean isSpawnPositionOk(LevelReader level, BlockPos pos, @Nullable EntityType<?> type);

	default BlockPos adjustSpawnPosition(LevelReader level, BlockPos pos) {
		return pos;
	}
}
