/*
 * Implements an animated great sword whose damage falls in three steps as it is used, with the
 * current step stored in the stack's custom data. Each hit on an enemy costs one durability and
 * one remaining hit. When the count runs out, reduceSharpness moves the stack to the next level,
 * writes the new level and count back, and rebuilds the stack's attribute modifiers from that
 * level's damage. sharpen resets a stack to the top level, and inventoryTick keeps the modifiers
 * in step while the sword is selected. The animation controllers read the shared
 * animationprocedure field to choose between a looping idle clip and a one-shot named clip.
 */
package net.mcreator.minehuntercraftgn.item;

import java.util.function.Consumer;

import net.mcreator.minehuntercraftgn.item.renderer.GreatIronSwordItemRenderer;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.component.CustomData;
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

public class GreatIronSwordItem extends Item implements GeoItem {
	private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
	/**
	 * Name of the one-shot animation to play, or "empty" for the idle loop; it sits on the item
	 * object, so every stack of this item shares it.
	 */
	public String animationprocedure = "empty";

	// Константы для системы зазубренности
	private static final int MAX_YELLOW_HITS = 35;
	/**
	 * Hits left at ORANGE before the sword drops to RED; after the 35 YELLOW hits, a sword reaches
	 * RED on its 47th hit.
	 */
	private static final int MAX_ORANGE_HITS = 12;
	/**
	 * RED is the last level and reduceSharpness returns before touching the count there, so this
	 * value only fills the stored count on entry.
	 */
	private static final int MAX_RED_HITS = 0;

	/**
	 * These values are added to attack damage in the main hand, not totals; the constructor starts
	 * with the YELLOW value.
	 */
	private static final double DAMAGE_YELLOW = 6.0;
	private static final double DAMAGE_ORANGE = 4.5;
	private static final double DAMAGE_RED = 2.5;

	// Модификатор скорости атаки (чем меньше, тем медленнее)
	private static final double ATTACK_SPEED = -3.0;

	public GreatIronSwordItem() {
		// The default attributes use the YELLOW damage, matching what getSharpnessData reports for
		// a stack with no stored data.
		super(new Item.Properties()
				.durability(1150)
				.rarity(Rarity.COMMON)
				.attributes(createAttributes(DAMAGE_YELLOW)));
	}

	@Override
	public boolean shouldCauseReequipAnimation(ItemStack oldStack, ItemStack newStack, boolean slotChanged) {
		// Не проигрываем анимацию повторного взятия при изменении данных предмета
		return false;
	}

	/**
	 * Создает новые модификаторы атрибутов для заданного урона, сохраняя скорость.
	 */
	private static ItemAttributeModifiers createAttributes(double damage) {
		// Both modifiers apply only in the main hand and use ADD_VALUE, so they add to the
		// holder's base attack damage and speed; the speed is the same at every level.
		return ItemAttributeModifiers.builder()
				.add(Attributes.ATTACK_DAMAGE, new AttributeModifier(BASE_ATTACK_DAMAGE_ID, damage, AttributeModifier.Operation.ADD_VALUE), EquipmentSlotGroup.MAINHAND)
				.add(Attributes.ATTACK_SPEED, new AttributeModifier(BASE_ATTACK_SPEED_ID, ATTACK_SPEED, AttributeModifier.Operation.ADD_VALUE), EquipmentSlotGroup.MAINHAND)
				.build();
	}

	private void updateItemAttributes(ItemStack stack) {
		double currentDamage = getCurrentDamage(stack);
		// Overwrites the whole attribute modifiers component, so repeated calls replace the damage
		// bonus rather than stacking it.
		stack.set(DataComponents.ATTRIBUTE_MODIFIERS, createAttributes(currentDamage));
	}

	@Override
	public boolean isValidRepairItem(ItemStack itemstack, ItemStack repairitem) {
		// Only iron ingots count as repair material.
		return repairitem.getItem() == Items.IRON_INGOT;
	}

	// Уровни зазубренности
	public enum SharpnessLevel {
		/**
		 * id is the value stored under SharpnessLevel in the custom data; textureName is what
		 * getCurrentTexture returns for the current level.
		 */
		YELLOW(0, DAMAGE_YELLOW, MAX_YELLOW_HITS, "yellowfil"),
		ORANGE(1, DAMAGE_ORANGE, MAX_ORANGE_HITS, "oragemfil"),
		RED(2, DAMAGE_RED, MAX_RED_HITS, "redfil");

		public final int id;
		public final double damage;
		public final int maxHits;
		public final String textureName;

		SharpnessLevel(int id, double damage, int maxHits, String textureName) {
			this.id = id;
			this.damage = damage;
			this.maxHits = maxHits;
			this.textureName = textureName;
		}

		/**
		 * Any id other than 0, 1 or 2 falls back to YELLOW rather than failing.
		 */
		public static SharpnessLevel fromId(int id) {
			for (SharpnessLevel level : values()) {
				if (level.id == id) return level;
			}
			return YELLOW;
		}
	}

	// Получение данных (ItemStack)
	private static CompoundTag getSharpnessData(ItemStack stack) {
		// copyTag works on a copy, so edits to the returned tag reach the stack only through
		// setSharpnessData.
		CustomData customData = stack.get(DataComponents.CUSTOM_DATA);
		if (customData != null) {
			CompoundTag tag = customData.copyTag();
			// Custom data without the key is treated as a fresh YELLOW sword with 35 hits, and the
			// other keys already in the tag are kept.
			if (!tag.contains("SharpnessLevel")) {
				tag.putInt("SharpnessLevel", SharpnessLevel.YELLOW.id);
				tag.putInt("RemainingHits", MAX_YELLOW_HITS);
			}
			return tag;
		}

		// A stack with no custom data reads as YELLOW with 35 hits; nothing is written to the
		// stack here.
		CompoundTag newTag = new CompoundTag();
		newTag.putInt("SharpnessLevel", SharpnessLevel.YELLOW.id);
		newTag.putInt("RemainingHits", MAX_YELLOW_HITS);
		return newTag;
	}

	// Сохранение данных (ItemStack)
	private static void setSharpnessData(ItemStack stack, CompoundTag tag) {
		// Replaces the whole custom data component with the given tag.
		stack.set(DataComponents.CUSTOM_DATA, CustomData.of(tag));
	}

	public static SharpnessLevel getSharpnessLevel(ItemStack stack) {
		CompoundTag tag = getSharpnessData(stack);
		return SharpnessLevel.fromId(tag.getInt("SharpnessLevel"));
	}

	public static int getRemainingHits(ItemStack stack) {
		CompoundTag tag = getSharpnessData(stack);
		return tag.getInt("RemainingHits");
	}

	public static double getCurrentDamage(ItemStack stack) {
		return getSharpnessLevel(stack).damage;
	}

	public static int getCurrentSharpnessId(ItemStack stack) {
		return getSharpnessLevel(stack).id;
	}

	public static String getCurrentTexture(ItemStack stack) {
		return getSharpnessLevel(stack).textureName;
	}

	private void reduceSharpness(ItemStack stack, LivingEntity attacker) {
		SharpnessLevel currentLevel = getSharpnessLevel(stack);
		// RED has no lower level, so hits at RED change nothing that is stored.
		if (currentLevel == SharpnessLevel.RED) return;
		int remainingHits = getRemainingHits(stack);
		CompoundTag tag = getSharpnessData(stack);

		// Example: a YELLOW stack with 1 hit left drops to 0 here and takes the branch below; a
		// stack with 20 left stores 19.
		remainingHits--;

		if (remainingHits <= 0) {
			SharpnessLevel nextLevel;
			int newRemainingHits;

			// Only YELLOW or ORANGE reach this switch; the default branch ensures both locals are
			// always assigned.
			switch (currentLevel) {
				case YELLOW -> { nextLevel = SharpnessLevel.ORANGE; newRemainingHits = MAX_ORANGE_HITS; }
				case ORANGE -> { nextLevel = SharpnessLevel.RED; newRemainingHits = MAX_RED_HITS; }
				default -> { nextLevel = SharpnessLevel.RED; newRemainingHits = MAX_RED_HITS; }
			}

			tag.putInt("SharpnessLevel", nextLevel.id);
			tag.putInt("RemainingHits", newRemainingHits);
			// The data is saved before updateItemAttributes, which reads the level back from the
			// stack to pick the damage.
			setSharpnessData(stack, tag);

			// Обновляем атрибуты, чтобы изменился урон
			updateItemAttributes(stack);

			// The notice goes only to players and only on the server side, and it appears in the
			// action bar because the second argument is true.
			if (attacker instanceof Player player && !player.level().isClientSide()) {
				// Only ORANGE or RED can be the next level, so anything other than ORANGE is
				// labelled RED; the section-sign codes colour the text.
				String levelName = nextLevel == SharpnessLevel.ORANGE ? "§6ORANGE" : "§cRED";
				String.format("%.1f", nextLevel.damage);
				player.displayClientMessage(Component.literal(
								"§eSharpness: " + levelName),
						true);
			}
		} else {
			tag.putInt("RemainingHits", remainingHits);
			setSharpnessData(stack, tag);
		}
	}

	public static void sharpen(ItemStack stack) {
		// A fresh tag replaces all custom data on the stack, so any other keys stored there are
		// dropped along with the old level and count.
		CompoundTag tag = new CompoundTag();
		tag.putInt("SharpnessLevel", SharpnessLevel.YELLOW.id);
		tag.putInt("RemainingHits", MAX_YELLOW_HITS);
		setSharpnessData(stack, tag);

		// Принудительно обновляем атрибуты предмета после изменения данных
		// Используем cast к (GreatIronSwordItem) чтобы вызвать приватный метод
		if (stack.getItem() instanceof GreatIronSwordItem weapon) {
			weapon.updateItemAttributes(stack);
		}
	}

	// --- GeckoLib и остальные методы ---

	@Override
	public void createGeoRenderer(Consumer<GeoRenderProvider> consumer) {
		consumer
				.accept(new GeoRenderProvider() {
					private GreatIronSwordItemRenderer renderer;

					@Override
					public BlockEntityWithoutLevelRenderer getGeoItemRenderer() {
						// The renderer is built on the first request and reused after that.
						if (renderer == null)
							renderer = new GreatIronSwordItemRenderer();
						return renderer;
					}
				});
	}

	private PlayState idlePredicate(AnimationState event) {
		// The idle loop runs only while no named animation is set, and this controller stops while
		// one is set.
		if (animationprocedure.equals("empty")) {
			event.getController().setAnimation(RawAnimation.begin().thenLoop("animation.GreatIronSword.new"));
			return PlayState.CONTINUE;
		}
		return PlayState.STOP;
	}

	/**
	 * Holds the name seen on the previous procedurePredicate call, used to tell when
	 * animationprocedure has switched to a different clip.
	 */
	String prevAnim = "empty";

	private PlayState procedurePredicate(AnimationState event) {
		// A named clip plays when it is set and either the controller has stopped or the name
		// differs from the one on the last call.
		if ((!animationprocedure.equals("empty") && event.getController().getAnimationState() == AnimationController.State.STOPPED)
				|| (!animationprocedure.equals(prevAnim) && !animationprocedure.equals("empty"))) {
			// A new name restarts the controller, so the clip starts from its beginning instead of
			// carrying on from the old one.
			if (!animationprocedure.equals(prevAnim))
				event.getController().forceAnimationReset();
			event.getController().setAnimation(RawAnimation.begin().thenPlay(animationprocedure));
			// Once the one-shot clip has finished, the name is cleared to "empty", so the idle
			// controller takes over on its next check.
			if (event.getController().getAnimationState() == AnimationController.State.STOPPED) {
				animationprocedure = "empty";
				event.getController().forceAnimationReset();
			}
		} else if (animationprocedure.equals("empty")) {
			prevAnim = "empty";
			return PlayState.STOP;
		}
		// Records the name for the next call; this line is reached whenever a named clip is
		// active.
		prevAnim = animationprocedure;
		return PlayState.CONTINUE;
	}

	@Override
	public void registerControllers(final AnimatableManager.ControllerRegistrar data) {
		// Both controllers use a transition length of 0 and are driven only by the
		// animationprocedure field.
		AnimationController procedureController = new AnimationController(this, "procedureController", 0, this::procedurePredicate);
		data.add(procedureController);
		AnimationController idleController = new AnimationController(this, "idleController", 0, this::idlePredicate);
		data.add(idleController);
	}

	@Override
	public AnimatableInstanceCache getAnimatableInstanceCache() {
		return this.cache;
	}

	@Override
	public int getEnchantmentValue() {
		// Sets the enchantability used when this sword is enchanted.
		return 14;
	}

	@Override
	public void inventoryTick(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {
		// Runs on the server each tick while the sword is in the selected slot, rebuilding the
		// modifiers from the stored level so the damage matches the data even if it was changed
		// elsewhere.
		if (!level.isClientSide && selected) {
			updateItemAttributes(stack);
		}
	}

	@Override
	public boolean hurtEnemy(ItemStack itemstack, LivingEntity entity, LivingEntity sourceentity) {
		// Each hit costs one durability first and then one sharpness hit.
		itemstack.hurtAndBreak(1, sourceentity, EquipmentSlot.MAINHAND);
		reduceSharpness(itemstack, sourceentity);
		return true;
	}
}
