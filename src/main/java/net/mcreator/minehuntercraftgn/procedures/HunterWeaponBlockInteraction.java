/*
 * Stops players from hitting or breaking blocks while holding one of this mod's hunter weapons in
 * the main hand. A stack counts as a weapon when its item id is in this mod's namespace and it is
 * either tagged hunter_weapons or produced by any HunterWeaponCatalog recipe. Both handlers run at
 * highest priority, so the cancel happens before normal-priority listeners see the event.
 */
package net.mcreator.minehuntercraftgn.procedures;

import java.util.Set;
import java.util.stream.Collectors;

import net.mcreator.minehuntercraftgn.world.inventory.HunterWeaponCatalog;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.level.BlockEvent;

@EventBusSubscriber(modid = "minehuntercraftgn")
public final class HunterWeaponBlockInteraction {
	private static final TagKey<Item> WEAPONS = TagKey.create(Registries.ITEM, ResourceLocation.parse("minehuntercraftgn:hunter_weapons"));
	/**
	 * Built once, when the class loads, from every output item id of every catalog recipe.
	 */
	private static final Set<ResourceLocation> CATALOG = HunterWeaponCatalog.RECIPES.stream().flatMap(recipe -> recipe.outputs().stream()).map(HunterWeaponCatalog.Output::item).collect(Collectors.toUnmodifiableSet());

	private HunterWeaponBlockInteraction() {}

	public static boolean isWeapon(ItemStack stack) {
		ResourceLocation id = BuiltInRegistries.ITEM.getKey(stack.getItem());
		// The namespace check leaves out other mods' items even if they carry the tag.
		return !stack.isEmpty() && id.getNamespace().equals("minehuntercraftgn") && (stack.is(WEAPONS) || CATALOG.contains(id));
	}

	@SubscribeEvent(priority = EventPriority.HIGHEST)
	public static void onLeftClick(PlayerInteractEvent.LeftClickBlock event) {
		if (isWeapon(event.getEntity().getMainHandItem()))
			event.setCanceled(true);
	}

	@SubscribeEvent(priority = EventPriority.HIGHEST)
	public static void onBreak(BlockEvent.BreakEvent event) {
		// Breaks with no player are left alone.
		if (event.getPlayer() != null && isWeapon(event.getPlayer().getMainHandItem()))
			event.setCanceled(true);
	}
}
