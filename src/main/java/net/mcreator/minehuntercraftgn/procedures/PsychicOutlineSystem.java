/*
 * Outlines a target light purple while a 30-tick timer runs, by adding it to the scoreboard team
 * mh_psychic. refresh restarts the timer and joins the team. The per-entity tick counts down,
 * re-asserts membership, and when the timer ends removes the entity from the team and restores the
 * team saved before the first join. While MonsterHunterPaintballTicks is positive, neither joining
 * nor restoring happens, but the countdown continues.
 */
package net.mcreator.minehuntercraftgn.procedures;

import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.scores.PlayerTeam;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.tick.EntityTickEvent;

/**
 * Keeps a light purple outline on a target while its outline timer runs by
 * placing it in a scoreboard team, and restores any pre-existing team once the
 * timer expires.
 */
@EventBusSubscriber(modid = "minehuntercraftgn")
public final class PsychicOutlineSystem {
	private static final String TEAM = "mh_psychic";
	private static final String TICKS = "MineHunterPsychicOutlineTicks";
	private static final String SAVED = "MineHunterPsychicTeamSaved";
	private static final String OLD_TEAM = "MineHunterPsychicOldTeam";

	private PsychicOutlineSystem() {
	}

	public static void refresh(LivingEntity target) {
		if (!(target.level() instanceof ServerLevel level))
			return;
		// Each refresh resets the timer to 30 ticks rather than adding to it.
		target.getPersistentData().putInt(TICKS, 30);
		if (target.getPersistentData().getInt("MonsterHunterPaintballTicks") <= 0)
			assign(level, target);
		return;
	}

	private static void assign(ServerLevel level, LivingEntity target) {
		CompoundTag tag = target.getPersistentData();
		// SAVED makes the original team get recorded only once per outline period, so later joins
		// do not record mh_psychic as the old team. If the entity had no team, or was already in
		// mh_psychic, no old team is kept.
		if (!tag.getBoolean(SAVED)) {
			tag.putBoolean(SAVED, true);
			if (target.getTeam() != null && !TEAM.equals(target.getTeam().getName()))
				tag.putString(OLD_TEAM, target.getTeam().getName());
			else
				tag.remove(OLD_TEAM);
		}

		PlayerTeam team = level.getScoreboard().getPlayerTeam(TEAM);
		if (team == null)
			team = level.getScoreboard().addPlayerTeam(TEAM);
		// The color is re-applied on each join in case the team was changed or newly created.
		if (team.getColor() != ChatFormatting.LIGHT_PURPLE)
			team.setColor(ChatFormatting.LIGHT_PURPLE);
		if (target.getTeam() != team)
			level.getScoreboard().addPlayerToTeam(target.getScoreboardName(), team);
	}

	@SubscribeEvent
	public static void tick(EntityTickEvent.Post event) {
		if (!(event.getEntity() instanceof LivingEntity target) || !(target.level() instanceof ServerLevel level))
			return;
		CompoundTag tag = target.getPersistentData();
		// Entities that were never outlined leave here before any tag is written.
		if (!tag.contains(TICKS) && !tag.getBoolean(SAVED))
			return;
		int remaining = tag.getInt(TICKS);
		// For example, after refresh sets 30, this tick reads 30, stores 29 and re-joins. The tick
		// that reads 1 stores 0 and falls through to cleanup.
		if (remaining > 0)
			tag.putInt(TICKS, remaining - 1);
		// The paintball check comes after the decrement, so the outline timer keeps running out
		// during paintball.
		if (tag.getInt("MonsterHunterPaintballTicks") > 0)
			return;
		if (remaining > 1) {
			assign(level, target);
			return;
		}

		PlayerTeam team = level.getScoreboard().getPlayerTeam(TEAM);
		// The team is only changed if the entity is still in mh_psychic. The old team is restored
		// only if it still exists on the scoreboard.
		if (team != null && target.getTeam() == team) {
			level.getScoreboard().removePlayerFromTeam(target.getScoreboardName(), team);
			String oldName = tag.getString(OLD_TEAM);
			if (!oldName.isEmpty()) {
				PlayerTeam old = level.getScoreboard().getPlayerTeam(oldName);
				if (old != null)
					level.getScoreboard().addPlayerToTeam(target.getScoreboardName(), old);
			}
		}
		// Clearing all three keys ends the outline period, so the next refresh records the current
		// team afresh.
		tag.remove(TICKS);
		tag.remove(SAVED);
		tag.remove(OLD_TEAM);
	}
}
