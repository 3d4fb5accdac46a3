package net.mcreator.minehuntercraftgn.client.tooltip;

import net.minecraft.world.inventory.tooltip.TooltipComponent;
import net.minecraft.world.item.ItemStack;

/** Snapshot of the armor stats shown in the tooltip; no player or world reference. */
public record ArmorStatsTooltip(ItemStack armor, int defense, int fire, int water, int thunder, int ice, int dragon,
                                boolean defenseBuffed, boolean defenseDebuffed, boolean fireBuffed,
                                boolean waterBuffed, boolean thunderBuffed, boolean iceBuffed,
                                boolean dragonBuffed) implements TooltipComponent {}
