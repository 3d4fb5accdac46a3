package net.mcreator.minehuntercraftgn.item;

import net.mcreator.minehuntercraftgn.entity.FlashBombProjectileEntity;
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
 * Thrown like a snowball; the bomb flashes where it lands and stuns the monsters that see it.
 */
public class FlashBombItem extends Item {
	public FlashBombItem() {
		super(new Item.Properties().stacksTo(10));
	}

	@Override
	public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
		ItemStack stack = player.getItemInHand(hand);
		level.playSound(null, player.getX(), player.getY(), player.getZ(), SoundEvents.SNOWBALL_THROW, SoundSource.NEUTRAL, 0.5F, 0.4F);
		if (!level.isClientSide()) {
			FlashBombProjectileEntity bomb = MinehuntercraftgnModEntities.FLASH_BOMB_PROJECTILE.get().create(level);
			if (bomb != null) {
				// Leaves from just below the eyes and flies where the player looks.
				bomb.setPos(player.getX(), player.getEyeY() - 0.1, player.getZ());
				bomb.setOwner(player);
				bomb.setItem(stack);
				Vec3 look = player.getLookAngle();
				bomb.shoot(look.x, look.y, look.z, 1.5F, 1.0F);
				level.addFreshEntity(bomb);
			}
		}
		// Creative players keep the item.
		if (!player.getAbilities().instabuild)
			stack.shrink(1);
		return InteractionResultHolder.sidedSuccess(stack, level.isClientSide());
	}
}
