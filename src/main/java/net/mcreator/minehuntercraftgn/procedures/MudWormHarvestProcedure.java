/*
 * Lets a sneaking player dig worms out of a mud block by holding on it. Sneak right-clicks on mud
 * are cancelled so the normal interaction does not run, and progress comes from repeated
 * acceptHold calls made elsewhere. HOLDS keeps one progress record per player UUID and is shared
 * by acceptHold and the player tick. The tick drops a record once acceptHold has gone quiet for
 * more than MAX_PACKET_GAP ticks. After REQUIRED_TICKS counted ticks the player gets worms, sound
 * and break effects play, and the mud becomes dirt.
 */
package net.mcreator.minehuntercraftgn.procedures;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.mcreator.minehuntercraftgn.compat.epicfight.CustomEmoteEpicFightAnimations;
import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModItems;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

@EventBusSubscriber
public final class MudWormHarvestProcedure {
    /**
     * Progress counts distinct game ticks, not calls, so a hold needs at least 40 separate ticks
     * to finish.
     */
    private static final int REQUIRED_TICKS = 40;
    /**
     * If the gap since the last counted tick is more than 4, the hold is treated as released and
     * progress restarts. A gap of exactly 4 still continues.
     */
    private static final int MAX_PACKET_GAP = 4;
    /**
     * Entries are removed when digging finishes, when any check in acceptHold fails, or when the
     * player tick finds them stale.
     */
    private static final Map<UUID, HoldState> HOLDS = new HashMap<>();

    private MudWormHarvestProcedure() {
    }

    @SubscribeEvent
    public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        // Only a sneaking click on mud is intercepted. Every other right-click passes through
        // untouched.
        if (!event.getEntity().isShiftKeyDown() || !event.getLevel().getBlockState(event.getPos()).is(Blocks.MUD))
            return;
        // Cancelling with SUCCESS stops the normal block or item use on mud while the dig is in
        // progress.
        event.setCanceled(true);
        event.setCancellationResult(InteractionResult.SUCCESS);
    }

    @SubscribeEvent
    public static void onPlayerTick(PlayerTickEvent.Post event) {
        if (!(event.getEntity() instanceof ServerPlayer player))
            return;
        HoldState state = HOLDS.get(player.getUUID());
        // For example, with lastTick 100 the record survives through tick 104 and is removed at
        // tick 105, because the gap of 5 is greater than 4.
        if (state != null && player.level().getGameTime() - state.lastTick > MAX_PACKET_GAP)
            HOLDS.remove(player.getUUID());
    }

    // Counts one tick of holding on a mud block; after REQUIRED_TICKS the block yields worms and turns to dirt.
    public static void acceptHold(ServerPlayer player, BlockPos pos) {
        ServerLevel level = player.serverLevel();
        long now = level.getGameTime();
        // The player must be alive, sneaking, on a block that is still mud, and within 6 blocks of
        // its center (36 is 6 squared). Any failure discards the progress.
        if (!player.isAlive() || !player.isShiftKeyDown() || !level.getBlockState(pos).is(Blocks.MUD) || player.distanceToSqr(Vec3.atCenterOf(pos)) > 36.0) {
            HOLDS.remove(player.getUUID());
            return;
        }
        HoldState state = HOLDS.get(player.getUUID());
        // A new record starts at 0 with lastTick set to now - 1, so the same-tick check below
        // passes and this call counts as progress 1.
        if (state == null || !state.pos.equals(pos) || now - state.lastTick > MAX_PACKET_GAP) {
            state = new HoldState(pos.immutable(), 0, now - 1);
            HOLDS.put(player.getUUID(), state);
        }
        // Several calls within one tick count only once.
        if (state.lastTick == now)
            return;
        state.lastTick = now;
        state.progress++;
        if (state.progress == 1)
            CustomEmoteEpicFightAnimations.playCarving(player);
        // Progress messages appear at 10, 20 and 30, showing 25, 50 and 75 percent. Tick 40 shows
        // the found message instead.
        if (state.progress % 10 == 0 && state.progress < REQUIRED_TICKS) {
            player.displayClientMessage(Component.translatable("message.minehuntercraftgn.digging_worms", state.progress * 100 / REQUIRED_TICKS), true);
        }
        if (state.progress < REQUIRED_TICKS)
            return;

        // nextInt(5) gives 0 to 4, so the count is 4 to 8 worms.
        int count = 4 + level.getRandom().nextInt(5);
        ExtractionPickupSystem.giveOrDrop(player, new ItemStack(MinehuntercraftgnModItems.WORM.get(), count), pos.getX() + 0.5,
                pos.getY() + 0.75, pos.getZ() + 0.5, 10, new Vec3(0, 0.28, 0));
        SoundEvent pick = BuiltInRegistries.SOUND_EVENT.get(ResourceLocation.parse("minehuntercraftgn:pick"));
        // If the sound lookup returns null, the vanilla pickup sound is played instead.
        level.playSound(null, pos, pick != null ? pick : SoundEvents.ITEM_PICKUP, SoundSource.PLAYERS, 0.9f, 1.0f);
        // The state id is read here, before setBlock replaces the block, so the effect uses the
        // mud's id rather than dirt's.
        level.levelEvent(2001, pos, Block.getId(level.getBlockState(pos)));
        level.setBlock(pos, Blocks.DIRT.defaultBlockState(), 3);
        player.swing(InteractionHand.MAIN_HAND, true);
        player.displayClientMessage(Component.translatable("message.minehuntercraftgn.worms_found", count), true);
        // Clearing the record means continued holding on the new dirt block fails the mud check
        // instead of counting on.
        HOLDS.remove(player.getUUID());
    }

    /**
     * Holds the block being dug, the number of ticks counted so far, and the last game tick that
     * counted.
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
