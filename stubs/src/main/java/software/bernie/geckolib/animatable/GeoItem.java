// Stand-in for GeckoLib's GeoItem: an animated item; its renderer comes from createGeoRenderer.
package software.bernie.geckolib.animatable;

import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import software.bernie.geckolib.animatable.client.GeoRenderProvider;

public interface GeoItem extends GeoAnimatable {
	// Items share one animation instance in the stand-in.
	long INSTANCE_ID = 0L;

	@Override
	default double getTick(Object itemStack) {
		Minecraft minecraft = Minecraft.getInstance();
		return minecraft == null || minecraft.level == null ? 0 : minecraft.level.getGameTime();
	}

	default void createGeoRenderer(Consumer<GeoRenderProvider> consumer) {
	}

	default void triggerAnim(String controllerName, String animName) {
		getAnimatableInstanceCache().getManagerForId(INSTANCE_ID).tryTriggerAnimation(controllerName, animName);
	}

	default void stopTriggeredAnim(String controllerName, String animName) {
		getAnimatableInstanceCache().getManagerForId(INSTANCE_ID).stopTriggeredAnimation(controllerName, animName);
	}
}
