// Stand-in for GeckoLib's GeoBlockRenderer: renders a GeoBlockEntity, running its animations and render layers.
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
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

public class GeoBlockRenderer<T extends BlockEntity & GeoAnimatable> implements GeoRenderer<T>, BlockEntityRenderer<T> {
	protected final GeoModel<T> model;
	protected final List<GeoRenderLayer<T>> renderLayers = new ArrayList<>();
	protected T animatable;
	private Matrix4f renderStart = new Matrix4f();

	public GeoBlockRenderer(GeoModel<T> model) {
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

	public GeoBlockRenderer<T> addRenderLayer(GeoRenderLayer<T> renderLayer) {
		renderLayers.add(renderLayer);
		return this;
	}

	@Override
	public void render(T animatable, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, int packedOverlay) {
		this.animatable = animatable;
		defaultRender(poseStack, animatable, bufferSource, null, null, partialTick, packedLight);
	}

	// The facing the model is turned to: the block's horizontal facing if it has one, else north.
	protected Direction getFacing(T blockEntity) {
		BlockState state = blockEntity.getBlockState();
		// Only HORIZONTAL_FACING is read here. GeckoLib's getFacing also falls back to the FACING
		// property, and its renderer tilts the model on the x axis for UP and DOWN; in this stub
		// those blocks render as if facing north.
		if (state.hasProperty(BlockStateProperties.HORIZONTAL_FACING))
			return state.getValue(BlockStateProperties.HORIZONTAL_FACING);
		return Direction.NORTH;
	}

	@Override
	public void preRender(PoseStack poseStack, T animatable, BakedGeoModel model, MultiBufferSource bufferSource, VertexConsumer buffer,
			boolean isReRender, float partialTick, int packedLight, int packedOverlay, int colour) {
		renderStart = new Matrix4f(poseStack.last().pose());
		poseStack.translate(0.5f, 0, 0.5f);
	}

	@Override
	public void actuallyRender(PoseStack poseStack, T animatable, BakedGeoModel model, RenderType renderType, MultiBufferSource bufferSource,
			VertexConsumer buffer, boolean isReRender, float partialTick, int packedLight, int packedOverlay, int colour) {
		poseStack.pushPose();
		if (!isReRender)
			getGeoModel().handleAnimations(animatable, animatable.getBlockPos().asLong(), new AnimationState<>(animatable, 0, 0, partialTick, false));
		switch (getFacing(animatable)) {
			case SOUTH -> poseStack.mulPose(Axis.YP.rotationDegrees(180));
			case WEST -> poseStack.mulPose(Axis.YP.rotationDegrees(90));
			case EAST -> poseStack.mulPose(Axis.YP.rotationDegrees(270));
			default -> {
			}
		}
		BlockPos pos = animatable.getBlockPos();
		GeoRenderer.poseBones(poseStack, model.topLevelBones(), renderStart, new Vector3d(pos.getX(), pos.getY(), pos.getZ()));
		poseStack.popPose();
	}
}
