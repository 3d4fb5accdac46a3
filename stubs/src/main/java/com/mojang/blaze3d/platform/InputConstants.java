// Stand-in for Mojang's InputConstants: key codes, key identities and the physical key state.
package com.mojang.blaze3d.platform;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.lwjgl.glfw.GLFW;

public class InputConstants {
	public static final int KEY_A = GLFW.GLFW_KEY_A;
	public static final int KEY_D = GLFW.GLFW_KEY_D;
	public static final int KEY_R = GLFW.GLFW_KEY_R;
	public static final int KEY_W = GLFW.GLFW_KEY_W;
	public static final int PRESS = GLFW.GLFW_PRESS;
	public static final int RELEASE = GLFW.GLFW_RELEASE;
	public static final Key UNKNOWN = Type.KEYSYM.getOrCreate(-1);
	private static final Set<Integer> DOWN = new HashSet<>();

	// Stand-in hook: the physical state of a keyboard key, read by isKeyDown.
	public static void setKeyDown(int keyCode, boolean down) {
		if (down)
			DOWN.add(keyCode);
		else
			DOWN.remove(keyCode);
	}

	// Stand-in hook: every key goes up.
	public static void releaseAll() {
		DOWN.clear();
	}

	/**
	 * The window argument is ignored, and the answer comes from the set filled by setKeyDown.
	 * Minecraft asks GLFW for the key's state instead.
	 */
	public static boolean isKeyDown(long window, int keyCode) {
		return DOWN.contains(keyCode);
	}

	public static Key getKey(int keyCode, int scanCode) {
		return keyCode == -1 ? Type.SCANCODE.getOrCreate(scanCode) : Type.KEYSYM.getOrCreate(keyCode);
	}

	public enum Type {
		KEYSYM,
		SCANCODE,
		MOUSE;

		private final Map<Integer, Key> keys = new HashMap<>();

		public Key getOrCreate(int value) {
			return keys.computeIfAbsent(value, v -> new Key(this, v));
		}
	}

	public static final class Key {
		private final Type type;
		private final int value;

		private Key(Type type, int value) {
			this.type = type;
			this.value = value;
		}

		public Type getType() {
			return type;
		}

		public int getValue() {
			return value;
		}

		@Override
		public String toString() {
			return type + ":" + value;
		}
	}
}
