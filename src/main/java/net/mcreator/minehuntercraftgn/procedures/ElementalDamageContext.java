/*
 * Tags one damage call with an element in a thread-local for as long as the call runs, so code
 * reached from inside target.hurt can read it through activeElement; at any other time it reads
 * NONE.
 */
package net.mcreator.minehuntercraftgn.procedures;

import net.mcreator.minehuntercraftgn.entity.DromeElementalCombat.Element;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;

public final class ElementalDamageContext {
	// Element of the damage currently being applied on this thread
	private static final ThreadLocal<Element> ACTIVE = ThreadLocal.withInitial(() -> Element.NONE);

	private ElementalDamageContext() {
	}

	public static Element activeElement() {
		return ACTIVE.get();
	}

	public static boolean hurt(LivingEntity target, DamageSource source, float amount, Element element) {
		// Nonpositive amounts and NONE skip the hurt call entirely and report false.
		if (amount <= 0 || element == Element.NONE)
			return false;
		ACTIVE.set(element);
		try {
			return target.hurt(source, amount);
		} finally {
			// remove restores the NONE default even if hurt throws.
			ACTIVE.remove();
		}
	}
}
