/*
 * Adds one FROG_BAIT item to the drop list of every vanilla frog that dies in a server level, at
 * the frog's position and on top of its normal loot.
 */
package net.mcreator.minehuntercraftgn.procedures;

import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModItems;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.animal.frog.Frog;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingDropsEvent;

@EventBusSubscriber(modid = "minehuntercraftgn")
public final class FrogBaitDropSystem {
	private FrogBaitDropSystem() {
	}

	@SubscribeEvent
	public static void onDrops(LivingDropsEvent event) {
		if (!(event.getEntity() instanceof Frog frog) || !(frog.level() instanceof ServerLevel level))
			return;
		// The item entity is only created here; putting it in the event's drop list leaves
		// spawning it to the normal drop handling.
		event.getDrops().add(new ItemEntity(level, frog.getX(), frog.getY(), frog.getZ(), new ItemStack(MinehuntercraftgnModItems.FROG_BAIT.get())));
	}
}
