/*
 * Gives the bone pile's block item a GeckoLib model in inventories and hands. GeckoLib asks
 * createGeoRenderer for a render provider, and that provider hands back the item's renderer.
 * getAnimatableInstanceCache returns the cache built with the item. registerControllers adds
 * nothing, so the item has no animations to play.
 */
package net.mcreator.minehuntercraftgn.block.display;

import java.util.function.Consumer;

import net.mcreator.minehuntercraftgn.block.renderer.RestofbonesDisplayItemRenderer;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.animatable.client.GeoRenderProvider;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * The bone pile's block item, drawn with its GeckoLib model by RestofbonesDisplayItemRenderer.
 */
public class RestofbonesDisplayItem extends BlockItem implements GeoItem {
	/**
	 * GeckoLibUtil builds this cache for this item object, and getAnimatableInstanceCache must
	 * return this same instance every time for GeckoLib's lookups to stay consistent.
	 */
	private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

	public RestofbonesDisplayItem(Block block, Item.Properties properties) {
		super(block, properties);
	}

	@Override
	public void createGeoRenderer(Consumer<GeoRenderProvider> consumer) {
		// The renderer is built on first request and then reused.
		consumer.accept(new GeoRenderProvider() {
			// Null until the first getGeoItemRenderer call, and owned by this one provider object.
			private RestofbonesDisplayItemRenderer renderer;

			@Override
			public BlockEntityWithoutLevelRenderer getGeoItemRenderer() {
				if (this.renderer == null)
					this.renderer = new RestofbonesDisplayItemRenderer();
				return this.renderer;
			}
		});
	}

	/**
	 * Left empty, so GeckoLib has no controller to drive and the model keeps its default pose.
	 */
	@Override
	public void registerControllers(AnimatableManager.ControllerRegistrar data) {
	}

	@Override
	public AnimatableInstanceCache getAnimatableInstanceCache() {
		return this.cache;
	}
}
