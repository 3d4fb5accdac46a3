// Stand-in for Epic Fight's AnimationManager: the animation registry, filled through its registry event.
package yesman.epicfight.api.animation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;
import yesman.epicfight.api.animation.types.StaticAnimation;

public class AnimationManager {
	private static final Map<ResourceLocation, AnimationAccessor<?>> ACCESSORS = new LinkedHashMap<>();

	public static Map<ResourceLocation, AnimationAccessor<?>> accessors() {
		return Collections.unmodifiableMap(ACCESSORS);
	}

	public static AnimationAccessor<?> byKey(ResourceLocation id) {
		return ACCESSORS.get(id);
	}

	// Makes the accessor, registers it, then builds its animation with the factory.
	public static <A extends StaticAnimation> AnimationAccessor<A> register(ResourceLocation id, Function<AnimationAccessor<A>, A> factory) {
		AnimationAccessor<A> accessor = new AnimationAccessor<>(id, ACCESSORS.size() + 1);
		ACCESSORS.put(id, accessor);
		accessor.animation = factory.apply(accessor);
		return accessor;
	}

	public static final class AnimationAccessor<A extends StaticAnimation> implements Supplier<A> {
		private final ResourceLocation registryName;
		private final int id;
		private A animation;

		AnimationAccessor(ResourceLocation registryName, int id) {
			this.registryName = registryName;
			this.id = id;
		}

		public ResourceLocation registryName() {
			return registryName;
		}

		public int id() {
			return id;
		}

		@Override
		public A get() {
			return animation;
		}

		@Override
		public String toString() {
			return registryName.toString();
		}
	}

	// Posted on the mod bus; each builder registers its animations under one namespace.
	public static class AnimationRegistryEvent extends Event implements IModBusEvent {
		private final List<AnimationBuilder> builders = new ArrayList<>();

		public void newBuilder(String namespace, Consumer<AnimationBuilder> task) {
			AnimationBuilder builder = new AnimationBuilder(namespace);
			builders.add(builder);
			task.accept(builder);
		}

		public List<AnimationBuilder> getBuilders() {
			return builders;
		}
	}

	public static class AnimationBuilder {
		private final String namespace;
		private final List<AnimationAccessor<?>> accessors = new ArrayList<>();

		AnimationBuilder(String namespace) {
			this.namespace = namespace;
		}

		public <A extends StaticAnimation> AnimationAccessor<A> nextAccessor(String path, Function<AnimationAccessor<A>, A> factory) {
			AnimationAccessor<A> accessor = register(ResourceLocation.fromNamespaceAndPath(namespace, path), factory);
			accessors.add(accessor);
			return accessor;
		}

		public String getNamespace() {
			return namespace;
		}

		public List<AnimationAccessor<?>> getAccessors() {
			return accessors;
		}
	}
}
