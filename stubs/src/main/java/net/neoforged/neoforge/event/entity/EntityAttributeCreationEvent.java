// Stand-in for NeoForge's EntityAttributeCreationEvent: mods give the default attributes of their entity types.
package net.neoforged.neoforge.event.entity;

import java.util.HashMap;
import java.util.Map;
import javax.annotation.Nullable;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.animal.AbstractFish;
import net.minecraft.world.entity.animal.Fox;
import net.minecraft.world.entity.animal.Pig;
import net.minecraft.world.entity.animal.Rabbit;
import net.minecraft.world.entity.animal.Sheep;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraft.world.entity.animal.frog.Frog;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.entity.monster.Skeleton;
import net.minecraft.world.entity.monster.Spider;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class EntityAttributeCreationEvent extends Event implements IModBusEvent {
	// The default attributes of each living entity type (the game's DefaultAttributes), vanilla ones first.
	private static final Map<EntityType<?>, AttributeSupplier> SUPPLIERS = new HashMap<>();

	public EntityAttributeCreationEvent() {
	}

	public void put(EntityType<? extends LivingEntity> type, AttributeSupplier supplier) {
		vanilla();
		if (SUPPLIERS.containsKey(type))
			throw new IllegalStateException("Duplicate DefaultAttributes entry: " + type);
		SUPPLIERS.put(type, supplier);
	}

	// Stand-in hook: the default attributes of the type (LivingEntity reads them when built), or null.
	@Nullable
	public static AttributeSupplier supplierFor(EntityType<?> type) {
		vanilla();
		return SUPPLIERS.get(type);
	}

	/**
	 * Preloads only these fourteen vanilla types, while the game's DefaultAttributes holds every
	 * living vanilla type, so supplierFor gives null and put accepts an entry for any other
	 * vanilla type, where NeoForge's event throws as a duplicate.
	 */
	private static void vanilla() {
		if (!SUPPLIERS.isEmpty())
			return;
		SUPPLIERS.put(EntityType.PLAYER, Player.createAttributes().build());
		SUPPLIERS.put(EntityType.ARMOR_STAND, ArmorStand.createAttributes().build());
		SUPPLIERS.put(EntityType.COD, AbstractFish.createAttributes().build());
		SUPPLIERS.put(EntityType.SALMON, AbstractFish.createAttributes().build());
		SUPPLIERS.put(EntityType.TROPICAL_FISH, AbstractFish.createAttributes().build());
		SUPPLIERS.put(EntityType.FOX, Fox.createAttributes().build());
		SUPPLIERS.put(EntityType.FROG, Frog.createAttributes().build());
		SUPPLIERS.put(EntityType.PIG, Pig.createAttributes().build());
		SUPPLIERS.put(EntityType.RABBIT, Rabbit.createAttributes().build());
		SUPPLIERS.put(EntityType.SHEEP, Sheep.createAttributes().build());
		SUPPLIERS.put(EntityType.SKELETON, Skeleton.createAttributes().build());
		SUPPLIERS.put(EntityType.SPIDER, Spider.createAttributes().build());
		SUPPLIERS.put(EntityType.VILLAGER, Villager.createAttributes().build());
		SUPPLIERS.put(EntityType.WOLF, Wolf.createAttributes().build());
	}
}
