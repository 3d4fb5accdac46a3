/*
 * Provides a GeckoLib-animated claw weapon whose attack damage drops in three steps (4.0, then
 * 3.0, then 1.5) as it is used. On the server, inventoryTick rebuilds the stack's attack modifiers
 * from the damage that VpreyClawnsSharpnessManager holds for the entity carrying it. hurtEnemy
 * spends one durability point and one of the attacker's shared hits, so damage follows the
 * wielder's counter, not the stack. A per-stack record in the stack's custom data, read by the
 * static getters and written by sharpen and reduceSharpness, uses the same levels and hit counts.
 * Two animation controllers share the animationprocedure field: one plays a named animation once,
 * and the other loops an idle animation while that field is "empty".
 */
package net.mcreator.minehuntercraftgn.item;

import java.util.function.Consumer;

import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModItems;
import net.mcreator.minehuntercraftgn.item.renderer.VpreyClawnsItemRenderer;
import net.mcreator.minehuntercraftgn.network.TwinDaggerSharpnessPayload;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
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
import net.neoforged.neoforge.network.PacketDistributor;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.animatable.client.GeoRenderProvider;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.animation.PlayState;
import software.bernie.geckolib.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

public class VpreyClawnsItem extends Item implements GeoItem {

   /**
    * Animation state that GeckoLib reads through getAnimatableInstanceCache, created once for this
    * item object.
    */
   private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
   /**
    * Name of a one-shot animation to play, or "empty" for none. It is held on the item object, not
    * on an ItemStack, so every stack of this item reads the same value. procedurePredicate sets it
    * back to "empty" when the animation finishes.
    */
   public String animationprocedure = "empty";

   /**
    * Hits a fresh yellow edge lasts before dropping to orange; it is the default in
    * getSharpnessData and the value sharpen restores.
    */
   private static final int MAX_YELLOW_HITS = 10;
   /**
    * Hits the orange stage starts with once yellow runs out.
    */
   private static final int MAX_ORANGE_HITS = 25;
   /**
    * Red is the last stage, so it starts with no hits to count, and reduceSharpness pins its
    * counter at 0.
    */
   private static final int MAX_RED_HITS = 0;

   // Damage values per level
   private static final double DAMAGE_YELLOW = 4.0; // Желтый
   private static final double DAMAGE_ORANGE = 3.0; // Оранжевый 
   private static final double DAMAGE_RED = 1.5; // Красный
   private static final double ATTACK_SPEED = -1.2; // Attack speed для всех уровней

   /**
    * New stacks start with the yellow modifiers. getMaxDamage also returns 520, matching this
    * durability.
    */
   public VpreyClawnsItem() {
      super(
         new Item.Properties()
            .durability(520)
            .rarity(Rarity.COMMON)
            .attributes(createAttributes(DAMAGE_YELLOW)) // Начальная атака - желтая
      );
   }

   @Override
   public boolean shouldCauseReequipAnimation(ItemStack oldStack, ItemStack newStack, boolean slotChanged) {
      // No re-equip animation plays when the held stack changes, such as when inventoryTick
      // rewrites its attribute component on the server.
      return false;
   }

   // Создание атрибутов с указанным уроном
   private static ItemAttributeModifiers createAttributes(double damage) {
      // Both modifiers use ADD_VALUE with the item's base IDs and apply only in the main hand. For
      // a player with the vanilla base of 1 attack damage and 4 attack speed, yellow gives 1 + 4.0
      // = 5.0 damage and 4 − 1.2 = 2.8 attacks per second.
      return ItemAttributeModifiers.builder()
         .add(
            Attributes.ATTACK_DAMAGE,
            new AttributeModifier(
               BASE_ATTACK_DAMAGE_ID,
               damage,
               AttributeModifier.Operation.ADD_VALUE
            ),
            EquipmentSlotGroup.MAINHAND
         )
         .add(
            Attributes.ATTACK_SPEED,
            new AttributeModifier(
               BASE_ATTACK_SPEED_ID,
               ATTACK_SPEED,
               AttributeModifier.Operation.ADD_VALUE
            ),
            EquipmentSlotGroup.MAINHAND
         )
         .build();
   }

   // Обновление атрибутов предмета на основе текущего уровня заточки
   private void updateItemAttributes(ItemStack stack) {
      // The damage comes from the level stored in the stack's custom data, so callers must write
      // that data first, as reduceSharpness and sharpen do.
      double currentDamage = getCurrentDamage(stack);
      stack.set(DataComponents.ATTRIBUTE_MODIFIERS, createAttributes(currentDamage));
   }

   // Публичные уровни заточки для доступа из других классов
   public enum SharpnessLevel {
      /**
       * Ids are what the custom data and the sync payload store, and fromId maps them back.
       * maxHits is the count a level starts with, and textureName is what getCurrentTexture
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
       * Linear search over the three levels. Any id other than 0, 1 or 2, for example 7, falls
       * back to YELLOW, so an unknown stored value reads as fully sharp.
       */
      public static SharpnessLevel fromId(int id) {
         for (SharpnessLevel level : values()) {
            if (level.id == id) return level;
         }
         return YELLOW;
      }
   }

   // Получение данных заточки из CustomData
   private static CompoundTag getSharpnessData(ItemStack stack) {
      // Both branches return a tag with SharpnessLevel set, but defaults added here exist only in
      // the returned tag until setSharpnessData stores it. A stack with no custom data, or custom
      // data lacking the key, reads as yellow with 10 hits.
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

   // Установка данных заточки в CustomData
   private static void setSharpnessData(ItemStack stack, CompoundTag tag) {
      // Replaces the whole custom-data component with the given tag, so the tag must carry every
      // key the stack should keep.
      stack.set(DataComponents.CUSTOM_DATA, CustomData.of(tag));
   }

   public static SharpnessLevel getSharpnessLevel(ItemStack stack) {
      CompoundTag tag = getSharpnessData(stack);
      return SharpnessLevel.fromId(tag.getInt("SharpnessLevel"));
   }

   public static int getRemainingHits(ItemStack stack) {
      CompoundTag tag = getSharpnessData(stack);
      // Clamped so that a negative stored count reads as 0.
      return Math.max(0, tag.getInt("RemainingHits"));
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

   // Последовательное понижение заточки
   private void reduceSharpness(ItemStack stack, LivingEntity target) {
      // Spends one hit from the stack record and steps the level down when the hits run out.
      // Example: yellow with 1 hit left reaches 0, so the stack becomes orange with 25 hits and
      // its damage modifier drops from 4.0 to 3.0; orange with 1 hit left becomes red with 0.
      // Every path ends by sending the level to target if it is a server player.
      SharpnessLevel currentLevel = getSharpnessLevel(stack);
      int remainingHits = getRemainingHits(stack);
      CompoundTag tag = getSharpnessData(stack);

      // Красная заточка не имеет затрат и не понижается
      if (currentLevel == SharpnessLevel.RED) {
         // Red is not counted down: the counter stays at 0 and the level is only resent.
         tag.putInt("RemainingHits", 0);
         setSharpnessData(stack, tag);
         syncSharpness(target, stack);
         return;
      }

      // Уменьшаем счетчик ударов ТОЛЬКО из текущего количества
      remainingHits = Math.max(0, remainingHits - 1);
      
      // The floor at 0 stops a counter that was already 0 from going negative; either way,
      // reaching 0 triggers the drop.
      if (remainingHits <= 0) {
         // ПОСЛЕДОВАТЕЛЬНОЕ ПОНИЖЕНИЕ на один уровень
         SharpnessLevel nextLevel;
         int newRemainingHits;

         switch (currentLevel) {
            case YELLOW:
               // Желтая -> Оранжевая (новая заточка)
               nextLevel = SharpnessLevel.ORANGE;
               newRemainingHits = MAX_ORANGE_HITS; // НОВАЯ заточка, полное количество ударов
               break;
            case ORANGE:
               // Оранжевая -> Красная (прогрессия к красной заточке)
               nextLevel = SharpnessLevel.RED;
               newRemainingHits = MAX_RED_HITS;
               break;
            default:
               // Из любого другого состояния переходим к красной
               nextLevel = SharpnessLevel.RED;
               newRemainingHits = MAX_RED_HITS;
               break;
         }

         // Сохраняем новое состояние
         tag.putInt("SharpnessLevel", nextLevel.id);
         tag.putInt("RemainingHits", newRemainingHits);
         // The level must be stored before updateItemAttributes runs, because that method reads
         // the level back from the stack rather than using nextLevel.
         setSharpnessData(stack, tag);

         // Обновляем атрибуты предмета
         updateItemAttributes(stack);

         // Отправляем оповещение игроку
         if (target instanceof Player player) {
            // The message is shown only from the server side, and the true flag puts it on the
            // action bar instead of in chat.
            if (!player.level().isClientSide()) {
               // §6 and §c are gold and red formatting codes. A drop here only lands on ORANGE or
               // RED, so these are the only two names needed.
               String levelName = (nextLevel == SharpnessLevel.ORANGE) ? "§6ORANGE" : "§cRED";
               String damageText = String.format("%.1f", nextLevel.damage);
               player.displayClientMessage(
                  Component.literal("§eSharpness: " + levelName),
                  true
               );
            }
         }
      } else {
         // Просто уменьшаем счетчик ударов
         tag.putInt("RemainingHits", remainingHits);
         // Hits remain, so only the counter changes and the attributes stay as they are.
         setSharpnessData(stack, tag);
      }

      syncSharpness(target, stack);
   }

   // Полная заточка - сбрасывает к желтой заточке с максимальным количеством ударов
   public static void sharpen(ItemStack stack) {
      // Builds a fresh tag instead of editing the old one, so any other custom-data keys on the
      // stack are dropped. Attributes are refreshed only when the stack really holds this item,
      // because the static method accepts any stack.
      CompoundTag tag = new CompoundTag();
      tag.putInt("SharpnessLevel", SharpnessLevel.YELLOW.id);
      tag.putInt("RemainingHits", MAX_YELLOW_HITS);
      setSharpnessData(stack, tag);
      
      // Обновляем атрибуты предмета
      if (stack.getItem() instanceof VpreyClawnsItem weapon) {
         weapon.updateItemAttributes(stack);
      }
   }

   // Синхронизация с клиентом
   public static void syncSharpness(LivingEntity entity, ItemStack stack) {
      // Only a ServerPlayer receives the payload; other entities are skipped. The payload carries
      // just the level id, not the hit count.
      if (entity instanceof ServerPlayer player) {
         PacketDistributor.sendToPlayer(player, new TwinDaggerSharpnessPayload(getCurrentSharpnessId(stack)));
      }
   }

   // GeckoLib
   @Override
   public void createGeoRenderer(Consumer<GeoRenderProvider> consumer) {
      // The renderer is built on first request and reused for later requests to this provider.
      consumer.accept(new GeoRenderProvider() {
         private VpreyClawnsItemRenderer renderer;

         @Override
         public BlockEntityWithoutLevelRenderer getGeoItemRenderer() {
            if (this.renderer == null)
               this.renderer = new VpreyClawnsItemRenderer();

            return this.renderer;
         }
      });
   }

   private PlayState idlePredicate(AnimationState event) {
      // Loops the idle animation only while no one-shot animation is pending; otherwise this
      // controller stops and leaves the model to the procedure controller.
      if (this.animationprocedure.equals("empty")) {
         event.getController().setAnimation(RawAnimation.begin().thenLoop("animation.VpreyClawns.new"));
         return PlayState.CONTINUE;
      }

      return PlayState.STOP;
   }

   /**
    * Last animation name procedurePredicate saw, used to detect a new request. Like
    * animationprocedure, it is held on the item object.
    */
   String prevAnim = "empty";

   private PlayState procedurePredicate(AnimationState event) {
      // Plays animationprocedure when it is set and the controller has stopped, or when it differs
      // from prevAnim. A new name forces a reset so the animation starts from its first frame.
      // Once the controller reports STOPPED after that, the field returns to "empty", which lets
      // idlePredicate resume its loop.
      if (!this.animationprocedure.equals("empty")
            && event.getController().getAnimationState() == AnimationController.State.STOPPED
            || !this.animationprocedure.equals(this.prevAnim) && !this.animationprocedure.equals("empty")) {
         if (!this.animationprocedure.equals(this.prevAnim))
            event.getController().forceAnimationReset();
         event.getController().setAnimation(RawAnimation.begin().thenPlay(this.animationprocedure));
         if (event.getController().getAnimationState() == AnimationController.State.STOPPED) {
            this.animationprocedure = "empty";
            event.getController().forceAnimationReset();
         }
      } else if (this.animationprocedure.equals("empty")) {
         // With nothing requested, prevAnim is cleared, so asking for the same name again counts
         // as a new request.
         this.prevAnim = "empty";
         return PlayState.STOP;
      }

      this.prevAnim = this.animationprocedure;
      return PlayState.CONTINUE;
   }

   @Override
   public void registerControllers(AnimatableManager.ControllerRegistrar data) {
      // A transition length of 0 switches animations without blending, and the procedure
      // controller is registered before the idle one.
      AnimationController procedureController = new AnimationController(this, "procedureController", 0, this::procedurePredicate);
      data.add(procedureController);
      AnimationController idleController = new AnimationController(this, "idleController", 0, this::idlePredicate);
      data.add(idleController);
   }

   @Override
   public AnimatableInstanceCache getAnimatableInstanceCache() {
      return this.cache;
   }

   // Ремонт, прочность и инвентарный тик
   public boolean isValidRepairItem(ItemStack stack, ItemStack repairMaterial) {
      // Only the mod's VELOCIPREY_SCALE item repairs this weapon.
      return repairMaterial.getItem() == MinehuntercraftgnModItems.VELOCIPREY_SCALE.get();
   }

   public int getMaxDamage(ItemStack stack) {
      return 520;
   }

   @Override
   public boolean isRepairable(ItemStack stack) {
      return true;
   }

   @Override
   public void inventoryTick(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {
      // Урон берется из общей заточки владельца
      if (!level.isClientSide && entity instanceof LivingEntity living) {
         // Whenever this stack is ticked for a living entity on the server, its modifiers are
         // overwritten from that entity's shared level, so the damage follows the owner's counter
         // rather than the stack's custom data.
         stack.set(DataComponents.ATTRIBUTE_MODIFIERS, createAttributes(VpreyClawnsSharpnessManager.getSharedCurrentDamage(living)));
      }
   }

   // Каждый удар понижает общую заточку владельца
   @Override
   public boolean hurtEnemy(ItemStack itemstack, LivingEntity entity, LivingEntity sourceentity) {
      // sourceentity is the attacker, so the durability comes from the main-hand stack and the hit
      // comes from the wielder's shared counter.
      itemstack.hurtAndBreak(1, sourceentity, EquipmentSlot.MAINHAND);
      VpreyClawnsSharpnessManager.reduceSharedSharpness(sourceentity);
      return true;
   }
}
