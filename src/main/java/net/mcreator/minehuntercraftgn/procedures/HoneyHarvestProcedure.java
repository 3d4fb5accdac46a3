/*
 * Lets a sneaking player collect honey items from a beehive or bee nest by holding on it for 60
 * ticks per item. Each acceptHold call counts at most once per game tick toward the player's
 * HoldState in HOLDS, and a gap of more than 4 ticks, a different block or a failed check restarts
 * or drops it. Each hive keeps in its persistent data a remaining count of 3 to 7 items and, once
 * emptied, a game time when it can be harvested again. The tick listener drops stale holds, and
 * sneak right-clicks on hives are cancelled so the block's normal interaction does not run.
 */
package net.mcreator.minehuntercraftgn.procedures;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModItems;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BeehiveBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

@EventBusSubscriber
public final class HoneyHarvestProcedure {
	private HoneyHarvestProcedure() {}

	/**
	 * 60 ticks per item is about 3 seconds at 20 ticks per second.
	 */
	private static final int REQUIRED_TICKS = 60;
	private static final int MAX_PACKET_GAP = 4;
	/**
	 * 12000 ticks is 10 minutes at 20 ticks per second.
	 */
	private static final long COOLDOWN_TICKS = 12000L;
	private static final String READY_AT_TAG = "MineHunterHoneyReadyAt";
	private static final String REMAINING_TAG = "MineHunterHoneyRemaining";
	private static final Map<UUID, HoldState> HOLDS = new HashMap<>();
	private static final class HoldState {
		private final BlockPos pos;
		private int progress;
		/**
		 * Game time of the last counted call; used both to drop stale holds and to ignore repeats
		 * within one tick.
		 */
		private long lastTick;
		private HoldState(BlockPos pos, int progress, long lastTick) {
			this.pos = pos;
			this.progress = progress;
			this.lastTick = lastTick;
		}
	}

	@SubscribeEvent
	public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
		if (!isHive(event.getLevel().getBlockState(event.getPos())))
			return;
		// Marks the click as handled so sneaking on a hive does nothing else.
		if (event.getEntity().isShiftKeyDown()) {
			event.setCanceled(true);
			event.setCancellationResult(InteractionResult.SUCCESS);
		}
	}

	@SubscribeEvent
	public static void onPlayerTick(PlayerTickEvent.Post event) {
		if (!(event.getEntity() instanceof ServerPlayer player))
			return;
		HoldState state = HOLDS.get(player.getUUID());
		// Drops a hold once more than 4 ticks have passed without a counted call.
		if (state != null && player.level().getGameTime() - state.lastTick > MAX_PACKET_GAP)
			HOLDS.remove(player.getUUID());
	}

	public static void acceptHold(ServerPlayer player, BlockPos pos) {
		ServerLevel level = player.serverLevel();
		long now = level.getGameTime();
		// Requires a living, sneaking player within 6 blocks of the block centre (36 squared) and
		// a hive block; any failure drops the hold.
		if (!player.isAlive() || !player.isShiftKeyDown() || player.distanceToSqr(Vec3.atCenterOf(pos)) > 36.0 || !isHive(level.getBlockState(pos))) {
			HOLDS.remove(player.getUUID());
			return;
		}
		if (!(level.getBlockEntity(pos) instanceof BeehiveBlockEntity hive)) {
			HOLDS.remove(player.getUUID());
			return;
		}

		// A hive without the tag reads 0, so it is ready at once.
		long readyAt = hive.getPersistentData().getLong(READY_AT_TAG);
		if (now < readyAt) {
			HOLDS.remove(player.getUUID());
			if (now % 20L == 0L) {
				// Shown once per second and rounded up: 2405 ticks left gives 121 seconds, shown
				// as 2 and 01.
				long seconds = (readyAt - now + 19L) / 20L;
				player.displayClientMessage(Component.translatable("message.minehuntercraftgn.hive_recovering", seconds / 60L, String.format("%02d", seconds % 60L)), true);
			}
			return;
		}

		HoldState hold = HOLDS.get(player.getUUID());
		if (hold == null || !hold.pos.equals(pos) || now - hold.lastTick > MAX_PACKET_GAP) {
			// Starting with lastTick one tick back lets this first call count as progress.
			hold = new HoldState(pos.immutable(), 0, now - 1L);
			HOLDS.put(player.getUUID(), hold);
		}
		// Extra calls in the same game tick add nothing.
		if (hold.lastTick == now)
			return;
		hold.lastTick = now;
		hold.progress++;

		RandomSource random = level.getRandom();
		int remaining = hive.getPersistentData().getInt(REMAINING_TAG);
		if (remaining <= 0) {
			// nextInt(5) gives 0 to 4, so a hive holds 3 to 7 items.
			remaining = 3 + random.nextInt(5);
			hive.getPersistentData().putInt(REMAINING_TAG, remaining);
			hive.setChanged();
		}

		if (hold.progress % 4 == 0) {
			level.sendParticles(ParticleTypes.DRIPPING_HONEY, pos.getX() + 0.5D, pos.getY() + 0.58D, pos.getZ() + 0.5D, 2, 0.32D, 0.24D, 0.32D, 0.01D);
		}
		if (hold.progress == 1)
			level.playSound(null, pos, SoundEvents.HONEY_BLOCK_HIT, SoundSource.BLOCKS, 0.45F, 0.9F + random.nextFloat() * 0.2F);
		// Progress is reported at 20 and 40 ticks as 33% and 66%; 60 is left out because the
		// harvest fires then.
		if (hold.progress % 20 == 0 && hold.progress < REQUIRED_TICKS) {
			player.displayClientMessage(Component.translatable("message.minehuntercraftgn.collecting_honey", hold.progress * 100 / REQUIRED_TICKS), true);
		}

		if (hold.progress >= REQUIRED_TICKS) {
			// While honey remains the hold restarts at 0 so the player can keep collecting; after
			// the last item it is dropped and later calls hit the cooldown.
			if (harvest(level, player, pos, hive, random)) {
				hold.progress = 0;
				hold.lastTick = now;
			} else {
				HOLDS.remove(player.getUUID());
			}
		}
	}

	private static boolean harvest(ServerLevel level, ServerPlayer player, BlockPos pos, BeehiveBlockEntity hive, RandomSource random) {
		// At least one item always drops even if the count tag is missing.
		int remaining = Math.max(1, hive.getPersistentData().getInt(REMAINING_TAG));
		ItemStack honey = new ItemStack(MinehuntercraftgnModItems.HONEY.get());
		ItemEntity drop = new ItemEntity(level, pos.getX() + 0.5D, pos.getY() + 0.65D, pos.getZ() + 0.5D, honey);
		drop.setDeltaMovement((random.nextDouble() - 0.5D) * 0.12D, 0.28D, (random.nextDouble() - 0.5D) * 0.12D);
		level.addFreshEntity(drop);

		remaining--;
		if (remaining > 0) {
			hive.getPersistentData().putInt(REMAINING_TAG, remaining);
			hive.setChanged();
		} else {
			// The last item clears the count, starts the cooldown and empties the hive's honey
			// level.
			hive.getPersistentData().remove(REMAINING_TAG);
			hive.getPersistentData().putLong(READY_AT_TAG, level.getGameTime() + COOLDOWN_TICKS);
			hive.setChanged();
			BlockState state = level.getBlockState(pos);
			if (state.hasProperty(BlockStateProperties.LEVEL_HONEY)) {
				level.setBlock(pos, state.setValue(BlockStateProperties.LEVEL_HONEY, 0), Block.UPDATE_ALL);
			}
		}

		level.sendParticles(ParticleTypes.FALLING_HONEY, pos.getX() + 0.5D, pos.getY() + 0.7D, pos.getZ() + 0.5D, 18, 0.42D, 0.30D, 0.42D, 0.025D);
		level.sendParticles(ParticleTypes.HAPPY_VILLAGER, pos.getX() + 0.5D, pos.getY() + 0.8D, pos.getZ() + 0.5D, 6, 0.35D, 0.22D, 0.35D, 0.02D);
		SoundEvent pick = BuiltInRegistries.SOUND_EVENT.get(ResourceLocation.parse("minehuntercraftgn:pick"));
		// Uses the mod's pick sound when the lookup finds one, otherwise the item pickup sound.
		level.playSound(null, pos, pick != null ? pick : SoundEvents.ITEM_PICKUP, SoundSource.PLAYERS, 0.9F, 1.0F);
		player.swing(player.getUsedItemHand(), true);
		player.displayClientMessage(Component.translatable("message.minehuntercraftgn.honey_collected", 1), true);
		// True while honey remains, which tells acceptHold to keep the hold.
		return remaining > 0;
	}

	private static boolean isHive(BlockState state) {
		return state.is(Blocks.BEEHIVE) || state.is(Blocks.BEE_NEST);
	}
}
