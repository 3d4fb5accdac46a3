/*
 * Carving an Ioprey carcass is handled here: when the target is an IopreyDeathEntity and the
 * source holds the registered knife, execute wears the knife, starts a 65-tick cooldown, deals 1
 * generic damage to the carcass, writes a geckoAnim value into the knife's custom data, plays the
 * knife sound and drops one random Ioprey material. Player item cooldowns are the state shared
 * between calls; they stop a second carve until the 65 ticks pass. dropItem spawns loot only on a
 * ServerLevel.
 */
package net.mcreator.minehuntercraftgn.procedures;

import net.mcreator.minehuntercraftgn.entity.IopreyDeathEntity;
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

public class CarvagemIopreyProcedure {

    /**
     * Ticks of cooldown per carve, 3.25 seconds at 20 ticks per second.
     */
    private static final int COOLDOWN_TICKS = 65;

    public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, Entity sourceentity) {
        // Returns before any work when either entity is absent.
        if (entity == null || sourceentity == null) return;

        if (entity instanceof IopreyDeathEntity) {
            // Without a hand the source gets the empty stack, so hasKnife is false and nothing
            // happens.
            ItemStack itemstack = (sourceentity instanceof LivingEntity _slt)
                    ? _slt.getMainHandItem() : ItemStack.EMPTY;
            // The knife must be the registered KNIFE item itself, compared by identity.
            boolean hasKnife = itemstack.getItem() == MinehuntercraftgnModItems.KNIFE.get();

            if (hasKnife) {

                // Rejects a carve while the knife is still cooling down, before any side effect
                // happens.
                if (sourceentity instanceof Player player
                        && player.getCooldowns().isOnCooldown(MinehuntercraftgnModItems.KNIFE.get())) {
                    return;
                }

                // Only players yield a stack here, so whether durability is spent rests on
                // DurabilityProcedure.shouldConsumeActionDurability; other sources keep theirs.
                ItemStack knifeStack = (sourceentity instanceof Player p) ? p.getMainHandItem() : ItemStack.EMPTY;
                if (!knifeStack.isEmpty()
                        && (!(sourceentity instanceof Player consumeDurabilityPlayer)
                                || DurabilityProcedure.shouldConsumeActionDurability(consumeDurabilityPlayer, knifeStack))) {
                    // Costs one durability point and breaks the stack in the main-hand slot if
                    // that was its last.
                    knifeStack.hurtAndBreak(1, (LivingEntity) sourceentity,
                            EquipmentSlot.MAINHAND);
                }

                if (sourceentity instanceof Player player) {
                    ItemStack stackForCooldown = player.getMainHandItem();

                    // Tests the cooldown once more, now against the main-hand item left after the
                    // wear.
                    if (player.getCooldowns().isOnCooldown(stackForCooldown.getItem())) {
                        return;
                    }

                    // Starts the cooldown that makes any call within the next 65 ticks stop at the
                    // first check.
                    player.getCooldowns().addCooldown(stackForCooldown.getItem(), COOLDOWN_TICKS);
                }

                // holderOrThrow throws when the generic damage type is not registered; otherwise
                // the carcass takes 1 damage.
                entity.hurt(new DamageSource(world.holderOrThrow(DamageTypes.GENERIC)), 1);
                {
                    ItemStack _is = (sourceentity instanceof LivingEntity _slt)
                            ? _slt.getMainHandItem() : ItemStack.EMPTY;
                    // The main hand is read afresh, after the durability step, and the write runs
                    // only if it still holds a KnifeItem.
                    if (_is.getItem() instanceof KnifeItem) {
                        var _im = (sourceentity instanceof LivingEntity _slt)
                                ? _slt.getMainHandItem() : ItemStack.EMPTY;
                        // Writes Canva under geckoAnim in the stack's custom data, overwriting any
                        // earlier value.
                        CustomData.update(DataComponents.CUSTOM_DATA, _im,
                                _tag -> _tag.putString("geckoAnim", "Canva"));
                    }
                }

                if (world instanceof Level _level) {
                    // A null player in playSound sends the sound to every nearby player on the
                    // server; the client path plays it locally with no distance delay.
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

                // Math.random yields [0, 1), split below into 45% fang, 35% scale and the
                // remaining 20% hide.
                double rand = Math.random();

                if (rand < 0.45) {
                    dropItem(world, x, y, z,
                            new ItemStack(MinehuntercraftgnModItems.IOPREY_FANG.get()));
                } else if (rand < 0.80) {
                    // Example: rand = 0.62 fails rand < 0.45 and passes rand < 0.80, so one scale
                    // drops.
                    dropItem(world, x, y, z,
                            new ItemStack(MinehuntercraftgnModItems.IOPREY_SCALE.get()));
                } else if (rand < 1) {
                    // Every rand from 0.80 up to 1 lands here and drops a hide.
                    dropItem(world, x, y, z,
                            new ItemStack(MinehuntercraftgnModItems.IOPREY_HIDE.get()));
                } else {
                    dropItem(world, x, y, z,
                            new ItemStack(MinehuntercraftgnModItems.IOPREY_HIDE.get()));
                }
            }
        }
    }

    private static void dropItem(LevelAccessor world, double x, double y, double z, ItemStack stack) {
        // On the client, or any level that is not a ServerLevel, no item is spawned.
        if (world instanceof ServerLevel _level) {
            ItemEntity entityToSpawn = new ItemEntity(_level, x, y, z, stack);
            // The 10-tick pickup delay stops the new item being collected instantly.
            entityToSpawn.setPickUpDelay(10);
            _level.addFreshEntity(entityToSpawn);
        }
    }
}
