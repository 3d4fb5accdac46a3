/*
 * Every ten ticks on the server, finds the nearest tracked boss in an active fight around each
 * player and sends that player its battle state. A boss counts while it targets a living
 * ServerPlayer, or while knockdown, retreat, sleep or calling leaves it without a target. A
 * sleeping Velocidrome never counts. The payload carries whether a battle was found, the boss's
 * rage mode and a fixed id for its kind.
 */
package net.mcreator.minehuntercraftgn.procedures;

import java.util.Comparator;

import net.mcreator.minehuntercraftgn.entity.DromeElementalCombat;
import net.mcreator.minehuntercraftgn.entity.GendromeEntity;
import net.mcreator.minehuntercraftgn.entity.GiadromeEntity;
import net.mcreator.minehuntercraftgn.entity.IodromeEntity;
import net.mcreator.minehuntercraftgn.entity.VelocidromeEntity;
import net.mcreator.minehuntercraftgn.entity.YiankutkuEntity;
import net.mcreator.minehuntercraftgn.network.BattleStatePayload;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Mob;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;
import net.neoforged.neoforge.network.PacketDistributor;

@EventBusSubscriber(modid = "minehuntercraftgn")
public final class BossBattleTracker {
	private BossBattleTracker() {
	}

	@SubscribeEvent
	public static void onPlayerTick(PlayerTickEvent.Post event) {
		// Client-side players are skipped, and player.tickCount limits the work to every tenth
		// tick per player.
		if (!(event.getEntity() instanceof ServerPlayer player) || player.tickCount % 10 != 0) {
			return;
		}
		// The box reaches 256 blocks past the player's bounds on every side. Among the matches,
		// the boss with the smallest squared distance wins.
		Mob boss = player.serverLevel().getEntitiesOfClass(Mob.class, player.getBoundingBox().inflate(256),
						mob -> isTrackedBoss(mob) && mob.isAlive() && isPlayerBattleActive(mob)).stream()
				.min(Comparator.comparingDouble(player::distanceToSqr))
				.orElse(null);
		// A payload goes out even when no boss is found, as false, false and an empty id, so the
		// receiver is told when the battle ends.
		PacketDistributor.sendToPlayer(player,
				boss == null ? new BattleStatePayload(false, false, "")
						: new BattleStatePayload(true, DromeElementalCombat.isRageMode(boss), bossId(boss)));
	}

	private static boolean isTrackedBoss(Mob mob) {
		return mob instanceof VelocidromeEntity || mob instanceof GendromeEntity
				|| mob instanceof GiadromeEntity || mob instanceof IodromeEntity
				|| mob instanceof YiankutkuEntity;
	}

	private static boolean isPlayerBattleActive(Mob mob) {
		if (mob instanceof VelocidromeEntity drome && drome.isSleeping()) {
			return false;
		}
		// && binds tighter than ||, so this means a living ServerPlayer target, or a targetless
		// pause. The target may be any server player, not only the one being updated.
		return mob.getTarget() instanceof ServerPlayer target && target.isAlive() || isTemporarilyTargetlessDrome(mob);
	}

	/**
	 * Yiankutku and any other kind fall through to false, so they count only while they have a
	 * player target.
	 */
	private static boolean isTemporarilyTargetlessDrome(Mob mob) {
		if (mob instanceof VelocidromeEntity drome) {
			return drome.isInKnockdown() || drome.isRetreating() || drome.isCalling();
		}
		if (mob instanceof GendromeEntity gendrome) {
			return gendrome.isInKnockdown() || gendrome.isRetreating() || gendrome.isSleeping() || gendrome.isCalling();
		}
		if (mob instanceof IodromeEntity iodrome) {
			return iodrome.isInKnockdown() || iodrome.isRetreating() || iodrome.isSleeping() || iodrome.isCalling();
		}
		if (mob instanceof GiadromeEntity giadrome) {
			return giadrome.isInKnockdown() || giadrome.isRetreating() || giadrome.isSleeping() || giadrome.isCalling();
		}
		return false;
	}

	private static String bossId(Mob mob) {
		if (mob instanceof VelocidromeEntity) {
			return "velocidrome";
		}
		if (mob instanceof GendromeEntity) {
			return "gendrome";
		}
		if (mob instanceof GiadromeEntity) {
			return "giadrome";
		}
		if (mob instanceof IodromeEntity) {
			return "iodrome";
		}
		// Only mobs that passed isTrackedBoss get here, so the fallback covers Yiankutku.
		return "yian_kutku";
	}
}
