/*
 * Applies and times two thrown-item effects on living entities: a paint mark and a flash stun.
 * markWithPaint and detonateFlash start an effect by writing a tick counter into the target's
 * persistent data, after redirecting the target through DromeElementalCombat.resolveBossTarget.
 * onEntityTick runs on each server-side entity tick and counts those values down. As it does, it
 * drives particles and helper entities, and it puts back the entity's earlier state once a counter
 * runs out. Paint saves the entity's glow flag and scoreboard team before moving it into a pink
 * team. It also spawns item-display markers that the same tick handler later discards. Flash
 * freezes movement and, for most mobs, AI, and keeps three orbiting star entities whose UUIDs are
 * stored on the target.
 */
package net.mcreator.minehuntercraftgn.procedures;

import com.mojang.math.Transformation;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.mcreator.minehuntercraftgn.entity.DromeElementalCombat;
import net.mcreator.minehuntercraftgn.entity.FlashStunStarVisualEntity;
import net.mcreator.minehuntercraftgn.entity.HeadkutEntity;
import net.mcreator.minehuntercraftgn.entity.VisualItemDisplayEntity;
import net.mcreator.minehuntercraftgn.entity.YiankutkuEntity;
import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModEntities;
import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModItems;
import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModSounds;
import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Display;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.scores.PlayerTeam;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.tick.EntityTickEvent;

import org.joml.Quaternionf;
import org.joml.Vector3f;

@EventBusSubscriber(modid = "minehuntercraftgn")
public final class ThrownItemEffects {
    /**
     * Remaining paint ticks; markWithPaint sets 6000 and tickPaint counts it down to removal.
     */
    public static final String PAINT_TICKS = "MonsterHunterPaintballTicks";
    /**
     * Remaining stun ticks; a flash raises it to at least 100 and tickFlash counts it down.
     */
    public static final String FLASH_TICKS = "MonsterHunterFlashStunTicks";
    /**
     * The mob's own noAi flag, saved so it can be restored after the stun.
     */
    private static final String FLASH_WAS_NO_AI = "MonsterHunterFlashWasNoAi";
    /**
     * Set while this code has forced noAi on, so the release step knows it owns that flag.
     */
    private static final String FLASH_AI_LOCKED = "MonsterHunterFlashAiLocked";
    private static final String PAINT_WAS_GLOWING = "MonsterHunterPaintWasGlowing";
    private static final String PAINT_OLD_TEAM = "MonsterHunterPaintOldTeam";
    /**
     * Lifetime counter on paint trail markers; its presence is what makes onEntityTick treat an
     * item display as a marker.
     */
    private static final String PAINT_MARKER_TICKS = "MonsterHunterPaintMarkerTicks";
    private static final String PAINT_TEAM = "mh_paint";
    /**
     * Prefix joined with an index 0 to 2 to form one UUID key per orbiting star.
     */
    private static final String STAR_ID = "MonsterHunterFlashStar";

    private static final DustParticleOptions PINK_PAINT = new DustParticleOptions(new Vector3f(1.0F, 0.23F, 0.58F), 1.25F);

    private ThrownItemEffects() {
    }

    /**
     * Entities that are not living are ignored. A hit on a resolved part marks the boss that
     * resolveBossTarget returns.
     */
    public static void markWithPaint(Entity hit) {
        if (!(hit instanceof LivingEntity entity)) return;
        LivingEntity boss = DromeElementalCombat.resolveBossTarget(entity);
        // Appearance is saved only when no paint is active. A repeat hit therefore refreshes the
        // timer without recording the pink team as the team to restore.
        if (boss.getPersistentData().getInt(PAINT_TICKS) <= 0) rememberPaintAppearance(boss);
        boss.getPersistentData().putInt(PAINT_TICKS, 6000);
        if (boss.level() instanceof ServerLevel sl) {
            assignPinkTeam(sl, boss);
            sl.sendParticles(PINK_PAINT, boss.getX(), boss.getY() + boss.getBbHeight() * .55, boss.getZ(), 24, boss.getBbWidth() * .45, boss.getBbHeight() * .35, boss.getBbWidth() * .45, .08);
            createGroundTrail(sl, boss);
        }
    }

    public static void detonateFlash(ServerLevel level, Vec3 flash, Entity thrower) {
        level.playSound(null, flash.x, flash.y, flash.z, MinehuntercraftgnModSounds.FLASHBOMBSOUND.get(), SoundSource.PLAYERS, 3.5F, 1.0F);
        level.sendParticles(ParticleTypes.FLASH, flash.x, flash.y, flash.z, 24, .8, .8, .8, .03);
        level.sendParticles(ParticleTypes.END_ROD, flash.x, flash.y, flash.z, 150, 1.8, 1.8, 1.8, .24);
        level.sendParticles(ParticleTypes.ELECTRIC_SPARK, flash.x, flash.y, flash.z, 100, 1.5, 1.5, 1.5, .32);
        Set<UUID> affected = new HashSet<>();
        // The search area is a cube reaching 14 blocks out from the flash on each axis, not a
        // sphere.
        AABB radius = new AABB(flash, flash).inflate(14.0D);
        for (LivingEntity raw : level.getEntitiesOfClass(LivingEntity.class, radius, e -> e.isAlive() && e != thrower && !(e instanceof Player))) {
            LivingEntity entity = DromeElementalCombat.resolveBossTarget(raw);
            // Several parts can resolve to the same boss, so the UUID set makes each entity count
            // once. Entities in rage mode are immune.
            if (DromeElementalCombat.isRageMode(entity) || !affected.add(entity.getUUID())) continue;
            if (canSeeFlash(level, entity, flash)) {
                DromeElementalCombat.cancelReinforcementCallByFlash(entity);
                // Math.max keeps a longer stun that is already running instead of cutting it down
                // to 100 ticks.
                entity.getPersistentData().putInt(FLASH_TICKS, Math.max(entity.getPersistentData().getInt(FLASH_TICKS), 100));
            }
        }
    }

    // The flash only stuns when it is roughly in front of the target and not blocked by terrain.
    private static boolean canSeeFlash(ServerLevel level, LivingEntity entity, Vec3 flash) {
        Vec3 eyes = entity.getEyePosition();
        Vec3 toFlash = flash.subtract(eyes);
        // If the eyes are within 0.1 blocks of the flash, direction has no meaning, so the flash
        // counts as seen.
        if (toFlash.lengthSqr() < .01D) return true;
        // A dot product below 0.15 means the flash is more than about 81 degrees off the look
        // direction.
        if (entity.getLookAngle().dot(toFlash.normalize()) < .15D) return false;
        var hit = level.clip(new ClipContext(eyes, flash, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, entity));
        // A ray blocked only within 0.6 blocks of the flash still counts, so a flash that rests
        // against a wall can stun.
        return hit.getType() == HitResult.Type.MISS || hit.getLocation().distanceToSqr(flash) < .36D;
    }

    @SubscribeEvent
    public static void onEntityTick(EntityTickEvent.Pre event) {
        Entity entity = event.getEntity();
        if (entity.level().isClientSide) return;
        // Markers skip the living-entity logic. They are discarded on the tick their counter
        // reaches 1.
        if (entity instanceof Display.ItemDisplay marker && marker.getPersistentData().contains(PAINT_MARKER_TICKS)) {
            int ticks = marker.getPersistentData().getInt(PAINT_MARKER_TICKS);
            if (ticks <= 1) marker.discard();
            else marker.getPersistentData().putInt(PAINT_MARKER_TICKS, ticks - 1);
            return;
        }
        // The order is rage, then paint, then flash, run for each living entity on each server
        // tick.
        if (entity instanceof LivingEntity living) {
            DromeElementalCombat.tickRage(living);
            tickPaint(living);
            tickFlash(living);
        }
    }

    private static void tickPaint(LivingEntity living) {
        int ticks = living.getPersistentData().getInt(PAINT_TICKS);
        if (ticks <= 0) return;
        living.getPersistentData().putInt(PAINT_TICKS, ticks - 1);
        if (!(living.level() instanceof ServerLevel sl)) return;
        // 2500 is 50 squared, so the entity glows only while some non-spectator player is within
        // 50 blocks.
        boolean hunterNear = sl.players().stream().anyMatch(p -> !p.isSpectator() && p.distanceToSqr(living) <= 2500.0D);
        living.setGlowingTag(hunterNear);
        // On the last tick the counter is deleted and the saved glow and team are restored, which
        // overrides the glow set just above.
        if (ticks == 1) {
            living.getPersistentData().remove(PAINT_TICKS);
            restorePaintAppearance(sl, living);
            return;
        }
        // With a start of 6000, this fires at ticks 5401, 4801 and so on down to 601, laying a
        // fresh trail marker every 600 ticks.
        if ((ticks - 1) % 600 == 0) createGroundTrail(sl, living);
        if (ticks % 4 != 0) return;
        Vec3 movement = living.getDeltaMovement();
        // The drip is offset 0.7 blocks against motion only above 0.05 blocks per tick of
        // horizontal speed. Otherwise it is centred on the entity.
        Vec3 behind = movement.horizontalDistanceSqr() > .0025D ? movement.normalize().scale(-.7) : Vec3.ZERO;
        sl.sendParticles(PINK_PAINT, living.getX() + behind.x, living.getY() + living.getBbHeight() * (.25 + living.getRandom().nextDouble() * .55), living.getZ() + behind.z, 4, living.getBbWidth() * .35, .18, living.getBbWidth() * .35, .015);
    }

    private static void tickFlash(LivingEntity living) {
        int ticks = living.getPersistentData().getInt(FLASH_TICKS);
        boolean locked = living.getPersistentData().getBoolean(FLASH_AI_LOCKED);
        // This branch runs on each tick for every unstunned entity. It releases the AI lock only
        // if this code set it, and clears star keys.
        if (ticks <= 0) {
            if (locked && living instanceof Mob mob) mob.setNoAi(living.getPersistentData().getBoolean(FLASH_WAS_NO_AI));
            living.getPersistentData().remove(FLASH_AI_LOCKED);
            living.getPersistentData().remove(FLASH_WAS_NO_AI);
            removeFlashStars(living);
            return;
        }
        living.getPersistentData().putInt(FLASH_TICKS, ticks - 1);
        // Entities that DromeElementalCombat identifies as Dromes keep their AI, but they still
        // have their movement frozen below.
        if (living instanceof Mob mob && !DromeElementalCombat.isDrome(mob)) {
            // The mob's own noAi value is saved on the first stunned tick only. A mob that was
            // already noAi stays that way after release.
            if (!locked) {
                living.getPersistentData().putBoolean(FLASH_WAS_NO_AI, mob.isNoAi());
                living.getPersistentData().putBoolean(FLASH_AI_LOCKED, true);
                mob.setNoAi(true);
            }
            mob.getNavigation().stop();
        }
        Vec3 motion = living.getDeltaMovement();
        // Horizontal motion is zeroed and only downward vertical speed is kept, so a stunned
        // entity can fall but cannot rise or move.
        living.setDeltaMovement(0.0D, Math.min(0.0D, motion.y), 0.0D);
        if (living.level() instanceof ServerLevel sl) {
            updateFlashStars(sl, living);
            // Sparks appear every 10 ticks rather than every tick.
            if (ticks % 10 == 0) sl.sendParticles(ParticleTypes.ELECTRIC_SPARK, living.getX(), living.getEyeY(), living.getZ(), 5, living.getBbWidth() * .4, .3, living.getBbWidth() * .4, .02);
        }
    }

    private static void rememberPaintAppearance(LivingEntity entity) {
        entity.getPersistentData().putBoolean(PAINT_WAS_GLOWING, entity.isCurrentlyGlowing());
        // When there is no team, the key is removed so that a stale name from an earlier paint is
        // not restored.
        if (entity.getTeam() != null) entity.getPersistentData().putString(PAINT_OLD_TEAM, entity.getTeam().getName());
        else entity.getPersistentData().remove(PAINT_OLD_TEAM);
    }

    private static void assignPinkTeam(ServerLevel level, LivingEntity entity) {
        PlayerTeam team = level.getScoreboard().getPlayerTeam(PAINT_TEAM);
        // The pink team is created the first time it is needed. Its colour is set again on each
        // call.
        if (team == null) team = level.getScoreboard().addPlayerTeam(PAINT_TEAM);
        team.setColor(ChatFormatting.LIGHT_PURPLE);
        level.getScoreboard().addPlayerToTeam(entity.getScoreboardName(), team);
    }

    private static void restorePaintAppearance(ServerLevel level, LivingEntity entity) {
        entity.setGlowingTag(entity.getPersistentData().getBoolean(PAINT_WAS_GLOWING));
        PlayerTeam paintTeam = level.getScoreboard().getPlayerTeam(PAINT_TEAM);
        // The entity leaves the pink team only if it is still in it, so a team change made in
        // between is kept.
        if (paintTeam != null && entity.getTeam() == paintTeam) level.getScoreboard().removePlayerFromTeam(entity.getScoreboardName(), paintTeam);
        String oldName = entity.getPersistentData().getString(PAINT_OLD_TEAM);
        // The old team is rejoined only if a name was stored and that team still exists on the
        // scoreboard.
        if (!oldName.isEmpty()) {
            PlayerTeam old = level.getScoreboard().getPlayerTeam(oldName);
            if (old != null) level.getScoreboard().addPlayerToTeam(entity.getScoreboardName(), old);
        }
        entity.getPersistentData().remove(PAINT_WAS_GLOWING);
        entity.getPersistentData().remove(PAINT_OLD_TEAM);
    }

    private static void createGroundTrail(ServerLevel level, LivingEntity entity) {
        BlockPos ground = BlockPos.containing(entity.getX(), entity.getY(), entity.getZ());
        // Search up to 8 blocks down for a solid surface to lay the marker on.
        for (int i = 0; i < 8 && level.getBlockState(ground).getCollisionShape(level, ground).isEmpty(); i++) ground = ground.below();
        // If no collision surface turns up within 8 blocks, the marker sits just above the
        // entity's feet. Otherwise it sits 0.025 above the surface top so it does not z-fight with
        // it.
        double y = level.getBlockState(ground).getCollisionShape(level, ground).isEmpty()
                ? entity.getY() + .03
                : ground.getY() + level.getBlockState(ground).getCollisionShape(level, ground).max(Direction.Axis.Y) + .025;
        VisualItemDisplayEntity marker = new VisualItemDisplayEntity(level);
        // A 90 degree X rotation lays the item flat. The scale is 0.75 and a random Y spin varies
        // each mark.
        marker.configure(
                new ItemStack(MinehuntercraftgnModItems.PAINT_TRAIL_MARKER.get()),
                ItemDisplayContext.FIXED,
                Display.BillboardConstraints.FIXED,
                new Transformation(
                        new Vector3f(0.0F, 0.0F, 0.0F),
                        new Quaternionf().rotationX((float) (Math.PI / 2.0D)),
                        new Vector3f(.75F, .75F, .75F),
                        new Quaternionf().rotationY(level.random.nextFloat() * (float) (Math.PI * 2.0D))
                )
        );
        marker.setPos(entity.getX(), y, entity.getZ());
        marker.setNoGravity(true);
        // 2400 ticks of lifetime, counted down and discarded in onEntityTick.
        marker.getPersistentData().putInt(PAINT_MARKER_TICKS, 2400);
        level.addFreshEntity(marker);
    }

    private static void updateFlashStars(ServerLevel level, LivingEntity entity) {
        // The stars advance 0.2 radians per tick of the entity's age, which gives one full orbit
        // in about 31 ticks.
        double time = entity.tickCount * .2;
        double centerX = entity.getX();
        double centerY = entity.getEyeY() + .28;
        double centerZ = entity.getZ();
        // The orbit radius is at least 0.75 and grows with width. For example, width 2.0 gives
        // 1.1.
        double radius = Math.max(.75D, entity.getBbWidth() * .55D);
        // For YiankutkuEntity, the orbit centres on the first HeadkutEntity within 12 blocks that
        // belongsTo this entity, when one is found.
        if (entity instanceof YiankutkuEntity) {
            var heads = level.getEntitiesOfClass(HeadkutEntity.class, entity.getBoundingBox().inflate(12.0D),
                    part -> part.belongsTo(entity.getUUID()));
            var head = heads.stream().findFirst().orElse(null);
            if (head != null) {
                centerX = head.getX();
                centerY = head.getY() + head.getBbHeight() + .35D;
                centerZ = head.getZ();
                radius = Math.max(.8D, head.getBbWidth() * .65D);
            }
        }
        for (int i = 0; i < 3; i++) {
            String key = STAR_ID + i;
            // A star is reused through its stored UUID while it is still loaded and alive.
            // Otherwise a new one is spawned and its UUID is stored.
            Entity existing = entity.getPersistentData().hasUUID(key) ? level.getEntity(entity.getPersistentData().getUUID(key)) : null;
            FlashStunStarVisualEntity star;
            if (existing instanceof FlashStunStarVisualEntity s && s.isAlive()) star = s;
            else {
                star = MinehuntercraftgnModEntities.FLASH_STUN_STAR_VISUAL.get().create(level);
                // If creation fails, that star slot is skipped for this tick and tried again on
                // the next one.
                if (star == null) continue;
                star.setNoGravity(true);
                star.setOwner(entity);
                level.addFreshEntity(star);
                entity.getPersistentData().putUUID(key, star.getUUID());
            }
            if (star.getOwner() != entity) star.setOwner(entity);
            // The three stars are 120 degrees apart around the centre.
            double angle = time + i * Math.PI * 2.0D / 3.0D;
            // Each star bobs 0.1 blocks up and down, and a phase offset of i keeps them out of
            // step.
            star.setPos(centerX + Math.cos(angle) * radius, centerY + Math.sin(time * .55D + i) * .1D, centerZ + Math.sin(angle) * radius);
            star.setYRot((float) Math.toDegrees(-angle));
        }
    }

    /**
     * Each stored star key is removed even when its entity is not loaded and so cannot be
     * discarded.
     */
    private static void removeFlashStars(LivingEntity entity) {
        if (!(entity.level() instanceof ServerLevel level)) return;
        for (int i = 0; i < 3; i++) {
            String key = STAR_ID + i;
            if (entity.getPersistentData().hasUUID(key)) {
                Entity star = level.getEntity(entity.getPersistentData().getUUID(key));
                if (star != null) star.discard();
                entity.getPersistentData().remove(key);
            }
        }
    }
}
