/*
 * Declares the mod's status effects in one deferred register under the minehuntercraftgn
 * namespace. Each entry pairs a registry name with a supplier that creates the effect object once,
 * when the registry event fires, and not when this class loads. Some entries use a dedicated
 * class. Many share ArmorSkillMobEffect or TemperatureProtectionMobEffect and differ only in their
 * constructor arguments. Other code reaches an effect through its DeferredHolder, which resolves
 * only after REGISTRY has been attached to the mod event bus and the registry has filled.
 */
package net.mcreator.minehuntercraftgn.init;

import net.mcreator.minehuntercraftgn.potion.ArmorSkillMobEffect;
import net.mcreator.minehuntercraftgn.potion.BindResistanceMobEffect;
import net.mcreator.minehuntercraftgn.potion.DefenseDownMobEffect;
import net.mcreator.minehuntercraftgn.potion.DurabilityEffectMobEffect;
import net.mcreator.minehuntercraftgn.potion.EffectvazioMobEffect;
import net.mcreator.minehuntercraftgn.potion.GiadromeFrozenMobEffect;
import net.mcreator.minehuntercraftgn.potion.IodromePoisonMobEffect;
import net.mcreator.minehuntercraftgn.potion.NegateParalysisMobEffect;
import net.mcreator.minehuntercraftgn.potion.ParalysisMobEffect;
import net.mcreator.minehuntercraftgn.potion.TemperatureProtectionMobEffect;
import net.mcreator.minehuntercraftgn.potion.WaterblightMobEffect;
import net.mcreator.minehuntercraftgn.potion.WindResistanceMobEffect;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class MinehuntercraftgnModMobEffects {
	/**
	 * Each name string becomes the effect's id, minehuntercraftgn:<name>. That id is stored in
	 * saved entity data and used in the effect's translation key, so renaming an entry drops
	 * effects that are already saved under the old name.
	 */
	public static final DeferredRegister<MobEffect> REGISTRY = DeferredRegister.create(Registries.MOB_EFFECT, "minehuntercraftgn");
	public static final DeferredHolder<MobEffect, MobEffect> DURABILITY_EFFECT = REGISTRY.register("durability_effect", DurabilityEffectMobEffect::new);
	public static final DeferredHolder<MobEffect, MobEffect> PARALYSIS = REGISTRY.register("paralysis", ParalysisMobEffect::new);
	public static final DeferredHolder<MobEffect, MobEffect> NEGATE_PARALYSIS = REGISTRY.register("negate_paralysis", NegateParalysisMobEffect::new);
	public static final DeferredHolder<MobEffect, MobEffect> IODROME_POISON = REGISTRY.register("iodrome_poison", IodromePoisonMobEffect::new);
	public static final DeferredHolder<MobEffect, MobEffect> GIADROME_FROZEN = REGISTRY.register("giadrome_frozen", GiadromeFrozenMobEffect::new);
	public static final DeferredHolder<MobEffect, MobEffect> EFFECTVAZIO = REGISTRY.register("effectvazio", EffectvazioMobEffect::new);
	/**
	 * HOT_DRINK and COOL_DRINK share one class and differ only in the int they pass. Code that
	 * needs to tell them apart must compare holders, not classes.
	 */
	public static final DeferredHolder<MobEffect, MobEffect> HOT_DRINK = REGISTRY.register("hot_drink", () -> new TemperatureProtectionMobEffect(0xF04A32));
	public static final DeferredHolder<MobEffect, MobEffect> COOL_DRINK = REGISTRY.register("cool_drink", () -> new TemperatureProtectionMobEffect(0x20DDF5));
	/**
	 * ArmorSkillMobEffect backs both helpful and harmful entries. The MobEffectCategory passed
	 * here is what the game reports through getCategory and isBeneficial, so it controls how the
	 * effect is classed for each entry.
	 */
	public static final DeferredHolder<MobEffect, MobEffect> FIRE_ATTACK = REGISTRY.register("fire_attack", () -> new ArmorSkillMobEffect(MobEffectCategory.BENEFICIAL, 0xF06424));
	public static final DeferredHolder<MobEffect, MobEffect> STUN_ATTACK = REGISTRY.register("stun_attack", () -> new ArmorSkillMobEffect(MobEffectCategory.BENEFICIAL, 0xF5D742));
	public static final DeferredHolder<MobEffect, MobEffect> SNOW_RESISTANCE = REGISTRY.register("snow_resistance", () -> new ArmorSkillMobEffect(MobEffectCategory.BENEFICIAL, 0x87D9FF));
	/**
	 * From here, several entries are marked HARMFUL while using the same class as the BENEFICIAL
	 * skills above.
	 */
	public static final DeferredHolder<MobEffect, MobEffect> PARALYSIS_WEAKNESS = REGISTRY.register("paralysis_weakness", () -> new ArmorSkillMobEffect(MobEffectCategory.HARMFUL, 0xA65BEA));
	public static final DeferredHolder<MobEffect, MobEffect> POISON_WEAKNESS = REGISTRY.register("poison_weakness", () -> new ArmorSkillMobEffect(MobEffectCategory.HARMFUL, 0x5EB52A));
	public static final DeferredHolder<MobEffect, MobEffect> BLEEDING = REGISTRY.register("bleeding", () -> new ArmorSkillMobEffect(MobEffectCategory.HARMFUL, 0x9E1B1B));
	public static final DeferredHolder<MobEffect, MobEffect> ICEBLIGHT = REGISTRY.register("iceblight", () -> new ArmorSkillMobEffect(MobEffectCategory.HARMFUL, 0xA8E4FF));
	/**
	 * DEFENSE_DOWN, WATERBLIGHT, BIND_RESISTANCE and WIND_RESISTANCE have dedicated classes, so
	 * their behavior lives in those classes and not in a shared constructor argument.
	 */
	public static final DeferredHolder<MobEffect, MobEffect> DEFENSE_DOWN = REGISTRY.register("defense_down", DefenseDownMobEffect::new);
	public static final DeferredHolder<MobEffect, MobEffect> WATERBLIGHT = REGISTRY.register("waterblight", WaterblightMobEffect::new);
	public static final DeferredHolder<MobEffect, MobEffect> THUNDER_RESISTANCE = REGISTRY.register("thunder_resistance", () -> new ArmorSkillMobEffect(MobEffectCategory.BENEFICIAL, 0xF5E15A));
	public static final DeferredHolder<MobEffect, MobEffect> BIND_RESISTANCE = REGISTRY.register("bind_resistance", BindResistanceMobEffect::new);
	public static final DeferredHolder<MobEffect, MobEffect> WIND_RESISTANCE = REGISTRY.register("wind_resistance", WindResistanceMobEffect::new);
	public static final DeferredHolder<MobEffect, MobEffect> PSYCHIC = REGISTRY.register("psychic", () -> new ArmorSkillMobEffect(MobEffectCategory.BENEFICIAL, 0xFF1FA6));
	public static final DeferredHolder<MobEffect, MobEffect> RECOVERY_SPEED = REGISTRY.register("recovery_speed", () -> new ArmorSkillMobEffect(MobEffectCategory.BENEFICIAL, 0x5EE36B));
	public static final DeferredHolder<MobEffect, MobEffect> HEARING_PROTECTION = REGISTRY.register("hearing_protection", () -> new ArmorSkillMobEffect(MobEffectCategory.BENEFICIAL, 0xC9A26B));
}
