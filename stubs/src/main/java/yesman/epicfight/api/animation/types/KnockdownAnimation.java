// Stand-in for Epic Fight's KnockdownAnimation: an animation that knocks its entity down.
package yesman.epicfight.api.animation.types;

import yesman.epicfight.api.animation.AnimationManager;
import yesman.epicfight.gameasset.Armatures;

public class KnockdownAnimation extends StaticAnimation {
	public KnockdownAnimation(float transitionTime, AnimationManager.AnimationAccessor<? extends StaticAnimation> accessor, Armatures.Armature armature) {
		super(transitionTime, false, accessor, armature);
	}
}
