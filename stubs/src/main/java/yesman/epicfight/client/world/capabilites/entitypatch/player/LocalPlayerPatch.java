// Stand-in for Epic Fight's LocalPlayerPatch: the client's patch of its own player.
package yesman.epicfight.client.world.capabilites.entitypatch.player;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.phys.HitResult;
import yesman.epicfight.world.capabilities.entitypatch.player.PlayerPatch;

public class LocalPlayerPatch extends PlayerPatch<LocalPlayer> {
	public LocalPlayerPatch(LocalPlayer original) {
		super(original);
	}

	// In Epic Fight mode a left click attacks, unless the crosshair is on a block (then it mines).
	public boolean canPlayAttackAnimation() {
		HitResult hit = Minecraft.getInstance().hitResult;
		return isEpicFightMode() && (hit == null || hit.getType() != HitResult.Type.BLOCK);
	}
}
