/*
 * Checks the loaded mod as a whole: its deferred registers and the built-in registries agree,
 * every living entity type has attributes, the creative tabs list its items, a client payload
 * reaches the server handler, and queued server work waits its ticks. Each test starts a fresh
 * Game first.
 */
package net.mcreator.minehuntercraftgn;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModBlockEntities;
import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModBlocks;
import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModEntities;
import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModItems;
import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModMenus;
import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModMobEffects;
import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModParticles;
import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModSounds;
import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModTabs;
import net.mcreator.minehuntercraftgn.network.DemonModeTogglePayload;
import net.mcreator.minehuntercraftgn.procedures.ModoDemonicoProcedure;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;
import org.junit.jupiter.api.Test;
import standin.Game;

class ModLoadingTest {
	@Test
	void everyDeferredEntryIsRegisteredUnderTheModId() {
		Game game = Game.start();
		// The mod list must be exactly this one id, so no other mod's registrations take part.
		assertEquals(List.of("minehuntercraftgn"), ModLoader.getMods().stream().map(m -> m.getModId()).toList());
		for (DeferredRegister<?> register : List.of(MinehuntercraftgnModBlocks.REGISTRY, MinehuntercraftgnModItems.REGISTRY, MinehuntercraftgnModEntities.REGISTRY,
				MinehuntercraftgnModBlockEntities.REGISTRY, MinehuntercraftgnModSounds.REGISTRY, MinehuntercraftgnModMobEffects.REGISTRY,
				MinehuntercraftgnModParticles.REGISTRY, MinehuntercraftgnModMenus.REGISTRY, MinehuntercraftgnModTabs.REGISTRY)) {
			// An empty register fails, so a register whose entries were never added is caught.
			assertFalse(register.getEntries().isEmpty());
			for (DeferredHolder<?, ?> holder : register.getEntries()) {
				assertEquals("minehuntercraftgn", holder.getId().getNamespace());
				// The registry is looked up by the register's key, and the holder id is the
				// failure message, so a missing entry is named.
				assertTrue(BuiltInRegistries.byKey(register.getRegistryKey()).containsKey(holder.getId()), holder.getId().toString());
				assertNotNull(holder.get());
			}
		}
		// Every living type got its attributes, so each one spawns and ticks with health.
		for (DeferredHolder<EntityType<?>, ? extends EntityType<?>> type : MinehuntercraftgnModEntities.REGISTRY.getEntries()) {
			// Only types whose create result is a LivingEntity are checked; a null or non-living
			// result is skipped.
			if (type.get().create(game.level) instanceof LivingEntity living) {
				assertNotNull(EntityAttributeCreationEvent.supplierFor(type.get()), type.getId().toString());
				// A positive max health confirms the attribute set was applied to the created
				// entity.
				assertTrue(living.getMaxHealth() > 0);
			}
		}
	}

	@Test
	void creativeTabsListTheModsContent() {
		Game.start();
		for (DeferredHolder<CreativeModeTab, ? extends CreativeModeTab> tab : MinehuntercraftgnModTabs.REGISTRY.getEntries()) {
			assertFalse(tab.get().getDisplayItems().isEmpty(), tab.getId().toString());
			for (ItemStack stack : tab.get().getDisplayItems())
				assertTrue(BuiltInRegistries.ITEM.containsKey(BuiltInRegistries.ITEM.getKey(stack.getItem())));
		}
		// Every item is in a tab but the tab icons, the eggs the spawn egg tab drops, growth stages, the
		// workshop's old molds and models, the thrown items' visuals and the empty slot. The stand-in's
		// spawn egg tab lists every egg, so it is left out.
		Set<Item> listed = new HashSet<>();
		BuiltInRegistries.CREATIVE_MODE_TAB.forEach(tab -> {
			// Tabs from every mod and the game count as listing an item, except the spawn egg tab.
			if (tab != BuiltInRegistries.CREATIVE_MODE_TAB.get(CreativeModeTabs.SPAWN_EGGS))
				tab.getDisplayItems().forEach(stack -> listed.add(stack.getItem()));
		});
		for (DeferredHolder<Item, ? extends Item> item : MinehuntercraftgnModItems.REGISTRY.getEntries())
			assertTrue(listed.contains(item.get()) || item.getId().getPath().matches("tab_icon_.*|.*_spawn_egg|.*_\\d|.*(mold|model|pattern|azure)|basekutkupick"
					+ "|swordvelociprey|great_sword_.*|paint_trail_marker|flash_stun_star|slotvazio"), item.getId().toString());
	}

	@Test
	void aPayloadFromTheClientReachesItsServerHandler() {
		Game game = Game.start();
		game.player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(MinehuntercraftgnModItems.TWIN_DAGGER_L.get()));
		game.player.setItemInHand(InteractionHand.OFF_HAND, new ItemStack(MinehuntercraftgnModItems.TWIN_DAGGER_D.get()));
		game.tick();
		// Demon mode must start off, so the true result below can only come from the payload.
		assertFalse(ModoDemonicoProcedure.isModoDemonioAtivo(game.player));
		PacketDistributor.sendToServer(DemonModeTogglePayload.INSTANCE);
		// No tick runs between sending and checking, so the server handler has already run by the
		// time sendToServer returns here.
		assertTrue(ModoDemonicoProcedure.isModoDemonioAtivo(game.player));
	}

	@Test
	void queuedServerWorkRunsAfterItsTicksAndNotBefore() {
		Game game = Game.start();
		AtomicInteger runs = new AtomicInteger();
		MinehuntercraftgnMod.queueServerWork(5, runs::incrementAndGet);
		game.tick(4);
		// Four of the five ticks pass without the work running.
		assertEquals(0, runs.get());
		game.tick();
		// The fifth tick runs it, and five more ticks leave the count at one, so the work runs
		// once and is then dropped.
		assertEquals(1, runs.get());
		game.tick(5);
		assertEquals(1, runs.get());
	}
}
