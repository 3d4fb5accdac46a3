// Stand-in for Epic Fight's Skill: a skill, known by its id.
package yesman.epicfight.skill;

import net.minecraft.resources.ResourceLocation;

public class Skill {
	private final ResourceLocation registryName;

	public Skill(ResourceLocation registryName) {
		this.registryName = registryName;
	}

	public ResourceLocation getRegistryName() {
		return registryName;
	}

	@Override
	public String toString() {
		return registryName.toString();
	}
}
