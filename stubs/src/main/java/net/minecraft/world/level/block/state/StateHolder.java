// Stand-in for Minecraft's StateHolder: an owner with one value for each of its properties.
package net.minecraft.world.level.block.state;

import java.util.Map;

import net.minecraft.world.level.block.state.properties.Property;

public abstract class StateHolder<O, S> {
	protected final O owner;
	private final Map<Property<?>, Comparable<?>> values;
	// Set by the StateDefinition that made this state: all states of the owner by their values.
	Map<Map<Property<?>, Comparable<?>>, S> siblings;

	protected StateHolder(O owner, Map<Property<?>, Comparable<?>> values) {
		this.owner = owner;
		this.values = Map.copyOf(values);
	}

	public <T extends Comparable<T>> boolean hasProperty(Property<T> property) {
		return values.containsKey(property);
	}

	public <T extends Comparable<T>> T getValue(Property<T> property) {
		Comparable<?> v = values.get(property);
		if (v == null)
			throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + owner);
		return property.getValueClass().cast(v);
	}

	public <T extends Comparable<T>, V extends T> S setValue(Property<T> property, V value) {
		if (!values.containsKey(property))
			throw new IllegalArgumentException("Cannot set property " + property + " as it does not exist in " + owner);
		if (!property.getPossibleValues().contains(value))
			throw new IllegalArgumentException("Cannot set property " + property + " to " + value + " on " + owner + ", it is not an allowed value");
		Map<Property<?>, Comparable<?>> next = new java.util.HashMap<>(values);
		next.put(property, value);
		return siblings.get(next);
	}

	public Map<Property<?>, Comparable<?>> getValues() {
		return values;
	}

	@Override
	public String toString() {
		// The map prints in braces, and each property shows through its own toString. Minecraft
		// instead prints the owner followed by [name=value,...], using each property's name and
		// each value's name.
		return owner + (values.isEmpty() ? "" : values.toString());
	}
}
