package net.mcreator.minehuntercraftgn.item;

/**
 * The off-hand shield of the Petrifield Sword, drawn from geo/petrifield_shield.geo.json.
 */
public class PetrifieldShieldItem extends ClassicSwordShieldShieldItem {
	public PetrifieldShieldItem() {
		super("petrifield_shield", "texture_petrifield_shield");
	}
}
