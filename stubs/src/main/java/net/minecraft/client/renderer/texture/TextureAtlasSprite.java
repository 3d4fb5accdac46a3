// Stand-in for Minecraft's TextureAtlasSprite: a named sprite; its UVs span the whole sprite.
package net.minecraft.client.renderer.texture;

import net.minecraft.resources.ResourceLocation;

public class TextureAtlasSprite {
	private final ResourceLocation atlas;
	private final ResourceLocation name;

	public TextureAtlasSprite(ResourceLocation atlas, ResourceLocation name) {
		this.atlas = atlas;
		this.name = name;
	}

	public ResourceLocation atlasLocation() {
		return atlas;
	}

	public ResourceLocation name() {
		return name;
	}

	public float getU0() {
		return 0F;
	}

	public float getU1() {
		return 1F;
	}

	public float getV0() {
		return 0F;
	}

	public float getV1() {
		return 1F;
	}
}
