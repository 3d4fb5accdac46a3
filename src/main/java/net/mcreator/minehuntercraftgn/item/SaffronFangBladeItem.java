/*
 * Implements a sword whose attack damage drops through three sharpness stages, stored per stack in
 * the custom data component, and which can freeze struck mobs in place by chance. Each hit goes
 * through hurtEnemy, which spends durability, counts down the stage's hit budget in
 * reduceSharpness and, on the server, may call applyParalysisToEntity. Stage changes and sharpen
 * rewrite the stack's attribute modifiers so the damage bonus follows the stage, and inventoryTick
 * re-derives them on the server while the item is selected. Paralysis state lives in the target's
 * persistent data and is advanced and cleared only by updateEntityParalysis, which must be called
 * from outside this class once per tick for its timer to count ticks. Two GeckoLib controllers
 * switch between an idle loop and a one-shot animation named by animationprocedure.
 */
package net.mcreator.minehuntercraftgn.item;

import java.util.function.Consumer;

import net.mcreator.minehuntercraftgn.entity.DromeElementalCombat;
import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModItems;
import net.mcreator.minehuntercraftgn.item.renderer.SaffronFangBladeItemRenderer;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.core.component.DataComponents;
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
import net.minecraft.world.entity.Mob;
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

public class SaffronFangBladeItem extends Item implements GeoItem {
	/**
	 * GeckoLib's animation instance cache for this item, handed out by getAnimatableInstanceCache.
	 */
	private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
	/**
	 * Name of a one-shot animation for procedurePredicate to play, where "empty" means none and
	 * lets idlePredicate run its loop. It is held on the item object rather than on a stack, and
	 * procedurePredicate sets it back to "empty" once the animation has stopped.
	 */
	public String animationprocedure = "empty";

	// Hits por nível de fio
	private static final int MAX_YELLOW_HITS = 10;
	private static final int MAX_ORANGE_HITS = 25;
	/**
	 * RED has no hit budget. Once RED, every hit takes the rollover path and leaves RED with 0
	 * hits.
	 */
	private static final int MAX_RED_HITS = 0;

	// Dano por nível de fio
	private static final double DAMAGE_YELLOW = 8.0;
	/**
	 * Each stage's value is added to attack damage as an ADD_VALUE modifier, so the bonus falls
	 * from 8.0 to 6.5 to 4.0 as the blade dulls.
	 */
	private static final double DAMAGE_ORANGE = 6.5;
	private static final double DAMAGE_RED = 4.0;
	/**
	 * Every stage uses this attack speed; with a player's base of 4.0 it gives 1.0 attack per
	 * second.
	 */
	private static final double ATTACK_SPEED = -3.0;

	public SaffronFangBladeItem() {
		// The durability matches getMaxDamage, and the default modifiers use YELLOW damage, which
		// is the stage getSharpnessData reports for a stack with no data.
		super(new Item.Properties().durability(1850).rarity(Rarity.COMMON).attributes(createAttributes(DAMAGE_YELLOW)));
	}

	/**
	 * Builds main-hand-only modifiers for the given damage bonus and the fixed attack speed, both
	 * under the base weapon modifier ids inherited from Item.
	 */
	private static ItemAttributeModifiers createAttributes(double damage) {
		return ItemAttributeModifiers.builder()
				.add(Attributes.ATTACK_DAMAGE,
						new AttributeModifier(BASE_ATTACK_DAMAGE_ID, damage, AttributeModifier.Operation.ADD_VALUE),
						EquipmentSlotGroup.MAINHAND)
				.add(Attributes.ATTACK_SPEED,
						new AttributeModifier(BASE_ATTACK_SPEED_ID, ATTACK_SPEED, AttributeModifier.Operation.ADD_VALUE),
						EquipmentSlotGroup.MAINHAND)
				.build();
	}
	
	/**
	 * Atualiza os atributos do item com base no dano atual
	 */
	private void updateItemAttributes(ItemStack stack) {
		double currentDamage = getCurrentDamage(stack);
		// Replaces the whole attribute modifier component, so any other modifiers on the stack are
		// dropped each time this runs.
		stack.set(DataComponents.ATTRIBUTE_MODIFIERS, createAttributes(currentDamage));
	}

	/**
	 * Enum para representar os níveis de afiação
	 */
	public enum SharpnessLevel {
		/**
		 * The id is the value saved under SharpnessLevel, and declaration order follows the
		 * decline from sharpest to dullest.
		 */
		YELLOW(0, DAMAGE_YELLOW, MAX_YELLOW_HITS, "yellowfil"),
		ORANGE(1, DAMAGE_ORANGE, MAX_ORANGE_HITS, "oragemfil"),
		/**
		 * RED's maxHits of 0 is the value reduceSharpness writes on entering RED.
		 */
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
		 * Searches the three stages in turn, so any unknown or out-of-range stored id falls back
		 * to YELLOW.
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
	 * Obtém ou cria os dados NBT de afiação do item
	 */
	private static CompoundTag getSharpnessData(ItemStack stack) {
		CustomData customData = stack.get(DataComponents.CUSTOM_DATA);
		if (customData != null) {
			// copyTag gives a detached copy, so edits made by callers reach the stack only through
			// setSharpnessData.
			CompoundTag tag = customData.copyTag();
			// Only the level key is checked, so a tag that has SharpnessLevel but no RemainingHits
			// reads as 0 hits, and the next hit then rolls over to the following stage.
			if (!tag.contains("SharpnessLevel")) {
				tag.putInt("SharpnessLevel", SharpnessLevel.YELLOW.id);
				tag.putInt("RemainingHits", MAX_YELLOW_HITS);
			}
			return tag;
		}
		// A stack with no custom data at all gets a default YELLOW tag with 10 hits, which is not
		// written back until something calls setSharpnessData.
		CompoundTag newTag = new CompoundTag();
		newTag.putInt("SharpnessLevel", SharpnessLevel.YELLOW.id);
		newTag.putInt("RemainingHits", MAX_YELLOW_HITS);
		return newTag;
	}

	/**
	 * Define os dados NBT de afiação do item
	 */
	private static void setSharpnessData(ItemStack stack, CompoundTag tag) {
		// Overwrites the entire custom data component with the given tag, so the tag must already
		// hold every key that should be kept, as the copies from getSharpnessData do.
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

	/**
	 * Damage is read from the stage table, not from the stack's modifiers, so it is correct even
	 * before updateItemAttributes has run.
	 */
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
	 * Diminui o fio com base nos hits
	 */
	private void reduceSharpness(ItemStack stack, LivingEntity target) {
		SharpnessLevel currentLevel = getSharpnessLevel(stack);
		int remainingHits = getRemainingHits(stack);
		CompoundTag tag = getSharpnessData(stack);
		
		// The count drops before the test, so the hit that brings it from 1 to 0 triggers the
		// stage change: YELLOW lasts exactly 10 hits and ORANGE 25.
		remainingHits--;
		
		// Trace: ORANGE with 1 hit left drops to 0, and RED is written with 0 hits. RED with 0
		// drops to -1 and takes the default branch.
		if (remainingHits <= 0) {
			// Avança para o próximo nível de fio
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
					// RED é o nível máximo, não pode diminuir mais
					nextLevel = SharpnessLevel.RED;
					newRemainingHits = 0;
					// This return skips the tag write, the attribute update and the message, so a
					// hit while RED changes nothing on the stack.
					return;
			}
			
			tag.putInt("SharpnessLevel", nextLevel.id);
			tag.putInt("RemainingHits", newRemainingHits);
			// The data must be saved before updateItemAttributes, which reads the stage back from
			// the stack.
			setSharpnessData(stack, tag);
			
			// Atualiza os atributos de dano do item para refletir a nova sharpness
			updateItemAttributes(stack);
			
			// Feedback para o jogador
			if (target instanceof Player player) {
				if (!player.level().isClientSide()) {
					// Only ORANGE and RED can reach this point, because YELLOW is never chosen as
					// a next stage.
					String levelName = nextLevel == SharpnessLevel.ORANGE ? "§6ORANGE" : "§cRED";
					String.format("%.1f", nextLevel.damage);
					player.displayClientMessage(
						Component.literal("§eSharpness: " + levelName),
						true
					);
				}
			}
		} else {
			// Apenas diminui o contador de hits
			tag.putInt("RemainingHits", remainingHits);
			setSharpnessData(stack, tag);
		}
	}

	/**
	 * Método público para afiar o item
	 */
	public static void sharpen(ItemStack stack) {
		// Builds a fresh tag instead of editing the stored one, so it resets both keys and drops
		// any other custom data on the stack.
		CompoundTag tag = new CompoundTag();
		tag.putInt("SharpnessLevel", SharpnessLevel.YELLOW.id);
		tag.putInt("RemainingHits", MAX_YELLOW_HITS);
		setSharpnessData(stack, tag);
		
		// Atualiza os atributos de dano do item
		if (stack.getItem() instanceof SaffronFangBladeItem weapon) {
			weapon.updateItemAttributes(stack);
		}
	}

	public boolean isValidRepairItem(ItemStack stack, ItemStack repairMaterial) {
		// Only GENPREY_SCALE counts as repair material.
		return repairMaterial.getItem() == MinehuntercraftgnModItems.GENPREY_SCALE.get();
	}

	public int getMaxDamage(ItemStack stack) {
		return 1850;
	}

	public boolean isRepairable(ItemStack stack) {
		return true;
	}

	/**
	 * Returning false keeps the hand from replaying the equip animation when the held stack's
	 * components are rewritten, as reduceSharpness and inventoryTick do.
	 */
	public boolean shouldCauseReequipAnimation(ItemStack oldStack, ItemStack newStack, boolean slotChanged) {
		return false;
	}

	@Override
	public void createGeoRenderer(Consumer<GeoRenderProvider> consumer) {
		consumer.accept(new GeoRenderProvider() {
			private SaffronFangBladeItemRenderer renderer;

			@Override
			public BlockEntityWithoutLevelRenderer getGeoItemRenderer() {
				// The renderer is built on first request and reused after that, so it is created
				// only when the client first needs it.
				if (this.renderer == null)
					this.renderer = new SaffronFangBladeItemRenderer();
				return this.renderer;
			}
		});
	}

	/**
	 * Loops the idle animation only while no one-shot animation is pending; otherwise it stops so
	 * procedureController owns the model.
	 */
	private PlayState idlePredicate(AnimationState event) {
		if (animationprocedure.equals("empty")) {
			event.getController().setAnimation(RawAnimation.begin().thenLoop("animation.AzureSerpentblade.new"));
			return PlayState.CONTINUE;
		}
		return PlayState.STOP;
	}

	String prevAnim = "empty";

	private PlayState procedurePredicate(AnimationState event) {
		// Starts animationprocedure when one is pending and the controller has stopped, or when
		// the requested name differs from the one seen on the last pass.
		if ((!(animationprocedure.equals("empty"))
				&& event.getController().getAnimationState() == AnimationController.State.STOPPED)
				|| (!(animationprocedure.equals(prevAnim)) && !(animationprocedure.equals("empty")))) {
			// A restart is forced only when the name has changed, so asking again for the
			// animation already playing does not restart it.
			if (!animationprocedure.equals(prevAnim))
				event.getController().forceAnimationReset();
			event.getController().setAnimation(RawAnimation.begin().thenPlay(animationprocedure));
			// When a one-shot ends the controller is STOPPED, and clearing the name here hands
			// control back to idlePredicate on the next pass.
			if (event.getController().getAnimationState() == AnimationController.State.STOPPED) {
				this.animationprocedure = "empty";
				event.getController().forceAnimationReset();
			}
		} else if (animationprocedure.equals("empty")) {
			// Resetting prevAnim means the same name, requested again later, counts as a change
			// and restarts.
			prevAnim = "empty";
			return PlayState.STOP;
		}
		prevAnim = animationprocedure;
		return PlayState.CONTINUE;
	}

	@Override
	public void registerControllers(AnimatableManager.ControllerRegistrar data) {
		// The procedure controller is registered first, and both controllers use a 0-tick
		// transition, so switching between idle and one-shot animations is immediate.
		AnimationController procedureController = new AnimationController(this, "procedureController", 0,
				this::procedurePredicate);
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
		// Enchantability of 14 for the enchanting table.
		return 14;
	}

	@Override
	public void inventoryTick(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {
		// Atualiza os atributos de dano enquanto o item está selecionado
		if (!level.isClientSide && selected) {
			// Rewriting the modifiers every tick keeps them matching the stored stage, even on
			// stacks whose data changed without an attribute update.
			updateItemAttributes(stack);
		}
	}
	
	/**
	 * Aplica paralisia em uma entidade atingida pela espada
	 */
	private void applyParalysisToEntity(LivingEntity target, Player source) {
		// Guards against a null target, such as a null value passed in from hurtEnemy.
		if (target == null) return;
		
		// Não paralisa jogadores (apenas mobs)
		if (target instanceof Player) return;
		
		// Duração da paralisia: 5 segundos (100 ticks)
		int paralysisDuration = 100;
		
		// Marca a entidade como paralisada usando NBT
		target.getPersistentData().putBoolean("SwordParalyzed", true);
		// Persistent data keeps the state with the entity between ticks; paralysing it again while
		// it is still frozen just resets the timer to 100.
		target.getPersistentData().putInt("SwordParalysisTimer", paralysisDuration);
		
		// Para completamente o movimento da entidade (zera velocidade e trava movimento)
		target.setDeltaMovement(0, 0, 0);
		// No-gravity stays on until updateEntityParalysis reaches the release branch.
		target.setNoGravity(true); // Evita que caia ou se mova por física
		
		// Adiciona efeitos de paralisia
		target.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, paralysisDuration, 255, false, false, true));
		target.addEffect(new MobEffectInstance(MobEffects.WEAKNESS, paralysisDuration, 255, false, false, true));
		target.addEffect(new MobEffectInstance(MobEffects.JUMP, paralysisDuration, 255, false, false, true));
		
		// Aplica partículas elétricas em volta da entidade
		if (target.level() instanceof ServerLevel serverLevel) {
			// Partículas elétricas ao redor
			for (int i = 0; i < 50; i++) {
				// Places 50 sparks at random angles on a circle of radius 2 blocks around the
				// target, between 0.5 and 2.0 blocks above its feet.
				double angle = target.getRandom().nextDouble() * 2 * Math.PI;
				double radius = 2.0;
				double xOffset = Math.cos(angle) * radius;
				double zOffset = Math.sin(angle) * radius;
				serverLevel.sendParticles(
					ParticleTypes.ELECTRIC_SPARK,
					target.getX() + xOffset,
					target.getY() + 0.5 + target.getRandom().nextDouble() * 1.5,
					target.getZ() + zOffset,
					1,
					0, 0, 0,
					0.05
				);
			}
			
			// Partículas de impacto elétrico
			for (int i = 0; i < 30; i++) {
				// Scatters 30 sparks in a 2-by-2-block square centred on the target, in the same
				// height band.
				serverLevel.sendParticles(
					ParticleTypes.ELECTRIC_SPARK,
					target.getX() + (target.getRandom().nextDouble() - 0.5) * 2,
					target.getY() + 0.5 + target.getRandom().nextDouble() * 1.5,
					target.getZ() + (target.getRandom().nextDouble() - 0.5) * 2,
					1,
					0, 0, 0,
					0
				);
			}
			
			// Partículas de brilho
			for (int i = 0; i < 40; i++) {
				// Adds 40 glow particles in a tighter square 1.8 blocks wide.
				serverLevel.sendParticles(
					ParticleTypes.GLOW,
					target.getX() + (target.getRandom().nextDouble() - 0.5) * 1.8,
					target.getY() + 0.5 + target.getRandom().nextDouble() * 1.5,
					target.getZ() + (target.getRandom().nextDouble() - 0.5) * 1.8,
					1,
					0, 0, 0,
					0
				);
			}
			
			// Flash de luz
			serverLevel.sendParticles(
				ParticleTypes.FLASH,
				target.getX(),
				target.getY() + 0.5,
				target.getZ(),
				1,
				0, 0, 0,
				0
			);
		}
		
		// Som de eletricidade/trovão
		target.playSound(SoundEvents.LIGHTNING_BOLT_THUNDER, 1.5f, 0.8f);
		target.playSound(SoundEvents.LIGHTNING_BOLT_IMPACT, 1.2f, 1.0f);
		
		// Notifica o jogador
		if (source != null) {
			// Shown in the action bar, with the target's display name filled into the translated
			// message.
			source.displayClientMessage(
				Component.translatable("message.minehuntercraftgn.weapon_paralyzed", 
					target.getDisplayName()),
				true
			);
		}
		
		System.out.println("Entidade " + target.getName().getString() + " foi paralisada pela Saffron Fang Blade!");
	}
	
	/**
	 * Atualiza o estado de paralisia de uma entidade (deve ser chamado externamente)
	 */
	public static void updateEntityParalysis(LivingEntity entity) {
		// An entity that was never paralysed returns at once, so calling this on every living
		// entity each tick costs only one lookup.
		if (!entity.getPersistentData().getBoolean("SwordParalyzed")) {
			return;
		}
		
		// Each call counts as one tick: the timer starts at 100, 100 frozen calls bring it to 0,
		// and the 101st call takes the release branch.
		int timer = entity.getPersistentData().getInt("SwordParalysisTimer");
		
		if (timer > 0) {
			// Garante que a entidade fique completamente parada
			entity.setDeltaMovement(0, 0, 0);
			entity.setNoGravity(true);
			
			// Para mobs, zera o alvo e a navegação
			if (entity instanceof Mob mob) {
				// Navigation and target are cleared on every call, not just once, so whatever the
				// mob's goals set in between is undone each tick.
				mob.getNavigation().stop();
				mob.setTarget(null);
			}
			
			// Partículas contínuas de eletricidade enquanto paralisado
			if (entity.level() instanceof ServerLevel serverLevel) {
				// With the timer starting at 100, bursts fall on 100, 95 and so on down to 5,
				// which makes twenty bursts of 26 particles each.
				if (timer % 5 == 0) { // A cada 5 ticks
					for (int i = 0; i < 12; i++) {
						serverLevel.sendParticles(
							ParticleTypes.ELECTRIC_SPARK,
							entity.getX() + (entity.getRandom().nextDouble() - 0.5) * 1.5,
							entity.getY() + 0.5 + entity.getRandom().nextDouble() * 1.2,
							entity.getZ() + (entity.getRandom().nextDouble() - 0.5) * 1.5,
							1,
							0, 0, 0,
							0.02
						);
					}
					
					// Partículas elétricas na altura da base
					for (int i = 0; i < 6; i++) {
						serverLevel.sendParticles(
							ParticleTypes.ELECTRIC_SPARK,
							entity.getX() + (entity.getRandom().nextDouble() - 0.5) * 1.2,
							entity.getY() + 0.5,
							entity.getZ() + (entity.getRandom().nextDouble() - 0.5) * 1.2,
							1,
							0, 0, 0,
							0
						);
					}
					
					// Partículas de brilho
					for (int i = 0; i < 8; i++) {
						serverLevel.sendParticles(
							ParticleTypes.GLOW,
							entity.getX() + (entity.getRandom().nextDouble() - 0.5) * 1.2,
							entity.getY() + 0.8,
							entity.getZ() + (entity.getRandom().nextDouble() - 0.5) * 1.2,
							1,
							0, 0, 0,
							0
						);
					}
				}
			}
			
			// Decrementa o timer
			timer--;
			entity.getPersistentData().putInt("SwordParalysisTimer", timer);
		} else {
			// Hora de desparalisar
			// Partículas de "quebra" da paralisia
			if (entity.level() instanceof ServerLevel serverLevel) {
				for (int i = 0; i < 30; i++) {
					serverLevel.sendParticles(
						ParticleTypes.ELECTRIC_SPARK,
						entity.getX() + (entity.getRandom().nextDouble() - 0.5) * 1.5,
						entity.getY() + 0.5 + entity.getRandom().nextDouble() * 1.0,
						entity.getZ() + (entity.getRandom().nextDouble() - 0.5) * 1.5,
						1,
						0, 0, 0,
						0.03
					);
				}
			}
			
			// Remove marcadores de paralisia
			entity.getPersistentData().remove("SwordParalyzed");
			// Removing both keys makes the next call return at the first check.
			entity.getPersistentData().remove("SwordParalysisTimer");
			
			// Restaura física normal
			entity.setNoGravity(false);
			// These effects are cleared whatever their source, including ones this sword did not
			// apply.
			entity.removeEffect(MobEffects.MOVEMENT_SLOWDOWN);
			entity.removeEffect(MobEffects.WEAKNESS);
			entity.removeEffect(MobEffects.JUMP);
		}
	}
	
	@Override
	public boolean hurtEnemy(ItemStack itemstack, LivingEntity entity, LivingEntity sourceentity) {
		// Each hit costs one durability point, before the sharpness step.
		itemstack.hurtAndBreak(1, sourceentity, EquipmentSlot.MAINHAND);
		
		// Diminui o fio do item
		reduceSharpness(itemstack, sourceentity);
		
		// Chance de aplicar paralisia automática ao atacar (base de 6%)
		if (sourceentity instanceof Player player && !entity.level().isClientSide) {
			// Both the paralysis target and the chance come from DromeElementalCombat, starting
			// from a base chance of 0.06.
			LivingEntity paralysisTarget = DromeElementalCombat.resolveBossTarget(entity);
			float paralysisChance = DromeElementalCombat.adjustedParalysisChance(paralysisTarget, 0.06f);

			// nextFloat is uniform in [0, 1), so an unadjusted chance of 0.06 paralyses about 6
			// hits in 100.
			if (player.getRandom().nextFloat() < paralysisChance) {
				applyParalysisToEntity(paralysisTarget, player);
			}
		}
		
		return true;
	}
}
