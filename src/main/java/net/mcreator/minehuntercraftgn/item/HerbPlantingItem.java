/*
 * Plants the block from a supplier on top of farmland when the item is used, consuming one item
 * unless the player is in creative mode. The static plant method lets other items reuse this logic
 * with any block supplier.
 */
package net.mcreator.minehuntercraftgn.item;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public class HerbPlantingItem extends Item {
	private final Supplier<Block> plant;

	public HerbPlantingItem(Item.Properties properties, Supplier<Block> plant) {
		super(properties);
		this.plant = plant;
	}

	@Override
	public InteractionResult useOn(UseOnContext context) {
		return plant(context, plant);
	}

	public static InteractionResult plant(UseOnContext context, Supplier<Block> plant) {
		Level level = context.getLevel();
		BlockPos soil = context.getClickedPos();
		BlockPos target = soil.above();
		if (level.getBlockState(soil).is(Blocks.FARMLAND) && level.getBlockState(target).canBeReplaced()) {
			// Only the server places the block and shrinks the stack, while the client still
			// reports success through sidedSuccess.
			if (!level.isClientSide) {
				level.setBlock(target, plant.get().defaultBlockState(), 3);
				// With no player in the context, one item is still consumed.
				if (context.getPlayer() == null || !context.getPlayer().getAbilities().instabuild)
					context.getItemInHand().shrink(1);
			}
			return InteractionResult.sidedSuccess(level.isClientSide);
		}
		return InteractionResult.PASS;
	}
}
