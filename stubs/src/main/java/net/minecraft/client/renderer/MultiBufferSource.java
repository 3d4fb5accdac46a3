// Stand-in for Minecraft's MultiBufferSource: hands out a vertex consumer per render type.
package net.minecraft.client.renderer;

import java.util.LinkedHashMap;
import java.util.Map;

import com.mojang.blaze3d.vertex.VertexConsumer;

public interface MultiBufferSource {
	VertexConsumer getBuffer(RenderType renderType);

	// Counts the vertices given to each render type; drawing is only recorded, never rasterised.
	class BufferSource implements MultiBufferSource {
		private final Map<RenderType, Counter> buffers = new LinkedHashMap<>();
		private final Map<RenderType, Integer> drawn = new LinkedHashMap<>();

		@Override
		public VertexConsumer getBuffer(RenderType renderType) {
			return buffers.computeIfAbsent(renderType, t -> new Counter());
		}

		public void endBatch() {
			buffers.forEach((type, counter) -> drawn.merge(type, counter.vertices, Integer::sum));
			buffers.clear();
		}

		public void endBatch(RenderType renderType) {
			Counter counter = buffers.remove(renderType);
			if (counter != null)
				drawn.merge(renderType, counter.vertices, Integer::sum);
		}

		// Stand-in hook: vertices sent so far per render type (flushed and pending).
		public Map<RenderType, Integer> vertexCounts() {
			Map<RenderType, Integer> all = new LinkedHashMap<>(drawn);
			buffers.forEach((type, counter) -> all.merge(type, counter.vertices, Integer::sum));
			return all;
		}
	}

	final class Counter implements VertexConsumer {
		int vertices;

		@Override
		public VertexConsumer addVertex(float x, float y, float z) {
			vertices++;
			return this;
		}

		@Override
		public VertexConsumer setColor(int red, int green, int blue, int alpha) {
			return this;
		}

		@Override
		public VertexConsumer setUv(float u, float v) {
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
			return this;
		}
	}
}
