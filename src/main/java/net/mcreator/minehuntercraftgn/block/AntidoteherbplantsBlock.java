package net.mcreator.minehuntercraftgn.block;

/**
 * Wild antidote herbs growing on the ground.
 */
public class AntidoteherbplantsBlock extends WildPlantBlock {
}
