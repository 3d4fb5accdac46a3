/*
 * Picks a combat action by weighted random choice. Actions still on cooldown or scoring zero are
 * skipped, and each of the rest wins with a chance proportional to its score.
 */
package net.mcreator.minehuntercraftgn.entity.ai;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;

import net.minecraft.util.RandomSource;

public final class YianKutkuUtilitySelector {
    private YianKutkuUtilitySelector() {
    }

    public static YianKutkuCombatAction choose(YianKutkuCombatContext baseContext, YianKutkuCombatAction previous,
            EnumMap<YianKutkuCombatAction, Integer> recentUses,
            EnumMap<YianKutkuCombatAction, Integer> readyAt,
            int gameTick, RandomSource random) {
        List<WeightedAction> candidates = new ArrayList<>();
        double total = 0.0D;
        for (YianKutkuCombatAction action : YianKutkuCombatAction.values()) {
            // readyAt holds the game tick at which each action becomes usable, and an action with
            // no entry counts as ready.
            if (gameTick < readyAt.getOrDefault(action, 0)) {
                continue;
            }
            YianKutkuCombatContext context = baseContext.withHistory(action == previous,
                    recentUses.getOrDefault(action, 0));
            double score = action.score(context);
            if (score <= 0.0D) {
                continue;
            }
            candidates.add(new WeightedAction(action, score));
            total += score;
        }
        if (total <= 0.0D) {
            // Null means no action qualified, so callers must handle it.
            return null;
        }
        // For example, scores 20 and 10 give a total of 30. A roll of 25 leaves 5 after the first
        // subtraction and -5 after the second, so the second action wins.
        double roll = random.nextDouble() * total;
        for (WeightedAction candidate : candidates) {
            roll -= candidate.score();
            if (roll <= 0.0D) {
                return candidate.action();
            }
        }
        // This is reached only if rounding leaves the roll slightly above zero after the last
        // subtraction.
        return candidates.getLast().action();
    }

    private record WeightedAction(YianKutkuCombatAction action, double score) {
    }
}
