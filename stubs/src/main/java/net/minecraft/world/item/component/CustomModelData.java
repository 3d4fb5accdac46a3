// Stand-in for Minecraft's CustomModelData: a number choosing an alternative item model.
package net.minecraft.world.item.component;

public record CustomModelData(int value) {
	public static final CustomModelData DEFAULT = new CustomModelData(0);
}
