package net.mcreator.minehuntercraftgn.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.projectile.Snowball;
import net.minecraft.world.level.Level;

/** A plain thrown projectile that breaks on whatever it hits. */
public class SonicBombProjectileEntity extends Snowball {
	public SonicBombProjectileEntity(EntityType<? extends SonicBombProjectileEntity> type, Level level) {
		super(type, level);
	}
}
