package net.mcreator.minehuntercraftgn.client.renderer;

import net.mcreator.minehuntercraftgn.entity.GiapreyIceBallEntity;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.ThrownItemRenderer;

/**
 * The ice ball is drawn as its item sprite, scaled up to fill its 0.45 block box.
 */
public class GiapreyIceBallRenderer extends ThrownItemRenderer<GiapreyIceBallEntity> {
	public GiapreyIceBallRenderer(EntityRendererProvider.Context context) {
		super(context, 1.8f, false);
	}
}
