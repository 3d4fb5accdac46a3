/*
 * Runs a hold-to-harvest action on the server. Each call to acceptHold for a position counts one
 * distinct game tick while the player sneaks with a knife within 6 blocks of a fallen yukumo tree.
 * After 60 counted ticks, one yukumo wood is dropped, the knife may lose durability, and the
 * block's remaining wood goes down by one. Progress is kept per player UUID in a static map. The
 * player tick handler drops entries that have not been refreshed for more than 4 ticks, and
 * acceptHold restarts progress after such a gap or on a different position.
 */
package net.mcreator.minehuntercraftgn.procedures;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.mcreator.minehuntercraftgn.block.FallenYukumoTreeBlock;
import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModBlocks;
import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModItems;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

@EventBusSubscriber
public final class FallenYukumoHarvestProcedure {

	/**
	 * Counted in distinct game ticks, so at 20 ticks per second one wood needs about three seconds
	 * of continuous holding.
	 */
	private static final int REQUIRED_TICKS = 60;
	/**
	 * Calls may skip up to this many ticks without losing progress; a longer gap resets it.
	 */
	private static final int MAX_PACKET_GAP = 4;
	/**
	 * Holds one entry per player UUID, shared by the tick handler and acceptHold.
	 */
	private static final Map<UUID, HoldState> HOLDS = new HashMap<>();

	private FallenYukumoHarvestProcedure() {
	}

	@SubscribeEvent
	public static void onPlayerTick(PlayerTickEvent.Post event) {
		if (!(event.getEntity() instanceof ServerPlayer player)) {
			return;
		}
		HoldState state = HOLDS.get(player.getUUID());
		// With lastTick 100, the entry is kept through tick 104 and removed at tick 105.
		if (state != null && player.level().getGameTime() - state.lastTick > MAX_PACKET_GAP) {
			HOLDS.remove(player.getUUID());
		}
	}

	public static void acceptHold(ServerPlayer player, BlockPos pos) {
		ServerLevel level = player.serverLevel();
		long gameTime = level.getGameTime();
		// 36.0 is 6 squared, measured to the block centre; failing any condition discards all
		// progress.
		if (!player.isAlive() || !player.isShiftKeyDown()
				|| !player.getMainHandItem().is(MinehuntercraftgnModItems.KNIFE.get())
				|| player.distanceToSqr(Vec3.atCenterOf(pos)) > 36.0D
				|| level.getBlockState(pos).getBlock() != MinehuntercraftgnModBlocks.FALLEN_YUKUMO_TREE.get()) {
			HOLDS.remove(player.getUUID());
			return;
		}

		HoldState state = HOLDS.get(player.getUUID());
		if (state == null || !state.pos.equals(pos) || gameTime - state.lastTick > MAX_PACKET_GAP) {
			// Setting lastTick to gameTime - 1 lets the same-tick check below pass, so this first
			// call counts as tick 1.
			state = new HoldState(pos.immutable(), 0, gameTime - 1L);
			HOLDS.put(player.getUUID(), state);
		}
		// Repeat calls within the same game tick are ignored, so sending several calls per tick
		// cannot speed up progress.
		if (state.lastTick == gameTime) {
			return;
		}

		state.lastTick = gameTime;
		state.progress++;
		// The sawing sound plays once at the start of each cycle; if the sound id is not
		// registered, wool hit is played instead.
		if (state.progress == 1) {
			SoundEvent sawing = BuiltInRegistries.SOUND_EVENT.get(
					ResourceLocation.parse("minehuntercraftgn:knifesound"));
			level.playSound(null, pos, sawing != null ? sawing : SoundEvents.WOOL_HIT,
					SoundSource.BLOCKS, 0.75F, 0.9F + level.getRandom().nextFloat() * 0.2F);
		}

		if (state.progress >= REQUIRED_TICKS) {
			harvestOne(level, player, pos);
			BlockState after = level.getBlockState(pos);
			// If the block survives and the knife is still held, a new cycle starts at 0 without
			// another call needing to re-create the state.
			if (after.getBlock() == MinehuntercraftgnModBlocks.FALLEN_YUKUMO_TREE.get()
					&& player.getMainHandItem().is(MinehuntercraftgnModItems.KNIFE.get())) {
				state.progress = 0;
				state.lastTick = gameTime;
			} else {
				HOLDS.remove(player.getUUID());
			}
		}
	}

	private static void harvestOne(ServerLevel level, ServerPlayer player, BlockPos pos) {
		BlockState state = level.getBlockState(pos);
		if (!state.hasProperty(FallenYukumoTreeBlock.REMAINING_WOOD)) {
			HOLDS.remove(player.getUUID());
			return;
		}
		int remaining = state.getValue(FallenYukumoTreeBlock.REMAINING_WOOD);
		// A value of 0 or less is treated as an untouched tree and rolled to 6..11 pieces, since
		// nextInt(6) yields 0..5.
		if (remaining <= 0) {
			remaining = 6 + level.getRandom().nextInt(6);
		}

		ItemEntity drop = new ItemEntity(level, pos.getX() + 0.5D, pos.getY() + 0.35D,
				pos.getZ() + 0.5D, new ItemStack(MinehuntercraftgnModItems.YUKUMO_WOOD.get()));
		drop.setPickUpDelay(10);
		drop.setDeltaMovement((level.getRandom().nextDouble() - 0.5D) * 0.12D,
				0.25D, (level.getRandom().nextDouble() - 0.5D) * 0.12D);
		level.addFreshEntity(drop);

		SoundEvent pick = BuiltInRegistries.SOUND_EVENT.get(
				ResourceLocation.parse("minehuntercraftgn:pick"));
		level.playSound(null, pos, pick != null ? pick : SoundEvents.ITEM_PICKUP,
				SoundSource.PLAYERS, 0.9F, 1.0F);

		ItemStack knife = player.getMainHandItem();
		// Durability loss is left to DurabilityProcedure and can be skipped.
		if (DurabilityProcedure.shouldConsumeActionDurability(player, knife)) {
			knife.hurtAndBreak(1, player, EquipmentSlot.MAINHAND);
		}

		// Example: remaining 1 becomes 0 and the block is removed; otherwise the new count is
		// stored with flag 2, which sends the change to clients without neighbour updates.
		remaining--;
		if (remaining <= 0) {
			level.removeBlock(pos, false);
		} else {
			level.setBlock(pos, state.setValue(FallenYukumoTreeBlock.REMAINING_WOOD, remaining), 2);
		}
	}

	private static final class HoldState {
		private final BlockPos pos;
		private int progress;
		private long lastTick;

		private HoldState(BlockPos pos, int progress, long lastTick) {
			this.pos = pos;
			this.progress = progress;
			this.lastTick = lastTick;
		}
	}
}
