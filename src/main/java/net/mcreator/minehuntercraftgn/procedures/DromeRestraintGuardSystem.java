/*
 * Blocks guarding while a player is paralyzed or frozen, then returns the guard skill to its
 * earlier state. On each player tick the code either suppresses or restores. suppressGuard stops
 * item use and disables the Epic Fight guard skill; on the first call of a restraint it also saves
 * the skill's earlier disabled flag under two keys in the player's persistent data. restoreGuard
 * puts that saved flag back and clears both keys. A highest-priority shield-block handler also
 * turns any block into a non-block while the player is restrained.
 */
package net.mcreator.minehuntercraftgn.procedures;

import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModMobEffects;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingShieldBlockEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

import yesman.epicfight.skill.SkillContainer;
import yesman.epicfight.skill.SkillSlots;
import yesman.epicfight.world.capabilities.EpicFightCapabilities;
import yesman.epicfight.world.capabilities.entitypatch.player.PlayerPatch;

@EventBusSubscriber(modid = "minehuntercraftgn")
public final class DromeRestraintGuardSystem {
	/**
	 * While this key is set, this class controls the guard's disabled flag, and WAS_DISABLED holds
	 * the value it replaced.
	 */
	private static final String CONTROLLED = "MineHunterRestraintControlsGuard";
	private static final String WAS_DISABLED = "MineHunterRestraintGuardWasDisabled";

	private DromeRestraintGuardSystem() {
	}

	public static boolean isRestrained(Player player) {
		return PlayerStunProcedure.isParalyzed(player)
				|| player.hasEffect(MinehuntercraftgnModMobEffects.GIADROME_FROZEN);
	}

	public static void suppressGuard(Player player) {
		player.stopUsingItem();
		PlayerPatch<?> patch = EpicFightCapabilities.getEntityPatch(player, PlayerPatch.class);
		if (patch == null) {
			return;
		}
		SkillContainer guard = patch.getSkill(SkillSlots.GUARD);
		if (guard == null) {
			return;
		}
		CompoundTag data = player.getPersistentData();
		// The earlier state is saved only on the first suppression, so later ticks do not
		// overwrite it with the true this method has just set.
		if (!data.getBoolean(CONTROLLED)) {
			data.putBoolean(CONTROLLED, true);
			data.putBoolean(WAS_DISABLED, guard.isDisabled());
		}
		guard.setDisabled(true);
		// Also releases a guard the player is already holding.
		if (guard.hasSkill() && patch.isHoldingSkill(guard.getSkill())) {
			patch.resetHolding();
		}
	}

	private static void restoreGuard(Player player) {
		CompoundTag data = player.getPersistentData();
		if (!data.getBoolean(CONTROLLED)) {
			return;
		}
		PlayerPatch<?> patch = EpicFightCapabilities.getEntityPatch(player, PlayerPatch.class);
		if (patch == null) {
			return;
		}
		SkillContainer guard = patch.getSkill(SkillSlots.GUARD);
		if (guard == null) {
			return;
		}
		// If the patch or the skill is missing, both keys stay, and restoring is tried again on
		// the next tick.
		guard.setDisabled(data.getBoolean(WAS_DISABLED));
		data.remove(CONTROLLED);
		data.remove(WAS_DISABLED);
	}

	@SubscribeEvent
	public static void onPlayerTick(PlayerTickEvent.Post event) {
		Player player = event.getEntity();
		if (isRestrained(player)) {
			suppressGuard(player);
		} else {
			restoreGuard(player);
		}
	}

	@SubscribeEvent(priority = EventPriority.HIGHEST)
	public static void onShieldBlock(LivingShieldBlockEvent event) {
		if (!(event.getEntity() instanceof Player player) || !isRestrained(player)) {
			return;
		}
		suppressGuard(player);
		// Clears the block and zeroes both the blocked damage and the shield damage, so the hit is
		// treated as unblocked.
		event.setBlocked(false);
		event.setBlockedDamage(0f);
		event.setShieldDamage(0f);
	}
}
