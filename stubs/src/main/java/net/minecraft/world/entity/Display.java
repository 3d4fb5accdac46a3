// Stand-in for Minecraft's Display entities: a transformed, billboarded visual (the item display).
package net.minecraft.world.entity;

import com.mojang.math.Transformation;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class Display extends Entity {
	private BillboardConstraints billboardConstraints = BillboardConstraints.FIXED;
	private Transformation transformation = Transformation.identity();

	public Display(EntityType<?> type, Level level) {
		super(type, level);
		this.noPhysics = true;
	}

	@Override
	protected void defineSynchedData(SynchedEntityData.Builder builder) {
	}

	public BillboardConstraints getBillboardConstraints() {
		return billboardConstraints;
	}

	public void setBillboardConstraints(BillboardConstraints constraints) {
		billboardConstraints = constraints;
	}

	public Transformation getTransformation() {
		return transformation;
	}

	public void setTransformation(Transformation transformation) {
		this.transformation = transformation;
	}

	/**
	 * Nothing is read or written in this stub, while Minecraft's displays save their
	 * transformation and billboard mode and, for item displays, the item and its display context.
	 */
	@Override
	protected void readAdditionalSaveData(CompoundTag tag) {
	}

	@Override
	protected void addAdditionalSaveData(CompoundTag tag) {
	}

	public enum BillboardConstraints {
		FIXED, VERTICAL, HORIZONTAL, CENTER
	}

	public static class ItemDisplay extends Display {
		private ItemStack itemStack = ItemStack.EMPTY;
		private ItemDisplayContext itemTransform = ItemDisplayContext.NONE;

		public ItemDisplay(EntityType<?> type, Level level) {
			super(type, level);
		}

		public ItemStack getItemStack() {
			return itemStack;
		}

		public void setItemStack(ItemStack stack) {
			itemStack = stack;
		}

		public ItemDisplayContext getItemTransform() {
			return itemTransform;
		}

		public void setItemTransform(ItemDisplayContext context) {
			itemTransform = context;
		}
	}
}
