// Stand-in for Minecraft's PlayerTeam: a scoreboard team with its members (scoreboard names), colour and rules.
package net.minecraft.world.scores;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;
import net.minecraft.ChatFormatting;

public class PlayerTeam extends Team {
	private final Scoreboard scoreboard;
	private final String name;
	private final Set<String> players = new LinkedHashSet<>();
	private ChatFormatting color = ChatFormatting.RESET;
	private boolean allowFriendlyFire = true;
	private boolean seeFriendlyInvisibles = true;

	public PlayerTeam(Scoreboard scoreboard, String name) {
		this.scoreboard = scoreboard;
		this.name = name;
	}

	public Scoreboard getScoreboard() {
		return scoreboard;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public Collection<String> getPlayers() {
		return players;
	}

	@Override
	public ChatFormatting getColor() {
		return color;
	}

	public void setColor(ChatFormatting color) {
		// Unlike Minecraft, the setters here do not notify the scoreboard of the change.
		this.color = color;
	}

	@Override
	public boolean isAllowFriendlyFire() {
		return allowFriendlyFire;
	}

	public void setAllowFriendlyFire(boolean allow) {
		allowFriendlyFire = allow;
	}

	@Override
	public boolean canSeeFriendlyInvisibles() {
		return seeFriendlyInvisibles;
	}

	public void setSeeFriendlyInvisibles(boolean see) {
		seeFriendlyInvisibles = see;
	}
}
