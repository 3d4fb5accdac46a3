package net.mcreator.minehuntercraftgn.block;

/**
 * Wild nitroshrooms growing on the ground.
 */
public class NitroshroomplantsBlock extends WildPlantBlock {
}
