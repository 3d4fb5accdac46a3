/*
 * Carving a Kelbi carcass runs through execute: the target must be a KelbiDeathPoseEntity and the
 * source must hold the registered knife, after which the knife loses durability, goes on a 65-tick
 * cooldown, the carcass takes 1 generic damage, the knife's custom data gets a geckoAnim value,
 * the knife sound plays and one random Kelbi drop appears. The cooldowns a player holds are the
 * only state carried between calls. dropItem puts loot in the world only on a ServerLevel.
 */
package net.mcreator.minehuntercraftgn.procedures;

import net.mcreator.minehuntercraftgn.entity.KelbiDeathPoseEntity;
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

public class CarvagemKelbiProcedure {

    /**
     * 65 ticks, 3.25 seconds at the game's 20 ticks per second.
     */
    private static final int COOLDOWN_TICKS = 65;

    public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, Entity sourceentity) {
        // A null carcass or carver ends the call before anything is touched.
        if (entity == null || sourceentity == null) return;

        if (entity instanceof KelbiDeathPoseEntity) {
            // Sources without hands get the empty stack and so never pass the knife test.
            ItemStack itemstack = (sourceentity instanceof LivingEntity _slt)
                    ? _slt.getMainHandItem() : ItemStack.EMPTY;
            // Identity check against the registered KNIFE item, not a type check.
            boolean hasKnife = itemstack.getItem() == MinehuntercraftgnModItems.KNIFE.get();

            if (hasKnife) {
                // Verifica cooldown
                if (sourceentity instanceof Player player
                        && player.getCooldowns().isOnCooldown(MinehuntercraftgnModItems.KNIFE.get())) {
                    // Stops before wear, damage or drops, so a cooling-down carve costs nothing.
                    return;
                }

                // Only a player supplies a stack here, so whether wear applies comes from
                // DurabilityProcedure.shouldConsumeActionDurability; non-player sources skip it.
                ItemStack knifeStack = (sourceentity instanceof Player p) ? p.getMainHandItem() : ItemStack.EMPTY;
                if (!knifeStack.isEmpty()
                        && (!(sourceentity instanceof Player consumeDurabilityPlayer)
                                || DurabilityProcedure.shouldConsumeActionDurability(consumeDurabilityPlayer, knifeStack))) {
                    // One point of wear; the main-hand stack breaks if that was its last point.
                    knifeStack.hurtAndBreak(1, (LivingEntity) sourceentity,
                            EquipmentSlot.MAINHAND);
                }

                if (sourceentity instanceof Player player) {
                    ItemStack stackForCooldown = player.getMainHandItem();
                    // Rechecks the cooldown against the main-hand item as it is after the wear
                    // step.
                    if (player.getCooldowns().isOnCooldown(stackForCooldown.getItem())) {
                        return;
                    }
                    // Once started, this cooldown turns away any call in the next 65 ticks at the
                    // first check.
                    player.getCooldowns().addCooldown(stackForCooldown.getItem(), COOLDOWN_TICKS);
                }

                // Inflicts 1 generic damage on the carcass; holderOrThrow throws if that damage
                // type is not registered.
                entity.hurt(new DamageSource(world.holderOrThrow(DamageTypes.GENERIC)), 1);
                {
                    ItemStack _is = (sourceentity instanceof LivingEntity _slt)
                            ? _slt.getMainHandItem() : ItemStack.EMPTY;
                    // The main hand is read again after the wear step, and the tag is written only
                    // if it still holds a KnifeItem.
                    if (_is.getItem() instanceof KnifeItem) {
                        var _im = (sourceentity instanceof LivingEntity _slt)
                                ? _slt.getMainHandItem() : ItemStack.EMPTY;
                        // Stores Canva under geckoAnim in the stack's custom data, replacing any
                        // earlier value.
                        CustomData.update(DataComponents.CUSTOM_DATA, _im,
                                _tag -> _tag.putString("geckoAnim", "Canva"));
                    }
                }

                if (world instanceof Level _level) {
                    // The server sends the sound to all nearby players through a null player; the
                    // client plays it locally without distance delay.
                    if (!_level.isClientSide()) {
                        _level.playSound(null, BlockPos.containing(x, y, z),
                                BuiltInRegistries.SOUND_EVENT.get(
                                        ResourceLocation.parse("minehuntercraftgn:knifesound")),
                                SoundSource.NEUTRAL, 1, 1);
                    } else {
                        _level.playLocalSound(x, y, z,
                                BuiltInRegistries.SOUND_EVENT.get(
                                        ResourceLocation.parse("minehuntercraftgn:knifesound")),
                                SoundSource.NEUTRAL, 1, 1, false);
                    }
                }

                // Drop por probabilidade
                double rand = Math.random();

                // rand lies in [0, 1), giving 40% horn, 30% pelt, 10% raw meat and 20% blue horn.
                if (rand < 0.40) {
                    dropItem(world, x, y, z, new ItemStack(MinehuntercraftgnModItems.KELBI_HORN.get()));
                } else if (rand < 0.70) {
                    dropItem(world, x, y, z, new ItemStack(MinehuntercraftgnModItems.WARM_PELT.get()));
                } else if (rand < 0.80) {
                    // Example: rand = 0.75 fails rand < 0.40 and rand < 0.70 but passes rand <
                    // 0.80, so raw meat drops.
                    dropItem(world, x, y, z, new ItemStack(MinehuntercraftgnModItems.RAW_MEAT.get()));
                } else {
                    // Reached for rand in [0.80, 1), a 20% chance.
                    dropItem(world, x, y, z, new ItemStack(MinehuntercraftgnModItems.BLUE_KELBI_HORN.get()));
                }
            }
        }
    }

    private static void dropItem(LevelAccessor world, double x, double y, double z, ItemStack stack) {
        // Nothing is spawned unless the world is a ServerLevel.
        if (world instanceof ServerLevel _level) {
            ItemEntity entityToSpawn = new ItemEntity(_level, x, y, z, stack);
            // The dropped item cannot be picked up for 10 ticks.
            entityToSpawn.setPickUpDelay(10);
            _level.addFreshEntity(entityToSpawn);
        }
    }
}
