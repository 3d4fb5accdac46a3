/*
 * Keeps one sharpness state per player in a static in-memory map keyed by UUID, shared by both
 * daggers. Non-players, and players with no entry, read the defaults: level 0 with 40 hits.
 * reduceSharedSharpness steps the state down and sharpenShared resets it. Both then call sync,
 * which sends only the level id to that player's client. getSharedCurrentDamage and
 * getSharedCurrentTexture derive their values from the level id alone.
 */
package net.mcreator.minehuntercraftgn.item;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.mcreator.minehuntercraftgn.network.TwinDaggerSharpnessPayload;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.PacketDistributor;

public class TwinDaggerSharpnessManager {

    private static final Map<UUID, SharpnessData> sharedSharpness = new HashMap<>();

    private static class SharpnessData {
        int levelId;
        int remainingHits;

        SharpnessData(int levelId, int remainingHits) {
            this.levelId = levelId;
            this.remainingHits = remainingHits;
        }
    }

    /**
     * Returns null for any non-player, which turns every shared operation into a no-op or a
     * default read.
     */
    private static UUID getPlayerId(LivingEntity entity) {
        if (entity instanceof Player p) {
            return p.getUUID();
        }
        return null;
    }

    public static int getSharedLevelId(LivingEntity entity) {
        UUID id = getPlayerId(entity);
        if (id != null) {
            SharpnessData data = sharedSharpness.get(id);
            if (data != null) return data.levelId;
        }
        return 0;
    }

    public static int getSharedRemainingHits(LivingEntity entity) {
        UUID id = getPlayerId(entity);
        if (id != null) {
            SharpnessData data = sharedSharpness.get(id);
            if (data != null) return Math.max(0, data.remainingHits);
        }
        // 40 is the same starting count that reduceSharedSharpness and sharpenShared use for a new
        // entry.
        return 40;
    }

    /**
     * The first call creates a 0/40 entry and then spends a hit, leaving 39. Level 0 drops to
     * level 1 with 10 hits after 40 hits, and level 1 drops to level 2 with 0 hits after 10 more.
     * From level 2 on, each call just pins the count at 0 and syncs.
     */
    public static void reduceSharedSharpness(LivingEntity entity) {
        UUID id = getPlayerId(entity);
        if (id == null) return;

        SharpnessData data = sharedSharpness.get(id);
        if (data == null) {
            data = new SharpnessData(0, 40);
            sharedSharpness.put(id, data);
        }

        if (data.levelId >= 2) {
            data.remainingHits = 0;
            sharedSharpness.put(id, data);
            sync(entity);
            return;
        }

        data.remainingHits = Math.max(0, data.remainingHits - 1);

        if (data.remainingHits <= 0) {
            if (data.levelId == 0) {
                data.levelId = 1;
                data.remainingHits = 10;
                if (entity instanceof Player player && !player.level().isClientSide()) {
                    player.displayClientMessage(Component.literal("§e⚠️ Sharpness decreased to §6ORANGE level! §7Damage: 2.0"), true);
                }
            } else if (data.levelId == 1) {
                data.levelId = 2;
                data.remainingHits = 0;
                if (entity instanceof Player player && !player.level().isClientSide()) {
                    player.displayClientMessage(Component.literal("§e⚠️ Sharpness decreased to §cRED level! §7Damage: 1.0"), true);
                }
            }
        }
        sharedSharpness.put(id, data);
        sync(entity);
    }

    public static void sharpenShared(LivingEntity entity) {
        UUID id = getPlayerId(entity);
        if (id != null) {
            sharedSharpness.put(id, new SharpnessData(0, 40));
            sync(entity);
            if (entity instanceof Player player && !player.level().isClientSide()) {
                player.displayClientMessage(Component.literal("§a🔪 Both daggers sharpened to YELLOW level!"), true);
            }
        }
    }

    /**
     * Damage by level: 2.5, then 1.5, and 1.0 for level 2 or any higher id.
     */
    public static double getSharedCurrentDamage(LivingEntity entity) {
        int level = getSharedLevelId(entity);
        if (level == 0) return 2.5;
        if (level == 1) return 1.5;
        return 1.0;
    }

    public static String getSharedCurrentTexture(LivingEntity entity) {
        int level = getSharedLevelId(entity);
        if (level == 0) return "yellowfil";
        if (level == 1) return "oragemfil";
        return "redfil";
    }

    /**
     * Only a ServerPlayer gets a packet; remaining hits are never sent, only the level id.
     */
    public static void sync(LivingEntity entity) {
        if (entity instanceof ServerPlayer player) {
            PacketDistributor.sendToPlayer(player, new TwinDaggerSharpnessPayload(getSharedLevelId(player)),
                    new CustomPacketPayload[0]);
        }
    }
}
