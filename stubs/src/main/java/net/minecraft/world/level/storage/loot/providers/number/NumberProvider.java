// Stand-in for Minecraft's NumberProvider: a number a loot table uses (rolls, counts).
package net.minecraft.world.level.storage.loot.providers.number;

public interface NumberProvider {
	float getFloat();

	default int getInt() {
		return Math.round(getFloat());
	}
}
