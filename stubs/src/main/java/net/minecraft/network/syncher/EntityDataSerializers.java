// Stand-in for Minecraft's EntityDataSerializers: the serializers of synched entity values.
package net.minecraft.network.syncher;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.item.ItemStack;

public final class EntityDataSerializers {
	public static final EntityDataSerializer<Byte> BYTE = EntityDataSerializer.forValueType(StreamCodec.<FriendlyByteBuf, Byte>of((b, v) -> b.writeByte(v), FriendlyByteBuf::readByte));
	public static final EntityDataSerializer<Integer> INT = EntityDataSerializer.forValueType(StreamCodec.<FriendlyByteBuf, Integer>of(FriendlyByteBuf::writeVarInt, FriendlyByteBuf::readVarInt));
	public static final EntityDataSerializer<Float> FLOAT = EntityDataSerializer.forValueType(StreamCodec.<FriendlyByteBuf, Float>of(FriendlyByteBuf::writeFloat, FriendlyByteBuf::readFloat));
	public static final EntityDataSerializer<String> STRING = EntityDataSerializer.forValueType(StreamCodec.<FriendlyByteBuf, String>of(FriendlyByteBuf::writeUtf, FriendlyByteBuf::readUtf));
	public static final EntityDataSerializer<Boolean> BOOLEAN = EntityDataSerializer.forValueType(StreamCodec.<FriendlyByteBuf, Boolean>of(FriendlyByteBuf::writeBoolean, FriendlyByteBuf::readBoolean));
	// Coded as item id and count (data components are not sent); copies keep everything.
	public static final EntityDataSerializer<ItemStack> ITEM_STACK = new EntityDataSerializer<>() {
		public StreamCodec<? super RegistryFriendlyByteBuf, ItemStack> codec() {
			// The item goes by its resource location rather than Minecraft's numeric registry id,
			// so these bytes do not match the game's wire format.
			return StreamCodec.<FriendlyByteBuf, ItemStack>of((b, v) -> b.writeResourceLocation(BuiltInRegistries.ITEM.getKey(v.getItem())).writeVarInt(v.getCount()),
					b -> new ItemStack(BuiltInRegistries.ITEM.get(b.readResourceLocation()), b.readVarInt()));
		}

		public ItemStack copy(ItemStack value) {
			return value.copy();
		}
	};

	private EntityDataSerializers() {
	}
}
