/*
 * Implements a slow, heavy melee item that loses damage over four sharpness stages as it hits,
 * animated through GeckoLib. The stage id and a countdown of hits left are kept in the stack's
 * custom-data tag. Each hit goes through hurtEnemy, which removes one durability point and then
 * calls reduceSharpness to count down and, at zero, move to the next stage and rebuild the
 * attack-damage modifier. sharpen restores the first stage, and inventoryTick re-applies the
 * modifiers on the server while the item is held in the selected slot. The animationprocedure
 * field is shared by an idle-loop controller and a play-once controller.
 */
package net.mcreator.minehuntercraftgn.item;

import java.util.function.Consumer;

import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModItems;
import net.mcreator.minehuntercraftgn.item.renderer.YukumoEdgeItemRenderer;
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
import net.minecraft.world.level.block.state.BlockState;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.animatable.client.GeoRenderProvider;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.animation.PlayState;
import software.bernie.geckolib.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

public class YukumoEdgeItem extends Item implements GeoItem {
	private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
	/**
	 * Held by the item object, not by any stack; "empty" means idle, and any other text names a
	 * clip for procedureController to play once.
	 */
	public String animationprocedure = "empty";

	// Sharpness system constants
	private static final int MAX_GREEN_HITS = 10;
	/**
	 * Stage lengths: 10 GREEN hits, 45 YELLOW and 15 ORANGE, so RED begins on hit 70; RED's 0
	 * keeps it there for good.
	 */
	private static final int MAX_YELLOW_HITS = 45;
	private static final int MAX_ORANGE_HITS = 15;
	private static final int MAX_RED_HITS = 0;

	/**
	 * Each value is added to base attack damage with ADD_VALUE, dropping from 6.5 at GREEN to 2.5
	 * at RED.
	 */
	private static final double DAMAGE_GREEN = 6.5;
	private static final double DAMAGE_YELLOW = 5.5;
	private static final double DAMAGE_ORANGE = 4.0;
	private static final double DAMAGE_RED = 2.5;

	/**
	 * A large negative speed modifier, so swings are much slower than with the cutter.
	 */
	private static final double ATTACK_SPEED = -3.0;

	// Sharpness levels enum
	public enum SharpnessLevel {
		/**
		 * id is what the tag persists, and textureName is returned by getCurrentTexture for the
		 * current stage.
		 */
		GREEN(0, DAMAGE_GREEN, MAX_GREEN_HITS, "greenfil"),
		YELLOW(1, DAMAGE_YELLOW, MAX_YELLOW_HITS, "yellowfil"),
		ORANGE(2, DAMAGE_ORANGE, MAX_ORANGE_HITS, "oragemfil"),
		RED(3, DAMAGE_RED, MAX_RED_HITS, "redfil");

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
		 * Ids outside 0 to 3 come back as YELLOW.
		 */
		public static SharpnessLevel fromId(int id) {
			for (SharpnessLevel level : values()) {
				if (level.id == id)
					return level;
			}
			return YELLOW; // Default fallback
		}
	}

	// Create attributes with dynamic damage
	private static ItemAttributeModifiers createAttributes(double damage) {
		// Only the damage argument varies; the speed modifier and the main-hand slot are the same
		// for every stage.
		return ItemAttributeModifiers.builder()
				.add(Attributes.ATTACK_DAMAGE,
						new AttributeModifier(BASE_ATTACK_DAMAGE_ID, damage,
								AttributeModifier.Operation.ADD_VALUE),
						EquipmentSlotGroup.MAINHAND)
				.add(Attributes.ATTACK_SPEED,
						new AttributeModifier(BASE_ATTACK_SPEED_ID, ATTACK_SPEED,
								AttributeModifier.Operation.ADD_VALUE),
						EquipmentSlotGroup.MAINHAND)
				.build();
	}

	// Update item attributes when damage changes
	private void updateItemAttributes(ItemStack stack) {
		// Swaps in a fresh modifier component built from the stage currently stored on the stack.
		double currentDamage = getCurrentDamage(stack);
		stack.set(DataComponents.ATTRIBUTE_MODIFIERS, createAttributes(currentDamage));
	}

	/**
	 * Starts with GREEN damage, matching what getSharpnessData reports for a stack with no tag
	 * yet.
	 */
	public YukumoEdgeItem() {
		super(new Item.Properties()
				.durability(1000)
				.rarity(Rarity.COMMON)
				.attributes(createAttributes(DAMAGE_GREEN))); // Start with GREEN damage
	}

	/**
	 * A missing SharpnessLevel key yields GREEN with 10 hits on the returned copy only; the stack
	 * itself is not changed here.
	 */
	private static CompoundTag getSharpnessData(ItemStack stack) {
		CustomData customData = stack.get(DataComponents.CUSTOM_DATA);

		if (customData != null) {
			// copyTag gives a detached tag, so setSharpnessData is needed to keep any change.
			CompoundTag tag = customData.copyTag();
			if (!tag.contains("SharpnessLevel")) {
				// Initialize new data
				tag.putInt("SharpnessLevel", SharpnessLevel.GREEN.id);
				tag.putInt("RemainingHits", MAX_GREEN_HITS);
			}
			return tag;
		}

		// Create new data starting with GREEN level
		CompoundTag newTag = new CompoundTag();
		newTag.putInt("SharpnessLevel", SharpnessLevel.GREEN.id);
		newTag.putInt("RemainingHits", MAX_GREEN_HITS);
		return newTag;
	}

	private static void setSharpnessData(ItemStack stack, CompoundTag tag) {
		// Replaces the whole custom-data component with the given tag.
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

	/**
	 * Called from hurtEnemy with the attacker as target, so the stage-change notice reaches the
	 * player holding the blade.
	 */
	private void reduceSharpness(ItemStack stack, LivingEntity target) {
		SharpnessLevel currentLevel = getSharpnessLevel(stack);
		int remainingHits = getRemainingHits(stack);

		CompoundTag tag = getSharpnessData(stack);

		// Reduce hits
		remainingHits--;

		// Example: ORANGE with 1 hit left drops to 0 and becomes RED with 0, while YELLOW with 30
		// left just stores 29.
		if (remainingHits <= 0) {
			// Move to next level
			SharpnessLevel nextLevel;
			int newRemainingHits;

			switch (currentLevel) {
				case GREEN -> {
					nextLevel = SharpnessLevel.YELLOW;
					newRemainingHits = MAX_YELLOW_HITS;
				}
				case YELLOW -> {
					nextLevel = SharpnessLevel.ORANGE;
					newRemainingHits = MAX_ORANGE_HITS;
				}
				case ORANGE -> {
					nextLevel = SharpnessLevel.RED;
					newRemainingHits = MAX_RED_HITS;
				}
				// Only RED lands here: the count goes from 0 to -1, and the stack is written back
				// as RED with 0 on each hit.
				default -> {
					nextLevel = SharpnessLevel.RED;
					newRemainingHits = MAX_RED_HITS;
				}
			}

			tag.putInt("SharpnessLevel", nextLevel.id);
			tag.putInt("RemainingHits", newRemainingHits);
			setSharpnessData(stack, tag);

			// Runs after the tag is saved, because the damage is read back from the stack.
			updateItemAttributes(stack); // Update damage

			// Skipped when RED stays RED and on the client, so players hear only of real stage
			// changes.
			if (target instanceof Player player && !player.level().isClientSide() && nextLevel != currentLevel) {
				String levelColor = "";
				String levelName = "";
				String damageText = String.format("%.1f", nextLevel.damage);

				switch (nextLevel) {
					case GREEN -> {
						levelColor = "§a";
						levelName = "GREEN";
					}
					case YELLOW -> {
						levelColor = "§e";
						levelName = "YELLOW";
					}
					case ORANGE -> {
						levelColor = "§6";
						levelName = "ORANGE";
					}
					case RED -> {
						levelColor = "§c";
						levelName = "RED";
					}
					default -> {
						levelColor = "§e";
						levelName = "YELLOW";
					}
				}

				// Section-sign colour codes tint the stage name, and true shows it on the action
				// bar rather than in chat.
				player.displayClientMessage(Component.literal("§eSharpness: " + levelColor + levelName), true);
			}
		} else {
			// Writes back the copied tag, keeping any unrelated keys it held.
			tag.putInt("RemainingHits", remainingHits);
			setSharpnessData(stack, tag);
		}
	}

	/**
	 * Starts from an empty tag, so every other custom-data key on the stack is lost.
	 */
	public static void sharpen(ItemStack stack) {
		// Sharpening resets to GREEN (maximum sharpness)
		CompoundTag tag = new CompoundTag();
		tag.putInt("SharpnessLevel", SharpnessLevel.GREEN.id);
		tag.putInt("RemainingHits", MAX_GREEN_HITS);
		setSharpnessData(stack, tag);

		// For a stack of a different item the tag is still written, but its attribute modifiers
		// stay unchanged.
		if (stack.getItem() instanceof YukumoEdgeItem weapon) {
			weapon.updateItemAttributes(stack);
		}
	}

	@Override
	public boolean shouldCauseReequipAnimation(ItemStack oldStack, ItemStack newStack, boolean slotChanged) {
		return false;
	}

	@Override
	public void createGeoRenderer(Consumer<GeoRenderProvider> consumer) {
		consumer.accept(new GeoRenderProvider() {
			private YukumoEdgeItemRenderer renderer;

			@Override
			public BlockEntityWithoutLevelRenderer getGeoItemRenderer() {
				// The renderer is built lazily on first use and then cached.
				if (this.renderer == null)
					this.renderer = new YukumoEdgeItemRenderer();
				return this.renderer;
			}
		});
	}

	/**
	 * Plays the looping idle clip while animationprocedure is "empty", and stops otherwise.
	 */
	private PlayState idlePredicate(AnimationState event) {
		if (this.animationprocedure.equals("empty")) {
			event.getController().setAnimation(RawAnimation.begin().thenLoop("animation.YukumoEdge.new"));
			return PlayState.CONTINUE;
		}
		return PlayState.STOP;
	}

	String prevAnim = "empty";

	/**
	 * Fires for a newly named clip or a stopped controller with a name still set; a change of name
	 * forces a reset before the clip is set.
	 */
	private PlayState procedurePredicate(AnimationState event) {
		if (!this.animationprocedure.equals("empty") && event.getController().getAnimationState() == AnimationController.State.STOPPED
				|| (!this.animationprocedure.equals(prevAnim) && !this.animationprocedure.equals("empty"))) {
			if (!this.animationprocedure.equals(prevAnim))
				event.getController().forceAnimationReset();
			event.getController().setAnimation(RawAnimation.begin().thenPlay(this.animationprocedure));
			// A finished clip clears the name to "empty", returning control to the idle
			// controller.
			if (event.getController().getAnimationState() == AnimationController.State.STOPPED) {
				this.animationprocedure = "empty";
				event.getController().forceAnimationReset();
			}
		} else if (this.animationprocedure.equals("empty")) {
			prevAnim = "empty";
			return PlayState.STOP;
		}
		// Remembers the name so later calls can tell whether the request changed.
		prevAnim = this.animationprocedure;
		return PlayState.CONTINUE;
	}

	@Override
	public void registerControllers(AnimatableManager.ControllerRegistrar data) {
		// Transition length 0 means clips switch instantly.
		AnimationController procedureController = new AnimationController(this, "procedureController", 0, this::procedurePredicate);
		data.add(procedureController);
		AnimationController idleController = new AnimationController(this, "idleController", 0, this::idlePredicate);
		data.add(idleController);
	}

	@Override
	public AnimatableInstanceCache getAnimatableInstanceCache() {
		return this.cache;
	}

	public int getEnchantmentValue() {
		return 14;
	}

	public float getDestroySpeed(ItemStack itemstack, BlockState blockstate) {
		return 1.5F;
	}

	@Override
	public int getMaxDamage(ItemStack stack) {
		// Same value as the durability given in the constructor.
		return 1000;
	}

	@Override
	public boolean isValidRepairItem(ItemStack stack, ItemStack repairMaterial) {
		return repairMaterial.getItem() == MinehuntercraftgnModItems.YUKUMO_WOOD.get();
	}

	@Override
	public void inventoryTick(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {
		// Server-only and limited to the selected slot; refreshes the modifiers each tick so they
		// follow the stored stage.
		if (!level.isClientSide) {
			if (selected) {
				// Update attributes when item is selected/active
				updateItemAttributes(stack);
			}
		}
	}

	@Override
	public boolean hurtEnemy(ItemStack itemstack, LivingEntity entity, LivingEntity sourceentity) {
		itemstack.hurtAndBreak(1, sourceentity, EquipmentSlot.MAINHAND);

		// Reduce sharpness
		reduceSharpness(itemstack, sourceentity);

		// Returning true marks the hit as counted.
		return true;
	}
}
