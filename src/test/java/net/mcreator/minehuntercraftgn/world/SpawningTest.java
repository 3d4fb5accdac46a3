/*
 * Checks when and where the mod's creatures spawn, using the test Game. The tests cover each
 * registered living type spawning and ticking, the once-per-day regional boss near a hunter,
 * iopreys in the Nether wastes, the territory system pulling a stray back home, the cap on small
 * groups, and the position check that runs before natural spawns. Most tests start from
 * BossAndDromeTest.start. The boss test calls Game.start for each world and reseeds it, and uses
 * bosses to find regional bosses by type.
 */
package net.mcreator.minehuntercraftgn.world;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.mcreator.minehuntercraftgn.entity.BossAndDromeTest;
import net.mcreator.minehuntercraftgn.entity.IopreyEntity;
import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModEntities;
import net.mcreator.minehuntercraftgn.procedures.SpawnIopreyWolrdProcedure;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.MobSpawnEvent;
import net.neoforged.neoforge.registries.DeferredHolder;
import org.junit.jupiter.api.Test;
import standin.Game;

class SpawningTest {
	@Test
	void everyLivingTypeSpawnsAndTicks() {
		Game game = BossAndDromeTest.start();
		List<Entity> spawned = new ArrayList<>();
		for (DeferredHolder<EntityType<?>, ? extends EntityType<?>> type : MinehuntercraftgnModEntities.REGISTRY.getEntries()) {
			// Projectiles and other non-living types are skipped by creating a throwaway instance
			// and testing its class.
			if (!(type.get().create(game.level) instanceof LivingEntity))
				continue;
			int i = spawned.size();
			// A grid 12 wide with 10-block spacing from -56; for example the 14th type (i = 13)
			// goes to x = -46, z = -46.
			Entity entity = type.get().spawn(game.level, new BlockPos(-56 + i % 12 * 10, Game.GROUND, -56 + i / 12 * 10), MobSpawnType.COMMAND);
			// The type id names whichever type failed to spawn.
			assertNotNull(entity, type.getId().toString());
			spawned.add(entity);
		}
		game.tick(100);
		for (Entity entity : spawned)
			assertTrue(entity.tickCount > 0 || entity.isRemoved(), entity.toString());
	}

	@Test
	void aRegionalBossComesNearAHunterOncePerDay() {
		// Each new world tries on its first tick; a third of the tries bring a boss. The stand-in's worlds share one seed, so each try takes its own.
		Game game = null;
		List<Mob> bosses = List.of();
		// A fixed master seed makes the sequence of world seeds the same on every run.
		Random seeds = new Random(0);
		for (int world = 0; world < 40 && bosses.isEmpty(); world++) {
			game = Game.start();
			game.level.getRandom().setSeed(seeds.nextLong());
			game.level.setDefaultBiome(Biomes.PLAINS);
			game.tick();
			bosses = bosses(game);
		}
		assertEquals(1, bosses.size());
		Mob boss = bosses.get(0);
		// Horizontal distance only; the boss must land in a ring 44 to 101 blocks out, standing on
		// the ground.
		double distance = Math.hypot(boss.getX() - game.player.getX(), boss.getZ() - game.player.getZ());
		assertTrue(distance >= 44 && distance <= 101, "at " + distance);
		assertTrue(boss.isAlive());
		assertEquals(Game.GROUND, boss.getY());
		// The player has been told in chat that a boss appeared.
		assertTrue(game.player.getMessages().stream().map(m -> m.text().getString()).anyMatch(text -> text.contains("apareceu na região")));
		assertTrue(EncounterSpawnCooldowns.hasNaturalBossSpawnedToday(game.level));
		// A day that already had its boss brings no other.
		for (int world = 0; world < 12; world++) {
			game = Game.start();
			// Marked before the first tick, so that tick's try finds the day already used.
			EncounterSpawnCooldowns.markNaturalBossSpawnedToday(game.level);
			game.tick();
			assertEquals(List.of(), bosses(game));
		}
	}

	/**
	 * Every mob in the level whose type the regional boss manager counts as a regional boss.
	 */
	private static List<Mob> bosses(Game game) {
		List<Mob> bosses = new ArrayList<>();
		for (Entity entity : game.level.getAllEntities())
			if (entity instanceof Mob mob && RegionalBossSpawnManager.isRegionalBossType(mob.getType()))
				bosses.add(mob);
		return bosses;
	}

	@Test
	void iopreysComeToAHunterInTheNetherWastes() {
		Game game = BossAndDromeTest.start();
		// A fresh Nether level whose biome is Nether wastes.
		ServerLevel nether = game.server.addLevel(Level.NETHER);
		nether.setDefaultBiome(Biomes.NETHER_WASTES);
		// A floor under the hunter and a roof above, as the Nether has.
		for (int x = -40; x < 40; x++) {
			for (int z = -40; z < 40; z++) {
				// The floor at y 69 puts the hunter's feet at 70; flag 3 updates neighbours and
				// sends the change to clients.
				nether.setBlock(new BlockPos(x, 69, z), Blocks.DEEPSLATE.defaultBlockState(), 3);
				nether.setBlock(new BlockPos(x, 127, z), Blocks.DEEPSLATE.defaultBlockState(), 3);
			}
		}
		game.player.teleportTo(nether, 0.5, 70, 0.5, 0, 0);
		// One try every 1500 player ticks, a third of which go ahead.
		List<IopreyEntity> iopreys = List.of();
		// Calls the procedure directly, up to 40 windows of 1500 calls, and stops at the first
		// ioprey within 40 blocks.
		for (int tick = 0; tick < 1500 * 40 && iopreys.isEmpty(); tick++) {
			SpawnIopreyWolrdProcedure.execute(nether, 0.5, 70, 0.5, game.player);
			iopreys = nether.getEntitiesOfClass(IopreyEntity.class, game.player.getBoundingBox().inflate(40));
		}
		assertEquals(1, iopreys.size());
		// The ioprey stands on the floor, at the hunter's height.
		assertEquals(70, iopreys.get(0).getY());
	}

	@Test
	void theTerritorySystemWalksAStrayMobHome() {
		Game game = BossAndDromeTest.start();
		// The hunter stands 40 blocks out along +x, far from both jaggi.
		game.player.teleportTo(40.5, Game.GROUND, 0.5);
		Mob stray = MinehuntercraftgnModEntities.JAGGI.get().spawn(game.level, new BlockPos(-40, Game.GROUND, 0), MobSpawnType.COMMAND);
		Mob near = MinehuntercraftgnModEntities.JAGGI.get().spawn(game.level, new BlockPos(-15, Game.GROUND, 8), MobSpawnType.COMMAND);
		// Homes are where the territory pass (every 20 ticks) first sees them.
		game.tick(20);
		// Called onto the hunter, one ends up 55 blocks from home, the other 30.
		stray.teleportTo(15.5, Game.GROUND, 0.5);
		near.teleportTo(15.5, Game.GROUND, 8.5);
		stray.setTarget(game.player);
		near.setTarget(game.player);
		game.tick();
		// The stray has dropped its target and is pathing to its recorded home, while the nearer
		// one keeps chasing.
		assertNull(stray.getTarget());
		assertEquals(new BlockPos(-40, Game.GROUND, 0), stray.getNavigation().getPath().getTarget());
		assertEquals(game.player, near.getTarget());
	}

	@Test
	void smallMonsterGroupsAreCappedNearAHunter() {
		Game game = BossAndDromeTest.start();
		for (int i = 0; i < 6; i++)
			assertNotNull(MinehuntercraftgnModEntities.JAGGI.get().spawn(game.level, new BlockPos(-30 + 4 * i, Game.GROUND, 30), MobSpawnType.COMMAND));
		// A seventh is refused, even about 36 blocks away on the other side.
		assertNull(MinehuntercraftgnModEntities.JAGGI.get().spawn(game.level, new BlockPos(20, Game.GROUND, -30), MobSpawnType.COMMAND));
		// Other groups still have room, and a named monster is always let in.
		assertNotNull(MinehuntercraftgnModEntities.CEANATAUR.get().spawn(game.level, new BlockPos(20, Game.GROUND, -30), MobSpawnType.COMMAND));
		Mob named = MinehuntercraftgnModEntities.JAGGI.get().create(game.level);
		named.setCustomName(Component.literal("Old One-Eye"));
		named.moveTo(-20.5, Game.GROUND, -20.5);
		// addFreshEntity accepts the custom-named jaggi although the jaggi cap is full.
		assertTrue(game.level.addFreshEntity(named));
	}

	@Test
	void naturalSpawnsKeepToOpenGroundAndLeaveBossesToTheManager() {
		Game game = BossAndDromeTest.start();
		Mob jaggi = MinehuntercraftgnModEntities.JAGGI.get().create(game.level);
		jaggi.moveTo(10.5, Game.GROUND, 10.5);
		// DEFAULT means no listener objects on open ground.
		assertEquals(MobSpawnEvent.PositionCheck.Result.DEFAULT, check(game, jaggi, MobSpawnType.NATURAL));
		// Under a roof a natural spawn is refused; a spawner there is not.
		game.level.setBlock(new BlockPos(10, Game.GROUND + 3, 10), Blocks.DEEPSLATE.defaultBlockState(), 3);
		assertEquals(MobSpawnEvent.PositionCheck.Result.FAIL, check(game, jaggi, MobSpawnType.NATURAL));
		assertEquals(MobSpawnEvent.PositionCheck.Result.DEFAULT, check(game, jaggi, MobSpawnType.SPAWNER));
		// Nor on built floors.
		game.level.setBlock(new BlockPos(-10, Game.GROUND - 1, -10), Blocks.ACACIA_PLANKS.defaultBlockState(), 3);
		jaggi.moveTo(-9.5, Game.GROUND, -9.5);
		assertEquals(MobSpawnEvent.PositionCheck.Result.FAIL, check(game, jaggi, MobSpawnType.NATURAL));
		// Regional bosses come only through the regional manager.
		Mob boss = MinehuntercraftgnModEntities.VELOCIDROME.get().create(game.level);
		boss.moveTo(20.5, Game.GROUND, 20.5);
		// A Velocidrome is refused as a natural spawn.
		assertEquals(MobSpawnEvent.PositionCheck.Result.FAIL, check(game, boss, MobSpawnType.NATURAL));
	}

	/** What the host's natural spawner asks before it lets a mob appear. */
	private static MobSpawnEvent.PositionCheck.Result check(Game game, Mob mob, MobSpawnType type) {
		// Posts the event on the NeoForge bus so each registered listener can set the result, then
		// reads it.
		return NeoForge.EVENT_BUS.post(new MobSpawnEvent.PositionCheck(mob, game.level, type)).getResult();
	}
}
