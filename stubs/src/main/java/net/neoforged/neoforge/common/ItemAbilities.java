// Stand-in for NeoForge's ItemAbilities: the vanilla item abilities the mod checks.
package net.neoforged.neoforge.common;

public class ItemAbilities {
	public static final ItemAbility FISHING_ROD_CAST = ItemAbility.get("fishing_rod_cast");
	public static final ItemAbility SHIELD_BLOCK = ItemAbility.get("shield_block");
	public static final ItemAbility AXE_STRIP = ItemAbility.get("axe_strip");
}
