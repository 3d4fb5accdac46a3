/*
 * A fixed table of hitbox segments. width runs sideways, depth front to back and height upward,
 * all in blocks, while right, bottom and forward give the resting local position of the box base
 * before VelocidromeHitboxPose moves it.
 */
package net.mcreator.minehuntercraftgn.entity;

import net.minecraft.world.entity.EntityDimensions;

public record VelocidromeHitboxSpec(float width, float depth, float height, double right, double bottom, double forward) {
    public static final VelocidromeHitboxSpec HEAD = new VelocidromeHitboxSpec(0.6125F, 2.3625F, 1.225F, 0.04375D, 1.1375D, 3.36875D);
    public static final VelocidromeHitboxSpec BODY = new VelocidromeHitboxSpec(0.9625F, 2.5375F, 1.1375F, 0.04375D, 0.9625D, 0.91875D);
    public static final VelocidromeHitboxSpec TAIL_BASE = new VelocidromeHitboxSpec(0.4375F, 1.1375F, 0.7875F, 0.04375D, 1.1375D, -0.91875D);
    public static final VelocidromeHitboxSpec TAIL_MID = new VelocidromeHitboxSpec(0.4375F, 1.1375F, 0.525F, 0.04375D, 1.225D, -2.05625D);
    public static final VelocidromeHitboxSpec TAIL_TIP = new VelocidromeHitboxSpec(0.4375F, 1.1375F, 0.6125F, 0.04375D, 0.9625D, -3.19375D);

    /**
     * Any unmapped name falls back to BODY, "head" included.
     */
    public static VelocidromeHitboxSpec forPart(String part) {
        return switch (part) {
            case "tail_base" -> TAIL_BASE;
            case "tail_mid" -> TAIL_MID;
            case "tail_tip" -> TAIL_TIP;
            default -> BODY;
        };
    }

    /**
     * Only these four names keep a part entity alive.
     */
    public static boolean isActivePart(String part) {
        return "body".equals(part)
                || "tail_base".equals(part)
                || "tail_mid".equals(part)
                || "tail_tip".equals(part);
    }

    /**
     * The footprint is square with side max(width, depth); BODY, for example, gives 2.5375 wide by
     * 1.1375 tall.
     */
    public EntityDimensions dimensions() {
        return EntityDimensions.scalable(Math.max(this.width, this.depth), this.height);
    }
}
