/*
 * Holds a fixed table of box size (width, depth, height) and rest offset (right, bottom, forward)
 * in blocks for each Iodrome hitbox part. forPart maps a part name to its constant, and dimensions
 * converts a spec to EntityDimensions. IodromeHitboxPose reads right, bottom and forward as the
 * starting point that it animates.
 */
package net.mcreator.minehuntercraftgn.entity;

import net.minecraft.world.entity.EntityDimensions;

/**
 * Caixas de colisão locais do Iodrome, baseadas no pivô principal do modelo.
 */
public record IodromeHitboxSpec(float width, float depth, float height, double right, double bottom, double forward) {
	/**
	 * forPart has no "head" case, so asking it for "head" returns BODY rather than this constant.
	 */
	public static final IodromeHitboxSpec HEAD = new IodromeHitboxSpec(0.6125F, 2.3625F, 1.2250F, 0.04375D, 1.13750D, 3.36875D);
	public static final IodromeHitboxSpec BODY = new IodromeHitboxSpec(0.9625F, 1.3125F, 1.1375F, 0.04375D, 0.96250D, 0.30625D);
	public static final IodromeHitboxSpec BODY_FRONT = new IodromeHitboxSpec(0.9625F, 1.2250F, 1.1375F, 0.04375D, 0.96250D, 1.57500D);
	/**
	 * The left and right entries of each leg and arm pair share size, bottom and forward, and
	 * differ only in the right offset.
	 */
	public static final IodromeHitboxSpec LEG_LEFT_TOP = new IodromeHitboxSpec(0.5250F, 0.7875F, 0.8750F, -0.52500D, 0.96250D, 0.21875D);
	public static final IodromeHitboxSpec LEG_RIGHT_TOP = new IodromeHitboxSpec(0.5250F, 0.7875F, 0.8750F, 0.61250D, 0.96250D, 0.21875D);
	public static final IodromeHitboxSpec LEG_LEFT_MID = new IodromeHitboxSpec(0.4375F, 0.6125F, 0.6125F, -0.56875D, 0.35000D, -0.04375D);
	public static final IodromeHitboxSpec LEG_RIGHT_MID = new IodromeHitboxSpec(0.4375F, 0.6125F, 0.6125F, 0.65625D, 0.35000D, -0.04375D);
	public static final IodromeHitboxSpec LEG_LEFT_DOWN = new IodromeHitboxSpec(0.5250F, 1.4875F, 0.3500F, -0.61250D, 0.00000D, 0.39375D);
	public static final IodromeHitboxSpec LEG_RIGHT_DOWN = new IodromeHitboxSpec(0.5250F, 1.4875F, 0.3500F, 0.61250D, 0.00000D, 0.39375D);
	/**
	 * The tail segments step back by 1.1375 each, equal to their depth, so they sit end to end.
	 */
	public static final IodromeHitboxSpec TAIL_BASE = new IodromeHitboxSpec(0.4375F, 1.1375F, 0.7875F, 0.04375D, 1.13750D, -0.91875D);
	public static final IodromeHitboxSpec TAIL_MID = new IodromeHitboxSpec(0.4375F, 1.1375F, 0.5250F, 0.04375D, 1.22500D, -2.05625D);
	public static final IodromeHitboxSpec TAIL_TIP = new IodromeHitboxSpec(0.4375F, 1.1375F, 0.6125F, 0.04375D, 0.96250D, -3.19375D);
	public static final IodromeHitboxSpec LEFT_ARM = new IodromeHitboxSpec(0.2625F, 0.7000F, 0.7875F, -0.48125D, 1.05000D, 1.48750D);
	public static final IodromeHitboxSpec LEFT_ARM_LOWER = new IodromeHitboxSpec(0.5250F, 1.6625F, 0.4375F, -0.52500D, 0.61250D, 1.79375D);
	public static final IodromeHitboxSpec RIGHT_ARM = new IodromeHitboxSpec(0.2625F, 0.7000F, 0.7875F, 0.58625D, 1.05000D, 1.48750D);
	public static final IodromeHitboxSpec RIGHT_ARM_LOWER = new IodromeHitboxSpec(0.5250F, 1.6625F, 0.4375F, 0.70000D, 0.61250D, 1.79375D);

	/**
	 * Matches names exactly and is case-sensitive. Any unmatched name, including "body", falls to
	 * BODY, and a null name makes the String switch throw NullPointerException.
	 */
	public static IodromeHitboxSpec forPart(String part) {
		return switch (part) {
			case "body_front" -> BODY_FRONT;
			case "leg_left_top" -> LEG_LEFT_TOP;
			case "leg_right_top" -> LEG_RIGHT_TOP;
			case "leg_left_mid" -> LEG_LEFT_MID;
			case "leg_right_mid" -> LEG_RIGHT_MID;
			case "leg_left_down" -> LEG_LEFT_DOWN;
			case "leg_right_down" -> LEG_RIGHT_DOWN;
			case "tail_base" -> TAIL_BASE;
			case "tail_mid" -> TAIL_MID;
			case "tail_tip" -> TAIL_TIP;
			case "left_arm" -> LEFT_ARM;
			case "left_arm_lower_part" -> LEFT_ARM_LOWER;
			case "right_arm" -> RIGHT_ARM;
			case "right_arm_lower_part" -> RIGHT_ARM_LOWER;
			default -> BODY;
		};
	}

	public EntityDimensions dimensions() {
		// EntityDimensions has a square footprint, so the larger of width and depth is used: HEAD
		// becomes 2.3625 wide and 1.225 tall.
		return EntityDimensions.scalable(Math.max(width, depth), height);
	}
}
