// Stand-in for NeoForge's RegisterPayloadHandlersEvent: mods register their network payloads here.
package net.neoforged.neoforge.network.event;

import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public class RegisterPayloadHandlersEvent extends Event implements IModBusEvent {
	// Stand-in hook: the loader posts one on each mod bus.
	public RegisterPayloadHandlersEvent() {
	}

	public PayloadRegistrar registrar(String version) {
		return new PayloadRegistrar(version);
	}
}
