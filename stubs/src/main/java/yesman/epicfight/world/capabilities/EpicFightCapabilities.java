// Stand-in for Epic Fight's EpicFightCapabilities: finds the patch attached to an entity (a player gets one when it joins).
package yesman.epicfight.world.capabilities;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.world.entity.Entity;
import yesman.epicfight.world.capabilities.entitypatch.player.PlayerPatch;

public final class EpicFightCapabilities {
	private static final Map<Entity, PlayerPatch<?>> PATCHES = new WeakHashMap<>();

	private EpicFightCapabilities() {
	}

	public static <T> T getEntityPatch(Entity entity, Class<T> type) {
		Object patch = entity == null ? null : PATCHES.get(entity);
		return type.isInstance(patch) ? type.cast(patch) : null;
	}

	// Stand-in hook: attaches the patch to its entity (Epic Fight's join listener calls it).
	public static void setEntityPatch(Entity entity, PlayerPatch<?> patch) {
		PATCHES.put(entity, patch);
	}
}
