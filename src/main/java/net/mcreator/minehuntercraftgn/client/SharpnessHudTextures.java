/*
 * Maps a sharpness texture name to the gauge image under textures/gui/sharpness in the mod's
 * namespace.
 */
package net.mcreator.minehuntercraftgn.client;

import net.minecraft.resources.ResourceLocation;

public final class SharpnessHudTextures {
    /**
     * Size and screen offset matching the 82x30 image that the overlays draw at 22,24.
     */
    public static final int WIDTH = 82;
    public static final int HEIGHT = 30;
    public static final int X = 22;
    public static final int Y = 24;

    private SharpnessHudTextures() {
    }

    public static ResourceLocation forLevel(String oldTextureName) {
        // Each fil name and its lamina name share one image; any name not listed falls back to
        // pinklamina, and a null name throws.
        String blade = switch (oldTextureName) {
            case "whitefil", "whitelamina" -> "whitelamina";
            case "yellowfil", "yellowlamina" -> "yellowlamina";
            case "greenfil", "greenlamina" -> "greenlamina";
            case "bluefil", "bluelamina" -> "bluelamina";
            case "redfil", "redlamina" -> "redlamina";
            case "orangefil", "oragemfil", "orangelamina" -> "orangelamina";
            case "purplefil", "pinkfil", "pinklamina" -> "pinklamina";
            default -> "pinklamina";
        };
        return ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "textures/gui/sharpness/" + blade + ".png");
    }
}
