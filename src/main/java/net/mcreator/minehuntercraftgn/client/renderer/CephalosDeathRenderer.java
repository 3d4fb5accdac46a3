/*
 * Renders CephalosDeathEntity with GeckoLib by handing a new CephalosDeathModel to the base
 * renderer. The override below stops that renderer from rolling the body on death.
 */
package net.mcreator.minehuntercraftgn.client.renderer;

import net.mcreator.minehuntercraftgn.entity.CephalosDeathEntity;
import net.mcreator.minehuntercraftgn.entity.model.CephalosDeathModel;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class CephalosDeathRenderer extends GeoEntityRenderer<CephalosDeathEntity> {
	public CephalosDeathRenderer(EntityRendererProvider.Context renderManager) {
		super(renderManager, new CephalosDeathModel());
		// The shadow radius is in blocks, and 1.7 is wider than the 1.3 that CephalosRenderer
		// gives the living form.
		this.shadowRadius = 1.7f;
	}

	@Override
	protected float getDeathMaxRotation(CephalosDeathEntity entity) {
		// Zero keeps the body from tipping sideways while the death animation plays.
		return 0.0F;
	}
}
