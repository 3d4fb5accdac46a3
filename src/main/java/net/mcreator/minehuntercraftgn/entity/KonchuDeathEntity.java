/*
 * Keeps a dead Konchu in the world as a carcass that cannot move or be pushed, ignores explosions
 * and every damage type except generic, and hands player interaction to CorpseCarvingProcedure. It
 * gives its TimedCorpsePathfinderMob base a lifetime through corpseLifetimeTicks, and one GeckoLib
 * controller loops a single death pose.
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

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.animation.PlayState;
import software.bernie.geckolib.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

public class KonchuDeathEntity extends TimedCorpsePathfinderMob
        implements GeoEntity {
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public KonchuDeathEntity(EntityType<? extends KonchuDeathEntity> type, Level level) {
        super(type, level);
        // Persistence, together with removeWhenFarAway returning false, means players moving away
        // never despawns the carcass.
        this.setPersistenceRequired();
    }

    /**
     * Left empty so the carcass has no AI goals and never acts on its own.
     */
    protected void registerGoals() {
    }

    public boolean removeWhenFarAway(double distanceToClosestPlayer) {
        return false;
    }

    public boolean isPushable() {
        return false;
    }

    protected void doPush(Entity pushingEntity) {
    }

    protected void pushEntities() {
    }

    public boolean ignoreExplosion(Explosion explosion) {
        return true;
    }

    /**
     * Only GENERIC damage can reach it, and even then the parent's rules decide. A sword swing or
     * an arrow therefore does nothing.
     */
    public boolean isInvulnerableTo(DamageSource damagesource) {
        return !damagesource.is(DamageTypes.GENERIC) || super.isInvulnerableTo(damagesource);
    }

    /**
     * The carving work happens in CorpseCarvingProcedure. sidedSuccess answers SUCCESS on the
     * client, which swings the hand, and CONSUME on the server.
     */
    public InteractionResult mobInteract(Player sourceentity, InteractionHand hand) {
        CorpseCarvingProcedure.interact(this, sourceentity);
        return InteractionResult.sidedSuccess((boolean) this.level().isClientSide());
    }

    @Override
    protected int corpseLifetimeTicks() {
        // 3600 ticks is three minutes at the usual 20 ticks per second.
        return 3600;
    }

    public static AttributeSupplier.Builder createAttributes() {
        // One health, zero speed and full knockback resistance keep the carcass fixed where it was
        // placed.
        return Mob.createMobAttributes().add(Attributes.MAX_HEALTH, 1.0).add(Attributes.MOVEMENT_SPEED, 0.0)
                .add(Attributes.KNOCKBACK_RESISTANCE, 1.0);
    }

    private PlayState animation(AnimationState<KonchuDeathEntity> event) {
        return event.setAndContinue(RawAnimation.begin().thenLoop("DeathPose"));
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar data) {
        // A transition of zero ticks shows DeathPose at once when the carcass spawns, and the pose
        // loops without end.
        data.add(new AnimationController<>(this, "death", 0, this::animation));
    }

    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }
}
