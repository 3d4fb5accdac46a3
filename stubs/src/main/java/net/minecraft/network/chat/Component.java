// Stand-in for Minecraft's Component: chat text (literal or translatable) with styles and siblings.
package net.minecraft.network.chat;

import java.util.List;

public interface Component extends FormattedText {
	// getString(): the literal text, or the translation key (with its args filled in when it has %s), then the siblings.

	List<Component> getSiblings();

	Style getStyle();

	MutableComponent copy();

	static MutableComponent literal(String text) {
		return new MutableComponent(text, null, new Object[0]);
	}

	static MutableComponent translatable(String key) {
		return new MutableComponent(null, key, new Object[0]);
	}

	static MutableComponent translatable(String key, Object... args) {
		return new MutableComponent(null, key, args);
	}

	static MutableComponent translatableWithFallback(String key, String fallback, Object... args) {
		return new MutableComponent(fallback, key, args);
	}

	static MutableComponent empty() {
		return literal("");
	}
}
