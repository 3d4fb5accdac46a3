// Stand-in for Minecraft's ServerPlayerGameMode: the player's game mode, right clicks (item / block) and block breaking.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.player.Abilities;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.level.BlockEvent;

public class ServerPlayerGameMode {
	protected ServerLevel level;
	protected final ServerPlayer player;
	private GameType gameModeForPlayer = GameType.SURVIVAL;

	public ServerPlayerGameMode(ServerPlayer player) {
		this.player = player;
		this.level = player.serverLevel();
	}

	public GameType getGameModeForPlayer() {
		return gameModeForPlayer;
	}

	// Sets the mode and the abilities that go with it; false when it already was that mode.
	public boolean changeGameModeForPlayer(GameType mode) {
		// Sends no game mode or player list update to the client or to other players, while
		// Minecraft's version sends both when the mode changes.
		if (mode == gameModeForPlayer)
			return false;
		gameModeForPlayer = mode;
		Abilities abilities = player.getAbilities();
		abilities.mayfly = mode == GameType.CREATIVE || mode == GameType.SPECTATOR;
		abilities.instabuild = mode == GameType.CREATIVE;
		abilities.invulnerable = mode == GameType.CREATIVE || mode == GameType.SPECTATOR;
		abilities.flying = mode == GameType.SPECTATOR || abilities.flying && abilities.mayfly;
		abilities.mayBuild = !mode.isBlockPlacingRestricted();
		player.onUpdateAbilities();
		return true;
	}

	public boolean isCreative() {
		return gameModeForPlayer == GameType.CREATIVE;
	}

	public boolean isSurvival() {
		return gameModeForPlayer == GameType.SURVIVAL || gameModeForPlayer == GameType.ADVENTURE;
	}

	public void setLevel(ServerLevel level) {
		this.level = level;
	}

	// Right click with an item in the air: RightClickItem event, then Item.use unless cancelled.
	public InteractionResult useItem(ServerPlayer player, Level level, ItemStack stack, InteractionHand hand) {
		if (gameModeForPlayer == GameType.SPECTATOR || player.getCooldowns().isOnCooldown(stack.getItem()))
			return InteractionResult.PASS;
		PlayerInteractEvent.RightClickItem event = NeoForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickItem(player, hand));
		if (event.isCanceled())
			return event.getCancellationResult();
		int count = stack.getCount();
		InteractionResultHolder<ItemStack> holder = stack.use(level, player, hand);
		ItemStack result = holder.getObject();
		if (result == stack && result.getCount() == count && !holder.getResult().consumesAction())
			return holder.getResult();
		if (holder.getResult() == InteractionResult.FAIL)
			return holder.getResult();
		if (isCreative() && result == stack)
			result.setCount(count);
		player.setItemInHand(hand, result.isEmpty() ? ItemStack.EMPTY : result);
		return holder.getResult();
	}

	// Right click on a block: RightClickBlock event, block useItemOn / useWithoutItem, then Item.useOn.
	public InteractionResult useItemOn(ServerPlayer player, Level level, ItemStack stack, InteractionHand hand, BlockHitResult hit) {
		BlockPos pos = hit.getBlockPos();
		BlockState state = level.getBlockState(pos);
		PlayerInteractEvent.RightClickBlock event = NeoForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(player, hand, pos, hit));
		if (event.isCanceled())
			return event.getCancellationResult();
		// Spectators always get PASS here, even on a block with a menu, while Minecraft opens that
		// block's menu for a spectator.
		if (gameModeForPlayer == GameType.SPECTATOR)
			return InteractionResult.PASS;
		boolean holding = !player.getMainHandItem().isEmpty() || !player.getOffhandItem().isEmpty();
		boolean skipBlock = player.isSecondaryUseActive() && holding;
		if (event.getUseBlock() && !skipBlock) {
			ItemStack copy = stack.copy();
			ItemInteractionResult itemResult = state.useItemOn(player.getItemInHand(hand), level, player, hand, hit);
			if (itemResult.consumesAction()) {
				if (isCreative())
					player.setItemInHand(hand, copy.getCount() > stack.getCount() ? copy : player.getItemInHand(hand));
				return itemResult.result();
			}
			if (itemResult == ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION && hand == InteractionHand.MAIN_HAND) {
				InteractionResult result = state.useWithoutItem(level, player, hit);
				if (result.consumesAction())
					return result;
			}
		}
		if (stack.isEmpty() || !event.getUseItem() || player.getCooldowns().isOnCooldown(stack.getItem()))
			return InteractionResult.PASS;
		UseOnContext context = new UseOnContext(player, hand, hit);
		int count = stack.getCount();
		InteractionResult result = stack.useOn(context);
		if (isCreative())
			stack.setCount(count);
		return result;
	}

	// Stand-in hook for a left click starting to break a block: LeftClickBlock(START); creative or instant blocks break at once.
	public boolean startDestroyBlock(BlockPos pos, Direction face) {
		PlayerInteractEvent.LeftClickBlock event = NeoForge.EVENT_BUS.post(new PlayerInteractEvent.LeftClickBlock(player, pos, face, PlayerInteractEvent.LeftClickBlock.Action.START));
		if (event.isCanceled())
			return false;
		BlockState state = level.getBlockState(pos);
		if (isCreative() || state.getDestroySpeed(level, pos) == 0.0f)
			return destroyBlock(pos);
		// A block that takes time to break is left standing, and no breaking progress is kept,
		// while Minecraft tracks progress across ticks.
		return true;
	}

	// Breaks the block as the player: BlockEvent.BreakEvent (cancellable), then removal and drops.
	public boolean destroyBlock(BlockPos pos) {
		BlockState state = level.getBlockState(pos);
		// Nothing here stops adventure-mode players, or players not allowed to use command blocks,
		// from breaking blocks, both of which Minecraft refuses.
		if (state.isAir() || gameModeForPlayer == GameType.SPECTATOR)
			return false;
		if (NeoForge.EVENT_BUS.post(new BlockEvent.BreakEvent(level, pos, state, player)).isCanceled())
			return false;
		BlockEntity blockEntity = level.getBlockEntity(pos);
		BlockState before = state.getBlock().playerWillDestroy(level, pos, state, player);
		ItemStack tool = player.getMainHandItem();
		ItemStack toolCopy = tool.copy();
		boolean removed = before.getBlock().onDestroyedByPlayer(before, level, pos, player, !isCreative(), level.getFluidState(pos));
		if (removed && !isCreative()) {
			tool.mineBlock(level, before, pos, player);
			before.getBlock().playerDestroy(level, player, pos, before, blockEntity, toolCopy);
		}
		return removed;
	}
}
