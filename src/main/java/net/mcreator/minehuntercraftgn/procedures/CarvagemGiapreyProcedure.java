/*
 * Carving a Giaprey carcass with the mod's knife is handled here: execute checks the target type
 * and the held item, spends knife durability, starts a 65-tick cooldown, deals 1 generic damage to
 * the carcass, writes a geckoAnim value into the knife's custom data, plays the knife sound and
 * drops one random material through dropItem. Player item cooldowns are the only state carried
 * between calls, and they gate repeat carving. Loot spawns only on a ServerLevel, so a client-side
 * call drops nothing.
 */
package net.mcreator.minehuntercraftgn.procedures;

import net.mcreator.minehuntercraftgn.entity.GiapreyDeathEntity;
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

public class CarvagemGiapreyProcedure {

    /**
     * Ticks the item stays on cooldown after a carve; at the game's 20 ticks per second this is
     * 3.25 seconds.
     */
    private static final int COOLDOWN_TICKS = 65;

    public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, Entity sourceentity) {
        // Both entities are dereferenced below, so a missing carcass or carver ends the call with
        // no effect.
        if (entity == null || sourceentity == null) return;

        if (entity instanceof GiapreyDeathEntity) {
            // A source that is not a LivingEntity has no hand and gets the empty stack, whose item
            // is never the knife, so nothing happens.
            ItemStack itemstack = (sourceentity instanceof LivingEntity _slt)
                    ? _slt.getMainHandItem() : ItemStack.EMPTY;
            // The comparison is by identity with the registered KNIFE item, not by type.
            boolean hasKnife = itemstack.getItem() == MinehuntercraftgnModItems.KNIFE.get();

            if (hasKnife) {
                // A player whose knife is still cooling down from an earlier carve is turned away
                // before any durability, damage or drop.
                if (sourceentity instanceof Player player
                        && player.getCooldowns().isOnCooldown(MinehuntercraftgnModItems.KNIFE.get())) {
                    return;
                }

                // Only a player yields a non-empty stack here, so the durability decision always
                // rests on DurabilityProcedure.shouldConsumeActionDurability, and non-player
                // sources never lose durability.
                ItemStack knifeStack = (sourceentity instanceof Player p) ? p.getMainHandItem() : ItemStack.EMPTY;
                if (!knifeStack.isEmpty()
                        && (!(sourceentity instanceof Player consumeDurabilityPlayer)
                                || DurabilityProcedure.shouldConsumeActionDurability(consumeDurabilityPlayer, knifeStack))) {
                    // Removes one point of durability; if that exhausts the stack, it breaks in
                    // the main-hand slot.
                    knifeStack.hurtAndBreak(1, (LivingEntity) sourceentity,
                            EquipmentSlot.MAINHAND);
                }

                if (sourceentity instanceof Player player) {
                    ItemStack stackForCooldown = player.getMainHandItem();

                    // Checks the cooldown again against whatever item the main hand holds after
                    // the durability step.
                    if (player.getCooldowns().isOnCooldown(stackForCooldown.getItem())) {
                        return;
                    }

                    // Setting the cooldown here is what makes a repeat call within 65 ticks stop
                    // at the first check; non-player sources get no cooldown.
                    player.getCooldowns().addCooldown(stackForCooldown.getItem(), COOLDOWN_TICKS);
                }

                // holderOrThrow throws if the generic damage type is not found in the world's
                // registries.
                entity.hurt(new DamageSource(world.holderOrThrow(DamageTypes.GENERIC)), 1);
                {
                    ItemStack _is = (sourceentity instanceof LivingEntity _slt)
                            ? _slt.getMainHandItem() : ItemStack.EMPTY;
                    if (_is.getItem() instanceof KnifeItem) {
                        var _im = (sourceentity instanceof LivingEntity _slt)
                                ? _slt.getMainHandItem() : ItemStack.EMPTY;
                        // Overwrites any earlier value under geckoAnim in the stack's custom data
                        // component with Canva.
                        CustomData.update(DataComponents.CUSTOM_DATA, _im,
                                _tag -> _tag.putString("geckoAnim", "Canva"));
                    }
                }

                // On the server playSound with a null player reaches every nearby player; on the
                // client the sound plays locally only, with no distance delay.
                if (world instanceof Level _level) {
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

                // Math.random returns a value in [0, 1), which the chain below splits into 52%
                // scale, 17% plus 30% hide (47% in all) and a final 1% monster bone.
                double rand = Math.random();

                if (rand < 0.52) {
                    dropItem(world, x, y, z,
                            new ItemStack(MinehuntercraftgnModItems.GIAPREY_SCALE.get()));

                } else if (rand < 0.69) {
                    dropItem(world, x, y, z,
                            new ItemStack(MinehuntercraftgnModItems.GIAPREY_HIDE.get()));

                } else if (rand < 0.99) {
                    // Example: rand = 0.75 fails the first two tests and passes rand < 0.99, so
                    // one hide drops.
                    dropItem(world, x, y, z,
                            new ItemStack(MinehuntercraftgnModItems.GIAPREY_HIDE.get()));

                } else {
                    // Only rand in [0.99, 1) reaches here.
                    dropItem(world, x, y, z,
                            new ItemStack(MinehuntercraftgnModItems.MONSTER_BONE_S.get()));
                }
            }
        }
    }

    private static void dropItem(LevelAccessor world, double x, double y, double z, ItemStack stack) {
        // On any level that is not a ServerLevel, such as the client, no item is spawned.
        if (world instanceof ServerLevel _level) {
            ItemEntity entityToSpawn = new ItemEntity(_level, x, y, z, stack);
            // The 10-tick pickup delay keeps the new item from being collected the moment it
            // appears.
            entityToSpawn.setPickUpDelay(10);
            _level.addFreshEntity(entityToSpawn);
        }
    }
}
