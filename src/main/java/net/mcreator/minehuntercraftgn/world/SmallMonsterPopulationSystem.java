/*
 * Keeps this mod's small monsters under the limits set by SmallMonsterPopulationPolicy in two
 * ways. When a listed, unprotected mob joins a server level fresh, the join is cancelled if the
 * circle around the mob, or around any nearby player, would go over a group cap or the hostile
 * cap. Every 40 ticks the level's listed mobs are gathered, ordered from farthest to nearest the
 * closest player, and trimmed region by region, first around each player and then around each mob.
 * Named or tamed mobs, and mobs a player can currently see, are never removed.
 */
package net.mcreator.minehuntercraftgn.world;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;
import net.neoforged.neoforge.event.tick.LevelTickEvent;

@EventBusSubscriber(modid = "minehuntercraftgn")
public final class SmallMonsterPopulationSystem {
	private SmallMonsterPopulationSystem() {}

	/**
	 * Null for mobs from other namespaces or unlisted paths, so every caller uses null to mean the
	 * mob is not managed.
	 */
	private static SmallMonsterPopulationPolicy.Rule rule(Mob mob) {
		ResourceLocation id = BuiltInRegistries.ENTITY_TYPE.getKey(mob.getType());
		return id.getNamespace().equals("minehuntercraftgn") ? SmallMonsterPopulationPolicy.rule(id.getPath()) : null;
	}

	/**
	 * Protected mobs are neither blocked at join nor discarded when trimming.
	 */
	private static boolean protectedCreature(Mob mob) {
		return mob.hasCustomName() || (mob instanceof TamableAnimal tame && tame.isTame());
	}

	private static boolean inside(Mob mob, double x, double z, int radius) {
		return SmallMonsterPopulationPolicy.inRegion(mob.getX(), mob.getZ(), x, z, radius);
	}

	/**
	 * The box spans the full build height as a quick filter, and the circle test then narrows it;
	 * only live, managed mobs are returned, so rule(mob) is non-null for each of them.
	 */
	private static List<Mob> nearby(ServerLevel level, double x, double z, int radius) {
		AABB box = new AABB(x - radius, level.getMinBuildHeight(), z - radius,
				x + radius, level.getMaxBuildHeight(), z + radius);
		return level.getEntitiesOfClass(Mob.class, box, mob ->
				mob.isAlive() && !mob.isRemoved() && rule(mob) != null && inside(mob, x, z, radius));
	}

	private static boolean hasRoom(List<Mob> mobs, Mob candidate, SmallMonsterPopulationPolicy.Rule candidateRule) {
		int groupCount = 0;
		int hostileCount = 0;
		for (Mob mob : mobs) {
			// The candidate may already be in the list, so it is matched by UUID and left out of
			// its own counts.
			if (mob.getUUID().equals(candidate.getUUID())) continue;
			SmallMonsterPopulationPolicy.Rule other = rule(mob);
			if (other.group().equals(candidateRule.group())) groupCount++;
			if (other.hostile()) hostileCount++;
		}
		return SmallMonsterPopulationPolicy.allows(candidateRule, groupCount, hostileCount);
	}

	/**
	 * Highest priority, so the join is cancelled or allowed before lower-priority listeners run.
	 */
	@SubscribeEvent(priority = EventPriority.HIGHEST)
	public static void onJoin(EntityJoinLevelEvent event) {
		if (!(event.getLevel() instanceof ServerLevel level)) return;
		if (!(event.getEntity() instanceof Mob candidate)) return;
		SmallMonsterPopulationPolicy.Rule candidateRule = rule(candidate);
		if (candidateRule == null || !candidate.isAlive() || protectedCreature(candidate)) return;
		// Mobs reloaded with their chunk are not blocked here; the periodic trim handles them
		// instead.
		if (event.loadedFromDisk()) return;
		if (!hasRoom(nearby(level, candidate.getX(), candidate.getZ(), SmallMonsterPopulationPolicy.MONSTER_RADIUS),
				candidate, candidateRule)) {
			event.setCanceled(true);
			return;
		}
		// Each non-spectator player within 128 blocks of the candidate adds its own region check,
		// so a spawn fails if any one of those regions is full.
		for (ServerPlayer player : level.players()) {
			if (player.isSpectator() || !inside(candidate, player.getX(), player.getZ(), SmallMonsterPopulationPolicy.PLAYER_RADIUS))
				continue;
			if (!hasRoom(nearby(level, player.getX(), player.getZ(), SmallMonsterPopulationPolicy.PLAYER_RADIUS),
					candidate, candidateRule)) {
				event.setCanceled(true);
				return;
			}
		}
	}

	/**
	 * Seen means within 128 blocks with line of sight, and either closer than 6 blocks or in the
	 * half-space the player faces (positive dot product).
	 */
	private static boolean visible(ServerLevel level, Mob mob) {
		for (ServerPlayer player : level.players()) {
			if (player.isSpectator()) continue;
			double distance = player.distanceToSqr(mob);
			if (distance > 128.0 * 128.0 || !player.hasLineOfSight(mob)) continue;
			if (distance < 6.0 * 6.0) return true;
			Vec3 towards = mob.getBoundingBox().getCenter().subtract(player.getEyePosition()).normalize();
			if (player.getLookAngle().dot(towards) > 0.0) return true;
		}
		return false;
	}

	/**
	 * Squared distance to the nearest player, spectators included; Double.MAX_VALUE when the level
	 * has no players.
	 */
	private static double distanceFromPlayers(ServerLevel level, Mob mob) {
		double distance = Double.MAX_VALUE;
		for (ServerPlayer player : level.players()) distance = Math.min(distance, player.distanceToSqr(mob));
		return distance;
	}

	@SubscribeEvent
	public static void tick(LevelTickEvent.Post event) {
		// Runs only on ticks where game time is a multiple of 40.
		if (!(event.getLevel() instanceof ServerLevel level) || level.getGameTime() % 40L != 0L) return;
		List<Mob> loaded = new ArrayList<>();
		for (Entity entity : level.getAllEntities())
			if (entity instanceof Mob mob && mob.isAlive() && !mob.isRemoved() && rule(mob) != null)
				loaded.add(mob);
		// Farthest first, so trim reaches distant mobs before near ones.
		loaded.sort(Comparator.comparingDouble((Mob mob) -> distanceFromPlayers(level, mob)).reversed());
		for (ServerPlayer player : level.players()) {
			if (player.isSpectator()) continue;
			trim(level, region(loaded, player.getX(), player.getZ(), SmallMonsterPopulationPolicy.PLAYER_RADIUS));
		}
		for (Mob anchor : loaded) {
			// Skips anchors already discarded earlier in this pass.
			if (anchor.isRemoved()) continue;
			trim(level, region(loaded, anchor.getX(), anchor.getZ(), SmallMonsterPopulationPolicy.MONSTER_RADIUS));
		}
	}

	private static List<Mob> region(List<Mob> loaded, double x, double z, int radius) {
		List<Mob> result = new ArrayList<>();
		for (Mob mob : loaded)
			if (!mob.isRemoved() && inside(mob, x, z, radius)) result.add(mob);
		return result;
	}

	/**
	 * Counts the whole region, then walks it in list order, discarding unprotected, unseen mobs
	 * while their group or the hostile total is over its cap. Example: 8 jaggi with cap 6 lose the
	 * first two eligible ones, after which the count of 6 no longer exceeds the cap.
	 */
	private static void trim(ServerLevel level, List<Mob> mobs) {
		Map<String, Integer> counts = new HashMap<>();
		int hostileCount = 0;
		for (Mob mob : mobs) {
			SmallMonsterPopulationPolicy.Rule rule = rule(mob);
			counts.merge(rule.group(), 1, Integer::sum);
			if (rule.hostile()) hostileCount++;
		}
		for (Mob mob : mobs) {
			SmallMonsterPopulationPolicy.Rule rule = rule(mob);
			boolean excess = counts.get(rule.group()) > rule.cap()
					|| (rule.hostile() && hostileCount > SmallMonsterPopulationPolicy.HOSTILE_CAP);
			// Kept mobs still count, so a region whose excess is all protected or visible stays
			// over its cap.
			if (!excess || protectedCreature(mob) || visible(level, mob)) continue;
			mob.discard();
			// Counts drop as mobs go, so removal stops once a group is back within its cap.
			counts.merge(rule.group(), -1, Integer::sum);
			if (rule.hostile()) hostileCount--;
		}
	}
}
