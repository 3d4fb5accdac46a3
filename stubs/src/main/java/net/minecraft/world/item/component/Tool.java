// Stand-in for Minecraft's Tool component: a mining tool's default speed and the wear per mined block.
package net.minecraft.world.item.component;

public record Tool(float defaultMiningSpeed, int damagePerBlock) {
}
