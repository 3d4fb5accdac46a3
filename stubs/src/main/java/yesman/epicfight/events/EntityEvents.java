// Stand-in for Epic Fight's entity event listeners: a patch for each player that joins, and the mob skill-book loot rolled on a death.
package yesman.epicfight.events;

import java.util.List;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraft.world.level.storage.loot.predicates.LootItemRandomChanceCondition;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;
import net.neoforged.neoforge.event.entity.living.LivingDropsEvent;
import yesman.epicfight.client.world.capabilites.entitypatch.player.LocalPlayerPatch;
import yesman.epicfight.data.loot.function.SetSkillFunction;
import yesman.epicfight.world.capabilities.EpicFightCapabilities;
import yesman.epicfight.world.capabilities.entitypatch.player.PlayerPatch;
import yesman.epicfight.world.capabilities.entitypatch.player.ServerPlayerPatch;

public final class EntityEvents {
	private EntityEvents() {
	}

	// A player keeps the patch it got on its first join (a change of level joins again).
	@SubscribeEvent
	public static void onJoin(EntityJoinLevelEvent event) {
		Entity entity = event.getEntity();
		if (EpicFightCapabilities.getEntityPatch(entity, PlayerPatch.class) != null)
			return;
		if (entity instanceof ServerPlayer player)
			EpicFightCapabilities.setEntityPatch(player, new ServerPlayerPatch(player));
		else if (entity instanceof LocalPlayer player)
			EpicFightCapabilities.setEntityPatch(player, new LocalPlayerPatch(player));
	}

	// Each pool registered for the dead mob's type: if its conditions pass, each roll drops one of its entries' items with their functions applied.
	@SubscribeEvent
	public static void onDrops(LivingDropsEvent event) {
		LivingEntity entity = event.getEntity();
		RandomSource random = entity.level().getRandom();
		for (LootPool.Builder builder : ModLoader.skillBookLoot().getPools().getOrDefault(entity.getType(), List.of())) {
			LootPool pool = builder.build();
			if (!pool.getConditions().stream().allMatch(condition -> passes(condition, random)) || pool.getEntries().isEmpty())
				continue;
			for (int roll = pool.getRolls().getInt(); roll > 0; roll--) {
				LootItem entry = (LootItem) pool.getEntries().get(random.nextInt(pool.getEntries().size()));
				ItemStack stack = new ItemStack(entry.item());
				entry.functions().forEach(function -> ((SetSkillFunction) function).apply(stack, random));
				ItemEntity drop = new ItemEntity(entity.level(), entity.getX(), entity.getY(), entity.getZ(), stack);
				drop.setDefaultPickUpDelay();
				event.getDrops().add(drop);
			}
		}
	}

	private static boolean passes(LootItemCondition condition, RandomSource random) {
		return !(condition instanceof LootItemRandomChanceCondition chance) || random.nextFloat() < chance.probability();
	}
}
