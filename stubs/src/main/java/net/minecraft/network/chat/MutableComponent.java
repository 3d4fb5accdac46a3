// Stand-in for Minecraft's MutableComponent: a Component that can be appended to and styled.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;
import java.util.function.UnaryOperator;
import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
	private final String text;
	private final String key;
	private final Object[] args;
	private final List<Component> siblings = new ArrayList<>();
	private Style style = Style.EMPTY;

	MutableComponent(String text, String key, Object[] args) {
		this.text = text;
		this.key = key;
		this.args = args;
	}

	// The translation key, or null for literal text.
	public String getKey() {
		return key;
	}

	public Object[] getArgs() {
		return args;
	}

	@Override
	public Style getStyle() {
		return style;
	}

	public MutableComponent setStyle(Style style) {
		this.style = style;
		return this;
	}

	public MutableComponent withStyle(UnaryOperator<Style> op) {
		return setStyle(op.apply(style));
	}

	public MutableComponent append(Component c) {
		siblings.add(c);
		return this;
	}

	public MutableComponent append(String s) {
		return append(Component.literal(s));
	}

	public MutableComponent withStyle(ChatFormatting... fs) {
		return setStyle(style.applyFormats(fs));
	}

	private String own() {
		if (key == null)
			return text;
		// A fallback is returned as is; Minecraft looks the key up in the language first and fills
		// the args into whichever text it uses, fallback included.
		if (text != null)
			return text;
		// No language lookup happens here, so the key itself is the format pattern.
		if (args.length == 0 || !key.contains("%"))
			return key;
		Object[] plain = new Object[args.length];
		for (int i = 0; i < args.length; i++)
			plain[i] = args[i] instanceof Component c ? c.getString() : args[i];
		try {
			return String.format(key, plain);
		} catch (java.util.IllegalFormatException e) {
			return key;
		}
	}

	@Override
	public String getString() {
		StringBuilder b = new StringBuilder(own());
		for (Component c : siblings)
			b.append(c.getString());
		return b.toString();
	}

	@Override
	public List<Component> getSiblings() {
		return siblings;
	}

	@Override
	public MutableComponent copy() {
		MutableComponent c = new MutableComponent(text, key, args);
		c.style = style;
		for (Component s : siblings)
			c.siblings.add(s.copy());
		return c;
	}

	public MutableComponent plainCopy() {
		return new MutableComponent(text, key, args);
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof MutableComponent c && java.util.Objects.equals(c.text, text) && java.util.Objects.equals(c.key, key)
				&& java.util.Arrays.equals(c.args, args) && c.siblings.equals(siblings) && c.style.equals(style);
	}

	@Override
	public int hashCode() {
		return java.util.Objects.hash(text, key, siblings);
	}

	@Override
	public String toString() {
		return getString();
	}
}
