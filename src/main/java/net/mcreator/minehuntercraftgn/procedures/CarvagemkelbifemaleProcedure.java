/*
 * Handles a knife strike on a female Kelbi corpse. It acts only when the source holds the mod's
 * knife and, for a player, the knife is off cooldown. It then wears the knife by one point, starts
 * a 65-tick cooldown, deals 1 generic damage to the corpse, tags the knife for its carving
 * animation and plays the knife sound. Last, it rolls one random material. dropItem spawns the
 * material only on a server level, so a client-side call plays a local sound but drops nothing.
 */
package net.mcreator.minehuntercraftgn.procedures;

import net.mcreator.minehuntercraftgn.entity.KelbifemaledeathposeEntity;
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

public class CarvagemkelbifemaleProcedure {
	/**
	 * Ticks between strikes for one player; at 20 ticks per second, 65 ticks is 3.25 seconds.
	 */
	private static final int COOLDOWN_TICKS = 65;

	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, Entity sourceentity) {
		if (entity == null || sourceentity == null)
			return;
		if (((sourceentity instanceof LivingEntity livingSource ? livingSource.getMainHandItem() : ItemStack.EMPTY).getItem() == MinehuntercraftgnModItems.KNIFE.get())
				&& (entity instanceof KelbifemaledeathposeEntity)) {
			if (sourceentity instanceof Player _player) {
				if (_player.getCooldowns().isOnCooldown(MinehuntercraftgnModItems.KNIFE.get())) {
					return;
				}
			}
			// Only a player yields a non-empty stack here, so a non-player source never loses
			// durability and the LivingEntity cast below only ever runs for a player.
			ItemStack heldItem = sourceentity instanceof Player p ? p.getMainHandItem() : ItemStack.EMPTY;
			if (!heldItem.isEmpty() && (!(sourceentity instanceof Player _playerDura) || DurabilityProcedure.shouldConsumeActionDurability(_playerDura, heldItem))) {
				heldItem.hurtAndBreak(1, (LivingEntity) sourceentity, EquipmentSlot.MAINHAND);
			}
			// The cooldown is keyed on whatever item is in the main hand after the wear above, and
			// a return here skips the damage, sound and drop.
			if (sourceentity instanceof Player _player) {
				ItemStack cooldownStack = sourceentity instanceof Player p ? p.getMainHandItem() : ItemStack.EMPTY;
				if (_player.getCooldowns().isOnCooldown(cooldownStack.getItem())) {
					return;
				}
				_player.getCooldowns().addCooldown(cooldownStack.getItem(), COOLDOWN_TICKS);
			}
			entity.hurt(new DamageSource(world.holderOrThrow(DamageTypes.GENERIC)), 1);
			// The animation tag goes into the held stack's custom data, so it stays with that
			// knife stack rather than with the corpse.
			if ((sourceentity instanceof LivingEntity livingSource ? livingSource.getMainHandItem() : ItemStack.EMPTY).getItem() instanceof KnifeItem) {
				CustomData.update(DataComponents.CUSTOM_DATA, sourceentity instanceof LivingEntity livingSource ? livingSource.getMainHandItem() : ItemStack.EMPTY, tag -> {
					tag.putString("geckoAnim", "Canva");
				});
			}
			if (world instanceof Level _level) {
				if (!_level.isClientSide()) {
					// A null player makes the server send the sound to every nearby client, the
					// striker included; the client branch plays only a local copy.
					_level.playSound(null, BlockPos.containing(x, y, z),
							BuiltInRegistries.SOUND_EVENT.get(ResourceLocation.parse("minehuntercraftgn:knifesound")), SoundSource.NEUTRAL, 1, 1);
				} else {
					_level.playLocalSound(x, y, z, BuiltInRegistries.SOUND_EVENT.get(ResourceLocation.parse("minehuntercraftgn:knifesound")),
							SoundSource.NEUTRAL, 1, 1, false);
				}
			}
			// Example: a roll of 0.80 lies in the 0.75-0.85 band and gives one raw meat; on a
			// server each strike drops exactly one item.
			double random = Math.random();
			// 0.00-0.50 : KELBI_HORN
			// 0.50-0.75 : WARM_PELT
			// 0.75-0.85 : RAW_MEAT
			// 0.85-1.00 : BLUE_KELBI_HORN
			if (random < 0.5)
				dropItem(world, x, y, z, new ItemStack(MinehuntercraftgnModItems.KELBI_HORN.get()));
			else if (random < 0.75)
				dropItem(world, x, y, z, new ItemStack(MinehuntercraftgnModItems.WARM_PELT.get()));
			else if (random < 0.85)
				dropItem(world, x, y, z, new ItemStack(MinehuntercraftgnModItems.RAW_MEAT.get()));
			else
				dropItem(world, x, y, z, new ItemStack(MinehuntercraftgnModItems.BLUE_KELBI_HORN.get()));
		}
	}

	private static void dropItem(LevelAccessor world, double x, double y, double z, ItemStack stack) {
		if (!(world instanceof ServerLevel)) {
			return;
		}
		ItemEntity entityToSpawn = new ItemEntity((Level) world, x, y, z, stack);
		entityToSpawn.setPickUpDelay(10);
		world.addFreshEntity(entityToSpawn);
	}
}
