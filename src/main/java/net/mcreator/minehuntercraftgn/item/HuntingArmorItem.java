/*
 * Defines one armour set. A mod-bus handler registers the set's material and keeps its holder in
 * ARMOR_MATERIAL, and the shared constructor of the four nested pieces reads that field, so
 * registration must come before any piece is built. All pieces share one defense value and one
 * texture, and durability scales by armour type.
 */
package net.mcreator.minehuntercraftgn.item;

import java.util.EnumMap;
import java.util.List;

import net.minecraft.Util;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.RegisterEvent;

/**
 * The Hunting armour set. Like HunterArmorItem, its material is registered by the static handler
 * below; its pieces are drawn through HunterArmorItem's client extensions.
 */
@EventBusSubscriber(bus = EventBusSubscriber.Bus.MOD)
public abstract class HuntingArmorItem extends ArmorItem {
	/**
	 * Filled when the armor material registry event runs, before any piece is created.
	 */
	public static Holder<ArmorMaterial> ARMOR_MATERIAL;

	@SubscribeEvent
	public static void registerArmorMaterial(RegisterEvent event) {
		// RegisterEvent fires once per registry; register with a key runs the lambda only for the
		// armor material registry and ignores the others.
		event.register(Registries.ARMOR_MATERIAL, registry -> {
			// The layer is named after the set, but the texture actually drawn comes from
			// getArmorTexture below.
			ArmorMaterial.Layer armorLayer = new ArmorMaterial.Layer(ResourceLocation.parse("minehuntercraftgn:hunting_armor"));
			// Defense 3 for every type; the rest as for the hunter armor.
			ArmorMaterial armorMaterialToRegister = new ArmorMaterial(Util.make(new EnumMap<>(ArmorItem.Type.class), map -> {
				// Four worn pieces at 3 each add up to 12 armour points.
				map.put(ArmorItem.Type.BOOTS, 3);
				map.put(ArmorItem.Type.LEGGINGS, 3);
				map.put(ArmorItem.Type.CHESTPLATE, 3);
				map.put(ArmorItem.Type.HELMET, 3);
				map.put(ArmorItem.Type.BODY, 3);
			}), 10, DeferredHolder.create(Registries.SOUND_EVENT, ResourceLocation.parse("item.armor.equip_iron")), () -> Ingredient.of(Items.IRON_INGOT), List.of(armorLayer), 0.02f, 0f);
			registry.register(ResourceLocation.parse("minehuntercraftgn:hunting_armor"), armorMaterialToRegister);
			// The constructor reads this field, so a piece created before this line has run
			// receives a null material.
			ARMOR_MATERIAL = BuiltInRegistries.ARMOR_MATERIAL.wrapAsHolder(armorMaterialToRegister);
		});
	}

	protected HuntingArmorItem(ArmorItem.Type type) {
		// Vanilla per-type base times 18: helmet 11 × 18 = 198, chestplate 16 × 18 = 288, leggings
		// 15 × 18 = 270, boots 13 × 18 = 234 uses.
		super(ARMOR_MATERIAL, type, new Item.Properties().durability(type.getDurability(18)));
	}

	@Override
	public ResourceLocation getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, ArmorMaterial.Layer layer, boolean innerModel) {
		// Slot, layer and innerModel are ignored, so one texture sheet serves all four pieces.
		return ResourceLocation.parse("minehuntercraftgn:textures/entities/texture_hunting_armor.png");
	}

	public static final class Helmet extends HuntingArmorItem {
		public Helmet() {
			super(ArmorItem.Type.HELMET);
		}
	}

	public static final class Chestplate extends HuntingArmorItem {
		public Chestplate() {
			super(ArmorItem.Type.CHESTPLATE);
		}
	}

	public static final class Leggings extends HuntingArmorItem {
		public Leggings() {
			super(ArmorItem.Type.LEGGINGS);
		}
	}

	public static final class Boots extends HuntingArmorItem {
		public Boots() {
			super(ArmorItem.Type.BOOTS);
		}
	}
}
