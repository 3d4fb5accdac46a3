/*
 * Handles carving an AptonothDeathPoseEntity with the knife. It requires the knife in the main
 * hand and off cooldown, wears it through the standard main-hand durability path and sets a
 * 65-tick cooldown. It then deals 1 generic damage to the carcass, tags the knife for its carving
 * animation, plays the knife sound and drops raw meat or a monster bone S on the server.
 */
package net.mcreator.minehuntercraftgn.procedures;

import net.mcreator.minehuntercraftgn.entity.AptonothDeathPoseEntity;
import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModItems;
import net.mcreator.minehuntercraftgn.item.KnifeItem;
import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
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

public class CarvagemAptonothProcedure {
    /**
     * Ticks between carves with the knife.
     */
    private static final int COOLDOWN_TICKS = 65;

    public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, Entity sourceentity) {
        if (entity == null || sourceentity == null)
            return;

        if (!(entity instanceof AptonothDeathPoseEntity)) return;

        ItemStack mainHand = sourceentity instanceof LivingEntity livingAttacker ? livingAttacker.getMainHandItem() : ItemStack.EMPTY;
        // Only the registered knife item passes this check, so any other held item ends the call
        // here.
        if (mainHand.getItem() != MinehuntercraftgnModItems.KNIFE.get()) return;

        // The cooldown is checked on the knife item before any wear is applied.
        if (sourceentity instanceof Player cooldownPlayer && cooldownPlayer.getCooldowns().isOnCooldown(MinehuntercraftgnModItems.KNIFE.get())) {
            return;
        }

        // Only players supply a knife here; any other source gets an empty stack and takes no
        // wear.
        ItemStack knife = sourceentity instanceof Player player ? player.getMainHandItem() : ItemStack.EMPTY;
        if (!knife.isEmpty() && (!(sourceentity instanceof Player durabilityPlayer) || DurabilityProcedure.shouldConsumeActionDurability(durabilityPlayer, knife))) {
            // hurtAndBreak applies the game's item damage handling for the main-hand slot,
            // including breaking the stack when it is used up.
            knife.hurtAndBreak(1, (LivingEntity) sourceentity,
                    EquipmentSlot.MAINHAND);
        }

        // Re-reads the main hand and starts the cooldown on whatever item it holds at this point.
        if (sourceentity instanceof Player wielder) {
            ItemStack knifeItem = wielder.getMainHandItem();
            if (wielder.getCooldowns().isOnCooldown(knifeItem.getItem())) {
                return;
            }
            wielder.getCooldowns().addCooldown(knifeItem.getItem(), COOLDOWN_TICKS);
        }

        // One point of generic damage per carve.
        entity.hurt(new DamageSource(world.holderOrThrow(DamageTypes.GENERIC)), 1);

        // Sets the carving animation key only when the held item is a KnifeItem.
        if (sourceentity instanceof LivingEntity livingAttacker1 && livingAttacker1.getMainHandItem().getItem() instanceof KnifeItem) {
            if (sourceentity instanceof LivingEntity livingAttacker2) {
                CustomData.update(DataComponents.CUSTOM_DATA, livingAttacker2.getMainHandItem(),
                        tag -> tag.putString("geckoAnim", "Canva"));
            }
        }

        // The server broadcasts the knife sound, while the client plays it locally.
        if (world instanceof Level _level) {
            if (!_level.isClientSide()) {
                _level.playSound(null, BlockPos.containing(x, y, z),
                        BuiltInRegistries.SOUND_EVENT.get(ResourceLocation.parse("minehuntercraftgn:knifesound")),
                        SoundSource.NEUTRAL, 1, 1);
            } else {
                _level.playLocalSound(x, y, z,
                        BuiltInRegistries.SOUND_EVENT.get(ResourceLocation.parse("minehuntercraftgn:knifesound")),
                        SoundSource.NEUTRAL, 1, 1, false);
            }
        }

        // Rolls below 0.75 and from 0.75 up to 0.90 both drop raw meat, 90% in total; higher rolls
        // such as 0.93 drop a monster bone S.
        double random = Math.random();

        if (random < 0.75) { //75%
            dropItem(world, x, y, z, new ItemStack(MinehuntercraftgnModItems.RAW_MEAT.get()));
        } else if (random < 0.90) { //15%
            dropItem(world, x, y, z, new ItemStack(MinehuntercraftgnModItems.RAW_MEAT.get()));
        } else if (random < 1.0) { //10%
            dropItem(world, x, y, z, new ItemStack(MinehuntercraftgnModItems.MONSTER_BONE_S.get()));
        } else {
            dropItem(world, x, y, z, new ItemStack(MinehuntercraftgnModItems.MONSTER_BONE_S.get()));
        }
    }

    /**
     * Spawns only in a ServerLevel, with a 10-tick pickup delay on the item.
     */
    private static void dropItem(LevelAccessor world, double x, double y, double z, ItemStack stack) {
        if (world instanceof ServerLevel serverLevel) {
            ItemEntity entityToSpawn = new ItemEntity(serverLevel, x, y, z, stack);
            entityToSpawn.setPickUpDelay(10);
            serverLevel.addFreshEntity(entityToSpawn);
        }
    }
}
