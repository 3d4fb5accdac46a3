package net.mcreator.minehuntercraftgn.block;

/**
 * Wild dragon toadstools growing on the ground.
 */
public class DragonToadstoolplantsBlock extends WildPlantBlock {
}
