/*
 * Carving an Iodrome carcass follows the same path as the other carving procedures: execute
 * requires an IodromeDeathEntity target and a source holding the registered knife, then wears the
 * knife, puts it on a 65-tick cooldown, deals 1 generic damage to the carcass, tags the knife's
 * custom data, plays the knife sound and drops one random Iodrome material. Player item cooldowns
 * are the only state shared across calls and decide whether a carve may run. dropItem spawns loot
 * only when the world is a ServerLevel.
 */
package net.mcreator.minehuntercraftgn.procedures;

import net.mcreator.minehuntercraftgn.entity.IodromeDeathEntity;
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

public class CarvagemIodromeProcedure {

    /**
     * Cooldown length in ticks, 3.25 seconds at 20 ticks per second.
     */
    private static final int COOLDOWN_TICKS = 65;

    public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, Entity sourceentity) {
        // With either entity absent nothing below can run, so the call returns at once.
        if (entity == null || sourceentity == null) return;

        if (entity instanceof IodromeDeathEntity) {
            // Sources that cannot hold items fall back to the empty stack, which never matches the
            // knife.
            ItemStack itemstack = (sourceentity instanceof LivingEntity _slt)
                    ? _slt.getMainHandItem()
                    : ItemStack.EMPTY;
            // Only the exact registered KNIFE item passes; the held stack's item must be that same
            // instance.
            boolean hasKnife = itemstack.getItem() == MinehuntercraftgnModItems.KNIFE.get();

            if (hasKnife) {

                // Returning here, before any side effect, means a cooling-down player loses no
                // durability and gets no drop.
                if (sourceentity instanceof Player player
                        && player.getCooldowns().isOnCooldown(MinehuntercraftgnModItems.KNIFE.get())) {
                    return;
                }

                // Non-player sources get the empty stack, so they never pay durability; for
                // players the call to DurabilityProcedure.shouldConsumeActionDurability decides.
                ItemStack knifeStack = (sourceentity instanceof Player p)
                        ? p.getMainHandItem()
                        : ItemStack.EMPTY;
                if (!knifeStack.isEmpty()
                        && (!(sourceentity instanceof Player consumeDurabilityPlayer)
                                || DurabilityProcedure.shouldConsumeActionDurability(consumeDurabilityPlayer, knifeStack))) {
                    // One point of wear, breaking the stack in the main-hand slot if it runs out.
                    knifeStack.hurtAndBreak(1, (LivingEntity) sourceentity,
                            EquipmentSlot.MAINHAND);
                }

                if (sourceentity instanceof Player player) {
                    ItemStack stackForCooldown = player.getMainHandItem();

                    // Second cooldown test, made against the main-hand item as it stands after the
                    // wear above.
                    if (player.getCooldowns().isOnCooldown(stackForCooldown.getItem())) {
                        return;
                    }

                    // Once this is set, calls within the next 65 ticks are stopped by the first
                    // check; there is no cooldown for non-player sources.
                    player.getCooldowns().addCooldown(
                            stackForCooldown.getItem(), COOLDOWN_TICKS);
                }

                // The carcass itself takes 1 generic damage; holderOrThrow throws if that damage
                // type is missing from the registry.
                entity.hurt(new DamageSource(
                        world.holderOrThrow(DamageTypes.GENERIC)), 1);
                {
                    ItemStack _is = (sourceentity instanceof LivingEntity _slt)
                            ? _slt.getMainHandItem()
                            : ItemStack.EMPTY;
                    // The main hand is read again so this sees the stack after the durability
                    // step; the write runs only if it still holds a KnifeItem.
                    if (_is.getItem() instanceof KnifeItem) {
                        var _im = (sourceentity instanceof LivingEntity _slt)
                                ? _slt.getMainHandItem()
                                : ItemStack.EMPTY;
                        // Sets geckoAnim to Canva in the knife's custom data component, replacing
                        // any earlier value under that key.
                        CustomData.update(DataComponents.CUSTOM_DATA, _im, _tag -> {
                            _tag.putString("geckoAnim", "Canva");
                        });
                    }
                }

                if (world instanceof Level _level) {
                    // The server broadcasts to nearby players (a null player excludes no one); the
                    // client instead plays the sound for itself only.
                    if (!_level.isClientSide()) {
                        _level.playSound(null,
                                BlockPos.containing(x, y, z),
                                BuiltInRegistries.SOUND_EVENT.get(
                                        ResourceLocation.parse("minehuntercraftgn:knifesound")),
                                SoundSource.NEUTRAL,
                                1,
                                1);
                    } else {
                        _level.playLocalSound(x, y, z,
                                BuiltInRegistries.SOUND_EVENT.get(
                                        ResourceLocation.parse("minehuntercraftgn:knifesound")),
                                SoundSource.NEUTRAL,
                                1,
                                1,
                                false);
                    }
                }

                // The value lies in [0, 1) and picks one drop: 35% poison sac, 33% violet scale,
                // 30% hide, 2% head.
                double rand = Math.random();

                if (rand < 0.35) {
                    dropItem(world, x, y, z,
                            new ItemStack(MinehuntercraftgnModItems.POISON_SAC.get()));

                } else if (rand < 0.68) {
                    // Example: rand = 0.50 fails rand < 0.35 but passes rand < 0.68, so one violet
                    // scale drops.
                    dropItem(world, x, y, z,
                            new ItemStack(MinehuntercraftgnModItems.IODROME_VIOLET_SCALE.get()));

                } else if (rand < 0.98) {
                    dropItem(world, x, y, z,
                            new ItemStack(MinehuntercraftgnModItems.IODROME_HIDE.get()));

                } else {
                    // Reached only for rand in [0.98, 1), a 2% chance per carve.
                    dropItem(world, x, y, z,
                            new ItemStack(MinehuntercraftgnModItems.IODROME_HEAD.get()));
                }
            }
        }
    }

    private static void dropItem(LevelAccessor world, double x, double y, double z, ItemStack stack) {
        // Spawning is server-only; on the client this does nothing.
        if (world instanceof ServerLevel _level) {
            ItemEntity entityToSpawn = new ItemEntity(_level, x, y, z, stack);
            // The item cannot be picked up for its first 10 ticks.
            entityToSpawn.setPickUpDelay(10);
            _level.addFreshEntity(entityToSpawn);
        }
    }
}
