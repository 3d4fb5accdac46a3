// Stand-in for GeckoLib's GeoEntity: an animated entity; triggers reach the client's copy of the entity.
package software.bernie.geckolib.animatable;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.Entity;

public interface GeoEntity extends GeoAnimatable {
	@Override
	default double getTick(Object entity) {
		return ((Entity) entity).tickCount;
	}

	default void triggerAnim(String controllerName, String animName) {
		Entity self = (Entity) this;
		getAnimatableInstanceCache().getManagerForId(self.getId()).tryTriggerAnimation(controllerName, animName);
		if (!self.level().isClientSide() && clientCopy(self) instanceof GeoEntity copy)
			copy.getAnimatableInstanceCache().getManagerForId(self.getId()).tryTriggerAnimation(controllerName, animName);
	}

	default void stopTriggeredAnim(String controllerName, String animName) {
		Entity self = (Entity) this;
		getAnimatableInstanceCache().getManagerForId(self.getId()).stopTriggeredAnimation(controllerName, animName);
		if (!self.level().isClientSide() && clientCopy(self) instanceof GeoEntity copy)
			copy.getAnimatableInstanceCache().getManagerForId(self.getId()).stopTriggeredAnimation(controllerName, animName);
	}

	// The entity with the same id in the client's level, standing in for GeckoLib's sync packet.
	private static Entity clientCopy(Entity self) {
		Minecraft minecraft = Minecraft.getInstance();
		if (minecraft == null || minecraft.level == null)
			return null;
		Entity copy = minecraft.level.getEntity(self.getId());
		return copy == self ? null : copy;
	}
}
