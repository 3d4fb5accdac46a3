package net.mcreator.minehuntercraftgn.block;

/**
 * Wild parashrooms growing on the ground.
 */
public class ParashroomPlantsBlock extends WildPlantBlock {
}
