// Stand-in for GeckoLib's AnimationController: runs its predicate each render and keeps the chosen animation.
package software.bernie.geckolib.animation;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

import net.minecraft.resources.ResourceLocation;
import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.cache.GeckoLibCache;

public class AnimationController<T extends GeoAnimatable> {
	protected final T animatable;
	protected final String name;
	protected final int transitionLength;
	protected final AnimationStateHandler<T> stateHandler;
	private final Map<String, RawAnimation> triggerableAnimations = new LinkedHashMap<>();
	private RawAnimation currentRawAnimation;
	private RawAnimation triggeredAnimation;
	private State animationState = State.STOPPED;
	private boolean needsAnimationReset;
	private Function<T, Double> speedHandler = animatable -> 1.0;
	private double tick = Double.NaN;
	// Ticks the current animation has played, scaled by the speed.
	private double animationTime;

	public AnimationController(T animatable, String name, int transitionTickTime, AnimationStateHandler<T> handler) {
		this.animatable = animatable;
		this.name = name;
		this.transitionLength = transitionTickTime;
		this.stateHandler = handler;
	}

	public AnimationController(T animatable, int transitionTickTime, AnimationStateHandler<T> handler) {
		this(animatable, "base_controller", transitionTickTime, handler);
	}

	public String getName() {
		return name;
	}

	public AnimationController<T> setAnimationSpeedHandler(Function<T, Double> speedHandler) {
		this.speedHandler = speedHandler;
		return this;
	}

	public AnimationController<T> triggerableAnim(String name, RawAnimation animation) {
		triggerableAnimations.put(name, animation);
		return this;
	}

	public boolean tryTriggerAnimation(String animName) {
		RawAnimation animation = triggerableAnimations.get(animName);
		if (animation == null)
			return false;
		triggeredAnimation = animation;
		needsAnimationReset = true;
		return true;
	}

	public void stopTriggeredAnimation(String animName) {
		if (triggeredAnimation != null && (animName == null || triggeredAnimation == triggerableAnimations.get(animName))) {
			triggeredAnimation = null;
			needsAnimationReset = true;
		}
	}

	// Chooses the animation; the same one keeps playing unless a reset was forced.
	public void setAnimation(RawAnimation animation) {
		if (animation == null || animation.getAnimationStages().isEmpty()) {
			stop();
			return;
		}
		if (needsAnimationReset || !animation.equals(currentRawAnimation)) {
			currentRawAnimation = animation;
			animationTime = 0;
			needsAnimationReset = false;
			// Starts RUNNING at once and never uses transitionLength; GeckoLib first spends that
			// many ticks in TRANSITIONING.
			animationState = State.RUNNING;
		}
	}

	public void forceAnimationReset() {
		needsAnimationReset = true;
	}

	public void stop() {
		animationState = State.STOPPED;
		needsAnimationReset = true;
	}

	public State getAnimationState() {
		return animationState;
	}

	public RawAnimation getCurrentRawAnimation() {
		return currentRawAnimation;
	}

	public RawAnimation getTriggeredAnimation() {
		return triggeredAnimation;
	}

	public boolean isPlayingTriggeredAnimation() {
		return triggeredAnimation != null && animationState != State.STOPPED;
	}

	public Map<String, RawAnimation> getTriggerableAnimations() {
		return triggerableAnimations;
	}

	// One render: a triggered animation plays over the predicate; a finished play-once animation stops.
	public void process(ResourceLocation animationFile, AnimationState<T> state, double tick) {
		if (!Double.isNaN(this.tick) && tick > this.tick)
			animationTime += (tick - this.tick) * speedHandler.apply(animatable);
		this.tick = tick;
		state.withController(this);
		if (triggeredAnimation != null) {
			if (needsAnimationReset || currentRawAnimation != triggeredAnimation)
				setAnimation(triggeredAnimation);
		} else if (stateHandler.handle(state) == PlayState.STOP) {
			stop();
			return;
		}
		if (currentRawAnimation == null) {
			animationState = State.STOPPED;
			return;
		}
		if (animationTime >= length(animationFile, currentRawAnimation)) {
			animationState = State.STOPPED;
			if (triggeredAnimation == currentRawAnimation)
				triggeredAnimation = null;
		} else {
			animationState = State.RUNNING;
		}
	}

	// Ticks until the animation ends: endless for loops, holds and animations of unknown length.
	private static double length(ResourceLocation animationFile, RawAnimation animation) {
		double total = 0;
		for (RawAnimation.Stage stage : animation.getAnimationStages()) {
			if (stage.animationName().equals(RawAnimation.Stage.WAIT)) {
				total += stage.additionalTicks();
				continue;
			}
			double stageLength = GeckoLibCache.getAnimationLength(animationFile, stage.animationName());
			if (stage.loopType() != RawAnimation.LoopType.PLAY_ONCE || stageLength < 0)
				return Double.POSITIVE_INFINITY;
			total += stageLength;
		}
		return total;
	}

	public enum State {
		RUNNING,
		/**
		 * Never entered in this stub; GeckoLib enters it while blending into a new animation.
		 */
		TRANSITIONING,
		PAUSED,
		STOPPED
	}

	@FunctionalInterface
	public interface AnimationStateHandler<A extends GeoAnimatable> {
		PlayState handle(AnimationState<A> state);
	}
}
