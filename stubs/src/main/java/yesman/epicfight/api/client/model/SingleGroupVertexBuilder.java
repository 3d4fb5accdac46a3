// Stand-in for Epic Fight's SingleGroupVertexBuilder: one mesh vertex with its joint weights.
package yesman.epicfight.api.client.model;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import it.unimi.dsi.fastutil.ints.IntList;
import yesman.epicfight.api.utils.math.Vec2f;
import yesman.epicfight.api.utils.math.Vec3f;

public class SingleGroupVertexBuilder {
	public Vec3f position;
	public Vec3f normal;
	public Vec2f textureCoordinate;
	public Vec3f effectiveJointIDs;
	public Vec3f effectiveJointWeights;
	public int effectiveJointNumber;

	public SingleGroupVertexBuilder setPosition(Vec3f position) {
		this.position = position;
		return this;
	}

	public SingleGroupVertexBuilder setNormal(Vec3f normal) {
		this.normal = normal;
		return this;
	}

	public SingleGroupVertexBuilder setTextureCoordinate(Vec2f textureCoordinate) {
		this.textureCoordinate = textureCoordinate;
		return this;
	}

	public SingleGroupVertexBuilder setEffectiveJointIDs(Vec3f effectiveJointIDs) {
		this.effectiveJointIDs = effectiveJointIDs;
		return this;
	}

	public SingleGroupVertexBuilder setEffectiveJointWeights(Vec3f effectiveJointWeights) {
		this.effectiveJointWeights = effectiveJointWeights;
		return this;
	}

	public SingleGroupVertexBuilder setEffectiveJointNumber(int effectiveJointNumber) {
		this.effectiveJointNumber = effectiveJointNumber;
		return this;
	}

	/**
	 * Only copies the vertex list and the part indices into the record, while Epic Fight's version
	 * packs them into the mesh's vertex arrays.
	 */
	public static SkinnedMesh loadVertexInformation(List<SingleGroupVertexBuilder> vertices, Map<MeshPartDefinition, IntList> indices) {
		return new SkinnedMesh(List.copyOf(vertices), new LinkedHashMap<>(indices));
	}
}
