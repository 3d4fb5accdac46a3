// Stand-in for Epic Fight's SetSkillFunction: a loot function giving a skill book one of its skills.
package yesman.epicfight.data.loot.function;

import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.world.level.storage.loot.functions.LootItemFunction;
import yesman.epicfight.skill.Skill;

public record SetSkillFunction(List<Holder<Skill>> skills) implements LootItemFunction {
	@SafeVarargs
	public static LootItemFunction.Builder builder(Holder<Skill>... skills) {
		List<Holder<Skill>> list = List.of(skills);
		return () -> new SetSkillFunction(list);
	}
}
