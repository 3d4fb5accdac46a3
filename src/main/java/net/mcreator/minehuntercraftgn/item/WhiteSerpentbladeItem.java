/*
 * Implements a sword whose attack damage drops through three sharpness stages kept in the stack's
 * custom data, plays GeckoLib animations, and can freeze mobs it hits. Each hit goes through
 * hurtEnemy, which costs one durability and calls reduceSharpness; that method counts down the
 * remaining hits and, at zero, moves YELLOW to ORANGE to RED and rebuilds the stack's attribute
 * modifiers. sharpen puts a stack back to YELLOW. inventoryTick also rebuilds the modifiers on the
 * server while the item is selected. Two animation controllers share the public animationprocedure
 * string: the idle loop runs only while it is "empty", and the procedure controller plays any
 * other name once.
 */
package net.mcreator.minehuntercraftgn.item;

import java.util.function.Consumer;

import net.mcreator.minehuntercraftgn.entity.DromeElementalCombat;
import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModItems;
import net.mcreator.minehuntercraftgn.item.renderer.WhiteSerpentbladeItemRenderer;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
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
import net.minecraft.world.level.block.Blocks;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.animatable.client.GeoRenderProvider;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.animation.PlayState;
import software.bernie.geckolib.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

public class WhiteSerpentbladeItem extends Item implements GeoItem {
	private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
	public String animationprocedure = "empty";
	/**
	 * Hits allowed in each stage before the next. For a fresh stack, YELLOW lasts 20 hits and
	 * ORANGE 10. RED stores 0 and never changes again.
	 */
	private static final int MAX_YELLOW_HITS = 20;
	private static final int MAX_ORANGE_HITS = 10;
	private static final int MAX_RED_HITS = 0;

	private static final double DAMAGE_YELLOW = 7.0D;
	private static final double DAMAGE_ORANGE = 5.5D;
	private static final double DAMAGE_RED = 3.5D;

	/**
	 * Added to the wielder's base attack speed in every stage; only the damage value changes
	 * between stages.
	 */
	private static final double ATTACK_SPEED = -3.0D;

	/**
	 * Starts with YELLOW damage, so a stack with no custom data matches the YELLOW defaults that
	 * getSharpnessData reports.
	 */
	public WhiteSerpentbladeItem() {
		super(new Item.Properties()
				.durability(1750)
				.rarity(Rarity.COMMON)
				.attributes(createAttributes(DAMAGE_YELLOW))
		);
	}

	/**
	 * Both modifiers apply only in the main hand and reuse Item's base damage and speed IDs, with
	 * ADD_VALUE operations.
	 */
	private static ItemAttributeModifiers createAttributes(double damage) {
		return ItemAttributeModifiers.builder()
				.add(
						Attributes.ATTACK_DAMAGE,
						new AttributeModifier(BASE_ATTACK_DAMAGE_ID, damage, AttributeModifier.Operation.ADD_VALUE),
						EquipmentSlotGroup.MAINHAND)
				.add(
						Attributes.ATTACK_SPEED,
						new AttributeModifier(BASE_ATTACK_SPEED_ID, ATTACK_SPEED, AttributeModifier.Operation.ADD_VALUE),
						EquipmentSlotGroup.MAINHAND)
				.build();
	}

	/**
	 * Overwrites the whole ATTRIBUTE_MODIFIERS component with one built from the stack's current
	 * stage damage.
	 */
	private void updateItemAttributes(ItemStack stack) {
		double currentDamage = getCurrentDamage(stack);
		stack.set(
				DataComponents.ATTRIBUTE_MODIFIERS,
				createAttributes(currentDamage)
		);
	}

	/**
	 * Stage table. id is the int stored under "SharpnessLevel", and textureName is returned by
	 * getCurrentTexture.
	 */
	public enum SharpnessLevel {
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
		 * Any id with no match, such as 5, falls back to YELLOW.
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
	 * Returns a copy, so edits only take effect once passed to setSharpnessData. Missing keys are
	 * filled with YELLOW and 20 in that copy only; the stack itself is not changed.
	 */
	private static CompoundTag getSharpnessData(ItemStack stack) {
		CustomData customData = stack.get(DataComponents.CUSTOM_DATA);
		if (customData != null) {
			CompoundTag tag = customData.copyTag();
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

	/**
	 * Replaces the whole custom-data component. Callers passing a tag from getSharpnessData keep
	 * its other keys, but sharpen's new tag drops them.
	 */
	private static void setSharpnessData(ItemStack stack, CompoundTag tag) {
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
	 * Each getter re-reads and copies the custom data. The target parameter receives the attacker
	 * from hurtEnemy, so the stage message goes to the player swinging the sword.
	 */
	private void reduceSharpness(ItemStack stack, LivingEntity target) {
		SharpnessLevel currentLevel = getSharpnessLevel(stack);
		int remainingHits = getRemainingHits(stack);
		CompoundTag tag = getSharpnessData(stack);

		// For example, a YELLOW stack at 1 drops to 0 and switches to ORANGE with 10 hits. A RED
		// stack at 0 drops to -1, and the default branch rewrites RED with 0.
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
				default:
					nextLevel = SharpnessLevel.RED;
					newRemainingHits = MAX_RED_HITS;
					break;
			}

			// The stage and counter are written back before the modifiers are rebuilt, because
			// updateItemAttributes reads the stage from the stored data.
			tag.putInt("SharpnessLevel", nextLevel.id);
			tag.putInt("RemainingHits", newRemainingHits);
			setSharpnessData(stack, tag);
			updateItemAttributes(stack);

			// This is skipped on the client and when RED stays RED. The message appears in the
			// action bar. damageStr is computed but never shown.
			if (target instanceof Player player && !player.level().isClientSide() && nextLevel != currentLevel) {
				String levelName = nextLevel == SharpnessLevel.ORANGE ? "§6ORANGE" : "§cRED";
				String damageStr = String.format("%.1f", nextLevel.damage);
				player.displayClientMessage(
						Component.literal("§eSharpness: " + levelName),
						true
				);
			}
		} else {
			// Above zero only the counter is saved, and the attribute modifiers stay as they are.
			tag.putInt("RemainingHits", remainingHits);
			setSharpnessData(stack, tag);
		}
	}

	/**
	 * Static so any caller can reset a stack to 20 YELLOW hits. Modifiers are rebuilt only when
	 * the stack actually holds this item.
	 */
	public static void sharpen(ItemStack stack) {
		CompoundTag tag = new CompoundTag();
		tag.putInt("SharpnessLevel", SharpnessLevel.YELLOW.id);
		tag.putInt("RemainingHits", MAX_YELLOW_HITS);
		setSharpnessData(stack, tag);
		if (stack.getItem() instanceof WhiteSerpentbladeItem weapon) {
			weapon.updateItemAttributes(stack);
		}
	}

	/**
	 * Only GIAPREY_SCALE items count as repair material.
	 */
	public boolean isValidRepairItem(ItemStack stack, ItemStack repairMaterial) {
		return repairMaterial.getItem() == MinehuntercraftgnModItems.GIAPREY_SCALE.get();
	}

	@Override
	public int getMaxDamage(ItemStack stack) {
		return 1750;
	}

	@Override
	public boolean isRepairable(ItemStack stack) {
		return true;
	}

	@Override
	public boolean shouldCauseReequipAnimation(ItemStack oldStack, ItemStack newStack, boolean slotChanged) {
		return false;
	}

	@Override
	public void createGeoRenderer(Consumer<GeoRenderProvider> consumer) {
		// The renderer is created on the first request and then reused.
		consumer.accept(new GeoRenderProvider() {
			private WhiteSerpentbladeItemRenderer renderer;

			@Override
			public BlockEntityWithoutLevelRenderer getGeoItemRenderer() {
				if (this.renderer == null)
					this.renderer = new WhiteSerpentbladeItemRenderer();
				return this.renderer;
			}
		});
	}

	/**
	 * The looping idle animation plays only while no procedure animation is requested.
	 */
	private PlayState idlePredicate(AnimationState event) {
		if (animationprocedure.equals("empty")) {
			event.getController().setAnimation(RawAnimation.begin().thenLoop("animation.AzureSerpentblade.new"));
			return PlayState.CONTINUE;
		}
		return PlayState.STOP;
	}

	/**
	 * The last procedure name seen, so a newly requested name can force a controller reset.
	 */
	String prevAnim = "empty";

	/**
	 * Example: animationprocedure changes from "empty" to "swing". It differs from prevAnim, so
	 * the controller resets and plays "swing" once. On a later call after playback ends, the state
	 * is STOPPED, so the name is set back to "empty" and prevAnim follows it at the end.
	 */
	private PlayState procedurePredicate(AnimationState event) {
		if ((!animationprocedure.equals("empty") && event.getController().getAnimationState() == AnimationController.State.STOPPED)
				|| (!animationprocedure.equals(prevAnim) && !animationprocedure.equals("empty"))) {
			if (!animationprocedure.equals(prevAnim))
				event.getController().forceAnimationReset();
			event.getController().setAnimation(RawAnimation.begin().thenPlay(animationprocedure));
			if (event.getController().getAnimationState() == AnimationController.State.STOPPED) {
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
		// Both controllers use a transition length of 0. The procedure controller is added first.
		AnimationController procedureController = new AnimationController(this, "procedureController", 0, this::procedurePredicate);
		data.add(procedureController);
		AnimationController idleController = new AnimationController(this, "idleController", 0, this::idlePredicate);
		data.add(idleController);
	}

	@Override
	public AnimatableInstanceCache getAnimatableInstanceCache() {
		return this.cache;
	}

	/**
	 * Enchantability value.
	 */
	public int getEnchantmentValue() {
		return 14;
	}

	/**
	 * Keeps the modifiers matching the stored stage while the item is held, even if the custom
	 * data was changed without a rebuild.
	 */
	@Override
	public void inventoryTick(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {
		if (!level.isClientSide && selected) {
			updateItemAttributes(stack);
		}
	}

	/**
	 * Players are never frozen. Resetting invulnerableTime lets the 3 magic damage land right
	 * after the melee hit. Slowness lasts 200 ticks (10 s) at amplifier 2 (Slowness III), with its
	 * icon shown and particles hidden.
	 */
	private void applyIceEffect(LivingEntity target, Player source) {
		if (target == null) return;
		if (target instanceof Player) return;

		int iceDuration = 200;
		int slowLevel = 2;

		target.invulnerableTime = 0;
		target.hurt(target.damageSources().magic(), 3.0f);
		target.addEffect(new MobEffectInstance(
				MobEffects.MOVEMENT_SLOWDOWN,
				iceDuration,
				slowLevel,
				false,
				false,
				true
		));

		// Particles are sent only from the server: 60 snowflakes on a ring of radius 2, 40
		// snowball bits and 30 clouds in small boxes around the target, and 20 ice-block
		// fragments.
		if (target.level() instanceof ServerLevel serverLevel) {
			for (int i = 0; i < 60; i++) {
				double angle = target.getRandom().nextDouble() * 2 * Math.PI;
				double radius = 2.0;
				double xOffset = Math.cos(angle) * radius;
				double zOffset = Math.sin(angle) * radius;

				serverLevel.sendParticles(
						ParticleTypes.SNOWFLAKE,
						target.getX() + xOffset,
						target.getY() + 0.5 + target.getRandom().nextDouble() * 1.5,
						target.getZ() + zOffset,
						1,
						0.0D, 0.0D, 0.0D,
						0.05D
				);
			}

			for (int i = 0; i < 40; i++) {
				serverLevel.sendParticles(
						ParticleTypes.ITEM_SNOWBALL,
						target.getX() + (target.getRandom().nextDouble() - 0.5) * 1.8,
						target.getY() + 0.5 + target.getRandom().nextDouble() * 1.5,
						target.getZ() + (target.getRandom().nextDouble() - 0.5) * 1.8,
						1,
						0.0D, 0.0D, 0.0D,
						0.0D
				);
			}

			for (int i = 0; i < 30; i++) {
				serverLevel.sendParticles(
						ParticleTypes.CLOUD,
						target.getX() + (target.getRandom().nextDouble() - 0.5) * 1.5,
						target.getY() + 0.5,
						target.getZ() + (target.getRandom().nextDouble() - 0.5) * 1.5,
						1,
						0.0D, 0.0D, 0.0D,
						0.02D
				);
			}

			serverLevel.sendParticles(
					new BlockParticleOption(ParticleTypes.BLOCK, Blocks.ICE.defaultBlockState()),
					target.getX(),
					target.getY() + 0.5,
					target.getZ(),
					20,
					0.5,
					0.5,
					0.5,
					0.1D
			);
		}

		target.playSound(SoundEvents.GLASS_BREAK, 1.0F, 1.2F);
		target.playSound(SoundEvents.SNOWBALL_THROW, 1.0F, 0.8F);

		if (source != null) {
			source.displayClientMessage(
					Component.translatable("message.minehuntercraftgn.weapon_froze", target.getDisplayName()),
					true
			);
		}

		System.out.println("Entidade " + target.getName().getString() + " foi congelada pela White Serpentblade!");
	}

	/**
	 * Driven by the entity's persistent "IceEffect" flag and "IceTimer" count; each call lowers
	 * the timer by one. For example, starting at 30, snowflakes appear at 30, 20 and 10, and the
	 * first call at 0 removes both keys. If Slowness has worn off, a 40-tick Slowness III is
	 * reapplied while the timer is above zero.
	 */
	public static void updateIceEffect(LivingEntity entity) {
		if (!entity.getPersistentData().getBoolean("IceEffect")) return;

		int timer = entity.getPersistentData().getInt("IceTimer");

		if (timer > 0) {
			if (!entity.hasEffect(MobEffects.MOVEMENT_SLOWDOWN)) {
				entity.addEffect(new MobEffectInstance(
						MobEffects.MOVEMENT_SLOWDOWN,
						40,
						2,
						false,
						false,
						true
				));
			}

			if (entity.level() instanceof ServerLevel serverLevel && timer % 10 == 0) {
				for (int i = 0; i < 8; i++) {
					serverLevel.sendParticles(
							ParticleTypes.SNOWFLAKE,
							entity.getX() + (entity.getRandom().nextDouble() - 0.5) * 1.2,
							entity.getY() + 0.5 + entity.getRandom().nextDouble(),
							entity.getZ() + (entity.getRandom().nextDouble() - 0.5) * 1.2,
							1,
							0.0D, 0.0D, 0.0D,
							0.02D
					);
				}
			}

			timer--;
			entity.getPersistentData().putInt("IceTimer", timer);
		} else {
			entity.getPersistentData().remove("IceEffect");
			entity.getPersistentData().remove("IceTimer");
		}
	}

	@Override
	public boolean hurtEnemy(ItemStack itemstack, LivingEntity entity, LivingEntity sourceentity) {
		// Each hit costs 1 durability from the main-hand stack, whether or not the attacker is a
		// player.
		itemstack.hurtAndBreak(1, sourceentity, EquipmentSlot.MAINHAND);

		// Sharpness drops on every hit, for any attacker.
		reduceSharpness(itemstack, sourceentity);

		if (sourceentity instanceof Player player) {
			if (!entity.level().isClientSide) {
				// Only player hits processed on the server roll the 10% freeze chance. The freeze
				// goes to the entity returned by resolveBossTarget, not necessarily the one
				// struck.
				if (player.getRandom().nextFloat() < 0.10F) {
					LivingEntity target = DromeElementalCombat.resolveBossTarget(entity);
					applyIceEffect(target, player);
				}
			}
		}

		return true;
	}
}
