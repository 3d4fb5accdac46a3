// Stand-in for Minecraft's LocalPlayer: the client's own player; reads movement input and forwards it and its flags to the server.
package net.minecraft.client.player;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.client.event.MovementInputUpdateEvent;
import net.neoforged.neoforge.common.NeoForge;

public class LocalPlayer extends AbstractClientPlayer {
	private final Minecraft minecraft;
	public final ClientPacketListener connection;
	public Input input;

	public LocalPlayer(Minecraft minecraft, ClientLevel level, ClientPacketListener connection, GameProfile profile) {
		super(level, profile);
		this.minecraft = minecraft;
		this.connection = connection;
		this.input = new KeyboardInput(minecraft.options);
	}

	@Override
	public void aiStep() {
		input.tick(isShiftKeyDown(), 0.3F);
		NeoForge.EVENT_BUS.post(new MovementInputUpdateEvent(this, input));
		setShiftKeyDown(input.shiftKeyDown);
		if (minecraft.options.keySprint.isDown() && input.hasForwardImpulse() && !isShiftKeyDown())
			setSprinting(true);
		else if (!input.hasForwardImpulse())
			setSprinting(false);
		super.aiStep();
		// What the game's player-command and movement packets carry: crouch and sprint state and the movement input
		// go to the server player, which moves; this player takes its position back from it (ClientLevel's mirror).
		ServerPlayer serverPlayer = connection.getServerPlayer();
		if (serverPlayer != null) {
			serverPlayer.setShiftKeyDown(isShiftKeyDown());
			serverPlayer.setSprinting(isSprinting());
			serverPlayer.xxa = input.leftImpulse;
			serverPlayer.zza = input.forwardImpulse;
			serverPlayer.setJumping(input.jumping);
		}
	}

	@Override
	public void closeContainer() {
		ServerPlayer serverPlayer = connection.getServerPlayer();
		if (serverPlayer != null)
			serverPlayer.doCloseContainer();
		clientSideCloseContainer();
	}

	public void clientSideCloseContainer() {
		super.closeContainer();
		minecraft.setScreen(null);
	}
}
