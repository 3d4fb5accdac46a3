/*
 * Implements hold-to-harvest for gathering node blocks: each call to acceptHold from a sneaking
 * player near a node counts at most one progress step per game tick, and every 60 steps yields one
 * reward. Progress lives in a static map keyed by player UUID, holding the node position, the step
 * count and the last counted game time. It restarts when the player targets another node or calls
 * stop for more than 4 ticks, and the player tick handler discards entries that go stale. harvest
 * reads the node's remaining count from its block entity, delivers the reward through
 * ExtractionPickupSystem and removes the block when the count runs out.
 */
package net.mcreator.minehuntercraftgn.procedures;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.mcreator.minehuntercraftgn.block.GatheringNodeBlock;
import net.mcreator.minehuntercraftgn.block.entity.GatheringNodeTileEntity;
import net.mcreator.minehuntercraftgn.compat.epicfight.CustomEmoteEpicFightAnimations;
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
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

@EventBusSubscriber
public final class GatheringNodeHarvestProcedure {
	private static final int REQUIRED_TICKS = 60;
	private static final int MAX_PACKET_GAP = 4;
	/**
	 * One entry per player; entries are removed on an invalid hold, a stale gap, or a depleted or
	 * missing node.
	 */
	private static final Map<UUID, HoldState> HOLDS = new HashMap<>();

	private GatheringNodeHarvestProcedure() {
	}

@SubscribeEvent
	public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
		BlockState state = event.getLevel().getBlockState(event.getPos());
		if (!(state.getBlock() instanceof GatheringNodeBlock))
			return;
		if (!event.getEntity().isShiftKeyDown())
			return;

		// Canceling a sneaking right-click on a node keeps the normal block interaction from
		// running.
		event.setCanceled(true);
	}

@SubscribeEvent
	public static void onPlayerTick(PlayerTickEvent.Post event) {
		if (!(event.getEntity() instanceof ServerPlayer player))
			return;
		HoldState state = HOLDS.get(player.getUUID());
		if (state == null)
			return;
		long now = player.level().getGameTime();
		// The entry is dropped once more than 4 ticks pass without a counted step; e.g. last
		// counted at 100 and now 105.
		if (now - state.lastTick > MAX_PACKET_GAP)
			HOLDS.remove(player.getUUID());
	}

public static void acceptHold(ServerPlayer player, BlockPos pos) {
		ServerLevel level = player.serverLevel();
		long now = level.getGameTime();
		BlockState state = level.getBlockState(pos);
		// Any failed check ends the hold, including being farther than 6 blocks from the node's
		// center (36 is the squared distance).
		if (!player.isAlive() || !player.isShiftKeyDown() || player.distanceToSqr(Vec3.atCenterOf(pos)) > 36 || !(state.getBlock() instanceof GatheringNodeBlock)) {
			HOLDS.remove(player.getUUID());
			return;
		}

		// Restart progress when the target changes or the hold packets stopped for too long
		HoldState holdState = HOLDS.get(player.getUUID());
		if (holdState == null || !holdState.pos.equals(pos) || now - holdState.lastTick > MAX_PACKET_GAP) {
			// lastTick starts at now - 1, so the first call counts a step right away.
			holdState = new HoldState(pos.immutable(), 0, now - 1);
			HOLDS.put(player.getUUID(), holdState);
		}
		// A second call in the same game tick is ignored, so progress grows at most once per tick
		// however often calls arrive.
		if (holdState.lastTick == now)
			return;
		holdState.lastTick = now;
		holdState.progress++;
		if (holdState.progress == 1)
			CustomEmoteEpicFightAnimations.playCarving(player);

		RandomSource random = level.getRandom();
		if (holdState.progress % 4 == 0)
			level.sendParticles(ParticleTypes.HAPPY_VILLAGER, pos.getX() + 0.5, pos.getY() + 0.55, pos.getZ() + 0.5, 2, 0.3, 0.2, 0.3, 0.01);
		if (holdState.progress % 10 == 0)
			level.playSound(null, pos, SoundEvents.GRASS_HIT, SoundSource.BLOCKS, 0.45F, 0.9F + random.nextFloat() * 0.2F);
		// The progress message appears at 20 and 40 steps, showing 33 and 66 percent through
		// integer division; at 60 the harvest happens instead.
		if (holdState.progress % 20 == 0 && holdState.progress < REQUIRED_TICKS)
			player.displayClientMessage(Component.translatable("message.minehuntercraftgn.gathering", holdState.progress * 100 / REQUIRED_TICKS), true);

		if (holdState.progress >= REQUIRED_TICKS) {
			harvest(level, player, pos, random);
			// After a harvest the same hold keeps going, and the next reward needs another 60
			// steps.
			holdState.progress = 0;
			holdState.lastTick = now;
		}
	}

private static void harvest(ServerLevel level, ServerPlayer player, BlockPos pos, RandomSource random) {
		BlockState state = level.getBlockState(pos);
		if (!(state.getBlock() instanceof GatheringNodeBlock nodeBlock) || !(level.getBlockEntity(pos) instanceof GatheringNodeTileEntity node)) {
			HOLDS.remove(player.getUUID());
			return;
		}
		GatheringNodeBlock.NodeType type = nodeBlock.nodeType();
		// The remaining count comes from the block entity, which gets the type's min and max
		// bounds and the random source; a node already at 0 is removed without a reward.
		int remaining = node.getOrCreateRemainingHarvests(type.minHarvests(), type.maxHarvests(), random);
		if (remaining <= 0) {
			level.removeBlock(pos, false);
			HOLDS.remove(player.getUUID());
			return;
		}

		ItemStack reward = type.randomReward(state.getValue(GatheringNodeBlock.BLUE), random);
		// Whatever does not fit is dropped at the node with no pickup delay and a small upward
		// toss.
		ExtractionPickupSystem.giveOrDrop(player, reward, pos.getX() + 0.5, pos.getY() + 0.60, pos.getZ() + 0.5, 0, new Vec3((random.nextDouble() - 0.5) * 0.12, 0.30, (random.nextDouble() - 0.5) * 0.12));
		level.sendParticles(ParticleTypes.HAPPY_VILLAGER, pos.getX() + 0.5, pos.getY() + 0.70, pos.getZ() + 0.5, 12, 0.45, 0.30, 0.45, 0.03);
		// The null check falls back to the vanilla pickup sound when the mod's pick sound is not
		// registered.
		SoundEvent pick = BuiltInRegistries.SOUND_EVENT.get(ResourceLocation.parse("minehuntercraftgn:pick"));
		level.playSound(null, pos, pick != null ? pick : SoundEvents.ITEM_PICKUP, SoundSource.PLAYERS, 0.8F, 1.0F);
		player.swing(InteractionHand.MAIN_HAND, true);

		// The count goes down after the reward is given, so a node with 3 remaining gives 3
		// rewards and is removed by the third.
		remaining--;
		node.setRemainingHarvests(remaining);
		if (remaining <= 0) {
			level.removeBlock(pos, false);
			HOLDS.remove(player.getUUID());
		}
	}

/**
 * pos is stored as an immutable copy, so the equality check in acceptHold is not affected if a
 * caller later changes its BlockPos.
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
