/*
 * Grows mushrooms in a 38-slot container block entity, where slots 0 to 35 hold the crop, slot 36
 * takes bone meal and slot 37 takes worms. On each server tick, serverTick adds a growth amount to
 * each farm slot's entry in the growth array, shaped by weather, light, the block below and the
 * two nutrient slots. When an entry reaches growthTime for its item, the slot either gains one
 * mushroom or, through rollSpecialMushroom and findEmptyFarmSlot, a special mushroom is placed in
 * an empty slot. The growth array is saved beside the items, and every side exposes all slots to
 * automation.
 */
package net.mcreator.minehuntercraftgn.block.entity;

import java.util.stream.IntStream;

import javax.annotation.Nullable;

import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModBlockEntities;
import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModItems;
import net.mcreator.minehuntercraftgn.world.inventory.FarmMushroomMenu;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.WorldlyContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.RandomizableContainerBlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import software.bernie.geckolib.animatable.GeoBlockEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

public class FarmMushroomTileEntity extends RandomizableContainerBlockEntity implements GeoBlockEntity, WorldlyContainer {
	/**
	 * Slot layout: indexes 0 to 35 are farm slots, the two nutrient slots sit right after them,
	 * and STORAGE_SIZE counts all 38.
	 */
	public static final int FARM_SLOTS = 36;
	public static final int BONE_MEAL_SLOT = 36;
	public static final int WORM_SLOT = 37;
	public static final int STORAGE_SIZE = 38;
	private NonNullList<ItemStack> stacks = NonNullList.withSize(STORAGE_SIZE, ItemStack.EMPTY);
	/**
	 * Growth progress for each farm slot, indexed like the first 36 stacks; it is reset to zero
	 * when a slot stops holding a growable mushroom.
	 */
	private int[] growth = new int[FARM_SLOTS];
	private final AnimatableInstanceCache animationCache = GeckoLibUtil.createInstanceCache(this);

	public FarmMushroomTileEntity(BlockPos pos, BlockState state) {
		super(MinehuntercraftgnModBlockEntities.FARM_MUSHROOM.get(), pos, state);
	}

	public static void serverTick(Level level, BlockPos pos, BlockState state, FarmMushroomTileEntity farm) {
		if (level.isClientSide) {
			return;
		}
		boolean dirty = false;
		// A nutrient only counts with at least 3 items, because one harvest consumes 3; both flags
		// are recomputed after every harvest within this tick.
		boolean fertilized = farm.getItem(BONE_MEAL_SLOT).is(Items.BONE_MEAL) && farm.getItem(BONE_MEAL_SLOT).getCount() >= 3;
		boolean wormNutrient = farm.getItem(WORM_SLOT).is(MinehuntercraftgnModItems.WORM.get()) && farm.getItem(WORM_SLOT).getCount() >= 3;
		boolean raining = level.isRainingAt(pos.above());
		// A light level of 7 or less counts as dark, which also rules out direct sunlight.
		boolean darkStorm = level.getMaxLocalRawBrightness(pos) <= 7;
		boolean directSunlight = level.isDay() && !raining && !darkStorm && level.canSeeSky(pos.above());
		for (int i = 0; i < FARM_SLOTS; i++) {
			ItemStack stack = farm.getItem(i);
			// Stacks stop growing at 4. A slot with any other content, including the special
			// mushrooms, falls to the branch that clears its progress.
			if (isMushroom(stack) && stack.getCount() < 4) {
				// In direct sunlight a slot only grows on ticks where game time is divisible by 4,
				// which is a quarter of the normal rate.
				if (directSunlight && level.getGameTime() % 4L != 0L) {
					continue;
				}
				// Base speed 1 becomes 2 with both nutrients, or 2 on even ticks with only one of
				// them. Dark rain, podzol on every fifth tick and light rain on every fourth tick
				// each add 1. Example: both nutrients in a dark rainstorm give 3 per tick, so a
				// toadstool needing 36000 finishes in 12000 ticks.
				int speed = 1;
				if (fertilized && wormNutrient) {
					speed = 2;
				} else if (fertilized || wormNutrient) {
					if (level.getGameTime() % 2L == 0L)
						speed = 2;
				}
				if (darkStorm && raining)
					speed += 1;
				if (level.getBlockState(pos.below()).is(Blocks.PODZOL) && level.getGameTime() % 5L == 0L)
					speed += 1;
				if (raining && !darkStorm && level.getGameTime() % 4L == 0L)
					speed += 1;
				farm.growth[i] += speed;
				dirty = true;
				// On completion the progress resets and the special roll runs first; the stack
				// only gains one when the roll misses or no farm slot is empty.
				if (farm.growth[i] >= growthTime(stack.getItem())) {
					farm.growth[i] = 0;
					Item special = farm.rollSpecialMushroom(level);
					// The empty-slot search only runs when a special item was rolled.
					int emptySlot = special == null ? -1 : farm.findEmptyFarmSlot();
					if (special != null && emptySlot >= 0) {
						farm.setItem(emptySlot, new ItemStack(special));
					} else {
						stack.grow(1);
					}
					// Nutrients are used up per completed harvest, not per tick, so three bone
					// meal last for one harvest.
					if (fertilized)
						farm.getItem(BONE_MEAL_SLOT).shrink(3);
					if (wormNutrient)
						farm.getItem(WORM_SLOT).shrink(3);
					fertilized = fertilized && farm.getItem(BONE_MEAL_SLOT).getCount() >= 3;
					wormNutrient = wormNutrient && farm.getItem(WORM_SLOT).getCount() >= 3;
					dirty = true;
					level.playSound(null, pos, SoundEvents.BEEHIVE_ENTER, SoundSource.BLOCKS, 0.65f, 1.15f);
				}
			} else if (farm.growth[i] != 0) {
				farm.growth[i] = 0;
				dirty = true;
			}
		}
		if (dirty)
			farm.setChanged();
	}

	/**
	 * Growth points needed for one harvest, which equals ticks at speed 1; any mushroom not listed
	 * here, such as the blue mushroom, needs 18000.
	 */
	private static int growthTime(Item item) {
		if (item == MinehuntercraftgnModItems.DRAGON_TOADSTOOL.get())
			return 72000;
		if (item == MinehuntercraftgnModItems.EXCITESHROOM.get())
			return 45000;
		if (item == MinehuntercraftgnModItems.TOADSTOOL.get())
			return 36000;
		if (item == MinehuntercraftgnModItems.PARASHROOM.get())
			return 30000;
		if (item == MinehuntercraftgnModItems.NITROSHROOM.get())
			return 24000;
		return 18000;
	}

	@Nullable
	private Item rollSpecialMushroom(Level level) {
		// The roll runs from 0 to 99: 25% unique, 17% ripened, 15% mopeshroom, 8% reststool, and
		// 35% null, where null means normal stack growth. Example: a roll of 50 falls in 42 to 56
		// and returns the mopeshroom.
		int roll = level.getRandom().nextInt(100);
		if (roll < 25)
			return MinehuntercraftgnModItems.UNIQUE_MUSHROOM.get();
		if (roll < 42)
			return MinehuntercraftgnModItems.RIPENED_MUSHROOM.get();
		if (roll < 57)
			return MinehuntercraftgnModItems.MOPESHROOM.get();
		if (roll < 65)
			return MinehuntercraftgnModItems.RESTSTOOL.get();
		return null;
	}

	/**
	 * Returns the first empty farm slot, scanning from 0, or -1 when all 36 are occupied; the
	 * nutrient slots are never returned.
	 */
	private int findEmptyFarmSlot() {
		for (int i = 0; i < FARM_SLOTS; i++) {
			if (this.getItem(i).isEmpty()) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * The six mushrooms that grow and may be inserted into farm slots; an empty stack is rejected
	 * first.
	 */
	public static boolean isMushroom(ItemStack stack) {
		if (stack.isEmpty()) {
			return false;
		}
		Item item = stack.getItem();
		return item == MinehuntercraftgnModItems.BLUEMUSHROOM.get() || item == MinehuntercraftgnModItems.NITROSHROOM.get() || item == MinehuntercraftgnModItems.PARASHROOM.get()
				|| item == MinehuntercraftgnModItems.TOADSTOOL.get() || item == MinehuntercraftgnModItems.DRAGON_TOADSTOOL.get() || item == MinehuntercraftgnModItems.EXCITESHROOM.get();
	}

	@Override
	public int getContainerSize() {
		return STORAGE_SIZE;
	}

	@Override
	public boolean isEmpty() {
		return stacks.stream().allMatch(ItemStack::isEmpty);
	}

	@Override
	protected Component getDefaultName() {
		return Component.translatable("block.minehuntercraftgn.farm_mushroom");
	}

	@Override
	public Component getDisplayName() {
		return this.getDefaultName();
	}

	@Override
	public int getMaxStackSize() {
		return 64;
	}

	@Override
	protected NonNullList<ItemStack> getItems() {
		return this.stacks;
	}

	@Override
	protected void setItems(NonNullList<ItemStack> stacks) {
		this.stacks = stacks;
	}

	@Override
	public boolean canPlaceItem(int slot, ItemStack stack) {
		// Each slot accepts only its own kind: mushrooms in 0 to 35, bone meal in 36, worms in 37.
		// Any other index is refused.
		if (slot < FARM_SLOTS) {
			return isMushroom(stack);
		}
		if (slot == BONE_MEAL_SLOT) {
			return stack.is(Items.BONE_MEAL);
		}
		return slot == WORM_SLOT && stack.is(MinehuntercraftgnModItems.WORM.get());
	}

	@Override
	public AbstractContainerMenu createMenu(int id, Inventory inventory) {
		return new FarmMushroomMenu(id, inventory, this);
	}

	@Override
	public void registerControllers(AnimatableManager.ControllerRegistrar data) {
	}

	@Override
	public AnimatableInstanceCache getAnimatableInstanceCache() {
		return this.animationCache;
	}

	@Override
	public int[] getSlotsForFace(Direction side) {
		// Every side exposes all 38 slots, so automation inserts subject to canPlaceItem and can
		// extract from any slot, nutrient slots included, because canTakeItemThroughFace returns
		// true.
		return IntStream.range(0, STORAGE_SIZE).toArray();
	}

	@Override
	public boolean canPlaceItemThroughFace(int index, ItemStack itemstack, @Nullable Direction direction) {
		return this.canPlaceItem(index, itemstack);
	}

	@Override
	public boolean canTakeItemThroughFace(int index, ItemStack stack, Direction direction) {
		return true;
	}

	@Override
	public void loadAdditional(CompoundTag tag, HolderLookup.Provider provider) {
		super.loadAdditional(tag, provider);
		// The list is recreated before loading so that slots absent from the tag end up empty
		// instead of keeping old stacks.
		this.stacks = NonNullList.withSize(STORAGE_SIZE, ItemStack.EMPTY);
		if (!this.tryLoadLootTable(tag)) {
			ContainerHelper.loadAllItems(tag, this.stacks, provider);
		}
		// The saved growth array is copied into a fresh 36-entry array, truncated if longer and
		// zero-padded if shorter; a missing tag gives an empty array, so all progress starts at 0.
		int[] loadedGrowth = tag.getIntArray("MushroomGrowth");
		this.growth = new int[FARM_SLOTS];
		System.arraycopy(loadedGrowth, 0, this.growth, 0, Math.min(loadedGrowth.length, this.growth.length));
	}

	@Override
	public void saveAdditional(CompoundTag tag, HolderLookup.Provider provider) {
		super.saveAdditional(tag, provider);
		if (!this.trySaveLootTable(tag)) {
			ContainerHelper.saveAllItems(tag, this.stacks, provider);
		}
		// Growth is written even when a loot table is saved in place of the items.
		tag.putIntArray("MushroomGrowth", this.growth);
	}
}
