package net.mcreator.minehuntercraftgn.client.renderer;

import net.mcreator.minehuntercraftgn.entity.YianKutkuFireballEntity;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.ThrownItemRenderer;

/**
 * The fireball is drawn as its item sprite, scaled up to fill its 0.55 block box and at full
 * brightness, since it glows whatever the light around it.
 */
public class YianKutkuFireballRenderer extends ThrownItemRenderer<YianKutkuFireballEntity> {
	public YianKutkuFireballRenderer(EntityRendererProvider.Context context) {
		super(context, 2.2f, true);
	}
}
