// Stand-in for Minecraft's Team: a named group of scoreboard members.
package net.minecraft.world.scores;

import java.util.Collection;
import net.minecraft.ChatFormatting;

public abstract class Team {
	public abstract String getName();

	public abstract Collection<String> getPlayers();

	public abstract ChatFormatting getColor();

	public abstract boolean canSeeFriendlyInvisibles();

	public abstract boolean isAllowFriendlyFire();

	public boolean isAlliedTo(Team other) {
		return other == this;
	}
}
