// Stand-in for NeoForge's ModContainer: one loaded mod (its id and mod bus).
package net.neoforged.fml;

import net.neoforged.bus.api.IEventBus;

public class ModContainer {
	private final String modId;
	private final IEventBus eventBus;

	// Stand-in hook: the loader makes one per mod.
	public ModContainer(String modId, IEventBus eventBus) {
		this.modId = modId;
		this.eventBus = eventBus;
	}

	public String getModId() {
		return modId;
	}

	public String getNamespace() {
		return modId;
	}

	public IEventBus getEventBus() {
		return eventBus;
	}
}
