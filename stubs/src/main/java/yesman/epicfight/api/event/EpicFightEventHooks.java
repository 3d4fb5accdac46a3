// Stand-in for Epic Fight's EpicFightEventHooks: Epic Fight's own event hooks, with their listeners.
package yesman.epicfight.api.event;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import yesman.epicfight.api.event.types.registry.RegisterMobSkillBookLootTableEvent;

public final class EpicFightEventHooks {
	private EpicFightEventHooks() {
	}

	public static final class Registry {
		public static final EventHook<RegisterMobSkillBookLootTableEvent> SKILLBOOK_LOOT_TABLE = new EventHook<>();

		private Registry() {
		}
	}

	public static final class EventHook<E> {
		private final List<Consumer<E>> listeners = new ArrayList<>();

		public void registerEvent(Consumer<E> listener) {
			listeners.add(listener);
		}

		// Calls every listener with the event, in registration order, and returns it.
		public E post(E event) {
			for (Consumer<E> listener : listeners)
				listener.accept(event);
			return event;
		}

		public List<Consumer<E>> getListeners() {
			return listeners;
		}
	}
}
