/*
 * Defines a twin-dagger weapon item. While it is held, each server-side inventory tick recomputes
 * its main-hand attack damage from the DualBladeUpgradeCatalog upgrade level, scaled down by a
 * sharpness level shared by the holder. Each hit costs durability, lowers that shared sharpness
 * and records a hit through ModoDemonicoProcedure. The upgrade catalog also sets the display name
 * and extra durability. Two GeckoLib controllers read the public animationprocedure string: the
 * idle controller loops while it is "empty", and the procedure controller otherwise plays the
 * named animation once.
 */
package net.mcreator.minehuntercraftgn.item;

import java.util.function.Consumer;

import net.mcreator.minehuntercraftgn.item.renderer.TwinDaggerDItemRenderer;
import net.mcreator.minehuntercraftgn.procedures.ModoDemonicoProcedure;
import net.mcreator.minehuntercraftgn.world.inventory.DualBladeUpgradeCatalog;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.level.Level;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.animatable.client.GeoRenderProvider;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.animation.PlayState;
import software.bernie.geckolib.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

public class TwinDaggerDItem extends Item implements GeoItem {

	/**
	 * Added to the holder's base attack speed, the same for every damage value.
	 */
	private static final double ATTACK_SPEED = -1.8;

	/**
	 * Both modifiers add flat values and apply only in the main-hand slot group.
	 */
	private static ItemAttributeModifiers createAttributes(double attackDamage) {
		return ItemAttributeModifiers.builder()
				.add(Attributes.ATTACK_DAMAGE, new AttributeModifier(BASE_ATTACK_DAMAGE_ID, attackDamage, AttributeModifier.Operation.ADD_VALUE), EquipmentSlotGroup.MAINHAND)
				.add(Attributes.ATTACK_SPEED, new AttributeModifier(BASE_ATTACK_SPEED_ID, ATTACK_SPEED, AttributeModifier.Operation.ADD_VALUE), EquipmentSlotGroup.MAINHAND)
			
				.build();
	}

	/**
	 * Writes the component on this stack only, overriding the 2.5 default set by the constructor.
	 */
	private void updateItemAttributes(ItemStack stack, double damage) {
		stack.set(DataComponents.ATTRIBUTE_MODIFIERS, createAttributes(damage));
	}

	public TwinDaggerDItem() {
		super(new Item.Properties().durability(320).rarity(Rarity.COMMON).attributes(createAttributes(2.5)));
	}

	private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
	/**
	 * Lives on the item object rather than on a stack; "empty" means no triggered animation, and
	 * any other value is an animation name to play once.
	 */
	public String animationprocedure = "empty";

	@Override
	public void createGeoRenderer(Consumer<GeoRenderProvider> consumer) {
		consumer.accept(new GeoRenderProvider() {
			private TwinDaggerDItemRenderer renderer;

			@Override
			public BlockEntityWithoutLevelRenderer getGeoItemRenderer() {
				// Built on first request, then reused for every later render.
				if (renderer == null) {
					renderer = new TwinDaggerDItemRenderer();
				}
				return this.renderer;
			}
		});
	}

	/**
	 * Stops while a triggered animation is set, so the procedure controller alone drives the
	 * model.
	 */
	private PlayState idlePredicate(AnimationState event) {
		if (this.animationprocedure.equals("empty")) {
			event.getController().setAnimation(RawAnimation.begin().thenLoop("animation.TwinDagger.new"));
			return PlayState.CONTINUE;
		}
		return PlayState.STOP;
	}

	/**
	 * Last name handled, used to detect that animationprocedure changed between calls.
	 */
	String prevAnim = "empty";

	private PlayState procedurePredicate(AnimationState event) {
		// Starts playback when a name is set and the controller has stopped (a replay), or when
		// the name differs from the previous call.
		if ((!this.animationprocedure.equals("empty") && event.getController().getAnimationState() == AnimationController.State.STOPPED) || (!this.animationprocedure.equals(prevAnim) && !this.animationprocedure.equals("empty"))) {
			if (!this.animationprocedure.equals(prevAnim))
				event.getController().forceAnimationReset();
			event.getController().setAnimation(RawAnimation.begin().thenPlay(this.animationprocedure));
			// A STOPPED state here means the one-shot has ended, so the field goes back to "empty"
			// and the idle loop resumes on its next evaluation.
			if (event.getController().getAnimationState() == AnimationController.State.STOPPED) {
				this.animationprocedure = "empty";
				event.getController().forceAnimationReset();
			}
		}
		else if (this.animationprocedure.equals("empty")) {
			prevAnim = "empty";
			return PlayState.STOP;
		}
		prevAnim = this.animationprocedure;
		return PlayState.CONTINUE;
	}

	@Override
	public void registerControllers(AnimatableManager.ControllerRegistrar data) {
		data.add(new AnimationController(this, "procedureController", 0, this::procedurePredicate));
		data.add(new AnimationController(this, "idleController", 0, this::idlePredicate));
	}

	@Override
	public AnimatableInstanceCache getAnimatableInstanceCache() {
		return cache;
	}

	@Override
	public boolean isValidRepairItem(ItemStack stack, ItemStack repairMaterial) {
		return repairMaterial.getItem() == Items.IRON_INGOT;
	}

	@Override
	public void inventoryTick(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {
		// Identity comparison, so only this exact stack in either hand is updated.
		if (!level.isClientSide && entity instanceof LivingEntity livingEntity) {
			if (livingEntity.getMainHandItem() == stack || livingEntity.getOffhandItem() == stack) {
				int upgrade = DualBladeUpgradeCatalog.getLevel(stack);
				// At upgrade level 0 the damage is 2.5; otherwise the catalog attack is divided by
				// 20, e.g. 60 gives 3.0.
				double base = upgrade > 0 ? DualBladeUpgradeCatalog.getAttackAtLevel(stack, upgrade) / 20.0 : 2.5;
				int sharpness = TwinDaggerSharpnessManager.getSharedLevelId(livingEntity);
				// Sharpness 0 keeps full damage, 1 gives 90%, 2 gives 75% and any other value 50%;
				// e.g. base 3.0 at sharpness 2 gives 2.25.
				double currentDamage = sharpness == 0 ? base : sharpness == 1 ? base * 0.9 : sharpness == 2 ? base * 0.75 : base * 0.5;
				updateItemAttributes(stack, currentDamage);
			}
		}
	}

	@Override
	public Component getName(ItemStack stack) {
		return DualBladeUpgradeCatalog.displayName(super.getName(stack), stack);
	}

	@Override
	public int getMaxDamage(ItemStack stack) {
		// Matches the constructor's 320, plus the upgrade bonus.
		return 320 + DualBladeUpgradeCatalog.getBonusDurability(stack);
	}

	@Override
	public boolean hurtEnemy(ItemStack itemstack, LivingEntity entity, LivingEntity sourceentity) {
		itemstack.hurtAndBreak(1, sourceentity, EquipmentSlot.MAINHAND);
		// The lowered sharpness reduces damage from the next inventory tick on.
		TwinDaggerSharpnessManager.reduceSharedSharpness(sourceentity);
		if (sourceentity instanceof ServerPlayer player) {
			ModoDemonicoProcedure.recordDemonHit(player);
		}
		return true;
	}
}
