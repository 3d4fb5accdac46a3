package net.mcreator.minehuntercraftgn.entity;

import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModItems;
import net.mcreator.minehuntercraftgn.procedures.ThrownItemEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.projectile.Snowball;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;

/** A thrown paintball that marks the monster it hits with paint, then breaks like a snowball. */
public class PaintballProjectileEntity extends Snowball {
	public PaintballProjectileEntity(EntityType<? extends PaintballProjectileEntity> type, Level level) {
		super(type, level);
	}

	@Override
	protected Item getDefaultItem() {
		return MinehuntercraftgnModItems.PAINTBALL.get();
	}

	@Override
	protected void onHitEntity(EntityHitResult result) {
		super.onHitEntity(result);
		// Only the server marks; the paint state is kept in the target's persistent data.
		if (!level().isClientSide())
			ThrownItemEffects.markWithPaint(result.getEntity());
	}
}
