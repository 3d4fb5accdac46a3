// Stand-in for DataFixerUpper's MapCodec: here only a codec that makes one value.
package com.mojang.serialization;

import java.util.function.Supplier;

public abstract class MapCodec<A> {
	public static <A> MapCodec<A> unit(Supplier<A> value) {
		return new MapCodec<>() {
			@Override
			public A make() {
				return value.get();
			}
		};
	}

	public static <A> MapCodec<A> unit(A value) {
		return unit(() -> value);
	}

	// Stand-in hook: the value this codec would decode.
	public abstract A make();
}
