package net.mcreator.minehuntercraftgn.item;

/**
 * The off-hand shield of the Yukumo Cutter, drawn from geo/yukumo_shield_wood.geo.json.
 */
public class YukumoShieldWoodItem extends ClassicSwordShieldShieldItem {
	public YukumoShieldWoodItem() {
		super("yukumo_shield_wood", "texture_yukumo_shield_wood");
	}
}
