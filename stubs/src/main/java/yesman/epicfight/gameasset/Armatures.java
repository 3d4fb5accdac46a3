// Stand-in for Epic Fight's Armatures: the skeletons animations are made for.
package yesman.epicfight.gameasset;

import net.minecraft.resources.ResourceLocation;

public final class Armatures {
	public static final Armature BIPED = new Armature(ResourceLocation.fromNamespaceAndPath("epicfight", "armature/biped"));

	private Armatures() {
	}

	public record Armature(ResourceLocation registryName) {
	}
}
