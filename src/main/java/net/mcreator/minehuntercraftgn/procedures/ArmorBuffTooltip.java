/*
 * Has no members; the private constructor blocks creating instances.
 */
package net.mcreator.minehuntercraftgn.procedures;

public final class ArmorBuffTooltip {
	private ArmorBuffTooltip() {
	}
}
