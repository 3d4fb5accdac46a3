/*
 * Melee weapon whose main-hand attack damage follows a three-tier sharpness state stored in the
 * stack's custom data, with a chance to freeze struck mobs and GeckoLib animations. Each hit in
 * hurtEnemy costs one durability and goes through reduceSharpness, which reads the state with
 * getSharpnessData and writes it back with setSharpnessData. On a tier change it rebuilds the
 * attribute modifiers through updateItemAttributes. sharpen resets the state, and inventoryTick
 * repeats the rebuild on the server while the item is selected. Both animation controllers share
 * the animationprocedure and prevAnim fields, which belong to the item object rather than to any
 * stack.
 */
package net.mcreator.minehuntercraftgn.item;

import java.util.function.Consumer;

import net.mcreator.minehuntercraftgn.entity.DromeElementalCombat;
import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModItems;
import net.mcreator.minehuntercraftgn.item.renderer.SerpentSnakeBiteItemRenderer;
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

public class SerpentSnakeBiteItem extends Item implements GeoItem {

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Name of a one-shot animation to play, or "empty" to fall back to the idle loop;
     * procedurePredicate sets it back to "empty" when the animation stops.
     */
    public String animationprocedure = "empty";

    // Sistema de afiação
    private static final int MAX_YELLOW_HITS = 30;
    /**
     * Hits allowed at each tier before dropping a tier: a fresh blade takes 30 hits to reach
     * ORANGE and 15 more to reach RED, 45 in all; RED is the last tier and keeps 0.
     */
    private static final int MAX_ORANGE_HITS = 15;
    private static final int MAX_RED_HITS = 0;

    // Dano por nível
    private static final double DAMAGE_YELLOW = 5.0;
    /**
     * Damage added in the main hand per tier, so damage falls from 5.0 to 4.0 to 2.5 as the blade
     * dulls.
     */
    private static final double DAMAGE_ORANGE = 4.0;
    private static final double DAMAGE_RED = 2.5;

    // Modificador de velocidade de ataque
    private static final double ATTACK_SPEED = -1.2;

    /**
     * Default modifiers use YELLOW damage, the tier getSharpnessData assumes for a stack with no
     * stored state; durability 680 matches getMaxDamage.
     */
    public SerpentSnakeBiteItem() {
        super(new Item.Properties()
                .durability(680)
                .rarity(Rarity.COMMON)
                .attributes(createAttributes(DAMAGE_YELLOW)));
    }

    /**
     * Adds the given damage and -1.2 attack speed in the main hand, both keyed by the inherited
     * base modifier ids used by vanilla weapons.
     */
    private static ItemAttributeModifiers createAttributes(double damage) {
        return ItemAttributeModifiers.builder()
                .add(Attributes.ATTACK_DAMAGE,
                        new AttributeModifier(
                                BASE_ATTACK_DAMAGE_ID,
                                damage,
                                AttributeModifier.Operation.ADD_VALUE),
                        EquipmentSlotGroup.MAINHAND)
                .add(Attributes.ATTACK_SPEED,
                        new AttributeModifier(
                                BASE_ATTACK_SPEED_ID,
                                ATTACK_SPEED,
                                AttributeModifier.Operation.ADD_VALUE),
                        EquipmentSlotGroup.MAINHAND)
                .build();
    }

    /**
     * Replaces the stack's ATTRIBUTE_MODIFIERS component with one built for the stored tier, e.g.
     * +4.0 attack damage at ORANGE.
     */
    private void updateItemAttributes(ItemStack stack) {
        double currentDamage = getCurrentDamage(stack);
        stack.set(DataComponents.ATTRIBUTE_MODIFIERS, createAttributes(currentDamage));
    }

    // ========== NÍVEIS DE AFIAÇÃO ==========
    public enum SharpnessLevel {
        /**
         * id is the value stored under "SharpnessLevel"; textureName is what getCurrentTexture
         * returns.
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

        /**
         * Any unknown stored id falls back to YELLOW instead of failing.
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

    // ========== MÉTODOS DE AFIAÇÃO ==========
    private static CompoundTag getSharpnessData(ItemStack stack) {
        // copyTag returns a copy, so edits take effect only once written back with
        // setSharpnessData. A stack with no custom data, or no "SharpnessLevel" key, reads as
        // YELLOW with 30 hits, but that default is not saved until something writes it.
        CustomData customData = stack.get(DataComponents.CUSTOM_DATA);
        if (customData != null) {
            CompoundTag tag = customData.copyTag();
            // Se não tiver a tag de sharpness, adicione
            if (!tag.contains("SharpnessLevel")) {
                tag.putInt("SharpnessLevel", SharpnessLevel.YELLOW.id);
                tag.putInt("RemainingHits", MAX_YELLOW_HITS);
            }
            return tag;
        } else {
            // Cria tag padrão
            CompoundTag newTag = new CompoundTag();
            newTag.putInt("SharpnessLevel", SharpnessLevel.YELLOW.id);
            newTag.putInt("RemainingHits", MAX_YELLOW_HITS);
            return newTag;
        }
    }

    private static void setSharpnessData(ItemStack stack, CompoundTag tag) {
        // Overwrites the whole custom data component, so callers pass the full tag from
        // getSharpnessData to keep any other keys.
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
     * Spends one sharpness hit and drops a tier when the count reaches zero. For example, YELLOW
     * with 1 hit left goes to 0, so the stack moves to ORANGE with 15 hits and damage is rebuilt
     * at 4.0. At RED the count goes from 0 to -1, so the tier stays RED with 0 hits and the same
     * 2.5 damage. The message goes to the entity passed as target, which hurtEnemy fills with the
     * attacker.
     */
    private void reduceSharpness(ItemStack stack, LivingEntity target) {
        SharpnessLevel currentLevel = getSharpnessLevel(stack);
        int remainingHits = getRemainingHits(stack);

        CompoundTag tag = getSharpnessData(stack);

        // Reduz hits
        remainingHits--;

        // Se chegou a 0 hits, abaixa o nível
        if (remainingHits <= 0) {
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
                default -> { // RED
                    // Já é RED, permanece RED
                    nextLevel = SharpnessLevel.RED;
                    newRemainingHits = MAX_RED_HITS;
                }
            }

            tag.putInt("SharpnessLevel", nextLevel.id);
            tag.putInt("RemainingHits", newRemainingHits);
            // The tag must be stored before updateItemAttributes, because that method reads the
            // tier back from the stack.
            setSharpnessData(stack, tag);

            // ATUALIZA O DANO DA ARMA
            updateItemAttributes(stack);

            // Mensagem
            if (target instanceof Player player && !player.level().isClientSide() && nextLevel != currentLevel) {
                // Reached only on a real tier change on the server, so further hits at RED stay
                // silent; true puts the message on the action bar.
                String levelName = nextLevel == SharpnessLevel.ORANGE ? "§6ORANGE" : "§cRED";
                String damageStr = String.format("%.1f", nextLevel.damage);
                player.displayClientMessage(
                        Component.literal("§eSharpness: " + levelName),
                        true
                );
            }
        } else {
            // Apenas atualiza os hits
            tag.putInt("RemainingHits", remainingHits);
            // The tier is unchanged, so only the lowered count is stored and the modifiers are
            // left alone.
            setSharpnessData(stack, tag);
        }
    }

    // Método para afiar
    public static void sharpen(ItemStack stack) {
        // Cria tag padrão para YELLOW
        CompoundTag tag = new CompoundTag();
        // Resets to YELLOW with 30 hits; the new tag replaces the whole custom data component, so
        // other keys stored there are not carried over.
        tag.putInt("SharpnessLevel", SharpnessLevel.YELLOW.id);
        tag.putInt("RemainingHits", MAX_YELLOW_HITS);
        setSharpnessData(stack, tag);

        // Atualiza os atributos
        if (stack.getItem() instanceof SerpentSnakeBiteItem weapon) {
            // The modifiers are rebuilt only when the stack actually holds this item; otherwise
            // only the data is written.
            weapon.updateItemAttributes(stack);
        }
    }

    // ========== REPARO ==========
    @Override
    public boolean isValidRepairItem(ItemStack stack, ItemStack repairMaterial) {
        return repairMaterial.getItem() == MinehuntercraftgnModItems.GIAPREY_SCALE.get();
    }

    @Override
    public int getMaxDamage(ItemStack stack) {
        return 680;
    }

    @Override
    public boolean isRepairable(ItemStack stack) {
        return true;
    }

    @Override
    public boolean shouldCauseReequipAnimation(ItemStack oldStack, ItemStack newStack, boolean slotChanged) {
        // Returning false stops the re-equip animation from replaying when hits and inventoryTick
        // rewrite the stack's components.
        return false;
    }

    // ========== RESTANTE DO CÓDIGO (GeckoLib e outros métodos) ==========
    @Override
    public void createGeoRenderer(Consumer<GeoRenderProvider> consumer) {
        consumer.accept(new GeoRenderProvider() {
            private SerpentSnakeBiteItemRenderer renderer;

            @Override
            public BlockEntityWithoutLevelRenderer getGeoItemRenderer() {
                if (this.renderer == null)
                    this.renderer = new SerpentSnakeBiteItemRenderer();
                return this.renderer;
            }
        });
    }

    /**
     * Loops the idle animation only while no one-shot animation is requested; returning STOP lets
     * the procedure controller play it.
     */
    private PlayState idlePredicate(AnimationState event) {
        if (animationprocedure.equals("empty")) {
            event.getController().setAnimation(RawAnimation
                    .begin().thenLoop("animation.SerpentBite.new"));
            return PlayState.CONTINUE;
        }
        return PlayState.STOP;
    }

    String prevAnim = "empty";

    /**
     * Starts animationprocedure when a new name appears, or when the controller has stopped while
     * a name is still set. A changed name first forces a reset so the animation plays from the
     * beginning. If the controller reports STOPPED right after the animation is set, the name goes
     * back to "empty" and the idle loop resumes. With "empty", prevAnim is cleared and the
     * controller stops.
     */
    private PlayState procedurePredicate(AnimationState event) {

        if ((!animationprocedure.equals("empty") && event.getController().getAnimationState() == software.bernie.geckolib.animation.AnimationController.State.STOPPED)
                || (!animationprocedure.equals(prevAnim) && !animationprocedure.equals("empty"))) {
            if (!animationprocedure.equals(prevAnim))
                event.getController().forceAnimationReset();
            event.getController().setAnimation(RawAnimation.begin().thenPlay(animationprocedure));
            if (event.getController().getAnimationState() == software.bernie.geckolib.animation.AnimationController.State.STOPPED) {
                this.animationprocedure = "empty";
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
        AnimationController<SerpentSnakeBiteItem> procedureController = new AnimationController<>(this, "procedureController", 0, this::procedurePredicate);
        data.add(procedureController);

        AnimationController<SerpentSnakeBiteItem> idleController = new AnimationController<>(this, "idleController", 0, this::idlePredicate);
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
    public void inventoryTick(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {
        // While the item is in the selected slot, the server rebuilds its modifiers every tick
        // from the stored tier, so they match the data even after sharpen.
        if (!level.isClientSide) {
            if (selected) {
                updateItemAttributes(stack);
            }
        }
    }

    /**
     * Players and a null target are skipped. A mob takes 3.0 magic damage and gets Slowness
     * amplifier 2 for 200 ticks, with effect particles hidden but the icon shown. Server-side
     * particles, two sounds, an action-bar message to the source and a console line follow.
     */
    private void applyIceEffect(LivingEntity target, Player source) {
        if (target == null) return;

        if (target instanceof Player) {
            return;
        }

        int iceDuration = 200;
        int slowLevel = 2;

        // Clearing the invulnerability frames lets the magic damage land even though the melee hit
        // just did.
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

        if (target.level() instanceof ServerLevel serverLevel) {
            // Particles are 60 snowflakes on a ring of radius 2, 40 snowballs, 30 clouds and 20
            // ice fragments, all starting 0.5 to 2.0 blocks above the target's feet.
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
                        1, 0.0, 0.0, 0.0, 0.05
                );
            }

            for (int i = 0; i < 40; i++) {
                serverLevel.sendParticles(
                        ParticleTypes.ITEM_SNOWBALL,
                        target.getX() + (target.getRandom().nextDouble() - 0.5) * 1.8,
                        target.getY() + 0.5 + target.getRandom().nextDouble() * 1.5,
                        target.getZ() + (target.getRandom().nextDouble() - 0.5) * 1.8,
                        1, 0.0, 0.0, 0.0, 0.0
                );
            }

            for (int i = 0; i < 30; i++) {
                serverLevel.sendParticles(
                        ParticleTypes.CLOUD,
                        target.getX() + (target.getRandom().nextDouble() - 0.5) * 1.5,
                        target.getY() + 0.5,
                        target.getZ() + (target.getRandom().nextDouble() - 0.5) * 1.5,
                        1, 0.0, 0.0, 0.0, 0.02
                );
            }

            serverLevel.sendParticles(
                    new BlockParticleOption(ParticleTypes.BLOCK, Blocks.ICE.defaultBlockState()),
                    target.getX(),
                    target.getY() + 0.5,
                    target.getZ(),
                    20,
                    0.5, 0.5, 0.5, 0.1
            );
        }

        target.playSound(SoundEvents.GLASS_BREAK, 1.0f, 1.2f);
        target.playSound(SoundEvents.SNOWBALL_THROW, 1.0f, 0.8f);

        if (source != null) {
            source.displayClientMessage(
                    Component.translatable("message.minehuntercraftgn.weapon_froze", 
                            target.getDisplayName()),
                    true
            );
        }

        System.out.println("Entidade " + target.getName().getString() + " foi congelada pela White Serpentblade!");
    }

    /**
     * Counts down "IceTimer" in the entity's persistent data by one per call, and only while
     * "IceEffect" is true. While the timer is above zero it re-adds a 40-tick Slowness if none is
     * present, and sends 8 snowflakes on multiples of 10. At zero both keys are removed. For
     * example, with IceTimer at 20, particles appear on the calls that see 20 and 10, and the 21st
     * call clears the keys.
     */
    public static void updateIceEffect(LivingEntity entity) {
        if (!entity.getPersistentData().getBoolean("IceEffect")) return;

        int timer = entity.getPersistentData().getInt("IceTimer");

        if (timer > 0) {
            // Only when no slowness is present at all, so a stronger or longer one is left in
            // place.
            if (!entity.hasEffect(MobEffects.MOVEMENT_SLOWDOWN)) {
                entity.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 40, 2, false, false, true));
            }

            if (entity.level() instanceof ServerLevel serverLevel && timer % 10 == 0) {
                for (int i = 0; i < 8; i++) {
                    serverLevel.sendParticles(
                            ParticleTypes.SNOWFLAKE,
                            entity.getX() + (entity.getRandom().nextDouble() - 0.5) * 1.2,
                            entity.getY() + 0.5 + entity.getRandom().nextDouble(),
                            entity.getZ() + (entity.getRandom().nextDouble() - 0.5) * 1.2,
                            1, 0.0, 0.0, 0.0, 0.02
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

    /**
     * Costs one durability and one sharpness hit. On the server, when the attacker is a player,
     * nextFloat below 0.14 gives a 14% chance to freeze the entity that
     * DromeElementalCombat.resolveBossTarget returns for the struck one.
     */
    @Override
    public boolean hurtEnemy(ItemStack itemstack, LivingEntity entity, LivingEntity sourceentity) {
        itemstack.hurtAndBreak(1, sourceentity, EquipmentSlot.MAINHAND);

        // Aplica afiação
        reduceSharpness(itemstack, sourceentity);

        if (sourceentity instanceof Player player) {
            if (!entity.level().isClientSide) {
                // 14% de chance de congelar o mob
                if (player.getRandom().nextFloat() < 0.14f) {
                    LivingEntity target = DromeElementalCombat.resolveBossTarget(entity);
                    applyIceEffect(target, player);
                }
            }
        }

        return true;
    }
}
