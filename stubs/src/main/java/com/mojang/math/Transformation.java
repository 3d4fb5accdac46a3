// Stand-in for Mojang's Transformation: translation, left rotation, scale and right rotation.
package com.mojang.math;

import org.joml.Matrix4f;
import org.joml.Quaternionf;
import org.joml.Vector3f;

/**
 * Only the four-part constructor is offered, while Minecraft's Transformation can also be built
 * from a single Matrix4f, which it decomposes.
 */
public final class Transformation {
	private final Vector3f translation;
	private final Quaternionf leftRotation;
	private final Vector3f scale;
	private final Quaternionf rightRotation;

	public Transformation(Vector3f translation, Quaternionf leftRotation, Vector3f scale, Quaternionf rightRotation) {
		this.translation = translation == null ? new Vector3f() : new Vector3f(translation);
		this.leftRotation = leftRotation == null ? new Quaternionf() : new Quaternionf(leftRotation);
		this.scale = scale == null ? new Vector3f(1, 1, 1) : new Vector3f(scale);
		this.rightRotation = rightRotation == null ? new Quaternionf() : new Quaternionf(rightRotation);
	}

	public static Transformation identity() {
		return new Transformation(null, null, null, null);
	}

	public Vector3f getTranslation() {
		return new Vector3f(translation);
	}

	public Quaternionf getLeftRotation() {
		return new Quaternionf(leftRotation);
	}

	public Vector3f getScale() {
		return new Vector3f(scale);
	}

	public Quaternionf getRightRotation() {
		return new Quaternionf(rightRotation);
	}

	public Matrix4f getMatrix() {
		return new Matrix4f().translation(translation).rotate(leftRotation).scale(scale).rotate(rightRotation);
	}
}
