// Stand-in for Minecraft's SensorType: makes a sensor for a brain.
package net.minecraft.world.entity.ai.sensing;

import java.util.function.Supplier;

public class SensorType<U extends Sensor<?>> {
	private final Supplier<U> factory;

	public SensorType(Supplier<U> factory) {
		this.factory = factory;
	}

	public U create() {
		return factory.get();
	}
}
