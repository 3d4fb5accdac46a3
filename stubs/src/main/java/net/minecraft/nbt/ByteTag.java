// Stand-in for Minecraft's ByteTag: a byte NBT node.
package net.minecraft.nbt;

public class ByteTag extends NumericTag {
	private ByteTag(byte value) {
		super(value);
	}

	public static ByteTag valueOf(byte value) {
		return new ByteTag(value);
	}

	@Override
	public byte getId() {
		return TAG_BYTE;
	}
}
