// Stand-in for Minecraft's SynchedEntityData: an entity's synched values by accessor id, with dirty tracking.
package net.minecraft.network.syncher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SynchedEntityData {
	private static final Map<Class<?>, Integer> LAST_ID_BY_CLASS = new HashMap<>();
	private final SyncedDataHolder entity;
	private final DataItem<?>[] itemsById;
	private boolean isDirty;

	private SynchedEntityData(SyncedDataHolder entity, DataItem<?>[] itemsById) {
		this.entity = entity;
		this.itemsById = itemsById;
	}

	// Ids count on from the nearest superclass that defined any, so subclasses never clash with their parents.
	public static synchronized <T> EntityDataAccessor<T> defineId(Class<? extends SyncedDataHolder> clazz, EntityDataSerializer<T> serializer) {
		int id;
		if (LAST_ID_BY_CLASS.containsKey(clazz)) {
			id = LAST_ID_BY_CLASS.get(clazz) + 1;
		} else {
			id = 0;
			for (Class<?> c = clazz.getSuperclass(); c != null; c = c.getSuperclass()) {
				if (LAST_ID_BY_CLASS.containsKey(c)) {
					id = LAST_ID_BY_CLASS.get(c) + 1;
					break;
				}
			}
		}
		if (id > 254)
			throw new IllegalArgumentException("Data value id is too big with " + id + "! (Max is 254)");
		LAST_ID_BY_CLASS.put(clazz, id);
		return serializer.createAccessor(id);
	}

	@SuppressWarnings("unchecked")
	private <T> DataItem<T> getItem(EntityDataAccessor<T> accessor) {
		DataItem<?> item = accessor.id() < itemsById.length ? itemsById[accessor.id()] : null;
		if (item == null)
			throw new IllegalArgumentException("Synched data value " + accessor.id() + " was not defined for " + entity.getClass().getName());
		return (DataItem<T>) item;
	}

	public boolean hasItem(EntityDataAccessor<?> accessor) {
		return accessor.id() < itemsById.length && itemsById[accessor.id()] != null;
	}

	public <T> T get(EntityDataAccessor<T> accessor) {
		return getItem(accessor).value;
	}

	public <T> void set(EntityDataAccessor<T> accessor, T value) {
		set(accessor, value, false);
	}

	public <T> void set(EntityDataAccessor<T> accessor, T value, boolean force) {
		DataItem<T> item = getItem(accessor);
		if (force || !java.util.Objects.equals(value, item.value)) {
			item.value = value;
			item.dirty = true;
			isDirty = true;
			entity.onSyncedDataUpdated(accessor);
		}
	}

	public boolean isDirty() {
		return isDirty;
	}

	// The changed values since the last call (null when none), clearing the dirty marks.
	public List<DataValue<?>> packDirty() {
		if (!isDirty)
			return null;
		List<DataValue<?>> out = new ArrayList<>();
		for (DataItem<?> item : itemsById) {
			if (item != null && item.dirty) {
				item.dirty = false;
				out.add(item.value());
			}
		}
		isDirty = false;
		return out;
	}

	public List<DataValue<?>> getNonDefaultValues() {
		List<DataValue<?>> out = new ArrayList<>();
		for (DataItem<?> item : itemsById)
			if (item != null && !java.util.Objects.equals(item.value, item.initialValue))
				out.add(item.value());
		return out.isEmpty() ? null : out;
	}

	// Stand-in hook: every defined value, for mirroring an entity into another.
	public List<DataValue<?>> packAll() {
		List<DataValue<?>> out = new ArrayList<>();
		for (DataItem<?> item : itemsById)
			if (item != null)
				out.add(item.value());
		return out;
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	public void assignValues(List<DataValue<?>> values) {
		for (DataValue<?> v : values) {
			DataItem item = v.id() < itemsById.length ? itemsById[v.id()] : null;
			if (item == null)
				throw new IllegalStateException("Invalid entity data item id " + v.id() + " for " + entity.getClass().getName());
			if (item.accessor.serializer() != v.serializer())
				throw new IllegalStateException("Invalid entity data item type for field " + v.id() + " on entity " + entity.getClass().getName());
			item.value = v.value();
			entity.onSyncedDataUpdated(item.accessor);
		}
		entity.onSyncedDataUpdated(values);
	}

	public static class DataItem<T> {
		final EntityDataAccessor<T> accessor;
		final T initialValue;
		T value;
		boolean dirty;

		public DataItem(EntityDataAccessor<T> accessor, T value) {
			this.accessor = accessor;
			this.initialValue = value;
			this.value = value;
		}

		public EntityDataAccessor<T> getAccessor() {
			return accessor;
		}

		public T getValue() {
			return value;
		}

		public DataValue<T> value() {
			return new DataValue<>(accessor.id(), accessor.serializer(), accessor.serializer().copy(value));
		}
	}

	public record DataValue<T>(int id, EntityDataSerializer<T> serializer, T value) {
	}

	// Collects the defaults an entity defines in defineSynchedData.
	public static class Builder {
		private final SyncedDataHolder entity;
		private final List<DataItem<?>> items = new ArrayList<>();

		public Builder(SyncedDataHolder entity) {
			this.entity = entity;
		}

		/**
		 * Only duplicate ids are rejected in this stub; Minecraft's builder also refuses an
		 * unregistered serializer and an id past the count defined for the entity's class.
		 */
		public <T> Builder define(EntityDataAccessor<T> accessor, T value) {
			for (DataItem<?> item : items)
				if (item.accessor.id() == accessor.id())
					throw new IllegalArgumentException("Duplicate id value for " + accessor.id() + "!");
			items.add(new DataItem<>(accessor, value));
			return this;
		}

		/**
		 * Ids that were never defined stay as null gaps here, so a later get throws only then;
		 * Minecraft's build throws at once when any of the class's ids is left undefined.
		 */
		public SynchedEntityData build() {
			int size = 0;
			for (DataItem<?> item : items)
				size = Math.max(size, item.accessor.id() + 1);
			DataItem<?>[] byId = new DataItem<?>[size];
			for (DataItem<?> item : items)
				byId[item.accessor.id()] = item;
			return new SynchedEntityData(entity, byId);
		}
	}
}
