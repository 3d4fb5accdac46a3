// Stand-in for Minecraft's Scoreboard: teams by name and the team of each member (scoreboard name).
package net.minecraft.world.scores;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import javax.annotation.Nullable;

/**
 * Keeps teams only, with no objectives, scores, display slots or change callbacks, unlike
 * Minecraft's Scoreboard.
 */
public class Scoreboard {
	private final Map<String, PlayerTeam> teamsByName = new LinkedHashMap<>();
	private final Map<String, PlayerTeam> teamsByPlayer = new HashMap<>();

	@Nullable
	public PlayerTeam getPlayerTeam(String name) {
		return teamsByName.get(name);
	}

	public PlayerTeam addPlayerTeam(String name) {
		if (teamsByName.containsKey(name))
			throw new IllegalArgumentException("A team with the name '" + name + "' already exists!");
		PlayerTeam team = new PlayerTeam(this, name);
		teamsByName.put(name, team);
		return team;
	}

	public void removePlayerTeam(PlayerTeam team) {
		teamsByName.remove(team.getName());
		for (String member : team.getPlayers())
			teamsByPlayer.remove(member);
	}

	public Collection<PlayerTeam> getPlayerTeams() {
		return teamsByName.values();
	}

	// Puts the member on the team (leaving any other team first).
	public boolean addPlayerToTeam(String member, PlayerTeam team) {
		if (getPlayersTeam(member) != null)
			removePlayerFromTeam(member);
		teamsByPlayer.put(member, team);
		return team.getPlayers().add(member);
	}

	public boolean removePlayerFromTeam(String member) {
		PlayerTeam team = getPlayersTeam(member);
		if (team == null)
			return false;
		removePlayerFromTeam(member, team);
		return true;
	}

	public void removePlayerFromTeam(String member, PlayerTeam team) {
		if (getPlayersTeam(member) != team)
			throw new IllegalStateException("Player is either on another team or not on any team. Cannot remove from team '" + team.getName() + "'.");
		teamsByPlayer.remove(member);
		team.getPlayers().remove(member);
	}

	@Nullable
	public PlayerTeam getPlayersTeam(String member) {
		return teamsByPlayer.get(member);
	}
}
