// Stand-in for Minecraft's BlockItem: an item that places its block.
package net.minecraft.world.item;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class BlockItem extends Item {
	private final Block block;

	public BlockItem(Block block, Properties properties) {
		super(properties);
		this.block = block;
		BY_BLOCK.put(block, this);
	}

	public Block getBlock() {
		return block;
	}

	// Places the block at the context's position when it can be replaced and the block gives a state.
	@Override
	public InteractionResult useOn(UseOnContext context) {
		BlockPlaceContext place = new BlockPlaceContext(context);
		if (!place.canPlace())
			return InteractionResult.FAIL;
		BlockState state = block.getStateForPlacement(place);
		if (state == null || !place.getLevel().setBlock(place.getClickedPos(), state, 11))
			return InteractionResult.FAIL;
		Player player = place.getPlayer();
		block.setPlacedBy(place.getLevel(), place.getClickedPos(), state, player, place.getItemInHand());
		if (player == null || !player.getAbilities().instabuild)
			place.getItemInHand().shrink(1);
		return InteractionResult.sidedSuccess(place.getLevel().isClientSide());
	}
}
