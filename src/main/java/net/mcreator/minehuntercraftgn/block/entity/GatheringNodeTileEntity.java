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
 * A gathering node's block entity: keeps how many harvests the node has left. The count is rolled
 * from the node type's min..max range on the first harvest and saved with the block.
 */
public class GatheringNodeTileEntity extends BlockEntity implements GeoBlockEntity {
	private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
	/**
	 * -1 until the first harvest rolls the count.
	 */
	private int remainingHarvests = -1;

	public GatheringNodeTileEntity(BlockPos pos, BlockState state) {
		super(MinehuntercraftgnModBlockEntities.GATHERING_NODE.get(), pos, state);
	}

	/**
	 * Both bounds are inclusive, e.g. 4 and 12 give 4 to 12 harvests.
	 */
	public int getOrCreateRemainingHarvests(int min, int max, RandomSource random) {
		if (this.remainingHarvests < 0) {
			this.remainingHarvests = min + random.nextInt(max - min + 1);
			this.setChanged();
		}
		return this.remainingHarvests;
	}

	public void setRemainingHarvests(int remainingHarvests) {
		this.remainingHarvests = remainingHarvests;
		this.setChanged();
	}

	@Override
	public void loadAdditional(CompoundTag tag, HolderLookup.Provider provider) {
		super.loadAdditional(tag, provider);
		this.remainingHarvests = tag.contains("RemainingHarvests") ? tag.getInt("RemainingHarvests") : -1;
	}

	@Override
	protected void saveAdditional(CompoundTag tag, HolderLookup.Provider provider) {
		super.saveAdditional(tag, provider);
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
