package net.mcreator.minehuntercraftgn.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.Entity;

/**
 * The Jaggi armour: the parts and createBodyLayer of ModelHunterArmor, which
 * HunterArmorItemRenderer bakes for its miniature.
 */
public class ModelJaggiArmor<T extends Entity> extends ModelHunterArmor<T> {
	public ModelJaggiArmor(ModelPart root) {
		super(root);
	}
}
