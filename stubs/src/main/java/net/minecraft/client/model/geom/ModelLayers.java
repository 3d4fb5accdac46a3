// Stand-in for Minecraft's ModelLayers: vanilla model layers, registered with their definitions when first used.
package net.minecraft.client.model.geom;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.resources.ResourceLocation;

public class ModelLayers {
	public static final ModelLayerLocation PLAYER = new ModelLayerLocation(ResourceLocation.withDefaultNamespace("player"), "main");

	static {
		EntityModelSet.registerLayer(PLAYER, LayerDefinition.create(HumanoidModel.createMesh(CubeDeformation.NONE, 0F), 64, 64));
	}
}
