/*
 * While ArmorSkillSystem reports a poison weakness, each server tick keeps a hidden EFFECTVAZIO
 * effect on the player and raises any Poison on them by one level, once per spell of poison. The
 * static map remembers per player that the current Poison was already raised. That record is
 * cleared when the poison ends or the weakness goes away, so the next poison is raised again.
 */
package net.mcreator.minehuntercraftgn.procedures;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModMobEffects;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

@EventBusSubscriber
public class PoisonWeaknessProcedure {
    
    /**
     * In-memory only and keyed by player UUID; without it the amplifier would climb every tick up
     * to the cap.
     */
    private static final Map<UUID, Boolean> poisonUpgraded = new HashMap<>();
    
    private static boolean isWearingGenpreyArmor(Player player) {
        if (player == null) return false;
        
        ItemStack helmet = player.getItemBySlot(EquipmentSlot.HEAD);
        ItemStack chestplate = player.getItemBySlot(EquipmentSlot.CHEST);
        ItemStack leggings = player.getItemBySlot(EquipmentSlot.LEGS);
        ItemStack boots = player.getItemBySlot(EquipmentSlot.FEET);
        
        boolean hasHelmet = helmet.getItem().getDescriptionId().toLowerCase().contains("genprey");
        boolean hasChestplate = chestplate.getItem().getDescriptionId().toLowerCase().contains("genprey");
        boolean hasLeggings = leggings.getItem().getDescriptionId().toLowerCase().contains("genprey");
        boolean hasBoots = boots.getItem().getDescriptionId().toLowerCase().contains("genprey");
        
        return hasHelmet && hasChestplate && hasLeggings && hasBoots;
    }
    
    @SubscribeEvent
    public static void onPlayerTick(PlayerTickEvent.Post event) {
        Player player = event.getEntity();
        
        if (player == null) return;
        
        // Só no lado do servidor
        if (player.level().isClientSide) 
            return;
        
        UUID playerId = player.getUUID();
        boolean hasPoisonWeakness = ArmorSkillSystem.hasPoisonWeakness(player);
        
        if (hasPoisonWeakness) {
            // Adicionar EFFECTVAZIO se não tem
                if (!player.hasEffect(MinehuntercraftgnModMobEffects.EFFECTVAZIO)) {
                    // 60 ticks with no particles or icon, re-added whenever it is missing, so it
                    // lasts as long as the weakness does.
                    player.addEffect(new MobEffectInstance(
                        MinehuntercraftgnModMobEffects.EFFECTVAZIO, 
                        60, 0, false, false, false));
                }
            
            // Fortalecer Poison
            if (player.hasEffect(MobEffects.POISON)) {
                MobEffectInstance poisonEffect = player.getEffect(MobEffects.POISON);
                if (poisonEffect != null) {
                    int currentAmplifier = poisonEffect.getAmplifier();
                    boolean alreadyUpgraded = poisonUpgraded.getOrDefault(playerId, false);
                    
                    // Amplifier 4 is the ceiling: Poison I (amplifier 0) becomes amplifier 1 for
                    // the same remaining duration, while Poison already at 4 is left alone and not
                    // marked.
                    if (!alreadyUpgraded && currentAmplifier < 4) {
                        int newAmplifier = Math.min(currentAmplifier + 1, 4);
                        // The remaining duration is carried over, so only the strength changes.
                        int currentDuration = poisonEffect.getDuration();
                        
                        player.removeEffect(MobEffects.POISON);
                        player.addEffect(new MobEffectInstance(
                            MobEffects.POISON, 
                            currentDuration, 
                            newAmplifier,
                            false,  // ambient
                            true,   // visible
                            true    // show particles
                        ));
                        
                        // A stronger poison applied later while this flag is set is not raised
                        // until the player has been free of Poison for a tick.
                        poisonUpgraded.put(playerId, true);
                    }
                }
            } else {
                // Once Poison is gone the flag is dropped, so the next poison gets its own raise.
                if (poisonUpgraded.containsKey(playerId)) {
                    poisonUpgraded.remove(playerId);
                }
            }
        } else {
            // Remover EFFECTVAZIO sem a fraqueza a veneno
            if (player.hasEffect(MinehuntercraftgnModMobEffects.EFFECTVAZIO)) {
                // Losing the weakness drops both the hidden effect and the flag.
                player.removeEffect(MinehuntercraftgnModMobEffects.EFFECTVAZIO);
            }
            
            if (poisonUpgraded.containsKey(playerId)) {
                poisonUpgraded.remove(playerId);
            }
        }
    }
}
