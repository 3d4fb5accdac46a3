package net.mcreator.minehuntercraftgn.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.Entity;

/**
 * The Hunting armour: the parts and createBodyLayer of ModelHunterArmor, which
 * HunterArmorItemRenderer bakes for its miniature.
 */
public class ModelHuntingArmor<T extends Entity> extends ModelHunterArmor<T> {
	public ModelHuntingArmor(ModelPart root) {
		super(root);
	}
}
