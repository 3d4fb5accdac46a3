/*
 * Cuts tool wear in two ways, and each keeps a per-stack counter in the stack's custom data
 * component. For players with the explorer durability armor skill, shouldConsumeActionDurability
 * lets only every third action use durability. For players with the durability effect, the
 * block-break handler gives back one point of damage on two breaks out of every three, for the
 * tools accepted by isValidTool. Both read a copy of the existing tag and write it back on each
 * call.
 */
package net.mcreator.minehuntercraftgn.procedures;

import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModItems;
import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModMobEffects;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.CustomData;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.level.BlockEvent;

//Durabilidade dos itens

@EventBusSubscriber
public class DurabilityProcedure {

    // Chave para armazenar dados personalizados no NBT
    private static final String COUNTER_TAG = "BlockBreakCounter";
    /**
     * A separate key from COUNTER_TAG, so the skill and the effect keep independent counts on the
     * same stack.
     */
    private static final String ACTION_COUNTER_TAG = "ExplorerActionCounter";

    /**
     * Returns true when the caller should apply durability loss. A null player or tool, an empty
     * stack or a missing explorer skill all mean normal wear. Otherwise the stored counter runs 1
     * → false, 2 → false, 3 → true and then resets to 0, so one call in three returns true.
     */
    public static boolean shouldConsumeActionDurability(Player player, ItemStack tool) {
        if (player == null || tool == null || tool.isEmpty() || !ArmorSkillSystem.hasExplorerDurability(player)) {
            return true;
        }

        CustomData customData = tool.get(DataComponents.CUSTOM_DATA);
        // copyTag gives a copy, so the updated count only takes effect once set writes it back
        // onto the stack.
        CompoundTag tag = customData != null ? customData.copyTag() : new CompoundTag();
        int counter = tag.getInt(ACTION_COUNTER_TAG) + 1;
        boolean consume = counter >= 3;
        tag.putInt(ACTION_COUNTER_TAG, consume ? 0 : counter);
        tool.set(DataComponents.CUSTOM_DATA, CustomData.of(tag));
        return consume;
    }

    @SubscribeEvent
    public static void onBlockBreak(BlockEvent.BreakEvent event) {
        if (event.getPlayer() == null) return;

        Player player = event.getPlayer();
        ItemStack mainHand = player.getMainHandItem();

        boolean hasEffect = player.hasEffect(MinehuntercraftgnModMobEffects.DURABILITY_EFFECT);
        boolean isValidTool = isValidTool(mainHand);

        if (hasEffect && isValidTool) {
            CustomData customData = mainHand.get(DataComponents.CUSTOM_DATA);
            CompoundTag tag = customData != null ? customData.copyTag() : new CompoundTag();

            // Counts breaks per stack; a stack without the tag starts at 0.
            int counter = tag.contains(COUNTER_TAG) ? tag.getInt(COUNTER_TAG) : 0;
            counter++;

            // On the third break the counter resets and the damage value is left alone. On breaks
            // one and two one point of damage is taken off, and at damage 0 nothing is taken off,
            // so no spare durability builds up.
            if (counter >= 3) {
                // DEIXA CONSUMIR DURABILIDADE (não cancela o evento)
                counter = 0;
                System.out.println("Ferramenta vai gastar durabilidade normalmente");
            } else {
                // CANCELA O DANO (não muda o estado do bloco)
                if (mainHand.getDamageValue() > 0) {
                    mainHand.setDamageValue(mainHand.getDamageValue() - 1);
                }
                System.out.println("Dano cancelado! Contador: " + counter + "/3");
            }

            // SALVA O CONTADOR
            tag.putInt(COUNTER_TAG, counter);
            if (tag.isEmpty()) {
                mainHand.remove(DataComponents.CUSTOM_DATA);
            } else {
                mainHand.set(DataComponents.CUSTOM_DATA, CustomData.of(tag));
            }

            // NÃO cancela o evento - deixa quebrar o bloco normalmente

        }
    }

    /**
     * Null and empty stacks are rejected. Otherwise the item must be one of the listed vanilla or
     * mod tools, compared by identity, so swords, axes and other damageable items get no
     * reduction.
     */
    private static boolean isValidTool(ItemStack mainHand) {
        if (mainHand == null || mainHand.isEmpty()) return false;

        return mainHand.getItem() == Items.WOODEN_PICKAXE ||
                mainHand.getItem() == Items.STONE_PICKAXE ||
                mainHand.getItem() == Items.IRON_PICKAXE ||
                mainHand.getItem() == Items.DIAMOND_PICKAXE ||
                mainHand.getItem() == Items.NETHERITE_PICKAXE ||
                mainHand.getItem() == Items.GOLDEN_PICKAXE ||

                mainHand.getItem() == Items.WOODEN_SHOVEL ||
                mainHand.getItem() == Items.STONE_SHOVEL ||
                mainHand.getItem() == Items.IRON_SHOVEL ||
                mainHand.getItem() == Items.GOLDEN_SHOVEL ||
                mainHand.getItem() == Items.DIAMOND_SHOVEL ||
                mainHand.getItem() == Items.NETHERITE_SHOVEL ||

                mainHand.getItem() == Items.WOODEN_HOE ||
                mainHand.getItem() == Items.STONE_HOE ||
                mainHand.getItem() == Items.IRON_HOE ||
                mainHand.getItem() == Items.GOLDEN_HOE ||
                mainHand.getItem() == Items.DIAMOND_HOE ||
                mainHand.getItem() == Items.NETHERITE_HOE ||

                mainHand.getItem() == MinehuntercraftgnModItems.BUGNET.get() ||
                mainHand.getItem() == Items.FLINT_AND_STEEL ||
                mainHand.getItem() == Items.CARROT_ON_A_STICK ||
                mainHand.getItem() == Items.FISHING_ROD ||
                mainHand.getItem() == Items.WARPED_FUNGUS_ON_A_STICK ||
                mainHand.getItem() == Items.SHEARS ||
                mainHand.getItem() == Items.BRUSH ||
                mainHand.getItem() == MinehuntercraftgnModItems.MALACHITEPICKAXE.get() ||
                mainHand.getItem() == MinehuntercraftgnModItems.EARTH_CRYSTAL_PICKAXE.get();
    }


}
