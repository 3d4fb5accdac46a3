// Stand-in for GeckoLib's RawAnimation: a sequence of named animation stages with how each plays.
package software.bernie.geckolib.animation;

import java.util.ArrayList;
import java.util.List;

public final class RawAnimation {
	private final List<Stage> stages = new ArrayList<>();

	private RawAnimation() {
	}

	public static RawAnimation begin() {
		return new RawAnimation();
	}

	public RawAnimation thenPlay(String animationName) {
		// Always PLAY_ONCE here; GeckoLib's thenPlay uses the default loop type, which takes the
		// loop setting from the animation file.
		return then(animationName, LoopType.PLAY_ONCE);
	}

	public RawAnimation thenLoop(String animationName) {
		return then(animationName, LoopType.LOOP);
	}

	public RawAnimation thenPlayAndHold(String animationName) {
		return then(animationName, LoopType.HOLD_ON_LAST_FRAME);
	}

	public RawAnimation thenWait(int ticks) {
		stages.add(new Stage(Stage.WAIT, LoopType.PLAY_ONCE, ticks));
		return this;
	}

	public RawAnimation then(String animationName, LoopType loopType) {
		stages.add(new Stage(animationName, loopType, 0));
		return this;
	}

	public List<Stage> getAnimationStages() {
		return stages;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof RawAnimation other && stages.equals(other.stages);
	}

	@Override
	public int hashCode() {
		return stages.hashCode();
	}

	@Override
	public String toString() {
		return "RawAnimation" + stages;
	}

	public enum LoopType {
		PLAY_ONCE,
		LOOP,
		HOLD_ON_LAST_FRAME
	}

	// One stage; a wait stage is named WAIT and lasts additionalTicks.
	public record Stage(String animationName, LoopType loopType, int additionalTicks) {
		public static final String WAIT = "internal.wait";
	}
}
