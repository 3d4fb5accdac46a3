// Stand-in for Epic Fight's VanillaModelTransformer: cube bakers that bind vanilla armour parts to one joint.
package yesman.epicfight.api.client.model.transformer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import it.unimi.dsi.fastutil.ints.IntArrayList;
import it.unimi.dsi.fastutil.ints.IntList;
import net.minecraft.client.model.geom.ModelPart;
import yesman.epicfight.api.client.model.MeshPartDefinition;
import yesman.epicfight.api.client.model.SingleGroupVertexBuilder;
import yesman.epicfight.api.utils.math.Vec2f;
import yesman.epicfight.api.utils.math.Vec3f;

public final class VanillaModelTransformer {
	// Joint ids of the biped armature.
	public static final HumanoidModelTransformer.PartTransformer<ModelPart.Cube> CHEST = new SingleJoint(8);
	/**
	 * Every arm vertex here follows a single joint, unlike Epic Fight, which splits an arm between
	 * upper and lower arm joints so the armour bends at the elbow.
	 */
	public static final HumanoidModelTransformer.PartTransformer<ModelPart.Cube> RIGHT_ARM = new SingleJoint(11);
	public static final HumanoidModelTransformer.PartTransformer<ModelPart.Cube> LEFT_ARM = new SingleJoint(16);

	private VanillaModelTransformer() {
	}

	public record VanillaMeshPartDefinition(String partName) implements MeshPartDefinition {
		public static MeshPartDefinition of(String partName) {
			return new VanillaMeshPartDefinition(partName);
		}
	}

	// Compiles the cube's quads and weights every vertex fully to one joint.
	private static final class SingleJoint extends HumanoidModelTransformer.PartTransformer<ModelPart.Cube> {
		private final int joint;

		SingleJoint(int joint) {
			this.joint = joint;
		}

		@Override
		public void bakeCube(PoseStack poseStack, MeshPartDefinition part, ModelPart.Cube cube, List<SingleGroupVertexBuilder> vertices,
				Map<MeshPartDefinition, IntList> indices, IndexCounter counter) {
			IntList target = indices.computeIfAbsent(part, key -> new IntArrayList());
			cube.compile(poseStack.last(), new QuadCollector(quad -> {
				int first = vertices.size();
				for (float[] v : quad) {
					vertices.add(new SingleGroupVertexBuilder().setPosition(new Vec3f(v[0], v[1], v[2])).setTextureCoordinate(new Vec2f(v[3], v[4]))
							.setNormal(new Vec3f(v[5], v[6], v[7])).setEffectiveJointIDs(new Vec3f(joint, 0, 0))
							.setEffectiveJointWeights(new Vec3f(1, 0, 0)).setEffectiveJointNumber(1));
					counter.next();
				}
				// Two triangles per quad; each index is written for position, uv and normal.
				for (int i : new int[] { 0, 1, 2, 0, 2, 3 })
					for (int k = 0; k < 3; k++)
						target.add(first + i);
			}), 0, 0, -1);
		}
	}

	private interface QuadSink {
		void accept(List<float[]> quad);
	}

	// Collects vertices (x, y, z, u, v, nx, ny, nz) four at a time; the normal ends a vertex.
	private static final class QuadCollector implements VertexConsumer {
		private final QuadSink sink;
		private final List<float[]> quad = new ArrayList<>();
		private final float[] vertex = new float[8];

		QuadCollector(QuadSink sink) {
			this.sink = sink;
		}

		@Override
		public VertexConsumer addVertex(float x, float y, float z) {
			vertex[0] = x;
			vertex[1] = y;
			vertex[2] = z;
			return this;
		}

		@Override
		public VertexConsumer setColor(int red, int green, int blue, int alpha) {
			return this;
		}

		@Override
		public VertexConsumer setUv(float u, float v) {
			vertex[3] = u;
			vertex[4] = v;
			return this;
		}

		@Override
		public VertexConsumer setUv1(int u, int v) {
			return this;
		}

		@Override
		public VertexConsumer setUv2(int u, int v) {
			return this;
		}

		@Override
		public VertexConsumer setNormal(float x, float y, float z) {
			vertex[5] = x;
			vertex[6] = y;
			vertex[7] = z;
			quad.add(vertex.clone());
			if (quad.size() == 4) {
				sink.accept(List.copyOf(quad));
				quad.clear();
			}
			return this;
		}
	}
}
