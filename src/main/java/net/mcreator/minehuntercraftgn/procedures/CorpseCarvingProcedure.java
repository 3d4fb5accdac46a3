/*
 * Carves monster corpses over time. A sneaking server player holding the mod's knife reports a
 * hold on a corpse through interact or acceptHold, and every 60 counted game ticks of unbroken
 * holding drops one random material, wears the knife and deals 1 damage to the corpse. Progress
 * lives in the static HOLDS map keyed by player UUID and restarts when the target changes or calls
 * pause for more than four ticks. The player tick listener cancels stale holds, and cancelHold
 * also stops the knife sound. isCarvableCorpse and getRandomDrop must list the same corpse types.
 */
package net.mcreator.minehuntercraftgn.procedures;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.mcreator.minehuntercraftgn.entity.AltarothDeathEntity;
import net.mcreator.minehuntercraftgn.entity.AntekaDeathEntity;
import net.mcreator.minehuntercraftgn.entity.AptonothDeathPoseEntity;
import net.mcreator.minehuntercraftgn.entity.BlangoDeathEntity;
import net.mcreator.minehuntercraftgn.entity.BnahabraDeathEntity;
import net.mcreator.minehuntercraftgn.entity.BullfangoDeathEntity;
import net.mcreator.minehuntercraftgn.entity.CeanataurDeathEntity;
import net.mcreator.minehuntercraftgn.entity.CephalosDeathEntity;
import net.mcreator.minehuntercraftgn.entity.GendromeDeathEntity;
import net.mcreator.minehuntercraftgn.entity.GenpreyDeathEntity;
import net.mcreator.minehuntercraftgn.entity.GiadromeDeathEntity;
import net.mcreator.minehuntercraftgn.entity.GiapreyDeathEntity;
import net.mcreator.minehuntercraftgn.entity.HermitaurDeathEntity;
import net.mcreator.minehuntercraftgn.entity.IodromeDeathEntity;
import net.mcreator.minehuntercraftgn.entity.IopreyDeathEntity;
import net.mcreator.minehuntercraftgn.entity.JaggiDeathEntity;
import net.mcreator.minehuntercraftgn.entity.KelbiDeathPoseEntity;
import net.mcreator.minehuntercraftgn.entity.KelbifemaledeathposeEntity;
import net.mcreator.minehuntercraftgn.entity.KonchuDeathEntity;
import net.mcreator.minehuntercraftgn.entity.LarinothDeathEntity;
import net.mcreator.minehuntercraftgn.entity.LutrothDeathEntity;
import net.mcreator.minehuntercraftgn.entity.MoofahDeathEntity;
import net.mcreator.minehuntercraftgn.entity.PopoDeathEntity;
import net.mcreator.minehuntercraftgn.entity.RhenoplosDeathEntity;
import net.mcreator.minehuntercraftgn.entity.VelocidromeDeathEntity;
import net.mcreator.minehuntercraftgn.entity.VelocipreyDeathEntity;
import net.mcreator.minehuntercraftgn.entity.VespoidDeathEntity;
import net.mcreator.minehuntercraftgn.entity.YiankutkudeathEntity;
import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModItems;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.protocol.game.ClientboundStopSoundPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

@EventBusSubscriber
public final class CorpseCarvingProcedure {
	/**
	 * Counted ticks needed per carve; since at most one call counts per game tick, this is at
	 * least 60 game ticks, three seconds.
	 */
	private static final int REQUIRED_TICKS = 60;
	/**
	 * Largest gap in game ticks that still continues a hold: a call at tick 104 after one at 100
	 * continues, while one at 105 restarts from zero.
	 */
	private static final int MAX_PACKET_GAP = 4;
	/**
	 * Squared reach, so the distance test needs no square root; 36 is six blocks.
	 */
	private static final double MAX_DISTANCE_SQR = 6.0 * 6.0;
	private static final ResourceLocation KNIFE_SOUND_ID = ResourceLocation.parse("minehuntercraftgn:knifesound");
	/**
	 * Per-player hold progress. Entries are added only in acceptHold and removed only by
	 * cancelHold.
	 */
	private static final Map<UUID, HoldState> HOLDS = new HashMap<>();

	private CorpseCarvingProcedure() {
	}

	/**
	 * Entry point from an entity interaction. It drops non-players, players not sneaking and
	 * players without the knife before acceptHold, which checks these again together with the
	 * corpse found by id.
	 */
	public static void interact(Entity corpse, Entity source) {
		if (!(source instanceof ServerPlayer player) || !player.isShiftKeyDown()
				|| !player.getMainHandItem().is(MinehuntercraftgnModItems.KNIFE.get())) {
			return;
		}
		acceptHold(player, corpse.getId());
	}

	/**
	 * Removes the player's hold and sends a packet, to that player alone, that stops the knife
	 * sound on the PLAYERS source. The packet goes out only when a hold existed, so repeated
	 * cancels send nothing.
	 */
	public static void cancelHold(ServerPlayer player) {
		if (HOLDS.remove(player.getUUID()) != null) {
			player.connection.send(new ClientboundStopSoundPacket(KNIFE_SOUND_ID, SoundSource.PLAYERS));
		}
	}

	/**
	 * Counts one tick of carving on the corpse with the given entity id, resolved in the player's
	 * own level. An invalid hold cancels all progress instead, so standing up, leaving reach or
	 * switching items starts over.
	 */
	public static void acceptHold(ServerPlayer player, int entityId) {
		ServerLevel level = player.serverLevel();
		Entity corpse = level.getEntity(entityId);
		long now = level.getGameTime();
		if (!isValidHold(player, corpse)) {
			cancelHold(player);
			return;
		}

		HoldState state = HOLDS.get(player.getUUID());
		// A new state starts with lastTick at now - 1 so that the same-tick check below lets its
		// first call count.
		if (state == null || state.entityId != entityId || now - state.lastTick > MAX_PACKET_GAP) {
			state = new HoldState(entityId, 0, now - 1);
			HOLDS.put(player.getUUID(), state);
		}
		// Several calls in one game tick count once, so progress follows game time rather than the
		// call rate.
		if (state.lastTick == now) {
			return;
		}

		state.lastTick = now;
		state.progress++;
		// Once per carve cycle, when progress first reaches 1, the knife sound plays to everyone
		// nearby with a pitch between 0.9 and 1.1. The wool hit sound is used if the id is not
		// registered.
		if (state.progress == 1) {
			SoundEvent knife = BuiltInRegistries.SOUND_EVENT.get(KNIFE_SOUND_ID);
			level.playSound(null, BlockPos.containing(corpse.position()),
					knife == null ? SoundEvents.WOOL_HIT : knife, SoundSource.PLAYERS,
					0.65F, 0.9F + level.getRandom().nextFloat() * 0.2F);
		}
		// Example: a call on every tick from tick 100 reaches progress 60 at tick 159 and carves
		// there.
		if (state.progress >= REQUIRED_TICKS) {
			carve(level, player, corpse);
			// carve ends with 1 damage to the corpse and can break the knife, so both are checked
			// afterwards. Either ends the hold; otherwise progress restarts, and holding on carves
			// again every 60 ticks and replays the sound.
			if (!corpse.isAlive() || corpse.isRemoved()
					|| !player.getMainHandItem().is(MinehuntercraftgnModItems.KNIFE.get())) {
				cancelHold(player);
			} else {
				state.progress = 0;
				state.lastTick = now;
			}
		}
	}

	/**
	 * Runs after each player tick but acts only for server players with a hold. It cancels a hold
	 * whose last counted call is more than four ticks old, so the hold ends even when no further
	 * call arrives to fail validation.
	 */
	@SubscribeEvent
	public static void onPlayerTick(PlayerTickEvent.Post event) {
		if (!(event.getEntity() instanceof ServerPlayer player)) {
			return;
		}
		HoldState state = HOLDS.get(player.getUUID());
		if (state != null && player.level().getGameTime() - state.lastTick > MAX_PACKET_GAP) {
			cancelHold(player);
		}
	}

	/**
	 * Every condition is read fresh on each call, so a corpse that dies, is removed or ends up
	 * beyond six blocks ends the hold at the next call.
	 */
	private static boolean isValidHold(ServerPlayer player, Entity corpse) {
		return player.isAlive() && player.isShiftKeyDown()
				&& player.getMainHandItem().is(MinehuntercraftgnModItems.KNIFE.get())
				&& corpse != null && corpse.isAlive() && !corpse.isRemoved()
				&& isCarvableCorpse(corpse)
				&& player.distanceToSqr(corpse) <= MAX_DISTANCE_SQR;
	}

	/**
	 * Any type added to this chain also needs a branch in getRandomDrop; otherwise carve gets an
	 * empty stack and cancels the hold without a drop.
	 */
	public static boolean isCarvableCorpse(Entity entity) {
		return entity instanceof AltarothDeathEntity
				|| entity instanceof AntekaDeathEntity
				|| entity instanceof AptonothDeathPoseEntity
				|| entity instanceof BlangoDeathEntity
				|| entity instanceof BnahabraDeathEntity
				|| entity instanceof BullfangoDeathEntity
				|| entity instanceof CeanataurDeathEntity
				|| entity instanceof CephalosDeathEntity
				|| entity instanceof GendromeDeathEntity
				|| entity instanceof GenpreyDeathEntity
				|| entity instanceof GiadromeDeathEntity
				|| entity instanceof GiapreyDeathEntity
				|| entity instanceof HermitaurDeathEntity
				|| entity instanceof IodromeDeathEntity
				|| entity instanceof IopreyDeathEntity
				|| entity instanceof JaggiDeathEntity
				|| entity instanceof KelbiDeathPoseEntity
				|| entity instanceof KelbifemaledeathposeEntity
				|| entity instanceof KonchuDeathEntity
				|| entity instanceof LarinothDeathEntity
				|| entity instanceof LutrothDeathEntity
				|| entity instanceof MoofahDeathEntity
				|| entity instanceof PopoDeathEntity
				|| entity instanceof RhenoplosDeathEntity
				|| entity instanceof VelocidromeDeathEntity
				|| entity instanceof VelocipreyDeathEntity
				|| entity instanceof VespoidDeathEntity
				|| entity instanceof YiankutkudeathEntity;
	}

	/**
	 * Spawns one reward at the corpse, then plays the pick sound, wears the knife when
	 * DurabilityProcedure allows it and deals 1 generic damage to the corpse, in that order.
	 */
	private static void carve(ServerLevel level, ServerPlayer player, Entity corpse) {
		RandomSource random = level.getRandom();
		ItemStack reward = getRandomDrop(corpse, random);
		if (reward.isEmpty()) {
			cancelHold(player);
			return;
		}

		// The item starts 0.35 above the corpse's base and moves 0.22 upward, with a random
		// sideways speed of at most 0.06 on each horizontal axis.
		ItemEntity drop = new ItemEntity(level, corpse.getX(), corpse.getY() + 0.35, corpse.getZ(), reward);
		drop.setPickUpDelay(10);
		drop.setDeltaMovement((random.nextDouble() - 0.5) * 0.12, 0.22, (random.nextDouble() - 0.5) * 0.12);
		level.addFreshEntity(drop);

		// Falls back to the vanilla item pickup sound when the mod's pick sound id is not
		// registered.
		SoundEvent pick = BuiltInRegistries.SOUND_EVENT.get(ResourceLocation.parse("minehuntercraftgn:pick"));
		level.playSound(null, BlockPos.containing(corpse.position()), pick == null ? SoundEvents.ITEM_PICKUP : pick,
				SoundSource.PLAYERS, 0.9F, 1.0F);
		ItemStack knife = player.getMainHandItem();
		if (DurabilityProcedure.shouldConsumeActionDurability(player, knife)) {
			knife.hurtAndBreak(1, player, EquipmentSlot.MAINHAND);
		}
		corpse.hurt(level.damageSources().source(DamageTypes.GENERIC), 1);
	}

	private static ItemStack getRandomDrop(Entity corpse, RandomSource random) {
		// One roll in [0, 1) per carve is compared against rising thresholds, and the first
		// threshold above the roll picks the item, so each band's width is its chance. Example for
		// a Gendrome: 0.97 lies between 0.66 and 0.98 and gives a paralysis sac, while the head
		// needs 0.98 or more, a 2% chance.
		double roll = random.nextDouble();
		if (corpse instanceof AltarothDeathEntity) {
			if (roll < 0.50) return item(MinehuntercraftgnModItems.INSECT_HUSK.get());
			if (roll < 0.85) return item(MinehuntercraftgnModItems.ALTAROTH_STOMACH.get());
			return item(MinehuntercraftgnModItems.MONSTER_FLUID.get());
		}
		if (corpse instanceof AntekaDeathEntity) {
			if (roll < 0.40) return item(MinehuntercraftgnModItems.WARM_PELT.get());
			if (roll < 0.75) return item(MinehuntercraftgnModItems.RAW_MEAT.get());
			return item(MinehuntercraftgnModItems.ANTEKA_ANTLER.get());
		}
		if (corpse instanceof AptonothDeathPoseEntity) {
			return item(roll < 0.90 ? MinehuntercraftgnModItems.RAW_MEAT.get() : MinehuntercraftgnModItems.MONSTER_BONE_S.get());
		}
		if (corpse instanceof BlangoDeathEntity) {
			return item(roll < 0.60 ? MinehuntercraftgnModItems.RAW_MEAT.get() : MinehuntercraftgnModItems.MONSTER_BONE_S.get());
		}
		if (corpse instanceof BnahabraDeathEntity) {
			if (roll < 0.55) return item(MinehuntercraftgnModItems.BNAHABRA_SHELL.get());
			if (roll < 0.85) return item(MinehuntercraftgnModItems.INSECT_HUSK.get());
			return item(MinehuntercraftgnModItems.MONSTER_FLUID.get());
		}
		if (corpse instanceof BullfangoDeathEntity) {
			if (roll < 0.64) return item(MinehuntercraftgnModItems.BULLFANGO_PELT.get());
			if (roll < 0.90) return item(MinehuntercraftgnModItems.RAW_MEAT.get());
			return item(MinehuntercraftgnModItems.BULLFANGO_HEAD.get());
		}
		if (corpse instanceof CeanataurDeathEntity) {
			if (roll < 0.55) return item(MinehuntercraftgnModItems.MONSTER_BONE_S.get());
			if (roll < 0.90) return item(MinehuntercraftgnModItems.MONSTER_FLUID.get());
			return item(MinehuntercraftgnModItems.MONSTER_BONE_M.get());
		}
		if (corpse instanceof CephalosDeathEntity) {
			if (roll < 0.50) return item(MinehuntercraftgnModItems.MONSTER_BONE_S.get());
			if (roll < 0.85) return item(MinehuntercraftgnModItems.MONSTER_FLUID.get());
			return item(MinehuntercraftgnModItems.MONSTER_BONE_M.get());
		}
		if (corpse instanceof GendromeDeathEntity) {
			if (roll < 0.30) return item(MinehuntercraftgnModItems.GENDROME_HIDE.get());
			if (roll < 0.66) return item(MinehuntercraftgnModItems.GENDROME_FANG.get());
			if (roll < 0.98) return item(MinehuntercraftgnModItems.PARALYSIS_SAC.get());
			return item(MinehuntercraftgnModItems.GENDROME_HEAD.get());
		}
		if (corpse instanceof GenpreyDeathEntity) {
			if (roll < 0.42) return item(MinehuntercraftgnModItems.GENPREY_FANG.get());
			if (roll < 0.75) return item(MinehuntercraftgnModItems.GENPREY_SCALE.get());
			return item(MinehuntercraftgnModItems.GENPREY_HIDE.get());
		}
		if (corpse instanceof GiadromeDeathEntity) {
			if (roll < 0.45) return item(MinehuntercraftgnModItems.GIADROME_CLAW.get());
			if (roll < 0.70) return item(MinehuntercraftgnModItems.GIADROME_HIDE.get());
			if (roll < 0.80) return item(MinehuntercraftgnModItems.GIAPREY_SCALE_1.get());
			if (roll < 0.88) return item(MinehuntercraftgnModItems.GIADROME_HEAD.get());
			if (roll < 0.95) return item(MinehuntercraftgnModItems.GIAPREY_HIDE_1.get());
			return item(MinehuntercraftgnModItems.BIRD_WYVERN_GEM.get());
		}
		if (corpse instanceof GiapreyDeathEntity) {
			if (roll < 0.52) return item(MinehuntercraftgnModItems.GIAPREY_SCALE.get());
			if (roll < 0.99) return item(MinehuntercraftgnModItems.GIAPREY_HIDE.get());
			return item(MinehuntercraftgnModItems.MONSTER_BONE_S.get());
		}
		if (corpse instanceof HermitaurDeathEntity) {
			if (roll < 0.60) return item(MinehuntercraftgnModItems.SMALL_HERMITAUR_SHELL.get());
			if (roll < 0.85) return item(MinehuntercraftgnModItems.MONSTER_FLUID.get());
			return item(MinehuntercraftgnModItems.MONSTER_BONE_S.get());
		}
		if (corpse instanceof IodromeDeathEntity) {
			if (roll < 0.35) return item(MinehuntercraftgnModItems.POISON_SAC.get());
			if (roll < 0.68) return item(MinehuntercraftgnModItems.IODROME_VIOLET_SCALE.get());
			if (roll < 0.98) return item(MinehuntercraftgnModItems.IODROME_HIDE.get());
			return item(MinehuntercraftgnModItems.IODROME_HEAD.get());
		}
		if (corpse instanceof IopreyDeathEntity) {
			if (roll < 0.45) return item(MinehuntercraftgnModItems.IOPREY_FANG.get());
			if (roll < 0.80) return item(MinehuntercraftgnModItems.IOPREY_SCALE.get());
			return item(MinehuntercraftgnModItems.IOPREY_HIDE.get());
		}
		if (corpse instanceof JaggiDeathEntity) {
			if (roll < 0.45) return item(MinehuntercraftgnModItems.JAGGI_HIDE.get());
			if (roll < 0.80) return item(MinehuntercraftgnModItems.BIRD_WYVERN_FANG.get());
			return item(MinehuntercraftgnModItems.MONSTER_BONE_S.get());
		}
		// The first matching instanceof wins, so if either Kelbi corpse class extends the other,
		// the subclass branch has to stay above the other.
		if (corpse instanceof KelbifemaledeathposeEntity) {
			if (roll < 0.50) return item(MinehuntercraftgnModItems.KELBI_HORN.get());
			if (roll < 0.75) return item(MinehuntercraftgnModItems.WARM_PELT.get());
			if (roll < 0.85) return item(MinehuntercraftgnModItems.RAW_MEAT.get());
			return item(MinehuntercraftgnModItems.BLUE_KELBI_HORN.get());
		}
		if (corpse instanceof KelbiDeathPoseEntity) {
			if (roll < 0.40) return item(MinehuntercraftgnModItems.KELBI_HORN.get());
			if (roll < 0.70) return item(MinehuntercraftgnModItems.WARM_PELT.get());
			if (roll < 0.80) return item(MinehuntercraftgnModItems.RAW_MEAT.get());
			return item(MinehuntercraftgnModItems.BLUE_KELBI_HORN.get());
		}
		if (corpse instanceof KonchuDeathEntity) {
			return item(roll < 0.70 ? MinehuntercraftgnModItems.INSECT_HUSK.get() : MinehuntercraftgnModItems.MONSTER_FLUID.get());
		}
		if (corpse instanceof LarinothDeathEntity) {
			return item(roll < 0.90 ? MinehuntercraftgnModItems.RAW_MEAT.get() : MinehuntercraftgnModItems.LARINOTH_HIDE.get());
		}
		if (corpse instanceof LutrothDeathEntity) {
			if (roll < 0.50) return item(MinehuntercraftgnModItems.IMMATURE_SPONGE.get());
			if (roll < 0.80) return item(MinehuntercraftgnModItems.MONSTER_FLUID.get());
			return item(MinehuntercraftgnModItems.MONSTER_BONE_S.get());
		}
		if (corpse instanceof MoofahDeathEntity) {
			if (roll < 0.45) return item(MinehuntercraftgnModItems.MOOFAH_FLEECEBALL.get());
			if (roll < 0.90) return item(MinehuntercraftgnModItems.RAW_MEAT.get());
			return item(MinehuntercraftgnModItems.MONSTER_BONE_S.get());
		}
		if (corpse instanceof PopoDeathEntity) {
			return item(roll < 0.90 ? MinehuntercraftgnModItems.RAW_MEAT.get() : MinehuntercraftgnModItems.MONSTER_BONE_S.get());
		}
		if (corpse instanceof RhenoplosDeathEntity) {
			if (roll < 0.60) return item(MinehuntercraftgnModItems.RAW_MEAT.get());
			if (roll < 0.90) return item(MinehuntercraftgnModItems.MONSTER_BONE_S.get());
			return item(MinehuntercraftgnModItems.MONSTER_BONE_M.get());
		}
		if (corpse instanceof VelocidromeDeathEntity) {
			if (roll < 0.53) return item(MinehuntercraftgnModItems.VELOCIDROME_CLAW.get());
			if (roll < 0.83) return item(MinehuntercraftgnModItems.VELOCIDROME_HIDE.get());
			if (roll < 0.98) return item(MinehuntercraftgnModItems.VELOCIPREY_SCALE.get());
			return item(MinehuntercraftgnModItems.VELOCIDROME_HEAD.get());
		}
		if (corpse instanceof VelocipreyDeathEntity) {
			if (roll < 0.40) return item(MinehuntercraftgnModItems.BIRD_WYVERN_FANG.get());
			if (roll < 0.69) return item(MinehuntercraftgnModItems.VELOCIPREY_SCALE.get());
			if (roll < 0.92) return item(MinehuntercraftgnModItems.VELOCIPREY_HIDE.get());
			return item(MinehuntercraftgnModItems.MONSTER_BONE_S.get());
		}
		if (corpse instanceof VespoidDeathEntity) {
			if (roll < 0.55) return item(MinehuntercraftgnModItems.VESPOID_SHELL.get());
			if (roll < 0.85) return item(MinehuntercraftgnModItems.INSECT_HUSK.get());
			return item(MinehuntercraftgnModItems.PARALYSIS_SAC.get());
		}
		// The giant beak takes only the 0.60 to 0.63 band, 3%, and the webbing the remaining 37%.
		if (corpse instanceof YiankutkudeathEntity) {
			if (roll < 0.40) return item(MinehuntercraftgnModItems.KUTKU_SHELL.get());
			if (roll < 0.60) return item(MinehuntercraftgnModItems.KUTKU_SCALE.get());
			if (roll < 0.63) return item(MinehuntercraftgnModItems.GIANT_BEAK.get());
			return item(MinehuntercraftgnModItems.KUTKU_WEBBING.get());
		}
		// Reached only by corpse types with no table; carve treats the empty stack as its cue to
		// cancel the hold.
		return ItemStack.EMPTY;
	}

	private static ItemStack item(Item item) {
		return new ItemStack(item);
	}

	/**
	 * Progress of one player's hold: entityId is fixed for the hold, progress counts game ticks
	 * toward REQUIRED_TICKS, and lastTick is the game time of the last counted call.
	 */
	private static final class HoldState {
		private final int entityId;
		private int progress;
		private long lastTick;

		private HoldState(int entityId, int progress, long lastTick) {
			this.entityId = entityId;
			this.progress = progress;
			this.lastTick = lastTick;
		}
	}
}
