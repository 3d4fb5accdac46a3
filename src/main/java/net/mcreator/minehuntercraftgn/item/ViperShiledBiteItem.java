package net.mcreator.minehuntercraftgn.item;

/**
 * The off-hand shield of the Viper Bite, drawn from geo/viper_shiled_bite.geo.json.
 */
public class ViperShiledBiteItem extends ClassicSwordShieldShieldItem {
	public ViperShiledBiteItem() {
		super("viper_shiled_bite", "texture_viper_shiled_bite");
	}
}
