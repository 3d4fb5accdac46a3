/*
 * Declares the mod's two menu types in a deferred register under the minehuntercraftgn namespace.
 * MinehuntercraftgnModScreens pairs each of them with a screen on the client. REGISTRY must be
 * attached to the mod event bus before either holder can resolve.
 */
package net.mcreator.minehuntercraftgn.init;

import net.mcreator.minehuntercraftgn.world.inventory.FarmMushroomMenu;
import net.mcreator.minehuntercraftgn.world.inventory.GuiHunterChestMenu;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.inventory.MenuType;
import net.neoforged.neoforge.common.extensions.IMenuTypeExtension;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class MinehuntercraftgnModMenus {
	public static final DeferredRegister<MenuType<?>> REGISTRY = DeferredRegister.create(Registries.MENU, "minehuntercraftgn");
	/**
	 * IMenuTypeExtension.create builds a menu type whose client-side factory also receives the
	 * extra data buffer sent when the menu opens. The menu's constructor therefore has to accept
	 * the window id, the inventory and that buffer.
	 */
	public static final DeferredHolder<MenuType<?>, MenuType<GuiHunterChestMenu>> GUI_HUNTER_CHEST = REGISTRY.register("gui_hunter_chest", () -> IMenuTypeExtension.create(GuiHunterChestMenu::new));
	public static final DeferredHolder<MenuType<?>, MenuType<FarmMushroomMenu>> FARM_MUSHROOM = REGISTRY.register("farm_mushroom", () -> IMenuTypeExtension.create(FarmMushroomMenu::new));
}
