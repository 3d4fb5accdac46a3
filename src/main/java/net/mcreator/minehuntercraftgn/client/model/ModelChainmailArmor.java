package net.mcreator.minehuntercraftgn.client.model;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

/**
 * The chainmail armour: the parts and createBodyLayer of ModelHunterArmor under its own layer.
 */
public class ModelChainmailArmor<T extends Entity> extends ModelHunterArmor<T> {
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "modelchainmailarmor"), "main");

	public ModelChainmailArmor(ModelPart root) {
		super(root);
	}
}
