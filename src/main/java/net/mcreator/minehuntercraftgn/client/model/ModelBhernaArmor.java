package net.mcreator.minehuntercraftgn.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.Entity;

/**
 * The Bherna armour: the parts and createBodyLayer of ModelHunterArmor, which
 * HunterArmorItemRenderer bakes for its miniature.
 */
public class ModelBhernaArmor<T extends Entity> extends ModelHunterArmor<T> {
	public ModelBhernaArmor(ModelPart root) {
		super(root);
	}
}
