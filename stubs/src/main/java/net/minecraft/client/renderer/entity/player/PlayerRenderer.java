// Stand-in for Minecraft's PlayerRenderer: draws a player between RenderPlayerEvent.Pre and Post (the body model is left out).
package net.minecraft.client.renderer.entity.player;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.client.event.RenderPlayerEvent;
import net.neoforged.neoforge.common.NeoForge;

public class PlayerRenderer extends EntityRenderer<AbstractClientPlayer> {
	private static final ResourceLocation SKIN = ResourceLocation.withDefaultNamespace("textures/entity/player/wide/steve.png");

	public PlayerRenderer(EntityRendererProvider.Context context) {
		super(context);
		this.shadowRadius = 0.5F;
	}

	@Override
	public void render(AbstractClientPlayer player, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource buffers, int packedLight) {
		if (NeoForge.EVENT_BUS.post(new RenderPlayerEvent.Pre(player, this, partialTick, poseStack, buffers, packedLight)).isCanceled())
			return;
		super.render(player, entityYaw, partialTick, poseStack, buffers, packedLight);
		NeoForge.EVENT_BUS.post(new RenderPlayerEvent.Post(player, this, partialTick, poseStack, buffers, packedLight));
	}

	@Override
	public ResourceLocation getTextureLocation(AbstractClientPlayer player) {
		return SKIN;
	}
}
