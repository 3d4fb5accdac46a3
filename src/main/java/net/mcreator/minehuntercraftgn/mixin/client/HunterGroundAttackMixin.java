/*
 * Makes the local player's Epic Fight patch allow an attack animation while aiming at a block with
 * a hunter weapon in the main hand and Epic Fight mode on, so the click swings instead of mining.
 */
package net.mcreator.minehuntercraftgn.mixin.client;

import net.mcreator.minehuntercraftgn.procedures.HunterWeaponBlockInteraction;
import net.minecraft.client.Minecraft;
import net.minecraft.world.phys.HitResult;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import yesman.epicfight.client.world.capabilites.entitypatch.player.LocalPlayerPatch;

@Mixin(value = LocalPlayerPatch.class, remap = false)
public abstract class HunterGroundAttackMixin {

    @Inject(method = "canPlayAttackAnimation", at = @At("HEAD"), cancellable = true, remap = false)
    private void minehuntercraftgn$attackInsteadOfMining(CallbackInfoReturnable<Boolean> cir) {
        Minecraft minecraft = Minecraft.getInstance();
        // Without a player, a hit result or a block target, the original check runs unchanged.
        if (minecraft.player == null || minecraft.hitResult == null || minecraft.hitResult.getType() != HitResult.Type.BLOCK)
            return;
        if (!HunterWeaponBlockInteraction.isWeapon(minecraft.player.getMainHandItem()))
            return;

        LocalPlayerPatch patch = (LocalPlayerPatch) (Object) this;
        // In vanilla mode the return value is left alone and Epic Fight decides as usual.
        if (patch.isEpicFightMode())
            cir.setReturnValue(true);
    }
}
