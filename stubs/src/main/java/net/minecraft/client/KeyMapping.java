// Stand-in for Minecraft's KeyMapping: a named binding to a key with its held state and pending clicks.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.mojang.blaze3d.platform.InputConstants;

/**
 * Mappings register by name and key when built, and the key is never rebound, unlike the game's
 * setKey.
 */
public class KeyMapping implements Comparable<KeyMapping> {
	private static final Map<String, KeyMapping> ALL = new LinkedHashMap<>();
	private static final Map<InputConstants.Key, List<KeyMapping>> MAP = new HashMap<>();
	private final String name;
	private final String category;
	private final InputConstants.Key defaultKey;
	private InputConstants.Key key;
	private boolean isDown;
	private int clickCount;

	public KeyMapping(String name, int keyCode, String category) {
		this(name, InputConstants.Type.KEYSYM, keyCode, category);
	}

	public KeyMapping(String name, InputConstants.Type type, int keyCode, String category) {
		this.name = name;
		this.category = category;
		this.defaultKey = type.getOrCreate(keyCode);
		this.key = defaultKey;
		ALL.put(name, this);
		MAP.computeIfAbsent(key, k -> new ArrayList<>()).add(this);
	}

	public static void click(InputConstants.Key key) {
		for (KeyMapping mapping : MAP.getOrDefault(key, List.of()))
			mapping.clickCount++;
	}

	public static void set(InputConstants.Key key, boolean down) {
		for (KeyMapping mapping : MAP.getOrDefault(key, List.of()))
			mapping.setDown(down);
	}

	public static void releaseAll() {
		for (KeyMapping mapping : ALL.values())
			mapping.release();
	}

	public boolean isDown() {
		return isDown;
	}

	public void setDown(boolean down) {
		isDown = down;
	}

	public boolean consumeClick() {
		if (clickCount == 0)
			return false;
		clickCount--;
		return true;
	}

	private void release() {
		clickCount = 0;
		setDown(false);
	}

	public String getName() {
		return name;
	}

	public String getCategory() {
		return category;
	}

	public InputConstants.Key getKey() {
		return key;
	}

	public boolean matches(int keyCode, int scanCode) {
		return keyCode == -1 ? key.getType() == InputConstants.Type.SCANCODE && key.getValue() == scanCode
				: key.getType() == InputConstants.Type.KEYSYM && key.getValue() == keyCode;
	}

	public boolean matchesMouse(int button) {
		return key.getType() == InputConstants.Type.MOUSE && key.getValue() == button;
	}

	@Override
	public int compareTo(KeyMapping other) {
		// Compares raw category and name strings; the game orders categories by a fixed sort order
		// and names by their translated text.
		return category.equals(other.category) ? name.compareTo(other.name) : category.compareTo(other.category);
	}
}
