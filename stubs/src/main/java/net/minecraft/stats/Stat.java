// Stand-in for Minecraft's Stat: one statistic (a stat type and the value it counts).
package net.minecraft.stats;

public record Stat<T>(StatType<T> type, T value) {
	public StatType<T> getType() {
		return type;
	}

	public T getValue() {
		return value;
	}
}
