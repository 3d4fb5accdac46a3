/*
 * Adds an armor stats panel to the tooltip of any armor item on the client. The panel shows totals
 * for everything the local player is wearing plus active effects, not the stats of the hovered
 * item alone. Gather builds an ArmorStatsTooltip snapshot and appends it as a custom tooltip
 * component. Registration maps that record type to ArmorStatsClientTooltip on the mod bus, so the
 * game knows how to draw it.
 */
package net.mcreator.minehuntercraftgn.client.tooltip;

import com.mojang.datafixers.util.Either;

import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModMobEffects;
import net.mcreator.minehuntercraftgn.procedures.ArmorElementalStats;
import net.mcreator.minehuntercraftgn.procedures.HuntingHornEffectSystem;
import net.mcreator.minehuntercraftgn.world.inventory.ArmorUpgradeCatalog;
import net.minecraft.client.Minecraft;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RegisterClientTooltipComponentFactoriesEvent;
import net.neoforged.neoforge.client.event.RenderTooltipEvent;

/** Client hooks that add the armor stats summary to armor item tooltips. */
public final class ArmorStatsTooltipEvents {
    private ArmorStatsTooltipEvents() {} // static-only

    @EventBusSubscriber(modid = "minehuntercraftgn", value = Dist.CLIENT)
    public static final class Gather {
        @SubscribeEvent
        public static void gather(RenderTooltipEvent.GatherComponents event) {
            if (!(event.getItemStack().getItem() instanceof ArmorItem)) return;
            Player player = Minecraft.getInstance().player;
            // No local player exists before a world is loaded, and the totals need equipped armor
            // and effects.
            if (player == null) return;

            ArmorElementalStats.Values base = ArmorElementalStats.equipped(player);
            // Sums each worn armor piece's defense at its current upgrade level to give the base
            // defense.
            int baseDef = 0;
            for (ItemStack worn : player.getArmorSlots())
                baseDef += ArmorUpgradeCatalog.defenseAtLevel(worn, ArmorUpgradeCatalog.getLevel(worn));
            int fire = HuntingHornEffectSystem.elementalDefenseBonus(player, "fire");
            int water = HuntingHornEffectSystem.elementalDefenseBonus(player, "water");
            int ice = HuntingHornEffectSystem.elementalDefenseBonus(player, "ice");
            int dragon = HuntingHornEffectSystem.elementalDefenseBonus(player, "dragon");
            MobEffectInstance thunder = player.getEffect(MinehuntercraftgnModMobEffects.THUNDER_RESISTANCE);
            // Effect amplifiers start at 0 for level I, so an amplifier of 1 adds 2 thunder
            // resistance.
            int thunderBuff = thunder == null ? 0 : thunder.getAmplifier() + 1;

            int defense = HuntingHornEffectSystem.defenseBonus(player);
            boolean defenseDebuffed = player.hasEffect(MinehuntercraftgnModMobEffects.DEFENSE_DOWN);
            // Buffed requires a positive bonus and no debuff, so the renderer never receives both
            // flags as true.
            boolean defenseBuffed = defense > 0 && !defenseDebuffed;
            // The debuff drops the horn bonus entirely and halves base defense with rounding down,
            // so a base of 25 shows as 12.
            if (defenseDebuffed) defense = (int) Math.floor(baseDef * 0.5D);
            else defense += baseDef;

            // Each elemental flag is true only for a positive bonus, and the hovered stack is
            // copied so the snapshot holds its own ItemStack.
            event.getTooltipElements().add(Either.right(new ArmorStatsTooltip(
                event.getItemStack().copy(), defense, base.fire() + fire, base.water() + water,
                base.thunder() + thunderBuff, base.ice() + ice, base.dragon() + dragon, defenseBuffed,
                defenseDebuffed, fire > 0, water > 0, thunderBuff > 0, ice > 0, dragon > 0)));
        }
    }

    @EventBusSubscriber(modid = "minehuntercraftgn", value = Dist.CLIENT, bus = EventBusSubscriber.Bus.MOD)
    public static final class Registration {
        @SubscribeEvent
        public static void register(RegisterClientTooltipComponentFactoriesEvent event) {
            // Without this mapping, the component added in gather would have no renderer.
            event.register(ArmorStatsTooltip.class, ArmorStatsClientTooltip::new);
        }
    }
}
