/*
 * Keeps a bone pile's brushing count through a -1 placeholder. getOrCreateRemainingHarvests turns
 * the placeholder into a rolled count. setRemainingHarvests overwrites the count with any value.
 * saveAdditional and loadAdditional carry the count, placeholder included, through the block's NBT
 * under RemainingHarvests. Both writers call setChanged, so every change reaches the save.
 */
package net.mcreator.minehuntercraftgn.block.entity;

import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModBlockEntities;
import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import software.bernie.geckolib.animatable.GeoBlockEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * The bone pile's block entity: keeps how many brushings the pile has left. The count is rolled
 * on the first brushing, 3 to 5, and saved with the block.
 */
public class RestofbonesTileEntity extends BlockEntity implements GeoBlockEntity {
	private static final int MIN_HARVESTS = 3;
	private static final int MAX_HARVESTS = 5;

	private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
	/**
	 * -1 until the first brushing rolls the count.
	 */
	private int remainingHarvests = -1;

	public RestofbonesTileEntity(BlockPos pos, BlockState state) {
		super(MinehuntercraftgnModBlockEntities.RESTOFBONES.get(), pos, state);
	}

	/**
	 * Any negative stored value counts as not yet rolled, not just -1.
	 */
	public int getOrCreateRemainingHarvests(RandomSource random) {
		if (this.remainingHarvests < 0) {
			// nextInt(5 - 3 + 1) is nextInt(3), which gives 0, 1 or 2, so the count lands on 3, 4
			// or 5; a roll of 1, for example, gives 4.
			this.remainingHarvests = MIN_HARVESTS + random.nextInt(MAX_HARVESTS - MIN_HARVESTS + 1);
			// Marks the block entity dirty so the rolled count is written out; without it a reload
			// could find -1 again and roll a new count.
			this.setChanged();
		}
		return this.remainingHarvests;
	}

	public void setRemainingHarvests(int remainingHarvests) {
		this.remainingHarvests = remainingHarvests;
		// Storing a negative value here makes the next getOrCreateRemainingHarvests call roll a
		// fresh count.
		this.setChanged();
	}

	@Override
	public void loadAdditional(CompoundTag tag, HolderLookup.Provider provider) {
		super.loadAdditional(tag, provider);
		// A tag without the key falls back to -1, so such a pile rolls its count on its next
		// brushing.
		this.remainingHarvests = tag.contains("RemainingHarvests") ? tag.getInt("RemainingHarvests") : -1;
	}

	@Override
	protected void saveAdditional(CompoundTag tag, HolderLookup.Provider provider) {
		super.saveAdditional(tag, provider);
		// -1 is written as is and read back as -1 by loadAdditional, so an unrolled pile stays
		// unrolled across saves.
		tag.putInt("RemainingHarvests", this.remainingHarvests);
	}

	@Override
	public void registerControllers(AnimatableManager.ControllerRegistrar data) {
	}

	@Override
	public AnimatableInstanceCache getAnimatableInstanceCache() {
		return this.cache;
	}
}
