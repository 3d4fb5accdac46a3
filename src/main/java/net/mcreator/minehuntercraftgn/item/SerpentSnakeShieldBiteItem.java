package net.mcreator.minehuntercraftgn.item;

/**
 * The off-hand shield of the Serpent Snake Bite, drawn from geo/serpent_snake_shield_bite.geo.json.
 */
public class SerpentSnakeShieldBiteItem extends ClassicSwordShieldShieldItem {
	public SerpentSnakeShieldBiteItem() {
		super("serpent_snake_shield_bite", "texture_serpent_snake_shield_bite");
	}
}
