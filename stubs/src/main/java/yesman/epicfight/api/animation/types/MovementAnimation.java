// Stand-in for Epic Fight's MovementAnimation: a walking-type animation.
package yesman.epicfight.api.animation.types;

import yesman.epicfight.api.animation.AnimationManager;
import yesman.epicfight.gameasset.Armatures;

public class MovementAnimation extends StaticAnimation {
	public MovementAnimation(boolean repeat, AnimationManager.AnimationAccessor<? extends StaticAnimation> accessor, Armatures.Armature armature) {
		super(repeat, accessor, armature);
	}
}
