// Stand-in for Epic Fight's SetSkillFunction: a loot function giving a skill book one of its skills.
package yesman.epicfight.data.loot.function;

import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.storage.loot.functions.LootItemFunction;
import yesman.epicfight.skill.Skill;

public record SetSkillFunction(List<Holder<Skill>> skills) implements LootItemFunction {
	@SafeVarargs
	public static LootItemFunction.Builder builder(Holder<Skill>... skills) {
		List<Holder<Skill>> list = List.of(skills);
		return () -> new SetSkillFunction(list);
	}

	// The book carries one skill of the list, chosen at random, as the id in its custom data's "skill".
	public void apply(ItemStack stack, RandomSource random) {
		Skill skill = skills.get(random.nextInt(skills.size())).value();
		CustomData.update(DataComponents.CUSTOM_DATA, stack, tag -> tag.putString("skill", skill.getRegistryName().toString()));
	}
}
