package net.mcreator.minehuntercraftgn.item;

/**
 * The off-hand shield of the Hunter's Knife, drawn from geo/hunter_knife_shield.geo.json.
 */
public class HunterKnifeShieldItem extends ClassicSwordShieldShieldItem {
	public HunterKnifeShieldItem() {
		super("hunter_knife_shield", "texture_hunter_knife_shield");
	}
}
