// Stand-in for Minecraft's IntTag: a int NBT node.
package net.minecraft.nbt;

public class IntTag extends NumericTag {
	private IntTag(int value) {
		super(value);
	}

	public static IntTag valueOf(int value) {
		return new IntTag(value);
	}

	@Override
	public byte getId() {
		return TAG_INT;
	}
}
