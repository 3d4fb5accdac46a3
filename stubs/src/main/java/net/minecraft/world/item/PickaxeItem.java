// Stand-in for Minecraft's PickaxeItem: the digger that mines stone and ores.
package net.minecraft.world.item;

public class PickaxeItem extends DiggerItem {
	public PickaxeItem(Tier tier, Properties properties) {
		super(tier, properties);
	}
}
