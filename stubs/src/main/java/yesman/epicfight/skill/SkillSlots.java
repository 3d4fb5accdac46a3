// Stand-in for Epic Fight's SkillSlots: the skill slots of a player patch the mod uses.
package yesman.epicfight.skill;

public enum SkillSlots {
	GUARD
}
