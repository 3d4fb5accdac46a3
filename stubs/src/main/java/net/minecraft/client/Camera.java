// Stand-in for Minecraft's Camera: the view position and rotation, placed at the player's eyes each frame.
package net.minecraft.client;

import org.joml.Quaternionf;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class Camera {
	private Entity entity;
	private Vec3 position = Vec3.ZERO;
	private float xRot;
	private float yRot;
	private final Quaternionf rotation = new Quaternionf();

	/**
	 * partialTick is ignored; Minecraft's camera interpolates from the previous tick's position
	 * and rotation.
	 */
	public void setup(Entity entity, float partialTick) {
		this.entity = entity;
		this.position = entity.getEyePosition();
		this.xRot = entity.getXRot();
		this.yRot = entity.getYRot();
		rotation.rotationYXZ((float) Math.PI - yRot * ((float) Math.PI / 180F), -xRot * ((float) Math.PI / 180F), 0F);
	}

	public Entity getEntity() {
		return entity;
	}

	public Vec3 getPosition() {
		return position;
	}

	public float getXRot() {
		return xRot;
	}

	public float getYRot() {
		return yRot;
	}

	public Quaternionf rotation() {
		return rotation;
	}
}
