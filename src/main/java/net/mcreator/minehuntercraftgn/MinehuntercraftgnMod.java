/*
 * Wires the mod into NeoForge and holds two pieces of shared static state. The constructor runs
 * once at load. It attaches each content registry to the mod bus, calls each payload's register
 * method, and hooks registerNetworking and this instance's tick handler onto their buses. Payloads
 * collected by addNetworkMessage wait in MESSAGES until RegisterPayloadHandlersEvent, when
 * registerNetworking hands each one to the registrar as a two-way payload, so they must be added
 * before that event fires. queueServerWork stores delayed actions in WORK_QUEUE, and tick counts
 * them down after each server tick and runs the ones that reach zero.
 */
package net.mcreator.minehuntercraftgn;

import net.mcreator.minehuntercraftgn.compat.epicfight.MineHunterSkillBookLoot;
import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModBlockEntities;
import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModBlocks;
import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModEntities;
import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModItems;
import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModMenus;
import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModMobEffects;
import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModParticles;
import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModSounds;
import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModTabs;
import net.mcreator.minehuntercraftgn.network.BattleStatePayload;
import net.mcreator.minehuntercraftgn.network.BonePileHoldPayload;
import net.mcreator.minehuntercraftgn.network.ConsumableCancelPayload;
import net.mcreator.minehuntercraftgn.network.CorpseCarvingHoldPayload;
import net.mcreator.minehuntercraftgn.network.DamageNumberPayload;
import net.mcreator.minehuntercraftgn.network.DemonGaugePayload;
import net.mcreator.minehuntercraftgn.network.DemonModeTogglePayload;
import net.mcreator.minehuntercraftgn.network.FishingControlPayload;
import net.mcreator.minehuntercraftgn.network.FishingStatePayload;
import net.mcreator.minehuntercraftgn.network.GunLanceActionPayload;
import net.mcreator.minehuntercraftgn.network.GunLanceFullReloadPayload;
import net.mcreator.minehuntercraftgn.network.GunLanceReloadOnePayload;
import net.mcreator.minehuntercraftgn.network.GunLanceSpecialPayload;
import net.mcreator.minehuntercraftgn.network.HeavyChargePayload;
import net.mcreator.minehuntercraftgn.network.HunterBonfireHoldPayload;
import net.mcreator.minehuntercraftgn.network.HuntingHornSwingPayload;
import net.mcreator.minehuntercraftgn.network.IronHornBuffPayload;
import net.mcreator.minehuntercraftgn.network.IronHornStatePayload;
import net.mcreator.minehuntercraftgn.network.KnockdownControlPayload;
import net.mcreator.minehuntercraftgn.network.MoofahPettingHoldPayload;
import net.mcreator.minehuntercraftgn.network.PickupNoticePayload;
import net.mcreator.minehuntercraftgn.network.PlayerHealthStatePayload;
import net.mcreator.minehuntercraftgn.network.SprintStatePayload;
import net.mcreator.minehuntercraftgn.network.StaminaStatePayload;
import net.mcreator.minehuntercraftgn.network.TemperatureStatePayload;
import net.mcreator.minehuntercraftgn.network.TwinDaggerSharpnessPayload;
import net.mcreator.minehuntercraftgn.network.WhetstoneShiftPayload;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.ServerTickEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.handling.IPayloadHandler;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@Mod("minehuntercraftgn")
public class MinehuntercraftgnMod {
	/**
	 * Also names the namespace of the payload registrar in registerNetworking.
	 */
	public static final String MODID = "minehuntercraftgn";

	public MinehuntercraftgnMod(IEventBus modEventBus) {
		// Registering the instance puts its @SubscribeEvent method tick on the game bus; without
		// this call, queued server work would never run.
		NeoForge.EVENT_BUS.register(this);
		// The listener goes on the mod bus, where this event is posted during loading and where
		// the constructor's later calls have already filled MESSAGES.
		modEventBus.addListener(this::registerNetworking);
		// A DeferredRegister only registers its entries once it is attached to the mod bus, so
		// each REGISTRY here must be registered in the constructor.
		MinehuntercraftgnModSounds.REGISTRY.register(modEventBus);
		MinehuntercraftgnModBlocks.REGISTRY.register(modEventBus);
		MinehuntercraftgnModBlockEntities.REGISTRY.register(modEventBus);
		MinehuntercraftgnModItems.REGISTRY.register(modEventBus);
		MinehuntercraftgnModEntities.REGISTRY.register(modEventBus);
		MinehuntercraftgnModTabs.REGISTRY.register(modEventBus);
		MinehuntercraftgnModMobEffects.REGISTRY.register(modEventBus);
		MinehuntercraftgnModParticles.REGISTRY.register(modEventBus);
		MinehuntercraftgnModMenus.REGISTRY.register(modEventBus);
		// These calls run inside the constructor, before loading posts
		// RegisterPayloadHandlersEvent.
		BattleStatePayload.register();
		BonePileHoldPayload.register();
		ConsumableCancelPayload.register();
		CorpseCarvingHoldPayload.register();
		DamageNumberPayload.register();
		DemonGaugePayload.register();
		DemonModeTogglePayload.register();
		FishingControlPayload.register();
		FishingStatePayload.register();
		GunLanceActionPayload.register();
		GunLanceFullReloadPayload.register();
		GunLanceReloadOnePayload.register();
		GunLanceSpecialPayload.register();
		HeavyChargePayload.register();
		HunterBonfireHoldPayload.register();
		HuntingHornSwingPayload.register();
		IronHornBuffPayload.register();
		IronHornStatePayload.register();
		KnockdownControlPayload.register();
		MoofahPettingHoldPayload.register();
		PickupNoticePayload.register();
		PlayerHealthStatePayload.register();
		SprintStatePayload.register();
		StaminaStatePayload.register();
		TemperatureStatePayload.register();
		TwinDaggerSharpnessPayload.register();
		WhetstoneShiftPayload.register();
		MineHunterSkillBookLoot.register();
	}

	/**
	 * Keeps a payload's codec and handler together until registration. In the map the type
	 * argument is a wildcard, so T is lost there.
	 */
	private record NetworkMessage<T extends CustomPacketPayload>(StreamCodec<FriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {
	}

	/**
	 * A LinkedHashMap hands payloads to the registrar in the order they were added. Adding the
	 * same id twice keeps the first position but the later codec and handler.
	 */
	private static final Map<CustomPacketPayload.Type<?>, NetworkMessage<?>> MESSAGES = new LinkedHashMap<>();

	/**
	 * Collects a payload until RegisterPayloadHandlersEvent. Each handler serves both directions
	 * and tells the side by whether context.player() is a ServerPlayer.
	 */
	public static <T extends CustomPacketPayload> void addNetworkMessage(CustomPacketPayload.Type<T> id, StreamCodec<FriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {
		// put replaces any entry already stored under this id; no error is raised.
		MESSAGES.put(id, new NetworkMessage<>(codec, handler));
	}

	/**
	 * The raw casts are needed because the map's wildcards cannot tie an id to its handler's type.
	 * Each entry was built by addNetworkMessage from a single T, so its id, codec and handler
	 * agree.
	 */
	@SuppressWarnings({"rawtypes", "unchecked"})
	private void registerNetworking(RegisterPayloadHandlersEvent event) {
		PayloadRegistrar registrar = event.registrar(MODID);
		// playBidirectional lets each payload be sent in either direction with the same codec and
		// handler.
		MESSAGES.forEach((id, message) -> registrar.playBidirectional((CustomPacketPayload.Type) id, message.codec(), (IPayloadHandler) message.handler()));
	}

	private static final class QueuedWork {
		private final Runnable action;
		/**
		 * Remaining server ticks. It is decremented once per tick and may go to zero or below.
		 */
		private int ticks;

		private QueuedWork(Runnable action, int ticks) {
			this.action = action;
			this.ticks = ticks;
		}
	}

	/**
	 * Shared between callers of queueServerWork and the server tick. Every access is synchronized
	 * on the list itself.
	 */
	private static final List<QueuedWork> WORK_QUEUE = new ArrayList<>();

	/** Runs the action on the server thread once the given number of server ticks have ended. */
	public static void queueServerWork(int ticks, Runnable action) {
		synchronized (WORK_QUEUE) {
			WORK_QUEUE.add(new QueuedWork(action, ticks));
		}
	}

	@SubscribeEvent
	public void tick(ServerTickEvent.Post event) {
		// Due work is gathered first and run only after the lock is released. An action that
		// queues more work therefore adds to the list after iteration has finished, instead of
		// changing it mid-loop, which would throw ConcurrentModificationException.
		List<QueuedWork> due = new ArrayList<>();
		synchronized (WORK_QUEUE) {
			for (QueuedWork work : WORK_QUEUE) {
				// Decrement first, then test. queueServerWork(1, a) runs a at the end of the next
				// server tick, and so does a count of 0 or below. A count of 3 runs at the end of
				// the third tick.
				if (--work.ticks <= 0)
					due.add(work);
			}
			// QueuedWork keeps Object's identity equals, so removeAll removes exactly the due
			// entries, even if two of them share an action.
			WORK_QUEUE.removeAll(due);
		}
		// Due actions run in the order they were queued. Work they queue is first counted down on
		// the following tick.
		due.forEach(work -> work.action.run());
	}
}
