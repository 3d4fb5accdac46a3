package net.mcreator.minehuntercraftgn.block;

/**
 * Wild toadstools growing on the ground.
 */
public class ToadstoolPlantsBlock extends WildPlantBlock {
}
