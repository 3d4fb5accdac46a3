// Stand-in for Epic Fight's EntityState: a typed state flag an animation sets while it plays.
package yesman.epicfight.api.animation.types;

public class EntityState<T> {
	public static final EntityState<Boolean> INACTION = new EntityState<>("inaction", false);
	public static final EntityState<Boolean> UPDATE_LIVING_MOTION = new EntityState<>("update_living_motion", true);
	public static final EntityState<Boolean> MOVEMENT_LOCKED = new EntityState<>("movement_locked", false);
	public static final EntityState<Boolean> COMBO_ATTACKS_DOABLE = new EntityState<>("combo_attacks_doable", true);
	public static final EntityState<Boolean> SKILL_EXECUTABLE = new EntityState<>("skill_executable", true);
	public static final EntityState<Boolean> CAN_USE_ITEM = new EntityState<>("can_use_item", true);

	private final String name;
	private final T defaultValue;

	public EntityState(String name, T defaultValue) {
		this.name = name;
		this.defaultValue = defaultValue;
	}

	public T defaultValue() {
		return defaultValue;
	}

	@Override
	public String toString() {
		return name;
	}
}
