// Stand-in for Minecraft's DamageTypeTags: the vanilla damage type tags the mod and the damage path test.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageType;

public final class DamageTypeTags {
	/**
	 * Only these damage type tags exist here, while Minecraft defines many more.
	 */
	public static final TagKey<DamageType> BYPASSES_INVULNERABILITY = create("bypasses_invulnerability");
	public static final TagKey<DamageType> BYPASSES_ARMOR = create("bypasses_armor");
	public static final TagKey<DamageType> BYPASSES_COOLDOWN = create("bypasses_cooldown");
	public static final TagKey<DamageType> BYPASSES_EFFECTS = create("bypasses_effects");
	public static final TagKey<DamageType> BYPASSES_RESISTANCE = create("bypasses_resistance");
	public static final TagKey<DamageType> BYPASSES_SHIELD = create("bypasses_shield");
	public static final TagKey<DamageType> NO_KNOCKBACK = create("no_knockback");
	public static final TagKey<DamageType> IS_FIRE = create("is_fire");

	private DamageTypeTags() {
	}

	private static TagKey<DamageType> create(String name) {
		return TagKey.create(Registries.DAMAGE_TYPE, ResourceLocation.withDefaultNamespace(name));
	}
}
