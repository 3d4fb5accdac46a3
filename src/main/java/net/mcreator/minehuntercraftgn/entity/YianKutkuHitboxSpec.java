/*
 * Holds a fixed box size and three placement offsets for each named body part of the Yian Kutku as
 * record constants. forPart turns a part name into one of those constants, and dimensions turns a
 * constant's sizes into the EntityDimensions the game uses for an entity box. The offsets right,
 * bottom and forward are only stored here, and callers decide how to apply them.
 */
package net.mcreator.minehuntercraftgn.entity;

import net.minecraft.world.entity.EntityDimensions;

/**
 * Width and depth are the two horizontal extents and height is the vertical one. Right, bottom and
 * forward are offsets kept alongside them.
 */
public record YianKutkuHitboxSpec(float width, float depth, float height, double right, double bottom, double forward) {
    /**
     * No name passed to forPart returns BEAK, so this constant is reached only by referring to it
     * directly.
     */
    public static final YianKutkuHitboxSpec BEAK = new YianKutkuHitboxSpec(2.10F, 2.10F, 1.40F, 0.05D, 1.80D, 4.85D);
    public static final YianKutkuHitboxSpec CHEST = new YianKutkuHitboxSpec(1.80F, 1.80F, 0.90F, 0.00D, 2.00D, 0.15D);
    public static final YianKutkuHitboxSpec BODY = new YianKutkuHitboxSpec(1.80F, 1.80F, 1.10F, 0.00D, 1.90D, 1.35D);
    public static final YianKutkuHitboxSpec TAIL_BASE = new YianKutkuHitboxSpec(1.20F, 1.20F, 0.70F, 0.00D, 2.10D, -1.15D);
    public static final YianKutkuHitboxSpec TAIL_MID = new YianKutkuHitboxSpec(0.80F, 0.80F, 0.60F, 0.00D, 2.10D, -2.30D);
    public static final YianKutkuHitboxSpec TAIL_TIP = new YianKutkuHitboxSpec(0.60F, 0.60F, 0.40F, 0.00D, 2.30D, -3.70D);
    public static final YianKutkuHitboxSpec NECK_BASE = new YianKutkuHitboxSpec(1.10F, 0.50F, 0.80F, -0.05D, 1.80D, 2.15D);
    public static final YianKutkuHitboxSpec NECK_MID = new YianKutkuHitboxSpec(1.10F, 0.60F, 0.70F, -0.05D, 1.80D, 2.70D);
    public static final YianKutkuHitboxSpec NECK_FRONT = new YianKutkuHitboxSpec(1.10F, 0.60F, 1.10F, -0.05D, 1.80D, 3.20D);
    public static final YianKutkuHitboxSpec LEG_LEFT_TOP = new YianKutkuHitboxSpec(0.80F, 1.10F, 1.20F, -0.70D, 1.40D, -0.55D);
    public static final YianKutkuHitboxSpec LEG_RIGHT_TOP = new YianKutkuHitboxSpec(0.80F, 1.10F, 1.20F, 0.60D, 1.40D, -0.55D);
    public static final YianKutkuHitboxSpec LEG_LEFT_MID = new YianKutkuHitboxSpec(0.70F, 0.80F, 1.10F, -0.85D, 0.30D, -0.50D);
    public static final YianKutkuHitboxSpec LEG_RIGHT_MID = new YianKutkuHitboxSpec(0.70F, 0.80F, 1.10F, 0.85D, 0.30D, -0.50D);
    /**
     * Depth here is far larger than width, so dimensions gives a 1.8 by 1.8 footprint that is 0.4
     * high, not a slab 0.7 wide.
     */
    public static final YianKutkuHitboxSpec LEG_LEFT_DOWN = new YianKutkuHitboxSpec(0.70F, 1.80F, 0.40F, -0.85D, -0.10D, 0.00D);
    public static final YianKutkuHitboxSpec LEG_RIGHT_DOWN = new YianKutkuHitboxSpec(0.70F, 1.80F, 0.40F, 0.85D, -0.10D, 0.00D);
    public static final YianKutkuHitboxSpec WING_LEFT_BASE = new YianKutkuHitboxSpec(1.00F, 1.30F, 0.70F, -1.40D, 2.10D, 1.15D);
    public static final YianKutkuHitboxSpec WING_RIGHT_BASE = new YianKutkuHitboxSpec(1.00F, 1.30F, 0.80F, 1.40D, 2.10D, 1.15D);
    public static final YianKutkuHitboxSpec WING_LEFT_MID = new YianKutkuHitboxSpec(1.40F, 2.50F, 1.20F, -2.60D, 1.70D, 1.75D);
    public static final YianKutkuHitboxSpec WING_RIGHT_MID = new YianKutkuHitboxSpec(1.40F, 2.50F, 1.30F, 2.60D, 1.70D, 1.75D);
    public static final YianKutkuHitboxSpec WING_LEFT_TIP = new YianKutkuHitboxSpec(1.80F, 1.80F, 1.10F, -4.20D, 1.70D, 2.00D);
    public static final YianKutkuHitboxSpec WING_RIGHT_TIP = new YianKutkuHitboxSpec(1.80F, 1.80F, 1.10F, 4.20D, 1.70D, 2.00D);

    /**
     * Matching is exact and case-sensitive. "chest" gives CHEST, while "Chest", "beak" or an empty
     * string all fall through to BODY. A null name makes the string switch throw
     * NullPointerException.
     */
    public static YianKutkuHitboxSpec forPart(String part) {
        return switch (part) {
            case "chest" -> CHEST;
            case "body" -> BODY;
            case "tail_base" -> TAIL_BASE;
            case "tail_mid" -> TAIL_MID;
            case "tail_tip" -> TAIL_TIP;
            case "neck_base" -> NECK_BASE;
            case "neck_mid" -> NECK_MID;
            case "neck_front" -> NECK_FRONT;
            case "leg_left_top" -> LEG_LEFT_TOP;
            case "leg_right_top" -> LEG_RIGHT_TOP;
            case "leg_left_mid" -> LEG_LEFT_MID;
            case "leg_right_mid" -> LEG_RIGHT_MID;
            case "leg_left_down" -> LEG_LEFT_DOWN;
            case "leg_right_down" -> LEG_RIGHT_DOWN;
            case "wing_left_base" -> WING_LEFT_BASE;
            case "wing_right_base" -> WING_RIGHT_BASE;
            case "wing_left_mid" -> WING_LEFT_MID;
            case "wing_right_mid" -> WING_RIGHT_MID;
            case "wing_left_tip" -> WING_LEFT_TIP;
            case "wing_right_tip" -> WING_RIGHT_TIP;
            default -> BODY;
        };
    }

    /**
     * An entity box has only one horizontal size, so the larger of width and depth is used. For
     * WING_LEFT_MID, max(1.4, 2.5) gives a box 2.5 wide and 1.2 high, and scalable lets it resize
     * with the entity's scale.
     */
    public EntityDimensions dimensions() {
        return EntityDimensions.scalable(Math.max(this.width, this.depth), this.height);
    }
}
