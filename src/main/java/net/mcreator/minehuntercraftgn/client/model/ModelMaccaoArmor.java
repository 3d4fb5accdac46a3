package net.mcreator.minehuntercraftgn.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.Entity;

/**
 * The Maccao armour: the parts and createBodyLayer of ModelHunterArmor, which
 * HunterArmorItemRenderer bakes for its miniature.
 */
public class ModelMaccaoArmor<T extends Entity> extends ModelHunterArmor<T> {
	public ModelMaccaoArmor(ModelPart root) {
		super(root);
	}
}
