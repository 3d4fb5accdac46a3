// Stand-in for Minecraft's EntityDataSerializer: how one type of synched value is coded and copied.
package net.minecraft.network.syncher;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;

public interface EntityDataSerializer<T> {
	StreamCodec<? super RegistryFriendlyByteBuf, T> codec();

	default EntityDataAccessor<T> createAccessor(int id) {
		return new EntityDataAccessor<>(id, this);
	}

	T copy(T value);

	static <T> EntityDataSerializer<T> forValueType(StreamCodec<? super RegistryFriendlyByteBuf, T> codec) {
		return new EntityDataSerializer<>() {
			public StreamCodec<? super RegistryFriendlyByteBuf, T> codec() {
				return codec;
			}

			public T copy(T value) {
				return value;
			}
		};
	}
}
