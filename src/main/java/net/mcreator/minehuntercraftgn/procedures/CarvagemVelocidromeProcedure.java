/*
 * Carves a Velocidrome death entity with the mod's knife. When the carver holds the knife and is
 * off cooldown, execute wears the knife by one point, starts a 65-tick cooldown, deals 1 generic
 * damage to the carcass, writes geckoAnim into the knife's custom data, plays the knife sound and
 * rolls one drop for dropItem to spawn. The cooldown on the player's held item is what limits how
 * often carving can succeed.
 */
package net.mcreator.minehuntercraftgn.procedures;

import net.mcreator.minehuntercraftgn.entity.VelocidromeDeathEntity;
import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModItems;
import net.mcreator.minehuntercraftgn.item.KnifeItem;
import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;

public class CarvagemVelocidromeProcedure {
   /**
    * Cooldown length in ticks applied after each carve; at 20 ticks per second this is 3.25
    * seconds.
    */
   private static final int COOLDOWN_TICKS = 65;

   public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, Entity sourceentity) {
      if (entity != null && sourceentity != null) {
         // Only a VelocidromeDeathEntity can be carved here, and only by a carver whose main hand
         // holds the knife; a non-living carver is treated as holding an empty stack.
         if (entity instanceof VelocidromeDeathEntity) {
            if ((sourceentity instanceof LivingEntity ? ((LivingEntity)sourceentity).getMainHandItem() : ItemStack.EMPTY).getItem() == MinehuntercraftgnModItems.KNIFE.get()) {
               // Tested before wear and damage, so an attempt during the cooldown changes nothing.
               if (sourceentity instanceof Player && ((Player)sourceentity).getCooldowns().isOnCooldown(MinehuntercraftgnModItems.KNIFE.get())) {
                  return;
               }

               ItemStack itemStackMain = sourceentity instanceof Player ? ((Player)sourceentity).getMainHandItem() : ItemStack.EMPTY;
               // For a non-Player the stack above is empty, so wear happens only for a Player
               // whose stack is non-empty and for whom
               // DurabilityProcedure.shouldConsumeActionDurability returns true.
               if (!itemStackMain.isEmpty() && (!(sourceentity instanceof Player) || DurabilityProcedure.shouldConsumeActionDurability((Player)sourceentity, itemStackMain))) {
                  itemStackMain.hurtAndBreak(1, (LivingEntity)sourceentity, EquipmentSlot.MAINHAND);
               }

               if (sourceentity instanceof Player) {
                  Player player = (Player)sourceentity;
                  ItemStack cooldownStack = player.getMainHandItem();
                  // The main hand is read again after the durability step, and the cooldown is
                  // placed on that item.
                  if (player.getCooldowns().isOnCooldown(cooldownStack.getItem())) {
                     return;
                  }

                  player.getCooldowns().addCooldown(cooldownStack.getItem(), COOLDOWN_TICKS);
               }

               // The carcass takes 1.0 generic damage per carve; holderOrThrow throws if the
               // generic damage type is not registered.
               entity.hurt(new DamageSource(world.holderOrThrow(DamageTypes.GENERIC)), 1.0F);
               if ((sourceentity instanceof LivingEntity ? ((LivingEntity)sourceentity).getMainHandItem() : ItemStack.EMPTY).getItem() instanceof KnifeItem) {
                  CustomData.update(DataComponents.CUSTOM_DATA, sourceentity instanceof LivingEntity ? ((LivingEntity)sourceentity).getMainHandItem() : ItemStack.EMPTY, (tag) -> {
                     tag.putString("geckoAnim", "Canva");
                  });
               }

               if (world instanceof Level _level) {
                  if (!_level.isClientSide()) {
                     // Server levels broadcast the sound to nearby players with no player
                     // excluded; client levels play it locally only.
                     _level.playSound((Player)null, BlockPos.containing(x, y, z), (SoundEvent)BuiltInRegistries.SOUND_EVENT.get(ResourceLocation.parse("minehuntercraftgn:knifesound")), SoundSource.NEUTRAL, 1.0F, 1.0F);
                  } else {
                     _level.playLocalSound(x, y, z, (SoundEvent)BuiltInRegistries.SOUND_EVENT.get(ResourceLocation.parse("minehuntercraftgn:knifesound")), SoundSource.NEUTRAL, 1.0F, 1.0F, false);
                  }
               }

               // Claw below 0.530 (53%), hide up to 0.830 (30%), scale up to 0.980 (15%), head
               // otherwise (2%); a roll of 0.99 passes no test and gives the head.
               double drop = Math.random();
               if (drop < 0.530) {
                  dropItem(world, x, y, z, new ItemStack(MinehuntercraftgnModItems.VELOCIDROME_CLAW.get()));
               } else if (drop < 0.830) {
                  dropItem(world, x, y, z, new ItemStack(MinehuntercraftgnModItems.VELOCIDROME_HIDE.get()));
               } else if (drop < 0.980) {
                  dropItem(world, x, y, z, new ItemStack(MinehuntercraftgnModItems.VELOCIPREY_SCALE.get()));
               } else {
                  dropItem(world, x, y, z, new ItemStack(MinehuntercraftgnModItems.VELOCIDROME_HEAD.get()));
               }
            }
         }
      }
   }

   private static void dropItem(LevelAccessor levelAccessor, double x, double y, double z, ItemStack itemStack) {
      // Item entities are created only on a ServerLevel, so the client side drops nothing; pickup
      // is delayed by 10 ticks.
      if (levelAccessor instanceof ServerLevel serverLevel) {
         ItemEntity entityToSpawn = new ItemEntity(serverLevel, x, y, z, itemStack);
         entityToSpawn.setPickUpDelay(10);
         serverLevel.addFreshEntity(entityToSpawn);
      }
   }
}
