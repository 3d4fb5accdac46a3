// Stand-in for Minecraft's ListTag: a list of NBT nodes of one type.
package net.minecraft.nbt;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class ListTag extends AbstractList<Tag> implements Tag {
	private final List<Tag> list = new ArrayList<>();
	private byte type = TAG_END;

	@Override
	public byte getId() {
		return TAG_LIST;
	}

	public int getElementType() {
		return type;
	}

	@Override
	public Tag get(int i) {
		return list.get(i);
	}

	@Override
	public int size() {
		return list.size();
	}

	private void check(Tag t) {
		if (type == TAG_END)
			type = t.getId();
		else if (t.getId() != type)
			throw new UnsupportedOperationException("Trying to add tag of type " + t.getId() + " to list of " + type);
	}

	@Override
	public Tag set(int i, Tag t) {
		check(t);
		return list.set(i, t);
	}

	@Override
	public void add(int i, Tag t) {
		check(t);
		list.add(i, t);
	}

	@Override
	public Tag remove(int i) {
		Tag t = list.remove(i);
		if (list.isEmpty())
			type = TAG_END;
		return t;
	}

	public CompoundTag getCompound(int i) {
		return i >= 0 && i < size() && get(i) instanceof CompoundTag c ? c : new CompoundTag();
	}

	public String getString(int i) {
		// Any element gives text; Minecraft gives "" unless it is a string tag.
		return i >= 0 && i < size() ? get(i).getAsString() : "";
	}

	public int getInt(int i) {
		// Any number converts; Minecraft gives 0 except for an int tag (double and float tags
		// below).
		return i >= 0 && i < size() && get(i) instanceof NumericTag n ? n.getAsInt() : 0;
	}

	public double getDouble(int i) {
		return i >= 0 && i < size() && get(i) instanceof NumericTag n ? n.getAsDouble() : 0;
	}

	public float getFloat(int i) {
		return i >= 0 && i < size() && get(i) instanceof NumericTag n ? n.getAsFloat() : 0;
	}

	@Override
	public ListTag copy() {
		ListTag out = new ListTag();
		for (Tag t : list)
			out.add(t.copy());
		return out;
	}

	@Override
	public String toString() {
		return "[" + String.join(",", list.stream().map(Object::toString).toList()) + "]";
	}
}
