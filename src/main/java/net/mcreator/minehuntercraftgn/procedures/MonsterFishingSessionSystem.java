/*
 * Runs a server-side fishing minigame on top of the fishing hook, keeping one FishingSession per
 * player UUID in SESSIONS. Using a rod in the main hand casts a ControllableFishingHookEntity.
 * Each player tick then creates the session, pins the player in place and advances it through
 * tickSession, which waits for the hook to reach water, spawns a school of FishingFishEntity
 * visuals, detects a bite and runs the struggle. handleControl records steering, which the hook
 * tick applies, and handles reel pulls; a session marked ended is torn down by the next player
 * tick through endSession. The catch depends on the offhand bait, the biome around the hook and
 * the player's level, and state is pushed to the client as FishingStatePayload modes 0 to 3.
 */
package net.mcreator.minehuntercraftgn.procedures;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.mcreator.minehuntercraftgn.entity.ControllableFishingHookEntity;
import net.mcreator.minehuntercraftgn.entity.FishingFishEntity;
import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModEntities;
import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModItems;
import net.mcreator.minehuntercraftgn.network.FishingStatePayload;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.tags.BiomeTags;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.projectile.FishingHook;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.CustomModelData;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.common.ItemAbilities;
import net.neoforged.neoforge.event.entity.player.ItemFishedEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.tick.EntityTickEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;
import net.neoforged.neoforge.network.PacketDistributor;

@EventBusSubscriber(modid = "minehuntercraftgn")
public final class MonsterFishingSessionSystem {
	/**
	 * A bite must be answered with a pull within 36 ticks (1.8 seconds at the normal 20 ticks per
	 * second), or the bait is spent and the fish is missed.
	 */
	private static final int BITE_WINDOW_TICKS = 36;
	/**
	 * Blocks the lure moves per hook tick while a steering key is held; diagonal input is scaled
	 * so the step never exceeds this.
	 */
	private static final double LURE_SPEED = 0.25D;
	/**
	 * 6.5 blocks squared: the lure may not leave a circle of this radius around the point where it
	 * first landed.
	 */
	private static final double LURE_RADIUS_SQR = 42.25D;
	/**
	 * 2.25 blocks squared: while waiting, the nearest fish within this distance of the hook
	 * becomes the target and starts circling it.
	 */
	private static final double FISH_ATTRACTION_DISTANCE_SQR = 5.0625D;
	/**
	 * 1.25 blocks squared: a target fish this close to the hook counts as a bite.
	 */
	private static final double FISH_BITE_DISTANCE_SQR = 1.5625D;
	/**
	 * Created on the first player tick with a live hook and removed by endSession or on logout.
	 */
	private static final Map<UUID, FishingSession> SESSIONS = new HashMap<>();

	private MonsterFishingSessionSystem() {
	}

	/**
	 * With a hook already out and a session running, the use is cancelled and turned into a reel
	 * pull; with a hook out but no session, the normal retrieve goes ahead. Otherwise the normal
	 * cast is cancelled and replaced by a ControllableFishingHookEntity spawned on the server,
	 * with a throw sound, the use stat and a game event.
	 */
	@SubscribeEvent
	public static void onUseFishingRod(PlayerInteractEvent.RightClickItem event) {
		if (event.getHand() != InteractionHand.MAIN_HAND || !event.getItemStack().canPerformAction(ItemAbilities.FISHING_ROD_CAST)) {
			return;
		}

		// Null on the client, so the pull branch below only runs on the server.
		ServerPlayer player = event.getEntity() instanceof ServerPlayer p ? p : null;
		if (event.getEntity().fishing != null) {
			if (player != null && SESSIONS.containsKey(player.getUUID())) {
				event.setCanceled(true);
				event.setCancellationResult(InteractionResult.SUCCESS);
				handleControl(player, (byte) 0, (byte) 0, true);
			}
			return;
		}

		Level level = event.getLevel();
		event.setCanceled(true);
		event.setCancellationResult(InteractionResult.SUCCESS);
		// Pitch is 0.4 divided by a value in 0.8 to 1.2, so it falls between about 0.33 and 0.5.
		level.playSound(null, event.getEntity().getX(), event.getEntity().getY(), event.getEntity().getZ(),
				SoundEvents.FISHING_BOBBER_THROW, SoundSource.NEUTRAL, 0.5F,
				0.4F / (level.getRandom().nextFloat() * 0.4F + 0.8F));
		if (level instanceof ServerLevel serverLevel) {
			serverLevel.addFreshEntity(new ControllableFishingHookEntity(event.getEntity(), level));
			event.getEntity().awardStat(Stats.ITEM_USED.get(event.getItemStack().getItem()));
			event.getEntity().gameEvent(GameEvent.ITEM_INTERACT_START);
		}
	}

	/**
	 * Cancels the usual loot for players in a session, since completeCatch hands out the catch;
	 * this retrieve costs no rod damage because completeCatch charges durability itself.
	 */
	@SubscribeEvent
	public static void onItemFished(ItemFishedEvent event) {
		if (!(event.getEntity() instanceof ServerPlayer player) || !SESSIONS.containsKey(player.getUUID())) {
			return;
		}
		event.setCanceled(true);
		event.damageRodBy(0);
	}

	/**
	 * The rod model is refreshed first, even when not fishing. A missing or dead hook ends any
	 * session with no fish kept; a live hook without a session starts one, taking the bait from
	 * the current offhand item and the player's current X and Z as the anchor. When tickSession
	 * reports an end, the caught fish, if any, is spared so its flight can finish.
	 */
	@SubscribeEvent
	public static void onPlayerTick(PlayerTickEvent.Post event) {
		if (!(event.getEntity() instanceof ServerPlayer player) || !(player.level() instanceof ServerLevel level)) {
			return;
		}
		updateRodAppearance(player);
		FishingHook hook = player.fishing;
		FishingSession session = SESSIONS.get(player.getUUID());
		if (hook == null || !hook.isAlive()) {
			if (session != null) {
				endSession(player, session, -1);
			}
			return;
		}
		if (session == null) {
			session = new FishingSession(player, baitOf(player.getOffhandItem().getItem()));
			SESSIONS.put(player.getUUID(), session);
			sync(player, (byte) 1, 0.0F);
		}
		freezePlayer(player, session);
		if (tickSession(level, player, hook, session))
			endSession(player, session, session.caughtVisualId);
	}

	/**
	 * Steers the lure on each server hook tick once the session is active and not ended; gravity
	 * and motion are cleared first so only moveLure changes the hook's position.
	 */
	@SubscribeEvent
	public static void onHookTick(EntityTickEvent.Post event) {
		if (!(event.getEntity() instanceof FishingHook hook) || hook.level().isClientSide()
				|| !(hook.getOwner() instanceof ServerPlayer player) || !(player.level() instanceof ServerLevel level)) {
			return;
		}
		FishingSession session = SESSIONS.get(player.getUUID());
		if (session == null || !session.active || session.ended)
			return;
		hook.setNoGravity(true);
		hook.setDeltaMovement(Vec3.ZERO);
		moveLure(level, player, hook, session);
	}

	/**
	 * Drops the session and discards all of its fish entities, sparing none.
	 */
	@SubscribeEvent
	public static void onLogout(PlayerEvent.PlayerLoggedOutEvent event) {
		if (!(event.getEntity() instanceof ServerPlayer player))
			return;
		FishingSession s = SESSIONS.remove(player.getUUID());
		if (s != null)
			discardVisuals(player.serverLevel(), s, -1);
	}

	/**
	 * Steering is always stored, clamped to -1..1, and applied later by moveLure. A pull during
	 * BITE spends the bait and either lands a small fish at once or starts the STRUGGLE at 0.52
	 * progress; in STRUGGLE each pull adds 0.095, at most once per 3 ticks. A pull in any other
	 * stage only marks the session ended. The session itself is removed by the next player tick,
	 * not here.
	 */
	public static void handleControl(ServerPlayer player, byte forward, byte strafe, boolean pull) {
		FishingSession session = SESSIONS.get(player.getUUID());
		// Without a session a pull just removes the hook.
		if (session == null) {
			if (pull && player.fishing != null)
				player.fishing.discard();
			return;
		}
		session.forward = (byte) Mth.clamp(forward, -1, 1);
		session.strafe = (byte) Mth.clamp(strafe, -1, 1);
		if (!pull || session.ended)
			return;

		if (session.stage == Stage.BITE) {
			consumeBait(player, session);
			if (isLarge(session.catchItem)) {
				session.stage = Stage.STRUGGLE;
				// Struggle example: pulls land every 3 ticks while decay takes 0.0075 per tick, a
				// net gain of 0.0725 per pull, so about 7 steady pulls raise 0.52 to 1.0; with no
				// pulls it drops to 0 in about 70 ticks.
				session.progress = 0.52F;
				session.pullCooldown = 2;
				setTargetFast(player.serverLevel(), session, true);
				sync(player, (byte) 3, session.progress);
				player.serverLevel().playSound(null, player.blockPosition(), SoundEvents.FISHING_BOBBER_SPLASH,
						SoundSource.PLAYERS, 1.1F, 0.65F);
			} else {
				completeCatch(player.serverLevel(), player, session);
				// completeCatch does not end the session; this flag makes the next player tick
				// call endSession, which keeps the caught fish entity.
				session.ended = true;
			}
		} else if (session.stage == Stage.STRUGGLE) {
			// The cooldown counts down once per tick in tickSession; a pull only adds progress
			// once it has reached 0.
			if (session.pullCooldown <= 0) {
				session.progress = Math.min(1.0F, session.progress + 0.095F);
				session.pullCooldown = 3;
				sync(player, (byte) 3, session.progress);
				if (session.progress >= 1.0F) {
					completeCatch(player.serverLevel(), player, session);
					session.ended = true;
				}
			}
		} else
			session.ended = true;
	}

	/**
	 * Returns true when the session should end, leaving endSession to discard the hook and fish.
	 * Order matters: fish positions are updated, and a WAITING target picked, before the bite
	 * check reads distances, and the pull cooldown counts down here. BITE counts its window down
	 * and STRUGGLE decays progress each tick.
	 */
	private static boolean tickSession(ServerLevel level, ServerPlayer player, FishingHook hook, FishingSession session) {
		if (session.ended || !player.isAlive())
			return true;
		if (!session.active) {
			// Keep waiting until the hook lands in water
			if (!isHookInWater(level, hook))
				return false;
			// A failed activation has already set ended and shown the reason, so the session ends
			// now.
			if (!activateSession(level, player, hook, session))
				return true;
		}

		// The hook is held still every tick so gravity and leftover motion cannot move it; only
		// moveLure does.
		hook.setNoGravity(true);
		hook.setDeltaMovement(Vec3.ZERO);
		updateVisuals(level, hook, session);
		if (session.pullCooldown > 0)
			session.pullCooldown--;
		if (session.stage == Stage.WAITING) {
			VisualFish biter = bitingFish(level, hook, session);
			if (biter != null) {
				// Locks the biter as the target so its item becomes the catch.
				selectVisualFish(session, biter);
				session.stage = Stage.BITE;
				session.stageTicks = BITE_WINDOW_TICKS;
				sync(player, (byte) 2, 0.0F);
				player.displayClientMessage(Component.translatable("message.minehuntercraftgn.fishing.bite"), true);
				level.playSound(null, hook.blockPosition(), SoundEvents.FISHING_BOBBER_SPLASH, SoundSource.PLAYERS, 1.0F,
						0.9F + level.random.nextFloat() * 0.15F);
			}
		} else if (session.stage == Stage.BITE) {
			// Running out the window still spends the bait.
			if (--session.stageTicks <= 0) {
				consumeBait(player, session);
				player.displayClientMessage(Component.translatable("message.minehuntercraftgn.fishing.missed"), true);
				return true;
			}
		} else if (session.stage == Stage.STRUGGLE) {
			// Ancient fish lose progress a third faster: 0.0100 against 0.0075 per tick.
			float decay = session.catchItem == MinehuntercraftgnModItems.ANCIENT_FISH.get() ? 0.0100F : 0.0075F;
			session.progress -= decay;
			// Progress is only sent on even player ticks, so every other tick; pulls in
			// handleControl send their own update.
			if ((player.tickCount & 1) == 0)
				sync(player, (byte) 3, session.progress);
			if (session.progress >= 1.0F) {
				completeCatch(level, player, session);
				return true;
			}
			if (session.progress <= 0.0F) {
				player.displayClientMessage(Component.translatable("message.minehuntercraftgn.fishing.escaped"), true);
				return true;
			}
		}
		return false;
	}

	/**
	 * Picks the expected catch from the habitat under the hook and the bait. A null choice (frog
	 * bait, or burst bait where neither arowana lives) ends the session with a message. Otherwise
	 * the pool centre is fixed at the landing point and the school is spawned.
	 */
	private static boolean activateSession(ServerLevel level, ServerPlayer player, FishingHook hook, FishingSession session) {
		FishingHabitat habitat = habitatAt(level, hook.blockPosition());
		Item expectedCatch = selectCatch(level.random, player, habitat, session.bait);
		if (expectedCatch == null) {
			player.displayClientMessage(Component.translatable(session.bait == Bait.FROG
					? "message.minehuntercraftgn.fishing.frog_reserved"
					: "message.minehuntercraftgn.fishing.no_burst_habitat"), true);
			session.ended = true;
			return false;
		}
		session.active = true;
		session.stage = Stage.WAITING;
		session.poolCenter = hook.position();
		spawnSchool(level, player, hook, session, habitat, expectedCatch);
		return true;
	}

	/**
	 * Moves the hook relative to where the player faces: at yaw 0, forward adds +Z and strafe adds
	 * +X. The input is divided by its length only when that exceeds 1, so one key gives 0.25 per
	 * tick and a diagonal about 0.177 on each axis. A step is refused if it leaves 6.5 blocks of
	 * the pool centre or 15 blocks of the player, or if neither the target block nor the one below
	 * holds water.
	 */
	private static void moveLure(ServerLevel level, ServerPlayer player, FishingHook hook, FishingSession session) {
		if (session.forward == 0 && session.strafe == 0)
			return;
		double yaw = Math.toRadians(player.getYRot());
		double dx = session.forward * -Math.sin(yaw) + session.strafe * Math.cos(yaw);
		double dz = session.forward * Math.cos(yaw) + session.strafe * Math.sin(yaw);
		double length = Math.max(1.0D, Math.sqrt(dx * dx + dz * dz));
		Vec3 next = hook.position().add(dx / length * LURE_SPEED, 0.0D, dz / length * LURE_SPEED);
		if (next.distanceToSqr(session.poolCenter) > LURE_RADIUS_SQR || next.distanceToSqr(player.position()) > 225.0D)
			return;
		BlockPos pos = BlockPos.containing(next);
		if (!level.getFluidState(pos).is(FluidTags.WATER) && !level.getFluidState(pos.below()).is(FluidTags.WATER))
			return;
		Vec3 motion = next.subtract(hook.position());
		hook.setPos(next.x, hook.getY(), next.z);
		hook.setDeltaMovement(motion);
		hook.hasImpulse = true;
	}

	/**
	 * Spawns 4 to 6 fish around the hook. The first always carries the expected catch, so at least
	 * one fish matches the roll; the others roll again and fall back to it on null. Each fish
	 * starts 1.7 to 5.4 blocks out and 0.45 to 1.25 below the hook, orbiting at 0.004 to 0.009
	 * radians per tick. Target and catch are cleared because none is chosen until updateVisuals.
	 */
	private static void spawnSchool(ServerLevel level, ServerPlayer player, FishingHook hook, FishingSession session,
			FishingHabitat habitat, Item expectedCatch) {
		int count = 4 + level.random.nextInt(3);
		for (int i = 0; i < count; i++) {
			FishingFishEntity fish = new FishingFishEntity(MinehuntercraftgnModEntities.FISHING_FISH.get(), level);
			Item item = i == 0 ? expectedCatch : selectCatch(level.random, player, habitat, session.bait);
			if (item == null)
				item = expectedCatch;
			fish.setVariant(variantFor(item));
			double angle = level.random.nextDouble() * Math.PI * 2.0D;
			double radius = 1.70D + level.random.nextDouble() * 3.70D;
			double depth = 0.45D + level.random.nextDouble() * 0.80D;
			double spawnX = hook.getX() + Math.cos(angle) * radius;
			double spawnZ = hook.getZ() + Math.sin(angle) * radius;
			// Falls back to water just under the hook, then to the hook position itself if no
			// water is found.
			Vec3 spawn = findWaterPoint(level, spawnX, hook.getY() - depth, spawnZ);
			if (spawn == null)
				spawn = findWaterPoint(level, hook.getX(), hook.getY() - 0.55D, hook.getZ());
			if (spawn == null)
				spawn = hook.position();
			fish.setPos(spawn.x, spawn.y, spawn.z);
			fish.setYRot((float) Math.toDegrees(-angle));
			level.addFreshEntity(fish);
			session.visuals.add(new VisualFish(fish.getId(), angle, radius, depth, 0.0040D + level.random.nextDouble() * 0.0050D,
					item));
		}
		session.catchItem = null;
		session.targetVisualId = -1;
	}

	/**
	 * In WAITING the target is re-chosen each tick as the nearest fish within 2.25 blocks, or
	 * none. The target circles the hook at 0.26 blocks; the rest circle the pool centre at their
	 * own radius and depth, bobbing 0.08 blocks. Each step is capped (0.075 for the target, 0.060
	 * in STRUGGLE, 0.025 for others) and kept in water, so the target closes in gradually and a
	 * fish skips a tick rather than leave water.
	 */
	private static void updateVisuals(ServerLevel level, FishingHook hook, FishingSession session) {
		if (session.stage == Stage.WAITING) {
			VisualFish nearest = nearestFish(level, hook, session, FISH_ATTRACTION_DISTANCE_SQR);
			selectVisualFish(session, nearest);
		}
		for (VisualFish visual : session.visuals) {
			Entity raw = level.getEntity(visual.entityId);
			if (!(raw instanceof FishingFishEntity fish))
				continue;
			visual.angle += visual.speed;
			double radius = visual.radius;
			Vec3 center = session.poolCenter;
			if (visual.target) {
				radius = 0.26D;
				center = hook.position();
			}
			double x = center.x + Math.cos(visual.angle) * radius;
			double z = center.z + Math.sin(visual.angle) * radius;
			double y = hook.getY() - visual.depth + Math.sin(visual.angle * 1.7D) * 0.08D;
			Vec3 safe = findWaterPoint(level, x, y, z);
			// When the orbit point is dry, a wide orbit retries at 55% of its radius; the 0.26
			// target orbit skips this.
			if (safe == null && radius > 0.50D) {
				x = center.x + Math.cos(visual.angle) * radius * 0.55D;
				z = center.z + Math.sin(visual.angle) * radius * 0.55D;
				safe = findWaterPoint(level, x, y, z);
			}
			if (safe == null)
				safe = findWaterPoint(level, hook.getX(), hook.getY() - 0.55D, hook.getZ());
			if (safe == null)
				continue;
			Vec3 old = fish.position();
			Vec3 desired = safe;
			Vec3 offset = desired.subtract(old);
			double maxMove = visual.target ? (session.stage == Stage.STRUGGLE ? 0.060D : 0.075D) : 0.025D;
			// Example: a target 1.0 block from its point moves only 0.075 this tick, in the same
			// direction.
			if (offset.lengthSqr() > maxMove * maxMove)
				desired = old.add(offset.normalize().scale(maxMove));
			// The capped point is re-checked, since a point part of the way toward water can
			// itself be dry.
			Vec3 checked = findWaterPoint(level, desired.x, desired.y, desired.z);
			if (checked == null)
				continue;
			x = checked.x;
			y = checked.y;
			z = checked.z;
			double oldX = fish.getX();
			double oldZ = fish.getZ();
			fish.setPos(x, y, z);
			// Faces the fish along its step; atan2 gives the angle from +X in degrees, and 90 is
			// subtracted for the entity's yaw.
			fish.setYRot((float) (Math.atan2(z - oldZ, x - oldX) * 180.0D / Math.PI) - 90.0F);
			fish.setFastSwim(session.stage == Stage.STRUGGLE && visual.target);
		}
	}

	private static VisualFish bitingFish(ServerLevel level, FishingHook hook, FishingSession session) {
		return nearestFish(level, hook, session, FISH_BITE_DISTANCE_SQR);
	}

	/**
	 * Returns the fish nearest the hook within the given squared distance, or null. Because best
	 * starts at the limit and the test is <=, a fish exactly at the limit qualifies, and on equal
	 * distances the later fish wins. Fish whose entity is gone are skipped.
	 */
	private static VisualFish nearestFish(ServerLevel level, FishingHook hook, FishingSession session, double maximumDistanceSqr) {
		VisualFish selected = null;
		double best = maximumDistanceSqr;
		for (VisualFish visual : session.visuals) {
			Entity raw = level.getEntity(visual.entityId);
			if (!(raw instanceof FishingFishEntity fish))
				continue;
			double distance = fish.distanceToSqr(hook);
			if (distance <= best) {
				best = distance;
				selected = visual;
			}
		}
		return selected;
	}

	/**
	 * At most one fish ends up flagged as target, none for null, and the catch item always follows
	 * it.
	 */
	private static void selectVisualFish(FishingSession session, VisualFish selected) {
		session.targetVisualId = selected == null ? -1 : selected.entityId;
		session.catchItem = selected == null ? null : selected.item;
		for (VisualFish visual : session.visuals)
			visual.target = visual == selected;
	}

	/**
	 * Hands out session.catchItem, which is set from the fish chosen at the bite. The fish entity,
	 * if present, is moved to the hook, launched toward the player and recorded so endSession
	 * spares it. Delivery is 11% of the offset from hook to one block above the player's feet,
	 * plus 0.12 upward: a hook 10 blocks east at the player's height gives (-1.1, 0.23, 0). Then 1
	 * to 6 XP, a stat and, outside creative, one point of rod damage.
	 */
	private static void completeCatch(ServerLevel level, ServerPlayer player, FishingSession session) {
		ItemStack catchStack = new ItemStack(session.catchItem);
		FishingFishEntity visualFish = level.getEntity(session.targetVisualId) instanceof FishingFishEntity fish ? fish : null;
		Vec3 origin = player.fishing != null ? player.fishing.position() : player.position();
		Vec3 delivery = player.position().add(0.0D, 1.0D, 0.0D).subtract(origin).scale(0.11D).add(0.0D, 0.12D, 0.0D);
		if (visualFish != null) {
			visualFish.setPos(origin.x, origin.y, origin.z);
			visualFish.startCaughtFlight(player.getUUID(), delivery);
			session.caughtVisualId = visualFish.getId();
		}
		ExtractionPickupSystem.giveOrDrop(player, catchStack, origin.x, origin.y, origin.z, 0, delivery, false);
		ExperienceOrb.award(level, player.position().add(0.0D, 0.5D, 0.0D), 1 + level.random.nextInt(6));
		player.awardStat(Stats.FISH_CAUGHT, 1);
		ItemStack rod = player.getMainHandItem();
		if (!player.getAbilities().instabuild && rod.canPerformAction(ItemAbilities.FISHING_ROD_CAST))
			rod.hurtAndBreak(1, player, EquipmentSlot.MAINHAND);
		// Falls back to the item pickup sound when the lookup gives null.
		SoundEvent pick = BuiltInRegistries.SOUND_EVENT.get(ResourceLocation.parse("minehuntercraftgn:pick"));
		level.playSound(null, player.blockPosition(), pick != null ? pick : SoundEvents.ITEM_PICKUP, SoundSource.PLAYERS, 0.9F, 1.0F);
		player.displayClientMessage(Component.translatable("message.minehuntercraftgn.fishing_catch", catchStack.getHoverName()), true);
	}

	/**
	 * Removes the session first, then discards each fish except preservedVisualId (-1 keeps none),
	 * removes the hook and sends mode 0.
	 */
	private static void endSession(ServerPlayer player, FishingSession session, int preservedVisualId) {
		SESSIONS.remove(player.getUUID());
		discardVisuals(player.serverLevel(), session, preservedVisualId);
		if (player.fishing != null) {
			player.fishing.discard();
			player.fishing = null;
		}
		sync(player, (byte) 0, 0.0F);
	}

	/**
	 * Entities already gone are skipped; the list is cleared so a repeated call does nothing.
	 */
	private static void discardVisuals(ServerLevel level, FishingSession session, int preservedVisualId) {
		for (VisualFish visual : session.visuals) {
			if (visual.entityId == preservedVisualId)
				continue;
			Entity entity = level.getEntity(visual.entityId);
			if (entity != null)
				entity.discard();
		}
		session.visuals.clear();
	}

	/**
	 * Does nothing if no FishingFishEntity has the target id.
	 */
	private static void setTargetFast(ServerLevel level, FishingSession session, boolean fast) {
		if (level.getEntity(session.targetVisualId) instanceof FishingFishEntity fish)
			fish.setFastSwim(fast);
	}

	/**
	 * Holds X and Z at the session anchor and cancels horizontal and upward velocity, keeping
	 * downward velocity so the player can still fall.
	 */
	private static void freezePlayer(ServerPlayer player, FishingSession session) {
		player.setSprinting(false);
		player.setPos(session.anchorX, player.getY(), session.anchorZ);
		player.setDeltaMovement(0.0D, Math.min(0.0D, player.getDeltaMovement().y), 0.0D);
	}

	private static boolean isHookInWater(ServerLevel level, FishingHook hook) {
		// The hook itself must be in the water: one still flying over it would be held in the air,
		// too high above the fish (they swim in the top water layer) for any to bite.
		return level.getFluidState(hook.blockPosition()).is(FluidTags.WATER);
	}

	/**
	 * Scans from one block above the preferred height down to four below for water with no
	 * collision shape, and returns that block's centre height at the given X and Z, or null.
	 * Example: preferred Y 62.3 checks blocks 63, 62, 61, 60, 59 and 58 in that order.
	 */
	private static Vec3 findWaterPoint(ServerLevel level, double x, double preferredY, double z) {
		BlockPos base = BlockPos.containing(x, preferredY, z);
		for (int offset : new int[] { 1, 0, -1, -2, -3, -4 }) {
			BlockPos pos = base.offset(0, offset, 0);
			if (level.getFluidState(pos).is(FluidTags.WATER)
					&& level.getBlockState(pos).getCollisionShape(level, pos).isEmpty()) {
				return new Vec3(x, pos.getY() + 0.5D, z);
			}
		}
		return null;
	}

	/**
	 * Spends bait at most once per session and never in creative. One item is taken only if the
	 * offhand still holds the same kind of bait; the session counts it as spent either way.
	 */
	private static void consumeBait(ServerPlayer player, FishingSession session) {
		if (session.baitConsumed || session.bait == Bait.NONE || player.getAbilities().instabuild)
			return;
		ItemStack offhand = player.getOffhandItem();
		if (baitOf(offhand.getItem()) == session.bait)
			offhand.shrink(1);
		session.baitConsumed = true;
	}

	/**
	 * Shows the offhand bait on a vanilla rod through custom model data 1 to 6, or 0 without bait;
	 * the component is only written when the value changes.
	 */
	private static void updateRodAppearance(ServerPlayer player) {
		ItemStack stack = player.getMainHandItem();
		if (!stack.is(Items.FISHING_ROD))
			return;
		Bait active = baitOf(player.getOffhandItem().getItem());
		int model = switch (active) {
			case WORM -> 1;
			case SUSHIFISH -> 2;
			case BURST -> 3;
			case GOLDENFISH -> 4;
			case FROG -> 5;
			case MEGA_FLY -> 6;
			default -> 0;
		};
		CustomModelData current = stack.getOrDefault(DataComponents.CUSTOM_MODEL_DATA, CustomModelData.DEFAULT);
		if (current.value() != model)
			stack.set(DataComponents.CUSTOM_MODEL_DATA, new CustomModelData(model));
	}

	/**
	 * Modes sent here: 1 at session start, 2 on a bite, 3 with struggle progress, 0 at the end.
	 * Progress is clamped to 0..1 because decay can push it below 0 before the escape check runs.
	 */
	private static void sync(ServerPlayer player, byte mode, float progress) {
		PacketDistributor.sendToPlayer(player, new FishingStatePayload(mode, Mth.clamp(progress, 0.0F, 1.0F)));
	}

	/**
	 * Frog bait always returns null, which activateSession reports as reserved; worm, mega fly and
	 * no bait all use the natural table, with the ancient fish only from experience level 20.
	 */
	private static Item selectCatch(RandomSource random, ServerPlayer player, FishingHabitat habitat, Bait bait) {
		return switch (bait) {
			case NONE, WORM, MEGA_FLY -> selectNaturalCatch(random, habitat, player.experienceLevel >= 20);
			case SUSHIFISH -> MinehuntercraftgnModItems.SUSHIFISH.get();
			case BURST -> selectBurstBaitCatch(random, habitat);
			case GOLDENFISH -> MinehuntercraftgnModItems.SMALL_GOLDENFISH.get();
			case FROG -> null;
		};
	}

	/**
	 * Whetfish 48 and sushifish 34 are always present, plus speartuna 7, burst arowana 11, bomb
	 * arowana 6 and ancient fish 2 where allowed. With all present the total is 108, so the
	 * ancient fish has a 2 in 108 chance, under 2%.
	 */
	private static Item selectNaturalCatch(RandomSource random, FishingHabitat habitat, boolean luckyKnowledge) {
		List<WeightedCatch> pool = new ArrayList<>();
		pool.add(new WeightedCatch(MinehuntercraftgnModItems.WHETFISH.get(), 48));
		pool.add(new WeightedCatch(MinehuntercraftgnModItems.SUSHIFISH.get(), 34));
		if (habitat.speartuna())
			pool.add(new WeightedCatch(MinehuntercraftgnModItems.SPEARTUNA.get(), 7));
		if (habitat.burstArowana())
			pool.add(new WeightedCatch(MinehuntercraftgnModItems.BURST_AROWANA.get(), 11));
		if (habitat.bombArowana())
			pool.add(new WeightedCatch(MinehuntercraftgnModItems.BOMB_AROWANA.get(), 6));
		if (habitat.ancient() && luckyKnowledge)
			pool.add(new WeightedCatch(MinehuntercraftgnModItems.ANCIENT_FISH.get(), 2));
		return weightedCatch(random, pool);
	}

	/**
	 * Burst bait only draws arowanas, burst twice as likely as bomb; an empty pool returns null so
	 * activateSession can end the session.
	 */
	private static Item selectBurstBaitCatch(RandomSource random, FishingHabitat habitat) {
		List<WeightedCatch> pool = new ArrayList<>();
		if (habitat.burstArowana())
			pool.add(new WeightedCatch(MinehuntercraftgnModItems.BURST_AROWANA.get(), 2));
		if (habitat.bombArowana())
			pool.add(new WeightedCatch(MinehuntercraftgnModItems.BOMB_AROWANA.get(), 1));
		return pool.isEmpty() ? null : weightedCatch(random, pool);
	}

	/**
	 * Rolls in [0, total) and subtracts weights in list order until the roll goes negative.
	 * Example with 48 and 34: roll 50 passes whetfish (50 - 48 = 2) and lands on sushifish (2 - 34
	 * < 0). nextInt rejects a bound of 0, so the total must be positive; both callers only pass
	 * non-empty pools.
	 */
	private static Item weightedCatch(RandomSource random, List<WeightedCatch> pool) {
		int total = pool.stream().mapToInt(WeightedCatch::weight).sum();
		int roll = random.nextInt(total);
		for (WeightedCatch entry : pool) {
			roll -= entry.weight();
			if (roll < 0)
				return entry.item();
		}
		return pool.getFirst().item();
	}

	/**
	 * Entity variant for the visual fish; any item not listed, such as whetfish, gets 0.
	 */
	private static int variantFor(Item item) {
		if (item == MinehuntercraftgnModItems.SUSHIFISH.get())
			return 1;
		if (item == MinehuntercraftgnModItems.BURST_AROWANA.get())
			return 2;
		if (item == MinehuntercraftgnModItems.BOMB_AROWANA.get())
			return 3;
		if (item == MinehuntercraftgnModItems.SMALL_GOLDENFISH.get())
			return 4;
		if (item == MinehuntercraftgnModItems.SPEARTUNA.get())
			return 5;
		if (item == MinehuntercraftgnModItems.ANCIENT_FISH.get())
			return 6;
		return 0;
	}

	/**
	 * Only these two start a struggle; every other catch lands on the first pull.
	 */
	private static boolean isLarge(Item item) {
		return item == MinehuntercraftgnModItems.SPEARTUNA.get() || item == MinehuntercraftgnModItems.ANCIENT_FISH.get();
	}

	/**
	 * In a biome whose key path contains "river", the biomes 24 blocks away along each of the four
	 * horizontal directions are merged in, so the river gains the fish of the land around it; any
	 * other biome is judged alone.
	 */
	private static FishingHabitat habitatAt(ServerLevel level, BlockPos pos) {
		Holder<Biome> center = level.getBiome(pos);
		FishingHabitat habitat = classifyBiome(center);
		if (!biomeName(center).contains("river"))
			return habitat;
		int radius = 24;
		habitat = habitat.merge(classifyBiome(level.getBiome(pos.offset(radius, 0, 0))));
		habitat = habitat.merge(classifyBiome(level.getBiome(pos.offset(-radius, 0, 0))));
		habitat = habitat.merge(classifyBiome(level.getBiome(pos.offset(0, 0, radius))));
		habitat = habitat.merge(classifyBiome(level.getBiome(pos.offset(0, 0, -radius))));
		return habitat;
	}

	/**
	 * Combines biome tags with substrings of the key path, so biomes from other namespaces with
	 * matching names also count. Example: a snowy taiga is cold, allowing burst arowana, bomb
	 * arowana, speartuna and ancient fish; a desert is only dry, allowing burst arowana alone.
	 */
	private static FishingHabitat classifyBiome(Holder<Biome> biome) {
		String name = biomeName(biome);
		boolean jungle = biome.is(BiomeTags.IS_JUNGLE);
		boolean swamp = biome.is(Biomes.SWAMP) || biome.is(Biomes.MANGROVE_SWAMP) || name.contains("swamp");
		boolean ocean = biome.is(BiomeTags.IS_OCEAN) || name.contains("ocean");
		boolean cold = biome.is(Biomes.FROZEN_OCEAN) || biome.is(Biomes.DEEP_FROZEN_OCEAN) || biome.is(Biomes.COLD_OCEAN)
				|| biome.is(Biomes.DEEP_COLD_OCEAN) || biome.is(Biomes.FROZEN_RIVER) || biome.is(BiomeTags.IS_TAIGA)
				|| containsAny(name, "snow", "frozen", "ice", "taiga");
		boolean forest = biome.is(BiomeTags.IS_FOREST) || containsAny(name, "forest", "grove");
		boolean savanna = biome.is(BiomeTags.IS_SAVANNA) || name.contains("savanna");
		boolean dry = containsAny(name, "desert", "badlands");
		boolean mountain = containsAny(name, "mountain", "peak", "hills", "windswept", "slope", "meadow");
		boolean shore = ocean || containsAny(name, "beach", "shore");
		boolean burstArowana = jungle || swamp || cold || forest || savanna || dry || mountain;
		boolean bombArowana = jungle || swamp || cold || forest || savanna || mountain || shore;
		boolean tuna = jungle || cold || forest || mountain;
		boolean ancient = ocean || cold || jungle || swamp;
		return new FishingHabitat(burstArowana, bombArowana, tuna, ancient);
	}

	/**
	 * Path of the biome's registry key, or an empty string when the holder has no key.
	 */
	private static String biomeName(Holder<Biome> biome) {
		return biome.unwrapKey().map(key -> key.location().getPath()).orElse("");
	}

	private static boolean containsAny(String value, String... needles) {
		for (String needle : needles) {
			if (value.contains(needle))
				return true;
		}
		return false;
	}

	/**
	 * Any item not listed, including an empty hand, maps to NONE.
	 */
	private static Bait baitOf(Item item) {
		if (item == MinehuntercraftgnModItems.WORM.get())
			return Bait.WORM;
		if (item == MinehuntercraftgnModItems.SUSHIFISH_BAIT.get())
			return Bait.SUSHIFISH;
		if (item == MinehuntercraftgnModItems.BURST_BAIT.get())
			return Bait.BURST;
		if (item == MinehuntercraftgnModItems.GOLDENFISH_BAIT.get())
			return Bait.GOLDENFISH;
		if (item == MinehuntercraftgnModItems.FROG_BAIT.get())
			return Bait.FROG;
		if (item == MinehuntercraftgnModItems.MEGA_FISHING_FLY.get())
			return Bait.MEGA_FLY;
		return Bait.NONE;
	}

	private enum Bait { NONE, WORM, MEGA_FLY, SUSHIFISH, BURST, GOLDENFISH, FROG }
	/**
	 * CASTING lasts until the hook is in water, WAITING until a fish bites, BITE for the pull
	 * window, STRUGGLE only for large fish.
	 */
	private enum Stage { CASTING, WAITING, BITE, STRUGGLE }

	private record WeightedCatch(Item item, int weight) {
	}

	/**
	 * merge ORs each flag, so merging habitats can only add fish, never remove them.
	 */
	private record FishingHabitat(boolean burstArowana, boolean bombArowana, boolean speartuna, boolean ancient) {
		private FishingHabitat merge(FishingHabitat other) {
			return new FishingHabitat(burstArowana || other.burstArowana, bombArowana || other.bombArowana,
					speartuna || other.speartuna, ancient || other.ancient);
		}
	}

	/**
	 * Per-player minigame state; ended is a request that the next tickSession turns into the end
	 * of the session.
	 */
	private static final class FishingSession {
		/**
		 * Player X and Z when the session was created; freezePlayer pins the player here.
		 */
		final double anchorX;
		final double anchorZ;
		final Bait bait;
		final List<VisualFish> visuals = new ArrayList<>();
		boolean active;
		boolean ended;
		boolean baitConsumed;
		Stage stage = Stage.CASTING;
		/**
		 * Ticks left to pull during BITE.
		 */
		int stageTicks;
		/**
		 * Ticks before the next struggle pull counts; decremented each tick in tickSession.
		 */
		int pullCooldown;
		byte forward;
		byte strafe;
		/**
		 * Struggle progress: reaching 1.0 lands the fish, 0 or below lets it escape.
		 */
		float progress;
		Item catchItem;
		/**
		 * Hook position at landing; fish orbit it and the lure must stay within 6.5 blocks of it.
		 */
		Vec3 poolCenter = Vec3.ZERO;
		/**
		 * Entity id of the fish chosen as target, -1 for none.
		 */
		int targetVisualId = -1;
		/**
		 * Id of the fish flying to the player after a catch, spared by endSession.
		 */
		int caughtVisualId = -1;

		FishingSession(ServerPlayer player, Bait bait) {
			anchorX = player.getX();
			anchorZ = player.getZ();
			this.bait = bait;
		}
	}

	/**
	 * A spawned fish entity tracked by id, orbiting the pool centre at its own radius and depth
	 * below the hook.
	 */
	private static final class VisualFish {
		final int entityId;
		final double radius;
		final double depth;
		/**
		 * Radians added to angle each tick.
		 */
		final double speed;
		final Item item;
		boolean target;
		double angle;

		VisualFish(int entityId, double angle, double radius, double depth, double speed, Item item) {
			this.entityId = entityId;
			this.angle = angle;
			this.radius = radius;
			this.depth = depth;
			this.speed = speed;
			this.item = item;
		}
	}
}
