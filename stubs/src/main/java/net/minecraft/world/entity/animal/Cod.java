// Stand-in for Minecraft's Cod (no AI of its own here).
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class Cod extends AbstractFish {
	public Cod(EntityType<? extends Cod> type, Level level) {
		super(type, level);
	}
}
