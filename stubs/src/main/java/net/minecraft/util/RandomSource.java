// Stand-in for Minecraft's RandomSource: a seeded source of random numbers.
package net.minecraft.util;

import java.util.Random;

public interface RandomSource {
	static RandomSource create() {
		return new Simple(new Random());
	}

	static RandomSource create(long seed) {
		return new Simple(new Random(seed));
	}

	void setSeed(long seed);

	int nextInt();

	int nextInt(int bound);

	default int nextInt(int min, int maxExclusive) {
		// An empty range gives min here, while Minecraft's RandomSource throws
		// IllegalArgumentException.
		return min >= maxExclusive ? min : min + nextInt(maxExclusive - min);
	}

	default int nextIntBetweenInclusive(int min, int max) {
		return nextInt(max - min + 1) + min;
	}

	long nextLong();

	boolean nextBoolean();

	float nextFloat();

	double nextDouble();

	double nextGaussian();

	default double triangle(double center, double spread) {
		return center + spread * (nextDouble() - nextDouble());
	}

	default RandomSource fork() {
		return create(nextLong());
	}

	// The plain implementation over java.util.Random.
	record Simple(Random random) implements RandomSource {
		public void setSeed(long seed) {
			random.setSeed(seed);
		}

		public int nextInt() {
			return random.nextInt();
		}

		public int nextInt(int bound) {
			return random.nextInt(bound);
		}

		public long nextLong() {
			return random.nextLong();
		}

		public boolean nextBoolean() {
			return random.nextBoolean();
		}

		public float nextFloat() {
			return random.nextFloat();
		}

		public double nextDouble() {
			return random.nextDouble();
		}

		public double nextGaussian() {
			return random.nextGaussian();
		}
	}
}
