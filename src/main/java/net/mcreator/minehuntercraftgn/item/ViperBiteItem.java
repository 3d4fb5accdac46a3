/*
 * Implements a melee weapon whose damage falls through four sharpness stages as it lands hits, and
 * which can paralyse mobs. Sharpness lives in the stack's custom data as a stage id and a hit
 * counter. hurtEnemy spends one hit through reduceSharpness, which steps the stage down when the
 * counter runs out and rewrites the stack's attribute component so damage follows the stage;
 * sharpen restores the top stage. Paralysis is a pair of persistent-data keys written by
 * applyParalysisToEntity and counted down by the static updateEntityParalysis, which also lifts
 * the freeze. GeckoLib controllers play an idle loop or a one-shot animation named by a field.
 */
package net.mcreator.minehuntercraftgn.item;

import java.util.function.Consumer;

import net.mcreator.minehuntercraftgn.entity.DromeElementalCombat;
import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModItems;
import net.mcreator.minehuntercraftgn.item.renderer.ViperBiteItemRenderer;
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

public class ViperBiteItem extends Item implements GeoItem {
    /**
     * GeckoLib animation state for this item, handed out by getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Name of the one-shot animation to play, or "empty" for the idle loop; it lives on the item
     * instance, so every stack of this item shares it, and procedurePredicate sets it back to
     * "empty" once the animation has stopped.
     */
    public String animationprocedure = "empty";

    // Constantes de balanceamento
    private static final int MAX_GREEN_HITS = 20;
    /**
     * Together with the green count these give 20 + 30 + 15 = 65 hits from a freshly sharpened
     * blade to red.
     */
    private static final int MAX_YELLOW_HITS = 30;
    private static final int MAX_ORANGE_HITS = 15;
    /**
     * Red has no hit budget, so once it is reached every later hit leaves the blade red until
     * sharpen is called.
     */
    private static final int MAX_RED_HITS = 0;
    
    /**
     * Flat attack damage added per stage; with a player's base attack damage of 1 a green blade
     * deals 16.
     */
    private static final double DAMAGE_GREEN = 15.0; 
    private static final double DAMAGE_YELLOW = 13.0;
    private static final double DAMAGE_ORANGE = 10.0;
    private static final double DAMAGE_RED = 7.0;    
    /**
     * Added to the wielder's attack speed; with the player default of 4.0 this leaves 2.8 attacks
     * per second.
     */
    private static final double ATTACK_SPEED = -1.2;

    public ViperBiteItem() {
        // The default modifiers carry green damage; each stack's own component is replaced by
        // updateItemAttributes as its stage changes, and the 720 durability matches getMaxDamage.
        super(new Item.Properties().durability(720).rarity(Rarity.COMMON).attributes(createAttributes(DAMAGE_GREEN)));
    }

    /**
     * Sharpness stages in falling damage order, each holding the id stored in the stack tag, its
     * damage, its hit budget and a texture name read through getCurrentTexture.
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
         * Maps a stored id back to a stage by linear search; an id outside 0 to 3 falls back to
         * YELLOW instead of failing.
         */
        public static SharpnessLevel fromId(int id) {
            for (SharpnessLevel level : values())
                if (level.id == id) return level;
            return YELLOW;
        }
    }

    /**
     * Builds a new component with both modifiers on the main hand only; because callers set the
     * whole component, any earlier modifiers on the stack are replaced rather than added to.
     */
    private static ItemAttributeModifiers createAttributes(double damage) {
        return ItemAttributeModifiers.builder()
            .add(Attributes.ATTACK_DAMAGE, new AttributeModifier(BASE_ATTACK_DAMAGE_ID, damage, AttributeModifier.Operation.ADD_VALUE), EquipmentSlotGroup.MAINHAND)
            .add(Attributes.ATTACK_SPEED, new AttributeModifier(BASE_ATTACK_SPEED_ID, ATTACK_SPEED, AttributeModifier.Operation.ADD_VALUE), EquipmentSlotGroup.MAINHAND)
            .build();
    }
    
    /**
     * Rebuilds the stack's attribute component from its stored stage, so the damage the game
     * applies matches the sharpness level.
     */
    private void updateItemAttributes(ItemStack stack) {
        double currentDamage = getCurrentDamage(stack);
        stack.set(DataComponents.ATTRIBUTE_MODIFIERS, createAttributes(currentDamage));
    }

    /**
     * Returns a copy of the stack's custom data, filling in green with 20 hits when no stage key
     * exists; other keys are kept, and edits to the returned tag take effect only once passed to
     * setSharpnessData.
     */
    private static CompoundTag getSharpnessData(ItemStack stack) {
        CustomData customData = stack.get(DataComponents.CUSTOM_DATA);
        
        if (customData != null) {
            CompoundTag tag = customData.copyTag();
            
            // Only the stage key is checked, so a tag with a stage but no hit count reads 0 hits,
            // and the next hit treats the stage as used up.
            if (!tag.contains("SharpnessLevel")) {
                tag.putInt("SharpnessLevel", SharpnessLevel.GREEN.id);
                tag.putInt("RemainingHits", MAX_GREEN_HITS);
            }
            
            return tag;
        }
        
        // A stack with no custom data reads as freshly sharpened; nothing is written back here.
        CompoundTag newTag = new CompoundTag();
        newTag.putInt("SharpnessLevel", SharpnessLevel.GREEN.id);
        newTag.putInt("RemainingHits", MAX_GREEN_HITS);
        return newTag;
    }

    /**
     * Replaces the whole custom data component with the tag, so the tag must still hold any other
     * keys that should survive.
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

    /**
     * Damage comes from the stage table, not from the attribute component, so it is correct even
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
     * Spends one hit: while the counter stays above zero it is simply stored; at zero the stage
     * drops one step, the counter is refilled with the new stage's budget and the attributes are
     * rebuilt. Example: yellow with 1 hit left reaches 0, so the blade becomes orange with 15 hits
     * and 10 damage.
     */
    private void reduceSharpness(ItemStack stack, LivingEntity target) {
        SharpnessLevel currentLevel = getSharpnessLevel(stack);
        int remainingHits = getRemainingHits(stack);
        // A separate copy that is edited and written back; the reads above used their own copies
        // of the same data.
        CompoundTag tag = getSharpnessData(stack); 
        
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
                default: 
                    // Red, and any stage not listed, stays red with 0 hits, so at red every hit
                    // lands here and rewrites the same values.
                    nextLevel = SharpnessLevel.RED;
                    newRemainingHits = MAX_RED_HITS;
                    break;
            }
            
            tag.putInt("SharpnessLevel", nextLevel.id);
            tag.putInt("RemainingHits", newRemainingHits);
            
            setSharpnessData(stack, tag);
            // Must follow setSharpnessData, because the attributes are rebuilt by reading the
            // stage just written.
            updateItemAttributes(stack); 
            
            // hurtEnemy passes the attacker here, so the message goes to the wielding player; it
            // is skipped on the client and when the stage did not change, as happens at red.
            if (target instanceof Player player && !player.level().isClientSide() && nextLevel != currentLevel) {
                String levelColor = "";
                String levelName = ""; 
                String formattedDamage = String.format("%.1f", nextLevel.damage);
                
                // Legacy formatting codes colour the stage name to match its stage.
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
                // The true flag shows the text on the action bar instead of in chat.
                player.displayClientMessage(Component.literal("§eSharpness: " + levelColor + levelName), true);
            }
            
        } else {
            tag.putInt("RemainingHits", remainingHits);
            setSharpnessData(stack, tag);
        }
    }

    /**
     * Resets to green with 20 hits by replacing all custom data with a new tag, then rebuilds the
     * attributes only when the stack holds this item.
     */
    public static void sharpen(ItemStack stack) {
        CompoundTag tag = new CompoundTag();
        tag.putInt("SharpnessLevel", SharpnessLevel.GREEN.id);
        tag.putInt("RemainingHits", MAX_GREEN_HITS);
        setSharpnessData(stack, tag);
        
        if (stack.getItem() instanceof ViperBiteItem weapon) {
            weapon.updateItemAttributes(stack);
        }
    }

    /**
     * Keeps the held item from replaying its equip animation when the sharpness data or attributes
     * on the stack are rewritten.
     */
    @Override
    public boolean shouldCauseReequipAnimation(ItemStack oldStack, ItemStack newStack, boolean slotChanged) {
        return false;
    }

    @Override
    public void createGeoRenderer(Consumer<GeoRenderProvider> consumer) {
        consumer.accept(new GeoRenderProvider() {
            private ViperBiteItemRenderer renderer;

            @Override
            public BlockEntityWithoutLevelRenderer getGeoItemRenderer() {
                // The renderer is created on the first request and reused afterwards.
                if (this.renderer == null)
                    this.renderer = new ViperBiteItemRenderer();
                return this.renderer;
            }
        });
    }

	/**
	 * Loops the idle animation only while no one-shot animation is named; otherwise this
	 * controller stops so the procedure controller's animation shows.
	 */
	private PlayState idlePredicate(AnimationState event) {
		if (this.animationprocedure.equals("empty")) {
			event.getController().setAnimation(RawAnimation.begin().thenLoop("animation.SerpentBite.new"));
			return PlayState.CONTINUE;
		}
		return PlayState.STOP;
	}

	/**
	 * Last animation name seen by procedurePredicate, used to notice a newly set name.
	 */
	String prevAnim = "empty";

	/**
	 * Starts the named animation when the controller has stopped or the name has changed, forcing
	 * a reset first on a change so it plays from the start. Once the animation has run out the
	 * field returns to "empty", which hands control back to idlePredicate on later calls.
	 */
	private PlayState procedurePredicate(AnimationState event) {
		if ((!this.animationprocedure.equals("empty") && event.getController().getAnimationState() == AnimationController.State.STOPPED)
				|| (!this.animationprocedure.equals(prevAnim) && !this.animationprocedure.equals("empty"))) {
			if (!this.animationprocedure.equals(prevAnim)) {
				event.getController().forceAnimationReset();
			}
			event.getController().setAnimation(RawAnimation.begin().thenPlay(this.animationprocedure));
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
		// Both controllers use a transition time of 0 ticks, so switching between idle and
		// one-shot animations is immediate.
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

	/**
	 * Same mining speed for every block state.
	 */
	public float getDestroySpeed(ItemStack itemstack, BlockState blockstate) {
		return 1.5f;
	}

	public int getMaxDamage(ItemStack stack) {
		return 720; 
	}

	/**
	 * Only the mod's GENPREY_SCALE item counts as repair material.
	 */
	public boolean isValidRepairItem(ItemStack itemstack, ItemStack repairitem) {
		return repairitem.getItem() == MinehuntercraftgnModItems.GENPREY_SCALE.get();
	}

    /**
     * On the server, while this stack is in the selected slot, its attribute component is rebuilt
     * every tick from the stored stage.
     */
    @Override
	public void inventoryTick(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {
        if (!level.isClientSide && selected) {
            updateItemAttributes(stack);
        }
	}

    /**
     * Freezes a living non-player target for 80 ticks and marks it with persistent keys that
     * updateEntityParalysis counts down; null and player targets are left untouched.
     */
    private void applyParalysisToEntity(LivingEntity target, Player source) {
        if (target == null) return;
        
        if (target instanceof Player) {
            return;
        }
        
        // 80 ticks is four seconds at the standard 20 ticks per second, used for the timer and for
        // all three effect durations.
        int paralysisDuration = 80; 
        
        target.getPersistentData().putBoolean("SwordParalyzed", true);
        target.getPersistentData().putInt("SwordParalysisTimer", paralysisDuration);
        
        // Zeroing motion and switching off gravity hold the target in place, even in mid-air;
        // updateEntityParalysis repeats this on each call.
        target.setDeltaMovement(0, 0, 0);
        target.setNoGravity(true); 
        
        // Amplifier 255 with hidden particles but a visible icon; updateEntityParalysis also
        // removes these effects when the timer ends.
        target.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, paralysisDuration, 255, false, false, true)); // Lentidão máxima
        target.addEffect(new MobEffectInstance(MobEffects.WEAKNESS, paralysisDuration, 255, false, false, true)); // Fraqueza máxima
        target.addEffect(new MobEffectInstance(MobEffects.JUMP, paralysisDuration, 255, false, false, true)); // Previne pulos
        
        // Particles are sent only from a server level: a ring of 50 sparks at radius 2, then 30
        // sparks and 40 glow particles in a box about 2 blocks wide, all 0.5 to 2 blocks above the
        // feet, then one flash.
        if (target.level() instanceof ServerLevel serverLevel) {
            for (int i = 0; i < 50; i++) {
                double angle = target.getRandom().nextDouble() * 2 * Math.PI;
                double radius = 2.0;
                double xOffset = Math.cos(angle) * radius;
                double zOffset = Math.sin(angle) * radius;
                
                serverLevel.sendParticles(ParticleTypes.ELECTRIC_SPARK,
                    target.getX() + xOffset,
                    target.getY() + 0.5 + target.getRandom().nextDouble() * 1.5,
                    target.getZ() + zOffset,
                    1, 0, 0, 0, 0.05);
            }
            
            for (int i = 0; i < 30; i++) {
                serverLevel.sendParticles(ParticleTypes.ELECTRIC_SPARK,
                    target.getX() + (target.getRandom().nextDouble() - 0.5) * 2.0,
                    target.getY() + 0.5 + target.getRandom().nextDouble() * 1.5,
                    target.getZ() + (target.getRandom().nextDouble() - 0.5) * 2.0,
                    1, 0, 0, 0, 0);
            }
            
            for (int i = 0; i < 40; i++) {
                serverLevel.sendParticles(ParticleTypes.GLOW,
                    target.getX() + (target.getRandom().nextDouble() - 0.5) * 1.8,
                    target.getY() + 0.5 + target.getRandom().nextDouble() * 1.5,
                    target.getZ() + (target.getRandom().nextDouble() - 0.5) * 1.8,
                    1, 0, 0, 0, 0);
            }
            
            serverLevel.sendParticles(ParticleTypes.FLASH,
                target.getX(),
                target.getY() + 0.5,
                target.getZ(),
                1, 0, 0, 0, 0);
        }
        
        target.playSound(SoundEvents.LIGHTNING_BOLT_THUNDER, 1.5F, 0.8F);
        target.playSound(SoundEvents.LIGHTNING_BOLT_IMPACT, 1.2F, 1.0F);
        
        // The attacker gets an action-bar message naming the target through a translation key.
        if (source != null) {
            source.displayClientMessage(
                Component.translatable("message.minehuntercraftgn.weapon_paralyzed", target.getDisplayName()),
                true
            );
        }
        
        System.out.println("Entidade " + target.getName().getString() + " foi paralisada pela Saffron Fang Blade!");
    }

    /**
     * Runs one step of paralysis for an entity carrying the SwordParalyzed key: while the timer is
     * above zero it re-freezes the entity, clears a mob's path and target and counts down by one;
     * at zero it removes both keys, restores gravity and strips the three effects. With the 80 set
     * at paralysis, the freeze holds for 80 calls and cleanup happens on the 81st.
     */
    public static void updateEntityParalysis(LivingEntity entity) {
        if (!entity.getPersistentData().getBoolean("SwordParalyzed")) {
            return;
        }
        
        // A flagged entity with no timer reads 0 and is released on this call.
        int timer = entity.getPersistentData().getInt("SwordParalysisTimer");
        
        if (timer > 0) {
            entity.setDeltaMovement(0, 0, 0);
            entity.setNoGravity(true);
            
            if (entity instanceof Mob mob) {
                mob.getNavigation().stop();
                mob.setTarget(null);
            }
            
            if (entity.level() instanceof ServerLevel serverLevel) {
                // Bursts fire only on timer values divisible by 5, so 80, 75 and so on down to 5
                // give 16 bursts over a full paralysis.
                if (timer % 5 == 0) {
                    // Estrelas elétricas flutuando
                    for (int i = 0; i < 12; i++) {
                        serverLevel.sendParticles(ParticleTypes.ELECTRIC_SPARK,
                            entity.getX() + (entity.getRandom().nextDouble() - 0.5) * 1.5,
                            entity.getY() + 0.5 + entity.getRandom().nextDouble() * 1.2,
                            entity.getZ() + (entity.getRandom().nextDouble() - 0.5) * 1.5,
                            1, 0, 0, 0, 0.02);
                    }
                    
                    for (int i = 0; i < 6; i++) {
                        serverLevel.sendParticles(ParticleTypes.ELECTRIC_SPARK,
                            entity.getX() + (entity.getRandom().nextDouble() - 0.5) * 1.2,
                            entity.getY() + 0.5,
                            entity.getZ() + (entity.getRandom().nextDouble() - 0.5) * 1.2,
                            1, 0, 0, 0, 0);
                    }
                    
                    for (int i = 0; i < 8; i++) {
                        serverLevel.sendParticles(ParticleTypes.GLOW,
                            entity.getX() + (entity.getRandom().nextDouble() - 0.5) * 1.2,
                            entity.getY() + 0.8,
                            entity.getZ() + (entity.getRandom().nextDouble() - 0.5) * 1.2,
                            1, 0, 0, 0, 0);
                    }
                }
            }
            
            timer--;
            entity.getPersistentData().putInt("SwordParalysisTimer", timer);
        } else {
            if (entity.level() instanceof ServerLevel serverLevel) {
                // Efeito visual quando a paralisia termina
                for (int i = 0; i < 30; i++) {
                    serverLevel.sendParticles(ParticleTypes.ELECTRIC_SPARK,
                        entity.getX() + (entity.getRandom().nextDouble() - 0.5) * 1.5,
                        entity.getY() + 0.5 + entity.getRandom().nextDouble(),
                        entity.getZ() + (entity.getRandom().nextDouble() - 0.5) * 1.5,
                        1, 0, 0, 0, 0.03);
                }
            }
            
            // With both keys cleared, later calls return at the flag check.
            entity.getPersistentData().remove("SwordParalyzed");
            entity.getPersistentData().remove("SwordParalysisTimer");
            
            entity.setNoGravity(false);
            // These calls remove any slowness, weakness or jump effect on the entity, whatever
            // applied it.
            entity.removeEffect(MobEffects.MOVEMENT_SLOWDOWN);
            entity.removeEffect(MobEffects.WEAKNESS);
            entity.removeEffect(MobEffects.JUMP);
        }
    }

    /**
     * Each hit costs one durability point and one sharpness hit, in that order, before the
     * paralysis roll.
     */
    @Override
    public boolean hurtEnemy(ItemStack itemstack, LivingEntity entity, LivingEntity sourceentity) {
        itemstack.hurtAndBreak(1, sourceentity, EquipmentSlot.MAINHAND);
        reduceSharpness(itemstack, sourceentity); 
        
        if (sourceentity instanceof Player player && !entity.level().isClientSide) {
            // Paralysis rolls only on the server and only for player attackers; the struck entity
            // is first resolved through DromeElementalCombat, and the 8 percent base chance is
            // adjusted for that resolved target.
            LivingEntity paralysisTarget = DromeElementalCombat.resolveBossTarget(entity);
            float paralysisChance = DromeElementalCombat.adjustedParalysisChance(paralysisTarget, 0.08F);
            // nextFloat returns a value from 0 up to but not including 1, so a chance of 0 never
            // paralyses and a chance of 1 or more always does.
            if (player.getRandom().nextFloat() < paralysisChance) {
                applyParalysisToEntity(paralysisTarget, player);
            }
        }
        
        return true; 
    }
}
