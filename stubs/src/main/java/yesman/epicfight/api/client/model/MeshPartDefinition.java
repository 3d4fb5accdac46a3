// Stand-in for Epic Fight's MeshPartDefinition: names one part of a skinned mesh.
package yesman.epicfight.api.client.model;

public interface MeshPartDefinition {
	String partName();
}
