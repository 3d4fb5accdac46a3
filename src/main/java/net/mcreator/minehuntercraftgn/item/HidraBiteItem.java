/*
 * A melee weapon whose attack damage falls in stages as it lands hits, with the stage kept in the
 * stack's custom data under SharpnessLevel and RemainingHits. Each hurtEnemy call spends
 * durability and calls reduceSharpness, which counts hits down and, at zero, moves to the next
 * stage and rewrites the stack's attribute modifiers to that stage's damage. sharpen puts a stack
 * back to full sharpness, and a hit may also poison the target, with particles. Two GeckoLib
 * controllers read the shared animationprocedure field to choose between a looping idle and a
 * one-shot animation.
 */
package net.mcreator.minehuntercraftgn.item;

import java.util.function.Consumer;

import net.mcreator.minehuntercraftgn.entity.DromeElementalCombat;
import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModItems;
import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModMobEffects;
import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModParticles;
import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModSounds;
import net.mcreator.minehuntercraftgn.item.renderer.HidraBiteItemRenderer;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.tags.EntityTypeTags;
import net.minecraft.world.effect.MobEffectInstance;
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

public class HidraBiteItem extends Item implements GeoItem {
	private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
	/**
	 * Name of a one-shot animation for procedurePredicate; "empty" means none is queued and lets
	 * the idle loop run. It lives on the item object, not on any stack.
	 */
	public String animationprocedure = "empty";

	
	/**
	 * Hits each stage lasts before dropping: GREEN 5, then YELLOW 10, then ORANGE 45. RED is last,
	 * and its 0 only makes reduceSharpness keep it at RED.
	 */
	private static final int MAX_GREEN_HITS = 5;
	private static final int MAX_YELLOW_HITS = 10;
	private static final int MAX_ORANGE_HITS = 45;
	private static final int MAX_RED_HITS = 0;
	
	
	/**
	 * Per-stage values written into the main-hand attack damage modifier with ADD_VALUE.
	 */
	private static final double DAMAGE_GREEN = 7.0;
	private static final double DAMAGE_YELLOW = 6.0;
	private static final double DAMAGE_ORANGE = 4.5;
	private static final double DAMAGE_RED = 3.0;
	private static final double ATTACK_SPEED = -1.2;

	public HidraBiteItem() {
		
		// Stacks start with the GREEN damage modifier. Durability 780 matches getMaxDamage.
		super(new Item.Properties().durability(780).rarity(Rarity.COMMON)
				.attributes(createAttributes(DAMAGE_GREEN)));
	}
	
	
	/**
	 * The stages in order. id is the number stored in custom data, and textureName is returned by
	 * getCurrentTexture.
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
		 * Any id with no stage, such as 7, falls back to YELLOW rather than failing.
		 */
		public static SharpnessLevel fromId(int id) {
			for (SharpnessLevel level : values()) {
				if (level.id == id) return level;
			}
			return YELLOW;
		}
	}




// criar as variável de dano
	private static ItemAttributeModifiers createAttributes(double damage) {
		// Both modifiers use the base attack ids and the main-hand slot group, so setting a new
		// component replaces the old damage instead of stacking with it.
		return ItemAttributeModifiers.builder().add(Attributes.ATTACK_DAMAGE,
				new AttributeModifier(BASE_ATTACK_DAMAGE_ID, damage, AttributeModifier.Operation.ADD_VALUE),
				EquipmentSlotGroup.MAINHAND).add(Attributes.ATTACK_SPEED,
						new AttributeModifier(BASE_ATTACK_SPEED_ID, ATTACK_SPEED, AttributeModifier.Operation.ADD_VALUE),
						EquipmentSlotGroup.MAINHAND).build();
	}
	

// atualizar dano
	private void updateItemAttributes(ItemStack stack) {
		// Derives the component from the stored stage. It runs after a stage change, in sharpen,
		// and on every server tick while the stack is selected.
		double currentDamage = getCurrentDamage(stack);
		stack.set(DataComponents.ATTRIBUTE_MODIFIERS, createAttributes(currentDamage));
	}
	

// criar e gerenciar dados 
	private static CompoundTag getSharpnessData(ItemStack stack) {
		// copyTag gives a detached copy, so changes only reach the stack through setSharpnessData.
		// A missing SharpnessLevel key defaults to GREEN with 5 hits, but that default is not
		// saved here.
		CustomData customData = stack.get(DataComponents.CUSTOM_DATA);
		if (customData != null) {
			CompoundTag tag = customData.copyTag();
			if (!tag.contains("SharpnessLevel")) {
				tag.putInt("SharpnessLevel", SharpnessLevel.GREEN.id);
				tag.putInt("RemainingHits", MAX_GREEN_HITS);
			}
			return tag;
		}
		
		// A stack with no custom data at all is read as fresh GREEN.
		CompoundTag newTag = new CompoundTag();
		newTag.putInt("SharpnessLevel", SharpnessLevel.GREEN.id);
		newTag.putInt("RemainingHits", MAX_GREEN_HITS);
		return newTag;
	}
	
	private static void setSharpnessData(ItemStack stack, CompoundTag tag) {
		// Replaces the stack's whole custom data component with this tag, so only the keys in the
		// tag remain.
		stack.set(DataComponents.CUSTOM_DATA, CustomData.of(tag));
	}
	

// obter informações do item
	public static SharpnessLevel getSharpnessLevel(ItemStack stack) {
		// Each getter rebuilds and copies the tag on every call.
		CompoundTag tag = getSharpnessData(stack);
		return SharpnessLevel.fromId(tag.getInt("SharpnessLevel"));
	}
	
	public static int getRemainingHits(ItemStack stack) {
		CompoundTag tag = getSharpnessData(stack);
		// Returns 0 if SharpnessLevel exists but RemainingHits does not.
		return tag.getInt("RemainingHits");
	}
	

// obter dano e afiação
	public static double getCurrentDamage(ItemStack stack) {
		return getSharpnessLevel(stack).damage;
	}
	
	public static int getCurrentSharpnessId(ItemStack stack) {
		return getSharpnessLevel(stack).id;
	}
	
	public static String getCurrentTexture(ItemStack stack) {
		return getSharpnessLevel(stack).textureName;
	}
	


/*
 * **********************************************************************
 * Diminuição da afiação da lâmina
 * acrescenta uma MUDANÇA DE DANO
 * **********************************************************************
 */	
	private void reduceSharpness(ItemStack stack, LivingEntity target) {
	    SharpnessLevel currentLevel = getSharpnessLevel(stack);
	    int remainingHits = getRemainingHits(stack);
	    // The tag that gets written back is a copy of the full custom data, so any other keys are
	    // kept.
	    CompoundTag tag = getSharpnessData(stack);
	    

	    remainingHits--;
	    

	    // Trace from a fresh stack: GREEN starts at 5, and the fifth hit brings it to 0, which
	    // switches to YELLOW with 10 hits. After 10 more hits it goes to ORANGE with 45.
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
	                
	            // Reached only at RED: the stage stays RED and RemainingHits is rewritten to 0.
	            // Every later hit takes it to -1 and lands here again, so damage stays at 3.0.
	            default:

	                nextLevel = SharpnessLevel.RED;
	                newRemainingHits = MAX_RED_HITS;
	                break;
	        }
	        

	        tag.putInt("SharpnessLevel", nextLevel.id);
	        tag.putInt("RemainingHits", newRemainingHits);
	        

	        setSharpnessData(stack, tag);
	        

	        // The stage has changed, so the held damage must be rebuilt; otherwise the old
	        // modifier stays until inventoryTick runs.
	        updateItemAttributes(stack);
	        
	        // The message needs a server-side Player in the second parameter, which hurtEnemy
	        // fills with the attacker, and a real stage change. Staying at RED sends nothing.
	        if (target instanceof Player player && !player.level().isClientSide() && nextLevel != currentLevel) {
	            String levelColor = "";
	            String levelName = "";
	            
	            String damageStr = String.format("%.1f", nextLevel.damage);
	            
	             switch (nextLevel) {
	                case GREEN:
	                    // Section-sign formatting codes: §a green, §e yellow, §6 gold, §c red.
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
	            }
	            
	            // Passing true shows the text in the action bar instead of the chat log.
	            player.displayClientMessage(
	                Component.literal("§eSharpness: " + levelColor + levelName),
	                true);
	         }
	    } else {
	      
	        // Still within the stage: only the lowered count is saved, and damage is unchanged.
	        tag.putInt("RemainingHits", remainingHits);
	        setSharpnessData(stack, tag);

	        
	    }
	}
/*
 * **********************************************************************
 *  Cálculo de Afiações da lamina
 *  FIM ....
 * **********************************************************************
 */
	
	
	

	public static void sharpen(ItemStack stack) {

	    // Starts from an empty tag, so any other custom data keys on the stack are dropped.
	    CompoundTag tag = new CompoundTag();
	    tag.putInt("SharpnessLevel", SharpnessLevel.GREEN.id);
	    tag.putInt("RemainingHits", MAX_GREEN_HITS);
	    setSharpnessData(stack, tag);
	    
	    // Attributes are only rebuilt when the stack really holds this item; any other stack only
	    // gets its custom data replaced.
	    if (stack.getItem() instanceof HidraBiteItem weapon) {
	        weapon.updateItemAttributes(stack);
	    }
	}
	
	/**
	 * Returning false stops the held item replaying its raise animation when its components
	 * change, which happens on hits and selected ticks.
	 */
	public boolean shouldCauseReequipAnimation(ItemStack oldStack, ItemStack newStack, boolean slotChanged) {
		return false;
	}
	
	@Override
	public void createGeoRenderer(Consumer<GeoRenderProvider> consumer) {
		consumer.accept(new GeoRenderProvider() {
			private HidraBiteItemRenderer renderer;
			
			@Override
			public BlockEntityWithoutLevelRenderer getGeoItemRenderer() {
				// Created on first use and then reused for this provider.
				if (this.renderer == null)
					this.renderer = new HidraBiteItemRenderer();
				return this.renderer;
			}
		});
	}
	

	/*
	 * **********************************************************************
	 * Animações da arma
	 * 
	 * **********************************************************************
	 */
	private PlayState idlePredicate(AnimationState event) {
		// The idle loop runs only while no one-shot animation is queued.
		if (this.animationprocedure.equals("empty")) {
			event.getController().setAnimation(RawAnimation.begin().thenLoop("animation.SerpentBite.new"));
			return PlayState.CONTINUE;
		}
		return PlayState.STOP;
	}

	String prevAnim = "empty";

	private PlayState procedurePredicate(AnimationState event) {
		// Starts or restarts the queued animation when the controller has stopped or when the name
		// differs from the last one seen. A new name forces a reset so it plays from the start.
		if ((!this.animationprocedure.equals("empty") && event.getController().getAnimationState() == AnimationController.State.STOPPED)
		        || (!this.animationprocedure.equals(prevAnim) && !this.animationprocedure.equals("empty"))) {
			if (!this.animationprocedure.equals(prevAnim))
				event.getController().forceAnimationReset();
			event.getController().setAnimation(RawAnimation.begin().thenPlay(this.animationprocedure));
			// Once the one-shot ends, the queue is cleared so idlePredicate can take over on the
			// next frame.
			if (event.getController().getAnimationState() == AnimationController.State.STOPPED) {
				this.animationprocedure = "empty";
				event.getController().forceAnimationReset();
			}
		} else if (this.animationprocedure.equals("empty")) {
			prevAnim = "empty";
			return PlayState.STOP;
		}
		prevAnim = this.animationprocedure;
		return PlayState.CONTINUE;
	}

	@Override
	public void registerControllers(AnimatableManager.ControllerRegistrar data) {
		// Both controllers have zero transition ticks and run side by side, so the predicates keep
		// them from playing at once.
		AnimationController procedureController = new AnimationController(this, "procedureController", 0, this::procedurePredicate);
		data.add(procedureController);
		AnimationController idleController = new AnimationController(this, "idleController", 0, this::idlePredicate);
		data.add(idleController);
	}

	@Override
	public AnimatableInstanceCache getAnimatableInstanceCache() {
		return this.cache;
	}
	// reparos da lamina
	@Override
	public int getEnchantmentValue() {
		return 14;
	}

	@Override
	public float getDestroySpeed(ItemStack itemstack, BlockState blockstate) {
		return 1.5F;
	}

	@Override
	public int getMaxDamage(ItemStack stack) {
		return 780;
	}

	@Override
	public boolean isValidRepairItem(ItemStack itemstack, ItemStack repairitem) {
		return repairitem.getItem() == MinehuntercraftgnModItems.IOPREY_SCALE.get();
	}
	
	
	
	@Override
	public void inventoryTick(ItemStack stack, Level level, Entity entity, int slotId, boolean isSelected) {
	    // Runs server-side only and only while the stack is in the selected slot, keeping its
	    // attribute component in step with the stored stage.
	    if (!level.isClientSide && isSelected) {
	        updateItemAttributes(stack);
	    }
	}
	/*
	 * *******************************************************
	 * Efeito de veneno
	 * *******************************************************
	 */
  private void applyPoisonEffect(LivingEntity target, Player source) {
      if (target == null) return;

      // Players and undead-tagged mobs are never poisoned.
      if (target instanceof Player || target.getType().is(EntityTypeTags.UNDEAD)) {
          return;
      }

      // 200 ticks is 10 seconds at 20 ticks per second. Amplifier 1 is the effect's second level.
      int poisonDuration = 200;
      int poisonLevel = 1;

      target.addEffect(new MobEffectInstance(
          MinehuntercraftgnModMobEffects.IODROME_POISON, poisonDuration, poisonLevel,
          false, true, true
      ));


      // Particles are sent only from the server level, which passes them on to clients.
      if (target.level() instanceof ServerLevel serverLevel) {

// CÍRCULO EXTERIOR (borda do raio 2)
for (int i = 0; i < 60; i++) {
    // 60 particles on a ring of radius 2 around the target, at heights from 0.5 to 2.0 above its
    // feet.
    double angle = target.getRandom().nextDouble() * 2.0 * Math.PI;
    double radius = 2.0;
    double xOffset = Math.cos(angle) * radius;
    double zOffset = Math.sin(angle) * radius;
    serverLevel.sendParticles(MinehuntercraftgnModParticles.IODROME_POISON.get(),
        target.getX() + xOffset, target.getY() + 0.5 + target.getRandom().nextDouble() * 1.5, target.getZ() + zOffset,
        1, 0, 0, 0, 0.05);
}

// PREENCHIMENTO do círculo (núcleo)
for (int i = 0; i < 40; i++) {
    // 40 particles scattered over a 1.8-wide square centred on the target to fill the ring.
    double offsetX = (target.getRandom().nextDouble() - 0.5) * 1.8;
    double offsetZ = (target.getRandom().nextDouble() - 0.5) * 1.8;
    serverLevel.sendParticles(MinehuntercraftgnModParticles.IODROME_POISON.get(),
        target.getX() + offsetX, target.getY() + 0.5 + target.getRandom().nextDouble() * 1.5, target.getZ() + offsetZ,
        1, 0, 0, 0, 0);
}

// PARTICULAS SUBINDO (efeito de veneno)
for (int i = 0; i < 30; i++) {
    // 30 particles at a fixed height of 0.5 with a small speed of 0.02.
    double offsetX = (target.getRandom().nextDouble() - 0.5) * 1.5;
    double offsetZ = (target.getRandom().nextDouble() - 0.5) * 1.5;
    serverLevel.sendParticles(MinehuntercraftgnModParticles.IODROME_POISON.get(),
        target.getX() + offsetX, target.getY() + 0.5, target.getZ() + offsetZ,
        1, 0, 0, 0, 0.02);
}

// MAIS PARTICULAS subindo (efeito mais intenso)
for (int i = 0; i < 20; i++) {
    // 20 more particles at height 0.8.
    double offsetX = (target.getRandom().nextDouble() - 0.5) * 1.5;
    double offsetZ = (target.getRandom().nextDouble() - 0.5) * 1.5;
    serverLevel.sendParticles(MinehuntercraftgnModParticles.IODROME_POISON.get(),
        target.getX() + offsetX, target.getY() + 0.8, target.getZ() + offsetZ,
        1, 0, 0, 0, 0.02);
}
      }

      // Played on both sides, though this method is only reached from the server path in
      // hurtEnemy.
      target.playSound(MinehuntercraftgnModSounds.POISOEFFECT.get(), 1.0F, 1.0F);

      if (source != null) {
          source.displayClientMessage(
              Component.translatable("message.minehuntercraftgn.weapon_poisoned",
                  target.getDisplayName()), true
          );
      }

      // Writes one line to standard output for each poisoning.
      System.out.println("Entidade " + target.getName().getString() + " foi envenenada pela Fanged Serpentblade!");
  }


	
	// Mecanica de veneno
  public static void updatePoisonEffect(LivingEntity entity) {
      // Works only for entities flagged with PoisonEffect in persistent data. The caller must set
      // that flag and PoisonTimer.
      if (!entity.getPersistentData().getBoolean("PoisonEffect")) return;

      int timer = entity.getPersistentData().getInt("PoisonTimer");
      // Each call lowers the timer by one. The effect is re-added for 40 ticks whenever it has
      // worn off, so it lasts until the timer runs out.
      if (timer > 0) {
          if (!entity.hasEffect(MinehuntercraftgnModMobEffects.IODROME_POISON)) {
              entity.addEffect(new MobEffectInstance(MinehuntercraftgnModMobEffects.IODROME_POISON,
                                                    40, 1, false, true, true));
          }

          if (entity.level() instanceof ServerLevel serverLevel) {
              // Particles appear on every tenth timer value, for example 30, 20 and 10: 8
              // scattered and 4 at height 0.8.
              if (timer % 10 == 0) {
                  for (int i = 0; i < 8; i++) {
                      serverLevel.sendParticles(MinehuntercraftgnModParticles.IODROME_POISON.get(),
                          entity.getX() + (entity.getRandom().nextDouble() - 0.5) * 1.2,
                          entity.getY() + 0.5 + entity.getRandom().nextDouble(),
                          entity.getZ() + (entity.getRandom().nextDouble() - 0.5) * 1.2,
                          1, 0, 0, 0, 0.02);
                  }

                  for (int i = 0; i < 4; i++) {
                      serverLevel.sendParticles(MinehuntercraftgnModParticles.IODROME_POISON.get(),
                          entity.getX() + (entity.getRandom().nextDouble() - 0.5) * 1.0,
                          entity.getY() + 0.8,
                          entity.getZ() + (entity.getRandom().nextDouble() - 0.5) * 1.0,
                          1, 0, 0, 0, 0);
                  }
              }
          }

          timer--;
          entity.getPersistentData().putInt("PoisonTimer", timer);
      } else {
          // At zero or below, both keys are removed, so later calls return at the flag check.
          entity.getPersistentData().remove("PoisonEffect");
          entity.getPersistentData().remove("PoisonTimer");
      }
  }

	
  @Override
  public boolean hurtEnemy(ItemStack stack, LivingEntity target, LivingEntity attacker) {
      // Costs one durability point from the main-hand item.
      stack.hurtAndBreak(1, attacker, EquipmentSlot.MAINHAND);

      // Passes the attacker, so the stage message goes to the attacking player.
      reduceSharpness(stack, attacker);

      if (attacker instanceof Player player) {
          // Server-side, a 10% chance per hit. The poison goes to whatever resolveBossTarget
          // returns, and applyPoisonEffect ignores a null result.
          if (!target.level().isClientSide && player.getRandom().nextFloat() < 0.10F) {
        	  applyPoisonEffect(DromeElementalCombat.resolveBossTarget(target), player);
          }
      }

      // Always returns true, so every hit counts as a successful attack.
      return true;
  }

}
