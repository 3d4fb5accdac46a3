/*
 * Ties the hunter's bench block to the HUNTERSBENCH block entity type and gives GeckoLib the
 * per-block animatable cache it asks for when drawing the bench. No controllers are registered, so
 * the model is drawn still.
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

/**
 * Block entity that gives the hunter's bench its GeckoLib model. It holds no items and no state.
 */
public class HuntersbenchTileEntity extends BlockEntity implements GeoBlockEntity {
	private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

	public HuntersbenchTileEntity(BlockPos pos, BlockState state) {
		// Reads the registered type from the mod's holder, so that registry entry has to be filled
		// before any bench entity is made.
		super(MinehuntercraftgnModBlockEntities.HUNTERSBENCH.get(), pos, state);
	}

	/**
	 * Empty: no controller is added, so the bench model never animates.
	 */
	@Override
	public void registerControllers(AnimatableManager.ControllerRegistrar data) {
	}

	@Override
	public AnimatableInstanceCache getAnimatableInstanceCache() {
		return this.cache;
	}
}
