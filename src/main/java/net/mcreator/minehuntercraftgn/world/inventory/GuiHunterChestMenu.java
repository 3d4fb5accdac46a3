/*
 * Drives a paged chest screen whose menu switches between four views: storage, weapon crafting,
 * armor crafting and potion combining. The backing item handler is shown 60 slots at a time
 * through PagedHandler, which reads the synced page value on every access. Button ids sent to
 * clickMenuButton change the view, category, armor set or selected recipe; on the server it then
 * recounts the selected recipe's materials into synced data slots and pushes the full state.
 * Crafting first checks the counts, then takes materials from the backing handler before the
 * player's inventory, and gives the outputs to the player.
 */
package net.mcreator.minehuntercraftgn.world.inventory;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.IntSupplier;
import java.util.function.Supplier;

import net.mcreator.minehuntercraftgn.MinehuntercraftgnMod;
import net.mcreator.minehuntercraftgn.block.entity.ChestHunterTileEntity;
import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModMenus;
import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModSounds;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.DataSlot;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BaseContainerBlockEntity;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.items.IItemHandler;
import net.neoforged.neoforge.items.IItemHandlerModifiable;
import net.neoforged.neoforge.items.ItemStackHandler;
import net.neoforged.neoforge.items.SlotItemHandler;
import net.neoforged.neoforge.items.wrapper.InvWrapper;

public class GuiHunterChestMenu extends AbstractContainerMenu implements Supplier<Map<Integer, Slot>> {
	/**
	 * PAGE_COUNT times SLOTS_PER_PAGE is 960, the size of the fallback handler built in the
	 * constructor, so pages 0 to 15 cover delegate slots 0 to 959.
	 */
	public static final int PAGE_COUNT = 16;
	public static final int SLOTS_PER_PAGE = 60;
	public static final int BUTTON_PREVIOUS_PAGE = 0;
	public static final int BUTTON_NEXT_PAGE = 1;
	public static final int BUTTON_STORAGE = 2;
	public static final int BUTTON_CRAFT_VIEW = 3;
	public static final int BUTTON_ARMOR_VIEW = 4;
	public static final int BUTTON_POTION_VIEW = 5;
	/**
	 * The category ids run from 10 up to 10 plus the number of categories, so they stay clear of
	 * the armor set ids at 30 only while there are at most 20 categories. Recipe ids span 100 to
	 * 129, armor recipe ids 300 to 309 and combination ids 400 to 429.
	 */
	public static final int BUTTON_CATEGORY_BASE = 10;
	public static final int BUTTON_ARMOR_SET_BASE = 30;
	public static final int BUTTON_RECIPE_BASE = 100;
	public static final int BUTTON_ARMOR_RECIPE_BASE = 300;
	public static final int BUTTON_COMBINATION_BASE = 400;
	public static final int BUTTON_CRAFT = 200;
	public static final HashMap<String, Object> guistate = new HashMap<>();
	public final Level world;
	public final Player entity;
	public int x, y, z;
	/**
	 * Stays NULL unless a block position was read, in which case stillValid's distance check has
	 * no position to test against.
	 */
	private ContainerLevelAccess access = ContainerLevelAccess.NULL;
	private IItemHandler internal;
	private final Map<Integer, Slot> customSlots = new HashMap<>();
	private boolean bound = false;
	/**
	 * Set only for a menu opened from a held item; stillValid closes the menu once the hand no
	 * longer holds that exact stack.
	 */
	private Supplier<Boolean> boundItemMatcher = null;
	private Entity boundEntity = null;
	private BlockEntity boundBlockEntity = null;
	/**
	 * These values are registered with addDataSlot, so the server's values are sent to the client,
	 * which reads them through the getters below.
	 */
	private final DataSlot page = DataSlot.standalone();
	private final DataSlot view = DataSlot.standalone();
	private final DataSlot category = DataSlot.standalone();
	private final DataSlot armorSet = DataSlot.standalone();
	private final DataSlot selectedRecipe = DataSlot.standalone();
	private final DataSlot combinationResult = DataSlot.standalone();
	/**
	 * Holds the owned counts for up to four materials of the current recipe, filled by
	 * refreshOwnedMaterials.
	 */
	private final DataSlot[] ownedMaterials = {DataSlot.standalone(), DataSlot.standalone(), DataSlot.standalone(), DataSlot.standalone()};

	/**
	 * The extra data is a block position, then one of three tails: a single byte choosing the hand
	 * (0 is main hand) for a held item, a skipped byte plus a var-int entity id for an entity, or
	 * nothing for the block entity at that position.
	 */
	public GuiHunterChestMenu(int id, Inventory inv, FriendlyByteBuf extraData) {
		super(MinehuntercraftgnModMenus.GUI_HUNTER_CHEST.get(), id);
		this.entity = inv.player;
		this.world = inv.player.level();
		// This 960-slot handler is kept when no position is sent or no capability or container
		// block entity is found, and then bound stays false.
		this.internal = new ItemStackHandler(960);
		BlockPos pos = null;
		// A block position is written as one long, so at least 8 readable bytes are needed before
		// it can be read.
		if (extraData != null && extraData.readableBytes() >= 8) {
			pos = extraData.readBlockPos();
			this.x = pos.getX();
			this.y = pos.getY();
			this.z = pos.getZ();
			access = ContainerLevelAccess.create(world, pos);
		}
		if (pos != null) {
			if (extraData.readableBytes() == 1) {
				byte hand = extraData.readByte();
				ItemStack itemstack = hand == 0 ? this.entity.getMainHandItem() : this.entity.getOffhandItem();
				// The stack is captured at open time and compared by identity, so replacing or
				// moving the held item ends the menu.
				this.boundItemMatcher = () -> itemstack == (hand == 0 ? this.entity.getMainHandItem() : this.entity.getOffhandItem());
				IItemHandler capability = itemstack.getCapability(Capabilities.ItemHandler.ITEM);
				if (capability != null) {
					this.internal = capability;
					this.bound = true;
				}
			} else if (extraData.readableBytes() > 1) {
				extraData.readByte();
				this.boundEntity = world.getEntity(extraData.readVarInt());
				if (boundEntity != null) {
					IItemHandler capability = boundEntity.getCapability(Capabilities.ItemHandler.ENTITY);
					if (capability != null) {
						this.internal = capability;
						this.bound = true;
					}
				}
			} else {
				this.boundBlockEntity = this.world.getBlockEntity(pos);
				if (boundBlockEntity instanceof BaseContainerBlockEntity baseContainerBlockEntity) {
					this.internal = new InvWrapper(baseContainerBlockEntity);
					this.bound = true;
				}
			}
		}
		// The zeros are set before registration so both sides start from the same values.
		page.set(0);
		view.set(0);
		category.set(0);
		armorSet.set(0);
		selectedRecipe.set(0);
		combinationResult.set(0);
		addDataSlot(page);
		addDataSlot(view);
		addDataSlot(category);
		addDataSlot(armorSet);
		addDataSlot(selectedRecipe);
		addDataSlot(combinationResult);
		for (DataSlot ownedMaterial : ownedMaterials)
			addDataSlot(ownedMaterial);
		// page::get is read on each slot access, so changing the page remaps all 60 slots without
		// rebuilding them.
		PagedHandler pagedHandler = new PagedHandler(internal, page::get);
		for (int i = 0; i < SLOTS_PER_PAGE; ++i) {
			// Ten columns by six rows at 18 pixels each: slot 23 gets column 3 and row 2, placed
			// at x 64, y 45.
			int col = i % 10;
			int row = i / 10;
			int visibleSlotIndex = i;
			// These slots are added first, so the keys 0 to 59 match their menu slot indices.
			customSlots.put(i, this.addSlot(new SlotItemHandler(pagedHandler, i, 10 + col * 18, 9 + row * 18) {
				@Override
				public boolean isActive() {
					return isStorageView();
				}

				@Override
				public void setChanged() {
					super.setChanged();
					// Flags the bound block entity as changed, so edits made through the storage
					// slots are saved.
					markChestChanged();
				}

				@Override
				public void onTake(Player player, ItemStack stack) {
					super.onTake(player, stack);
					markChestChanged();
				}
			}));
		}
		// Player main inventory indices 9 to 35 become menu slots 60 to 86, and the hotbar 0 to 8
		// becomes slots 87 to 95.
		for (int si = 0; si < 3; ++si)
			for (int sj = 0; sj < 9; ++sj)
				this.addSlot(playerSlot(inv, sj + (si + 1) * 9, 20 + sj * 18, 121 + si * 18));
		for (int si = 0; si < 9; ++si)
			this.addSlot(playerSlot(inv, si, 20 + si * 18, 179));
		// Runs only on the server and is paired with stopOpen in removed.
		if (!this.world.isClientSide() && boundBlockEntity instanceof ChestHunterTileEntity chest) {
			chest.startOpen(entity);
		}
	}

	/**
	 * Player slots are hidden with the chest slots whenever a crafting view is active.
	 */
	private Slot playerSlot(Inventory inv, int index, int x, int y) {
		return new Slot(inv, index, x, y) {
			@Override
			public boolean isActive() {
				return isStorageView();
			}
		};
	}

	/**
	 * View codes are 0 storage, 1 weapon crafting, 2 armor and 3 potion combining.
	 */
	public boolean isStorageView() {
		return this.view.get() == 0;
	}

	public boolean isArmorView() {
		return this.view.get() == 2;
	}

	public boolean isPotionView() {
		return this.view.get() == 3;
	}

	public int getPage() {
		return this.page.get();
	}

	public int getPageCount() {
		return PAGE_COUNT;
	}

	public HunterWeaponCatalog.Category getCategory() {
		HunterWeaponCatalog.Category[] categories = HunterWeaponCatalog.Category.values();
		// The synced index is clamped, so an out-of-range value falls back to the first or last
		// category.
		return categories[Math.max(0, Math.min(category.get(), categories.length - 1))];
	}

	public List<HunterWeaponCatalog.Recipe> getVisibleRecipes() {
		return HunterWeaponCatalog.forCategory(getCategory());
	}

	public int getSelectedRecipeIndex() {
		return this.selectedRecipe.get();
	}

	public HunterWeaponCatalog.Recipe getCurrentRecipe() {
		List<HunterWeaponCatalog.Recipe> recipes = getVisibleRecipes();
		if (recipes.isEmpty())
			return null;
		// The index is clamped to the list: a selection of 7 with 5 recipes yields recipe 4.
		return recipes.get(Math.max(0, Math.min(selectedRecipe.get(), recipes.size() - 1)));
	}

	public HunterArmorCatalog.ArmorSet getArmorSet() {
		HunterArmorCatalog.ArmorSet[] sets = HunterArmorCatalog.ArmorSet.values();
		return sets[Math.max(0, Math.min(armorSet.get(), sets.length - 1))];
	}

	public List<HunterArmorCatalog.ArmorRecipe> getVisibleArmorRecipes() {
		return HunterArmorCatalog.forSet(getArmorSet());
	}

	/**
	 * Armor recipes are read four per set: with set ordinal 2 and selection 1 the index is 2 * 4 +
	 * 1 = 9, and selections above 3 are clamped to 3.
	 */
	public HunterArmorCatalog.ArmorRecipe getCurrentArmorRecipe() {
		int slotIndex = Math.max(0, Math.min(selectedRecipe.get(), 3));
		return HunterArmorCatalog.RECIPES.get(getArmorSet().ordinal() * 4 + slotIndex);
	}

	public List<HunterCombinationCatalog.CombinationRecipe> getVisibleCombinations() {
		return HunterCombinationCatalog.RECIPES;
	}

	public HunterCombinationCatalog.CombinationRecipe getCurrentCombination() {
		List<HunterCombinationCatalog.CombinationRecipe> recipes = getVisibleCombinations();
		if (recipes.isEmpty())
			return null;
		return recipes.get(Math.max(0, Math.min(selectedRecipe.get(), recipes.size() - 1)));
	}

	public int getCombinationResult() {
		return combinationResult.get();
	}

	public int getOwnedMaterialCount(int index) {
		// An index outside 0 to 3 reads as 0 rather than throwing.
		return index >= 0 && index < ownedMaterials.length ? ownedMaterials[index].get() : 0;
	}

	private void refreshOwnedMaterials() {
		List<HunterWeaponCatalog.Material> materials = getCurrentMaterials();
		for (int i = 0; i < ownedMaterials.length; i++)
			ownedMaterials[i].set(i < materials.size() ? Math.min(Short.MAX_VALUE, countMaterial(materials.get(i))) : 0);
	}

	/**
	 * The storage view falls through to the weapon recipe along with view 1, so counts are kept
	 * current there too.
	 */
	public List<HunterWeaponCatalog.Material> getCurrentMaterials() {
		if (isPotionView()) {
			HunterCombinationCatalog.CombinationRecipe recipe = getCurrentCombination();
			return recipe == null ? List.of() : recipe.ingredients();
		}
		if (isArmorView()) {
			HunterArmorCatalog.ArmorRecipe recipe = getCurrentArmorRecipe();
			return recipe == null ? List.of() : recipe.materials();
		}
		HunterWeaponCatalog.Recipe recipe = getCurrentRecipe();
		return recipe == null ? List.of() : recipe.materials();
	}

	@Override
	public void broadcastChanges() {
		// Counting runs only on the server, so inventory changes between clicks are reflected in
		// the synced counts.
		if (!world.isClientSide())
			refreshOwnedMaterials();
		super.broadcastChanges();
	}

	@Override
	public boolean clickMenuButton(Player player, int id) {
		// A click that cannot act, such as previous on page 0 or next on page 15, falls through
		// every branch and returns false.
		if (id == BUTTON_PREVIOUS_PAGE && isStorageView() && page.get() > 0)
			page.set(page.get() - 1);
		else if (id == BUTTON_NEXT_PAGE && isStorageView() && page.get() < PAGE_COUNT - 1)
			page.set(page.get() + 1);
		else if (id == BUTTON_STORAGE) {
			// Switching views clears the combination outcome. The armor and potion views also
			// reset the selection, because the same index picks from a different list in each
			// view.
			view.set(0);
			combinationResult.set(0);
		} else if (id == BUTTON_CRAFT_VIEW) {
			view.set(1);
			combinationResult.set(0);
		} else if (id == BUTTON_ARMOR_VIEW) {
			view.set(2);
			selectedRecipe.set(0);
			combinationResult.set(0);
		} else if (id == BUTTON_POTION_VIEW) {
			view.set(3);
			selectedRecipe.set(0);
			combinationResult.set(0);
		} else if (id >= BUTTON_CATEGORY_BASE && id < BUTTON_CATEGORY_BASE + HunterWeaponCatalog.Category.values().length) {
			category.set(id - BUTTON_CATEGORY_BASE);
			selectedRecipe.set(0);
			view.set(1);
			combinationResult.set(0);
		} else if (id >= BUTTON_ARMOR_SET_BASE && id < BUTTON_ARMOR_SET_BASE + HunterArmorCatalog.ArmorSet.values().length) {
			armorSet.set(id - BUTTON_ARMOR_SET_BASE);
			selectedRecipe.set(0);
			view.set(2);
			combinationResult.set(0);
		} else if (id >= BUTTON_RECIPE_BASE && id < BUTTON_RECIPE_BASE + 30) {
			int selected = id - BUTTON_RECIPE_BASE;
			// Ids inside the range but past the visible list are accepted with no change.
			if (selected < getVisibleRecipes().size())
				selectedRecipe.set(selected);
		} else if (id >= BUTTON_ARMOR_RECIPE_BASE && id < BUTTON_ARMOR_RECIPE_BASE + 10) {
			int selected = id - BUTTON_ARMOR_RECIPE_BASE;
			if (selected < getVisibleArmorRecipes().size())
				selectedRecipe.set(selected);
		} else if (id >= BUTTON_COMBINATION_BASE && id < BUTTON_COMBINATION_BASE + 30) {
			int selected = id - BUTTON_COMBINATION_BASE;
			if (selected < getVisibleCombinations().size()) {
				selectedRecipe.set(selected);
				combinationResult.set(0);
			}
		} else if (id == BUTTON_CRAFT && !world.isClientSide()) {
			craftSelected(player);
		} else {
			return false;
		}
		if (!world.isClientSide()) {
			refreshOwnedMaterials();
			// Sends the updated counts and slots at once instead of waiting for the next
			// broadcast.
			broadcastFullState();
		}
		return true;
	}

	/**
	 * Matches by item only and sums every slot of the backing handler, not just the visible page,
	 * plus every slot of the player's Inventory.
	 */
	public int countMaterial(HunterWeaponCatalog.Material material) {
		int total = 0;
		for (int i = 0; i < internal.getSlots(); ++i) {
			ItemStack stack = internal.getStackInSlot(i);
			if (!stack.isEmpty() && stack.is(material.stack().getItem()))
				total += stack.getCount();
		}
		Inventory inv = entity.getInventory();
		for (int i = 0; i < inv.getContainerSize(); ++i) {
			ItemStack stack = inv.getItem(i);
			if (!stack.isEmpty() && stack.is(material.stack().getItem()))
				total += stack.getCount();
		}
		return total;
	}

	public boolean canCraftCurrent() {
		List<HunterWeaponCatalog.Material> materials = getCurrentMaterials();
		// A recipe with no materials, or no recipe at all, can never be crafted.
		if (materials.isEmpty())
			return false;
		for (HunterWeaponCatalog.Material material : materials) {
			if (countMaterial(material) < material.count())
				return false;
		}
		return true;
	}

	private void craftSelected(Player player) {
		// The counts are checked for all materials before any are removed, so no material is taken
		// unless every one is available.
		if (!canCraftCurrent())
			return;
		if (isPotionView()) {
			combineSelected(player);
			return;
		}
		List<HunterWeaponCatalog.Material> materials = getCurrentMaterials();
		List<HunterWeaponCatalog.Output> outputs;
		if (isArmorView()) {
			HunterArmorCatalog.ArmorRecipe armorRecipe = getCurrentArmorRecipe();
			if (armorRecipe == null)
				return;
			outputs = armorRecipe.outputs();
		} else {
			HunterWeaponCatalog.Recipe recipe = getCurrentRecipe();
			if (recipe == null)
				return;
			outputs = recipe.outputs();
		}
		// Materials are consumed before outputs are given, so a returned output can't be counted
		// as an ingredient.
		for (HunterWeaponCatalog.Material material : materials)
			removeMaterial(material);
		for (HunterWeaponCatalog.Output output : outputs) {
			ItemStack stack = output.stack();
			// If the inventory cannot hold the whole stack, what remains is dropped at the player.
			if (!player.getInventory().add(stack))
				player.drop(stack, false);
		}
		markChestChanged();
		world.playSound(null, player.blockPosition(), SoundEvents.SMITHING_TABLE_USE, SoundSource.PLAYERS, 1.0F, 1.0F);
		broadcastFullState();
	}

	/**
	 * Ingredients are consumed whether or not the roll succeeds.
	 */
	private void combineSelected(Player player) {
		HunterCombinationCatalog.CombinationRecipe recipe = getCurrentCombination();
		if (recipe == null)
			return;
		for (HunterWeaponCatalog.Material material : recipe.ingredients())
			removeMaterial(material);
		// nextInt(100) yields 0 to 99, so a success chance of 75 succeeds on 75 of the 100 values.
		// The result is stored as 1 for success and 2 for failure, with 0 meaning no attempt.
		boolean success = world.random.nextInt(100) < recipe.successChance();
		combinationResult.set(success ? 1 : 2);
		if (success) {
			ItemStack stack = recipe.outputStack();
			if (!player.getInventory().add(stack))
				player.drop(stack, false);
		}
		markChestChanged();
		// The sound comes from the block entity when the menu is bound to one, otherwise from the
		// player.
		BlockPos sourcePos = boundBlockEntity != null ? boundBlockEntity.getBlockPos() : player.blockPosition();
		world.playSound(null, sourcePos, MinehuntercraftgnModSounds.COMBINESOUND.get(), SoundSource.BLOCKS, 1.0F, 1.0F);
		if (world.getServer() != null) {
			SoundEvent resultSound = success ? MinehuntercraftgnModSounds.COMBINESUCESSO.get() : MinehuntercraftgnModSounds.COMBINEFAILED.get();
			// The success or failure sound is queued through the server work queue so it plays
			// after the combine sound.
			MinehuntercraftgnMod.queueServerWork(8, () -> world.playSound(null, sourcePos, resultSound, SoundSource.BLOCKS, 1.0F, 1.0F));
		}
		broadcastFullState();
	}

	/**
	 * Takes from the backing handler first, then the player: needing 10 with chest stacks of 4 and
	 * 3 and a player stack of 5 takes 4, 3 and then 3 from the player.
	 */
	private void removeMaterial(HunterWeaponCatalog.Material material) {
		int remaining = material.count();
		for (int i = 0; i < internal.getSlots() && remaining > 0; ++i) {
			ItemStack stack = internal.getStackInSlot(i);
			if (!stack.isEmpty() && stack.is(material.stack().getItem())) {
				int count = Math.min(remaining, stack.getCount());
				internal.extractItem(i, count, false);
				remaining -= count;
			}
		}
		Inventory inv = entity.getInventory();
		for (int i = 0; i < inv.getContainerSize() && remaining > 0; ++i) {
			ItemStack stack = inv.getItem(i);
			if (!stack.isEmpty() && stack.is(material.stack().getItem())) {
				int count = Math.min(remaining, stack.getCount());
				inv.removeItem(i, count);
				remaining -= count;
			}
		}
	}

	private void markChestChanged() {
		// Menus bound to an item or entity, or left unbound, have nothing to mark.
		if (boundBlockEntity != null)
			boundBlockEntity.setChanged();
	}

	@Override
	public boolean stillValid(Player player) {
		// Checks are tried in order: held item identity, then distance to the block, then whether
		// the entity is alive. Unbound menus stay open.
		if (this.bound) {
			if (this.boundItemMatcher != null)
				return this.boundItemMatcher.get();
			if (this.boundBlockEntity != null)
				return AbstractContainerMenu.stillValid(this.access, player, this.boundBlockEntity.getBlockState().getBlock());
			if (this.boundEntity != null)
				return this.boundEntity.isAlive();
		}
		return true;
	}

	@Override
	public ItemStack quickMoveStack(Player playerIn, int index) {
		// Shift-clicking does nothing outside the storage view, since the slots are hidden there.
		if (!isStorageView() || index < 0 || index >= this.slots.size())
			return ItemStack.EMPTY;
		Slot slot = this.slots.get(index);
		if (!slot.hasItem())
			return ItemStack.EMPTY;
		ItemStack itemstack1 = slot.getItem();
		ItemStack itemstack = itemstack1.copy();
		// Chest slots move to player slots 60 to 95, filled from the end. Player slots move into
		// the 60 slots of the current page.
		if (index < SLOTS_PER_PAGE) {
			if (!this.moveItemStackTo(itemstack1, SLOTS_PER_PAGE, this.slots.size(), true))
				return ItemStack.EMPTY;
		} else if (!this.moveItemStackTo(itemstack1, 0, SLOTS_PER_PAGE, false)) {
			return ItemStack.EMPTY;
		}
		if (itemstack1.isEmpty())
			slot.set(ItemStack.EMPTY);
		else
			slot.setChanged();
		// An unchanged count means nothing moved, and returning EMPTY stops the caller from
		// repeating the move.
		if (itemstack1.getCount() == itemstack.getCount())
			return ItemStack.EMPTY;
		slot.onTake(playerIn, itemstack1);
		return itemstack;
	}

	@Override
	public void removed(Player playerIn) {
		super.removed(playerIn);
		// Matches startOpen in the constructor, so only server-side opens are closed here.
		if (!this.world.isClientSide() && this.boundBlockEntity instanceof ChestHunterTileEntity chest)
			chest.stopOpen(playerIn);
	}

	@Override
	public Map<Integer, Slot> get() {
		return this.customSlots;
	}

	/**
	 * Maps visible slot indices onto the delegate by page: on page 3, visible slot 5 is delegate
	 * slot 185.
	 */
	private static final class PagedHandler implements IItemHandlerModifiable {
		private final IItemHandler delegate;
		private final IntSupplier page;

		private PagedHandler(IItemHandler delegate, IntSupplier page) {
			this.delegate = delegate;
			this.page = page;
		}

		private int actual(int slot) {
			return page.getAsInt() * SLOTS_PER_PAGE + slot;
		}

		@Override
		public int getSlots() {
			return SLOTS_PER_PAGE;
		}

		@Override
		public ItemStack getStackInSlot(int slot) {
			return delegate.getStackInSlot(actual(slot));
		}

		@Override
		public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
			return delegate.insertItem(actual(slot), stack, simulate);
		}

		@Override
		public ItemStack extractItem(int slot, int amount, boolean simulate) {
			return delegate.extractItem(actual(slot), amount, simulate);
		}

		@Override
		public int getSlotLimit(int slot) {
			return delegate.getSlotLimit(actual(slot));
		}

		@Override
		public boolean isItemValid(int slot, ItemStack stack) {
			return delegate.isItemValid(actual(slot), stack);
		}

		@Override
		public void setStackInSlot(int slot, ItemStack stack) {
			// Writes are dropped when the delegate cannot set stacks directly.
			if (delegate instanceof IItemHandlerModifiable handler)
				handler.setStackInSlot(actual(slot), stack);
		}
	}
}
