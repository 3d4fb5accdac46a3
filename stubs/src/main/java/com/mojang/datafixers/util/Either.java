// Stand-in for DataFixerUpper's Either: a value that is one of two types.
package com.mojang.datafixers.util;

import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Function;

public abstract class Either<L, R> {
	private Either() {
	}

	public static <L, R> Either<L, R> left(L value) {
		return new Left<>(value);
	}

	public static <L, R> Either<L, R> right(R value) {
		return new Right<>(value);
	}

	public abstract Optional<L> left();

	public abstract Optional<R> right();

	public <T> T map(Function<? super L, ? extends T> l, Function<? super R, ? extends T> r) {
		return left().isPresent() ? l.apply(left().get()) : r.apply(right().get());
	}

	public Either<L, R> ifLeft(Consumer<? super L> c) {
		left().ifPresent(c);
		return this;
	}

	public Either<L, R> ifRight(Consumer<? super R> c) {
		right().ifPresent(c);
		return this;
	}

	/**
	 * Left and Right here keep Object's equals and hashCode, so two holding equal values are not
	 * equal, unlike DataFixerUpper's, which compare the held values.
	 */
	private static final class Left<L, R> extends Either<L, R> {
		private final L value;

		Left(L value) {
			this.value = value;
		}

		public Optional<L> left() {
			return Optional.of(value);
		}

		public Optional<R> right() {
			return Optional.empty();
		}

		public String toString() {
			return "Left[" + value + "]";
		}
	}

	private static final class Right<L, R> extends Either<L, R> {
		private final R value;

		Right(R value) {
			this.value = value;
		}

		public Optional<L> left() {
			return Optional.empty();
		}

		public Optional<R> right() {
			return Optional.of(value);
		}

		public String toString() {
			return "Right[" + value + "]";
		}
	}
}
