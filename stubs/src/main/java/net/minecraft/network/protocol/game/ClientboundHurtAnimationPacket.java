// Stand-in for Minecraft's ClientboundHurtAnimationPacket: play the hurt tilt of an entity (plain data).
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;
import net.minecraft.world.entity.LivingEntity;

public record ClientboundHurtAnimationPacket(int id, float yaw) implements Packet<ClientGamePacketListener> {
	public ClientboundHurtAnimationPacket(LivingEntity entity) {
		this(entity.getId(), entity.getHurtDir());
	}
}
