// Stand-in for NeoForge's ParallelDispatchEvent: a setup event whose enqueued work runs after all listeners.
package net.neoforged.fml.event.lifecycle;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.function.Supplier;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.event.IModBusEvent;

public abstract class ParallelDispatchEvent extends Event implements IModBusEvent {
	private final ModContainer container;
	private final List<Runnable> work = new ArrayList<>();

	protected ParallelDispatchEvent(ModContainer container) {
		this.container = container;
	}

	public ModContainer getContainer() {
		return container;
	}

	public CompletableFuture<Void> enqueueWork(Runnable task) {
		CompletableFuture<Void> f = new CompletableFuture<>();
		work.add(() -> {
			task.run();
			f.complete(null);
		});
		return f;
	}

	public <T> CompletableFuture<T> enqueueWork(Supplier<T> task) {
		CompletableFuture<T> f = new CompletableFuture<>();
		work.add(() -> f.complete(task.get()));
		return f;
	}

	// Stand-in hook: the loader calls this once the event has been posted.
	public void runEnqueuedWork() {
		List<Runnable> due = new ArrayList<>(work);
		work.clear();
		due.forEach(Runnable::run);
	}
}
