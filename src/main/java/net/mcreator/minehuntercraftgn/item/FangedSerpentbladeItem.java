/*
 * Defines a GeckoLib-animated sword whose damage falls through three sharpness stages as it lands
 * hits, and whose hits can poison a mob. Sharpness is kept in the stack's custom-data tag as a
 * level id and a remaining-hit counter. hurtEnemy wears durability, then reduceSharpness counts
 * down and moves to the next stage, and each stage change rewrites the stack's attribute modifiers
 * so main-hand damage follows the stage. sharpen resets a stack to the first stage, and
 * inventoryTick reapplies the modifiers on the server while the item is held. A player's hit rolls
 * for the poison effect with particles and sound, while updatePoisonEffect runs a separate timer
 * kept in an entity's persistent data.
 */
package net.mcreator.minehuntercraftgn.item;

import java.util.function.Consumer;

import net.mcreator.minehuntercraftgn.entity.DromeElementalCombat;
import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModItems;
import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModMobEffects;
import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModParticles;
import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModSounds;
import net.mcreator.minehuntercraftgn.item.renderer.FangedSerpentbladeItemRenderer;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.core.component.DataComponents;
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

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.animatable.client.GeoRenderProvider;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.animation.PlayState;
import software.bernie.geckolib.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

public class FangedSerpentbladeItem extends Item implements GeoItem {

    /**
     * GeckoLib's animation state for this item object, handed out by getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Name of a one-shot animation for procedurePredicate to play, or "empty" for the idle loop.
     * It is a single field on the item object, so every stack of this item shares it.
     */
    public String animationprocedure = "empty";

    // SISTEMA DE AFIAÇÃO - 3 NÍVEIS
    private static final int MAX_YELLOW_HITS = 10;    // Golpes no nível amarelo
    private static final int MAX_ORANGE_HITS = 30;    // Golpes no nível laranja
    /**
     * A red stage with zero hits never ends: on every later hit reduceSharpness sees the counter
     * at or below zero and keeps the level red.
     */
    private static final int MAX_RED_HITS = 0;        // Golpes no nível vermelho (0 usos)

    // Valores de dano para cada nível
    private static final double DAMAGE_YELLOW = 8.5;  // Dano inicial amarelo
    private static final double DAMAGE_ORANGE = 7.0;  // Dano intermediário laranja
    private static final double DAMAGE_RED = 4.5;     // Dano mínimo vermelho

    /**
     * Added in the main hand; against the player's base attack speed of 4.0 this leaves 1.0 attack
     * per second.
     */
    private static final double ATTACK_SPEED = -3.0;

    /**
     * Default attributes use the yellow damage, which matches the stage getSharpnessData assumes
     * for a stack with no custom data. The durability set here and the value from getMaxDamage are
     * both 1950.
     */
    public FangedSerpentbladeItem() {
        super(new Item.Properties()
                .durability(1950)
                .rarity(Rarity.COMMON)
                .attributes(createAttributes(DAMAGE_YELLOW)));
    }

    /**
     * Uses the Item base modifier ids, so each build yields one damage and one speed modifier for
     * the main hand. A rebuilt set replaces the earlier one rather than stacking on it.
     */
    private static ItemAttributeModifiers createAttributes(double damage) {
        return ItemAttributeModifiers.builder()
                .add(Attributes.ATTACK_DAMAGE, new AttributeModifier(BASE_ATTACK_DAMAGE_ID, damage, AttributeModifier.Operation.ADD_VALUE), EquipmentSlotGroup.MAINHAND)
                .add(Attributes.ATTACK_SPEED, new AttributeModifier(BASE_ATTACK_SPEED_ID, ATTACK_SPEED, AttributeModifier.Operation.ADD_VALUE), EquipmentSlotGroup.MAINHAND)
                .build();
    }

    /**
     * Overwrites the whole attribute-modifier component from the stored stage; for example, an
     * orange stack gets 7.0 damage. It is called after each stage change, after sharpen, and from
     * inventoryTick.
     */
    private void updateItemAttributes(ItemStack stack) {
        double currentDamage = getCurrentDamage(stack);
        stack.set(DataComponents.ATTRIBUTE_MODIFIERS, createAttributes(currentDamage));
    }

    /**
     * Each stage carries four things: the id stored in the tag, the damage it grants, the hit
     * budget given on entering it, and a texture name read through getCurrentTexture.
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
         * Linear search by stored id. Any id with no match, such as 7, falls back to YELLOW
         * instead of failing.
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
     * Returns a working copy of the stack's tag with both sharpness keys present. Changes to it
     * persist only once setSharpnessData writes it back.
     */
    private static CompoundTag getSharpnessData(ItemStack stack) {
        CustomData customData = stack.get(DataComponents.CUSTOM_DATA);
        if (customData != null) {
            CompoundTag tag = customData.copyTag();
            // Only the level key is checked. A tag that already has it keeps whatever
            // RemainingHits it holds, and a missing counter later reads as 0 through getInt, so
            // the next hit advances the stage at once.
            if (!tag.contains("SharpnessLevel")) {
                tag.putInt("SharpnessLevel", SharpnessLevel.YELLOW.id);
                tag.putInt("RemainingHits", MAX_YELLOW_HITS);
            }
            return tag;
        }
        // A stack with no custom data at all reads as yellow with 10 hits; nothing is written to
        // the stack here.
        CompoundTag newTag = new CompoundTag();
        newTag.putInt("SharpnessLevel", SharpnessLevel.YELLOW.id);
        newTag.putInt("RemainingHits", MAX_YELLOW_HITS);
        return newTag;
    }

    /**
     * Replaces the entire custom-data component with the given tag, so the tag must already carry
     * any other keys the stack should keep.
     */
    private static void setSharpnessData(ItemStack stack, CompoundTag tag) {
        stack.set(DataComponents.CUSTOM_DATA, CustomData.of(tag));
    }

    /**
     * Each of these getters decodes the stack's tag afresh; none of them caches.
     */
    public static SharpnessLevel getSharpnessLevel(ItemStack stack) {
        CompoundTag tag = getSharpnessData(stack);
        return SharpnessLevel.fromId(tag.getInt("SharpnessLevel"));
    }

    public static int getRemainingHits(ItemStack stack) {
        CompoundTag tag = getSharpnessData(stack);
        return tag.getInt("RemainingHits");
    }

    /**
     * Damage depends on the stage alone, not on the hit counter: 8.5, 7.0 or 4.5.
     */
    public static double getCurrentDamage(ItemStack stack) {
        return getSharpnessLevel(stack).damage;
    }

    public static int getCurrentSharpnessId(ItemStack stack) {
        return getSharpnessLevel(stack).id;
    }

    /**
     * Retorna o nome da textura atual baseado no nível de afiação
     */
    public static String getCurrentTexture(ItemStack stack) {
        return getSharpnessLevel(stack).textureName;
    }

    /**
     * Called once per hit from hurtEnemy, with the attacker as the second argument. Trace: a fresh
     * stack has 10 hits, and the tenth hit drops the count to 0, so it turns orange with 30.
     * Thirty more hits turn it red with 0, and every hit after that leaves it red.
     */
    private void reduceSharpness(ItemStack stack, LivingEntity target) {
        SharpnessLevel currentLevel = getSharpnessLevel(stack);
        int remainingHits = getRemainingHits(stack);
        CompoundTag tag = getSharpnessData(stack);

        // Decremented locally; each branch below writes the result back.
        remainingHits--;

        if (remainingHits <= 0) {
            SharpnessLevel nextLevel;
            int newRemainingHits;

            // Stages only move forward here; only sharpen brings back a higher stage.
            switch (currentLevel) {
                case YELLOW:
                    nextLevel = SharpnessLevel.ORANGE;
                    newRemainingHits = MAX_ORANGE_HITS;
                    break;
                case ORANGE:
                    nextLevel = SharpnessLevel.RED;
                    newRemainingHits = MAX_RED_HITS;
                    break;
                // Red maps to red with zero hits, so nextLevel equals currentLevel and later hits
                // show no message.
                case RED:
                default:
                    nextLevel = SharpnessLevel.RED;
                    newRemainingHits = MAX_RED_HITS;
                    break;
            }

            tag.putInt("SharpnessLevel", nextLevel.id);
            tag.putInt("RemainingHits", newRemainingHits);
            // The tag must be stored before updateItemAttributes runs, because that method rereads
            // the stage from the stack to pick the damage.
            setSharpnessData(stack, tag);

            updateItemAttributes(stack);

            // The action-bar message goes only to a Player passed in, on the server, and only when
            // the stage actually changed: the yellow-to-orange and orange-to-red steps.
            if (target instanceof Player player && !player.level().isClientSide() && nextLevel != currentLevel) {
                String levelName = (nextLevel == SharpnessLevel.ORANGE) ? "§6ORANGE" : "§cRED";
                String damageText = String.format("%.1f", nextLevel.damage);

                player.displayClientMessage(
                        Component.literal("§eSharpness: " + levelName),  // "Sharpness" em amarelo
                        true
                );
            }

        } else {
            // No stage change, so only the counter is saved and the attributes stay as they are.
            tag.putInt("RemainingHits", remainingHits);
            setSharpnessData(stack, tag);
        }
    }

    /**
     * Builds a new tag instead of editing the old one, so any other custom-data keys on the stack
     * are replaced. Attributes are refreshed only when the stack really holds this item.
     */
    public static void sharpen(ItemStack stack) {
        CompoundTag tag = new CompoundTag();
        tag.putInt("SharpnessLevel", SharpnessLevel.YELLOW.id);
        tag.putInt("RemainingHits", MAX_YELLOW_HITS);
        setSharpnessData(stack, tag);
        if (stack.getItem() instanceof FangedSerpentbladeItem weapon) {
            weapon.updateItemAttributes(stack);
        }
    }

    // MÉTODOS DE REPARO
    @Override
    public boolean isValidRepairItem(ItemStack toRepair, ItemStack repair) {
        // Anvil repair accepts only the IOPREY_SCALE item as material.
        return repair.getItem() == MinehuntercraftgnModItems.IOPREY_SCALE.get();
    }

    @Override
    public int getMaxDamage(ItemStack stack) {
        // Matches the durability set in the constructor.
        return 1950;
    }

    @Override
    public boolean isRepairable(ItemStack stack) {
        return true;
    }

    // Evita a animação de reequipar quando o stack muda
    @Override
    public boolean shouldCauseReequipAnimation(ItemStack oldStack, ItemStack newStack, boolean slotChanged) {
        // hurtEnemy and inventoryTick rewrite this stack's components often; without this, each
        // rewrite would count as a new stack.
        return false;
    }

    public void createGeoRenderer(Consumer<GeoRenderProvider> consumer) {
        consumer.accept(new GeoRenderProvider() {
            private FangedSerpentbladeItemRenderer renderer;

            @Override
            public BlockEntityWithoutLevelRenderer getGeoItemRenderer() {
                // The renderer is built on the first request and reused by this provider after
                // that.
                if (this.renderer == null)
                    this.renderer = new FangedSerpentbladeItemRenderer();

                return this.renderer;
            }
        });
    }

    /**
     * Loops the idle animation only while no one-shot animation is pending. Otherwise it returns
     * STOP and leaves procedureController in charge.
     */
    private PlayState idlePredicate(AnimationState event) {
        if (this.animationprocedure.equals("empty")) {
            event.getController().setAnimation(RawAnimation.begin().thenLoop("animation.AzureSerpentblade.new"));
            return PlayState.CONTINUE;
        }
        return PlayState.STOP;
    }

    /**
     * Last animation name procedurePredicate handled. It is used to spot a newly requested name
     * and reset the controller for it.
     */
    String prevAnim = "empty";

    /**
     * Starts the requested animation when it is new or when the controller has stopped. If the
     * controller still reports STOPPED after the animation is set, the request is cleared to
     * "empty" so the idle loop can resume. When the request is "empty", it resets prevAnim and
     * returns STOP.
     */
    private PlayState procedurePredicate(AnimationState event) {
        if ((!this.animationprocedure.equals("empty") && event.getController().getAnimationState() == AnimationController.State.STOPPED)
                || (!this.animationprocedure.equals(prevAnim) && !this.animationprocedure.equals("empty"))) {
            // A reset is forced only for a changed name, so a request that stays the same keeps
            // playing instead of restarting on each pass.
            if (!this.animationprocedure.equals(prevAnim))
                event.getController().forceAnimationReset();
            event.getController().setAnimation(RawAnimation.begin().thenPlay(this.animationprocedure));
            if (event.getController().getAnimationState() == AnimationController.State.STOPPED) {
                this.animationprocedure = "empty";
                event.getController().forceAnimationReset();
            }
        } else if (this.animationprocedure.equals("empty")) {
            prevAnim = "empty";
            return PlayState.STOP;
        }
        // Recorded after every pass that does not return early; if the request was just cleared,
        // this stores "empty".
        prevAnim = this.animationprocedure;
        return PlayState.CONTINUE;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar data) {
        // Both controllers use zero transition ticks, so switching between the one-shot animation
        // and the idle loop is immediate.
        data.add(new AnimationController(this, "procedureController", 0, this::procedurePredicate));
        data.add(new AnimationController(this, "idleController", 0, this::idlePredicate));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }

    @Override
    public int getEnchantmentValue() {
        // Enchantability used when this item is enchanted.
        return 14;
    }

    @Override
    public void inventoryTick(ItemStack itemstack, Level world, Entity entity, int slot, boolean selected) {
        // Runs only on the server and only for the selected slot. It reapplies the modifiers every
        // tick so the held stack's damage matches its stored stage even when the tag changed
        // without a refresh.
        if (!world.isClientSide() && selected) {
            updateItemAttributes(itemstack);
        }
    }

    // MÉTODO DE APLICAÇÃO DE VENENO
    private void applyPoisonEffect(LivingEntity target, Player player) {
        // A null target, such as a null result from the boss lookup in hurtEnemy, skips everything
        // below.
        if (target == null) return;

        // Jogadores e mortos-vivos não são envenenados
        boolean canBePoisoned = !(target instanceof Player)
                && !target.getType().is(EntityTypeTags.UNDEAD);

        // Players and undead get no effect, particles, sound or message at all.
        if (!canBePoisoned) {
            return;
        }

        // Aplica o efeito IODROME_POISON
        int poisonDuration = 200; // 10 segundos (200 ticks)
        int poisonLevel = 1; // Nível 2 do efeito

        target.addEffect(new MobEffectInstance(
                MinehuntercraftgnModMobEffects.IODROME_POISON,
                poisonDuration,
                poisonLevel,
                false, // não ambiente
                true,  // mostra partículas
                true   // mostra no HUD
        ));

        // Partículas de veneno ao redor do alvo
        if (target.level() instanceof ServerLevel serverLevel) {
            // Círculo de partículas ao redor do alvo
            for (int i = 0; i < 60; i++) {
                // The angle is uniform over a full turn and the radius is fixed, so these 60
                // points lie on a horizontal circle 2 blocks out, 0.5 to 2.0 blocks above the
                // target's feet.
                double angle = target.getRandom().nextDouble() * 2.0 * Math.PI;
                double radius = 2.0;
                double xOffset = Math.cos(angle) * radius;
                double zOffset = Math.sin(angle) * radius;

                serverLevel.sendParticles(
                        MinehuntercraftgnModParticles.IODROME_POISON.get(),
                        target.getX() + xOffset,
                        target.getY() + 0.5 + (target.getRandom().nextDouble() * 1.5),
                        target.getZ() + zOffset,
                        1, 0, 0, 0, 0.05
                );
            }

            // Partículas espalhadas pelo corpo do alvo
            for (int i = 0; i < 40; i++) {
                // Offsets of (r - 0.5) * 1.8 spread the 40 body particles over ±0.9 blocks in x
                // and z.
                serverLevel.sendParticles(
                        MinehuntercraftgnModParticles.IODROME_POISON.get(),
                        target.getX() + (target.getRandom().nextDouble() - 0.5) * 1.8,
                        target.getY() + 0.5 + (target.getRandom().nextDouble() * 1.5),
                        target.getZ() + (target.getRandom().nextDouble() - 0.5) * 1.8,
                        1, 0, 0, 0, 0
                );
            }

            // Efeito de "poça no chão"
            for (int i = 0; i < 30; i++) {
                // 30 particles at a fixed 0.5 above the feet, within ±0.75 blocks.
                serverLevel.sendParticles(
                        MinehuntercraftgnModParticles.IODROME_POISON.get(),
                        target.getX() + (target.getRandom().nextDouble() - 0.5) * 1.5,
                        target.getY() + 0.5,
                        target.getZ() + (target.getRandom().nextDouble() - 0.5) * 1.5,
                        1, 0, 0, 0, 0.02
                );
            }

            // Partículas de "névoa tóxica"
            for (int i = 0; i < 20; i++) {
                // Same ±0.75 spread as the loop above, but at 0.8 height. Across the four loops a
                // poisoning makes 150 sendParticles calls of one particle each.
                serverLevel.sendParticles(
                        MinehuntercraftgnModParticles.IODROME_POISON.get(),
                        target.getX() + (target.getRandom().nextDouble() - 0.5) * 1.5,
                        target.getY() + 0.8,
                        target.getZ() + (target.getRandom().nextDouble() - 0.5) * 1.5,
                        1, 0, 0, 0, 0.02
                );
            }
        }

        // Efeitos sonoros
        target.playSound(MinehuntercraftgnModSounds.POISOEFFECT.get(),
                1.0f, 1.0f);

        // Feedback visual para o jogador
        if (player != null) {
            // Shown on the action bar, since the overlay flag is true, with the target's display
            // name as the translation argument.
            player.displayClientMessage(
                    Component.translatable("message.minehuntercraftgn.weapon_poisoned",
                            target.getDisplayName()), true);
        }

        // Log para debug
        System.out.println("Entidade " + target.getName().getString() + " foi envenenada pela Fanged Serpentblade!");
    }

    // MÉTODO PARA EFEITO CONTÍNUO DO VENENO
    public static void updatePoisonEffect(LivingEntity entity) {
        // Driven entirely by the entity's persistent data: nothing happens unless "PoisonEffect"
        // is true. This method never sets that flag or starts the timer.
        if (!entity.getPersistentData().getBoolean("PoisonEffect")) return;

        // A missing timer reads as 0, which leads straight to the cleanup below.
        int timer = entity.getPersistentData().getInt("PoisonTimer");

        // Each call counts the timer down by one. Trace with 25: the calls see 25 down to 1, with
        // particle bursts on the calls that see 20 and 10, and the 26th call, seeing 0, removes
        // both keys.
        if (timer > 0) {
            // Aplica efeito adicional se necessário
            if (!entity.hasEffect(MinehuntercraftgnModMobEffects.IODROME_POISON)) {
                // The 40-tick, amplifier-1 effect is added only when none is active, so a longer
                // effect already running is not cut short.
                entity.addEffect(new MobEffectInstance(
                        MinehuntercraftgnModMobEffects.IODROME_POISON,
                        40, 1, false, true, true
                ));
            }

            // Efeito visual contínuo (a cada 10 ticks)
            if (entity.level() instanceof ServerLevel serverLevel && timer % 10 == 0) {
                // Névoa ao redor
                for (int i = 0; i < 8; i++) {
                    serverLevel.sendParticles(
                            MinehuntercraftgnModParticles.IODROME_POISON.get(),
                            entity.getX() + (entity.getRandom().nextDouble() - 0.5) * 1.2,
                            entity.getY() + 0.5 + (entity.getRandom().nextDouble()),
                            entity.getZ() + (entity.getRandom().nextDouble() - 0.5) * 1.2,
                            1, 0, 0, 0, 0.02
                    );
                }

                // Partículas na altura do corpo
                for (int i = 0; i < 4; i++) {
                    serverLevel.sendParticles(
                            MinehuntercraftgnModParticles.IODROME_POISON.get(),
                            entity.getX() + (entity.getRandom().nextDouble() - 0.5) * 1.0,
                            entity.getY() + 0.8,
                            entity.getZ() + (entity.getRandom().nextDouble() - 0.5) * 1.0,
                            1, 0, 0, 0, 0
                    );
                }
            }

            // Atualiza o timer
            timer--;
            // Stored on every pass so the countdown carries over between calls.
            entity.getPersistentData().putInt("PoisonTimer", timer);

        } else {
            // Remove o efeito
            entity.getPersistentData().remove("PoisonEffect");
            // Removing both keys ends the cycle; from then on the first check returns at once.
            entity.getPersistentData().remove("PoisonTimer");
        }
    }

    // MÉTODO PRINCIPAL DO DANO
    @Override
    public boolean hurtEnemy(ItemStack itemstack, LivingEntity entity, LivingEntity sourceentity) {
        // DESGASTE COM SISTEMA DE AFIAÇÃO
        itemstack.hurtAndBreak(1, sourceentity, EquipmentSlot.MAINHAND);

        // Runs after durability damage on every hit, whoever the attacker is.
        reduceSharpness(itemstack, sourceentity);

        // APLICA VENENO IODROME_POISON
        if (sourceentity instanceof Player player) {
            // 20% de chance de aplicar veneno
            if (!entity.level().isClientSide() && player.getRandom().nextFloat() < 0.20f) {
                // Checked only on the server. The poison goes to the entity resolveBossTarget
                // returns for the struck one, which need not be the struck entity itself.
                LivingEntity boss = DromeElementalCombat.resolveBossTarget(entity);
                applyPoisonEffect(boss, player);
            }
        }

        return true;
    }
}
