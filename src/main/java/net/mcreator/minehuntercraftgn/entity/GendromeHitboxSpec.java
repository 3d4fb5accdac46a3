/*
 * Holds fixed sizes and offsets for named collision-box parts and maps a part name to one of them.
 * Each record gives a box's width, depth and height plus three offsets called right, bottom and
 * forward; forPart looks up the entry for a name and falls back to BODY, and dimensions turns the
 * box size into an EntityDimensions.
 */
package net.mcreator.minehuntercraftgn.entity;

import net.minecraft.world.entity.EntityDimensions;

/**
 * Sizes are floats and offsets are doubles, and the constants scale them from larger numbers by
 * dividing by 40, 80 or 160. Left-side parts carry a negative right offset and right-side parts a
 * positive one, e.g. LEG_LEFT_TOP at -21/40 = -0.525 against LEG_RIGHT_TOP at 24.5/40 = 0.6125.
 */
public record GendromeHitboxSpec(float width, float depth, float height, double right, double bottom, double forward) {
	public static final GendromeHitboxSpec HEAD = new GendromeHitboxSpec(24.5F / 40.0F, 94.5F / 40.0F, 49.0F / 40.0F, 7.0D / 160.0D, 182.0D / 160.0D, 539.0D / 160.0D);
	public static final GendromeHitboxSpec BODY = new GendromeHitboxSpec(77.0F / 80.0F, 105.0F / 80.0F, 91.0F / 80.0F, 7.0D / 160.0D, 154.0D / 160.0D, 49.0D / 160.0D);
	public static final GendromeHitboxSpec BODY_FRONT = new GendromeHitboxSpec(77.0F / 80.0F, 98.0F / 80.0F, 91.0F / 80.0F, 7.0D / 160.0D, 154.0D / 160.0D, 252.0D / 160.0D);
	public static final GendromeHitboxSpec LEG_LEFT_TOP = new GendromeHitboxSpec(21.0F / 40.0F, 31.5F / 40.0F, 35.0F / 40.0F, -21.0D / 40.0D, 38.5D / 40.0D, 8.75D / 40.0D);
	public static final GendromeHitboxSpec LEG_RIGHT_TOP = new GendromeHitboxSpec(21.0F / 40.0F, 31.5F / 40.0F, 35.0F / 40.0F, 24.5D / 40.0D, 38.5D / 40.0D, 8.75D / 40.0D);
	public static final GendromeHitboxSpec LEG_LEFT_MID = new GendromeHitboxSpec(17.5F / 40.0F, 24.5F / 40.0F, 24.5F / 40.0F, -22.75D / 40.0D, 14.0D / 40.0D, -1.75D / 40.0D);
	public static final GendromeHitboxSpec LEG_RIGHT_MID = new GendromeHitboxSpec(17.5F / 40.0F, 24.5F / 40.0F, 24.5F / 40.0F, 26.25D / 40.0D, 14.0D / 40.0D, -1.75D / 40.0D);
	public static final GendromeHitboxSpec LEG_LEFT_DOWN = new GendromeHitboxSpec(21.0F / 40.0F, 59.5F / 40.0F, 14.0F / 40.0F, -24.5D / 40.0D, 0.0D, 15.75D / 40.0D);
	public static final GendromeHitboxSpec LEG_RIGHT_DOWN = new GendromeHitboxSpec(21.0F / 40.0F, 59.5F / 40.0F, 14.0F / 40.0F, 24.5D / 40.0D, 0.0D, 15.75D / 40.0D);
	public static final GendromeHitboxSpec TAIL_BASE = new GendromeHitboxSpec(17.5F / 40.0F, 45.5F / 40.0F, 31.5F / 40.0F, 7.0D / 160.0D, 182.0D / 160.0D, -147.0D / 160.0D);
	public static final GendromeHitboxSpec TAIL_MID = new GendromeHitboxSpec(17.5F / 40.0F, 45.5F / 40.0F, 21.0F / 40.0F, 7.0D / 160.0D, 196.0D / 160.0D, -329.0D / 160.0D);
	public static final GendromeHitboxSpec TAIL_TIP = new GendromeHitboxSpec(17.5F / 40.0F, 45.5F / 40.0F, 24.5F / 40.0F, 7.0D / 160.0D, 154.0D / 160.0D, -511.0D / 160.0D);
	public static final GendromeHitboxSpec LEFT_ARM = new GendromeHitboxSpec(10.5F / 40.0F, 28.0F / 40.0F, 31.5F / 40.0F, -77.0D / 160.0D, 1.05D, 1.4875D);
	public static final GendromeHitboxSpec LEFT_ARM_LOWER = new GendromeHitboxSpec(21.0F / 40.0F, 66.5F / 40.0F, 17.5F / 40.0F, -21.0D / 40.0D, 24.5D / 40.0D, 71.75D / 40.0D);
	public static final GendromeHitboxSpec RIGHT_ARM = new GendromeHitboxSpec(10.5F / 40.0F, 28.0F / 40.0F, 31.5F / 40.0F, 0.58625D, 1.05D, 1.4875D);
	public static final GendromeHitboxSpec RIGHT_ARM_LOWER = new GendromeHitboxSpec(21.0F / 40.0F, 66.5F / 40.0F, 17.5F / 40.0F, 28.0D / 40.0D, 24.5D / 40.0D, 71.75D / 40.0D);

	/**
	 * Names must match exactly, including case. Any other name, "head" included, returns BODY, so
	 * HEAD is never returned here. A null name throws NullPointerException from the string switch
	 * instead of reaching the default.
	 */
	public static GendromeHitboxSpec forPart(String partName) {
		return switch (partName) {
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

	/**
	 * EntityDimensions has only one horizontal width, so the larger of width and depth becomes a
	 * square footprint. For HEAD, max(24.5/40, 94.5/40) gives 2.3625 wide and 49/40 gives 1.225
	 * tall. The scalable form lets the entity's scale resize the box.
	 */
	public EntityDimensions dimensions() {
		return EntityDimensions.scalable(Math.max(width, depth), height);
	}
}
