/*
 * Supplies GeckoLib with the animation, geometry and texture paths for a gathering node block
 * entity. The geometry and texture names come from the node type of the block in the entity's
 * block state. The texture also gets a "_blue" suffix when the BLUE property is true. All node
 * types share one animation file.
 */
package net.mcreator.minehuntercraftgn.block.model;

import net.mcreator.minehuntercraftgn.block.GatheringNodeBlock;
import net.mcreator.minehuntercraftgn.block.entity.GatheringNodeTileEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class GatheringNodeBlockModel extends GeoModel<GatheringNodeTileEntity> {

	private String name(GatheringNodeTileEntity animatable) {
		if (animatable.getBlockState().getBlock() instanceof GatheringNodeBlock node) {
			return switch (node.nodeType()) {
				case BERRIES -> "berries";
				case MUSHROOMS -> "mushrooms";
				case PLANTS -> "plants";
			};
		}
		// Falls back to the plants assets when the block in the state is not a GatheringNodeBlock.
		return "plants";
	}

	@Override
	public ResourceLocation getAnimationResource(GatheringNodeTileEntity animatable) {
		return ResourceLocation.parse("minehuntercraftgn:animations/gathering_node.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(GatheringNodeTileEntity animatable) {
		return ResourceLocation.parse("minehuntercraftgn:geo/gathering_" + name(animatable) + ".geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(GatheringNodeTileEntity animatable) {
		boolean blue = animatable.getBlockState().getValue(GatheringNodeBlock.BLUE);
		return ResourceLocation.parse("minehuntercraftgn:textures/block/gathering_" + name(animatable) + (blue ? "_blue" : "") + ".png");
	}
}
