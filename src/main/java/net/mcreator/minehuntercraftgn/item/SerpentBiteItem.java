/*
 * Implements a melee weapon item whose attack damage falls through three sharpness levels as it
 * lands hits, and which animates through GeckoLib. The level and the hits left are stored in the
 * stack's custom data under the keys SharpnessLevel and RemainingHits, and every getter reads them
 * back through getSharpnessData. hurtEnemy drives reduceSharpness, which writes the new tag and
 * rebuilds the attack-damage modifier. sharpen puts the stack back at the top level. A procedure
 * controller plays a one-shot animation named by animationprocedure, and an idle controller loops
 * only while that field is "empty".
 */
package net.mcreator.minehuntercraftgn.item;

import java.util.function.Consumer;

import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModItems;
import net.mcreator.minehuntercraftgn.item.renderer.SerpentBiteItemRenderer;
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

import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.animatable.client.GeoRenderProvider;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.animation.PlayState;
import software.bernie.geckolib.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

public class SerpentBiteItem extends Item implements GeoItem {
	private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
	/**
	 * Holds the name of the one-shot animation to play, or "empty" for none; procedurePredicate
	 * puts it back to "empty" once that animation stops.
	 */
	public String animationprocedure = "empty";

	// Sharpness system constants
	private static final int MAX_YELLOW_HITS = 35;
	private static final int MAX_ORANGE_HITS = 15;
	/**
	 * Zero hits means the red level is never left: each further hit drops the count to -1, and
	 * reduceSharpness resets it to this value.
	 */
	private static final int MAX_RED_HITS = 0;
	private static final double DAMAGE_YELLOW = 5.0;
	private static final double DAMAGE_ORANGE = 3.5;
	private static final double DAMAGE_RED = 2.0;
	/**
	 * Added to the player's base attack speed in the main hand, the same at every sharpness level.
	 */
	private static final double ATTACK_SPEED = -1.2;

	public SerpentBiteItem() {
		// The starting attribute component uses the yellow damage, which matches the default level
		// that getSharpnessData reports for a stack with no data.
		super(new Item.Properties().durability(650).rarity(Rarity.COMMON)
				.attributes(createAttributes(DAMAGE_YELLOW)));
	}

	// Create Item Attributes Component dinamically 
	private static ItemAttributeModifiers createAttributes(double damage) {
		// Both modifiers use the item base IDs with ADD_VALUE, so damage 3.5 adds 3.5 to attack
		// damage while held in the main hand.
		return ItemAttributeModifiers.builder()
				.add(Attributes.ATTACK_DAMAGE,
						new AttributeModifier(Item.BASE_ATTACK_DAMAGE_ID, damage, AttributeModifier.Operation.ADD_VALUE),
						EquipmentSlotGroup.MAINHAND)
				.add(Attributes.ATTACK_SPEED, new AttributeModifier(Item.BASE_ATTACK_SPEED_ID, ATTACK_SPEED, AttributeModifier.Operation.ADD_VALUE),
						EquipmentSlotGroup.MAINHAND)
				.build();
	}

	// Update Item Attributes Component dinamically 
	private void updateItemAttributes(ItemStack stack) {
		double currentDamage = getCurrentDamage(stack);
		// Replaces the whole attribute component, so the damage modifier always follows the stored
		// level and never the earlier component.
		stack.set(DataComponents.ATTRIBUTE_MODIFIERS, createAttributes(currentDamage));
	}

	// ======================== Sharpness System ========================

	//Three sharpness levels; the texture names have to align with them
	public enum SharpnessLevel {
		/**
		 * The ids are the values stored in the tag, and YELLOW's id 0 is also what getInt returns
		 * for a missing key.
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

		public static SharpnessLevel fromId(int id) {
			for (SharpnessLevel level : values()) {
				if (level.id == id) {
					return level;
				}
			}
			// An id with no matching level, such as a stored 7, reads as full yellow damage.
			return YELLOW;
		}
	}

	//Reads the sharpness data from the stack's Custom Data -- Defaults to yellow if missing, without writing it to the stack
	private static CompoundTag getSharpnessData(ItemStack stack) {
		CustomData customData = stack.get(DataComponents.CUSTOM_DATA);
		if (customData != null) {
			// copyTag gives a copy, so edits to the returned tag only reach the stack through
			// setSharpnessData.
			CompoundTag tag = customData.copyTag();
			// Existing custom data without a level gets yellow defaults added, and its other keys
			// are kept.
			if (!tag.contains("SharpnessLevel")) {
				tag.putInt("SharpnessLevel", SharpnessLevel.YELLOW.id);
				tag.putInt("RemainingHits", MAX_YELLOW_HITS);
			}
			return tag;
		}
		CompoundTag newTag = new CompoundTag();
		newTag.putInt("SharpnessLevel", SharpnessLevel.YELLOW.id);
		newTag.putInt("RemainingHits", MAX_YELLOW_HITS);
		return newTag;
	}

	//Stores the tag as the stack's Custom Data
	private static void setSharpnessData(ItemStack stack, CompoundTag tag) {
		stack.set(DataComponents.CUSTOM_DATA, CustomData.of(tag));
	}

	//Gets stored sharpness level
	public static SharpnessLevel getSharpnessLevel(ItemStack stack) {
		CompoundTag tag = getSharpnessData(stack);
		// Each getter makes its own copy of the tag, so one call to reduceSharpness reads the data
		// three times.
		return SharpnessLevel.fromId(tag.getInt("SharpnessLevel"));
	}

	//Gets stored remaining hits of the current sharpness level
	public static int getRemainingHits(ItemStack stack) {
		CompoundTag tag = getSharpnessData(stack);
		return tag.getInt("RemainingHits");
	}

	//Gets Current damage returning the value from the enum instead of the Item Attributes Component
	public static double getCurrentDamage(ItemStack stack) {
		return getSharpnessLevel(stack).damage;
	}

	//Returns the current Sharpness level id
	public static int getCurrentSharpnessId(ItemStack stack) {
		return getSharpnessLevel(stack).id;
	}

	// Returns the texture name based on the sharpness level
	public static String getCurrentTexture(ItemStack stack) {
		return getSharpnessLevel(stack).textureName;
	}

	//Reduces the remaining hits upon attack, and drops to the next sharpness level when they run out
	private void reduceSharpness(ItemStack stack, LivingEntity target) {
		SharpnessLevel currentLevel = getSharpnessLevel(stack);
		int remainingHits = getRemainingHits(stack);
		CompoundTag tag = getSharpnessData(stack);

		// From a fresh stack, yellow lasts 35 hits: the 35th hit brings the count to 0 and moves
		// the stack to orange with 15 hits.
		remainingHits--;

		if (remainingHits <= 0) {
			SharpnessLevel nextLevel;
			int newRemainingHits;

			switch (currentLevel) {
				case YELLOW:
					nextLevel = SharpnessLevel.ORANGE;
					newRemainingHits = MAX_ORANGE_HITS;
					break;
				case ORANGE:
					nextLevel = SharpnessLevel.RED;
					newRemainingHits = MAX_RED_HITS;
					break;
				// RED, the only level left, maps to itself, so a worn-out blade stays at red
				// damage with 0 hits.
				default:
					nextLevel = SharpnessLevel.RED;
					newRemainingHits = MAX_RED_HITS;
					break;
			}

			tag.putInt("SharpnessLevel", nextLevel.id);
			tag.putInt("RemainingHits", newRemainingHits);
			setSharpnessData(stack, tag);
			// The level change must reach the attribute component here, or the stack would keep
			// dealing the old damage until another update.
			updateItemAttributes(stack);

			// The message goes to the attacker passed in by hurtEnemy, only on the server and only
			// on a real drop to orange or red, not on repeated red hits.
			if (nextLevel != currentLevel && target instanceof Player player && !player.level().isClientSide()) {
				String levelName = nextLevel == SharpnessLevel.ORANGE ? "§6ORANGE" : "§cRED";
				String.format("%.1f", nextLevel.damage);
				player.displayClientMessage(Component.literal("§eSharpness: " + levelName), true);
			}
		} else {
			// Within a level only the count changes, so the attribute component is left as it is.
			tag.putInt("RemainingHits", remainingHits);
			setSharpnessData(stack, tag);
		}
	}

	//Resets sharpness to the yellow level with full hits
	public static void sharpen(ItemStack stack) {
		// A new tag replaces all custom data on the stack, so any keys other than the two
		// sharpness ones are dropped.
		CompoundTag tag = new CompoundTag();
		tag.putInt("SharpnessLevel", SharpnessLevel.YELLOW.id);
		tag.putInt("RemainingHits", MAX_YELLOW_HITS);
		setSharpnessData(stack, tag);

		// sharpen is static and can be given any stack, so attributes are rebuilt only when the
		// stack really holds this weapon.
		if (stack.getItem() instanceof SerpentBiteItem weapon) {
			weapon.updateItemAttributes(stack);
		}
	}

	// ======================== Item Overrides ========================

	@Override
	public boolean hurtEnemy(ItemStack itemstack, LivingEntity entity, LivingEntity sourceentity) {
		// Each hit costs one point of durability and one sharpness hit, and the two are tracked
		// apart.
		itemstack.hurtAndBreak(1, sourceentity, EquipmentSlot.MAINHAND);
		reduceSharpness(itemstack, sourceentity);
		return true;
	}

	@Override
	public int getEnchantmentValue() {
		return 14;
	}

	@Override
	public boolean isValidRepairItem(ItemStack stack, ItemStack repairItem) {
		// Only the velocipreys scale item repairs this weapon.
		return repairItem.getItem() == MinehuntercraftgnModItems.VELOCIPREY_SCALE.get();
	}

	public int getMaxDamage(ItemStack stack) {
		// Returns the same 650 that the constructor sets as durability.
		return 650;
	}

	public boolean isRepairable(ItemStack stack) {
		return true;
	}

	/**
	 * Stops the held item from replaying its equip animation when the stack's components are
	 * rewritten, as happens on each selected tick and each hit.
	 */
	public boolean shouldCauseReequipAnimation(ItemStack oldStack, ItemStack newStack, boolean slotChanged) {
		return false;
	}

	@Override
	public void createGeoRenderer(Consumer<GeoRenderProvider> consumer) {
		// The renderer is built on first request and reused by this provider after that.
		consumer.accept(new GeoRenderProvider() {
			private SerpentBiteItemRenderer renderer;

			@Override
			public BlockEntityWithoutLevelRenderer getGeoItemRenderer() {
				if (this.renderer == null)
					this.renderer = new SerpentBiteItemRenderer();

				return this.renderer;
			}
		});
	}

	// ======================== Animation Code ========================

	private PlayState idlePredicate(AnimationState event) {
		// The idle loop runs only while no one-shot animation is pending, and it stops as soon as
		// animationprocedure is set.
		if (animationprocedure.equals("empty")) {
			event.getController().setAnimation(RawAnimation.begin().thenLoop("animation.SerpentBite.new"));
			return PlayState.CONTINUE;
		}
		return PlayState.STOP;
	}

	/**
	 * Remembers the name played on the last call, so a new name can be told apart from one still
	 * running.
	 */
	String prevAnim = "empty";

	private <T extends GeoAnimatable> PlayState procedurePredicate(AnimationState<T> event) {
		// Plays when a name is set and the controller has stopped, or when the name differs from
		// the last one played.
		if ((!animationprocedure.equals("empty") && event.getController()
				.getAnimationState() == AnimationController.State.STOPPED)
				|| (!animationprocedure.equals(prevAnim) && !animationprocedure.equals("empty"))) {
			// The reset is needed for a new name to start from its beginning rather than carry on
			// from the previous animation.
			if (!animationprocedure.equals(prevAnim))
				event.getController().forceAnimationReset();
			event.getController().setAnimation(RawAnimation.begin().thenPlay(animationprocedure));
			// Once the one-shot has finished, the field goes back to "empty" so the idle
			// controller can resume.
			if (event.getController()
					.getAnimationState() == AnimationController.State.STOPPED) {
				animationprocedure = "empty";
				event.getController().forceAnimationReset();
			}
		} else if (animationprocedure.equals("empty")) {
			prevAnim = "empty";
			return PlayState.STOP;
		}
		prevAnim = animationprocedure;
		return PlayState.CONTINUE;
	}

	@Override
	public void registerControllers(AnimatableManager.ControllerRegistrar data) {
		// Procedure is registered before idle, and the two predicates switch each other off
		// through animationprocedure.
		AnimationController procedureController = new AnimationController(this, "procedureController", 0, this::procedurePredicate);
		data.add(procedureController);
		AnimationController idleController = new AnimationController(this, "idleController", 0, this::idlePredicate);
		data.add(idleController);
	}

	@Override
	public void inventoryTick(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {
		// Update attributes when held to ensure correct damage is set
		if (!level.isClientSide && selected) {
			// Runs on the server each tick while the weapon is in the selected slot, bringing the
			// attribute component back in line with the stored level.
			updateItemAttributes(stack);
		}
	}

	@Override
	public AnimatableInstanceCache getAnimatableInstanceCache() {
		// The same cache is returned every time; it was created once per item instance when the
		// field was set.
		return cache;
	}
}
