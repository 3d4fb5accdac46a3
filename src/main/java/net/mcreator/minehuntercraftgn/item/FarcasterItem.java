/*
 * Implements a stackable return item that starts a 50-tick channel when used on the server and
 * then sends the player to their respawn point. Each player's pending channel lives in a static
 * map keyed by UUID. That map is the only state shared between use and the event handlers. A
 * post-tick handler advances the channel, emits green dust and finishes the teleport. Damage from
 * an entity cancels the channel and still consumes one item, while death, removal or logout drop
 * it with nothing consumed.
 */
package net.mcreator.minehuntercraftgn.item;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModItems;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

import org.joml.Vector3f;

@EventBusSubscriber(modid = "minehuntercraftgn")
public class FarcasterItem extends Item {
    /**
     * At the standard 20 ticks per second, 50 ticks is 2.5 seconds.
     */
    private static final int CAST_TIME_TICKS = 10 * 5;
    private static final DustParticleOptions GREEN_SMOKE = new DustParticleOptions(new Vector3f(0.22F, 0.95F, 0.38F), 1.25F);
    /**
     * Holds at most one entry per player, because use refuses to start a second cast while one is
     * pending.
     */
    private static final Map<UUID, PendingCast> PENDING_CASTS = new HashMap<>();

    public FarcasterItem() {
        super(new Item.Properties().stacksTo(5));
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        // The client only reports success, so all channel state is created on the server.
        if (level.isClientSide()) return InteractionResultHolder.sidedSuccess(stack, true);
        if (PENDING_CASTS.containsKey(player.getUUID())) return InteractionResultHolder.fail(stack);

        // The stack is not shrunk here; one item is taken only when the cast completes or is
        // cancelled by damage.
        PENDING_CASTS.put(player.getUUID(), new PendingCast(hand));
        player.displayClientMessage(Component.literal("§aReturning to base..."), true);
        return InteractionResultHolder.consume(stack);
    }

    @SubscribeEvent
    public static void onPlayerTick(PlayerTickEvent.Post event) {
        Player player = event.getEntity();
        if (player.level().isClientSide()) return;
        PendingCast pending = PENDING_CASTS.get(player.getUUID());
        if (pending == null) return;
        // A dead or removed player loses the cast without spending an item.
        if (!player.isAlive() || player.isRemoved()) {
            PENDING_CASTS.remove(player.getUUID());
            return;
        }

        // The counter is incremented before the checks, so particles appear at ticks 4, 8, …, 48,
        // and the teleport fires on the 50th tick.
        pending.elapsed++;
        if (player.level() instanceof ServerLevel level && pending.elapsed % 4 == 0) {
            level.sendParticles(GREEN_SMOKE, player.getX(), player.getY() + 1.0, player.getZ(), 12, 0.38, 0.65, 0.38, 0.01);
        }
        if (pending.elapsed < CAST_TIME_TICKS) return;

        // The entry is removed before teleporting, so later ticks find nothing and cannot repeat
        // the teleport.
        PENDING_CASTS.remove(player.getUUID());
        if (player instanceof ServerPlayer serverPlayer) {
            teleportToBase(serverPlayer, pending.hand);
        }
    }

    @SubscribeEvent
    public static void onPlayerLoggedOut(PlayerEvent.PlayerLoggedOutEvent event) {
        // A player who leaves loses the pending cast without using up an item.
        PENDING_CASTS.remove(event.getEntity().getUUID());
    }

    @SubscribeEvent
    public static void onPlayerDamaged(LivingDamageEvent.Post event) {
        // Damage fully absorbed to zero does not interrupt the cast.
        if (event.getNewDamage() <= 0) return;
        if (!(event.getEntity() instanceof Player player) || player.level().isClientSide()) return;
        // Only damage caused by an entity interrupts the cast
        if (event.getSource().getEntity() != null || event.getSource().getDirectEntity() != null) {
            cancelCast(player);
        }
    }

    private static void cancelCast(Player player) {
        PendingCast pending = PENDING_CASTS.remove(player.getUUID());
        if (pending == null) return;
        // Creative-mode players keep their item.
        if (!player.getAbilities().instabuild) consumeOne(player, pending.hand);
        player.displayClientMessage(Component.literal("§cFarcaster cancelled!"), true);
    }

    private static void teleportToBase(ServerPlayer player, InteractionHand hand) {
        // If the respawn dimension is not loaded, the player goes to the overworld instead.
        ServerLevel destination = player.getServer().getLevel(player.getRespawnDimension());
        if (destination == null) destination = player.getServer().overworld();

        BlockPos destinationPos = player.getRespawnPosition();
        // After that fallback the stored respawn position belongs to another dimension, so the
        // world's shared spawn is used. For example, a Nether respawn with no Nether level lands
        // at the overworld spawn.
        if (destinationPos == null || !destination.dimension().equals(player.getRespawnDimension())) {
            destinationPos = destination.getSharedSpawnPos();
        }

        if (!player.getAbilities().instabuild) consumeOne(player, hand);
        // Adding 0.5 centres the player on the block, and adding 1.0 places them one block above
        // it.
        player.teleportTo(destination, destinationPos.getX() + 0.5, destinationPos.getY() + 1.0, destinationPos.getZ() + 0.5, player.getYRot(), player.getXRot());
        // Clears fall distance gathered before the teleport so it is not applied on arrival.
        player.resetFallDistance();
        // Passing a null player lets every nearby listener hear the sound, including the caster.
        destination.playSound(null, destinationPos, SoundEvents.ENDERMAN_TELEPORT, SoundSource.PLAYERS, 0.8F, 1.0F);
        player.awardStat(Stats.ITEM_USED.get(MinehuntercraftgnModItems.FARCASTER.get()));
    }

    /**
     * Checks the hand the cast started from first, since the item may have been moved during the
     * channel. It then takes from the first matching inventory slot. If no farcaster is found,
     * nothing is consumed.
     */
    private static void consumeOne(Player player, InteractionHand preferredHand) {
        ItemStack stack = player.getItemInHand(preferredHand);
        if (stack.is(MinehuntercraftgnModItems.FARCASTER.get())) {
            stack.shrink(1);
            return;
        }
        for (int slot = 0; slot < player.getInventory().getContainerSize(); slot++) {
            ItemStack inventoryStack = player.getInventory().getItem(slot);
            if (inventoryStack.is(MinehuntercraftgnModItems.FARCASTER.get())) {
                inventoryStack.shrink(1);
                return;
            }
        }
    }

    private static final class PendingCast {
        private final InteractionHand hand;
        private int elapsed;

        private PendingCast(InteractionHand hand) {
            this.hand = hand;
        }
    }
}
