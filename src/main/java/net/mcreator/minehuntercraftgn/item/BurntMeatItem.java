/*
 * Makes a food with no nutrition of its own that, once eaten on the server, has an even chance of
 * giving a player one or two hunger points.
 */
package net.mcreator.minehuntercraftgn.item;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class BurntMeatItem extends Item {

    public BurntMeatItem() {
        // alwaysEdible lets it be eaten even on a full hunger bar.
        super(new Item.Properties()
                .stacksTo(10)
                .food(new FoodProperties.Builder()
                        .nutrition(0)
                        .saturationModifier(0f)
                        .alwaysEdible()
                        .build()));
    }

    @Override
    public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity entity) {
        ItemStack result = super.finishUsingItem(stack, level, entity);
        // Only the server rolls and changes food data, so the result is applied once.
        if (!level.isClientSide && entity instanceof ServerPlayer player) {
            boolean shouldRestore = player.getRandom().nextBoolean();
            if (shouldRestore) {
                // nextInt(2) yields 0 or 1, so 1 or 2 points; at food 19, adding 2 is capped to
                // 20.
                int restored = 1 + player.getRandom().nextInt(2);
                player.getFoodData().setFoodLevel(Math.min(20, player.getFoodData().getFoodLevel() + restored));
                // Passing true shows the message above the hotbar instead of in chat.
                player.displayClientMessage(Component.literal("§7Burnt meat restored a little hunger."), true);
            } else {
                player.displayClientMessage(Component.literal("§8The burnt meat did not restore hunger."), true);
            }
        }
        return result;
    }

    @Override
    public int getUseDuration(ItemStack stack, LivingEntity entity) {
        // Eating takes 24 ticks before finishUsingItem runs.
        return 24;
    }
}
