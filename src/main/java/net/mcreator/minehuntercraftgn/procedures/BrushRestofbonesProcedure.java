/*
 * Turns a sustained sneaking hold on a rest-of-bones block into timed harvests. A sneaking
 * right-click on the block is cancelled. acceptHold is called from outside this class with the
 * player and target position, and advances a per-player HoldState in the shared HOLDS map at most
 * once per game tick. Every 60 ticks of progress, harvest drops one random bone item, lowers the
 * block entity's remaining count and removes the block when the count runs out. The player tick
 * handler clears holds that have gone more than four ticks without an acceptHold call, so letting
 * go resets progress.
 */
package net.mcreator.minehuntercraftgn.procedures;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.mcreator.minehuntercraftgn.block.entity.RestofbonesTileEntity;
import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModBlocks;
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
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

@EventBusSubscriber
public final class BrushRestofbonesProcedure {

	/**
	 * Progress steps needed per harvest; at one step per game tick that is 60 ticks of continuous
	 * holding.
	 */
	private static final int REQUIRED_TICKS = 60;
	/**
	 * Largest gap in game ticks allowed between acceptHold calls; a gap of 5 or more makes the
	 * hold count as abandoned and restarts progress at zero.
	 */
	private static final int MAX_PACKET_GAP = 4;
	/**
	 * Keyed by player UUID, so each player has at most one hold. Entries are dropped on any failed
	 * check, when a pile empties, and by onPlayerTick after a gap.
	 */
	private static final Map<UUID, HoldState> HOLDS = new HashMap<>();

	private BrushRestofbonesProcedure() {
	}

	@SubscribeEvent
	public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
		// Only sneaking right-clicks on this block are cancelled, which suppresses the normal
		// interaction while brushing; other clicks pass through untouched.
		if (event.getLevel().getBlockState(event.getPos()).getBlock() != MinehuntercraftgnModBlocks.RESTOFBONES.get())
			return;
		if (!event.getEntity().isShiftKeyDown())
			return;

		event.setCanceled(true);
	}

	@SubscribeEvent
	public static void onPlayerTick(PlayerTickEvent.Post event) {
		if (!(event.getEntity() instanceof ServerPlayer player))
			return;

		// Forget holds that have not been refreshed recently
		HoldState state = HOLDS.get(player.getUUID());
		// Example: with lastTick 100 the entry survives through game time 104 and is removed at
		// 105.
		if (state != null && player.level().getGameTime() - state.lastTick > MAX_PACKET_GAP)
			HOLDS.remove(player.getUUID());
	}

	public static void acceptHold(ServerPlayer player, BlockPos pos) {
		ServerLevel level = player.serverLevel();
		long now = level.getGameTime();

		// 36.0 is a squared distance, so the player must be within 6 blocks of the block centre.
		// Failing any check discards the hold instead of pausing it.
		if (!player.isAlive() || !player.isShiftKeyDown() || player.distanceToSqr(Vec3.atCenterOf(pos)) > 36.0
				|| level.getBlockState(pos).getBlock() != MinehuntercraftgnModBlocks.RESTOFBONES.get()) {
			HOLDS.remove(player.getUUID());
			return;
		}

		HoldState state = HOLDS.get(player.getUUID());
		// Moving to another block or resuming after a gap starts a fresh hold. lastTick is set to
		// now - 1 so the same-tick guard below still lets this tick count.
		if (state == null || !state.pos.equals(pos) || now - state.lastTick > MAX_PACKET_GAP) {
			state = new HoldState(pos.immutable(), 0, now - 1);
			HOLDS.put(player.getUUID(), state);
		}

		// Progress advances at most once per game tick
		if (state.lastTick == now)
			return;

		// Storing now before incrementing makes further calls in the same tick return early, so
		// progress counts ticks held, not calls received.
		state.lastTick = now;
		state.progress++;

		RandomSource random = level.getRandom();
		// Progress 4, 8, 12 and so on emits two small cloud particles; 10, 20 and so on plays a
		// bone hit with pitch between 0.85 and 1.10.
		if (state.progress % 4 == 0)
			level.sendParticles(ParticleTypes.CLOUD, pos.getX() + 0.5, pos.getY() + 0.45, pos.getZ() + 0.5, 2, 0.3, 0.15, 0.3, 0.01);
		if (state.progress % 10 == 0)
			level.playSound(null, pos, SoundEvents.BONE_BLOCK_HIT, SoundSource.BLOCKS, 0.45F, 0.85F + random.nextFloat() * 0.25F);
		// Reports a percentage at 20 and 40 only: with integer division 20*100/60 = 33 and
		// 40*100/60 = 66. At 60 the harvest message replaces it.
		if (state.progress % 20 == 0 && state.progress < REQUIRED_TICKS) {
			player.displayClientMessage(Component.translatable("message.minehuntercraftgn.searching_bones",
					state.progress * 100 / REQUIRED_TICKS), true);
		}
		if (state.progress >= REQUIRED_TICKS) {
			harvest(level, player, pos, random);
			// Progress restarts from zero on the same block, so holding on keeps harvesting every
			// 60 ticks until the pile empties.
			state.progress = 0;
			state.lastTick = now;
		}
	}

	/**
	 * Gives one drop per call and keeps the block entity's remaining count in step with it; a
	 * missing block entity ends the hold without any drop.
	 */
	private static void harvest(ServerLevel level, ServerPlayer player, BlockPos pos, RandomSource random) {
		if (!(level.getBlockEntity(pos) instanceof RestofbonesTileEntity pile)) {
			HOLDS.remove(player.getUUID());
			return;
		}

		int remaining = pile.getOrCreateRemainingHarvests(random);
		// A pile already at zero is removed without giving an item.
		if (remaining <= 0) {
			level.removeBlock(pos, false);
			HOLDS.remove(player.getUUID());
			return;
		}

		ItemStack drop = getRandomDrop(random);
		ItemEntity entity = new ItemEntity(level, pos.getX() + 0.5, pos.getY() + 0.55, pos.getZ() + 0.5, drop);
		// Random sideways spread of up to 0.08 in each horizontal direction, with a fixed upward
		// push of 0.35.
		entity.setDeltaMovement((random.nextDouble() - 0.5) * 0.16, 0.35, (random.nextDouble() - 0.5) * 0.16);
		level.addFreshEntity(entity);
		level.sendParticles(ParticleTypes.CLOUD, pos.getX() + 0.5, pos.getY() + 0.65, pos.getZ() + 0.5, 18, 0.55, 0.25, 0.55, 0.03);
		level.sendParticles(ParticleTypes.GLOW, pos.getX() + 0.5, pos.getY() + 0.8, pos.getZ() + 0.5, 6, 0.3, 0.15, 0.3, 0.02);
		SoundEvent pick = BuiltInRegistries.SOUND_EVENT.get(ResourceLocation.parse("minehuntercraftgn:pick"));
		// Uses the mod's pick sound when the registry returns one and falls back to the vanilla
		// item pickup sound otherwise.
		level.playSound(null, pos, pick != null ? pick : SoundEvents.ITEM_PICKUP, SoundSource.PLAYERS, 0.8F, 1.0F);
		player.swing(player.getUsedItemHand(), true);

		// With 1 left before this harvest, remaining becomes 0, the block is removed and the empty
		// message names the drop. Otherwise the message shows the drop and the count left.
		remaining--;
		pile.setRemainingHarvests(remaining);
		if (remaining <= 0) {
			level.removeBlock(pos, false);
			HOLDS.remove(player.getUUID());
			player.displayClientMessage(Component.translatable("message.minehuntercraftgn.bones_found_empty", drop.getHoverName()), true);
		} else {
			player.displayClientMessage(Component.translatable("message.minehuntercraftgn.bones_found_remaining", drop.getHoverName(), remaining), true);
		}
	}

	/**
	 * Cumulative thresholds on one roll in [0, 1): 5% unknown skull, 30% monster bone S, 20%
	 * mystery bone, 35% bone husk, 10% vanilla bone. A roll of 0.40 lands in the mystery bone
	 * band.
	 */
	private static ItemStack getRandomDrop(RandomSource random) {
		double roll = random.nextDouble();
		if (roll < 0.05D)
			return new ItemStack(MinehuntercraftgnModItems.UNKNOWN_SKULL.get());
		if (roll < 0.35D)
			return new ItemStack(MinehuntercraftgnModItems.MONSTER_BONE_S.get());
		if (roll < 0.55D)
			return new ItemStack(MinehuntercraftgnModItems.MYSTERY_BONE.get());
		if (roll < 0.90D)
			return new ItemStack(MinehuntercraftgnModItems.BONE_HUSK.get());
		return new ItemStack(Items.BONE);
	}

	/**
	 * The position is fixed for the life of a hold; acceptHold changes progress and lastTick in
	 * place, so the map entry never needs replacing while the hold lasts.
	 */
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
