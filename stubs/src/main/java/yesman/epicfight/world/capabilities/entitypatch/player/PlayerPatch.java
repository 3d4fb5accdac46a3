// Stand-in for Epic Fight's PlayerPatch: Epic Fight's state of a player (mode, skills, animator).
package yesman.epicfight.world.capabilities.entitypatch.player;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import yesman.epicfight.api.animation.AnimationManager;
import yesman.epicfight.api.animation.ServerAnimator;
import yesman.epicfight.api.animation.types.StaticAnimation;
import yesman.epicfight.skill.Skill;
import yesman.epicfight.skill.SkillContainer;
import yesman.epicfight.skill.SkillSlots;

public abstract class PlayerPatch<T extends Player> {
	protected final T original;
	private final ServerAnimator animator = new ServerAnimator();
	private final Map<SkillSlots, SkillContainer> skills = new EnumMap<>(SkillSlots.class);
	// Entities hit by the current attack.
	public final List<Entity> hurtEntities = new ArrayList<>();
	private boolean epicFightMode;
	private Skill holdingSkill;
	private int actionTick;

	protected PlayerPatch(T original) {
		this.original = original;
		for (SkillSlots slot : SkillSlots.values())
			skills.put(slot, new SkillContainer(slot));
	}

	public T getOriginal() {
		return original;
	}

	public ServerAnimator getServerAnimator() {
		return animator;
	}

	/**
	 * Only plays on this patch's own animator, while Epic Fight also sends the animation to the
	 * clients tracking the player.
	 */
	public void playAnimationSynchronized(AnimationManager.AnimationAccessor<? extends StaticAnimation> animation, float transitionTimeModifier) {
		animator.playAnimation(animation, transitionTimeModifier);
	}

	public boolean isEpicFightMode() {
		return epicFightMode;
	}

	public void setEpicFightMode(boolean epicFightMode) {
		this.epicFightMode = epicFightMode;
	}

	public SkillContainer getSkill(SkillSlots slot) {
		return skills.get(slot);
	}

	public boolean isHoldingSkill(Skill skill) {
		return holdingSkill != null && holdingSkill == skill;
	}

	public void setHoldingSkill(Skill skill) {
		this.holdingSkill = skill;
	}

	public void resetHolding() {
		holdingSkill = null;
	}

	public void removeHurtEntities() {
		hurtEntities.clear();
	}

	public int getActionTick() {
		return actionTick;
	}

	public void setActionTick(int actionTick) {
		this.actionTick = actionTick;
	}

	public void resetActionTick() {
		actionTick = 0;
	}
}
