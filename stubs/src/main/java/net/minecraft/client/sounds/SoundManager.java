// Stand-in for Minecraft's SoundManager: keeps the playing sound instances (readable) and ticks them; no audio.
package net.minecraft.client.sounds;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.client.resources.sounds.TickableSoundInstance;

public class SoundManager {
	private final List<SoundInstance> playing = new ArrayList<>();

	public void play(SoundInstance sound) {
		if (!playing.contains(sound))
			playing.add(sound);
	}

	public void stop(SoundInstance sound) {
		playing.remove(sound);
	}

	public void stop() {
		playing.clear();
	}

	public boolean isActive(SoundInstance sound) {
		return playing.contains(sound);
	}

	// Called from the client tick: ticks tickable sounds and drops the stopped ones.
	public void tick(boolean paused) {
		for (SoundInstance sound : List.copyOf(playing)) {
			if (sound instanceof TickableSoundInstance tickable) {
				if (!paused)
					tickable.tick();
				if (tickable.isStopped())
					playing.remove(sound);
			}
		}
	}

	// Stand-in hook: the sounds now playing.
	public List<SoundInstance> getPlaying() {
		return new ArrayList<>(playing);
	}
}
