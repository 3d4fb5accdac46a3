/*
 * Renders the Yiankutku GeckoLib model at 1.6 times scale with a translucent render type and
 * records, for each entity, where its Bico bone sat in the world after its latest full render
 * pass. preRender looks up the bone into a static field, postRender copies that bone's world
 * position into a weak map keyed by entity, and getBicoPositionInWorld reads the map for other
 * code.
 */
package net.mcreator.minehuntercraftgn.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.mcreator.minehuntercraftgn.entity.YiankutkuEntity;
import net.mcreator.minehuntercraftgn.entity.model.YiankutkuModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class YiankutkuRenderer extends GeoEntityRenderer<YiankutkuEntity> {

	/**
	 * Shared by every entity this renderer draws, so it holds the bone from whichever model's
	 * preRender ran last; postRender reads it right after.
	 */
	private static GeoBone bicoBone = null;

	/**
	 * World-space bico position captured for each entity at the end of its own render pass.
	 */
	private static final java.util.Map<YiankutkuEntity, net.minecraft.world.phys.Vec3> BICO_POSITIONS =
			new java.util.WeakHashMap<>();

	public YiankutkuRenderer(EntityRendererProvider.Context renderManager) {
		super(renderManager, new YiankutkuModel());
		this.shadowRadius = 0.5f;
	}

	@Override
	public RenderType getRenderType(YiankutkuEntity animatable, ResourceLocation texture,
			MultiBufferSource bufferSource, float partialTick) {
		// Uses the renderer's own texture lookup rather than the texture argument.
		return RenderType.entityTranslucent(getTextureLocation(animatable));
	}

	@Override
	public void preRender(PoseStack poseStack, YiankutkuEntity entity, BakedGeoModel model,
		MultiBufferSource bufferSource, VertexConsumer buffer, boolean isReRender,
		float partialTick, int packedLight, int packedOverlay, int color) {
		// Set before super.preRender so the inherited scaling step sees 1.6 for both width and
		// height.
		scaleWidth = scaleHeight = 1.6f;
		super.preRender(poseStack, entity, model, bufferSource, buffer, isReRender,
				partialTick, packedLight, packedOverlay, color);

		if (!isReRender) {
			// Cache the Bico bone for position queries
			bicoBone = model.getBone("Bico").orElse(null);
		}
	}

	@Override
	public void postRender(PoseStack poseStack, YiankutkuEntity entity, BakedGeoModel model,
		MultiBufferSource bufferSource, VertexConsumer buffer, boolean isReRender,
		float partialTick, int packedLight, int packedOverlay, int color) {
		super.postRender(poseStack, entity, model, bufferSource, buffer, isReRender,
				partialTick, packedLight, packedOverlay, color);

		if (!isReRender && bicoBone != null) {
			BICO_POSITIONS.put(entity, new net.minecraft.world.phys.Vec3(
				bicoBone.getWorldPosition().x,
				bicoBone.getWorldPosition().y,
				bicoBone.getWorldPosition().z));
		}
	}

	@Override
	protected float getDeathMaxRotation(YiankutkuEntity entityLivingBaseIn) {
		// A zero maximum keeps a dying Yiankutku from tipping over sideways.
		return 0;
	}

	/**
	 * Returns the actual bico position in world space by querying the GeoBone.
	 * Must be called after the entity has been rendered in the current frame.
	 */
	public static net.minecraft.world.phys.Vec3 getBicoPositionInWorld(
			YiankutkuEntity entity, float partialTick) {
		// Returns the last captured position, which may lag by a frame; partialTick is unused, and
		// an entity never captured gets its own position instead.
		net.minecraft.world.phys.Vec3 bicoPos = BICO_POSITIONS.get(entity);
		if (bicoPos != null) {
			return bicoPos;
		}
		return entity.position();
	}

}
