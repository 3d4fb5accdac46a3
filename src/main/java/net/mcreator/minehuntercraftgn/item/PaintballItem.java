/*
 * Throwing a paintball: on use it plays the throw sound, spawns a PaintballProjectileEntity on the
 * server aimed along the player's look, removes one from the stack outside creative, and reports
 * success.
 */
package net.mcreator.minehuntercraftgn.item;

import net.mcreator.minehuntercraftgn.entity.PaintballProjectileEntity;
import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModEntities;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/**
 * Thrown like a snowball; a monster it hits is marked with paint.
 */
public class PaintballItem extends Item {
	public PaintballItem() {
		super(new Item.Properties().stacksTo(99));
	}

	@Override
	public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
		ItemStack stack = player.getItemInHand(hand);
		level.playSound(null, player.getX(), player.getY(), player.getZ(), SoundEvents.SNOWBALL_THROW, SoundSource.NEUTRAL, 0.5F, 0.4F);
		// Only the server spawns the projectile; the client plays the sound and returns success.
		if (!level.isClientSide()) {
			PaintballProjectileEntity paintball = MinehuntercraftgnModEntities.PAINTBALL_PROJECTILE.get().create(level);
			// create may return null, in which case no projectile is spawned.
			if (paintball != null) {
				// Leaves from just below the eyes and flies where the player looks.
				paintball.setPos(player.getX(), player.getEyeY() - 0.1, player.getZ());
				paintball.setOwner(player);
				// Handed the stack before the shrink below, while it still holds the thrown item.
				paintball.setItem(stack);
				Vec3 look = player.getLookAngle();
				// Speed 1.5 along the look vector, with inaccuracy 1.0 adding a small random
				// spread.
				paintball.shoot(look.x, look.y, look.z, 1.5F, 1.0F);
				level.addFreshEntity(paintball);
			}
		}
		// Creative players keep the item.
		if (!player.getAbilities().instabuild)
			stack.shrink(1);
		// SUCCESS on the client, which swings the arm, and CONSUME on the server.
		return InteractionResultHolder.sidedSuccess(stack, level.isClientSide());
	}
}
