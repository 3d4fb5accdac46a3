// Stand-in for Epic Fight's EpicFightSkills: holders of Epic Fight's skills the mod names.
package yesman.epicfight.registry.entries;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import yesman.epicfight.skill.Skill;

public final class EpicFightSkills {
	public static final ResourceKey<Registry<Skill>> REGISTRY = ResourceKey.createRegistryKey(ResourceLocation.fromNamespaceAndPath("epicfight", "skill"));
	public static final Holder<Skill> ROLL = skill("roll");
	public static final Holder<Skill> STEP = skill("step");
	public static final Holder<Skill> GUARD = skill("guard");
	public static final Holder<Skill> IMPACT_GUARD = skill("impact_guard");
	public static final Holder<Skill> STAMINA_PILLAGER = skill("stamina_pillager");
	public static final Holder<Skill> TECHNICIAN = skill("technician");
	public static final Holder<Skill> ENDURANCE = skill("endurance");
	public static final Holder<Skill> BERSERKER = skill("berserker");
	public static final Holder<Skill> SWORD_MASTER = skill("sword_master");

	private EpicFightSkills() {
	}

	private static Holder<Skill> skill(String name) {
		ResourceLocation id = ResourceLocation.fromNamespaceAndPath("epicfight", name);
		// Each holder is built here directly around a new skill, unlike Epic Fight, which takes
		// its skill holders from a registry.
		return new Holder.Reference<>(ResourceKey.create(REGISTRY, id), new Skill(id));
	}
}
