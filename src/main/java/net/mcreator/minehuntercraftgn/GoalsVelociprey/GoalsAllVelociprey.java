/*
 * Four movement goals, one per drome species, chase the monster's current target and sometimes hop
 * sideways around it. Each goal stores the target in canUse and keeps running only while
 * getTarget() still returns that same entity and the monster is free to move. It also stops once
 * the target moves past a per-species distance. Each tick it looks at the target and counts down
 * its hop and side-switch timers, then stops, hops or walks depending on distance. The species
 * differ only in their numbers: distance limit, hop range and chance, cooldowns, hop strength and
 * walking speeds. Gendrome also raises its range and speed when it is in a HOT_DRY habitat.
 */
package net.mcreator.minehuntercraftgn.GoalsVelociprey;

import java.util.EnumSet;

import net.mcreator.minehuntercraftgn.entity.DromeHabitatAbilities;
import net.mcreator.minehuntercraftgn.entity.GendromeEntity;
import net.mcreator.minehuntercraftgn.entity.GiadromeEntity;
import net.mcreator.minehuntercraftgn.entity.IodromeEntity;
import net.mcreator.minehuntercraftgn.entity.VelocidromeEntity;
import net.mcreator.minehuntercraftgn.world.MonsterSpawnHabitats;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.phys.Vec3;

public class GoalsAllVelociprey {

    // ── Velocidrome ────────────────────────────────────────────────────────────
    public static class VelocidromeMovementGoal extends Goal {

        private final VelocidromeEntity mon;
        private LivingEntity target;
        /**
         * Ticks left before a hop may be tried. It counts down only while the goal runs and is
         * reset on every start.
         */
        private int hopCooldown;
        /**
         * Always +1 or -1. It sets which side of the target the hop goes to and picks "JumpD" for
         * +1 or "JumpA" for -1.
         */
        private int orbitDirection = 1;
        /**
         * Ticks until the next chance to flip orbitDirection.
         */
        private int directionTimer;

        public VelocidromeMovementGoal(VelocidromeEntity mon) {
            this.mon = mon;
            // Claiming MOVE and LOOK keeps other goals that need those controls from running at
            // the same time.
            this.setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK));
        }

        @Override
        public boolean canUse() {
            // The target is cached here. tick uses this cached entity, and canContinueToUse ends
            // the goal once getTarget() no longer returns it.
            target = mon.getTarget();
            return isValid();
        }

        @Override
        public boolean canContinueToUse() {
            // The goal ends when the target changes, fails isValid, or gets 30 or more blocks
            // away. stop() then clears the path.
            return target == mon.getTarget() && isValid() && mon.distanceTo(target) < 30.0;
        }

        private boolean isValid() {
            // The timer checks make the goal give way while an attack is running or movement is
            // paused, so it does not steer the monster during those actions.
            return target != null
                    && target.isAlive()
                    && !mon.isDeadOrDying()
                    && !mon.isInKnockdown()
                    && !mon.isRetreating()
                    && !mon.isSleeping()
                    && !mon.isCalling()
                    && mon.currentAttackTimer <= 0
                    && mon.stopMovementTicks <= 0;
        }

        @Override
        public void start() {
            // nextInt(51) gives 0..50, so the first hop cooldown is 70..120 ticks, about 3.5 to 6
            // seconds at 20 ticks per second.
            hopCooldown = 70 + mon.getRandom().nextInt(50 + 1);
            directionTimer = 50;
            orbitDirection = mon.getRandom().nextBoolean() ? 1 : -1;
        }

        @Override
        public void stop() {
            // Clearing navigation stops the monster from finishing the old path after the goal
            // ends.
            mon.getNavigation().stop();
        }

        @Override
        public void tick() {
            if (target == null) return;

            mon.getLookControl().setLookAt(target, 30.0F, 30.0F);

            if (hopCooldown > 0) hopCooldown--;

            // When the timer runs out it is reset to 45..89 ticks, and the side flips with a 35%
            // chance. The monster therefore keeps circling one way for a while before it may
            // switch.
            if (--directionTimer <= 0) {
                directionTimer = 45 + mon.getRandom().nextInt(45);
                if (mon.getRandom().nextFloat() < 0.35f) {
                    orbitDirection *= -1;
                }
            }

            double dist = mon.distanceTo(target);

            // Within 2.5 blocks the monster holds its place instead of pushing into the target. No
            // hop or path is tried.
            if (dist <= 2.5) {
                mon.getNavigation().stop();
                return;
            }

            // A hop needs all four conditions. Even then it fires only 12% of the ticks it could,
            // and a failed roll falls through to walking.
            if (dist <= 7.0 && hopCooldown <= 0 && mon.onGround() && mon.getRandom().nextFloat() < 0.12f) {
                Vec3 toTarget = target.position().subtract(mon.position());
                // (-z, 0, x) is the horizontal offset turned 90 degrees. Example: for a target 4
                // blocks along +x, toTarget is (4,0,0), perp is (0,0,1) times orbitDirection, and
                // with orbitDirection +1 the velocity is (0.10, 0, 0.48). That is mostly sideways
                // with a slight lean toward the target.
                Vec3 perp = new Vec3(-toTarget.z, 0.0, toTarget.x).normalize().scale(orbitDirection);
                Vec3 faceImpulse = toTarget.normalize().scale(0.10);
                Vec3 velocity = perp.scale(0.48).add(faceImpulse);

                String anim = orbitDirection > 0 ? "JumpD" : "JumpA";
                mon.beginRepositionHop(anim, velocity);

                // After a hop the cooldown becomes 75..135 ticks, longer than the first one.
                hopCooldown = 75 + mon.getRandom().nextInt(60 + 1);
                return;
            }

            // Beyond 7 blocks it closes in at speed 1.12. Inside that range it slows to 0.98.
            mon.getNavigation().moveTo(target, dist > 7.0 ? 1.12 : 0.98);
        }
    }

    // ── Gendrome ───────────────────────────────────────────────────────────────
    public static class GendromeMovementGoal extends Goal {

        private final GendromeEntity mon;
        private LivingEntity target;
        private int hopCooldown;
        private int orbitDirection = 1;
        private int directionTimer;

        public GendromeMovementGoal(GendromeEntity mon) {
            this.mon = mon;
            this.setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK));
        }

        @Override
        public boolean canUse() {
            target = mon.getTarget();
            return isValid();
        }

        @Override
        public boolean canContinueToUse() {
            // In a HOT_DRY habitat the chase lasts up to 48 blocks instead of 30.
            double maxRange = DromeHabitatAbilities.inHabitat(mon, MonsterSpawnHabitats.Habitat.HOT_DRY) ? 48.0 : 30.0;
            return target == mon.getTarget() && isValid() && mon.distanceTo(target) < maxRange;
        }

        private boolean isValid() {
            return target != null
                    && target.isAlive()
                    && !mon.isDeadOrDying()
                    && !mon.isInKnockdown()
                    && !mon.isRetreating()
                    && !mon.isSleeping()
                    && !mon.isCalling()
                    && mon.currentAttackTimer <= 0
                    && mon.stopMovementTicks <= 0;
        }

        @Override
        public void start() {
            hopCooldown = 70 + mon.getRandom().nextInt(50 + 1);
            directionTimer = 50;
            orbitDirection = mon.getRandom().nextBoolean() ? 1 : -1;
        }

        @Override
        public void stop() {
            mon.getNavigation().stop();
        }

        @Override
        public void tick() {
            if (target == null) return;

            mon.getLookControl().setLookAt(target, 30.0F, 30.0F);

            if (hopCooldown > 0) hopCooldown--;

            if (--directionTimer <= 0) {
                directionTimer = 45 + mon.getRandom().nextInt(45);
                if (mon.getRandom().nextFloat() < 0.35f) {
                    orbitDirection *= -1;
                }
            }

            double dist = mon.distanceTo(target);

            if (dist <= 2.5) {
                mon.getNavigation().stop();
                return;
            }

            // Same hop rule, direction math and cooldowns as the Velocidrome goal.
            if (dist <= 7.0 && hopCooldown <= 0 && mon.onGround() && mon.getRandom().nextFloat() < 0.12f) {
                Vec3 toTarget = target.position().subtract(mon.position());
                Vec3 perp = new Vec3(-toTarget.z, 0.0, toTarget.x).normalize().scale(orbitDirection);
                Vec3 faceImpulse = toTarget.normalize().scale(0.10);
                Vec3 velocity = perp.scale(0.48).add(faceImpulse);

                String anim = orbitDirection > 0 ? "JumpD" : "JumpA";
                mon.beginRepositionHop(anim, velocity);

                hopCooldown = 75 + mon.getRandom().nextInt(60 + 1);
                return;
            }

            boolean hotDry = DromeHabitatAbilities.inHabitat(mon, MonsterSpawnHabitats.Habitat.HOT_DRY);
            // HOT_DRY raises both approach speeds, to 1.32 beyond 7 blocks and 1.16 within.
            // Outside it the Velocidrome speeds apply.
            double approachSpeed = hotDry
                    ? (dist > 7.0 ? 1.32 : 1.16)
                    : (dist > 7.0 ? 1.12 : 0.98);
            mon.getNavigation().moveTo(target, approachSpeed);
        }
    }

    // ── Iodrome ────────────────────────────────────────────────────────────────
    public static class IodromeMovementGoal extends Goal {

        private final IodromeEntity mon;
        private LivingEntity target;
        private int hopCooldown;
        private int orbitDirection = 1;
        private int directionTimer;

        public IodromeMovementGoal(IodromeEntity mon) {
            this.mon = mon;
            this.setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK));
        }

        @Override
        public boolean canUse() {
            target = mon.getTarget();
            return isValid();
        }

        @Override
        public boolean canContinueToUse() {
            // The Iodrome keeps chasing up to 36 blocks.
            return target == mon.getTarget() && isValid() && mon.distanceTo(target) < 36.0;
        }

        private boolean isValid() {
            return target != null
                    && target.isAlive()
                    && !mon.isDeadOrDying()
                    && !mon.isInKnockdown()
                    && !mon.isRetreating()
                    && !mon.isSleeping()
                    && !mon.isCalling()
                    && mon.currentAttackTimer <= 0
                    && mon.stopMovementTicks <= 0;
        }

        @Override
        public void start() {
            hopCooldown = 70 + mon.getRandom().nextInt(50 + 1);
            directionTimer = 50;
            orbitDirection = mon.getRandom().nextBoolean() ? 1 : -1;
        }

        @Override
        public void stop() {
            mon.getNavigation().stop();
        }

        @Override
        public void tick() {
            if (target == null) return;

            mon.getLookControl().setLookAt(target, 30.0F, 30.0F);

            if (hopCooldown > 0) hopCooldown--;

            if (--directionTimer <= 0) {
                directionTimer = 45 + mon.getRandom().nextInt(45);
                if (mon.getRandom().nextFloat() < 0.35f) {
                    orbitDirection *= -1;
                }
            }

            double dist = mon.distanceTo(target);

            if (dist <= 2.5) {
                mon.getNavigation().stop();
                return;
            }

            // The hop range is below 8 blocks, with a strict comparison. Each eligible tick has a
            // lower 10% chance to hop.
            if (dist < 8.0 && hopCooldown <= 0 && mon.onGround() && mon.getRandom().nextFloat() < 0.10f) {
                Vec3 toTarget = target.position().subtract(mon.position());
                Vec3 perp = new Vec3(-toTarget.z, 0.0, toTarget.x).normalize().scale(orbitDirection);
                Vec3 faceImpulse = toTarget.normalize().scale(0.10);
                Vec3 velocity = perp.scale(0.48).add(faceImpulse);

                String anim = orbitDirection > 0 ? "JumpD" : "JumpA";
                mon.beginRepositionHop(anim, velocity);

                // After a hop the cooldown is 80..140 ticks.
                hopCooldown = 80 + mon.getRandom().nextInt(60 + 1);
                return;
            }

            // The faster speed applies only beyond 15 blocks, so the slower 0.98 covers the wider
            // 2.5–15 band.
            mon.getNavigation().moveTo(target, dist > 15.0 ? 1.12 : 0.98);
        }
    }

    // ── Giadrome ───────────────────────────────────────────────────────────────
    public static class GiadromeMovementGoal extends Goal {

        private final GiadromeEntity mon;
        private LivingEntity target;
        private int hopCooldown;
        private int orbitDirection = 1;
        private int directionTimer;

        public GiadromeMovementGoal(GiadromeEntity mon) {
            this.mon = mon;
            this.setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK));
        }

        @Override
        public boolean canUse() {
            target = mon.getTarget();
            return isValid();
        }

        @Override
        public boolean canContinueToUse() {
            return target == mon.getTarget() && isValid() && mon.distanceTo(target) < 36.0;
        }

        private boolean isValid() {
            return target != null
                    && target.isAlive()
                    && !mon.isDeadOrDying()
                    && !mon.isInKnockdown()
                    && !mon.isRetreating()
                    && !mon.isSleeping()
                    && !mon.isCalling()
                    && mon.currentAttackTimer <= 0
                    && mon.stopMovementTicks <= 0;
        }

        @Override
        public void start() {
            // The start values are shorter than for the other species: a hop cooldown of 65..110
            // ticks and a first side review at 45 ticks.
            hopCooldown = 65 + mon.getRandom().nextInt(45 + 1);
            directionTimer = 45;
            orbitDirection = mon.getRandom().nextBoolean() ? 1 : -1;
        }

        @Override
        public void stop() {
            mon.getNavigation().stop();
        }

        @Override
        public void tick() {
            if (target == null) return;

            mon.getLookControl().setLookAt(target, 30.0F, 30.0F);

            if (hopCooldown > 0) hopCooldown--;

            if (--directionTimer <= 0) {
                // Side reviews come every 40..79 ticks, so the Giadrome switches direction more
                // often.
                directionTimer = 40 + mon.getRandom().nextInt(40);
                if (mon.getRandom().nextFloat() < 0.35f) {
                    orbitDirection *= -1;
                }
            }

            double dist = mon.distanceTo(target);

            if (dist <= 2.5) {
                mon.getNavigation().stop();
                return;
            }

            if (dist < 8.0 && hopCooldown <= 0 && mon.onGround() && mon.getRandom().nextFloat() < 0.10f) {
                Vec3 toTarget = target.position().subtract(mon.position());
                Vec3 perp = new Vec3(-toTarget.z, 0.0, toTarget.x).normalize().scale(orbitDirection);
                Vec3 faceImpulse = toTarget.normalize().scale(0.10);
                // The sideways part is 0.50 instead of 0.48, giving a slightly longer hop.
                Vec3 velocity = perp.scale(0.50).add(faceImpulse);

                String anim = orbitDirection > 0 ? "JumpD" : "JumpA";
                mon.beginRepositionHop(anim, velocity);

                // After a hop the cooldown is 75..130 ticks.
                hopCooldown = 75 + mon.getRandom().nextInt(55 + 1);
                return;
            }

            // Beyond 15 blocks it uses speed 1.18, otherwise 1.02. Both are faster than the other
            // species without a habitat bonus.
            mon.getNavigation().moveTo(target, dist > 15.0 ? 1.18 : 1.02);
        }
    }
}
