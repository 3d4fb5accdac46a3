/*
 * A GeckoLib-rendered shield that blocks through the inherited ShieldItem behaviour while drawing
 * with its own renderer. Right-click starts using the item and keeps it in use for up to 72000
 * ticks, so the block lasts while the player holds the button. assetName and textureName are
 * stored at construction and exposed through accessors.
 */
package net.mcreator.minehuntercraftgn.item;

import java.util.function.Consumer;

import net.mcreator.minehuntercraftgn.item.renderer.ClassicSwordShieldShieldItemRenderer;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.ShieldItem;
import net.minecraft.world.level.Level;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.animatable.client.GeoRenderProvider;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

public class ClassicSwordShieldShieldItem extends ShieldItem implements GeoItem {
	private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
	private final String assetName;
	private final String textureName;

	public ClassicSwordShieldShieldItem(String assetName, String textureName) {
		// 1200 durability, higher than the dual blade's 520.
		super(new Item.Properties().durability(1200).rarity(Rarity.COMMON));
		this.assetName = assetName;
		this.textureName = textureName;
	}

	public String assetName() {
		return assetName;
	}

	public String textureName() {
		return textureName;
	}

	@Override
	public boolean isValidRepairItem(ItemStack stack, ItemStack ingredient) {
		// Either iron ingots or bones repair it.
		return ingredient.is(Items.IRON_INGOT) || ingredient.is(Items.BONE);
	}

	@Override
	public boolean shouldCauseReequipAnimation(ItemStack oldStack, ItemStack newStack, boolean slotChanged) {
		return false;
	}

	@Override
	public int getUseDuration(ItemStack stack, LivingEntity entity) {
		// 72000 ticks outlasts any realistic hold, so releasing the button is what ends the block.
		return 72000;
	}

	@Override
	public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
		ItemStack stack = player.getItemInHand(hand);
		// Use starts with no condition, and consume reports the held stack as in use.
		player.startUsingItem(hand);
		return InteractionResultHolder.consume(stack);
	}

	@Override
	public void createGeoRenderer(java.util.function.Consumer<GeoRenderProvider> consumer) {
		// Builds the renderer on first request and reuses it afterwards.
		consumer.accept(new GeoRenderProvider() {
			private ClassicSwordShieldShieldItemRenderer renderer;

			@Override
			public BlockEntityWithoutLevelRenderer getGeoItemRenderer() {
				if (renderer == null)
					renderer = new ClassicSwordShieldShieldItemRenderer();
				return renderer;
			}
		});
	}

	@Override
	public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
	}

	@Override
	public AnimatableInstanceCache getAnimatableInstanceCache() {
		return cache;
	}
}
