// Stand-in for GeckoLib's GeoEntityRenderer: renders a GeoEntity, running its animations and render layers.
package software.bernie.geckolib.renderer;

import java.util.ArrayList;
import java.util.List;

import org.joml.Matrix4f;
import org.joml.Vector3d;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;
import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

public class GeoEntityRenderer<T extends Entity & GeoAnimatable> extends EntityRenderer<T> implements GeoRenderer<T> {
	protected final GeoModel<T> model;
	protected final List<GeoRenderLayer<T>> renderLayers = new ArrayList<>();
	protected T animatable;
	protected float scaleWidth = 1;
	protected float scaleHeight = 1;
	protected Matrix4f entityRenderTranslations = new Matrix4f();

	public GeoEntityRenderer(EntityRendererProvider.Context context, GeoModel<T> model) {
		super(context);
		this.model = model;
	}

	@Override
	public GeoModel<T> getGeoModel() {
		return model;
	}

	@Override
	public T getAnimatable() {
		return animatable;
	}

	@Override
	public List<GeoRenderLayer<T>> getRenderLayers() {
		return renderLayers;
	}

	public GeoEntityRenderer<T> addRenderLayer(GeoRenderLayer<T> renderLayer) {
		renderLayers.add(renderLayer);
		return this;
	}

	@Override
	public ResourceLocation getTextureLocation(T animatable) {
		return GeoRenderer.super.getTextureLocation(animatable);
	}

	protected float getDeathMaxRotation(T animatable) {
		return 90f;
	}

	@Override
	public void render(T entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
		this.animatable = entity;
		defaultRender(poseStack, entity, bufferSource, null, null, partialTick, packedLight);
		super.render(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);
	}

	@Override
	public void preRender(PoseStack poseStack, T animatable, BakedGeoModel model, MultiBufferSource bufferSource, VertexConsumer buffer,
			boolean isReRender, float partialTick, int packedLight, int packedOverlay, int colour) {
		entityRenderTranslations = new Matrix4f(poseStack.last().pose());
		poseStack.scale(scaleWidth, scaleHeight, scaleWidth);
	}

	@Override
	public void actuallyRender(PoseStack poseStack, T animatable, BakedGeoModel model, RenderType renderType, MultiBufferSource bufferSource,
			VertexConsumer buffer, boolean isReRender, float partialTick, int packedLight, int packedOverlay, int colour) {
		poseStack.pushPose();
		LivingEntity living = animatable instanceof LivingEntity entity ? entity : null;
		if (!isReRender) {
			float limbSwing = 0, limbSwingAmount = 0;
			if (living != null && living.isAlive()) {
				limbSwingAmount = Math.min(1, living.walkAnimation.speed(partialTick));
				limbSwing = living.walkAnimation.position(partialTick) * (living.isBaby() ? 3 : 1);
			}
			Vec3 velocity = animatable.getDeltaMovement();
			boolean moving = (Math.abs(velocity.x) + Math.abs(velocity.z)) / 2 >= 0.015 && limbSwingAmount != 0;
			getGeoModel().handleAnimations(animatable, animatable.getId(), new AnimationState<>(animatable, limbSwing, limbSwingAmount, partialTick, moving));
		}
		// Only body yaw and the death tilt are applied. GeckoLib's applyRotations also handles the
		// freezing shake, the spin attack, sleeping poses and the upside-down name.
		float yaw = living != null ? Mth.rotLerp(partialTick, living.yBodyRotO, living.yBodyRot) : animatable.getYRot();
		poseStack.mulPose(Axis.YP.rotationDegrees(180f - yaw));
		if (living != null && living.deathTime > 0) {
			float progress = Math.min(1, Mth.sqrt((living.deathTime + partialTick - 1f) / 20f * 1.6f));
			poseStack.mulPose(Axis.ZP.rotationDegrees(progress * getDeathMaxRotation(animatable)));
		}
		Vec3 position = animatable.getPosition(partialTick);
		GeoRenderer.poseBones(poseStack, model.topLevelBones(), entityRenderTranslations, new Vector3d(position.x, position.y, position.z));
		poseStack.popPose();
	}
}
