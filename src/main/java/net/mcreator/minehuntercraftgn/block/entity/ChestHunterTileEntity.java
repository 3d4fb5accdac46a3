/*
 * Stores items for a 960-slot chest as one flat list, split into sixteen pages of sixty only when
 * it is written to or read from NBT. Every slot is exposed to automation on all sides. Server-side
 * opens and closes are tracked as a set of player UUIDs. They switch the block's ANIMATION state
 * to 1 for the first viewer and to 2 after the last one leaves, and the two GeckoLib controllers
 * read that state to pick the idle loop or a held one-shot animation. Update packets carry the
 * full saved tag, so clients get every page.
 */
package net.mcreator.minehuntercraftgn.block.entity;

import io.netty.buffer.Unpooled;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;
import java.util.stream.IntStream;

import javax.annotation.Nullable;

import net.mcreator.minehuntercraftgn.block.ChestHunterBlock;
import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModBlockEntities;
import net.mcreator.minehuntercraftgn.world.inventory.GuiHunterChestMenu;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.WorldlyContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.entity.RandomizableContainerBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;
import net.neoforged.neoforge.items.wrapper.SidedInvWrapper;

import software.bernie.geckolib.animatable.GeoBlockEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.animation.PlayState;
import software.bernie.geckolib.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

public class ChestHunterTileEntity extends RandomizableContainerBlockEntity implements GeoBlockEntity, WorldlyContainer {
	// 16 páginas x 60 slots = 960 slots de armazenamento
	public static final int PAGE_COUNT = 16;
	public static final int SLOTS_PER_PAGE = 60;
	/**
	 * The slot index for page p and slot s is p * 60 + s, so page 2 slot 5 is index 125 and the
	 * last slot is 959.
	 */
	public static final int STORAGE_SIZE = PAGE_COUNT * SLOTS_PER_PAGE; // 960

	private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
	/**
	 * Holds all slots in page order. loadAdditional replaces this list, and setItems can swap in a
	 * list of another size, which getContainerSize then reports.
	 */
	private NonNullList<ItemStack> stacks = NonNullList.withSize(STORAGE_SIZE, ItemStack.EMPTY);
	/**
	 * Wraps this container with a null side, so insert and extract go through getSlotsForFace and
	 * the face checks below, none of which look at the direction.
	 */
	private final SidedInvWrapper handler = new SidedInvWrapper(this, null);

	/**
	 * Players viewing the chest on the server. A set, so a second open by the same player is not
	 * counted twice.
	 */
	private final Set<UUID> viewers = new HashSet<>();

	public ChestHunterTileEntity(BlockPos position, BlockState state) {
		super(MinehuntercraftgnModBlockEntities.CHEST_HUNTER.get(), position, state);
	}

	/**
	 * Drives the idle controller. Only while ANIMATION is 0 does it loop the animation named "0";
	 * any other value stops this controller and leaves playback to procedurePredicate.
	 */
	private PlayState predicate(AnimationState event) {
		String animationprocedure = "" + this.getBlockState().getValue(ChestHunterBlock.ANIMATION);
		if (animationprocedure.equals("0")) {
			return event.setAndContinue(RawAnimation.begin().thenLoop(animationprocedure));
		}
		return PlayState.STOP;
	}

	/**
	 * The last ANIMATION value procedurePredicate saw, used to tell a changed state from a
	 * repeated one.
	 */
	String prevAnim = "0";

	/**
	 * Plays the animation named after the current ANIMATION value and holds its last frame. For
	 * example, a change from 0 to 1 resets the controller and starts "1". Later calls with 1 leave
	 * it running unless the controller has stopped, in which case "1" is set again without a
	 * reset. A value of 0 stops the controller and records "0", so the next non-zero value counts
	 * as a change.
	 */
	private PlayState procedurePredicate(AnimationState event) {
		String animationprocedure = "" + this.getBlockState().getValue(ChestHunterBlock.ANIMATION);
		if (!animationprocedure.equals("0") && (!animationprocedure.equals(prevAnim) || event.getController().getAnimationState() == AnimationController.State.STOPPED)) {
			if (!animationprocedure.equals(prevAnim))
				event.getController().forceAnimationReset();
			event.getController().setAnimation(RawAnimation.begin().thenPlayAndHold(animationprocedure));
		} else if (animationprocedure.equals("0")) {
			prevAnim = "0";
			return PlayState.STOP;
		}
		prevAnim = animationprocedure;
		return PlayState.CONTINUE;
	}

	@Override
	public void registerControllers(AnimatableManager.ControllerRegistrar data) {
		data.add(new AnimationController<>(this, "controller", 0, this::predicate));
		data.add(new AnimationController<>(this, "procedurecontroller", 0, this::procedurePredicate));
	}

	@Override
	public AnimatableInstanceCache getAnimatableInstanceCache() {
		return this.cache;
	}

	@Override
	public void loadAdditional(CompoundTag compound, HolderLookup.Provider lookupProvider) {
		super.loadAdditional(compound, lookupProvider);
		// Starts from a fresh all-empty list, so slots missing from the tag, or every slot when a
		// loot table is pending, end up empty instead of keeping earlier items.
		this.stacks = NonNullList.withSize(STORAGE_SIZE, ItemStack.EMPTY);
		if (!this.tryLoadLootTable(compound)) {
			// Unless a loot table was saved, saveAdditional writes HunterPage0 to HunterPage15. A
			// tag without HunterPage0 is read as one flat item list instead.
			if (compound.contains("HunterPage0")) {
				// carrega páginas salvas individualmente
				for (int page = 0; page < PAGE_COUNT; page++) {
					NonNullList<ItemStack> pageItems = NonNullList.withSize(SLOTS_PER_PAGE, ItemStack.EMPTY);
					// A missing page tag yields an empty compound, which leaves that page's sixty
					// slots empty.
					ContainerHelper.loadAllItems(compound.getCompound("HunterPage" + page), pageItems, lookupProvider);
					for (int slot = 0; slot < SLOTS_PER_PAGE; slot++)
						this.stacks.set(page * SLOTS_PER_PAGE + slot, pageItems.get(slot));
				}
			} else {
				// lista única, sem páginas
				ContainerHelper.loadAllItems(compound, this.stacks, lookupProvider);
			}
		}
	}

	@Override
	public void saveAdditional(CompoundTag compound, HolderLookup.Provider lookupProvider) {
		super.saveAdditional(compound, lookupProvider);
		// When a loot table is set, only the table is saved and no pages are written.
		if (!this.trySaveLootTable(compound)) {
			// persiste cada página separadamente
			for (int page = 0; page < PAGE_COUNT; page++) {
				// Copies slots p*60 to p*60+59 into a sixty-slot list, so each page tag indexes
				// its items from 0.
				NonNullList<ItemStack> pageItems = NonNullList.withSize(SLOTS_PER_PAGE, ItemStack.EMPTY);
				for (int slot = 0; slot < SLOTS_PER_PAGE; slot++)
					pageItems.set(slot, this.stacks.get(page * SLOTS_PER_PAGE + slot));
				CompoundTag pageTag = new CompoundTag();
				ContainerHelper.saveAllItems(pageTag, pageItems, lookupProvider);
				compound.put("HunterPage" + page, pageTag);
			}
		}
	}

	@Override
	public void startOpen(Player player) {
		// Only server-side, non-spectator, first-time opens count, because add returns false for a
		// player already in the set.
		if (this.level != null && !this.level.isClientSide() && !player.isSpectator() && this.viewers.add(player.getUUID())) {
			// Only the first viewer switches ANIMATION to 1 and plays the open sound. Flag 3
			// notifies neighbours and sends the new state to clients, where the controllers read
			// it.
			if (this.viewers.size() == 1) {
				level.setBlock(worldPosition, getBlockState().setValue(ChestHunterBlock.ANIMATION, 1), 3);
				level.playSound(null, worldPosition, SoundEvents.CHEST_OPEN, SoundSource.BLOCKS, 0.7f, 1);
			}
		}
	}

	@Override
	public void stopOpen(Player player) {
		// Removing a player who was never added, such as a spectator, does nothing.
		if (this.level != null && !this.level.isClientSide() && this.viewers.remove(player.getUUID())) {
			// Only when the last viewer leaves does ANIMATION become 2 and the close sound play.
			if (this.viewers.isEmpty()) {
				level.setBlock(worldPosition, getBlockState().setValue(ChestHunterBlock.ANIMATION, 2), 3);
				level.playSound(null, worldPosition, SoundEvents.CHEST_CLOSE, SoundSource.BLOCKS, 0.7f, 1);
			}
		}
	}

	@Override
	public ClientboundBlockEntityDataPacket getUpdatePacket() {
		return ClientboundBlockEntityDataPacket.create(this);
	}

	@Override
	public CompoundTag getUpdateTag(HolderLookup.Provider lookupProvider) {
		// Sends the full saved tag, all sixteen pages included, to clients.
		return this.saveWithFullMetadata(lookupProvider);
	}

	@Override
	public int getContainerSize() {
		return stacks.size();
	}

	@Override
	public boolean isEmpty() {
		// Scans every slot, up to 960 for the default list, and stops at the first non-empty
		// stack.
		for (ItemStack itemstack : this.stacks)
			if (!itemstack.isEmpty()) return false;
		return true;
	}

	@Override
	public Component getDefaultName() {
		return Component.literal("chest_hunter");
	}

	@Override
	public int getMaxStackSize() {
		return 64;
	}

	@Override
	public AbstractContainerMenu createMenu(int id, Inventory inventory) {
		// The menu receives this block's position in a new buffer as its extra data.
		return new GuiHunterChestMenu(id, inventory, new FriendlyByteBuf(Unpooled.buffer()).writeBlockPos(this.worldPosition));
	}

	@Override
	public Component getDisplayName() {
		return Component.literal("Chest Hunter");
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
	public boolean canPlaceItem(int index, ItemStack stack) {
		// Any item fits in any slot, and the face insert check defers to this.
		return true;
	}

	@Override
	public int[] getSlotsForFace(Direction side) {
		// Every side sees every slot, 0 to 959 by default, and the array is built anew on each
		// call.
		return IntStream.range(0, this.getContainerSize()).toArray();
	}

	@Override
	public boolean canPlaceItemThroughFace(int index, ItemStack stack, @Nullable Direction direction) {
		return this.canPlaceItem(index, stack);
	}

	@Override
	public boolean canTakeItemThroughFace(int index, ItemStack stack, Direction direction) {
		// Extraction is allowed from any slot on any side.
		return true;
	}

	public SidedInvWrapper getItemHandler() {
		return handler;
	}
}
