// Stand-in for NeoForge's RegisterClientTooltipComponentFactoriesEvent: binds tooltip data classes to their client drawers.
package net.neoforged.neoforge.client.event;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import net.minecraft.client.gui.screens.inventory.tooltip.ClientTooltipComponent;
import net.minecraft.world.inventory.tooltip.TooltipComponent;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class RegisterClientTooltipComponentFactoriesEvent extends Event implements IModBusEvent {
	private static final Map<Class<? extends TooltipComponent>, Function<TooltipComponent, ClientTooltipComponent>> FACTORIES = new HashMap<>();

	public RegisterClientTooltipComponentFactoriesEvent() {
	}

	@SuppressWarnings("unchecked")
	public <T extends TooltipComponent> void register(Class<T> type, Function<? super T, ? extends ClientTooltipComponent> factory) {
		FACTORIES.put(type, (Function<TooltipComponent, ClientTooltipComponent>) factory);
	}

	// The client component for a tooltip data object; fails like the game when none is registered.
	public static ClientTooltipComponent createClientComponent(TooltipComponent component) {
		Function<TooltipComponent, ClientTooltipComponent> factory = FACTORIES.get(component.getClass());
		if (factory == null)
			throw new IllegalArgumentException("Unknown TooltipComponent " + component.getClass());
		return factory.apply(component);
	}
}
