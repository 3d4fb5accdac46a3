package net.mcreator.minehuntercraftgn.block;

/**
 * Wild blue mushrooms growing on the ground.
 */
public class BlueMushroomPlantsBlock extends WildPlantBlock {
}
