// Stand-in for Minecraft's ArmorItem: a wearable item giving armour, toughness and knockback resistance in its slot.
package net.minecraft.world.item;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.component.ItemAttributeModifiers;

/**
 * Unlike Minecraft's ArmorItem, use is not overridden, so right-clicking the item does not put the
 * armour on. No dispenser behaviour is registered either.
 */
public class ArmorItem extends Item {
	protected final Type type;
	protected final Holder<ArmorMaterial> material;

	public ArmorItem(Holder<ArmorMaterial> material, Type type, Properties properties) {
		super(properties);
		this.material = material;
		this.type = type;
		ArmorMaterial m = material.value();
		ResourceLocation id = ResourceLocation.withDefaultNamespace("armor." + type.getName());
		EquipmentSlotGroup group = EquipmentSlotGroup.valueOf(type.getSlot().name());
		ItemAttributeModifiers.Builder builder = ItemAttributeModifiers.builder()
				.add(Attributes.ARMOR, new AttributeModifier(id, m.getDefense(type), AttributeModifier.Operation.ADD_VALUE), group)
				.add(Attributes.ARMOR_TOUGHNESS, new AttributeModifier(id, m.toughness(), AttributeModifier.Operation.ADD_VALUE), group);
		if (m.knockbackResistance() > 0)
			builder.add(Attributes.KNOCKBACK_RESISTANCE, new AttributeModifier(id, m.knockbackResistance(), AttributeModifier.Operation.ADD_VALUE), group);
		components.put(DataComponents.ATTRIBUTE_MODIFIERS, builder.build());
	}

	public Type getType() {
		return type;
	}

	public Holder<ArmorMaterial> getMaterial() {
		return material;
	}

	public EquipmentSlot getEquipmentSlot() {
		return type.getSlot();
	}

	public int getDefense() {
		return material.value().getDefense(type);
	}

	public float getToughness() {
		return material.value().toughness();
	}

	@Override
	public int getEnchantmentValue() {
		return material.value().enchantmentValue();
	}

	@Override
	public boolean isValidRepairItem(ItemStack stack, ItemStack repairCandidate) {
		return material.value().repairIngredient().get().test(repairCandidate);
	}

	public enum Type {
		HELMET(EquipmentSlot.HEAD, 11, "helmet"),
		CHESTPLATE(EquipmentSlot.CHEST, 16, "chestplate"),
		LEGGINGS(EquipmentSlot.LEGS, 15, "leggings"),
		BOOTS(EquipmentSlot.FEET, 13, "boots"),
		BODY(EquipmentSlot.BODY, 16, "body");

		private final EquipmentSlot slot;
		private final int durability;
		private final String name;

		Type(EquipmentSlot slot, int durability, String name) {
			this.slot = slot;
			this.durability = durability;
			this.name = name;
		}

		public int getDurability(int multiplier) {
			return durability * multiplier;
		}

		public EquipmentSlot getSlot() {
			return slot;
		}

		public String getName() {
			return name;
		}
	}
}
