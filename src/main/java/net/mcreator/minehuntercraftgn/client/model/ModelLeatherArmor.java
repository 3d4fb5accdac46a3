package net.mcreator.minehuntercraftgn.client.model;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

/**
 * The leather armour: the parts and createBodyLayer of ModelHunterArmor under its own layer.
 */
public class ModelLeatherArmor<T extends Entity> extends ModelHunterArmor<T> {
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "modelleatherarmor"), "main");

	public ModelLeatherArmor(ModelPart root) {
		super(root);
	}
}
