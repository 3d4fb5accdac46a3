/*
 * Gives each armor piece five per-element stat deltas and totals them over a player's worn armor.
 * forPiece picks a fixed delta from the stack's item class, and equipped folds these deltas across
 * the armor slots using Values.add. It starts from the zero record, so nothing is kept between
 * calls.
 */
package net.mcreator.minehuntercraftgn.procedures;

import net.mcreator.minehuntercraftgn.item.BhernaArmorItem;
import net.mcreator.minehuntercraftgn.item.ChainmailArmorItem;
import net.mcreator.minehuntercraftgn.item.GenpreyArmorItem;
import net.mcreator.minehuntercraftgn.item.GiapreyArmorItem;
import net.mcreator.minehuntercraftgn.item.HunterArmorItem;
import net.mcreator.minehuntercraftgn.item.HuntingArmorItem;
import net.mcreator.minehuntercraftgn.item.JaggiArmorItem;
import net.mcreator.minehuntercraftgn.item.LeatherArmorItem;
import net.mcreator.minehuntercraftgn.item.MaccaoArmorItem;
import net.mcreator.minehuntercraftgn.item.MafumofuArmorItem;
import net.mcreator.minehuntercraftgn.item.VelocipreyArmorItem;
import net.mcreator.minehuntercraftgn.item.YiankutkuarmorItem;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public final class ArmorElementalStats {
	/**
	 * Each field is a signed delta for one element, and add sums them element by element.
	 */
	public record Values(int fire, int water, int thunder, int ice, int dragon) {
		public Values add(Values other) {
			return new Values(fire + other.fire, water + other.water, thunder + other.thunder, ice + other.ice, dragon + other.dragon);
		}
	}

	/**
	 * Records are immutable, so this one zero instance can be returned freely and used to start
	 * the sum.
	 */
	private static final Values NEUTRAL = new Values(0, 0, 0, 0, 0);

	private ArmorElementalStats() {
	}

	/**
	 * The tests run top to bottom and the first match returns. Any other item, such as an empty
	 * slot's air, gives the zero record.
	 */
	public static Values forPiece(ItemStack stack) {
		if (stack.getItem() instanceof LeatherArmorItem || stack.getItem() instanceof HunterArmorItem)
			return NEUTRAL;
		if (stack.getItem() instanceof ChainmailArmorItem)
			return new Values(0, 0, 1, 0, 0);
		if (stack.getItem() instanceof BhernaArmorItem)
			return new Values(0, 1, 0, 0, 0);
		if (stack.getItem() instanceof MafumofuArmorItem)
			return new Values(-1, 0, 0, 2, 0);
		if (stack.getItem() instanceof HuntingArmorItem)
			return new Values(1, 0, 0, 0, 0);
		if (stack.getItem() instanceof MaccaoArmorItem)
			return new Values(-2, 0, 0, 0, 0);
		if (stack.getItem() instanceof JaggiArmorItem)
			return new Values(-2, 0, 0, 0, 0);
		if (stack.getItem() instanceof VelocipreyArmorItem)
			return new Values(0, 0, 0, -2, 0);
		if (stack.getItem() instanceof GiapreyArmorItem)
			return new Values(0, 0, -1, 2, 0);
		if (stack.getItem() instanceof GenpreyArmorItem)
			return new Values(0, 0, 1, -2, 0);
		if (stack.getItem() instanceof YiankutkuarmorItem)
			return new Values(4, -1, 0, -3, 0);
		return NEUTRAL;
	}

	public static Values equipped(Player player) {
		Values total = NEUTRAL;
		// For example, a YiankutkuarmorItem piece (4,-1,0,-3,0) plus a MafumofuArmorItem piece
		// (-1,0,0,2,0) add up to (3,-1,0,-1,0).
		for (ItemStack stack : player.getArmorSlots())
			total = total.add(forPiece(stack));
		return total;
	}
}
