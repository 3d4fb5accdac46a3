package net.mcreator.minehuntercraftgn.item;

/**
 * The off-hand shield of the Hidra Bite, drawn from geo/hidra_shield_bite.geo.json.
 */
public class HidraShieldBiteItem extends ClassicSwordShieldShieldItem {
	public HidraShieldBiteItem() {
		super("hidra_shield_bite", "texture_hidra_shield_bite");
	}
}
