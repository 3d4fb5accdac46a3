// Stand-in for NeoForge's PayloadRegistrar: records payload types with their codec and per-side handlers.
package net.neoforged.neoforge.network.registration;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadHandler;

public class PayloadRegistrar {
	private static final Map<ResourceLocation, Registered<?>> REGISTERED = new ConcurrentHashMap<>();
	/**
	 * The version and optional flag are kept with each registration but never compared here;
	 * NeoForge checks them against the other side when a connection is set up.
	 */
	private final String version;
	private final boolean optional;

	public PayloadRegistrar(String version) {
		this(version, false);
	}

	private PayloadRegistrar(String version, boolean optional) {
		this.version = version;
		this.optional = optional;
	}

	public PayloadRegistrar versioned(String version) {
		return new PayloadRegistrar(version, optional);
	}

	public PayloadRegistrar optional() {
		return new PayloadRegistrar(version, true);
	}

	public <T extends CustomPacketPayload> PayloadRegistrar playToServer(CustomPacketPayload.Type<T> type, StreamCodec<? super RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {
		return add(type, codec, handler, null);
	}

	public <T extends CustomPacketPayload> PayloadRegistrar playToClient(CustomPacketPayload.Type<T> type, StreamCodec<? super RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {
		return add(type, codec, null, handler);
	}

	public <T extends CustomPacketPayload> PayloadRegistrar playBidirectional(CustomPacketPayload.Type<T> type, StreamCodec<? super RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {
		return add(type, codec, handler, handler);
	}

	private <T extends CustomPacketPayload> PayloadRegistrar add(CustomPacketPayload.Type<T> type, StreamCodec<? super RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> server, IPayloadHandler<T> client) {
		if (REGISTERED.putIfAbsent(type.id(), new Registered<>(type, codec, server, client, version, optional)) != null)
			throw new IllegalStateException("Payload " + type.id() + " is already registered");
		return this;
	}

	// Stand-in hook: what was registered for a payload id (null if nothing).
	public static Registered<?> registered(ResourceLocation id) {
		return REGISTERED.get(id);
	}

	// One registered payload; a null handler means that side does not accept it.
	public record Registered<T extends CustomPacketPayload>(CustomPacketPayload.Type<T> type, StreamCodec<? super RegistryFriendlyByteBuf, T> codec,
			IPayloadHandler<T> serverHandler, IPayloadHandler<T> clientHandler, String version, boolean optional) {
	}
}
