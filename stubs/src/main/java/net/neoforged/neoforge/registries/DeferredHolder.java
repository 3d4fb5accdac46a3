// Stand-in for NeoForge's DeferredHolder: a holder of a registry entry by key, bound once the entry is registered.
package net.neoforged.neoforge.registries;

import java.util.Optional;
import java.util.function.Supplier;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class DeferredHolder<R, T extends R> implements Holder<R>, Supplier<T> {
	protected final ResourceKey<R> key;
	private Holder<R> holder;

	protected DeferredHolder(ResourceKey<R> key) {
		this.key = key;
	}

	public static <R, T extends R> DeferredHolder<R, T> create(ResourceKey<? extends Registry<R>> registryKey, ResourceLocation id) {
		return new DeferredHolder<>(ResourceKey.create(registryKey, id));
	}

	public static <R, T extends R> DeferredHolder<R, T> create(ResourceKey<R> key) {
		return new DeferredHolder<>(key);
	}

	private Holder<R> bound() {
		if (holder == null) {
			Registry<R> registry = BuiltInRegistries.byKey(ResourceKey.createRegistryKey(key.registry()));
			if (registry != null)
				registry.getHolder(key).ifPresent(h -> holder = h);
		}
		return holder;
	}

	@Override
	@SuppressWarnings("unchecked")
	public T value() {
		Holder<R> h = bound();
		// In this stub a registry that cannot be found also ends here as a NullPointerException,
		// whereas NeoForge's value() throws an IllegalStateException when the registry is missing.
		if (h == null)
			throw new NullPointerException("Trying to access unbound value: " + key);
		return (T) h.value();
	}

	@Override
	public T get() {
		return value();
	}

	public Optional<T> asOptional() {
		return isBound() ? Optional.of(value()) : Optional.empty();
	}

	@Override
	public boolean isBound() {
		Holder<R> h = bound();
		return h != null && h.isBound();
	}

	public ResourceKey<R> getKey() {
		return key;
	}

	public ResourceLocation getId() {
		return key.location();
	}

	@Override
	public Optional<ResourceKey<R>> unwrapKey() {
		return Optional.of(key);
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof Holder<?> h && h.unwrapKey().map(k -> k == key).orElse(false);
	}

	@Override
	public int hashCode() {
		return key.hashCode();
	}

	@Override
	public String toString() {
		return "DeferredHolder{" + key + "}";
	}
}
