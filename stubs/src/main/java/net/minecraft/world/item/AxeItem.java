// Stand-in for Minecraft's AxeItem: a digger that, used on a block, turns it into the block's stripped state (NeoForge's AXE_STRIP) and wears by one.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.common.ItemAbilities;

public class AxeItem extends DiggerItem {
	public AxeItem(Tier tier, Properties properties) {
		super(tier, properties);
	}

	@Override
	public InteractionResult useOn(UseOnContext context) {
		Level level = context.getLevel();
		BlockPos pos = context.getClickedPos();
		BlockState state = level.getBlockState(pos);
		BlockState stripped = state.getBlock().getToolModifiedState(state, context, ItemAbilities.AXE_STRIP, false);
		if (stripped == null)
			return InteractionResult.PASS;
		if (!level.isClientSide()) {
			level.setBlock(pos, stripped, 11);
			if (context.getPlayer() != null)
				context.getItemInHand().hurtAndBreak(1, context.getPlayer(), LivingEntity.getSlotForHand(context.getHand()));
		}
		return InteractionResult.sidedSuccess(level.isClientSide());
	}
}
