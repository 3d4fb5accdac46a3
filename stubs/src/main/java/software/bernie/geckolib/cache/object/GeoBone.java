// Stand-in for GeckoLib's GeoBone: one bone's pose (rotation, position, scale, hidden) and where it was rendered.
package software.bernie.geckolib.cache.object;

import java.util.ArrayList;
import java.util.List;

import org.joml.Vector3d;

public class GeoBone {
	private final GeoBone parent;
	private final String name;
	private final List<GeoBone> children = new ArrayList<>();
	private final float pivotX, pivotY, pivotZ;
	private final float initialRotX, initialRotY, initialRotZ;
	private float rotX, rotY, rotZ;
	private boolean hidden;
	private final Vector3d localPosition = new Vector3d();
	private final Vector3d worldPosition = new Vector3d();

	public GeoBone(GeoBone parent, String name, float pivotX, float pivotY, float pivotZ, float rotX, float rotY, float rotZ) {
		this.parent = parent;
		this.name = name;
		this.pivotX = pivotX;
		this.pivotY = pivotY;
		this.pivotZ = pivotZ;
		this.initialRotX = this.rotX = rotX;
		this.initialRotY = this.rotY = rotY;
		this.initialRotZ = this.rotZ = rotZ;
	}

	public String getName() {
		return name;
	}

	public GeoBone getParent() {
		return parent;
	}

	public List<GeoBone> getChildBones() {
		return children;
	}

	// Back to the model's rest pose, as each render starts; hidden is kept.
	public void resetPose() {
		rotX = initialRotX;
		rotY = initialRotY;
		rotZ = initialRotZ;
	}

	public float getPivotX() {
		return pivotX;
	}

	public float getPivotY() {
		return pivotY;
	}

	public float getPivotZ() {
		return pivotZ;
	}

	public float getRotX() {
		return rotX;
	}

	public float getRotY() {
		return rotY;
	}

	public float getRotZ() {
		return rotZ;
	}

	/**
	 * Only the Y rotation can be set here. GeckoLib's GeoBone also has setters for X and Z
	 * rotation, position and scale, so in this stub X and Z always stay at the rest values given
	 * to the constructor.
	 */
	public void setRotY(float rotY) {
		this.rotY = rotY;
	}

	public boolean isHidden() {
		return hidden;
	}

	public void setHidden(boolean hidden) {
		this.hidden = hidden;
	}

	public Vector3d getLocalPosition() {
		return localPosition;
	}

	public Vector3d getWorldPosition() {
		return worldPosition;
	}
}
