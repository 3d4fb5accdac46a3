/*
 * Handles striking a Bug1Entity with one of three bug nets. It checks the held net and its
 * cooldown, wears the net by one point and starts a 45-tick cooldown. It then deals 1 generic
 * damage to the bug, tags the net for its handle animation, plays the net sound and drops one
 * random bug item at the given coordinates. Drops spawn only when the world is a ServerLevel.
 */
package net.mcreator.minehuntercraftgn.procedures;

import net.mcreator.minehuntercraftgn.entity.Bug1Entity;
import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModItems;
import net.mcreator.minehuntercraftgn.item.BugnetItem;
import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;

public class Bugnethandle1Procedure {
    /**
     * Cooldown in ticks put on the held net's item after each catch, allowing one catch per 45
     * ticks for that net type.
     */
    private static final int COOLDOWN_TICKS = 45;

    public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, Entity sourceentity) {
        if (entity == null || sourceentity == null)
            return;

        if (!(entity instanceof Bug1Entity)) return;

        // A non-living source yields an empty stack, which matches none of the nets, so the call
        // ends at the check below.
        ItemStack mainHandItem = sourceentity instanceof LivingEntity livingSource ? livingSource.getMainHandItem() : ItemStack.EMPTY;

        boolean isBugNet = mainHandItem.getItem() == MinehuntercraftgnModItems.BUGNET.get();
        boolean isBugNetNew = mainHandItem.getItem() == MinehuntercraftgnModItems.BUG_NET_NEW.get();
        boolean isMegaBugNet = mainHandItem.getItem() == MinehuntercraftgnModItems.MEGA_BUG_NET.get();

        if (!isBugNet && !isBugNetNew && !isMegaBugNet) return;

        // Cooldown is checked before wear, so swings made during the cooldown cost no durability.
        if (sourceentity instanceof Player cooldownPlayer && cooldownPlayer.getCooldowns().isOnCooldown(mainHandItem.getItem())) {
            return;
        }

        // Non-player sources always take wear, while for players DurabilityProcedure decides.
        // Damage rises by one per catch, and a player's net is shrunk away once damage reaches max
        // damage.
        if (!mainHandItem.isEmpty() && (!(sourceentity instanceof Player durabilityPlayer) || DurabilityProcedure.shouldConsumeActionDurability(durabilityPlayer, mainHandItem))) {
            int currentDamage = mainHandItem.getDamageValue();
            mainHandItem.setDamageValue(currentDamage + 1);

            if (mainHandItem.getDamageValue() >= mainHandItem.getMaxDamage()) {
                if (sourceentity instanceof Player player) {
                    mainHandItem.shrink(1);
                }
            }
        }

        // Checks again for the item now in hand, then starts the 45-tick window on it.
        if (sourceentity instanceof Player player) {
            if (player.getCooldowns().isOnCooldown(mainHandItem.getItem())) {
                return;
            }
            player.getCooldowns().addCooldown(mainHandItem.getItem(), COOLDOWN_TICKS);
        }

        // One point of generic damage per catch.
        entity.hurt(new DamageSource(world.holderOrThrow(DamageTypes.GENERIC)), 1);

        // Writes the animation key into the net's custom data; only items whose class is
        // BugnetItem receive it.
        if (mainHandItem.getItem() instanceof BugnetItem) {
            CustomData.update(DataComponents.CUSTOM_DATA, mainHandItem, tag -> tag.putString("geckoAnim", " Handle"));
        }

        // On the server the sound is broadcast to nearby players; on the client it plays locally
        // only.
        if (world instanceof Level level) {
            if (!level.isClientSide()) {
                level.playSound(null, BlockPos.containing(x, y, z),
                        BuiltInRegistries.SOUND_EVENT.get(ResourceLocation.parse("minehuntercraftgn:bugnetsound")),
                        SoundSource.NEUTRAL, 1, 1);
            } else {
                level.playLocalSound(x, y, z,
                        BuiltInRegistries.SOUND_EVENT.get(ResourceLocation.parse("minehuntercraftgn:bugnetsound")),
                        SoundSource.NEUTRAL, 1, 1, false);
            }
        }

        // Example: a roll of 0.60 is above 0.50 and below 0.75, so a god bug drops; a roll of 0.97
        // gives the shiny beetle.
        double random = Math.random();

        if (random < 0.25) { //25%
            dropItem(world, x, y, z, new ItemStack(MinehuntercraftgnModItems.CARPENTERBUG.get()));
        } else if (random < 0.50) { //25%
            dropItem(world, x, y, z, new ItemStack(MinehuntercraftgnModItems.FLASHBUG.get()));
        } else if (random < 0.75) { //25%
            dropItem(world, x, y, z, new ItemStack(MinehuntercraftgnModItems.GODBUG.get()));
        } else if (random < 0.95) { //20%
            dropItem(world, x, y, z, new ItemStack(MinehuntercraftgnModItems.THUNDERBUG.get()));
        } else { //5%
            dropItem(world, x, y, z, new ItemStack(MinehuntercraftgnModItems.SHINY_BEETLE.get()));
        }
    }

    /**
     * Spawns the stack with a 10-tick pickup delay. Outside a ServerLevel it does nothing, so a
     * client-side call drops nothing.
     */
    private static void dropItem(LevelAccessor world, double x, double y, double z, ItemStack stack) {
        if (world instanceof ServerLevel serverLevel) {
            ItemEntity entityToSpawn = new ItemEntity(serverLevel, x, y, z, stack);
            entityToSpawn.setPickUpDelay(10);
            serverLevel.addFreshEntity(entityToSpawn);
        }
    }
}
