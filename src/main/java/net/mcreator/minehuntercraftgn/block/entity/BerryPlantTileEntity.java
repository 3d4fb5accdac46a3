/*
 * A GeckoLib-animated block entity for the berry plant that stores no data of its own: it is bound
 * to the BERRY_PLANT block entity type and only supplies the animation cache that GeckoLib reads.
 */
package net.mcreator.minehuntercraftgn.block.entity;

import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModBlockEntities;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import software.bernie.geckolib.animatable.GeoBlockEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

public class BerryPlantTileEntity extends BlockEntity implements GeoBlockEntity {
	private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

	public BerryPlantTileEntity(BlockPos pos, BlockState state) {
		super(MinehuntercraftgnModBlockEntities.BERRY_PLANT.get(), pos, state);
	}

	/**
	 * Adds no controllers to the registrar, so this block entity has no animation attached.
	 */
	@Override
	public void registerControllers(AnimatableManager.ControllerRegistrar data) {
	}

	@Override
	public AnimatableInstanceCache getAnimatableInstanceCache() {
		return this.cache;
	}

}
