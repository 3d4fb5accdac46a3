/*
 * Draws MoofahDeathEntity with GeckoLib, giving a fresh MoofahDeathModel to the base renderer and
 * switching off its sideways roll on death.
 */
package net.mcreator.minehuntercraftgn.client.renderer;

import net.mcreator.minehuntercraftgn.entity.MoofahDeathEntity;
import net.mcreator.minehuntercraftgn.entity.model.MoofahDeathModel;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class MoofahDeathRenderer extends GeoEntityRenderer<MoofahDeathEntity> {
	public MoofahDeathRenderer(EntityRendererProvider.Context renderManager) {
		super(renderManager, new MoofahDeathModel());
		// This sets the radius, in blocks, of the round shadow that the base renderer draws on the
		// ground beneath the entity.
		this.shadowRadius = 0.9f;
	}

	@Override
	protected float getDeathMaxRotation(MoofahDeathEntity entity) {
		// Zero keeps the body from tipping sideways while the death animation plays.
		return 0.0F;
	}
}
