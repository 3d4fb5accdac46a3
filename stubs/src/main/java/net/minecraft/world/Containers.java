// Stand-in for Minecraft's Containers: spills a container's stacks into the world.
package net.minecraft.world;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Containers {
	// Each non-empty stack becomes an item entity at the block's centre (server side only).
	public static void dropContents(Level level, BlockPos pos, Container container) {
		if (level.isClientSide())
			return;
		for (int i = 0; i < container.getContainerSize(); i++) {
			ItemStack stack = container.getItem(i);
			if (!stack.isEmpty())
				level.addFreshEntity(new ItemEntity(level, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, stack.copy()));
		}
	}
}
