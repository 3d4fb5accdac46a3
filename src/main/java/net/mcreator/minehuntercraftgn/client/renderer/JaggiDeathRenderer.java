/*
 * Draws JaggiDeathEntity with GeckoLib's entity renderer, feeding it a new JaggiDeathModel and
 * disabling the renderer's own death roll.
 */
package net.mcreator.minehuntercraftgn.client.renderer;

import net.mcreator.minehuntercraftgn.entity.JaggiDeathEntity;
import net.mcreator.minehuntercraftgn.entity.model.JaggiDeathModel;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class JaggiDeathRenderer extends GeoEntityRenderer<JaggiDeathEntity> {
	public JaggiDeathRenderer(EntityRendererProvider.Context renderManager) {
		super(renderManager, new JaggiDeathModel());
		// This 0.65 block shadow radius is wider than the 0.5 that JaggiRenderer gives the living
		// form.
		this.shadowRadius = 0.65f;
	}

	@Override
	protected float getDeathMaxRotation(JaggiDeathEntity entity) {
		// Zero keeps the body from tipping sideways while the death animation plays.
		return 0.0F;
	}
}
