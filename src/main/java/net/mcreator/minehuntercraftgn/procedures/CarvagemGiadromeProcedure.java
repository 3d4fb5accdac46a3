/*
 * Carves a GiadromeDeathEntity with the mod's knife and drops one of six materials. execute checks
 * the target type, the knife in the main hand and the knife's cooldown. It then spends durability,
 * sets a 65-tick cooldown, deals 1 damage, tags the knife's custom data and plays the knife sound.
 * One random roll is matched against rising thresholds to choose the drop, and dropItem spawns it
 * only in a server level.
 */
package net.mcreator.minehuntercraftgn.procedures;

import net.mcreator.minehuntercraftgn.entity.GiadromeDeathEntity;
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

public class CarvagemGiadromeProcedure {

    /**
     * The 65-tick carve cooldown is about 3.25 seconds at 20 ticks per second.
     */
    private static final int COOLDOWN_TICKS = 65;

    public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, Entity sourceentity) {
        // Null target or null source: return immediately without effects.
        if (entity == null || sourceentity == null)
            return;

        // Only a GiadromeDeathEntity hit by a source holding exactly the registered knife
        // continues; non-living sources are treated as holding an empty stack.
        if (entity instanceof GiadromeDeathEntity && (((sourceentity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY).getItem() == MinehuntercraftgnModItems.KNIFE.get()))) {
            // An early exit when a player's knife is still cooling down, before any durability or
            // damage is applied.
            if (sourceentity instanceof Player _plr ? _plr.getCooldowns().isOnCooldown(MinehuntercraftgnModItems.KNIFE.get()) : false)
                return;

            // Non-players get ItemStack.EMPTY, so the following durability step can only affect a
            // player's knife.
            ItemStack toolStack = sourceentity instanceof Player _getitm ? _getitm.getMainHandItem() : ItemStack.EMPTY;

            // The knife loses 1 durability only if
            // DurabilityProcedure.shouldConsumeActionDurability permits it for this player and
            // stack.
            if (!toolStack.isEmpty() && (!(sourceentity instanceof Player _durPlayer)
                    || DurabilityProcedure.shouldConsumeActionDurability(_durPlayer, toolStack))) {
                toolStack.hurtAndBreak(1, (LivingEntity) sourceentity, EquipmentSlot.MAINHAND);
            }

            if (sourceentity instanceof Player _cpi) {
                ItemStack _stkcool = _cpi.getMainHandItem();
                if (_cpi.getCooldowns().isOnCooldown(_stkcool.getItem()))
                    return;
                // The cooldown applies to the item type in the main hand, so every knife stack
                // waits 65 ticks.
                _cpi.getCooldowns().addCooldown(_stkcool.getItem(), COOLDOWN_TICKS);
            }
            // Every carve deals 1.0 generic damage to the target entity.
            entity.hurt(new DamageSource(world.holderOrThrow(DamageTypes.GENERIC)), 1.0F);
            if ((sourceentity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY)
                    .getItem() instanceof KnifeItem) {
                // Writes geckoAnim = "Canva" into the knife's custom data, replacing any earlier
                // value for that key.
                CustomData.update(DataComponents.CUSTOM_DATA, (sourceentity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY), tag -> tag.putString("geckoAnim", "Canva"));
            }
            {
                Level _level = world instanceof Level _lvl ? _lvl : null;
                if (_level != null) {
                    // The server plays the sound for nearby players through a null player
                    // argument; the client plays it only locally.
                    if (!_level.isClientSide()) {
                        _level.playSound(null, BlockPos.containing(x, y, z), BuiltInRegistries.SOUND_EVENT.get(ResourceLocation.parse("minehuntercraftgn:knifesound")), SoundSource.NEUTRAL, 1, 1);
                    } else {
                        _level.playLocalSound(x, y, z, BuiltInRegistries.SOUND_EVENT.get(ResourceLocation.parse("minehuntercraftgn:knifesound")), SoundSource.NEUTRAL, 1, 1, false);
                    }
                }
            }

            // Roll which carved material drops
            double _randVal = Math.random();
            // Cumulative bands: claw below 0.45 (45%), Giadrome hide to 0.7 (25%), Giaprey scale
            // to 0.8 (10%), head to 0.88 (8%), Giaprey hide to 0.95 (7%), and a bird wyvern gem
            // for the rest (5%); for example, 0.85 drops a head and 0.96 drops a gem.
            if (_randVal < 0.45d) {
                dropItem(world, x, y, z, new ItemStack(MinehuntercraftgnModItems.GIADROME_CLAW.get()));
            } else if (_randVal < 0.7d) {
                dropItem(world, x, y, z, new ItemStack(MinehuntercraftgnModItems.GIADROME_HIDE.get()));
            } else if (_randVal < 0.8d) {
                dropItem(world, x, y, z, new ItemStack(MinehuntercraftgnModItems.GIAPREY_SCALE_1.get()));
            } else if (_randVal < 0.88d) {
                dropItem(world, x, y, z, new ItemStack(MinehuntercraftgnModItems.GIADROME_HEAD.get()));
            } else if (_randVal < 0.95d) {
                dropItem(world, x, y, z, new ItemStack(MinehuntercraftgnModItems.GIAPREY_HIDE_1.get()));
            } else {
                dropItem(world, x, y, z, new ItemStack(MinehuntercraftgnModItems.BIRD_WYVERN_GEM.get()));
            }

        }
    }

    private static void dropItem(LevelAccessor world, double x, double y, double z, ItemStack itemstack) {
        // The item is spawned only in a ServerLevel; client-side calls drop nothing.
        if (world instanceof ServerLevel _level) {
            ItemEntity entityToSpawn = new ItemEntity(_level, x, y, z, itemstack);
            // The dropped stack has a 10-tick pickup delay.
            entityToSpawn.setPickUpDelay(10);
            _level.addFreshEntity(entityToSpawn);
        }
    }
}
