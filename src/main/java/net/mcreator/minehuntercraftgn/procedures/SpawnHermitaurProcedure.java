/*
 * Spawns a Hermitaur as mob-summoned at the block containing the given coordinates when the world
 * is a server level. It then removes one Hermitaur spawn egg from a player who is not in
 * instant-build mode.
 */
package net.mcreator.minehuntercraftgn.procedures;

import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModEntities;
import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModItems;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;

public final class SpawnHermitaurProcedure {
	private SpawnHermitaurProcedure() {
	}

	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		// A null entity stops everything, so nothing is spawned.
		if (entity == null)
			return;
		if (world instanceof ServerLevel serverLevel)
			MinehuntercraftgnModEntities.HERMITAUR.get().spawn(serverLevel, BlockPos.containing(x, y, z), MobSpawnType.MOB_SUMMONED);
		if (entity instanceof Player player && !player.getAbilities().instabuild) {
			ItemStack stack = new ItemStack(MinehuntercraftgnModItems.SPAWN_EGG_HERMITAUR.get());
			// With a limit of 1, at most one matching item is removed, also searching the player's
			// crafting slots. Only the item type is compared, not components.
			player.getInventory().clearOrCountMatchingItems(p -> stack.getItem() == p.getItem(), 1, player.inventoryMenu.getCraftSlots());
		}
	}
}
