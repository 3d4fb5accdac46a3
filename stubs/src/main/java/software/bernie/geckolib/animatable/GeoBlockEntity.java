// Stand-in for GeckoLib's GeoBlockEntity: an animated block entity.
package software.bernie.geckolib.animatable;

import net.minecraft.client.Minecraft;
import net.minecraft.world.level.block.entity.BlockEntity;

public interface GeoBlockEntity extends GeoAnimatable {
	@Override
	default double getTick(Object blockEntity) {
		BlockEntity self = (BlockEntity) blockEntity;
		// Level game time here, 0 without a level; GeckoLib reads its render clock.
		return self.getLevel() == null ? 0 : self.getLevel().getGameTime();
	}

	default void triggerAnim(String controllerName, String animName) {
		BlockEntity self = (BlockEntity) this;
		long id = self.getBlockPos().asLong();
		// Triggers here and on the client copy directly, where GeckoLib's server sends a packet.
		getAnimatableInstanceCache().getManagerForId(id).tryTriggerAnimation(controllerName, animName);
		if (clientCopy(self) instanceof GeoBlockEntity copy)
			copy.getAnimatableInstanceCache().getManagerForId(id).tryTriggerAnimation(controllerName, animName);
	}

	default void stopTriggeredAnim(String controllerName, String animName) {
		BlockEntity self = (BlockEntity) this;
		long id = self.getBlockPos().asLong();
		getAnimatableInstanceCache().getManagerForId(id).stopTriggeredAnimation(controllerName, animName);
		if (clientCopy(self) instanceof GeoBlockEntity copy)
			copy.getAnimatableInstanceCache().getManagerForId(id).stopTriggeredAnimation(controllerName, animName);
	}

	// The block entity at the same position in the client's level, if that is another object.
	private static BlockEntity clientCopy(BlockEntity self) {
		if (self.getLevel() == null || self.getLevel().isClientSide())
			return null;
		Minecraft minecraft = Minecraft.getInstance();
		if (minecraft == null || minecraft.level == null)
			return null;
		BlockEntity copy = minecraft.level.getBlockEntity(self.getBlockPos());
		return copy == self ? null : copy;
	}
}
