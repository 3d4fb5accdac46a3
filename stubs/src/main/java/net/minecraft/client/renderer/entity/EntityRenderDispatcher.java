// Stand-in for Minecraft's EntityRenderDispatcher: finds an entity's renderer and calls it.
package net.minecraft.client.renderer.entity;

import java.util.HashMap;
import java.util.Map;

import org.joml.Quaternionf;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;

public class EntityRenderDispatcher {
	private Map<EntityType<?>, EntityRenderer<?>> renderers = new HashMap<>();
	private PlayerRenderer playerRenderer;
	private final Quaternionf cameraOrientation = new Quaternionf();

	// Builds the renderers from the registered providers (done when the client starts, after RegisterRenderers).
	public void onResourceManagerReload(EntityRendererProvider.Context context) {
		renderers = EntityRenderers.createEntityRenderers(context);
		// One renderer serves every player here; Minecraft keeps one for each skin model, wide and
		// slim.
		playerRenderer = new PlayerRenderer(context);
	}

	@SuppressWarnings("unchecked")
	public <T extends Entity> EntityRenderer<? super T> getRenderer(T entity) {
		if (entity instanceof AbstractClientPlayer)
			return (EntityRenderer<? super T>) playerRenderer;
		return (EntityRenderer<? super T>) renderers.get(entity.getType());
	}

	public Quaternionf cameraOrientation() {
		return cameraOrientation;
	}

	public void setCameraOrientation(Quaternionf orientation) {
		cameraOrientation.set(orientation);
	}

	public <E extends Entity> void render(E entity, double x, double y, double z, float yaw, float partialTick, PoseStack poseStack, MultiBufferSource buffers, int packedLight) {
		EntityRenderer<? super E> renderer = getRenderer(entity);
		if (renderer == null)
			return;
		poseStack.pushPose();
		poseStack.translate(x, y, z);
		// This only translates and calls the renderer; Minecraft also applies the renderer's
		// offset and draws shadows, fire and hitboxes.
		renderer.render(entity, yaw, partialTick, poseStack, buffers, packedLight);
		poseStack.popPose();
	}
}
