// Stand-in for Epic Fight's SkillContainer: one skill slot of a player, holding a skill or none.
package yesman.epicfight.skill;

public class SkillContainer {
	private final SkillSlots slot;
	private Skill skill;
	private boolean disabled;

	public SkillContainer(SkillSlots slot) {
		this.slot = slot;
	}

	public SkillSlots getSlot() {
		return slot;
	}

	public boolean hasSkill() {
		return skill != null;
	}

	public Skill getSkill() {
		return skill;
	}

	public void setSkill(Skill skill) {
		this.skill = skill;
	}

	public boolean isDisabled() {
		return disabled;
	}

	public void setDisabled(boolean disabled) {
		this.disabled = disabled;
	}
}
