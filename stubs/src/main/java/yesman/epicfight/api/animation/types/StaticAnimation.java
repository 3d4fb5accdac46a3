// Stand-in for Epic Fight's StaticAnimation: an animation's settings, properties and timed states.
package yesman.epicfight.api.animation.types;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import yesman.epicfight.api.animation.AnimationManager;
import yesman.epicfight.api.animation.property.AnimationProperty;
import yesman.epicfight.gameasset.Armatures;

/**
 * Holds only settings, properties and state windows, with no keyframes; Epic Fight's
 * StaticAnimation also loads its pose data from an animation file.
 */
public class StaticAnimation {
	public static final float DEFAULT_TRANSITION_TIME = 0.15F;
	protected final float transitionTime;
	protected final boolean repeat;
	protected final AnimationManager.AnimationAccessor<? extends StaticAnimation> accessor;
	protected final Armatures.Armature armature;
	private final Map<AnimationProperty<?>, Object> properties = new HashMap<>();
	private final List<StateWindow> stateWindows = new ArrayList<>();

	public StaticAnimation(float transitionTime, boolean repeat, AnimationManager.AnimationAccessor<? extends StaticAnimation> accessor, Armatures.Armature armature) {
		this.transitionTime = transitionTime;
		this.repeat = repeat;
		this.accessor = accessor;
		this.armature = armature;
	}

	public StaticAnimation(boolean repeat, AnimationManager.AnimationAccessor<? extends StaticAnimation> accessor, Armatures.Armature armature) {
		this(DEFAULT_TRANSITION_TIME, repeat, accessor, armature);
	}

	public <V> StaticAnimation addProperty(AnimationProperty<V> property, V value) {
		properties.put(property, value);
		return this;
	}

	@SuppressWarnings("unchecked")
	public <V> Optional<V> getProperty(AnimationProperty<V> property) {
		return Optional.ofNullable((V) properties.get(property));
	}

	// Opens a time window; the states added next apply inside it.
	public StaticAnimation newTimePair(float start, float end) {
		stateWindows.add(new StateWindow(start, end, new HashMap<>()));
		return this;
	}

	public <T> StaticAnimation addState(EntityState<T> state, T value) {
		if (stateWindows.isEmpty())
			newTimePair(0.0F, Float.MAX_VALUE);
		stateWindows.get(stateWindows.size() - 1).states().put(state, value);
		return this;
	}

	@SuppressWarnings("unchecked")
	public <T> T getState(EntityState<T> state, float time) {
		for (StateWindow window : stateWindows)
			if (time >= window.start() && time <= window.end() && window.states().containsKey(state))
				return (T) window.states().get(state);
		return state.defaultValue();
	}

	public boolean isRepeat() {
		return repeat;
	}

	public float getTransitionTime() {
		return transitionTime;
	}

	public AnimationManager.AnimationAccessor<? extends StaticAnimation> getAccessor() {
		return accessor;
	}

	public Armatures.Armature getArmature() {
		return armature;
	}

	private record StateWindow(float start, float end, Map<EntityState<?>, Object> states) {
	}
}
