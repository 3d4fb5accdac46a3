/*
 * Adds Epic Fight skill-book drops to this mod's mobs. register() hooks registerLoot into Epic
 * Fight's skill-book loot-table registry event, and when that event fires, each of three mob
 * groups is given one shared loot pool. Each pool rolls once and passes its random-chance
 * condition at the group's probability. On a pass it yields a skill book set up by
 * SetSkillFunction with that group's skills. register() must run before the event fires, or no
 * pools are added.
 */
package net.mcreator.minehuntercraftgn.compat.epicfight;

import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModEntities;
import net.minecraft.core.Holder;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.predicates.LootItemRandomChanceCondition;
import net.minecraft.world.level.storage.loot.providers.number.ConstantValue;

import yesman.epicfight.api.event.EpicFightEventHooks;
import yesman.epicfight.api.event.types.registry.RegisterMobSkillBookLootTableEvent;
import yesman.epicfight.data.loot.function.SetSkillFunction;
import yesman.epicfight.registry.entries.EpicFightItems;
import yesman.epicfight.registry.entries.EpicFightSkills;
import yesman.epicfight.skill.Skill;

public final class MineHunterSkillBookLoot {
	/**
	 * Chance per loot roll for ordinary mobs: 0.025 is about one skill book in 40 rolls.
	 * LEADER_CHANCE doubles that to 0.05, about one in 20.
	 */
	private static final float NORMAL_CHANCE = 0.025F;
	private static final float LEADER_CHANCE = 0.05F;

	private MineHunterSkillBookLoot() {
	}

	public static void register() {
		EpicFightEventHooks.Registry.SKILLBOOK_LOOT_TABLE.registerEvent(MineHunterSkillBookLoot::registerLoot);
	}

	private static void registerLoot(RegisterMobSkillBookLootTableEvent event) {
		add(event, NORMAL_CHANCE, basicSkills(),
				MinehuntercraftgnModEntities.BNAHABRA.get(),
				MinehuntercraftgnModEntities.VESPOID.get(),
				MinehuntercraftgnModEntities.BLANGO.get(),
				MinehuntercraftgnModEntities.GIAPREY.get(),
				MinehuntercraftgnModEntities.GENPREY.get(),
				MinehuntercraftgnModEntities.IOPREY.get(),
				MinehuntercraftgnModEntities.PARALYS.get(),
				MinehuntercraftgnModEntities.VELOCIPREY.get(),
				MinehuntercraftgnModEntities.JAGGI.get(),
				MinehuntercraftgnModEntities.WINGKUT.get());
		// The guard group shares GUARD and ROLL with the basic group, so those skills can come
		// from either pool.
		add(event, NORMAL_CHANCE, guardSkills(),
				MinehuntercraftgnModEntities.BULLFANGO.get(),
				MinehuntercraftgnModEntities.RHENOPLOS.get(),
				MinehuntercraftgnModEntities.HERMITAUR.get(),
				MinehuntercraftgnModEntities.CEANATAUR.get(),
				MinehuntercraftgnModEntities.CEPHALOS.get(),
				MinehuntercraftgnModEntities.LUTROTH.get());
		// Only this group uses LEADER_CHANCE, and its skill array is the longest, with six
		// entries.
		add(event, LEADER_CHANCE, leaderSkills(),
				MinehuntercraftgnModEntities.VELOCIDROME.get(),
				MinehuntercraftgnModEntities.GIADROME.get(),
				MinehuntercraftgnModEntities.GENDROME.get(),
				MinehuntercraftgnModEntities.IODROME.get(),
				MinehuntercraftgnModEntities.YIANKUTKU.get());
	}

	@SafeVarargs
	private static void add(RegisterMobSkillBookLootTableEvent event, float chance, Holder<Skill>[] skills,
			EntityType<?>... entities) {
		// One builder is made per call, and the same instance is passed to every entity in the
		// loop, so all mobs of a group share one pool definition.
		LootPool.Builder pool = LootPool.lootPool().setRolls(ConstantValue.exactly(1.0F))
				.when(LootItemRandomChanceCondition.randomChance(chance)).add(LootItem.lootTableItem(EpicFightItems.SKILLBOOK.get())
						.apply(SetSkillFunction.builder(skills)));
		// With no entities passed, the pool is built but nothing is registered.
		for (EntityType<?> entity : entities)
			event.add(entity, pool);
	}

	/**
	 * Generic arrays cannot be created directly, so a raw Holder array is returned under an
	 * unchecked cast, and a new array is made on each call.
	 */
	@SuppressWarnings("unchecked")
	private static Holder<Skill>[] basicSkills() {
		return new Holder[] { EpicFightSkills.ROLL, EpicFightSkills.STEP, EpicFightSkills.GUARD, EpicFightSkills.STAMINA_PILLAGER, EpicFightSkills.TECHNICIAN };
	}

	@SuppressWarnings("unchecked")
	private static Holder<Skill>[] guardSkills() {
		return new Holder[] { EpicFightSkills.GUARD, EpicFightSkills.IMPACT_GUARD, EpicFightSkills.ENDURANCE, EpicFightSkills.BERSERKER, EpicFightSkills.ROLL };
	}

	@SuppressWarnings("unchecked")
	private static Holder<Skill>[] leaderSkills() {
		return new Holder[] { EpicFightSkills.SWORD_MASTER, EpicFightSkills.TECHNICIAN, EpicFightSkills.BERSERKER, EpicFightSkills.GUARD, EpicFightSkills.STEP, EpicFightSkills.ROLL };
	}
}
