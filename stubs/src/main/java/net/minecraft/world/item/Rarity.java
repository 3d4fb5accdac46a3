// Stand-in for Minecraft's Rarity: a stack's rarity tier.
package net.minecraft.world.item;

public enum Rarity {
	COMMON, UNCOMMON, RARE, EPIC
}
