// Stand-in for Minecraft's BlockEntityRenderDispatcher: keeps the block entity renderers built from their providers.
package net.minecraft.client.renderer.blockentity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;

public class BlockEntityRenderDispatcher {
	private Map<BlockEntityType<?>, BlockEntityRenderer<?>> renderers = new HashMap<>();

	/**
	 * Takes a ready context; Minecraft's takes a resource manager and builds the context itself.
	 */
	public void onResourceManagerReload(BlockEntityRendererProvider.Context context) {
		renderers = BlockEntityRenderers.createEntityRenderers(context);
	}

	@SuppressWarnings("unchecked")
	public <E extends BlockEntity> BlockEntityRenderer<E> getRenderer(E blockEntity) {
		return (BlockEntityRenderer<E>) renderers.get(blockEntity.getType());
	}
}
