// Stand-in for Minecraft's Style: the formatting (colour, styles) and font of a Component.
package net.minecraft.network.chat;

import java.util.EnumSet;
import java.util.Set;
import net.minecraft.ChatFormatting;
import net.minecraft.resources.ResourceLocation;

public final class Style {
	public static final ResourceLocation DEFAULT_FONT = ResourceLocation.withDefaultNamespace("default");
	public static final Style EMPTY = new Style(EnumSet.noneOf(ChatFormatting.class), null);
	private final Set<ChatFormatting> formats;
	private final ResourceLocation font;

	private Style(Set<ChatFormatting> formats, ResourceLocation font) {
		this.formats = formats;
		this.font = font;
	}

	// The colour and styles set, at most one colour.
	public Set<ChatFormatting> getFormats() {
		return EnumSet.copyOf(formats.isEmpty() ? EnumSet.noneOf(ChatFormatting.class) : formats);
	}

	/**
	 * Gives an Integer; Minecraft's getColor gives a TextColor.
	 */
	public Integer getColor() {
		return formats.stream().filter(ChatFormatting::isColor).findFirst().map(ChatFormatting::getColor).orElse(null);
	}

	public boolean isBold() {
		return formats.contains(ChatFormatting.BOLD);
	}

	public boolean isItalic() {
		return formats.contains(ChatFormatting.ITALIC);
	}

	public ResourceLocation getFont() {
		return font != null ? font : DEFAULT_FONT;
	}

	public Style withFont(ResourceLocation font) {
		return new Style(formats, font);
	}

	public Style applyFormat(ChatFormatting f) {
		Set<ChatFormatting> next = getFormats();
		// RESET keeps the font here; Minecraft's applyFormat returns Style.EMPTY for RESET,
		// dropping the font too.
		if (f == ChatFormatting.RESET)
			next.clear();
		else {
			if (f.isColor())
				next.removeIf(ChatFormatting::isColor);
			next.add(f);
		}
		return new Style(next, font);
	}

	public Style applyFormats(ChatFormatting... fs) {
		Style s = this;
		for (ChatFormatting f : fs)
			s = s.applyFormat(f);
		return s;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof Style s && s.formats.equals(formats) && java.util.Objects.equals(s.font, font);
	}

	@Override
	public int hashCode() {
		return formats.hashCode() * 31 + java.util.Objects.hashCode(font);
	}
}
