// Stand-in for Epic Fight's ServerAnimator: keeps the animation a patch is playing.
package yesman.epicfight.api.animation;

import yesman.epicfight.api.animation.types.StaticAnimation;

public class ServerAnimator {
	private AnimationManager.AnimationAccessor<? extends StaticAnimation> playing;
	private float transitionTime;

	public void playAnimation(AnimationManager.AnimationAccessor<? extends StaticAnimation> animation, float transitionTime) {
		this.playing = animation;
		this.transitionTime = transitionTime;
	}

	public boolean isPlaying(AnimationManager.AnimationAccessor<?> animation) {
		return playing != null && playing == animation;
	}

	public AnimationManager.AnimationAccessor<? extends StaticAnimation> getPlayingAnimation() {
		return playing;
	}

	public float getTransitionTime() {
		return transitionTime;
	}
}
