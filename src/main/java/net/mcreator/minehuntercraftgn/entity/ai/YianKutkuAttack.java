/*
 * Gives each Yian Kutku attack a fixed set of numbers: an animation name, a duration, a hit tick,
 * a damage value and five shape values that callers read through the accessors. The enum only
 * stores these values and checks none of them.
 */
package net.mcreator.minehuntercraftgn.entity.ai;

public enum YianKutkuAttack {
    /**
     * NONE is all zeros and carries the idle animation name.
     */
    NONE("Idle", 0, 0, 0.0F, 0.0D, 0.0D, 0.0D, 0.0D, 0.0D),
    BITE("AttackMortida", 20, 12, 12.0F, 2.2D, 2.0D, 2.2D, 2.4D, 2.4D),
    PECK("AttackBicada", 60, 0, 8.0F, 2.6D, 2.4D, 2.8D, 2.5D, 2.8D),
    /**
     * TAIL and TAIL_DOUBLE are the only entries with a zero forward value but large width and
     * depth values, 5.6 and 5.8.
     */
    TAIL("AttackRaboGiroOne", 31, 0, 10.0F, 0.0D, 5.6D, 5.6D, 2.7D, 2.8D),
    TAIL_DOUBLE("AttackRaboGiroDublo", 60, 0, 11.0F, 0.0D, 5.8D, 5.8D, 2.7D, 2.8D),
    /**
     * FIREBALL has its hit tick at 16 of 28. It is one of only two entries with a non-zero hit
     * tick, the other being BITE at 12 of 20.
     */
    FIREBALL("AttackFireBall", 28, 16, 9.0F, 0.0D, 0.0D, 0.0D, 0.0D, 0.0D),
    FIREBALL_SPREAD("AttackFireBallss", 80, 0, 0.0F, 0.0D, 0.0D, 0.0D, 0.0D, 0.0D),
    SLOW_PECK("AttackBicadaLenta", 140, 0, 2.5F, 2.6D, 2.4D, 2.8D, 2.5D, 2.8D),
    DASH("AttackDash", 85, 0, 0.0F, 0.0D, 0.0D, 0.0D, 0.0D, 0.0D),
    RETREAT("FlyAtras", 70, 0, 0.0F, 0.0D, 0.0D, 0.0D, 0.0D, 0.0D);

    private final String animation;
    private final int duration;
    private final int hitTick;
    private final float damage;
    private final double centerForward;
    private final double halfWidth;
    private final double halfDepth;
    private final double verticalBelow;
    private final double verticalAbove;

    YianKutkuAttack(String animation, int duration, int hitTick, float damage, double centerForward,
            double halfWidth, double halfDepth, double verticalBelow, double verticalAbove) {
        this.animation = animation;
        this.duration = duration;
        this.hitTick = hitTick;
        this.damage = damage;
        this.centerForward = centerForward;
        this.halfWidth = halfWidth;
        this.halfDepth = halfDepth;
        this.verticalBelow = verticalBelow;
        this.verticalAbove = verticalAbove;
    }

    public String animation() { return animation; }
    public int duration() { return duration; }
    public int hitTick() { return hitTick; }
    public float damage() { return damage; }
    public double centerForward() { return centerForward; }
    public double halfWidth() { return halfWidth; }
    public double halfDepth() { return halfDepth; }
    public double verticalBelow() { return verticalBelow; }
    public double verticalAbove() { return verticalAbove; }
}
