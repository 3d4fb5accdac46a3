// Stand-in for Minecraft's DataComponents: the vanilla component keys stacks use, registered as minecraft:<name>.
package net.minecraft.core.component;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.IntTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NumericTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.component.CustomModelData;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.item.component.Tool;

public class DataComponents {
	public static final DataComponentType<CustomData> CUSTOM_DATA = register("custom_data", CustomData::getUnsafe, t -> CustomData.of((CompoundTag) t));
	public static final DataComponentType<Integer> MAX_STACK_SIZE = register("max_stack_size", IntTag::valueOf, t -> ((NumericTag) t).getAsInt());
	public static final DataComponentType<Integer> MAX_DAMAGE = register("max_damage", IntTag::valueOf, t -> ((NumericTag) t).getAsInt());
	public static final DataComponentType<Integer> DAMAGE = register("damage", IntTag::valueOf, t -> ((NumericTag) t).getAsInt());
	public static final DataComponentType<Component> CUSTOM_NAME = register("custom_name", c -> StringTag.valueOf(c.getString()), t -> Component.literal(t.getAsString()));
	public static final DataComponentType<CustomModelData> CUSTOM_MODEL_DATA = register("custom_model_data", c -> IntTag.valueOf(c.value()), t -> new CustomModelData(((NumericTag) t).getAsInt()));
	/**
	 * Rarity is stored as its enum name, such as EPIC, where Minecraft saves the lower-case name.
	 */
	public static final DataComponentType<Rarity> RARITY = register("rarity", r -> StringTag.valueOf(r.name()), t -> Rarity.valueOf(t.getAsString()));
	public static final DataComponentType<ItemAttributeModifiers> ATTRIBUTE_MODIFIERS = register("attribute_modifiers", DataComponents::writeModifiers, DataComponents::readModifiers);
	/**
	 * Without a writer and reader these types are transient here, so tool and food are not saved
	 * with a stack, unlike Minecraft.
	 */
	public static final DataComponentType<Tool> TOOL = register("tool", null, null);
	public static final DataComponentType<FoodProperties> FOOD = register("food", null, null);

	private static <T> DataComponentType<T> register(String name, Function<T, Tag> writer, Function<Tag, T> reader) {
		return Registry.register(BuiltInRegistries.DATA_COMPONENT_TYPE, ResourceLocation.withDefaultNamespace(name), new DataComponentType<>(writer, reader));
	}

	/**
	 * Saves a bare list with enum names in upper case (ADD_VALUE, MAINHAND), where Minecraft uses
	 * lower-case names; the tooltip flag is not saved and reads back as true.
	 */
	private static Tag writeModifiers(ItemAttributeModifiers modifiers) {
		ListTag list = new ListTag();
		for (ItemAttributeModifiers.Entry e : modifiers.modifiers()) {
			CompoundTag tag = new CompoundTag();
			tag.putString("type", e.attribute().getRegisteredName());
			tag.putString("id", e.modifier().id().toString());
			tag.putDouble("amount", e.modifier().amount());
			tag.putString("operation", e.modifier().operation().name());
			tag.putString("slot", e.slot().name());
			list.add(tag);
		}
		return list;
	}

	private static ItemAttributeModifiers readModifiers(Tag tag) {
		List<ItemAttributeModifiers.Entry> entries = new ArrayList<>();
		for (Tag t : (ListTag) tag) {
			CompoundTag c = (CompoundTag) t;
			BuiltInRegistries.ATTRIBUTE.getHolder(ResourceLocation.parse(c.getString("type"))).ifPresent(attribute -> entries.add(new ItemAttributeModifiers.Entry(attribute,
					new AttributeModifier(ResourceLocation.parse(c.getString("id")), c.getDouble("amount"), AttributeModifier.Operation.valueOf(c.getString("operation"))),
					EquipmentSlotGroup.valueOf(c.getString("slot")))));
		}
		return new ItemAttributeModifiers(List.copyOf(entries), true);
	}
}
