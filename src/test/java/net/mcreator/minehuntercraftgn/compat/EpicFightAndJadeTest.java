/*
 * Integration tests that each start their own Game world, spawn the mod's entities, drive ticks
 * and client input, and then check how the mod hooks into Epic Fight and Jade. The hooks checked
 * are Jade hiding hitbox parts, the Epic Fight server animator playing the petting, item-use and
 * paralysis emotes, the armour transformer's baked leggings mesh, and the skill book loot pools.
 * Two private helpers at the end supply a tamed Moofah under the crosshair and the humanoid armour
 * model that the transformer consumes.
 */
package net.mcreator.minehuntercraftgn.compat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;
import java.util.Set;

import net.mcreator.minehuntercraftgn.compat.epicfight.CustomEmoteEpicFightAnimations;
import net.mcreator.minehuntercraftgn.compat.epicfight.MoofahPettingAnimation;
import net.mcreator.minehuntercraftgn.entity.MoofahEntity;
import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModEntities;
import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModItems;
import net.mcreator.minehuntercraftgn.procedures.PlayerStunProcedure;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.predicates.LootItemRandomChanceCondition;
import net.minecraft.world.phys.AABB;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.client.extensions.common.IClientItemExtensions;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;
import standin.Game;
import yesman.epicfight.api.client.model.SingleGroupVertexBuilder;
import yesman.epicfight.api.client.model.SkinnedMesh;
import yesman.epicfight.api.client.model.transformer.HumanoidModelBaker;
import yesman.epicfight.api.client.model.transformer.HumanoidModelTransformer;
import yesman.epicfight.registry.entries.EpicFightItems;
import yesman.epicfight.world.capabilities.EpicFightCapabilities;
import yesman.epicfight.world.capabilities.entitypatch.player.ServerPlayerPatch;

class EpicFightAndJadeTest {
	@Test
	void jadeHidesTheHitboxPartsAroundTheMonstersButNotTheMonsters() {
		Game game = Game.start();
		List<EntityType<?>> monsters = List.of(MinehuntercraftgnModEntities.VELOCIDROME.get(), MinehuntercraftgnModEntities.GENDROME.get(),
				MinehuntercraftgnModEntities.GIADROME.get(), MinehuntercraftgnModEntities.IODROME.get(), MinehuntercraftgnModEntities.YIANKUTKU.get(),
				MinehuntercraftgnModEntities.RHENOPLOS.get());
		// Spawns at x = -50 + i * 20, giving -50, -30, -10, 10, 30 and 50 for the six monsters.
		for (int i = 0; i < monsters.size(); i++)
			monsters.get(i).spawn(game.level, new BlockPos(-50 + i * 20, Game.GROUND, 30), MobSpawnType.COMMAND);
		// The hitboxes are made on the monsters' fifth tick.
		game.tick(6);
		int parts = 0;
		for (Entity entity : game.level.getAllEntities()) {
			// Any entity that is neither one of the listed monsters nor the player counts as a
			// hitbox part. Parts must be hidden by Jade, while monsters and the player must not
			// be.
			boolean monster = monsters.contains(entity.getType()) || entity == game.player;
			assertEquals(!monster, ModLoader.jade().shouldHide(entity.getType()), entity.getType().toString());
			parts += monster ? 0 : 1;
		}
		// At least two parts per monster, so at least 12 for these six.
		assertTrue(parts >= monsters.size() * 2, "parts: " + parts);
	}

	@Test
	void pettingATamedMoofahPlaysTheEpicFightPettingEmoteInEpicFightMode() {
		Game game = Game.start();
		// Epic Fight gave the hunter its patch when it joined, outside Epic Fight mode: petting plays no emote.
		ServerPlayerPatch patch = EpicFightCapabilities.getEntityPatch(game.player, ServerPlayerPatch.class);
		// The patch is fetched once and reused after the mode switch below. The first petting runs
		// while Epic Fight mode is still off.
		MoofahEntity first = tamedMoofahInFront(game);
		game.client.options.keyUse.setDown(true);
		game.tick(2);
		assertNull(patch.getServerAnimator().getPlayingAnimation());
		// In Epic Fight mode it plays the petting emote.
		game.client.options.keyUse.setDown(false);
		// The first Moofah is removed so that the second one, placed at the same spot, is the only
		// target under the crosshair.
		first.discard();
		patch.setEpicFightMode(true);
		MoofahEntity moofah = tamedMoofahInFront(game);
		game.client.options.keyUse.setDown(true);
		game.tick(2);
		assertSame(MoofahPettingAnimation.PETTING, patch.getServerAnimator().getPlayingAnimation());
		// Two ticks of holding use leave the Moofah alive while the petting emote plays.
		assertTrue(moofah.isAlive());
		game.client.options.keyUse.setDown(false);
	}

	// The sharpening emote is in WeaponTest's whetstone test.
	@Test
	void usingAConsumableAndBeingParalysedPlayTheirEmotes() {
		Game game = Game.start();
		ServerPlayerPatch patch = EpicFightCapabilities.getEntityPatch(game.player, ServerPlayerPatch.class);
		game.player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(MinehuntercraftgnModItems.POTION.get()));
		game.tick();
		// A press and release inside one tick give a single right click with the potion. The
		// following tick lets the server animator pick up USA_ITEM.
		game.client.pressMouse(GLFW.GLFW_MOUSE_BUTTON_RIGHT);
		game.client.releaseMouse(GLFW.GLFW_MOUSE_BUTTON_RIGHT);
		game.tick();
		assertSame(CustomEmoteEpicFightAnimations.USA_ITEM, patch.getServerAnimator().getPlayingAnimation());

		// A Vespoid's sting.
		Mob vespoid = MinehuntercraftgnModEntities.VESPOID.get().spawn(game.level, new BlockPos(0, Game.GROUND, 3), MobSpawnType.COMMAND);
		vespoid.setTarget(game.player);
		// Ticks at most 100 times and stops on the first tick the player is paralysed, so the
		// emote is checked right as the paralysis starts.
		for (int i = 0; i < 100 && !PlayerStunProcedure.isParalyzed(game.player); i++)
			game.tick();
		assertSame(CustomEmoteEpicFightAnimations.PARALIZADO, patch.getServerAnimator().getPlayingAnimation());
	}

	@Test
	void hunterLeggingsBakeIntoAMeshWeightedBetweenThighKneeAndCalf() {
		Game game = Game.start();
		// Takes the first transformer registered with HumanoidModelBaker.
		HumanoidModelTransformer transformer = HumanoidModelBaker.getTransformers().getFirst();
		ItemStack legs = new ItemStack(MinehuntercraftgnModItems.VELOCIPREY_ARMOR_LEGGINGS.get());
		SkinnedMesh mesh = transformer.transformArmorModel(armourModel(game, legs, EquipmentSlot.LEGS), game.player, legs, EquipmentSlot.LEGS);
		assertFalse(mesh.vertices().isEmpty());
		boolean knee = false;
		for (SingleGroupVertexBuilder vertex : mesh.vertices()) {
			// Position y times 16 gives model pixels. Weight x is the thigh, y the calf, and z the
			// third joint. For example, a vertex at y = 8 must be all thigh, one at y = 3 all
			// calf, and only vertices between 5 and 7 may blend.
			float y = vertex.position.y * 16, thigh = vertex.effectiveJointWeights.x, calf = vertex.effectiveJointWeights.y;
			// The three weights of every vertex must sum to 1.
			assertEquals(1, thigh + calf + vertex.effectiveJointWeights.z, 1e-4);
			// The first joint id must be 1 or 4, and the third id must be exactly one above the
			// second.
			assertTrue(Set.of(1F, 4F).contains(vertex.effectiveJointIDs.x) && vertex.effectiveJointIDs.z == vertex.effectiveJointIDs.y + 1);
			if (y >= 7.001F)
				assertEquals(1, thigh, 1e-4);
			if (y <= 4.999F)
				assertEquals(1, calf, 1e-4);
			// At least one vertex must be weighted almost wholly, over 0.999, to the third joint.
			knee |= vertex.effectiveJointWeights.z > 0.999F;
		}
		assertTrue(knee);
		// Helmets, chest pieces and items that are not the mod's armour keep Epic Fight's own mesh.
		ItemStack helmet = new ItemStack(MinehuntercraftgnModItems.VELOCIPREY_ARMOR_HELMET.get());
		assertNull(transformer.transformArmorModel(armourModel(game, helmet, EquipmentSlot.HEAD), game.player, helmet, EquipmentSlot.HEAD));
		ItemStack chest = new ItemStack(MinehuntercraftgnModItems.VELOCIPREY_ARMOR_CHESTPLATE.get());
		assertNull(transformer.transformArmorModel(armourModel(game, chest, EquipmentSlot.CHEST), game.player, chest, EquipmentSlot.CHEST));
		// Passes the leggings model with an iron ingot stack, so the null result depends on the
		// stack and not on the model.
		assertNull(transformer.transformArmorModel(armourModel(game, legs, EquipmentSlot.LEGS), game.player, new ItemStack(Items.IRON_INGOT), EquipmentSlot.LEGS));
	}

	@Test
	void theModsMobsDropSkillBooksLeadersTwiceAsOften() {
		// A creative hunter's empty-hand hit kills any of the mod's mobs; at 2.5% a kill, 400 kills drop about ten books,
		// each teaching one skill of the mob's group.
		Map<EntityType<? extends Mob>, Set<String>> groups = Map.of(
				MinehuntercraftgnModEntities.IOPREY.get(), Set.of("epicfight:roll", "epicfight:step", "epicfight:guard", "epicfight:stamina_pillager", "epicfight:technician"),
				MinehuntercraftgnModEntities.CEPHALOS.get(), Set.of("epicfight:guard", "epicfight:impact_guard", "epicfight:endurance", "epicfight:berserker", "epicfight:roll"));
		// Each mob type gets a fresh world, so dropped books from one type never count toward the
		// other.
		groups.forEach((type, skills) -> {
			Game game = Game.start();
			game.player.setGameMode(GameType.CREATIVE);
			// Every kill spawns a new mob at (0, GROUND, 2) and hits it once with an empty hand in
			// creative mode.
			for (int kill = 0; kill < 400; kill++)
				game.player.attack(type.spawn(game.level, new BlockPos(0, Game.GROUND, 2), MobSpawnType.COMMAND));
			// Collects item entities in x and z from -8 to 8 and y from 56 to 80, keeps only skill
			// books, and reads the "skill" string from each book's custom data.
			List<String> books = game.level.getEntitiesOfClass(ItemEntity.class, new AABB(-8, 56, -8, 8, 80, 8)).stream().map(ItemEntity::getItem)
					.filter(stack -> stack.is(EpicFightItems.SKILLBOOK.get())).map(stack -> stack.get(DataComponents.CUSTOM_DATA).copyTag().getString("skill")).toList();
			// About 10 books are expected (400 × 0.025), and the 1 to 30 bounds leave room for
			// chance. The group check requires every dropped skill to belong to that mob's set.
			assertTrue(books.size() >= 1 && books.size() <= 30 && skills.containsAll(books), type + ": " + books);
		});
		Map<EntityType<?>, List<LootPool.Builder>> pools = ModLoader.skillBookLoot().getPools();
		// Builds the first pool builder of each type to read its random chance condition: 0.05 for
		// the Yian Kut-Ku against 0.025 for the Velociprey, which is twice as often.
		LootPool leader = pools.get(MinehuntercraftgnModEntities.YIANKUTKU.get()).getFirst().build();
		LootPool prey = pools.get(MinehuntercraftgnModEntities.VELOCIPREY.get()).getFirst().build();
		assertEquals(List.of(new LootItemRandomChanceCondition(0.05F)), leader.getConditions());
		assertEquals(List.of(new LootItemRandomChanceCondition(0.025F)), prey.getConditions());
		// Herbivores, corpses and hitbox parts drop none.
		for (EntityType<?> type : List.of(MinehuntercraftgnModEntities.APTONOTH.get(), MinehuntercraftgnModEntities.VELOCIPREY_DEATH.get(), MinehuntercraftgnModEntities.HEADKUT.get()))
			assertFalse(pools.containsKey(type));
	}

	// Tamed with wheat, right in front of the player (in line with the crosshair, so a small step leaves it under it), who looks down at it with empty hands.
	private static MoofahEntity tamedMoofahInFront(Game game) {
		// The Moofah is created, moved to (0.5, GROUND, 1.8) with yaw 180, and only then added, so
		// it enters the level already at that spot.
		MoofahEntity moofah = MinehuntercraftgnModEntities.MOOFAH.get().create(game.level);
		moofah.moveTo(0.5, Game.GROUND, 1.8, 180, 0);
		game.level.addFreshEntity(moofah);
		game.player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.WHEAT));
		// One wheat interaction must tame it outright. This is confirmed by ownership and by the
		// wheat being used up, which leaves the hand empty.
		game.player.interactOn(moofah, InteractionHand.MAIN_HAND);
		assertTrue(moofah.isOwnedBy(game.player) && game.player.getMainHandItem().isEmpty());
		// A pitch of 40 tilts the view down onto the Moofah, and the tick that follows applies the
		// new rotation before the caller presses use.
		game.player.setXRot(40);
		game.tick();
		return moofah;
	}

	private static HumanoidModel<?> armourModel(Game game, ItemStack stack, EquipmentSlot slot) {
		// Bakes a plain humanoid model from the vanilla mesh at a 64 by 32 texture size. It is
		// passed as the default that the item's client extension can replace with its own armour
		// model.
		HumanoidModel<?> plain = new HumanoidModel<>(LayerDefinition.create(HumanoidModel.createMesh(CubeDeformation.NONE, 0), 64, 32).bakeRoot());
		return IClientItemExtensions.of(stack).getHumanoidArmorModel(game.player, stack, slot, plain);
	}
}
