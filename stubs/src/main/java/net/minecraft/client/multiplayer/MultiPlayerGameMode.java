// Stand-in for Minecraft's MultiPlayerGameMode: the client's actions, applied on the client and delivered to the server player.
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;

public class MultiPlayerGameMode {
	private final ClientPacketListener connection;
	private BlockPos destroyPos;
	private float destroyProgress;

	public MultiPlayerGameMode(ClientPacketListener connection) {
		this.connection = connection;
	}

	private AbstractContainerMenu serverMenu(ServerPlayer serverPlayer, int containerId) {
		return serverPlayer != null && serverPlayer.containerMenu.containerId == containerId ? serverPlayer.containerMenu : null;
	}

	public void handleInventoryButtonClick(int containerId, int buttonId) {
		ServerPlayer serverPlayer = connection.getServerPlayer();
		AbstractContainerMenu menu = serverMenu(serverPlayer, containerId);
		if (menu != null && menu.clickMenuButton(serverPlayer, buttonId))
			menu.broadcastChanges();
	}

	// The click acts on the server's menu only; its changed slots and carried stack come back to the client's menu.
	public void handleInventoryMouseClick(int containerId, int slotId, int button, ClickType clickType, Player player) {
		ServerPlayer serverPlayer = connection.getServerPlayer();
		AbstractContainerMenu menu = serverMenu(serverPlayer, containerId);
		if (menu != null) {
			menu.clicked(slotId, button, clickType, serverPlayer);
			menu.broadcastChanges();
		}
	}

	public void attack(Player player, Entity target) {
		ServerPlayer serverPlayer = connection.getServerPlayer();
		Entity serverTarget = serverPlayer == null ? null : serverPlayer.serverLevel().getEntity(target.getId());
		if (serverTarget != null)
			serverPlayer.attack(serverTarget);
		player.resetAttackStrengthTicker();
	}

	// A left click on a block: LeftClickBlock(START) on the client, then the server starts breaking it (its own event,
	// and the break at once in creative), whether or not the client's event was cancelled.
	public boolean startDestroyBlock(BlockPos pos, Direction face) {
		Player player = Minecraft.getInstance().player;
		boolean started = !NeoForge.EVENT_BUS.post(new PlayerInteractEvent.LeftClickBlock(player, pos, face, PlayerInteractEvent.LeftClickBlock.Action.START)).isCanceled();
		ServerPlayer serverPlayer = connection.getServerPlayer();
		if (serverPlayer != null)
			serverPlayer.gameMode.startDestroyBlock(pos, face);
		destroyPos = started ? pos : null;
		destroyProgress = 0.0F;
		return started;
	}

	// Each tick the attack key stays down on a block: breaking goes on by the held item's speed over the block's hardness
	// (over 30, there being no correct-tool rule), and the server breaks the block once it is done. Another block starts over.
	public boolean continueDestroyBlock(BlockPos pos, Direction face) {
		if (!pos.equals(destroyPos))
			return startDestroyBlock(pos, face);
		ServerPlayer serverPlayer = connection.getServerPlayer();
		BlockState state = serverPlayer == null ? null : serverPlayer.level().getBlockState(pos);
		if (state == null || state.isAir() || serverPlayer.isCreative())
			return false;
		destroyProgress += serverPlayer.getMainHandItem().getDestroySpeed(state) / state.getDestroySpeed(serverPlayer.level(), pos) / 30.0F;
		if (destroyProgress < 1.0F)
			return true;
		destroyPos = null;
		return serverPlayer.gameMode.destroyBlock(pos);
	}

	public InteractionResult interact(Player player, Entity target, InteractionHand hand) {
		ServerPlayer serverPlayer = connection.getServerPlayer();
		Entity serverTarget = serverPlayer == null ? null : serverPlayer.serverLevel().getEntity(target.getId());
		return serverTarget == null ? InteractionResult.PASS : serverPlayer.interactOn(serverTarget, hand);
	}

	// The item is used on the client first (as the game predicts it: RightClickItem, then Item.use unless cancelled or
	// cooling down), then on the server whatever the client did.
	public InteractionResult useItem(Player player, InteractionHand hand) {
		if (!player.getCooldowns().isOnCooldown(player.getItemInHand(hand).getItem())
				&& !NeoForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickItem(player, hand)).isCanceled())
			player.getItemInHand(hand).use(player.level(), player, hand);
		ServerPlayer serverPlayer = connection.getServerPlayer();
		if (serverPlayer == null)
			return InteractionResult.PASS;
		return serverPlayer.gameMode.useItem(serverPlayer, serverPlayer.serverLevel(), serverPlayer.getItemInHand(hand), hand);
	}

	public InteractionResult useItemOn(Player player, InteractionHand hand, BlockHitResult hit) {
		ServerPlayer serverPlayer = connection.getServerPlayer();
		if (serverPlayer == null)
			return InteractionResult.PASS;
		return serverPlayer.gameMode.useItemOn(serverPlayer, serverPlayer.serverLevel(), serverPlayer.getItemInHand(hand), hand, hit);
	}

	public void releaseUsingItem(Player player) {
		ServerPlayer serverPlayer = connection.getServerPlayer();
		if (serverPlayer != null)
			serverPlayer.releaseUsingItem();
		player.releaseUsingItem();
	}
}
