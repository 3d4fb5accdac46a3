package net.mcreator.minehuntercraftgn.client.renderer;

import net.mcreator.minehuntercraftgn.entity.IodromePoisonBallEntity;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.ThrownItemRenderer;

/**
 * The poison ball is drawn as its item sprite, scaled up to fill its 0.5 block box.
 */
public class IodromePoisonBallRenderer extends ThrownItemRenderer<IodromePoisonBallEntity> {
	public IodromePoisonBallRenderer(EntityRendererProvider.Context context) {
		super(context, 2.0f, false);
	}
}
