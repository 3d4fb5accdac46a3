/*
 * Pure damage formulas for the Bherna armour rules.
 */
package net.mcreator.minehuntercraftgn.procedures;

public final class BhernaArmorRules {
    /**
     * Only a roll of 0 to 19 halves damage, 20 of nextInt(100)'s values.
     */
    public static float protectedDamage(float damage, boolean fullSet, int roll) {
        return fullSet && roll >= 0 && roll < 20 ? damage * 0.5F : damage;
    }

    /**
     * Level clamps to 0..4: level 3 turns 10 into 9.7.
     */
    public static float waterDamage(float damage, int level) {
        return damage * (1.0F - Math.clamp(level, 0, 4) * 0.01F);
    }

    private BhernaArmorRules() {
    }
}
