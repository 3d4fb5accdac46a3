// Stand-in for Minecraft's NumericTag: a number NBT node of some width.
package net.minecraft.nbt;

public abstract class NumericTag implements Tag {
	private final Number value;

	protected NumericTag(Number value) {
		this.value = value;
	}

	public Number getAsNumber() {
		return value;
	}

	public byte getAsByte() {
		return value.byteValue();
	}

	public short getAsShort() {
		return value.shortValue();
	}

	public int getAsInt() {
		return value.intValue();
	}

	public long getAsLong() {
		return value.longValue();
	}

	public float getAsFloat() {
		return value.floatValue();
	}

	public double getAsDouble() {
		return value.doubleValue();
	}

	@Override
	public Tag copy() {
		return this;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof NumericTag n && n.getId() == getId() && n.value.equals(value);
	}

	@Override
	public int hashCode() {
		return value.hashCode();
	}

	/**
	 * Gives the bare number, such as 5; in Minecraft a numeric tag's getAsString gives the SNBT
	 * form, such as 5b.
	 */
	@Override
	public String getAsString() {
		return value.toString();
	}

	@Override
	public String toString() {
		String suffix = switch (getId()) {
			case TAG_BYTE -> "b";
			case TAG_SHORT -> "s";
			case TAG_LONG -> "L";
			case TAG_FLOAT -> "f";
			case TAG_DOUBLE -> "d";
			default -> "";
		};
		return value + suffix;
	}
}
