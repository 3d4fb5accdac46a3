// Stand-in for GeckoLib's GeoRenderer: the render steps shared by GeckoLib's renderers (nothing reaches a screen).
package software.bernie.geckolib.renderer;

import java.util.List;

import org.joml.Matrix4f;
import org.joml.Vector3d;
import org.joml.Vector3f;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

public interface GeoRenderer<T extends GeoAnimatable> {
	GeoModel<T> getGeoModel();

	T getAnimatable();

	List<GeoRenderLayer<T>> getRenderLayers();

	default ResourceLocation getTextureLocation(T animatable) {
		return getGeoModel().getTextureResource(animatable);
	}

	default RenderType getRenderType(T animatable, ResourceLocation texture, MultiBufferSource bufferSource, float partialTick) {
		return RenderType.entityCutoutNoCull(texture);
	}

	default void preRender(PoseStack poseStack, T animatable, BakedGeoModel model, MultiBufferSource bufferSource, VertexConsumer buffer,
			boolean isReRender, float partialTick, int packedLight, int packedOverlay, int colour) {
	}

	void actuallyRender(PoseStack poseStack, T animatable, BakedGeoModel model, RenderType renderType, MultiBufferSource bufferSource,
			VertexConsumer buffer, boolean isReRender, float partialTick, int packedLight, int packedOverlay, int colour);

	default void postRender(PoseStack poseStack, T animatable, BakedGeoModel model, MultiBufferSource bufferSource, VertexConsumer buffer,
			boolean isReRender, float partialTick, int packedLight, int packedOverlay, int colour) {
	}

	// One full render: model, texture and render type, pre-render, animations and bones, layers, post-render.
	default void defaultRender(PoseStack poseStack, T animatable, MultiBufferSource bufferSource, RenderType renderType, VertexConsumer buffer,
			float partialTick, int packedLight) {
		poseStack.pushPose();
		GeoModel<T> geoModel = getGeoModel();
		BakedGeoModel model = geoModel.getBakedModel(geoModel.getModelResource(animatable));
		if (renderType == null)
			renderType = getRenderType(animatable, getTextureLocation(animatable), bufferSource, partialTick);
		if (buffer == null && renderType != null)
			buffer = bufferSource.getBuffer(renderType);
		// The overlay is always NO_OVERLAY and the colour is always -1. GeckoLib's entity renderer
		// packs a hurt or death overlay here, so in this stub an entity never shows the red damage
		// tint.
		int overlay = OverlayTexture.NO_OVERLAY;
		// No GeckoLib render events are posted around these steps, so nothing can cancel the
		// render or add layers through them.
		preRender(poseStack, animatable, model, bufferSource, buffer, false, partialTick, packedLight, overlay, -1);
		actuallyRender(poseStack, animatable, model, renderType, bufferSource, buffer, false, partialTick, packedLight, overlay, -1);
		for (GeoRenderLayer<T> layer : getRenderLayers())
			layer.render(poseStack, animatable, model, renderType, bufferSource, buffer, partialTick, packedLight, overlay);
		postRender(poseStack, animatable, model, bufferSource, buffer, false, partialTick, packedLight, overlay, -1);
		poseStack.popPose();
	}

	// Renders the model again (for layers), without running animations.
	default void reRender(BakedGeoModel model, PoseStack poseStack, MultiBufferSource bufferSource, T animatable, RenderType renderType,
			VertexConsumer buffer, float partialTick, int packedLight, int packedOverlay, int colour) {
		poseStack.pushPose();
		preRender(poseStack, animatable, model, bufferSource, buffer, true, partialTick, packedLight, packedOverlay, colour);
		actuallyRender(poseStack, animatable, model, renderType, bufferSource, buffer, true, partialTick, packedLight, packedOverlay, colour);
		postRender(poseStack, animatable, model, bufferSource, buffer, true, partialTick, packedLight, packedOverlay, colour);
		poseStack.popPose();
	}

	// Poses each bone about its pivot and records where it ends up, relative to renderStart and in the world.
	static void poseBones(PoseStack poseStack, List<GeoBone> bones, Matrix4f renderStart, Vector3d worldOrigin) {
		Matrix4f toLocal = new Matrix4f(renderStart).invert();
		for (GeoBone bone : bones) {
			poseStack.pushPose();
			float px = bone.getPivotX() / 16f, py = bone.getPivotY() / 16f, pz = bone.getPivotZ() / 16f;
			poseStack.translate(px, py, pz);
			poseStack.mulPose(Axis.ZP.rotation(bone.getRotZ()));
			poseStack.mulPose(Axis.YP.rotation(bone.getRotY()));
			poseStack.mulPose(Axis.XP.rotation(bone.getRotX()));
			poseStack.translate(-px, -py, -pz);
			// Positions are recorded for every bone on each render. GeckoLib updates a bone's
			// local and world matrices only for bones with matrix tracking switched on.
			Vector3f local = new Matrix4f(toLocal).mul(poseStack.last().pose()).transformPosition(new Vector3f());
			bone.getLocalPosition().set(local.x, local.y, local.z);
			bone.getWorldPosition().set(local.x + worldOrigin.x, local.y + worldOrigin.y, local.z + worldOrigin.z);
			poseBones(poseStack, bone.getChildBones(), renderStart, worldOrigin);
			poseStack.popPose();
		}
	}
}
