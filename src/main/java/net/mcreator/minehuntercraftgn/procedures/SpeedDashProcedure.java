package net.mcreator.minehuntercraftgn.procedures;

import java.util.HashMap;
import java.util.Map;

import net.mcreator.minehuntercraftgn.entity.KelbifermiaEntity;
import net.mcreator.minehuntercraftgn.entity.KelbinEntity;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.player.Player;

// Classe pour gérer l'effet de speed dash
public class SpeedDashProcedure {
    // Map pour stocker l'état de course de chaque Kelbi par ID d'entité
    private static Map<Integer, Integer> runTimerMap = new HashMap<>();
    
    // Durée de la course en ticks (20 ticks = 1 seconde)
    private static final int RUN_DURATION = 20;
    
    /**
     * Active l'effet de speed dash sur un Kelbi
     * @param entity L'entité cible (Kelbi)
     * @param sourceentity L'entité source (joueur)
     * @return true si l'effet a été appliqué, false sinon
     */
    public static boolean execute(Entity entity, Entity sourceentity) {
        // Null on either side means no dash.
        if (entity == null || sourceentity == null) {
            return false;
        }

        if (isDyingKelbi(entity)) {
            return false;
        }
        
        // Vérifie si la source est un joueur
        if (!(sourceentity instanceof Player)) {
            return false;
        }
        
        // Récupère l'ID de l'entité pour suivre son état
        int entityId = entity.getId();
        
        // Si l'entité a déjà un timer actif, on ne fait que le remettre à la durée complète
        // Cela empêche de stocker des ticks sur plusieurs coups rapidement
        if (runTimerMap.containsKey(entityId) && runTimerMap.get(entityId) > 0) {
            // A hit during an active dash only restarts the timer at 20. The speed effect is not
            // reapplied.
            runTimerMap.put(entityId, RUN_DURATION);
            return true;
        }
        
        // Marque le début de la course
        runTimerMap.put(entityId, RUN_DURATION);
        
        // Applique un effet de vitesse à l'entité
        if (entity instanceof LivingEntity livingEntity && !livingEntity.level().isClientSide()) {
            // Applique un effet de vitesse III pour 1 seconde
            livingEntity.addEffect(new net.minecraft.world.effect.MobEffectInstance(
                net.minecraft.world.effect.MobEffects.MOVEMENT_SPEED, RUN_DURATION, 2));
        }
        
        // Change l'animation
        updateRunAnimation(entity, true);
        
        // Returns true even when the speed effect was skipped, either for a non-living entity or
        // on the client side.
        return true;
    }
    
    /**
     * Appelé à chaque tick pour mettre à jour les états de course
     * @param entity L'entité à mettre à jour
     */
    public static void tick(Entity entity) {
        // Each call takes one tick off the timer. Twenty calls after a fresh dash, the timer
        // reaches 0, the run animation is cleared and the entry is removed.
        if (entity == null) {
            return;
        }

        int entityId = entity.getId();

        if (isDyingKelbi(entity)) {
            // Dropping the entry keeps later ticks from turning the run animation back on for a
            // dying Kelbi.
            runTimerMap.remove(entityId);
            return;
        }
        
        if (runTimerMap.containsKey(entityId)) {
            int timer = runTimerMap.get(entityId);
            
            if (timer > 0) {
                // Décrémente le timer
                runTimerMap.put(entityId, timer - 1);
                
                // S'assure que l'animation reste active
                updateRunAnimation(entity, true);
                
                // Si c'était le dernier tick, réinitialise l'animation
                if (timer - 1 <= 0) {
                    updateRunAnimation(entity, false);
                    runTimerMap.remove(entityId);
                }
            }
        }
    }

    private static boolean isDyingKelbi(Entity entity) {
        return (entity instanceof KelbinEntity kelbin && kelbin.isDying())
                || (entity instanceof KelbifermiaEntity female && female.isDying());
    }
    
    /**
     * Méthode helper pour gérer l'animation
     * @param entity L'entité à animer
     * @param runActive État de l'animation
     */
    private static void updateRunAnimation(Entity entity, boolean runActive) {
        // 0.0025 is the square of 0.05, so horizontal speed must exceed 0.05 blocks per tick to
        // count as moving.
        boolean moving = entity.getDeltaMovement().horizontalDistanceSqr() > 0.0025D;
        if (entity instanceof PathfinderMob mob) {
            // An active path also counts as moving, even when the current velocity is below the
            // threshold.
            moving |= mob.getNavigation().isInProgress();
        }
        boolean shouldRun = runActive && moving && !isDyingKelbi(entity);

        if (entity instanceof KelbinEntity kelbin) {
            if (shouldRun) {
                kelbin.setAnimation("Run");
                kelbin.animationprocedure = "Run";
            } else if (kelbin.animationprocedure.equals("Run")) {
                kelbin.animationprocedure = "empty";
                kelbin.setAnimation("undefined");
            }
        } else if (entity instanceof KelbifermiaEntity female) {
            if (shouldRun) {
                female.setAnimation("Run");
                female.animationprocedure = "Run";
            } else if (female.animationprocedure.equals("Run")) {
                female.animationprocedure = "empty";
                female.setAnimation("undefined");
            }
        }
    }
    
    /**
     * Réinitialise l'état d'un Kelbi 
     * @param entityId ID de l'entité à réinitialiser
     */
    public static void reset(int entityId) {
        // Removes the timer only. An active run animation is not cleared here.
        runTimerMap.remove(entityId);
    }
}
