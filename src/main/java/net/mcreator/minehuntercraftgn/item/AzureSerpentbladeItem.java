/*
 * A GeckoLib-animated sword whose attack damage steps down through three sharpness levels as it
 * lands hits. The level and the remaining hit count live in the stack's CUSTOM_DATA component.
 * getSharpnessData reads a copy of it, defaulting to YELLOW with 15 hits. reduceSharpness counts
 * hits down and steps levels, and sharpen resets to YELLOW. Whenever the level changes,
 * updateItemAttributes rewrites ATTRIBUTE_MODIFIERS from that level's damage, and inventoryTick
 * reapplies it on the server while the item is selected. Two animation controllers read the shared
 * animationprocedure field: one loops an idle animation while it is "empty", the other plays a
 * named one-shot animation.
 */
package net.mcreator.minehuntercraftgn.item;

import java.util.function.Consumer;

import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModItems;
import net.mcreator.minehuntercraftgn.item.renderer.AzureSerpentbladeItemRenderer;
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

public class AzureSerpentbladeItem extends Item implements GeoItem {
	private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
	public String animationprocedure = "empty";

	// Hit count system (3 sharpness levels)
	// 1. Yellow sharpness: 15 hits = down to Orange
	// 2. Orange sharpness: 20 hits = down to Red
	// 3. Red sharpness: 0 hits = remains Red (3.5 damage)
	private static final int MAX_YELLOW_HITS = 15;
	private static final int MAX_ORANGE_HITS = 20;
	/**
	 * With zero hits, the next hit on RED drops the count to -1, which takes the level-down branch
	 * and stays on RED.
	 */
	private static final int MAX_RED_HITS = 0;
	// Durability: 1650 durability
	// Custom damage system: dealt through ItemAttributeModifiers
	private static final double DAMAGE_YELLOW = 7.0;
	private static final double DAMAGE_ORANGE = 5.5;
	private static final double DAMAGE_RED = 3.5;
	/**
	 * Added to the wielder's base attack speed, so it lowers the swing rate.
	 */
	private static final double ATTACK_SPEED = -3.0;

	public AzureSerpentbladeItem() {
		// Starts with YELLOW damage, so a fresh stack with no custom data already matches the
		// level that getSharpnessData reports.
		super(new Item.Properties().durability(1650).rarity(Rarity.COMMON).attributes(createAttributes(DAMAGE_YELLOW)));
	}

	// Creates full attributes (damage + speed) for the specified damage level
	private static ItemAttributeModifiers createAttributes(double damage) {
		// Uses Item's base damage and speed modifier ids with ADD_VALUE in the main hand. Because
		// the ids stay the same, rewriting the component swaps the values instead of adding a
		// second modifier.
		return ItemAttributeModifiers.builder().add(Attributes.ATTACK_DAMAGE, new AttributeModifier(BASE_ATTACK_DAMAGE_ID, damage, AttributeModifier.Operation.ADD_VALUE), EquipmentSlotGroup.MAINHAND)
				.add(Attributes.ATTACK_SPEED, new AttributeModifier(BASE_ATTACK_SPEED_ID, ATTACK_SPEED, AttributeModifier.Operation.ADD_VALUE), EquipmentSlotGroup.MAINHAND).build();
	}

	// Updates item attributes based on current sharpness
	private void updateItemAttributes(ItemStack stack) {
		double currentDamage = getCurrentDamage(stack);
		// Replaces the whole attribute component, so damage and speed are always written together.
		stack.set(DataComponents.ATTRIBUTE_MODIFIERS, createAttributes(currentDamage));
	}

	// Enum for 3 sharpness levels
	public enum SharpnessLevel {
		/**
		 * The ids are what is stored in custom data; textureName is exposed through
		 * getCurrentTexture.
		 */
		YELLOW(0, DAMAGE_YELLOW, MAX_YELLOW_HITS, "yellowfil"), ORANGE(1, DAMAGE_ORANGE, MAX_ORANGE_HITS, "oragemfil"), RED(2, DAMAGE_RED, MAX_RED_HITS, "redfil");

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
		 * Any stored id with no matching level, e.g. 7, falls back to YELLOW.
		 */
		public static SharpnessLevel fromId(int id) {
			for (SharpnessLevel level : values()) {
				if (level.id == id)
					return level;
			}
			return YELLOW;
		}
	}

	/**
	 * Returns a copy, so callers must pass it to setSharpnessData for changes to persist. When
	 * custom data exists but lacks the keys, the YELLOW defaults are added to the copy only and
	 * not saved.
	 */
	private static net.minecraft.nbt.CompoundTag getSharpnessData(ItemStack stack) {
		CustomData customData = stack.get(DataComponents.CUSTOM_DATA);
		if (customData != null) {
			net.minecraft.nbt.CompoundTag tag = customData.copyTag();
			if (!tag.contains("SharpnessLevel")) {
				tag.putInt("SharpnessLevel", SharpnessLevel.YELLOW.id);
				tag.putInt("RemainingHits", MAX_YELLOW_HITS);
			}
			return tag;
		}
		// Initialize data if no customData exists
		net.minecraft.nbt.CompoundTag newTag = new net.minecraft.nbt.CompoundTag();
		newTag.putInt("SharpnessLevel", SharpnessLevel.YELLOW.id);
		newTag.putInt("RemainingHits", MAX_YELLOW_HITS);
		return newTag;
	}

	private static void setSharpnessData(ItemStack stack, net.minecraft.nbt.CompoundTag tag) {
		// Replaces the whole CUSTOM_DATA component with the given tag.
		stack.set(DataComponents.CUSTOM_DATA, CustomData.of(tag));
	}

	// Gets the current sharpness level
	public static SharpnessLevel getSharpnessLevel(ItemStack stack) {
		net.minecraft.nbt.CompoundTag tag = getSharpnessData(stack);
		return SharpnessLevel.fromId(tag.getInt("SharpnessLevel"));
	}

	// Gets remaining hits until next level
	public static int getRemainingHits(ItemStack stack) {
		net.minecraft.nbt.CompoundTag tag = getSharpnessData(stack);
		return tag.getInt("RemainingHits");
	}

	// Gets the current damage
	public static double getCurrentDamage(ItemStack stack) {
		return getSharpnessLevel(stack).damage;
	}

	// Gets the id of the current sharpness level
	public static int getCurrentSharpnessId(ItemStack stack) {
		return getSharpnessLevel(stack).id;
	}

	// Get the texture for the current level
	public static String getCurrentTexture(ItemStack stack) {
		return getSharpnessLevel(stack).textureName;
	}

	// Reduces sharpness on hit
	private void reduceSharpness(ItemStack stack, LivingEntity target) {
		// Each of these three calls builds its own copy; only the tag from the third is changed
		// and written back.
		SharpnessLevel currentLevel = getSharpnessLevel(stack);
		int remainingHits = getRemainingHits(stack);
		net.minecraft.nbt.CompoundTag tag = getSharpnessData(stack);

		// Worked run: YELLOW at 1 remaining drops to 0, which moves to ORANGE with 20 hits. YELLOW
		// therefore lasts 15 hits and ORANGE 20.
		remainingHits--;

		if (remainingHits <= 0) {
			// Level down
			SharpnessLevel nextLevel;
			int newRemainingHits;

			switch (currentLevel) {
				case YELLOW -> {
					nextLevel = SharpnessLevel.ORANGE;
					newRemainingHits = MAX_ORANGE_HITS;
				}
				case ORANGE -> {
					nextLevel = SharpnessLevel.RED;
					newRemainingHits = MAX_RED_HITS;
				}
				// RED, and any other level, stays RED with 0 hits. Since nextLevel equals
				// currentLevel here, no message is sent.
				default -> {
					nextLevel = SharpnessLevel.RED;
					newRemainingHits = MAX_RED_HITS;
				}
			}

			tag.putInt("SharpnessLevel", nextLevel.id);
			tag.putInt("RemainingHits", newRemainingHits);
			setSharpnessData(stack, tag);

			// Update attributes with new damage (called after setSharpnessData)
			updateItemAttributes(stack);

			// Show level down message
			if (target instanceof Player player && !player.level().isClientSide() && nextLevel != currentLevel) {
				String levelName = nextLevel == SharpnessLevel.ORANGE ? "§6ORANGE" : "§cRED";
				String damage = String.format("%.1f", nextLevel.damage);

				player.displayClientMessage(net.minecraft.network.chat.Component.literal("§eSharpness: " + levelName), true);
			}
		} else {
			// Simply reduce hits and save
			tag.putInt("RemainingHits", remainingHits);
			setSharpnessData(stack, tag);
		}
	}

	// Sharpens the blade back to full yellow level
	public static void sharpen(ItemStack stack) {
		// Built from a fresh tag, so any other keys in the stack's custom data are dropped;
		// reduceSharpness, by contrast, keeps them because it edits a copy of the existing data.
		net.minecraft.nbt.CompoundTag tag = new net.minecraft.nbt.CompoundTag();
		tag.putInt("SharpnessLevel", SharpnessLevel.YELLOW.id);
		tag.putInt("RemainingHits", MAX_YELLOW_HITS);
		setSharpnessData(stack, tag);

		// Update attributes
		if (stack.getItem() instanceof AzureSerpentbladeItem weapon) {
			weapon.updateItemAttributes(stack);
		}
	}

	// Repair with Velociprey's Scale
	@Override
	public boolean isValidRepairItem(ItemStack stack, ItemStack repairMaterial) {
		return repairMaterial.getItem() == MinehuntercraftgnModItems.VELOCIPREY_SCALE.get();
	}

	// Special handling for max durability
	@Override
	public int getMaxDamage(ItemStack stack) {
		// Fixed at 1650, the same as the durability set in the constructor.
		return 1650;
	}

	// Special handling for repair
	@Override
	public boolean isRepairable(ItemStack stack) {
		return true;
	}

	// Prevents the re-equip animation when the stack changes
	@Override
	public boolean shouldCauseReequipAnimation(ItemStack oldStack, ItemStack newStack, boolean slotChanged) {
		// Custom data and attributes change on every hit, which would otherwise replay the equip
		// animation each time.
		return false;
	}

	@Override
	public void createGeoRenderer(Consumer<GeoRenderProvider> consumer) {
		consumer.accept(new GeoRenderProvider() {
			// Created lazily on first request, then reused by this provider.
			private AzureSerpentbladeItemRenderer renderer;

			@Override
			public BlockEntityWithoutLevelRenderer getGeoItemRenderer() {
				if (this.renderer == null)
					this.renderer = new AzureSerpentbladeItemRenderer();
				return this.renderer;
			}
		});
	}

	private PlayState idlePredicate(AnimationState event) {
		// Loops the idle animation only while no procedure animation is requested.
		if (this.animationprocedure.equals("empty")) {
			event.getController().setAnimation(RawAnimation.begin().thenLoop("animation.AzureSerpentblade.new"));
			return PlayState.CONTINUE;
		}
		return PlayState.STOP;
	}

	/**
	 * The last procedure animation seen, used to detect when a new name has been set.
	 */
	String prevAnim = "empty";

	private PlayState procedurePredicate(AnimationState event) {
		// Starts playback when a named animation is pending and the controller has stopped, or
		// when the name differs from the previous one. A changed name forces a reset first so it
		// plays from the start.
		if ((!this.animationprocedure.equals("empty") && event.getController().getAnimationState() == AnimationController.State.STOPPED) || (!this.animationprocedure.equals(this.prevAnim) && !this.animationprocedure.equals("empty"))) {
			if (!this.animationprocedure.equals(this.prevAnim))
				event.getController().forceAnimationReset();
			event.getController().setAnimation(RawAnimation.begin().thenPlay(this.animationprocedure));
			// After a stop is seen, the field goes back to "empty" so the idle controller can loop
			// again.
			if (event.getController().getAnimationState() == AnimationController.State.STOPPED) {
				this.animationprocedure = "empty";
				event.getController().forceAnimationReset();
			}
		} else if (this.animationprocedure.equals("empty")) {
			this.prevAnim = "empty";
			return PlayState.STOP;
		}
		this.prevAnim = this.animationprocedure;
		return PlayState.CONTINUE;
	}

	@Override
	public void registerControllers(AnimatableManager.ControllerRegistrar data) {
		// Both controllers use a transition length of 0 ticks, so animations switch without
		// blending.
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
		// Enchantability 14 sets how good the enchantments from an enchanting table tend to be.
		return 14;
	}

	@Override
	public void inventoryTick(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {
		// Ensure item attributes reflect current sharpness level
		if (!level.isClientSide && selected) {
			updateItemAttributes(stack);
		}
	}

	@Override
	public boolean hurtEnemy(ItemStack itemstack, LivingEntity entity, LivingEntity sourceentity) {
		// Each hit costs 1 durability and then one sharpness hit, in that order.
		itemstack.hurtAndBreak(1, sourceentity, EquipmentSlot.MAINHAND);
		// Reduce sharpness after every hit
		this.reduceSharpness(itemstack, sourceentity);
		return true;
	}
}
