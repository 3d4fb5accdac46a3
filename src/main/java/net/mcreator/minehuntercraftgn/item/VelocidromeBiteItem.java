/*
 * Defines a GeckoLib-animated melee weapon whose attack damage drops through four sharpness levels
 * as it lands hits. Each hit in hurtEnemy costs one durability and calls reduceSharpness, which
 * counts down a per-stack hit budget kept in the stack's custom data. When that budget runs out,
 * it moves to the next level, rewrites the attribute modifiers and may show an action-bar message.
 * sharpen resets a stack to green, and inventoryTick reapplies the level's damage on the server
 * while the item is selected. Two animation controllers share the animationprocedure field: one
 * loops an idle animation while it is "empty", the other plays a named animation once.
 */
package net.mcreator.minehuntercraftgn.item;

import java.util.function.Consumer;

import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModItems;
import net.mcreator.minehuntercraftgn.item.renderer.VelocidromeBiteItemRenderer;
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

public class VelocidromeBiteItem extends Item implements GeoItem {
	private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
	/**
	 * Name of a one-shot animation to play, where "empty" means none and lets the idle loop run;
	 * both predicates read it, and procedurePredicate sets it back to "empty" once the animation
	 * finishes.
	 */
	public String animationprocedure = "empty";
	
	// Система заточки
	private static final int MAX_GREEN_HITS = 10;      // Количество ударов для потери заточки с зеленой до желтой
	private static final int MAX_YELLOW_HITS = 45;     // Количество ударов для потери заточки с желтой до оранжевой
	private static final int MAX_ORANGE_HITS = 15;     // Количество ударов для потери заточки с оранжевой до красной
	/**
	 * Zero makes red the last level: any hit at red takes the counter below one, enters the
	 * transition branch again and stores RED with 0 once more.
	 */
	private static final int MAX_RED_HITS = 0;         // Количество ударов на красном уровне (красный уровень — последний)
	
	// Характеристики атаки
	private static final double DAMAGE_GREEN = 6.5;    // Урон в зеленом состоянии
	private static final double DAMAGE_YELLOW = 5.5;   // Урон в желтом состоянии
	private static final double DAMAGE_ORANGE = 4.0;   // Урон в оранжевом состоянии
	private static final double DAMAGE_RED = 2.5;      // Урон в красном состоянии
	/**
	 * Added to the wielder's base attack speed, since the modifier uses ADD_VALUE.
	 */
	private static final double ATTACK_SPEED = -3.0;   // Скорость атаки
	
	// Уровни заточки
	public enum SharpnessLevel {
		/**
		 * id is the number stored under SharpnessLevel in custom data, so ids must stay unique and
		 * unchanged for saved stacks to read back correctly; maxHits holds the same values that
		 * reduceSharpness reads straight from the MAX_*_HITS constants.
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
		 * Linear scan over the four levels; an id outside 0 to 3 falls back to YELLOW rather than
		 * throwing.
		 */
		public static SharpnessLevel fromId(int id) {
			for (SharpnessLevel level : values()) {
				if (level.id == id) {
					return level;
				}
			}
			return YELLOW;
		}
	}
	
	/**
	 * Base attributes use green damage, so a stack with no sharpness data hits like a fresh green
	 * one before updateItemAttributes first runs.
	 */
	public VelocidromeBiteItem() {
		super(new Item.Properties()
				  .durability(950)
				  .rarity(Rarity.COMMON)
				  .attributes(createAttributes(DAMAGE_GREEN))); // По умолчанию зеленый урон
	}
	
	// Вспомогательный метод для создания атрибутов
	private static ItemAttributeModifiers createAttributes(double damage) {
		// Both modifiers use the base IDs inherited from Item and ADD_VALUE, so the damage is
		// added on top of the wielder's base attack damage and applies only in the main hand.
		return ItemAttributeModifiers.builder()
				   .add(Attributes.ATTACK_DAMAGE,
						new AttributeModifier(BASE_ATTACK_DAMAGE_ID, damage, AttributeModifier.Operation.ADD_VALUE),
						EquipmentSlotGroup.MAINHAND)
				   .add(Attributes.ATTACK_SPEED,
						new AttributeModifier(BASE_ATTACK_SPEED_ID, ATTACK_SPEED, AttributeModifier.Operation.ADD_VALUE),
						EquipmentSlotGroup.MAINHAND).build();
	}
	
	// Обновляет фактические атрибуты предмета
	private void updateItemAttributes(ItemStack stack) {
		// Replaces the whole ATTRIBUTE_MODIFIERS component rather than editing it, so damage
		// always matches the stored level; for example ORANGE gives 4.0.
		double currentDamage = getCurrentDamage(stack);
		// Пересоздаем атрибуты с новым уроном
		stack.set(DataComponents.ATTRIBUTE_MODIFIERS, createAttributes(currentDamage));
	}
	
	// ========== Методы работы с NBT данными ==========
	private static CompoundTag getSharpnessData(ItemStack stack) {
		// Works on a copy of the custom data, so callers must write changes back with
		// setSharpnessData; missing keys get green defaults (level 0, 10 hits) in the copy only,
		// which is how an untouched stack reads as green.
		CustomData customData = stack.get(DataComponents.CUSTOM_DATA);
		if (customData != null) {
			CompoundTag tag = customData.copyTag();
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
	 * Stores the whole tag as the stack's custom data, replacing what was there before.
	 */
	private static void setSharpnessData(ItemStack stack, CompoundTag tag) {
		stack.set(DataComponents.CUSTOM_DATA, CustomData.of(tag));
	}
	
	// ========== Публичные методы для получения данных ==========
	public static SharpnessLevel getSharpnessLevel(ItemStack stack) {
		CompoundTag tag = getSharpnessData(stack);
		return SharpnessLevel.fromId(tag.getInt("SharpnessLevel"));
	}
	
	/**
	 * If SharpnessLevel exists but RemainingHits does not, getInt yields 0, so the next hit moves
	 * straight on to the next level.
	 */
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
	
	// ========== Основной метод уменьшения заточки ==========
	private void reduceSharpness(ItemStack stack, LivingEntity target) {
		// Each getter reads its own copy of the custom data; tag is the copy written back, so
		// other keys already in the custom data are kept.
		SharpnessLevel currentLevel = getSharpnessLevel(stack);
		int remainingHits = getRemainingHits(stack);
		CompoundTag tag = getSharpnessData(stack);
		
		// Уменьшаем количество ударов
--remainingHits;
		
		// Проверяем, не нужно ли перейти на следующий уровень заточки
		if (remainingHits <= 0) {
			// Entered on the hit that empties the budget: a fresh green stack goes from 10 to 9 on
			// the first hit and reaches 0 on the tenth, switching to YELLOW with 45 hits, then
			// ORANGE with 15, then RED.
			SharpnessLevel nextLevel;
			int newRemainingHits;
			
			// Определяем следующий уровень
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
				case RED:
				default:
					nextLevel = SharpnessLevel.RED;
					newRemainingHits = MAX_RED_HITS;
					break;
			}
			
			// Обновляем данные в NBT
			tag.putInt("SharpnessLevel", nextLevel.id);
			tag.putInt("RemainingHits", newRemainingHits);
			setSharpnessData(stack, tag);
			
			// ВАЖНО: Обновляем фактические атрибуты предмета
			updateItemAttributes(stack);
			
			// Уведомляем игрока об изменении заточки
			if (target instanceof Player player && nextLevel != currentLevel) {
				// target is the attacker passed in by hurtEnemy, so the message goes to the player
				// who swung; nextLevel differs from currentLevel only on the green, yellow and
				// orange transitions, so repeated hits at red stay silent, and this check keeps
				// the message on the server side.
				if (!player.level().isClientSide()) {
					String levelColor = "";
					String levelName = "";
					String.format("%.1f", nextLevel.damage);
					
					// Определяем цвет и название уровня заточки
					switch (nextLevel) {
						case GREEN:
							levelColor = "§a";  // Зеленый
							levelName = "GREEN";
							break;
						case YELLOW:
							levelColor = "§e";  // Желтый
							levelName = "YELLOW";
							break;
						case ORANGE:
							levelColor = "§6";  // Оранжевый/желто-оранжевый
							levelName = "ORANGE";
							break;
						case RED:
							levelColor = "§c";  // Красный
							levelName = "RED";
							break;
						default:
							levelColor = "§e";
							levelName = "YELLOW";
							break;
					}
					
					// The § prefixes are Minecraft formatting codes that colour the level name;
					// passing true shows the text in the action bar instead of chat.
					player.displayClientMessage(
						Component.literal("§eSharpness: " + levelColor + levelName),
						true
					);
				}
			}
		} else {
			// Просто уменьшаем количество ударов
			tag.putInt("RemainingHits", remainingHits);
			// Below the threshold only the counter changes, so the attribute modifiers are left as
			// they were.
			setSharpnessData(stack, tag);
		}
	}
	
	// ========== Восстановление заточки до зеленого уровня ==========
	public static void sharpen(ItemStack stack) {
		// Builds a fresh tag instead of editing the existing data, so any other keys in the
		// stack's custom data are dropped; the item type check below guards only the attribute
		// rewrite, not the data write.
		CompoundTag tag = new CompoundTag();
		tag.putInt("SharpnessLevel", SharpnessLevel.GREEN.id);
		tag.putInt("RemainingHits", MAX_GREEN_HITS);
		setSharpnessData(stack, tag);
		
		// Обновляем фактические атрибуты
		if (stack.getItem() instanceof VelocidromeBiteItem clawItem) {
			clawItem.updateItemAttributes(stack);
		}
	}
	
	@Override
	public boolean shouldCauseReequipAnimation(ItemStack oldStack, ItemStack newStack, boolean slotChanged) {
		// Returning false stops the re-equip animation when the held stack's components change,
		// which here happens on every hit and every tick while selected.
		return false;
	}
	
	@Override
	public void createGeoRenderer(Consumer<GeoRenderProvider> consumer) {
		consumer.accept(new GeoRenderProvider() {
			private VelocidromeBiteItemRenderer renderer;
			
			@Override
			public BlockEntityWithoutLevelRenderer getGeoItemRenderer() {
				// The renderer is created on first request and reused by this provider afterwards.
				if (this.renderer == null)
					this.renderer = new VelocidromeBiteItemRenderer();
				return this.renderer;
			}
		});
	}
	
	private PlayState idlePredicate(AnimationState event) {
		// Loops the idle animation only while no one-shot animation is pending; otherwise this
		// controller stops.
		if (this.animationprocedure.equals("empty")) {
			event.getController()
				.setAnimation(RawAnimation.begin().thenLoop("animation.VelocidromeShieldBite.new"));
			return PlayState.CONTINUE;
		}
		return PlayState.STOP;
	}
	
	String prevAnim = "empty";
	
	private PlayState procedurePredicate(AnimationState event) {
		// Starts the named animation when a name is set and the controller has stopped, or when
		// the name differs from the last one seen; a changed name forces a reset so it plays from
		// the start.
		if ((!this.animationprocedure.equals("empty")
			 && event.getController().getAnimationState() == AnimationController.State.STOPPED)
			|| (!this.animationprocedure.equals(prevAnim) && !this.animationprocedure
																 .equals("empty"))) {
			if (!this.animationprocedure.equals(prevAnim))
				event.getController().forceAnimationReset();
			event.getController().setAnimation(RawAnimation.begin().thenPlay(this.animationprocedure));
			// Once the controller reports STOPPED after the animation is set, the name is cleared
			// to "empty" so the idle controller takes over.
			if (event.getController().getAnimationState() == AnimationController.State.STOPPED) {
				this.animationprocedure = "empty";
				event.getController().forceAnimationReset();
			}
		} else if (this.animationprocedure.equals("empty")) {
			prevAnim = "empty";
			return PlayState.STOP;
		}
		// Remembers the name for the next call so an unchanged name is not restarted each time the
		// predicate runs.
		prevAnim = this.animationprocedure;
		return PlayState.CONTINUE;
	}
	
	@Override
	public void registerControllers(AnimatableManager.ControllerRegistrar data) {
		// Both controllers use zero transition ticks; procedureController is added before
		// idleController.
		AnimationController procedureController = new AnimationController(this, "procedureController", 0, this::procedurePredicate);
		data.add(procedureController);
		AnimationController idleController = new AnimationController(this, "idleController", 0, this::idlePredicate);
		data.add(idleController);
	}
	
	@Override
	public AnimatableInstanceCache getAnimatableInstanceCache() {
		return cache;
	}
	
	@Override
	public int getEnchantmentValue() {
		return 14;
	}
	
	@Override
	public float getDestroySpeed(ItemStack itemstack, BlockState blockstate) {
		return 1.5f;
	}
	
	@Override
	public int getMaxDamage(ItemStack stack) {
		return 950;
	}
	
	@Override
	public boolean isValidRepairItem(ItemStack stack, ItemStack repairMaterial) {
		// Only Velocidrome claws count as repair material for this item.
		return repairMaterial.getItem() == MinehuntercraftgnModItems.VELOCIDROME_CLAW.get();
	}
	
	@Override
	public void inventoryTick(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {
		// Runs only on the server and only for the selected hotbar slot, rewriting the modifiers
		// every tick so the held stack's damage follows its stored level even when that data was
		// changed elsewhere, such as by sharpen.
		if (!level.isClientSide && selected) {
			// Обновляем атрибуты, пока предмет выбран в хотбаре
			updateItemAttributes(stack);
		}
	}
	
	@Override
	public boolean hurtEnemy(ItemStack itemstack, LivingEntity entity, LivingEntity sourceentity) {
		// Costs one durability point per hit before sharpness drops; sourceentity, the attacker,
		// is what reduceSharpness receives as its target.
		itemstack.hurtAndBreak(1, sourceentity, EquipmentSlot.MAINHAND);
		reduceSharpness(itemstack, sourceentity);
		return true;
	}
}
