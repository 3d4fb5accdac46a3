package net.mcreator.minehuntercraftgn.block;

/**
 * Wild ivy growing on the ground.
 */
public class IvyplantsBlock extends WildPlantBlock {
}
