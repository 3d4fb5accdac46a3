/*
 * Boots the game through Game.start, then prints the ids of the loaded mods and, for each built-in
 * registry that holds entries in the minehuntercraftgn namespace, that registry's path and entry
 * count. It then tries to spawn a velociprey six blocks along x at ground height and runs 200
 * ticks. Last, it reports the number of entities, the player's health and up to five of the
 * player's messages.
 */
package example;

import java.util.Map;
import java.util.TreeMap;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.neoforged.fml.ModLoader;
import standin.Game;

/** Does the host's part: loads the mod through the stand-in, runs a flat world with one player and prints what happened. */
public class Example {
	public static void main(String[] args) {
		Game game = Game.start();
		System.out.println("Loaded mods: " + ModLoader.getMods().stream().map(m -> m.getModId()).toList());
		// A TreeMap prints the registry names in sorted order, whatever order the registries come
		// in.
		Map<String, Integer> counts = new TreeMap<>();
		for (Registry<?> registry : BuiltInRegistries.REGISTRY.stream().toList()) {
			// Registries with no entries from this mod count 0 and are left out of the listing.
			long n = registry.keySet().stream().filter(id -> id.getNamespace().equals("minehuntercraftgn")).count();
			if (n > 0)
				counts.put(registry.key().location().getPath(), (int) n);
		}
		counts.forEach((name, n) -> System.out.printf("  %-20s %d%n", name, n));

		ResourceLocation raptorId = ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "velociprey");
		EntityType<?> raptor = BuiltInRegistries.ENTITY_TYPE.get(raptorId);
		// containsKey is checked first, so an unregistered id gives null rather than spawning
		// whatever get hands back for a missing key. spawn itself may also return null, which the
		// next line prints as nothing.
		Entity spawned = !BuiltInRegistries.ENTITY_TYPE.containsKey(raptorId) ? null : raptor.spawn(game.level, new BlockPos(6, Game.GROUND, 0), MobSpawnType.COMMAND);
		System.out.println("Spawned near the player: " + (spawned == null ? "nothing" : BuiltInRegistries.ENTITY_TYPE.getKey(spawned.getType())));
		game.tick(200);
		int entities = 0;
		// getAllEntities gives only an Iterable, so the entities are counted by walking it.
		for (Entity entity : game.level.getAllEntities())
			entities++;
		System.out.printf("After 200 ticks: %d entities in the level, player health %.1f of %.1f%n", entities, game.player.getHealth(), game.player.getMaxHealth());
		game.player.getMessages().stream().limit(5).forEach(m -> System.out.println("  message: " + m.text().getString()));
	}
}
