// Stand-in for Minecraft's MenuScreens: the screen factory per menu type, used to open a menu's screen.
package net.minecraft.client.gui.screens;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.MenuAccess;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

public class MenuScreens {
	private static final Map<MenuType<?>, ScreenConstructor<?, ?>> SCREENS = new HashMap<>();

	public static <M extends AbstractContainerMenu, U extends Screen & MenuAccess<M>> void register(MenuType<? extends M> type, ScreenConstructor<M, U> factory) {
		if (SCREENS.containsKey(type))
			throw new IllegalStateException("Duplicate screen registration for " + type);
		SCREENS.put(type, factory);
	}

	// Opens the screen for a menu the client has built (the client player's containerMenu is set to it).
	@SuppressWarnings("unchecked")
	public static <T extends AbstractContainerMenu> boolean open(Minecraft minecraft, T menu, Component title) {
		ScreenConstructor<T, ?> factory = (ScreenConstructor<T, ?>) SCREENS.get(menu.getType());
		if (factory == null)
			return false;
		minecraft.player.containerMenu = menu;
		minecraft.setScreen(factory.create(menu, minecraft.player.getInventory(), title));
		return true;
	}

	@FunctionalInterface
	public interface ScreenConstructor<T extends AbstractContainerMenu, U extends Screen & MenuAccess<T>> {
		U create(T menu, Inventory inventory, Component title);
	}
}
