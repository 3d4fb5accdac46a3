// Stand-in for GeckoLib's GeoModel: names an animatable's model, texture and animation files and runs its animations.
package software.bernie.geckolib.model;

import java.util.Optional;

import net.minecraft.resources.ResourceLocation;
import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.cache.GeckoLibCache;
import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.object.GeoBone;

public abstract class GeoModel<T extends GeoAnimatable> {
	private BakedGeoModel currentModel;

	public abstract ResourceLocation getModelResource(T animatable);

	public abstract ResourceLocation getTextureResource(T animatable);

	public abstract ResourceLocation getAnimationResource(T animatable);

	public BakedGeoModel getBakedModel(ResourceLocation location) {
		currentModel = GeckoLibCache.getBakedModel(location);
		return currentModel;
	}

	// A bone of the model baked last.
	public Optional<GeoBone> getBone(String name) {
		return currentModel == null ? Optional.empty() : currentModel.getBone(name);
	}

	// Bones back to rest, each controller's predicate, then the model's own custom animations.
	public void handleAnimations(T animatable, long instanceId, AnimationState<T> animationState) {
		ResourceLocation animations = getAnimationResource(animatable);
		AnimatableManager<T> manager = animatable.getAnimatableInstanceCache().getManagerForId(instanceId);
		double tick = animatable.getTick(animatable) + animationState.getPartialTick();
		if (currentModel != null)
			currentModel.allBones().forEach(GeoBone::resetPose);
		for (AnimationController<T> controller : manager.getAnimationControllers().values())
			controller.process(animations, animationState, tick);
		setCustomAnimations(animatable, instanceId, animationState);
	}

	public void setCustomAnimations(T animatable, long instanceId, AnimationState<T> animationState) {
	}
}
