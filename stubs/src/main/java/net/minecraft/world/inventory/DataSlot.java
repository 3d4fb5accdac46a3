// Stand-in for Minecraft's DataSlot: one int a menu keeps in step between server and client.
package net.minecraft.world.inventory;

public abstract class DataSlot {
	private int prevValue;

	public abstract int get();

	public abstract void set(int value);

	public static DataSlot standalone() {
		return new DataSlot() {
			private int value;

			@Override
			public int get() {
				return value;
			}

			@Override
			public void set(int value) {
				this.value = value;
			}
		};
	}

	// Whether the value changed since the last check.
	public boolean checkAndClearUpdateFlag() {
		int value = get();
		boolean changed = value != prevValue;
		prevValue = value;
		return changed;
	}
}
