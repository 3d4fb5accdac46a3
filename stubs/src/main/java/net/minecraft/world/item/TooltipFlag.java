// Stand-in for Minecraft's TooltipFlag: whether tooltips show advanced detail.
package net.minecraft.world.item;

public interface TooltipFlag {
	TooltipFlag NORMAL = () -> false;
	TooltipFlag ADVANCED = () -> true;

	boolean isAdvanced();
}
