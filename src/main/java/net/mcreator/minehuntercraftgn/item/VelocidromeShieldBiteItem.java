package net.mcreator.minehuntercraftgn.item;

/**
 * The off-hand shield of the Velocidrome Bite, drawn from geo/velocidrome_shield_bite.geo.json.
 */
public class VelocidromeShieldBiteItem extends ClassicSwordShieldShieldItem {
	public VelocidromeShieldBiteItem() {
		super("velocidrome_shield_bite", "texture_velocidrome_shield_bite");
	}
}
