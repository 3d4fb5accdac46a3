/*
 * A stationary corpse mob that loops a death pose, never despawns, can't be pushed, and ignores
 * fire, explosions and every damage type except generic. A player's interaction is passed to
 * CorpseCarvingProcedure. How long the corpse lasts is supplied to the TimedCorpsePathfinderMob
 * base through corpseLifetimeTicks. BlangoEntity.tickDeath creates one at the dead mob's position
 * and yaw.
 */
package net.mcreator.minehuntercraftgn.entity;

import net.mcreator.minehuntercraftgn.entity.base.TimedCorpsePathfinderMob;
import net.mcreator.minehuntercraftgn.procedures.CorpseCarvingProcedure;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.event.entity.RegisterSpawnPlacementsEvent;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.animation.PlayState;
import software.bernie.geckolib.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

public class BlangoDeathEntity extends TimedCorpsePathfinderMob implements GeoEntity {
    /**
     * Created per instance and returned by getAnimatableInstanceCache, so each corpse keeps its
     * own animation state.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public BlangoDeathEntity(EntityType<? extends BlangoDeathEntity> type, Level level) {
        super(type, level);
        // With zero xpReward, killing the corpse yields no experience.
        this.xpReward = 0;
        // Keeps natural despawning from removing the corpse, along with removeWhenFarAway
        // returning false.
        this.setPersistenceRequired();
    }

    /** Stays in the death pose without moving, despawning or being pushed. */
    @Override protected void registerGoals() {}
    @Override public boolean removeWhenFarAway(double distanceToClosestPlayer) { return false; }
    @Override public boolean isPushable() { return false; }
    @Override protected void doPush(Entity entity) {}
    @Override protected void pushEntities() {}

    @Override public boolean fireImmune() { return true; }
    @Override public boolean ignoreExplosion(Explosion explosion) { return true; }
    @Override public boolean isInvulnerableTo(DamageSource source) {
        // Only GENERIC damage can reach the corpse; every other damage type is ignored.
        return !source.is(DamageTypes.GENERIC) || super.isInvulnerableTo(source);
    }

    @Override
    public InteractionResult mobInteract(Player player, InteractionHand hand) {
        CorpseCarvingProcedure.interact(this, player);
        // sidedSuccess returns SUCCESS on the client and CONSUME on the server, so the hand swings
        // client-side and the interaction is consumed on both sides.
        return InteractionResult.sidedSuccess(this.level().isClientSide());
    }


    /**
     * Returned to the base class as the corpse lifetime: 3600 ticks at 20 ticks per second is 180
     * seconds.
     */
    @Override protected int corpseLifetimeTicks() { return 3600; }

    /**
     * Registers nothing, so no spawn placement rule is added for the corpse type.
     */
    public static void init(RegisterSpawnPlacementsEvent event) {}

    public static AttributeSupplier.Builder createAttributes() {
        // One health point with knockback resistance 1 means a generic hit removes it without
        // moving it first, and zero speed and follow range keep it inert.
        return Mob.createMobAttributes()
                .add(Attributes.MOVEMENT_SPEED, 0)
                .add(Attributes.MAX_HEALTH, 1)
                .add(Attributes.ARMOR, 0)
                .add(Attributes.ATTACK_DAMAGE, 0)
                .add(Attributes.FOLLOW_RANGE, 0)
                .add(Attributes.KNOCKBACK_RESISTANCE, 1);
    }

    private PlayState animationPredicate(AnimationState<BlangoDeathEntity> state) {
        // Loops DeathPose indefinitely, so the corpse never leaves the final pose the Blango held.
        return state.setAndContinue(RawAnimation.begin().thenLoop("DeathPose"));
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar data) {
        // Zero transition ticks means the pose appears immediately with no blend from a default
        // pose.
        data.add(new AnimationController<>(this, "movement", 0, this::animationPredicate));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() { return this.cache; }
}
