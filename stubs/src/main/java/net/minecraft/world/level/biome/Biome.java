// Stand-in for Minecraft's Biome: the climate of a biome.
package net.minecraft.world.level.biome;

import net.minecraft.core.BlockPos;

public final class Biome {
	private final float temperature;
	private final float downfall;
	private final boolean hasPrecipitation;

	public Biome(float temperature, float downfall, boolean hasPrecipitation) {
		this.temperature = temperature;
		this.downfall = downfall;
		this.hasPrecipitation = hasPrecipitation;
	}

	public float getBaseTemperature() {
		return temperature;
	}

	public boolean hasPrecipitation() {
		return hasPrecipitation;
	}

	// Cold enough for snow instead of rain (height is not taken into account here).
	public boolean coldEnoughToSnow(BlockPos pos) {
		return temperature < 0.15F;
	}
}
