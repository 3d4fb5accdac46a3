package net.mcreator.minehuntercraftgn.block;

/**
 * Wild herbs growing on the ground.
 */
public class HerbplantsBlock extends WildPlantBlock {
}
