package net.mcreator.minehuntercraftgn.world.inventory;

import javax.annotation.Nullable;

import net.mcreator.minehuntercraftgn.block.entity.FarmMushroomTileEntity;
import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModMenus;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

/**
 * The mushroom farm's menu: its 36 farm slots in a 6x6 grid, the bone meal and worm slots beside
 * them, then the player's inventory and hotbar, at the positions FarmMushroomScreen draws.
 */
public class FarmMushroomMenu extends AbstractContainerMenu {
	private final Container farm;
	@Nullable
	private final FarmMushroomTileEntity farmEntity;

	/**
	 * Client side: the block position sent with the opening picks the farm in the client level.
	 */
	public FarmMushroomMenu(int id, Inventory inv, FriendlyByteBuf extraData) {
		this(id, inv, inv.player.level().getBlockEntity(extraData.readBlockPos()) instanceof FarmMushroomTileEntity farm ? farm : null);
	}

	public FarmMushroomMenu(int id, Inventory inv, @Nullable FarmMushroomTileEntity farmEntity) {
		super(MinehuntercraftgnModMenus.FARM_MUSHROOM.get(), id);
		this.farmEntity = farmEntity;
		// Without a farm the slots show an empty stand-in container.
		this.farm = farmEntity != null ? farmEntity : new SimpleContainer(FarmMushroomTileEntity.STORAGE_SIZE);
		for (int row = 0; row < 6; ++row)
			for (int col = 0; col < 6; ++col)
				this.addSlot(farmSlot(row * 6 + col, 8 + col * 18, 20 + row * 18));
		this.addSlot(farmSlot(FarmMushroomTileEntity.BONE_MEAL_SLOT, 128, 40));
		this.addSlot(farmSlot(FarmMushroomTileEntity.WORM_SLOT, 128, 78));
		for (int si = 0; si < 3; ++si)
			for (int sj = 0; sj < 9; ++sj)
				this.addSlot(new Slot(inv, sj + (si + 1) * 9, 8 + sj * 18, 166 + si * 18));
		for (int si = 0; si < 9; ++si)
			this.addSlot(new Slot(inv, si, 8 + si * 18, 224));
	}

	/**
	 * Each slot takes only what the farm accepts there (FarmMushroomTileEntity.canPlaceItem).
	 */
	private Slot farmSlot(int index, int x, int y) {
		return new Slot(farm, index, x, y) {
			@Override
			public boolean mayPlace(ItemStack stack) {
				return farm.canPlaceItem(index, stack);
			}
		};
	}

	@Override
	public boolean stillValid(Player player) {
		return this.farmEntity == null || Container.stillValidBlockEntity(this.farmEntity, player);
	}

	@Override
	public ItemStack quickMoveStack(Player playerIn, int index) {
		if (index < 0 || index >= this.slots.size())
			return ItemStack.EMPTY;
		Slot slot = this.slots.get(index);
		if (!slot.hasItem())
			return ItemStack.EMPTY;
		ItemStack itemstack1 = slot.getItem();
		ItemStack itemstack = itemstack1.copy();
		// Menu slots 0..37 are the farm, 38..73 the player inventory. A farm stack goes to the
		// player, filled from the end; a player stack goes into whichever farm slots accept it.
		if (index < FarmMushroomTileEntity.STORAGE_SIZE) {
			if (!this.moveItemStackTo(itemstack1, FarmMushroomTileEntity.STORAGE_SIZE, this.slots.size(), true))
				return ItemStack.EMPTY;
		} else if (!this.moveItemStackTo(itemstack1, 0, FarmMushroomTileEntity.STORAGE_SIZE, false)) {
			return ItemStack.EMPTY;
		}
		if (itemstack1.isEmpty())
			slot.set(ItemStack.EMPTY);
		else
			slot.setChanged();
		if (itemstack1.getCount() == itemstack.getCount())
			return ItemStack.EMPTY;
		slot.onTake(playerIn, itemstack1);
		return itemstack;
	}
}
