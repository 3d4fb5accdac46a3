package net.mcreator.minehuntercraftgn.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.Entity;

/**
 * The Mafumofu armour: the parts and createBodyLayer of ModelHunterArmor, which
 * HunterArmorItemRenderer bakes for its miniature.
 */
public class MafumofuArmor<T extends Entity> extends ModelHunterArmor<T> {
	public MafumofuArmor(ModelPart root) {
		super(root);
	}
}
