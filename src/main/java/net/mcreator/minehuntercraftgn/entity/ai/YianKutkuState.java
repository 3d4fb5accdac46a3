/*
 * Names the phases of the monster's behaviour. The enum holds only constants, with no data or
 * logic of its own.
 */
package net.mcreator.minehuntercraftgn.entity.ai;

public enum YianKutkuState {
    IDLE,
    ALERT,
    COMBAT,
    ATTACK,
    FLY_BACK,
    RAGE_START,
    STUN,
    CRITICAL_STUN,
    KNOCKDOWN_FALL,
    KNOCKDOWN_GROUND,
    KNOCKDOWN_GETUP,
    FLEE,
    RECOVERY_ASCENT,
    RECOVERY_CRUISE,
    RECOVERY_DESCENT,
    RECOVERY_LANDING,
    SLEEP_ENTER,
    SLEEP,
    WAKE,
    DEAD
}
