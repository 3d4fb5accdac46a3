// Stand-in for Minecraft's ModelPart: a posed node of cubes and named children, compiled into vertices.
package net.minecraft.client.model.geom;

import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.stream.Stream;

import org.joml.Quaternionf;
import org.joml.Vector3f;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

public final class ModelPart {
	public float x;
	public float y;
	public float z;
	public float xRot;
	public float yRot;
	public float zRot;
	public float xScale = 1F;
	public float yScale = 1F;
	public float zScale = 1F;
	public boolean visible = true;
	public boolean skipDraw;
	private final List<Cube> cubes;
	private final Map<String, ModelPart> children;
	private PartPose initialPose = PartPose.ZERO;

	public ModelPart(List<Cube> cubes, Map<String, ModelPart> children) {
		this.cubes = cubes;
		this.children = children;
	}

	public PartPose getInitialPose() {
		return initialPose;
	}

	public void setInitialPose(PartPose pose) {
		initialPose = pose;
	}

	public void resetPose() {
		loadPose(initialPose);
	}

	public void loadPose(PartPose pose) {
		x = pose.x;
		y = pose.y;
		z = pose.z;
		xRot = pose.xRot;
		yRot = pose.yRot;
		zRot = pose.zRot;
		xScale = yScale = zScale = 1F;
	}

	public void copyFrom(ModelPart other) {
		xScale = other.xScale;
		yScale = other.yScale;
		zScale = other.zScale;
		xRot = other.xRot;
		yRot = other.yRot;
		zRot = other.zRot;
		x = other.x;
		y = other.y;
		z = other.z;
	}

	public ModelPart getChild(String name) {
		ModelPart child = children.get(name);
		if (child == null)
			throw new NoSuchElementException("Can't find part " + name);
		return child;
	}

	public void setPos(float x, float y, float z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public void render(PoseStack poseStack, VertexConsumer consumer, int packedLight, int packedOverlay) {
		render(poseStack, consumer, packedLight, packedOverlay, -1);
	}

	public void render(PoseStack poseStack, VertexConsumer consumer, int packedLight, int packedOverlay, int color) {
		if (!visible || (cubes.isEmpty() && children.isEmpty()))
			return;
		poseStack.pushPose();
		translateAndRotate(poseStack);
		if (!skipDraw)
			for (Cube cube : cubes)
				cube.compile(poseStack.last(), consumer, packedLight, packedOverlay, color);
		for (ModelPart child : children.values())
			child.render(poseStack, consumer, packedLight, packedOverlay, color);
		poseStack.popPose();
	}

	public void translateAndRotate(PoseStack poseStack) {
		poseStack.translate(x / 16F, y / 16F, z / 16F);
		if (xRot != 0F || yRot != 0F || zRot != 0F)
			poseStack.mulPose(new Quaternionf().rotationZYX(zRot, yRot, xRot));
		if (xScale != 1F || yScale != 1F || zScale != 1F)
			poseStack.scale(xScale, yScale, zScale);
	}

	public void visit(PoseStack poseStack, Visitor visitor) {
		visit(poseStack, visitor, "");
	}

	private void visit(PoseStack poseStack, Visitor visitor, String path) {
		if (cubes.isEmpty() && children.isEmpty())
			return;
		poseStack.pushPose();
		translateAndRotate(poseStack);
		PoseStack.Pose pose = poseStack.last();
		for (int i = 0; i < cubes.size(); i++)
			visitor.visit(pose, path, i, cubes.get(i));
		children.forEach((name, child) -> child.visit(poseStack, visitor, path + "/" + name));
		poseStack.popPose();
	}

	public Stream<ModelPart> getAllParts() {
		return Stream.concat(Stream.of(this), children.values().stream().flatMap(ModelPart::getAllParts));
	}

	@FunctionalInterface
	public interface Visitor {
		void visit(PoseStack.Pose pose, String path, int index, Cube cube);
	}

	// One box: six quads with texture coordinates laid out in the usual box-unwrap pattern.
	public static class Cube {
		public final float minX;
		public final float minY;
		public final float minZ;
		public final float maxX;
		public final float maxY;
		public final float maxZ;
		private final Polygon[] polygons;

		public Cube(int texU, int texV, float x, float y, float z, float width, float height, float depth, float growX, float growY, float growZ, boolean mirror, float texWidth, float texHeight) {
			minX = x;
			minY = y;
			minZ = z;
			maxX = x + width;
			maxY = y + height;
			maxZ = z + depth;
			float x0 = x - growX, y0 = y - growY, z0 = z - growZ;
			float x1 = maxX + growX, y1 = maxY + growY, z1 = maxZ + growZ;
			if (mirror) {
				float t = x1;
				x1 = x0;
				x0 = t;
			}
			Vertex a = new Vertex(x0, y0, z0), b = new Vertex(x1, y0, z0), c = new Vertex(x1, y1, z0), d = new Vertex(x0, y1, z0);
			Vertex e = new Vertex(x0, y0, z1), f = new Vertex(x1, y0, z1), g = new Vertex(x1, y1, z1), h = new Vertex(x0, y1, z1);
			float u0 = texU, u1 = texU + depth, u2 = texU + depth + width, u3 = texU + depth + width + width;
			float u4 = texU + depth + width + depth, u5 = texU + depth + width + depth + width;
			float v0 = texV, v1 = texV + depth, v2 = texV + depth + height;
			polygons = new Polygon[] {
				new Polygon(new Vertex[] {f, e, a, b}, u1, v0, u2, v1, texWidth, texHeight, mirror, new Vector3f(0, -1, 0)),
				new Polygon(new Vertex[] {c, d, h, g}, u2, v1, u3, v0, texWidth, texHeight, mirror, new Vector3f(0, 1, 0)),
				new Polygon(new Vertex[] {a, e, h, d}, u0, v1, u1, v2, texWidth, texHeight, mirror, new Vector3f(-1, 0, 0)),
				new Polygon(new Vertex[] {b, a, d, c}, u1, v1, u2, v2, texWidth, texHeight, mirror, new Vector3f(0, 0, -1)),
				new Polygon(new Vertex[] {f, b, c, g}, u2, v1, u4, v2, texWidth, texHeight, mirror, new Vector3f(1, 0, 0)),
				new Polygon(new Vertex[] {e, f, g, h}, u4, v1, u5, v2, texWidth, texHeight, mirror, new Vector3f(0, 0, 1))
			};
		}

		public void compile(PoseStack.Pose pose, VertexConsumer consumer, int packedLight, int packedOverlay, int color) {
			for (Polygon polygon : polygons) {
				// The transformed normal is kept as is in this stub, unlike Minecraft, whose
				// Pose.transformNormal normalizes it after a non-uniform scale.
				Vector3f n = pose.normal().transform(new Vector3f(polygon.normal));
				for (Vertex v : polygon.vertices) {
					Vector3f p = pose.pose().transformPosition(v.x / 16F, v.y / 16F, v.z / 16F, new Vector3f());
					consumer.addVertex(p.x, p.y, p.z, color, v.u, v.v, packedOverlay, packedLight, n.x, n.y, n.z);
				}
			}
		}
	}

	private static final class Vertex {
		final float x;
		final float y;
		final float z;
		float u;
		float v;

		Vertex(float x, float y, float z) {
			this.x = x;
			this.y = y;
			this.z = z;
		}

		Vertex withUv(float u, float v) {
			Vertex copy = new Vertex(x, y, z);
			copy.u = u;
			copy.v = v;
			return copy;
		}
	}

	private static final class Polygon {
		final Vertex[] vertices;
		final Vector3f normal;

		Polygon(Vertex[] corners, float u0, float v0, float u1, float v1, float texWidth, float texHeight, boolean mirror, Vector3f normal) {
			vertices = new Vertex[] {
				corners[0].withUv(u1 / texWidth, v0 / texHeight),
				corners[1].withUv(u0 / texWidth, v0 / texHeight),
				corners[2].withUv(u0 / texWidth, v1 / texHeight),
				corners[3].withUv(u1 / texWidth, v1 / texHeight)
			};
			if (mirror) {
				for (int i = 0; i < 2; i++) {
					Vertex t = vertices[i];
					vertices[i] = vertices[3 - i];
					vertices[3 - i] = t;
				}
				normal.mul(-1, 1, 1);
			}
			this.normal = normal;
		}
	}
}
