package net.mcreator.minehuntercraftgn.item;

/**
 * The off-hand shield of the Serpent Bite, drawn from geo/serpent_shield.geo.json.
 */
public class SerpentShieldItem extends ClassicSwordShieldShieldItem {
	public SerpentShieldItem() {
		super("serpent_shield", "texture_serpent_shield");
	}
}
