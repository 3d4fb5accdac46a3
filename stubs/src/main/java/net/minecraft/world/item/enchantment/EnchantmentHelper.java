// Stand-in for Minecraft's EnchantmentHelper: enchantment effects; the stand-in has no enchantments, so no bonus.
package net.minecraft.world.item.enchantment;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;

public class EnchantmentHelper {
	public static float getFishingTimeReduction(ServerLevel level, ItemStack stack, Entity entity) {
		return 0.0F;
	}

	public static int getFishingLuckBonus(ServerLevel level, ItemStack stack, Entity entity) {
		return 0;
	}
}
