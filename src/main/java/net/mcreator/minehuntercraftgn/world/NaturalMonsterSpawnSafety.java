/*
 * Vetoes natural spawns at the position-check stage on the server. Regional boss types are refused
 * unless RegionalBossSpawnManager has its spawn flag raised. Any other entity type from this mod's
 * namespace is refused unless MonsterSpawnHabitats accepts the spot as a natural open surface.
 * Mobs from other namespaces pass through unchanged.
 */
package net.mcreator.minehuntercraftgn.world;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.MobSpawnType;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.MobSpawnEvent;

@EventBusSubscriber(modid = "minehuntercraftgn")
public final class NaturalMonsterSpawnSafety {
    private NaturalMonsterSpawnSafety() {
    }

    @SubscribeEvent
    public static void checkPosition(MobSpawnEvent.PositionCheck event) {
        // Spawner, command, egg and other non-natural spawn types, and non-server levels, are left
        // to other handlers.
        if (event.getSpawnType() != MobSpawnType.NATURAL
                || !(event.getLevel() instanceof ServerLevel level))
            return;
        // Regional bosses may only spawn naturally through the regional spawn manager
        if (RegionalBossSpawnManager.isRegionalBossType(event.getEntity().getType())
                && !RegionalBossSpawnManager.isRegionalBossSpawnInProgress()) {
            event.setResult(MobSpawnEvent.PositionCheck.Result.FAIL);
            return;
        }
        ResourceLocation key = BuiltInRegistries.ENTITY_TYPE.getKey(event.getEntity().getType());
        // Entity types outside this mod's namespace keep whatever result other handlers set.
        if (!key.getNamespace().equals("minehuntercraftgn"))
            return;
        // containing floors each double coordinate, so an x of -0.5 lands in block -1 rather than
        // 0.
        BlockPos pos = BlockPos.containing(event.getX(), event.getY(), event.getZ());
        if (!MonsterSpawnHabitats.isNaturalOpenSurface(level, pos))
            event.setResult(MobSpawnEvent.PositionCheck.Result.FAIL);
    }
}
