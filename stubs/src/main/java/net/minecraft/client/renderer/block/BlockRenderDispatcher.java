// Stand-in for Minecraft's BlockRenderDispatcher: draws a block state as a unit cube.
package net.minecraft.client.renderer.block;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.world.level.block.state.BlockState;

public class BlockRenderDispatcher {
	private static final float[][][] FACES = {
		{{0, 0, 0}, {1, 0, 0}, {1, 0, 1}, {0, 0, 1}, {0, -1, 0}},
		{{0, 1, 1}, {1, 1, 1}, {1, 1, 0}, {0, 1, 0}, {0, 1, 0}},
		{{1, 0, 0}, {0, 0, 0}, {0, 1, 0}, {1, 1, 0}, {0, 0, -1}},
		{{0, 0, 1}, {1, 0, 1}, {1, 1, 1}, {0, 1, 1}, {0, 0, 1}},
		{{0, 0, 0}, {0, 0, 1}, {0, 1, 1}, {0, 1, 0}, {-1, 0, 0}},
		{{1, 0, 1}, {1, 0, 0}, {1, 1, 0}, {1, 1, 1}, {1, 0, 0}}
	};
	private static final float[][] UV = {{0, 1}, {1, 1}, {1, 0}, {0, 0}};

	/**
	 * Every non-air state becomes the same white unit cube in the solid type; Minecraft instead
	 * draws the state's own baked model.
	 */
	public void renderSingleBlock(BlockState state, PoseStack poseStack, MultiBufferSource buffers, int packedLight, int packedOverlay) {
		if (state.isAir())
			return;
		VertexConsumer consumer = buffers.getBuffer(RenderType.solid());
		PoseStack.Pose pose = poseStack.last();
		for (float[][] face : FACES)
			for (int i = 0; i < 4; i++)
				consumer.addVertex(pose, face[i][0], face[i][1], face[i][2]).setColor(-1).setUv(UV[i][0], UV[i][1]).setOverlay(packedOverlay).setLight(packedLight).setNormal(pose, face[4][0], face[4][1], face[4][2]);
	}
}
