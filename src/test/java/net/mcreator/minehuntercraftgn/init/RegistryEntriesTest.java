/*
 * Checks the mod's registered content after the game has loaded. The first test looks up every id
 * in NAMED in its built-in registry under the minehuntercraftgn namespace. It also checks that
 * entries with a class of their own are instances of that class, and that the bonfire item places
 * the registered bonfire block. The second test applies the mod's effects to a Kelbin. It checks
 * how the attributes change while the effects are active, that they return to their base values
 * once the effects run out, and that negate paralysis removes a paralysis already running.
 */
package net.mcreator.minehuntercraftgn.init;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;

import net.mcreator.minehuntercraftgn.entity.KelbinEntity;
import net.mcreator.minehuntercraftgn.item.BurntMeatItem;
import net.mcreator.minehuntercraftgn.item.FarcasterItem;
import net.mcreator.minehuntercraftgn.item.HunterArmorItem;
import net.mcreator.minehuntercraftgn.item.WhetfishItem;
import net.mcreator.minehuntercraftgn.potion.NegateParalysisMobEffect;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.BlockItem;
import org.junit.jupiter.api.Test;
import standin.Game;

class RegistryEntriesTest {
	// Ids the code reads, several of them only by name.
	private static final Map<Registry<?>, List<String>> NAMED = Map.of(
			BuiltInRegistries.MOB_EFFECT, List.of("bleeding", "iceblight", "defense_down", "waterblight", "thunder_resistance", "bind_resistance", "wind_resistance",
					"psychic", "recovery_speed", "hearing_protection", "negate_paralysis", "effectvazio"),
			BuiltInRegistries.PARTICLE_TYPE, List.of("paralysis_hit", "thunder_hit", "dragon_hit", "sleep_zzz"),
			BuiltInRegistries.SOUND_EVENT, List.of("spawnboss", "pick", "knifesound", "bugnetsound", "altaroth_attack", "anteka_death", "blango_jump", "bnahabra_acid",
					"cephalos_dive", "hermitaur_step", "jaggi_war_cry", "konchu_alert", "lutroth_roar", "rhenoplos_impact", "vespoid_hurt"),
			BuiltInRegistries.ITEM, List.of("sushifish", "burst_arowana", "bomb_arowana", "small_goldenfish", "ancient_fish", "whetfish", "sushifish_bait", "burst_bait",
					"goldenfish_bait", "frog_bait", "mega_fishing_fly", "worm", "fire_herb", "snow_herb", "gloamgrass_root", "felvine", "dragonvine",
					"tough_dragonvine", "mopeshroom", "unique_mushroom", "nulberry", "latchberry", "needleberry", "dragonfell_berry", "bumblepumpkin",
					"spiky_acorn", "giant_acorn", "bomberry", "scatternut", "exciteshroom", "ripened_mushroom", "altaroth_stomach", "fine_stomach",
					"luminous_stomach", "insect_husk", "bnahabra_shell", "vespoid_shell", "moofah_fleeceball", "burnt_meat", "hunter_bonfire", "farcaster",
					"poison_bomb", "airship_horn", "hunter_armor_helmet", "hunter_armor_chestplate", "hunter_armor_leggings", "hunter_armor_boots",
					"spawn_egg_hermitaur", "spawn_egg_jaggi"),
			BuiltInRegistries.BLOCK, List.of("green_berry_bush"),
			BuiltInRegistries.BLOCK_ENTITY_TYPE, List.of("gathering_node", "farm_mushroom", "hunter_bonfire", "berry_plant"),
			BuiltInRegistries.ENTITY_TYPE, List.of("damage_number"),
			BuiltInRegistries.MENU, List.of("farm_mushroom"));

	@Test
	void theLoadedModAnswersEveryIdItsCodeNames() {
		Game.start();
		// Each id becomes minehuntercraftgn:<id>. A failure message names the registry's location
		// and the missing id.
		NAMED.forEach((registry, ids) -> {
			for (String id : ids)
				assertTrue(registry.containsKey(ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", id)), registry.key().location() + " " + id);
		});
		// Entries that have a class of their own are made from it.
		assertInstanceOf(WhetfishItem.class, MinehuntercraftgnModItems.WHETFISH.get());
		assertInstanceOf(BurntMeatItem.class, MinehuntercraftgnModItems.BURNT_MEAT.get());
		assertInstanceOf(FarcasterItem.class, MinehuntercraftgnModItems.FARCASTER.get());
		assertInstanceOf(HunterArmorItem.class, MinehuntercraftgnModItems.HUNTER_ARMOR_BOOTS.get());
		assertInstanceOf(NegateParalysisMobEffect.class, MinehuntercraftgnModMobEffects.NEGATE_PARALYSIS.get());
		// The cast assumes the bonfire item is a BlockItem; if it is not, the cast throws. The
		// block it places must be the very same object as the registered bonfire block.
		assertSame(MinehuntercraftgnModBlocks.HUNTER_BONFIRE.get(), ((BlockItem) MinehuntercraftgnModItems.HUNTER_BONFIRE.get()).getBlock());
	}

	@Test
	void effectsChangeAMobOnlyWhileTheyLast() {
		Game game = Game.start();
		// The Kelbin is created and added by hand at (5, GROUND, 5), so no spawn logic runs, while
		// the level still ticks its effects.
		KelbinEntity kelbi = MinehuntercraftgnModEntities.KELBIN.get().create(game.level);
		kelbi.moveTo(5, Game.GROUND, 5);
		game.level.addFreshEntity(kelbi);
		// A base armor of 30 makes the change visible: with the effects on, armor is expected to
		// drop to 10.
		kelbi.getAttribute(Attributes.ARMOR).setBaseValue(30);
		// Reads the movement speed before any effect is added, to compare against later.
		double speed = kelbi.getAttributeValue(Attributes.MOVEMENT_SPEED);
		// Each effect lasts 5 ticks.
		kelbi.addEffect(new MobEffectInstance(MinehuntercraftgnModMobEffects.DEFENSE_DOWN, 5));
		kelbi.addEffect(new MobEffectInstance(MinehuntercraftgnModMobEffects.WATERBLIGHT, 5));
		kelbi.addEffect(new MobEffectInstance(MinehuntercraftgnModMobEffects.WIND_RESISTANCE, 5));
		kelbi.addEffect(new MobEffectInstance(MinehuntercraftgnModMobEffects.BIND_RESISTANCE, 5));
		// With all four effects active together, the test expects armor at 10, movement speed at
		// 0.72 of the baseline, knockback resistance at 0.75 and movement efficiency at 1.
		assertEquals(10, kelbi.getAttributeValue(Attributes.ARMOR), 1e-6);
		assertEquals(speed * 0.72, kelbi.getAttributeValue(Attributes.MOVEMENT_SPEED), 1e-6);
		assertEquals(0.75, kelbi.getAttributeValue(Attributes.KNOCKBACK_RESISTANCE), 1e-6);
		assertEquals(1, kelbi.getAttributeValue(Attributes.MOVEMENT_EFFICIENCY), 1e-6);
		// Six ticks is longer than the 5-tick duration, so every effect must be gone and armor,
		// speed and knockback resistance back to their base values.
		game.tick(6);
		assertTrue(kelbi.getActiveEffects().isEmpty());
		assertEquals(30, kelbi.getAttributeValue(Attributes.ARMOR), 1e-6);
		assertEquals(speed, kelbi.getAttributeValue(Attributes.MOVEMENT_SPEED), 1e-6);
		assertEquals(0, kelbi.getAttributeValue(Attributes.KNOCKBACK_RESISTANCE), 1e-6);
		// Negate paralysis clears a paralysis already running when it starts.
		kelbi.addEffect(new MobEffectInstance(MinehuntercraftgnModMobEffects.PARALYSIS, 100));
		// Negate paralysis is added after the paralysis is already running, and the paralysis must
		// be removed at once, without any tick in between.
		kelbi.addEffect(new MobEffectInstance(MinehuntercraftgnModMobEffects.NEGATE_PARALYSIS, 100));
		assertFalse(kelbi.hasEffect(MinehuntercraftgnModMobEffects.PARALYSIS));
	}
}
