package net.mcreator.minehuntercraftgn.item;

/**
 * The off-hand shield of the Bone Kris, drawn from geo/bone_shield_kris.geo.json.
 */
public class BoneShieldKrisItem extends ClassicSwordShieldShieldItem {
	public BoneShieldKrisItem() {
		super("bone_shield_kris", "texture_bone_shield_kris");
	}
}
