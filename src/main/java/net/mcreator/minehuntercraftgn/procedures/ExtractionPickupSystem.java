/*
 * Gives an item stack to a server player and sends a PickupNoticePayload with the item id and the
 * count that went into the inventory. Any part that does not fit is dropped as an item entity with
 * a persistent-data marker. When a marked drop is later picked up, onPickup sends the same kind of
 * notice for the count taken, so both paths report to the player the same way.
 */
package net.mcreator.minehuntercraftgn.procedures;

import net.mcreator.minehuntercraftgn.network.PickupNoticePayload;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.ItemEntityPickupEvent;
import net.neoforged.neoforge.network.PacketDistributor;

@EventBusSubscriber(modid = "minehuntercraftgn")
public final class ExtractionPickupSystem {
	private static final String EXTRACTION_DROP_TAG = "MineHunterExtractionDrop";

	private ExtractionPickupSystem() {
	}

	public static void mark(ItemEntity itemEntity) {
		itemEntity.getPersistentData().putBoolean(EXTRACTION_DROP_TAG, true);
	}

	/**
	 * Sends the notice at once; the eight-argument form lets a caller skip the immediate notice
	 * for the inserted part.
	 */
	public static void giveOrDrop(ServerPlayer player, ItemStack stack, double x, double y, double z, int pickupDelay, Vec3 movement) {
		giveOrDrop(player, stack, x, y, z, pickupDelay, movement, true);
	}

	public static void giveOrDrop(ServerPlayer player, ItemStack stack, double x, double y, double z, int pickupDelay, Vec3 movement, boolean sendImmediately) {
		if (stack.isEmpty())
			return;
		// Inventory.add shrinks only the copy, so the caller's stack still holds the original item
		// and count for the notice.
		ItemStack remainder = stack.copy();
		int originalCount = remainder.getCount();
		player.getInventory().add(remainder);
		// The inserted count is how much the copy shrank; e.g. 10 offered with 3 left over gives
		// added = 7.
		int added = originalCount - remainder.getCount();
		if (added > 0) {
			player.getInventory().setChanged();
			if (sendImmediately)
				sendNotice(player, stack, added);
		}
		if (remainder.isEmpty())
			return;
		// Whatever did not fit is dropped and marked so its pickup also sends a notice
		ItemEntity itemEntity = new ItemEntity(player.serverLevel(), x, y, z, remainder);
		mark(itemEntity);
		// A negative delay is clamped to 0.
		itemEntity.setPickUpDelay(Math.max(0, pickupDelay));
		itemEntity.setDeltaMovement(movement);
		player.serverLevel().addFreshEntity(itemEntity);
	}

	@SubscribeEvent
	public static void onPickup(ItemEntityPickupEvent.Post event) {
		if (!(event.getPlayer() instanceof ServerPlayer player) || !event.getItemEntity().getPersistentData().getBoolean(EXTRACTION_DROP_TAG))
			return;
		ItemStack original = event.getOriginalStack();
		// The picked count is the stack size before pickup minus what remains on the ground; e.g.
		// 8 before and 3 left gives 5.
		int picked = original.getCount() - event.getCurrentStack().getCount();
		if (picked > 0 && !original.isEmpty())
			sendNotice(player, original, picked);
	}

	private static void sendNotice(ServerPlayer player, ItemStack stack, int amount) {
		String itemId = BuiltInRegistries.ITEM.getKey(stack.getItem()).toString();
		PacketDistributor.sendToPlayer(player, new PickupNoticePayload(itemId, amount));
	}
}
