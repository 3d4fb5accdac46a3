/*
 * Holds the population limits for this mod's small monsters. Each entity type path maps to a Rule
 * naming a group, a per-group cap and whether the type counts toward the shared hostile cap.
 * inRegion gives the horizontal circle used to count neighbours, and allows turns neighbour counts
 * into a yes or no for one more mob.
 */
package net.mcreator.minehuntercraftgn.world;

import java.util.Map;

public final class SmallMonsterPopulationPolicy {
	/**
	 * Types that share a group name are counted together against one cap.
	 */
	public record Rule(String group, int cap, boolean hostile) {}

	public static final int MONSTER_RADIUS = 96;
	public static final int PLAYER_RADIUS = 128;
	/**
	 * Maximum number of hostile mobs of all groups together in one region.
	 */
	public static final int HOSTILE_CAP = 16;

	/**
	 * Shared instances, so several entity types map to one group and one cap.
	 */
	private static final Rule FLIERS = new Rule("fliers", 8, true);
	private static final Rule KELBI = new Rule("kelbi", 8, false);
	private static final Rule BUGS = new Rule("gathering_bugs", 12, false);

	/**
	 * Keys are entity type paths without the namespace.
	 */
	private static final Map<String, Rule> RULES = Map.ofEntries(
			Map.entry("vespoid", FLIERS),
			Map.entry("bnahabra", FLIERS),
			Map.entry("velociprey", new Rule("velociprey", 6, true)),
			Map.entry("jaggi", new Rule("jaggi", 6, true)),
			Map.entry("genprey", new Rule("genprey", 5, true)),
			Map.entry("giaprey", new Rule("giaprey", 5, true)),
			Map.entry("ioprey", new Rule("ioprey", 5, true)),
			Map.entry("hermitaur", new Rule("hermitaur", 3, true)),
			Map.entry("ceanataur", new Rule("ceanataur", 3, true)),
			Map.entry("blango", new Rule("blango", 4, true)),
			Map.entry("cephalos", new Rule("cephalos", 3, true)),
			Map.entry("lutroth", new Rule("lutroth", 4, true)),
			Map.entry("bullfango", new Rule("bullfango", 4, true)),
			Map.entry("rhenoplos", new Rule("rhenoplos", 3, true)),
			Map.entry("altaroth", new Rule("altaroth", 6, false)),
			Map.entry("kelbin", KELBI),
			Map.entry("kelbifermia", KELBI),
			Map.entry("aptonoth", new Rule("aptonoth", 4, false)),
			Map.entry("popo", new Rule("popo", 4, false)),
			Map.entry("anteka", new Rule("anteka", 4, false)),
			Map.entry("moofah", new Rule("moofah", 6, false)),
			Map.entry("larinoth", new Rule("larinoth", 2, false)),
			Map.entry("bug", BUGS),
			Map.entry("bug_1", BUGS),
			Map.entry("fishing_fish", new Rule("fishing_fish", 8, false))
	);

	private SmallMonsterPopulationPolicy() {}

	/**
	 * Returns null for a type that is not listed.
	 */
	public static Rule rule(String type) {
		return RULES.get(type);
	}

	/**
	 * Compares squared horizontal distance, ignoring height, and counts the boundary as inside;
	 * the double cast keeps the radius from overflowing when squared. Example: dx 60, dz 80 gives
	 * 10000, which is above 96 squared (9216), so the point is outside.
	 */
	public static boolean inRegion(double x, double z, double centerX, double centerZ, int radius) {
		double dx = x - centerX;
		double dz = z - centerZ;
		return dx * dx + dz * dz <= (double) radius * radius;
	}

	/**
	 * The counts exclude the candidate, so cap is the most allowed once it joins: a velociprey
	 * with 5 others of its group passes, with 6 it fails; a hostile one also needs fewer than 16
	 * other hostiles.
	 */
	public static boolean allows(Rule rule, int groupCount, int hostileCount) {
		return groupCount < rule.cap() && (!rule.hostile() || hostileCount < HOSTILE_CAP);
	}
}
