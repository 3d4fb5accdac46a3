// Stand-in for Minecraft's GameEvent: a vibration-like event that entities and blocks give off.
package net.minecraft.world.level.gameevent;

import javax.annotation.Nullable;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.state.BlockState;

public record GameEvent(int notificationRadius) {
	private static final ResourceKey<Registry<GameEvent>> REGISTRY = ResourceKey.createRegistryKey(ResourceLocation.withDefaultNamespace("game_event"));
	public static final Holder.Reference<GameEvent> ITEM_INTERACT_START = register("item_interact_start");

	private static Holder.Reference<GameEvent> register(String name) {
		// No registry call is made here. Minecraft registers each event in the game event
		// registry, while this stub only wraps the event and its key in a Holder.Reference.
		return new Holder.Reference<>(ResourceKey.create(REGISTRY, ResourceLocation.withDefaultNamespace(name)), new GameEvent(16));
	}

	public record Context(@Nullable Entity sourceEntity, @Nullable BlockState affectedState) {
		public static Context of(@Nullable Entity entity) {
			return new Context(entity, null);
		}
	}
}
