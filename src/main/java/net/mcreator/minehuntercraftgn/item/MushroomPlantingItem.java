/*
 * Plants the configured young block on the side of a clicked log, using one item unless the player
 * is in creative mode. Only the server changes the world and the stack, while both sides report
 * the same outcome; clicks on non-logs or on blocked spots pass on.
 */
package net.mcreator.minehuntercraftgn.item;

import net.mcreator.minehuntercraftgn.block.MushroomAttachmentBlock;
import net.minecraft.core.BlockPos;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class MushroomPlantingItem extends Item {
	private final Block youngBlock;

	public MushroomPlantingItem(Block youngBlock, int stackSize, Rarity rarity) {
		super(new Item.Properties().stacksTo(stackSize).rarity(rarity));
		this.youngBlock = youngBlock;
	}

	@Override
	public InteractionResult useOn(UseOnContext context) {
		BlockPos log = context.getClickedPos();
		// The neighbor on the clicked face is where the block goes; it must be replaceable, such
		// as air.
		BlockPos target = log.relative(context.getClickedFace());
		if (context.getLevel().getBlockState(log).is(BlockTags.LOGS) && context.getLevel().getBlockState(target).canBeReplaced()) {
			if (!context.getLevel().isClientSide) {
				// Attachment blocks get a state derived from the clicked face; other blocks use
				// their default state.
				BlockState planted = youngBlock instanceof MushroomAttachmentBlock attached ? attached.stateForAttachment(context.getClickedFace()) : youngBlock.defaultBlockState();
				// Flag 3 updates neighbors and sends the change to clients.
				context.getLevel().setBlock(target, planted, 3);
				// A missing player still consumes the item.
				if (context.getPlayer() == null || !context.getPlayer().getAbilities().instabuild)
					context.getItemInHand().shrink(1);
			}
			return InteractionResult.sidedSuccess(context.getLevel().isClientSide);
		}
		return InteractionResult.PASS;
	}
}
