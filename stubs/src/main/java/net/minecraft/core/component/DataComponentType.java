// Stand-in for Minecraft's DataComponentType: the key of one kind of data a stack carries, with its NBT form.
package net.minecraft.core.component;

import java.util.function.Function;
import javax.annotation.Nullable;
import net.minecraft.nbt.Tag;

public final class DataComponentType<T> {
	@Nullable
	private final Function<T, Tag> writer;
	@Nullable
	private final Function<Tag, T> reader;

	// A type without writer/reader is not saved (kept in memory only).
	public DataComponentType(@Nullable Function<T, Tag> writer, @Nullable Function<Tag, T> reader) {
		this.writer = writer;
		this.reader = reader;
	}

	public boolean isTransient() {
		return writer == null || reader == null;
	}

	// Stand-in hooks for saving stacks: the value as a tag and back.
	@SuppressWarnings("unchecked")
	public Tag write(Object value) {
		return writer.apply((T) value);
	}

	public T read(Tag tag) {
		return reader.apply(tag);
	}
}
