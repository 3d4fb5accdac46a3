// Stand-in for Minecraft's AttributeSupplier: the attributes and base values of an entity type.
package net.minecraft.world.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;
import javax.annotation.Nullable;
import net.minecraft.core.Holder;

public class AttributeSupplier {
	private final Map<Holder<Attribute>, Double> bases;

	AttributeSupplier(Map<Holder<Attribute>, Double> bases) {
		this.bases = Map.copyOf(bases);
	}

	public static Builder builder() {
		return new Builder();
	}

	public boolean hasAttribute(Holder<Attribute> attribute) {
		return bases.containsKey(attribute);
	}

	public double getBaseValue(Holder<Attribute> attribute) {
		Double base = bases.get(attribute);
		if (base == null)
			throw new IllegalArgumentException("Can't find attribute " + attribute.getRegisteredName());
		return base;
	}

	public double getValue(Holder<Attribute> attribute) {
		// Returns the stored base unchanged, unlike Minecraft, which computes the value through an
		// attribute instance that applies modifiers and clamps it to the attribute's range.
		return getBaseValue(attribute);
	}

	// A fresh instance with this supplier's base value, or null when the type lacks the attribute.
	@Nullable
	public AttributeInstance createInstance(Holder<Attribute> attribute) {
		Double base = bases.get(attribute);
		if (base == null)
			return null;
		AttributeInstance instance = new AttributeInstance(attribute);
		instance.setBaseValue(base);
		return instance;
	}

	public static class Builder {
		private final Map<Holder<Attribute>, Double> bases = new LinkedHashMap<>();

		public Builder() {
		}

		public Builder(AttributeSupplier supplier) {
			bases.putAll(supplier.bases);
		}

		public Builder add(Holder<Attribute> attribute) {
			bases.put(attribute, attribute.value().getDefaultValue());
			return this;
		}

		public Builder add(Holder<Attribute> attribute, double value) {
			bases.put(attribute, value);
			return this;
		}

		public boolean hasAttribute(Holder<Attribute> attribute) {
			return bases.containsKey(attribute);
		}

		public AttributeSupplier build() {
			return new AttributeSupplier(bases);
		}
	}
}
