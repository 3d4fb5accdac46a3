// Stand-in for GeckoLib's AnimatableManager: the controllers one animatable instance registered.
package software.bernie.geckolib.animation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import software.bernie.geckolib.animatable.GeoAnimatable;

public class AnimatableManager<T extends GeoAnimatable> {
	private final Map<String, AnimationController<T>> controllers = new LinkedHashMap<>();

	// Runs the animatable's registerControllers once, for this instance.
	@SuppressWarnings("unchecked")
	public AnimatableManager(GeoAnimatable animatable) {
		ControllerRegistrar registrar = new ControllerRegistrar(new ArrayList<>());
		animatable.registerControllers(registrar);
		for (AnimationController<? extends GeoAnimatable> controller : registrar.controllers())
			controllers.put(controller.getName(), (AnimationController<T>) controller);
	}

	public Map<String, AnimationController<T>> getAnimationControllers() {
		return Collections.unmodifiableMap(controllers);
	}

	// A null controller name tries every controller.
	public void tryTriggerAnimation(String controllerName, String animName) {
		for (AnimationController<T> controller : controllers.values())
			if (controllerName == null || controllerName.equals(controller.getName()))
				if (controller.tryTriggerAnimation(animName) && controllerName == null)
					return;
	}

	public void stopTriggeredAnimation(String controllerName, String animName) {
		for (AnimationController<T> controller : controllers.values())
			if (controllerName == null || controllerName.equals(controller.getName()))
				controller.stopTriggeredAnimation(animName);
	}

	public record ControllerRegistrar(List<AnimationController<? extends GeoAnimatable>> controllers) {
		public ControllerRegistrar add(AnimationController<?>... controllers) {
			this.controllers.addAll(List.of(controllers));
			return this;
		}

		public ControllerRegistrar remove(String name) {
			controllers.removeIf(controller -> controller.getName().equals(name));
			return this;
		}
	}
}
