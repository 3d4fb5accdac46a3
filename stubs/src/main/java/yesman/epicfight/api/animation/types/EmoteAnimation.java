// Stand-in for Epic Fight's EmoteAnimation: an emote played by a player.
package yesman.epicfight.api.animation.types;

import yesman.epicfight.api.animation.AnimationManager;
import yesman.epicfight.gameasset.Armatures;

public class EmoteAnimation extends StaticAnimation {
	public EmoteAnimation(float transitionTime, AnimationManager.AnimationAccessor<? extends StaticAnimation> accessor, Armatures.Armature armature) {
		super(transitionTime, false, accessor, armature);
	}
}
