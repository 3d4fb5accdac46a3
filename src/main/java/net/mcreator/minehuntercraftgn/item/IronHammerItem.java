/*
 * Defines an iron hammer melee item whose damage drops in three sharpness stages as it lands hits,
 * with a GeckoLib idle animation and an optional one-shot animation. The level and remaining hits
 * live in the stack's CUSTOM_DATA tag. getSharpnessData reads a copy with yellow defaults,
 * reduceSharpness advances it on each hit from hurtEnemy, sharpen resets it, and
 * updateItemAttributes turns the level into mainhand damage and speed modifiers. inventoryTick
 * only reapplies those modifiers on the server while the hammer is the selected stack, and the
 * animationprocedure field chooses between the one-shot animation and the idle loop.
 */
package net.mcreator.minehuntercraftgn.item;

import java.util.function.Consumer;

import net.mcreator.minehuntercraftgn.item.renderer.IronHammerItemRenderer;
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

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.animatable.client.GeoRenderProvider;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.animation.PlayState;
import software.bernie.geckolib.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

public class IronHammerItem extends Item implements GeoItem {
    /**
     * Animation cache for this item instance, returned to GeckoLib.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    /**
     * One item instance serves every stack, so this name applies to all hammers on the client;
     * procedurePredicate sets it back to empty when a clip ends.
     */
    public String animationprocedure = "empty";

    

    // Уровни остроты с разной прочностью
    private static final int MAX_YELLOW_HITS = 25;
    /**
     * Yellow lasts 25 hits and orange 10; red's 0 means the counter is spent on entry, so each
     * later hit goes through the red branch again with no new message.
     */
    private static final int MAX_ORANGE_HITS = 10;
    private static final int MAX_RED_HITS = 0;

    /**
     * Added to the player's base attack damage of 1, giving 6, 5 and 3.5 per stage.
     */
    private static final double DAMAGE_YELLOW = 5.0;
    private static final double DAMAGE_ORANGE = 4.0;
    private static final double DAMAGE_RED = 2.5;
    
    /**
     * Added to the player's base attack speed of 4, giving 1.0 attack per second.
     */
    private static final double ATTACK_SPEED = -3.0; // Медленнее для молота

    public IronHammerItem() {
        // New stacks start with yellow damage; the durability of 500 is counted apart from the
        // sharpness hit counter.
        super(new Item.Properties().durability(500).rarity(Rarity.COMMON).attributes(createAttributes(DAMAGE_YELLOW)));
    }

    // Базовые атрибуты для настройки урона
    private static ItemAttributeModifiers createAttributes(double damage) {
        // Mainhand-only modifiers on Item's shared base IDs, used both for the default properties
        // and for each per-stack refresh.
        return ItemAttributeModifiers.builder()
            .add(Attributes.ATTACK_DAMAGE, 
                new AttributeModifier(
                    BASE_ATTACK_DAMAGE_ID,
                    damage,
                    AttributeModifier.Operation.ADD_VALUE
                ), 
                EquipmentSlotGroup.MAINHAND
            )
            .add(Attributes.ATTACK_SPEED, 
                new AttributeModifier(
                    BASE_ATTACK_SPEED_ID,
                    ATTACK_SPEED,
                    AttributeModifier.Operation.ADD_VALUE
                ), 
                EquipmentSlotGroup.MAINHAND
            )
            .build();
    }

    // Метод для обновления атрибутов в зависимости от текущего уровня остроты
    private void updateItemAttributes(ItemStack stack) {
        // Replaces the stack's whole attribute-modifier component with the two built here from the
        // stored level.
        double currentDamage = getCurrentDamage(stack);
        stack.set(DataComponents.ATTRIBUTE_MODIFIERS, createAttributes(currentDamage));
    }

    // Enum для уровней остроты
    public enum SharpnessLevel {
        /**
         * id is the value stored in the tag, damage feeds createAttributes and textureName is what
         * getCurrentTexture returns.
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
         * Any id other than 0, 1 or 2 falls back to YELLOW.
         */
        public static SharpnessLevel fromId(int id) {
            for (SharpnessLevel level : values()) {
                if (level.id == id) return level;
            }
            return YELLOW;
        }
    }

    //  Получить данные остроты из DataComponents
    private static CompoundTag getSharpnessData(ItemStack stack) {
        // Returns a copy with yellow defaults filled in when SharpnessLevel is absent; nothing is
        // saved until setSharpnessData is called.
        CustomData customData = stack.get(DataComponents.CUSTOM_DATA);
        if (customData != null) {
            CompoundTag tag = customData.copyTag();
            if (!tag.contains("SharpnessLevel")) {
                // Если нет данных об остроте, инициализируем
                tag.putInt("SharpnessLevel", SharpnessLevel.YELLOW.id);
                tag.putInt("RemainingHits", MAX_YELLOW_HITS);
            }
            return tag;
        }
        // Если данных нет, создаем новые
        CompoundTag newTag = new CompoundTag();
        newTag.putInt("SharpnessLevel", SharpnessLevel.YELLOW.id);
        newTag.putInt("RemainingHits", MAX_YELLOW_HITS);
        return newTag;
    }

    // Установить данные остроты в DataComponents
    private static void setSharpnessData(ItemStack stack, CompoundTag tag) {
        stack.set(DataComponents.CUSTOM_DATA, CustomData.of(tag));
    }

    // Получение уровня остроты
    public static SharpnessLevel getSharpnessLevel(ItemStack stack) {
        CompoundTag tag = getSharpnessData(stack);
        return SharpnessLevel.fromId(tag.getInt("SharpnessLevel"));
    }

    // Получение оставшихся ударов
    public static int getRemainingHits(ItemStack stack) {
        CompoundTag tag = getSharpnessData(stack);
        return tag.getInt("RemainingHits");
    }

    // Получение текущего урона
    public static double getCurrentDamage(ItemStack stack) {
        return getSharpnessLevel(stack).damage;
    }

    // ⭐⭐ Получение текущего уровня остроты как число
    public static int getCurrentSharpnessId(ItemStack stack) {
        return getSharpnessLevel(stack).id;
    }

    // ⭐⭐ Получение текстуры по уровню остроты
    public static String getCurrentTexture(ItemStack stack) {
        return getSharpnessLevel(stack).textureName;
    }

    // Уменьшение остроты (вызывается при ударе)
    private void reduceSharpness(ItemStack stack, LivingEntity target) {
        SharpnessLevel currentLevel = getSharpnessLevel(stack);
        int remainingHits = getRemainingHits(stack);
        
        // Level, count and tag come from three reads of the same unchanged data; tag is the copy
        // written back.
        CompoundTag tag = getSharpnessData(stack);
        
        // Уменьшаем количество оставшихся ударов
        remainingHits--;
        
        // Trace: yellow at 1 remaining drops to 0 and becomes ORANGE with 10; orange at 1 becomes
        // RED with 0; red at 0 drops to -1 and stays RED with 0.
        if (remainingHits <= 0) {
            // Переходим на следующий уровень остроты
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
                    // Если был красный и закончился, остаемся красным
                    nextLevel = SharpnessLevel.RED;
                    newRemainingHits = MAX_RED_HITS;
                    break;
            }
            
            tag.putInt("SharpnessLevel", nextLevel.id);
            tag.putInt("RemainingHits", newRemainingHits);
            // Saved before updateItemAttributes so the refresh reads the new level.
            setSharpnessData(stack, tag);
            
            // Обновляем атрибуты предмета
            updateItemAttributes(stack);
            
            // Сообщение об изменении остроты
            if (target instanceof Player player && !player.level().isClientSide() && nextLevel != currentLevel) {
                // The attacker from hurtEnemy gets the message above the hotbar, on the server
                // only and only when the stage actually changed.
                String levelName = nextLevel == SharpnessLevel.ORANGE ? "§6ORANGE" : "§cRED";
                String.format("%.1f", nextLevel.damage);
                player.displayClientMessage(Component.literal("§eSharpness: " + levelName), true);
            }
        } else {
            // Просто уменьшаем количество ударов
            tag.putInt("RemainingHits", remainingHits);
            // Attributes are left alone since the level did not change.
            setSharpnessData(stack, tag);
        }
    }

    // Метод для восстановления остроты (точильный камень)
    public static void sharpen(ItemStack stack) {
        // Starts from an empty tag, so every other key in the stack's custom data is replaced
        // along with the sharpness values.
        CompoundTag tag = new CompoundTag();
        tag.putInt("SharpnessLevel", SharpnessLevel.YELLOW.id);
        tag.putInt("RemainingHits", MAX_YELLOW_HITS);
        setSharpnessData(stack, tag);
        
        // Обновляем атрибуты
        if (stack.getItem() instanceof IronHammerItem weapon) {
            // Attributes are refreshed only for hammer stacks; other stacks still receive the
            // sharpness tag.
            weapon.updateItemAttributes(stack);
        }
    }

@Override
public boolean isValidRepairItem(ItemStack stack, ItemStack repairMaterial) {
	// Iron ingots restore durability in an anvil.
	return repairMaterial.getItem() == Items.IRON_INGOT;
}

/**
 * ОТКЛЮЧАЕМ АНИМАЦИЮ ПОВТОРНОГО ВЗЯТИЯ ПРЕДМЕТА
 */
@Override
public boolean shouldCauseReequipAnimation(ItemStack oldStack, ItemStack newStack, boolean slotChanged) {
    // Hits rewrite custom data and attributes, and returning false keeps that from replaying the
    // hand animation.
    return false;
}
    @Override
    public void createGeoRenderer(Consumer<GeoRenderProvider> consumer) {
        consumer.accept(
                new GeoRenderProvider() {
                    private IronHammerItemRenderer renderer;

                    @Override
                    public BlockEntityWithoutLevelRenderer getGeoItemRenderer() {
                        // Renderer built on first request, then reused by this provider.
                        if (this.renderer == null)
                            this.renderer = new IronHammerItemRenderer();
                        return this.renderer;
                    }
                });
    }

    private PlayState idlePredicate(AnimationState event) {
        // The idle loop plays only while no one-shot animation is named.
        if (this.animationprocedure.equals("empty")) {
            event.getController().setAnimation(RawAnimation.begin().thenLoop("animation.IronHammer.new"));
            return PlayState.CONTINUE;
        }
        return PlayState.STOP;
    }

    /**
     * Last name seen by procedurePredicate; like animationprocedure it belongs to the item rather
     * than to a stack.
     */
    String prevAnim = "empty";

    private PlayState procedurePredicate(AnimationState event) {
        // Starts the named animation when it changed since the last call, or when the controller
        // has stopped while a name is still set.
        if ((!this.animationprocedure.equals("empty") && event.getController().getAnimationState() == AnimationController.State.STOPPED) || (!this.animationprocedure.equals(prevAnim) && !this.animationprocedure.equals("empty"))) {
            // Reset only on a change, so the same name is not restarted on every call.
            if (!this.animationprocedure.equals(prevAnim))
                event.getController().forceAnimationReset();
            event.getController().setAnimation(RawAnimation.begin().thenPlay(this.animationprocedure));
            // A controller still stopped right after setting means the clip is done: the name is
            // cleared so idle resumes.
            if (event.getController().getAnimationState() == AnimationController.State.STOPPED) {
                this.animationprocedure = "empty";
                event.getController().forceAnimationReset();
            }
        } else if (this.animationprocedure.equals("empty")) {
            // No request: recording empty makes the next name count as new.
            prevAnim = "empty";
            return PlayState.STOP;
        }
        prevAnim = this.animationprocedure;
        return PlayState.CONTINUE;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar data) {
        // Both controllers use zero transition ticks; procedureController is added first.
        AnimationController procedureController = new AnimationController(this, "procedureController", 0, this::procedurePredicate);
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
        // Enchantability used by the enchanting table.
        return 14;
    }

    @Override
    public void inventoryTick(ItemStack stack, net.minecraft.world.level.Level level, Entity entity, int slot, boolean selected) {
        // Обновляем атрибуты остроты
        if (!level.isClientSide && selected) {
            // Runs on the server for the selected slot only, with no check on the holder's type,
            // and rewrites the component on every tick from the stored level.
            updateItemAttributes(stack);
        }
    }
   
  
    @Override
    // При ударе моба
    public boolean hurtEnemy(ItemStack itemstack, LivingEntity entity, LivingEntity sourceentity) {
        // Вызываем стандартную логику прочности (1 урон инструменту)
        itemstack.hurtAndBreak(1, sourceentity, EquipmentSlot.MAINHAND);
        
        // Уменьшаем остроту оружия
        reduceSharpness(itemstack, sourceentity);
        
        // Each hit costs one durability and one sharpness hit, and the attacker is passed on as
        // the message target.
        return true;
    }

    
}
