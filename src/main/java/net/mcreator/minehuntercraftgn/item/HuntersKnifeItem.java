/*
 * Implements an animated knife item whose damage drops in stages as it is used. Each hit in
 * hurtEnemy costs one durability point and calls reduceSharpness, which counts hits in the stack's
 * custom data and moves the stack from YELLOW through ORANGE to RED, rewriting its attribute
 * modifiers at each change. sharpen resets the stack to YELLOW. On the server, inventoryTick
 * rewrites the modifiers from the stored level while the knife is selected. Two GeckoLib
 * controllers play an idle loop or a one-shot animation named in the shared animationprocedure
 * field.
 */
package net.mcreator.minehuntercraftgn.item;

import java.util.function.Consumer;

import net.mcreator.minehuntercraftgn.item.renderer.HuntersKnifeItemRenderer;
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
import net.minecraft.world.item.Items;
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

public class HuntersKnifeItem extends Item implements GeoItem {
    /**
     * GeckoLib animation state for this item, handed out by getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Name of a one-shot animation to play, or "empty" for idle; it lives on the item instance, so
     * every stack of this knife shares it, and procedurePredicate sets it back to "empty" once the
     * animation stops.
     */
    public String animationprocedure = "empty";

    // Umbral de golpes para cada estado
    private static final int MAX_YELLOW_HITS = 20; // 20 golpes en amarillo
    private static final int MAX_ORANGE_HITS = 15; // 15 golpes en naranja
    /**
     * RED grants zero remaining hits, so every later hit lands at or below zero and keeps the
     * stack at RED.
     */
    private static final int MAX_RED_HITS = 0;     // 0 golpes en rojo

    // Daños para cada estado
    private static final double DAMAGE_YELLOW = 4.0;
    private static final double DAMAGE_ORANGE = 3.0;
    private static final double DAMAGE_RED = 1.5;

    // Velocidad de ataque
    private static final double ATTACK_SPEED = -1.2D;

    /**
     * New stacks start with YELLOW damage modifiers, matching the YELLOW default that
     * getSharpnessData reports when no data is stored; the durability of 350 equals getMaxDamage.
     */
    public HuntersKnifeItem() {
        super(new Item.Properties()
            .durability(350)
            .rarity(Rarity.COMMON)
            .attributes(createAttributes(DAMAGE_YELLOW)));
    }

    /**
     * Crea los atributos del item con un daño específico
     */
    private static ItemAttributeModifiers createAttributes(double damage) {
        // Builds two main-hand ADD_VALUE modifiers, damage and ATTACK_SPEED, keyed by the base
        // attack ids; because callers replace the whole component, calling this again swaps the
        // old values instead of stacking them.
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
     * Actualiza los atributos del item según su estado de sharpness actual
     */
    private void updateItemAttributes(ItemStack stack) {
        // Damage comes from the stored level and replaces the stack's whole attribute component;
        // for example, an ORANGE stack gets 3.0 damage and the same -1.2 speed.
        double currentDamage = getCurrentDamage(stack);
        stack.set(DataComponents.ATTRIBUTE_MODIFIERS, createAttributes(currentDamage));
    }

    // Enum para manejar los estados de afilado
    public enum SharpnessLevel {
        /**
         * id is the int stored under "SharpnessLevel", maxHits is the hit budget granted on
         * entering the level, and textureName is what getCurrentTexture returns.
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
         * Linear lookup by stored id; any unknown id falls back to YELLOW.
         */
        public static SharpnessLevel fromId(int id) {
            for (SharpnessLevel level : values()) {
                if (level.id == id) {
                    return level;
                }
            }
            return YELLOW; // Por defecto
        }
    }

    // Obtener datos del CustomData del ItemStack
    private static CompoundTag getSharpnessData(ItemStack stack) {
        // Works on a copy of the custom data and fills in YELLOW/20 defaults when the level key is
        // absent; defaults are not written back, so the stack stays unchanged until
        // setSharpnessData runs.
        CustomData customData = stack.get(DataComponents.CUSTOM_DATA);
        if (customData != null) {
            CompoundTag tag = customData.copyTag();
            // Inicializar si no existe
            if (!tag.contains("SharpnessLevel")) {
                tag.putInt("SharpnessLevel", SharpnessLevel.YELLOW.id);
                tag.putInt("RemainingHits", MAX_YELLOW_HITS);
            }
            return tag;
        }

        // Crear nuevo tag si no existe
        CompoundTag newTag = new CompoundTag();
        newTag.putInt("SharpnessLevel", SharpnessLevel.YELLOW.id);
        newTag.putInt("RemainingHits", MAX_YELLOW_HITS);
        return newTag;
    }

    // Establecer datos del CustomData del ItemStack
    private static void setSharpnessData(ItemStack stack, CompoundTag tag) {
        // Overwrites the whole CUSTOM_DATA component with the given tag, so the tag must already
        // hold any other keys that should survive.
        stack.set(DataComponents.CUSTOM_DATA, CustomData.of(tag));
    }

    // Obtener el nivel de afilado actual
    public static SharpnessLevel getSharpnessLevel(ItemStack stack) {
        CompoundTag tag = getSharpnessData(stack);
        return SharpnessLevel.fromId(tag.getInt("SharpnessLevel"));
    }

    // Obtener golpes restantes
    public static int getRemainingHits(ItemStack stack) {
        CompoundTag tag = getSharpnessData(stack);
        // A stack with no stored data reports 20 here.
        return tag.getInt("RemainingHits");
    }

    // Obtener el daño actual
    public static double getCurrentDamage(ItemStack stack) {
        return getSharpnessLevel(stack).damage;
    }

    // Obtener el nivel de afilado como int
    public static int getCurrentSharpnessId(ItemStack stack) {
        return getSharpnessLevel(stack).id;
    }

    // Obtener la textura actual según el nivel de afilado
    public static String getCurrentTexture(ItemStack stack) {
        return getSharpnessLevel(stack).textureName;
    }

    // Método para reducir el afilado cuando se golpea
    private void reduceSharpness(ItemStack stack, LivingEntity target) {
        // Each getter reads and copies the stored data again; the tag edited below comes from the
        // last copy and is written back once at the end.
        SharpnessLevel currentLevel = getSharpnessLevel(stack);
        int remainingHits = getRemainingHits(stack);
        CompoundTag tag = getSharpnessData(stack);

        // Reducir golpes restantes
        remainingHits--;

        // Verificar si necesita cambiar de nivel
        if (remainingHits <= 0) {
            // Reached when the decrement reaches zero or below; for example, YELLOW with 1
            // remaining goes to 0 and switches to ORANGE with 15, and ORANGE with 1 switches to
            // RED with 0.
            SharpnessLevel nextLevel;
            int newRemainingHits;

            // Determinar siguiente nivel
            switch (currentLevel) {
                case YELLOW:
                    nextLevel = SharpnessLevel.ORANGE;
                    newRemainingHits = MAX_ORANGE_HITS;
                    break;
                case ORANGE:
                    nextLevel = SharpnessLevel.RED;
                    newRemainingHits = MAX_RED_HITS;
                    break;
                // RED moves to RED again: each further hit takes 0 to -1, rewrites RED with 0 and
                // refreshes the attributes, so damage stays at 1.5.
                case RED:
                default:
                    nextLevel = SharpnessLevel.RED;
                    newRemainingHits = MAX_RED_HITS;
                    break;
            }

            tag.putInt("SharpnessLevel", nextLevel.id);
            tag.putInt("RemainingHits", newRemainingHits);

            // Data is stored before updateItemAttributes, which reads the level back from the
            // stack to choose the damage.
            setSharpnessData(stack, tag);
            updateItemAttributes(stack);

            // Mensaje al jugador si se desgasta el filo
            if (target instanceof Player player && !player.level().isClientSide() && nextLevel != currentLevel) {
                // hurtEnemy passes the attacker as target, so this action-bar message goes to a
                // player who is wielding the knife, and only on a real level change, not on
                // repeated RED hits.
                String levelName = nextLevel == SharpnessLevel.ORANGE ? "§6ORANGE" : "§cRED";
                String newDamage = String.format("%.1f", nextLevel.damage);
                player.displayClientMessage(
                    net.minecraft.network.chat.Component.literal("§eSharpness: " + levelName),
                    true);
            }
        } else {
            // Solo actualizar golpes restantes
            tag.putInt("RemainingHits", remainingHits);
            // Below the threshold only the count changes, so the attribute modifiers are left as
            // they are.
            setSharpnessData(stack, tag);
        }
    }

    // Método para afilar el cuchillo (restaurar sharpness completo)
    public static void sharpen(ItemStack stack) {
        // Starts from an empty tag, so any other keys in the stack's custom data are dropped; for
        // example, a RED stack returns to YELLOW with 20 hits and 4.0 damage.
        CompoundTag tag = new CompoundTag();
        tag.putInt("SharpnessLevel", SharpnessLevel.YELLOW.id);
        tag.putInt("RemainingHits", MAX_YELLOW_HITS);

        setSharpnessData(stack, tag);

        // Actualizar atributos después de afilar
        if (stack.getItem() instanceof HuntersKnifeItem knife) {
            // The instanceof check lets this static method take any stack; for other items only
            // the custom data is written.
            knife.updateItemAttributes(stack);
        }
    }

    @Override
    public boolean isValidRepairItem(ItemStack itemstack, ItemStack repairitem) {
        // Only iron ingots count as repair material for this knife.
        return repairitem.getItem() == Items.IRON_INGOT;
    }

    @Override
    public int getMaxDamage(ItemStack stack) {
        // Matches the durability set in the constructor.
        return 350;
    }

    @Override
    public boolean isRepairable(ItemStack itemStack) {
        return true;
    }

    @Override
    public boolean shouldCauseReequipAnimation(ItemStack oldStack, ItemStack newStack, boolean slotChanged) {
        // No re-equip animation plays when the held stack's components change, as they do on every
        // hit and, while the knife is selected, in inventoryTick.
        return false;
    }

    @Override
    public void createGeoRenderer(Consumer<GeoRenderProvider> consumer) {
        // The renderer is built on first request and then reused by this provider.
        consumer.accept(new GeoRenderProvider() {
            private HuntersKnifeItemRenderer renderer;

            @Override
            public BlockEntityWithoutLevelRenderer getGeoItemRenderer() {
                if (this.renderer == null)
                    this.renderer = new HuntersKnifeItemRenderer();
                return this.renderer;
            }
        });
    }

    /**
     * Loops the idle animation while no one-shot animation is pending, and otherwise stops this
     * controller so procedureController can play.
     */
    private PlayState idlePredicate(AnimationState event) {
        if (animationprocedure.equals("empty")) {
            event.getController().setAnimation(RawAnimation.begin().thenLoop("animation.HuntersKnife.new"));
            return PlayState.CONTINUE;
        }
        return PlayState.STOP;
    }

    /**
     * Last procedure name seen by procedurePredicate, used to detect that animationprocedure
     * changed to a new name.
     */
    String prevAnim = "empty";

    private PlayState procedurePredicate(AnimationState event) {
        // Enters when a pending animation finds the controller stopped, or when the name differs
        // from the previous tick's; a new name forces a reset so it starts from its first frame.
        if ((!animationprocedure.equals("empty") && event.getController().getAnimationState() == AnimationController.State.STOPPED)
            || (!(prevAnim.equals(animationprocedure)) && !animationprocedure.equals("empty"))) {
            if (!animationprocedure.equals(prevAnim))
                event.getController().forceAnimationReset();
            event.getController().setAnimation(RawAnimation.begin().thenPlay(animationprocedure));
            // Once the one-shot play has stopped, the name goes back to "empty" so idlePredicate
            // resumes the loop on later ticks.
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
        // Both controllers use zero transition ticks, and the procedure controller is registered
        // first.
        data.add(new AnimationController(this, "procedureController", 0, this::procedurePredicate));
        data.add(new AnimationController(this, "idleController", 0, this::idlePredicate));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    @Override
    public int getEnchantmentValue() {
        // Enchantability used by the enchanting table.
        return 14;
    }

    @Override
    public void inventoryTick(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {
        // Actualizar atributos en el servidor mientras el item está seleccionado
        if (!level.isClientSide && selected) {
            // Rewrites the attribute component each server tick while the knife is selected,
            // keeping the modifiers in step with the stored sharpness even for stacks whose data
            // changed without updateItemAttributes.
            updateItemAttributes(stack);
        }
    }

    @Override
    public boolean hurtEnemy(ItemStack itemstack, LivingEntity entity, LivingEntity sourceentity) {
        // Durability loss and sharpness loss run side by side: the knife breaks after 350
        // durability whatever its sharpness level.
        itemstack.hurtAndBreak(1, sourceentity, EquipmentSlot.MAINHAND);

        // Reducir sharpness en cada golpe
        reduceSharpness(itemstack, sourceentity);

        return true;
    }
}
