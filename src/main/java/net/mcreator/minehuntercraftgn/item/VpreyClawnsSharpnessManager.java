/*
 * Keeps one sharpness counter per living entity, stored by UUID in a static map: a level of 0, 1
 * or 2 and the hits left before the next drop. Entries are created on first use at yellow with 10
 * hits. reduceSharedSharpness counts down and steps the level, sharpenShared resets it, and both
 * push the level id to the entity when it is a server player.
 */
package net.mcreator.minehuntercraftgn.item;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.mcreator.minehuntercraftgn.network.TwinDaggerSharpnessPayload;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.neoforged.neoforge.network.PacketDistributor;

public final class VpreyClawnsSharpnessManager {
    private static final int YELLOW_HITS = 10;
    private static final int ORANGE_HITS = 25;
    /**
     * Entries are only added or replaced, never removed.
     */
    private static final Map<UUID, SharpnessData> DATA = new HashMap<>();

    private VpreyClawnsSharpnessManager() {
    }

    private static SharpnessData data(LivingEntity entity) {
        return DATA.computeIfAbsent(entity.getUUID(), ignored -> new SharpnessData(0, YELLOW_HITS));
    }

    public static int getSharedLevelId(LivingEntity entity) {
        return data(entity).levelId;
    }

    public static int getSharedRemainingHits(LivingEntity entity) {
        return Math.max(0, data(entity).remainingHits);
    }

    public static double getSharedCurrentDamage(LivingEntity entity) {
        // The damage per level matches VpreyClawnsItem.SharpnessLevel, and any id other than 1 or
        // 2 falls back to yellow's 4.0.
        return switch (getSharedLevelId(entity)) {
            case 1 -> 3.0D;
            case 2 -> 1.5D;
            default -> 4.0D;
        };
    }

    public static void reduceSharedSharpness(LivingEntity entity) {
        SharpnessData data = data(entity);
        // Level 2 or above is the floor: the hits stay at 0 and the level never rises here.
        if (data.levelId >= 2) {
            data.remainingHits = 0;
            sync(entity);
            return;
        }

        // Example: a fresh entry takes 10 hits to reach level 1 with 25 hits, then 25 more to
        // reach level 2. The floor at 0 keeps the counter from going negative.
        data.remainingHits = Math.max(0, data.remainingHits - 1);
        if (data.remainingHits == 0) {
            if (data.levelId == 0) {
                data.levelId = 1;
                data.remainingHits = ORANGE_HITS;
            } else {
                data.levelId = 2;
                data.remainingHits = 0;
            }
        }

        sync(entity);
    }

    public static void sharpenShared(LivingEntity entity) {
        DATA.put(entity.getUUID(), new SharpnessData(0, YELLOW_HITS));
        sync(entity);
    }

    public static void sync(LivingEntity entity) {
        if (entity instanceof ServerPlayer player) {
            PacketDistributor.sendToPlayer(player, new TwinDaggerSharpnessPayload(getSharedLevelId(player)));
        }
    }

    private static final class SharpnessData {
        int levelId;
        int remainingHits;

        SharpnessData(int levelId, int remainingHits) {
            this.levelId = levelId;
            this.remainingHits = remainingHits;
        }
    }
}
