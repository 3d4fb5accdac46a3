/*
 * Places a green berry bush on farmland when this item is used on it, but only for players in
 * creative (instabuild) mode. The block is set on the server side only. Any other user gets FAIL
 * on valid farmland, and every other target gets PASS.
 */
package net.mcreator.minehuntercraftgn.item;

import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModBlocks;
import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;

public class GreenSeedItem extends Item {
	public GreenSeedItem() {
		super(new Item.Properties().stacksTo(64));
	}

	@Override
	public InteractionResult useOn(UseOnContext context) {
		Level level = context.getLevel();
		BlockPos soil = context.getClickedPos();
		BlockPos target = soil.above();
		if (level.getBlockState(soil).is(Blocks.FARMLAND) && level.getBlockState(target).canBeReplaced()) {
			// A null player counts as non-creative and fails. The held stack is never shrunk here.
			if (context.getPlayer() != null && context.getPlayer().getAbilities().instabuild) {
				if (!level.isClientSide)
					level.setBlock(target, MinehuntercraftgnModBlocks.GREEN_BERRY_BUSH.get().defaultBlockState(), 3);
				return InteractionResult.sidedSuccess(level.isClientSide);
			}
			return InteractionResult.FAIL;
		}
		return InteractionResult.PASS;
	}
}
