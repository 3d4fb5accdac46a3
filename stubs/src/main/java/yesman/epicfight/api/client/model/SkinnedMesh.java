// Stand-in for Epic Fight's SkinnedMesh: vertices weighted to armature joints, grouped in parts.
package yesman.epicfight.api.client.model;

import java.util.List;
import java.util.Map;

import it.unimi.dsi.fastutil.ints.IntList;

public record SkinnedMesh(List<SingleGroupVertexBuilder> vertices, Map<MeshPartDefinition, IntList> parts) {
}
