/*
 * Defines the hunter armor material, the armor pieces built on it, and how they look on the
 * client. On the mod event bus, registerArmorMaterial creates and registers the material and
 * stores its holder in ARMOR_MATERIAL. The shared constructor reads that field, so the nested
 * piece classes must be instantiated only after that registration has run. registerItemExtensions
 * attaches one renderer and one humanoid model builder to the hunter items and the related armor
 * sets. The model builder puts baked parts into a humanoid skeleton according to the equipment
 * slot.
 */
package net.mcreator.minehuntercraftgn.item;

import com.google.common.collect.Iterables;

import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.mcreator.minehuntercraftgn.client.model.ModelHunterArmor;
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
import net.minecraft.world.entity.player.Player;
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

@EventBusSubscriber(bus = EventBusSubscriber.Bus.MOD)
public abstract class HunterArmorItem extends ArmorItem {
	/**
	 * Stays null until the registration callback below runs, then holds a holder wrapping the
	 * registered material.
	 */
	public static Holder<ArmorMaterial> ARMOR_MATERIAL;

	@SubscribeEvent
	public static void registerArmorMaterial(RegisterEvent event) {
		// The callback runs only when this event is for the armor material registry.
		event.register(Registries.ARMOR_MATERIAL, registry -> {
			ArmorMaterial.Layer armorLayer = new ArmorMaterial.Layer(ResourceLocation.parse("minehuntercraftgn:hunter_armor"));
			// Every slot gives 8 armor points. The remaining arguments are enchantability 10, the
			// iron equip sound, repair with iron ingots, a single texture layer, toughness 0.02
			// and no knockback resistance.
			ArmorMaterial armorMaterialToRegister = new ArmorMaterial(Util.make(new EnumMap<>(ArmorItem.Type.class), map -> {
				map.put(ArmorItem.Type.BOOTS, 8);
				map.put(ArmorItem.Type.LEGGINGS, 8);
				map.put(ArmorItem.Type.CHESTPLATE, 8);
				map.put(ArmorItem.Type.HELMET, 8);
				map.put(ArmorItem.Type.BODY, 8);
			}), 10, DeferredHolder.create(Registries.SOUND_EVENT, ResourceLocation.parse("item.armor.equip_iron")), () -> Ingredient.of(Items.IRON_INGOT), List.of(armorLayer), 0.02F, 0.0F);
			registry.register(ResourceLocation.parse("minehuntercraftgn:hunter_armor"), armorMaterialToRegister);
			// Wraps the exact instance registered above, so every piece built later refers to that
			// same material.
			ARMOR_MATERIAL = BuiltInRegistries.ARMOR_MATERIAL.wrapAsHolder(armorMaterialToRegister);
		});
	}

	@SubscribeEvent
	public static void registerItemExtensions(RegisterClientExtensionsEvent event) {
		// The Jaggi, Maccao, Bherna, Mafumofu and Hunting models are this model's parts, so their
		// pieces are drawn through the same extensions.
		event.registerItem(new IClientItemExtensions() {
			@Override
			public BlockEntityWithoutLevelRenderer getCustomRenderer() {
				return HunterArmorItemRenderer.instance();
			}

			@OnlyIn(Dist.CLIENT)
			@Override
			public HumanoidModel getHumanoidArmorModel(LivingEntity livingEntity, ItemStack itemStack, EquipmentSlot equipmentSlot, HumanoidModel original) {
				// The layer is baked again on every call, so each rendered piece gets its own
				// model instance.
				ModelHunterArmor root = new ModelHunterArmor<>(Minecraft.getInstance().getEntityModels().bakeLayer(ModelHunterArmor.LAYER_LOCATION));
				// One empty part fills all seven child names that HumanoidModel looks up, so any
				// slot not replaced below draws nothing.
				ModelPart modelpart = new ModelPart(Collections.emptyList(), Collections.emptyMap());
				Map<String, ModelPart> m = new HashMap<>(Map.of("head", modelpart, "hat", modelpart, "body", modelpart, "left_arm", modelpart, "right_arm", modelpart, "left_leg", modelpart, "right_leg", modelpart));
				// Example: for CHEST only body, left_arm and right_arm receive real parts, while
				// head and the legs stay empty. The default branch covers FEET and every other
				// slot and uses LeftLeg/RightLeg, whereas LEGS uses the left_leg/right_leg fields.
				switch (equipmentSlot) {
					case HEAD -> m.put("head", root.Head);
					case CHEST -> {
						m.put("body", root.Body);
						m.put("left_arm", root.LeftArm);
						m.put("right_arm", root.RightArm);
					}
					case LEGS -> {
						m.put("left_leg", root.left_leg);
						m.put("right_leg", root.right_leg);
					}
					default -> {
						m.put("left_leg", root.LeftLeg);
						m.put("right_leg", root.RightLeg);
					}
				}
				// The map becomes the children of an empty root part, matching the humanoid
				// layout.
				HumanoidModel model = new HumanoidModel(new ModelPart(Collections.emptyList(), m));
				// Copying the wearer's pose flags makes the armor crouch, sit and scale down
				// together with the entity.
				model.crouching = livingEntity.isShiftKeyDown();
				model.riding = original.riding;
				model.young = livingEntity.isBaby();
				return model;
			}
		}, MinehuntercraftgnModItems.HUNTER_ARMOR_HELMET.get(), MinehuntercraftgnModItems.HUNTER_ARMOR_CHESTPLATE.get(), MinehuntercraftgnModItems.HUNTER_ARMOR_LEGGINGS.get(), MinehuntercraftgnModItems.HUNTER_ARMOR_BOOTS.get(),
				MinehuntercraftgnModItems.JAGGI_ARMOR_HELMET.get(), MinehuntercraftgnModItems.JAGGI_ARMOR_CHESTPLATE.get(), MinehuntercraftgnModItems.JAGGI_ARMOR_LEGGINGS.get(), MinehuntercraftgnModItems.JAGGI_ARMOR_BOOTS.get(),
				MinehuntercraftgnModItems.MACCAO_ARMOR_HELMET.get(), MinehuntercraftgnModItems.MACCAO_ARMOR_CHESTPLATE.get(), MinehuntercraftgnModItems.MACCAO_ARMOR_LEGGINGS.get(), MinehuntercraftgnModItems.MACCAO_ARMOR_BOOTS.get(),
				MinehuntercraftgnModItems.BHERNA_ARMOR_HELMET.get(), MinehuntercraftgnModItems.BHERNA_ARMOR_CHESTPLATE.get(), MinehuntercraftgnModItems.BHERNA_ARMOR_LEGGINGS.get(), MinehuntercraftgnModItems.BHERNA_ARMOR_BOOTS.get(),
				MinehuntercraftgnModItems.MAFUMOFU_ARMOR_HELMET.get(), MinehuntercraftgnModItems.MAFUMOFU_ARMOR_CHESTPLATE.get(), MinehuntercraftgnModItems.MAFUMOFU_ARMOR_LEGGINGS.get(), MinehuntercraftgnModItems.MAFUMOFU_ARMOR_BOOTS.get(),
				MinehuntercraftgnModItems.HUNTING_ARMOR_HELMET.get(), MinehuntercraftgnModItems.HUNTING_ARMOR_CHESTPLATE.get(), MinehuntercraftgnModItems.HUNTING_ARMOR_LEGGINGS.get(), MinehuntercraftgnModItems.HUNTING_ARMOR_BOOTS.get());
	}

	protected HunterArmorItem(ArmorItem.Type type) {
		// Durability is the slot's base unit times 18; for example, a helmet gets 11 × 18 = 198.
		super(ARMOR_MATERIAL, type, new Item.Properties().durability(type.getDurability(18)));
	}

	@Override
	public ResourceLocation getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, ArmorMaterial.Layer layer, boolean innerModel) {
		// Returns one texture for every slot and layer, for both the inner and the outer model.
		return ResourceLocation.parse("minehuntercraftgn:textures/entities/texture_hunter_armor.png");
	}

	private static void tick(ItemStack stack, Entity entity) {
		// Returns early unless the entity is a player whose armor slots hold this exact stack.
		if (!(entity instanceof Player player) || !Iterables.contains(player.getArmorSlots(), stack))
			return;
	}

	/**
	 * Each nested class only fixes the slot type passed to the shared constructor.
	 */
	public static final class Helmet extends HunterArmorItem {
		public Helmet() {
			super(ArmorItem.Type.HELMET);
		}
	}

	public static final class Chestplate extends HunterArmorItem {
		public Chestplate() {
			super(ArmorItem.Type.CHESTPLATE);
		}
	}

	public static final class Leggings extends HunterArmorItem {
		public Leggings() {
			super(ArmorItem.Type.LEGGINGS);
		}
	}

	public static final class Boots extends HunterArmorItem {
		public Boots() {
			super(ArmorItem.Type.BOOTS);
		}
	}
}
