// Stand-in for Minecraft's MappedRegistry: the writable registry (ids <-> values, with holders).
package net.minecraft.core;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Stream;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class MappedRegistry<T> implements Registry<T> {
	private final ResourceKey<? extends Registry<T>> key;
	private final ResourceLocation defaultId;
	private final Map<ResourceLocation, Holder.Reference<T>> byId = new LinkedHashMap<>();
	private final Map<T, Holder.Reference<T>> byValue = new IdentityHashMap<>();

	public MappedRegistry(ResourceKey<? extends Registry<T>> key) {
		this(key, null);
	}

	// defaultId: the entry get(...) answers for an unknown id (as minecraft:air for items), or null.
	public MappedRegistry(ResourceKey<? extends Registry<T>> key, ResourceLocation defaultId) {
		this.key = key;
		this.defaultId = defaultId;
	}

	/**
	 * The stub never freezes, so registering works at any time, unlike Minecraft's MappedRegistry,
	 * which throws once frozen; an id made unbound by getOrCreateHolder is bound to that same
	 * holder.
	 */
	public synchronized Holder.Reference<T> register(ResourceLocation id, T value) {
		if (byId.containsKey(id) && byId.get(id).isBound())
			throw new IllegalStateException("Duplicate registration " + id + " in " + key.location());
		Holder.Reference<T> ref = byId.computeIfAbsent(id, i -> new Holder.Reference<>(ResourceKey.create(key, i), null));
		ref.bindValue(value);
		byValue.put(value, ref);
		return ref;
	}

	@Override
	public ResourceKey<? extends Registry<T>> key() {
		return key;
	}

	@Override
	public T get(ResourceLocation id) {
		Holder.Reference<T> ref = id == null ? null : byId.get(id);
		if (ref != null && ref.isBound())
			return ref.value();
		Holder.Reference<T> def = defaultId == null ? null : byId.get(defaultId);
		return def != null && def.isBound() ? def.value() : null;
	}

	@Override
	public T get(ResourceKey<T> key) {
		return key == null ? null : get(key.location());
	}

	@Override
	public ResourceLocation getKey(T value) {
		Holder.Reference<T> ref = byValue.get(value);
		return ref != null ? ref.key().location() : defaultId;
	}

	@Override
	public Optional<ResourceKey<T>> getResourceKey(T value) {
		return Optional.ofNullable(byValue.get(value)).map(Holder.Reference::key);
	}

	@Override
	public boolean containsKey(ResourceLocation id) {
		Holder.Reference<T> ref = byId.get(id);
		return ref != null && ref.isBound();
	}

	@Override
	public Set<ResourceLocation> keySet() {
		Set<ResourceLocation> ids = new LinkedHashSet<>();
		byId.forEach((id, ref) -> {
			if (ref.isBound())
				ids.add(id);
		});
		return Collections.unmodifiableSet(ids);
	}

	@Override
	public Optional<Holder.Reference<T>> getHolder(ResourceLocation id) {
		return Optional.ofNullable(byId.get(id)).filter(Holder.Reference::isBound);
	}

	@Override
	public Optional<Holder.Reference<T>> getHolder(ResourceKey<T> key) {
		return getHolder(key.location());
	}

	// The holder for an id, made (unbound) if nothing is registered there yet.
	public synchronized Holder.Reference<T> getOrCreateHolder(ResourceLocation id) {
		// This never fails, since the stub registry is never frozen; in Minecraft, creating a
		// holder after freezing throws.
		return byId.computeIfAbsent(id, i -> new Holder.Reference<>(ResourceKey.create(key, i), null));
	}

	@Override
	public Holder<T> wrapAsHolder(T value) {
		Holder.Reference<T> ref = byValue.get(value);
		return ref != null ? ref : Holder.direct(value);
	}

	@Override
	public Stream<T> stream() {
		return byId.values().stream().filter(Holder.Reference::isBound).map(Holder.Reference::value);
	}

	@Override
	public Iterator<T> iterator() {
		return stream().iterator();
	}

	@Override
	public String toString() {
		return "Registry[" + key.location() + "]";
	}
}
