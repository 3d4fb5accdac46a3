// Stand-in for Minecraft's LongTag: a long NBT node.
package net.minecraft.nbt;

public class LongTag extends NumericTag {
	private LongTag(long value) {
		super(value);
	}

	public static LongTag valueOf(long value) {
		return new LongTag(value);
	}

	@Override
	public byte getId() {
		return TAG_LONG;
	}
}
