/*
 * A bone weapon item whose attack damage falls through three sharpness stages kept in the stack's
 * custom data, with GeckoLib animations. Each hit on an enemy costs one durability and one
 * sharpness hit. When the hit count runs out, the stage moves from yellow to orange to red, and
 * the stack's attribute modifiers are rebuilt from the new stage's damage. sharpen puts a stack
 * back to yellow. The procedure controller plays the animation named in animationprocedure, and
 * the idle controller loops the default animation while that field is "empty".
 */
package net.mcreator.minehuntercraftgn.item;

import java.util.function.Consumer;

import net.mcreator.minehuntercraftgn.item.renderer.BoneKrisItemRenderer;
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

public class BoneKrisItem extends Item implements GeoItem {
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Both animation predicates read this field; "empty" means no procedure animation is
     * requested, and procedurePredicate sets it back to "empty" once the requested animation
     * finishes.
     */
    public String animationprocedure = "empty";

    private static final int MAX_YELLOW_HITS = 5;
    private static final int MAX_ORANGE_HITS = 10;
    /**
     * Red is the last stage: zero hits means every later hit falls into the reset branch of
     * reduceSharpness and keeps the stack at RED.
     */
    private static final int MAX_RED_HITS = 0;
    private static final double DAMAGE_YELLOW = 4.5;
    private static final double DAMAGE_ORANGE = 3.5;
    private static final double DAMAGE_RED = 2.0;
    private static final double ATTACK_SPEED = -1.2;

    public BoneKrisItem() {
        super(new Item.Properties()
                .durability(240)
                .rarity(Rarity.COMMON)
                .attributes(createAttributes(DAMAGE_YELLOW)));
    }

    /**
     * Both modifiers apply only in the main hand and reuse Item's base IDs, so they take the place
     * of the base attack values; at yellow the wielder gets +4.5 damage and -1.2 attack speed.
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
     * Called after a stage change, after sharpen, and on each server tick while the item is
     * selected, so the modifiers follow the stored stage.
     */
    private void updateItemAttributes(ItemStack stack) {
        double currentDamage = getCurrentDamage(stack);
        stack.set(DataComponents.ATTRIBUTE_MODIFIERS, createAttributes(currentDamage));
    }

    /**
     * Damage drops as id rises; maxHits is how many hits a stack at that stage starts with.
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
         * Any id that matches no stage, such as 7, reads as YELLOW.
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
     * Works on a copy of the custom data, so the defaults filled in here (yellow, 5 hits) are not
     * written to the stack; changes to the returned tag last only once passed to setSharpnessData.
     * Other keys in the custom data are carried along.
     */
    private static CompoundTag getSharpnessData(ItemStack stack) {
        CustomData customData = stack.get(DataComponents.CUSTOM_DATA);
        if (customData != null) {
            CompoundTag tag = customData.copyTag();
            if (!tag.contains("SharpnessLevel")) {
                tag.putInt("SharpnessLevel", SharpnessLevel.YELLOW.id);
                tag.putInt("RemainingHits", SharpnessLevel.YELLOW.maxHits);
            }
            return tag;
        } else {
            CompoundTag newTag = new CompoundTag();
            newTag.putInt("SharpnessLevel", SharpnessLevel.YELLOW.id);
            newTag.putInt("RemainingHits", SharpnessLevel.YELLOW.maxHits);
            return newTag;
        }
    }

    /**
     * Replaces the whole custom-data component with the given tag.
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
     * Worked trace from a fresh stack: 5 hits bring the count to 0, which switches to ORANGE with
     * 10 hits; 10 more switch to RED with 0; from then on each hit goes to -1 and RED with 0 is
     * written again.
     */
    private void reduceSharpness(ItemStack stack, LivingEntity target) {
        SharpnessLevel currentLevel = getSharpnessLevel(stack);
        int remainingHits = getRemainingHits(stack);
        CompoundTag tag = getSharpnessData(stack);

        // This decremented local is what the threshold test uses; the tag is read separately and
        // written back in whichever branch runs.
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

            tag.putInt("SharpnessLevel", nextLevel.id);
            tag.putInt("RemainingHits", newRemainingHits);

            setSharpnessData(stack, tag);
            updateItemAttributes(stack);

            // hurtEnemy passes the attacker here, so the action-bar notice goes to the wielding
            // player, and only on the server. Comparing against currentLevel keeps the message
            // from repeating on every hit at RED.
            if (target instanceof Player player && !player.level().isClientSide() && nextLevel != currentLevel) {
                // nextLevel is only ever ORANGE or RED, so these two labels cover every case.
                String levelName = nextLevel == SharpnessLevel.ORANGE ? "§6ORANGE" : "§cRED";
                String.format("%.1f", nextLevel.damage);
                player.displayClientMessage(
                        Component.literal("§eSharpness: " + levelName),
                        true
                );
            }
        } else {
            tag.putInt("RemainingHits", remainingHits);
            setSharpnessData(stack, tag);
        }
    }

    /**
     * Starts from an empty tag, so any other custom data on the stack is dropped; the modifiers
     * are refreshed only when the stack actually holds this item.
     */
    public static void sharpen(ItemStack stack) {
        CompoundTag tag = new CompoundTag();
        tag.putInt("SharpnessLevel", SharpnessLevel.YELLOW.id);
        tag.putInt("RemainingHits", MAX_YELLOW_HITS);
        setSharpnessData(stack, tag);
        if (stack.getItem() instanceof BoneKrisItem weapon) {
            weapon.updateItemAttributes(stack);
        }
    }

    @Override
    public boolean isValidRepairItem(ItemStack stack, ItemStack repairMaterial) {
        // Bones are the repair material for this weapon.
        return repairMaterial.getItem() == Items.BONE;
    }

    @Override
    public int getMaxDamage(ItemStack stack) {
        return 240;
    }

    @Override
    public boolean isRepairable(ItemStack stack) {
        return true;
    }

    /**
     * Returning false stops the held item from replaying its equip animation, for example when the
     * sharpness data on the stack changes after a hit.
     */
    @Override
    public boolean shouldCauseReequipAnimation(ItemStack oldStack, ItemStack newStack, boolean slotChanged) {
        return false;
    }

    @Override
    public void createGeoRenderer(Consumer<GeoRenderProvider> consumer) {
        // The renderer is built once per provider, the first time it is asked for.
        consumer.accept(new GeoRenderProvider() {
            private BoneKrisItemRenderer renderer;

            @Override
            public BlockEntityWithoutLevelRenderer getGeoItemRenderer() {
                if (this.renderer == null)
                    this.renderer = new BoneKrisItemRenderer();
                return this.renderer;
            }
        });
    }

    /**
     * Loops the default animation only while no procedure animation is requested, and stops
     * otherwise so the two controllers do not play at once.
     */
    private PlayState idlePredicate(AnimationState event) {
        if (this.animationprocedure.equals("empty")) {
            event.getController().setAnimation(RawAnimation.begin().thenLoop("animation.BoneKris.new"));
            return PlayState.CONTINUE;
        }
        return PlayState.STOP;
    }

    String prevAnim = "empty";

    /**
     * Starts the named animation when the name differs from the previous tick's or the controller
     * has stopped. A new name first forces a reset so the animation plays from the beginning. If
     * the controller reports STOPPED after the animation is set, the field is cleared to "empty"
     * so the idle loop can resume. prevAnim records the name for the next tick's comparison.
     */
    private PlayState procedurePredicate(AnimationState event) {
        if ((!this.animationprocedure.equals("empty")
                && event.getController().getAnimationState() == AnimationController.State.STOPPED)
                || (!this.animationprocedure.equals(prevAnim) && !this.animationprocedure.equals("empty"))) {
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
        prevAnim = this.animationprocedure;
        return PlayState.CONTINUE;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar data) {
        // A transition length of 0 makes animation changes take effect without blending.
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
        return 14;
    }

    @Override
    public void inventoryTick(ItemStack stack, Level level, Entity entity, int slotId, boolean isSelected) {
        // Runs only on the server and only for the selected slot, rewriting the modifiers every
        // tick from the stored stage.
        if (!level.isClientSide) {
            if (isSelected) {
                updateItemAttributes(stack);
            }
        }
    }

    @Override
    public boolean hurtEnemy(ItemStack itemstack, LivingEntity entity, LivingEntity sourceentity) {
        // Each successful hit costs one durability point, charged to the attacker's main hand.
        itemstack.hurtAndBreak(1, sourceentity, EquipmentSlot.MAINHAND);
        reduceSharpness(itemstack, sourceentity);
        return true;
    }
}
