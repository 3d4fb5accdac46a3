// Stand-in for Minecraft's Fluid: a kind of fluid (empty, water, lava).
package net.minecraft.world.level.material;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.tags.TagKey;

public class Fluid {
	private final FluidState defaultState;

	protected Fluid(boolean empty) {
		this.defaultState = new FluidState(this, empty ? 0 : 8);
	}

	public final FluidState defaultFluidState() {
		return defaultState;
	}

	public boolean isSame(Fluid other) {
		return other == this;
	}

	public boolean is(TagKey<Fluid> tag) {
		return BuiltInRegistries.FLUID.getResourceKey(this).map(k -> tag.contains(k.location())).orElse(false);
	}

	@Override
	public String toString() {
		return "Fluid{" + BuiltInRegistries.FLUID.getKey(this) + "}";
	}
}
