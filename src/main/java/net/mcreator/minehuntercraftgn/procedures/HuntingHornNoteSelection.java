package net.mcreator.minehuntercraftgn.procedures;

/** Maps the held direction flags to a note slot: left before forward before right, slot 0 when none is set. */
public final class HuntingHornNoteSelection {
	private HuntingHornNoteSelection() {
	}

	public static int selectSlot(boolean left, boolean forward, boolean right) {
		if (left)
			return 0;
		if (forward)
			return 1;
		if (right)
			return 2;
		return 0;
	}

	public static boolean validSlot(int slot) {
		// Only 0 to 2 are valid, which are exactly the values selectSlot returns.
		return slot >= 0 && slot < 3;
	}
}
