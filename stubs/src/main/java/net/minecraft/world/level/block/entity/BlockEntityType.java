// Stand-in for Minecraft's BlockEntityType: a factory of block entities for some blocks.
package net.minecraft.world.level.block.entity;

import java.util.Set;

import javax.annotation.Nullable;

import com.mojang.datafixers.types.Type;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class BlockEntityType<T extends BlockEntity> {
	public static final BlockEntityType<BeehiveBlockEntity> BEEHIVE = Registry.register(BuiltInRegistries.BLOCK_ENTITY_TYPE, "minecraft:beehive",
			Builder.of(BeehiveBlockEntity::new, Blocks.BEEHIVE, Blocks.BEE_NEST).build(null));

	private final BlockEntitySupplier<? extends T> factory;
	private final Set<Block> validBlocks;

	public BlockEntityType(BlockEntitySupplier<? extends T> factory, Set<Block> validBlocks) {
		this.factory = factory;
		this.validBlocks = Set.copyOf(validBlocks);
	}

	@Nullable
	public T create(BlockPos pos, BlockState state) {
		return factory.create(pos, state);
	}

	@FunctionalInterface
	public interface BlockEntitySupplier<T extends BlockEntity> {
		T create(BlockPos pos, BlockState state);
	}

	public static final class Builder<T extends BlockEntity> {
		private final BlockEntitySupplier<? extends T> factory;
		private final Set<Block> validBlocks;

		private Builder(BlockEntitySupplier<? extends T> factory, Set<Block> validBlocks) {
			this.factory = factory;
			this.validBlocks = validBlocks;
		}

		public static <T extends BlockEntity> Builder<T> of(BlockEntitySupplier<? extends T> factory, Block... validBlocks) {
			return new Builder<>(factory, Set.of(validBlocks));
		}

		// The data fixer type is not used by the stand-in.
		public BlockEntityType<T> build(@Nullable Type<?> dataType) {
			return new BlockEntityType<>(factory, validBlocks);
		}
	}
}
