package net.mcreator.minehuntercraftgn.entity;

import com.mojang.math.Transformation;

import net.minecraft.world.entity.Display;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * An item display placed by code, such as the paint trail marker; configure sets what it shows.
 */
public class VisualItemDisplayEntity extends Display.ItemDisplay {
	public VisualItemDisplayEntity(Level level) {
		super(EntityType.ITEM_DISPLAY, level);
	}

	public void configure(ItemStack stack, ItemDisplayContext context, Display.BillboardConstraints billboard, Transformation transformation) {
		setItemStack(stack);
		setItemTransform(context);
		setBillboardConstraints(billboard);
		setTransformation(transformation);
	}
}
