package net.mcreator.minehuntercraftgn.client.renderer;

import net.mcreator.minehuntercraftgn.entity.GiadromeIceBallEntity;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.ThrownItemRenderer;

/**
 * The ice ball is drawn as its item sprite, scaled up to fill its 0.6 block box.
 */
public class GiadromeIceBallRenderer extends ThrownItemRenderer<GiadromeIceBallEntity> {
	public GiadromeIceBallRenderer(EntityRendererProvider.Context context) {
		super(context, 2.4f, false);
	}
}
