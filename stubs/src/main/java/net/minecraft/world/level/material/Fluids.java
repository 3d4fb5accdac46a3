// Stand-in for Minecraft's Fluids: the vanilla fluids.
package net.minecraft.world.level.material;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;

public class Fluids {
	/**
	 * Only still fluids exist here, unlike Minecraft, which also registers flowing_water and
	 * flowing_lava.
	 */
	public static final Fluid EMPTY = register("empty", new Fluid(true));
	public static final Fluid WATER = register("water", new Fluid(false));
	public static final Fluid LAVA = register("lava", new Fluid(false));

	private static Fluid register(String name, Fluid fluid) {
		return Registry.register(BuiltInRegistries.FLUID, "minecraft:" + name, fluid);
	}
}
