package net.mcreator.minehuntercraftgn.item;

/**
 * The off-hand shield of the Iron Gunlance, drawn from geo/iron_gun_lance_shield.geo.json.
 */
public class IronGunLanceShieldItem extends ClassicSwordShieldShieldItem {
	public IronGunLanceShieldItem() {
		super("iron_gun_lance_shield", "texture_iron_gun_lance_shield");
	}
}
