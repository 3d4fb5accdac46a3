/*
 * Melee weapon item whose damage drops in steps as it is used, with a GeckoLib-animated model. The
 * sharpness level and the hits left are kept in the stack's custom data component. Each hit on an
 * enemy costs one durability point and one hit through reduceSharpness, which moves to the next
 * duller level when the hits run out and rewrites the attack-damage modifier. sharpen restores
 * full GREEN sharpness, and inventoryTick re-derives the modifiers on the server while the item is
 * held. Two animation controllers share the animationprocedure string to choose between a looping
 * idle and a one-shot named animation.
 */
package net.mcreator.minehuntercraftgn.item;

import java.util.function.Consumer;

import net.mcreator.minehuntercraftgn.item.renderer.KutkupickItemRenderer;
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

public class KutkupickItem extends Item implements GeoItem {
	/**
	 * GeckoLib keeps per-instance animation state in this cache, and getAnimatableInstanceCache
	 * always returns this same object.
	 */
	private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
	/**
	 * Name of a one-shot animation to play, or "empty" for none. It lives on the item instance, so
	 * every stack of this item shares it, and procedurePredicate sets it back to "empty" once that
	 * animation has stopped.
	 */
	public String animationprocedure = "empty";
	
	/**
	 * Sharpness steps from best to worst. id is the value saved in custom data, damage is the
	 * attack-damage modifier used while the item is in the main hand, and maxHits is the number of
	 * hits granted on entering that level.
	 */
	public enum SharpnessLevel {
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
		 * Linear search by stored id; any id outside 0 to 3 yields YELLOW instead of failing.
		 */
		public static SharpnessLevel fromId(int id) {
			for (SharpnessLevel level : values()) {
				if (level.id == id) return level;
			}
			return YELLOW;
		}
	}
	
	/**
	 * Hits a level lasts once entered. RED gets 0, so every later hit at RED finds 0 or fewer left
	 * and stays at RED.
	 */
	private static final int MAX_GREEN_HITS = 10;
	private static final int MAX_YELLOW_HITS = 50;
	private static final int MAX_ORANGE_HITS = 12;
	private static final int MAX_RED_HITS = 0;
	
	/**
	 * Flat attack-damage modifier for each level, from 9.0 at GREEN down to 3.5 at RED.
	 */
	private static final double DAMAGE_GREEN = 9.0;
	private static final double DAMAGE_YELLOW = 7.0;
	private static final double DAMAGE_ORANGE = 5.0;
	private static final double DAMAGE_RED = 3.5;
	
/**
 * Added to the holder's attack speed; with the usual player base of 4.0 this gives 1.0 attacks per
 * second at every sharpness level.
 */
private static final double ATTACK_SPEED = -3.0;
	
	/**
	 * Builds a main-hand-only modifier set: the given damage and the fixed speed, both added flat
	 * and keyed by the base IDs inherited from Item.
	 */
	private static ItemAttributeModifiers createAttributes(double damage) {
		return ItemAttributeModifiers.builder()
				.add(Attributes.ATTACK_DAMAGE, new AttributeModifier(BASE_ATTACK_DAMAGE_ID, damage, AttributeModifier.Operation.ADD_VALUE), EquipmentSlotGroup.MAINHAND)
				.add(Attributes.ATTACK_SPEED, new AttributeModifier(BASE_ATTACK_SPEED_ID, ATTACK_SPEED, AttributeModifier.Operation.ADD_VALUE), EquipmentSlotGroup.MAINHAND)
				.build();
	}
	
	/**
	 * Overwrites the stack's attribute-modifier component from the stored level, so the damage
	 * dealt follows sharpness; a YELLOW stack, for example, gets a 7.0 modifier.
	 */
	private void updateItemAttributes(ItemStack stack) {
		double currentDamage = getCurrentDamage(stack);
		stack.set(DataComponents.ATTRIBUTE_MODIFIERS, createAttributes(currentDamage));
	}
	
	/**
	 * Durability 1650 matches getMaxDamage. New stacks carry GREEN's 9.0 damage modifier, which
	 * agrees with the default sharpness that getSharpnessData supplies.
	 */
	public KutkupickItem() {
		super(new Item.Properties()
			.durability(1650)
			.rarity(Rarity.UNCOMMON)
			.attributes(createAttributes(DAMAGE_GREEN))
		);
	}
	
	// Stacks without stored sharpness start at full green sharpness
	private static CompoundTag getSharpnessData(ItemStack stack) {
		CustomData customData = stack.get(DataComponents.CUSTOM_DATA);
		if (customData != null) {
			// copyTag returns a copy, so changes to the returned tag reach the stack only through
			// setSharpnessData.
			CompoundTag tag = customData.copyTag();
			// Defaults are added only when SharpnessLevel is missing. If just RemainingHits is
			// absent, getInt returns 0 and the next hit moves the stack down a level.
			if (!tag.contains("SharpnessLevel")) {
				tag.putInt("SharpnessLevel", SharpnessLevel.GREEN.id);
				tag.putInt("RemainingHits", MAX_GREEN_HITS);
			}
			return tag;
		} else {
			CompoundTag newTag = new CompoundTag();
			newTag.putInt("SharpnessLevel", SharpnessLevel.GREEN.id);
			newTag.putInt("RemainingHits", MAX_GREEN_HITS);
			return newTag;
		}
	}
	
	/**
	 * Replaces the whole custom-data component with this tag, so any other keys must already be in
	 * it. sharpen passes a fresh tag, which drops such keys.
	 */
	private static void setSharpnessData(ItemStack stack, CompoundTag tag) {
		stack.set(DataComponents.CUSTOM_DATA, CustomData.of(tag));
	}
	
	/**
	 * Each getter re-reads and copies the custom data, so a stack that was never written reports
	 * GREEN with 10 hits.
	 */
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
	
	// Uses up one hit; when none remain, drops to the next sharpness level
	private void reduceSharpness(ItemStack stack, LivingEntity target) {
		SharpnessLevel currentLevel = getSharpnessLevel(stack);
		int remainingHits = getRemainingHits(stack);
		// The three reads each make a separate copy; they agree because nothing writes to the
		// stack between them.
		CompoundTag tag = getSharpnessData(stack);
		
		// Example at GREEN: the tenth hit takes 1 down to 0, and the stack becomes YELLOW with 50
		// hits, so GREEN lasts exactly 10 hits.
		remainingHits--;
		
		if (remainingHits <= 0) {
			SharpnessLevel nextLevel;
			int newRemainingHits;
			
			switch (currentLevel) {
				case GREEN:
					nextLevel = SharpnessLevel.YELLOW;
					newRemainingHits = MAX_YELLOW_HITS;
					break;
				case YELLOW:
					nextLevel = SharpnessLevel.ORANGE;
					newRemainingHits = MAX_ORANGE_HITS;
					break;
				case ORANGE:
					nextLevel = SharpnessLevel.RED;
					newRemainingHits = MAX_RED_HITS;
					break;
				// Reached only from RED, which stays RED with 0 hits.
				default:
					nextLevel = SharpnessLevel.RED;
					newRemainingHits = MAX_RED_HITS;
					break;
			}
			
			tag.putInt("SharpnessLevel", nextLevel.id);
			tag.putInt("RemainingHits", newRemainingHits);
			setSharpnessData(stack, tag);
			
			// Must come after setSharpnessData, because updateItemAttributes reads the new level
			// back from the stack.
			updateItemAttributes(stack);
			
			// The entity passed in is the attacker from hurtEnemy, so the player who swung gets
			// the message. The level comparison keeps RED-to-RED hits silent.
			if (target instanceof Player player && nextLevel != currentLevel) {
				if (!player.level().isClientSide()) {
					String levelColor = "";
					String levelName = "";
					String damageText = String.format("%.1f", nextLevel.damage);
					
					// The § prefixes are Minecraft formatting codes: a is green, e yellow, 6 gold
					// and c red.
					switch (nextLevel) {
						case GREEN:
							levelColor = "§a";
							levelName = "GREEN";
							break;
						case YELLOW:
							levelColor = "§e";
							levelName = "YELLOW";
							break;
						case ORANGE:
							levelColor = "§6";
							levelName = "ORANGE";
							break;
						case RED:
							levelColor = "§c";
							levelName = "RED";
							break;
						default:
							levelColor = "§e";
							levelName = "YELLOW";
							break;
					}
					
					// Passing true shows the text in the action bar above the hotbar rather than
					// in chat.
					player.displayClientMessage(
						Component.literal("§eSharpness: " + levelColor + levelName),
						true
					);
				}
			}
		} else {
			// With hits still left, only the counter is written back; the level and the modifiers
			// stay as they were.
			tag.putInt("RemainingHits", remainingHits);
			setSharpnessData(stack, tag);
		}
	}
	
	/**
	 * Resets any stack to GREEN with 10 hits. The instanceof check means stacks of other items
	 * receive the custom data but no modifier change.
	 */
	public static void sharpen(ItemStack stack) {
		CompoundTag tag = new CompoundTag();
		tag.putInt("SharpnessLevel", SharpnessLevel.GREEN.id);
		tag.putInt("RemainingHits", MAX_GREEN_HITS);
		setSharpnessData(stack, tag);
		
		if (stack.getItem() instanceof KutkupickItem weapon) {
			weapon.updateItemAttributes(stack);
		}
	}
	
	/**
	 * Returning false stops the held-item equip motion from replaying when the stack's components
	 * change, which happens on every hit and every held tick.
	 */
	@Override public boolean shouldCauseReequipAnimation(ItemStack oldStack, ItemStack newStack, boolean slotChanged) {
		return false;
	}
	
	public void createGeoRenderer(Consumer<GeoRenderProvider> consumer) {
		consumer.accept(new GeoRenderProvider() {
			private KutkupickItemRenderer renderer;
			
			// The renderer is built on first request and reused for the life of this provider.
			@Override public BlockEntityWithoutLevelRenderer getGeoItemRenderer() {
				if (this.renderer == null)
					this.renderer = new KutkupickItemRenderer();
				return this.renderer;
			}
		});
	}
	
	/**
	 * Loops the idle animation only while no one-shot name is set. Returning STOP otherwise leaves
	 * the model to procedureController.
	 */
	private PlayState idlePredicate(AnimationState event) {
		if (this.animationprocedure.equals("empty")) {
			event.getController().setAnimation(RawAnimation.begin().thenLoop("animation.Kut-Ku-Pick.new"));
			return PlayState.CONTINUE;
		}
		return PlayState.STOP;
	}
	
	String prevAnim = "empty";
	
	/**
	 * Starts the named animation when the name differs from prevAnim, or when the controller has
	 * stopped while a name is still set. On a new name, forceAnimationReset restarts it from the
	 * first frame. Once the controller reports STOPPED, the name returns to "empty", which hands
	 * control back to idlePredicate. prevAnim records the last name seen so that a change can be
	 * detected.
	 */
	private PlayState procedurePredicate(AnimationState event) {
		if (((!this.animationprocedure.equals("empty") && event.getController().getAnimationState() == AnimationController.State.STOPPED)
				|| (!this.animationprocedure.equals(this.prevAnim) && !this.animationprocedure.equals("empty")))) {
			if (!this.animationprocedure.equals(this.prevAnim))
				event.getController().forceAnimationReset();
			event.getController().setAnimation(RawAnimation.begin().thenPlay(this.animationprocedure));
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
		// Both controllers use a transition length of 0, so switching between the idle and
		// one-shot animations happens without blending.
		AnimationController procedureController = new AnimationController(this, "procedureController", 0, this::procedurePredicate);
		data.add(procedureController);
		AnimationController idleController = new AnimationController(this, "idleController", 0, this::idlePredicate);
		data.add(idleController);
	}
	
	@Override public AnimatableInstanceCache getAnimatableInstanceCache() {
		return this.cache;
	}
	
	/**
	 * Enchantability 14 for enchanting-table rolls.
	 */
	@Override public int getEnchantmentValue() {
		return 14;
	}
	
	/**
	 * Same mining speed, 1.5, for every block state.
	 */
	@Override public float getDestroySpeed(ItemStack itemstack, BlockState state) {
		return 1.5F;
	}
	
	@Override public int getMaxDamage(ItemStack stack) {
		return 1650;
	}
	
	@Override public void inventoryTick(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {
		// Runs every tick on the server while this is the selected hotbar slot. It re-derives the
		// modifiers from the stored level, so a stack changed elsewhere, such as by sharpen,
		// catches up.
		if (!level.isClientSide && selected) {
			updateItemAttributes(stack);
		}
	}
	
	@Override public boolean hurtEnemy(ItemStack itemstack, LivingEntity entity, LivingEntity sourceentity) {
		// Durability is charged before sharpness. Every hit on an enemy costs both, and returning
		// true reports the hit as handled.
		itemstack.hurtAndBreak(1, sourceentity, EquipmentSlot.MAINHAND);
		reduceSharpness(itemstack, sourceentity);
		return true;
	}
}
