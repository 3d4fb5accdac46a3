/*
 * Defines the Yian Kut-Ku helmet, chestplate, leggings and boots and hooks them into NeoForge
 * through the mod event bus. The material handler builds one material for the set, registers it
 * and keeps its holder in ARMOR_MATERIAL. The protected constructor passes that field to
 * ArmorItem, so registration has to come first. The client handler attaches a shared stack
 * renderer and a per-slot worn model baked from Modelkutkuarmor to the four registered items, and
 * each nested class just names its armour type.
 */
package net.mcreator.minehuntercraftgn.item;

import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.mcreator.minehuntercraftgn.client.model.Modelkutkuarmor;
import net.mcreator.minehuntercraftgn.client.renderer.HunterArmorItemRenderer;
import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModItems;
import net.minecraft.Util;
import net.minecraft.client.Minecraft;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.extensions.common.IClientItemExtensions;
import net.neoforged.neoforge.client.extensions.common.RegisterClientExtensionsEvent;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.RegisterEvent;

/**
 * The Yian Kut-Ku armour set. Like HunterArmorItem, its material is registered by the static handler
 * below and each piece is drawn with the set's model.
 */
@EventBusSubscriber(bus = EventBusSubscriber.Bus.MOD)
public abstract class YiankutkuarmorItem extends ArmorItem {
	/**
	 * Filled when the armor material registry event runs, before any piece is created.
	 */
	public static Holder<ArmorMaterial> ARMOR_MATERIAL;

	@SubscribeEvent
	public static void registerArmorMaterial(RegisterEvent event) {
		event.register(Registries.ARMOR_MATERIAL, registry -> {
			ArmorMaterial.Layer armorLayer = new ArmorMaterial.Layer(ResourceLocation.parse("minehuntercraftgn:yiankutkuarmor"));
			// Defense 8 for every type, the set's value in HunterArmorCatalog; the rest as for the
			// hunter armor.
			ArmorMaterial armorMaterialToRegister = new ArmorMaterial(Util.make(new EnumMap<>(ArmorItem.Type.class), map -> {
				// The map holds a value for BODY as well, which no piece here is built with.
				map.put(ArmorItem.Type.BOOTS, 8);
				map.put(ArmorItem.Type.LEGGINGS, 8);
				map.put(ArmorItem.Type.CHESTPLATE, 8);
				map.put(ArmorItem.Type.HELMET, 8);
				map.put(ArmorItem.Type.BODY, 8);
			}), 10, DeferredHolder.create(Registries.SOUND_EVENT, ResourceLocation.parse("item.armor.equip_iron")), () -> Ingredient.of(Items.IRON_INGOT), List.of(armorLayer), 0.02f, 0f);
			// Read in constructor order, the arguments are enchantability 10, the vanilla iron
			// equip sound (the bare id takes the minecraft namespace), iron ingots to repair,
			// toughness 0.02 and zero knockback resistance. The registry key matches the id of the
			// one texture layer.
			registry.register(ResourceLocation.parse("minehuntercraftgn:yiankutkuarmor"), armorMaterialToRegister);
			ARMOR_MATERIAL = BuiltInRegistries.ARMOR_MATERIAL.wrapAsHolder(armorMaterialToRegister);
		});
	}

	@SubscribeEvent
	public static void registerItemExtensions(RegisterClientExtensionsEvent event) {
		// The four items after this object all share it, and get() on each entry assumes item
		// registration has finished when this event arrives.
		event.registerItem(new IClientItemExtensions() {
			@Override
			public BlockEntityWithoutLevelRenderer getCustomRenderer() {
				return HunterArmorItemRenderer.instance();
			}

			@OnlyIn(Dist.CLIENT)
			@Override
			public HumanoidModel getHumanoidArmorModel(LivingEntity livingEntity, ItemStack itemStack, EquipmentSlot equipmentSlot, HumanoidModel original) {
				// The same child names HunterArmorItemRenderer reads from this model.
				ModelPart root = Minecraft.getInstance().getEntityModels().bakeLayer(Modelkutkuarmor.LAYER_LOCATION);
				// HumanoidModel expects root children under seven fixed names, so one empty part
				// is mapped to each, and the mutable copy lets the switch swap in real parts for
				// the worn slot only. For HEAD, say, body, arms and legs stay empty.
				ModelPart modelpart = new ModelPart(Collections.emptyList(), Collections.emptyMap());
				Map<String, ModelPart> m = new HashMap<>(Map.of("head", modelpart, "hat", modelpart, "body", modelpart, "left_arm", modelpart, "right_arm", modelpart, "left_leg", modelpart, "right_leg", modelpart));
				switch (equipmentSlot) {
					case HEAD -> m.put("head", root.getChild("Head"));
					case CHEST -> {
						m.put("body", root.getChild("Body"));
						m.put("left_arm", root.getChild("LeftArm"));
						m.put("right_arm", root.getChild("RightArm"));
					}
					// This branch takes the lowercase leg children and the default branch, which
					// FEET reaches, takes the capitalised ones, so Modelkutkuarmor must bake both
					// pairs or getChild throws.
					case LEGS -> {
						m.put("left_leg", root.getChild("left_leg"));
						m.put("right_leg", root.getChild("right_leg"));
					}
					default -> {
						m.put("left_leg", root.getChild("LeftLeg"));
						m.put("right_leg", root.getChild("RightLeg"));
					}
				}
				HumanoidModel model = new HumanoidModel(new ModelPart(Collections.emptyList(), m));
				// Crouch and baby state come from the entity and riding from the original model,
				// so the armour poses with its wearer.
				model.crouching = livingEntity.isShiftKeyDown();
				model.riding = original.riding;
				model.young = livingEntity.isBaby();
				return model;
			}
		}, MinehuntercraftgnModItems.YIANKUTKUARMOR_HELMET.get(), MinehuntercraftgnModItems.YIANKUTKUARMOR_CHESTPLATE.get(), MinehuntercraftgnModItems.YIANKUTKUARMOR_LEGGINGS.get(), MinehuntercraftgnModItems.YIANKUTKUARMOR_BOOTS.get());
	}

	protected YiankutkuarmorItem(ArmorItem.Type type) {
		// ARMOR_MATERIAL is null here if the material event has not run. getDurability(18)
		// multiplies the type's base: chestplate 16 gives 288, and leggings 15 give 270.
		super(ARMOR_MATERIAL, type, new Item.Properties().durability(type.getDurability(18)));
	}

	@Override
	public ResourceLocation getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, ArmorMaterial.Layer layer, boolean innerModel) {
		// One texture serves all four pieces in every slot and layer.
		return ResourceLocation.parse("minehuntercraftgn:textures/entities/texture_kutku_armor.png");
	}

	public static final class Helmet extends YiankutkuarmorItem {
		public Helmet() {
			super(ArmorItem.Type.HELMET);
		}
	}

	public static final class Chestplate extends YiankutkuarmorItem {
		public Chestplate() {
			super(ArmorItem.Type.CHESTPLATE);
		}
	}

	public static final class Leggings extends YiankutkuarmorItem {
		public Leggings() {
			super(ArmorItem.Type.LEGGINGS);
		}
	}

	public static final class Boots extends YiankutkuarmorItem {
		public Boots() {
			super(ArmorItem.Type.BOOTS);
		}
	}
}
