/*
 * Combat helpers shared by the four drome entity types, plus Yiankutku for boss-part and rage
 * checks. One part adds elemental bonus damage using weapon item tags and per-species head or body
 * values. Another redirects hits on part entities to their owning boss. The rest are tick-driven
 * states kept in persistent data: paralysis with a spawned visual entity, flash stun, and a rage
 * countdown. The paralysis and flash tick methods return true while the state should override the
 * mob's normal behaviour. Each compares its state with a separate "visual active" flag, so
 * animations and visuals are set up and torn down once on each transition.
 */
package net.mcreator.minehuntercraftgn.entity;

import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModEntities;
import net.mcreator.minehuntercraftgn.procedures.ArmorSkillSystem;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public final class DromeElementalCombat {
	/**
	 * Paralysis is driven by this flag; the methods here only read it, never set it.
	 */
	private static final String PARALYSIS_ACTIVE = "SwordParalyzed";
	private static final String PARALYSIS_VISUAL_ACTIVE = "DromeParalysisVisualActive";
	private static final String PARALYSIS_VISUAL_ID = "DromeParalysisVisualId";
	private static final String FLASH_VISUAL_ACTIVE = "DromeFlashVisualActive";
	private static final String RAGE_TICKS = "DromeRageTicks";
	/**
	 * Tags are minehuntercraftgn:elements/<name>. A weapon's element is the first match in the
	 * order fire, water, thunder, ice, dragon.
	 */
	private static final TagKey<Item> FIRE = elementTag("fire");
	private static final TagKey<Item> WATER = elementTag("water");
	private static final TagKey<Item> THUNDER = elementTag("thunder");
	private static final TagKey<Item> ICE = elementTag("ice");
	private static final TagKey<Item> DRAGON = elementTag("dragon");

	private DromeElementalCombat() {
	}

	private static TagKey<Item> elementTag(String element) {
		return TagKey.create(Registries.ITEM, ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "elements/" + element));
	}

	/**
	 * Only positive damage from a player with an element-tagged main-hand item is scaled, by 1 +
	 * hitzone/100 times an armor multiplier that applies to fire only. For example, a fire weapon
	 * on a Giadrome head (hitzone 40) with multiplier 1.0 turns 10 damage into 14. Any part other
	 * than "head", including null, uses the body values.
	 */
	public static float applyWeakness(LivingEntity drome, DamageSource source, float physicalDamage, String part) {
		if (physicalDamage <= 0.0F || !(source.getEntity() instanceof Player player)) return physicalDamage;
		Element element = elementOf(player.getMainHandItem());
		if (element == Element.NONE) return physicalDamage;
		int hitzone = hitzone(drome, element, "head".equals(part));
		float armorMultiplier = element == Element.FIRE ? ArmorSkillSystem.fireElementMultiplier(player) : 1.0F;
		return physicalDamage * (1.0F + hitzone / 100.0F * armorMultiplier);
	}

	private static Element elementOf(ItemStack stack) {
		if (stack.is(FIRE)) return Element.FIRE;
		if (stack.is(WATER)) return Element.WATER;
		if (stack.is(THUNDER)) return Element.THUNDER;
		if (stack.is(ICE)) return Element.ICE;
		if (stack.is(DRAGON)) return Element.DRAGON;
		return Element.NONE;
	}

	/**
	 * Entities that are not one of the four dromes get 0, leaving damage unchanged.
	 */
	private static int hitzone(LivingEntity drome, Element element, boolean head) {
		if (drome instanceof VelocidromeEntity) return head ? value(element, 30, 30, 30, 40, 10) : value(element, 25, 25, 25, 30, 5);
		if (drome instanceof GendromeEntity) return head ? value(element, 20, 20, 30, 40, 10) : value(element, 15, 15, 25, 30, 5);
		if (drome instanceof IodromeEntity) return head ? value(element, 20, 30, 30, 10, 10) : value(element, 15, 25, 25, 10, 5);
		if (drome instanceof GiadromeEntity) return head ? value(element, 40, 20, 30, 5, 10) : value(element, 30, 15, 25, 5, 5);
		return 0;
	}

	/**
	 * Arguments are the per-element values in the order fire, water, thunder, ice, dragon.
	 */
	private static int value(Element element, int fire, int water, int thunder, int ice, int dragon) {
		return switch (element) {
			case NONE -> 0;
			case FIRE -> fire;
			case WATER -> water;
			case THUNDER -> thunder;
			case ICE -> ice;
			case DRAGON -> dragon;
		};
	}

	/**
	 * If the target is a part tagged with "BossUUID" whose owner is loaded in the same server
	 * level and is a living drome or Yiankutku, the owner is returned. Otherwise, including on the
	 * client, the target itself is returned.
	 */
	public static LivingEntity resolveBossTarget(LivingEntity target) {
		if (!(target.level() instanceof ServerLevel server) || !target.getPersistentData().hasUUID("BossUUID")) return target;
		Entity owner = server.getEntity(target.getPersistentData().getUUID("BossUUID"));
		return (isDrome(owner) || owner instanceof YiankutkuEntity) && owner instanceof LivingEntity living ? living : target;
	}

	/**
	 * Delegates to the drome's own method and returns false for anything else.
	 */
	public static boolean cancelReinforcementCallByFlash(LivingEntity target) {
		if (target instanceof VelocidromeEntity velocidrome) return velocidrome.cancelReinforcementCallByFlash();
		if (target instanceof GendromeEntity gendrome) return gendrome.cancelReinforcementCallByFlash();
		if (target instanceof GiadromeEntity giadrome) return giadrome.cancelReinforcementCallByFlash();
		if (target instanceof IodromeEntity iodrome) return iodrome.cancelReinforcementCallByFlash();
		return false;
	}

	/**
	 * On the first paralysed tick the visual is created. On the first tick after the flag clears,
	 * the visual is removed and the animation reset.
	 */
	public static boolean tickParalysis(Mob drome) {
		boolean paralyzed = drome.getPersistentData().getBoolean(PARALYSIS_ACTIVE);
		boolean visualActive = drome.getPersistentData().getBoolean(PARALYSIS_VISUAL_ACTIVE);
		if (!paralyzed) {
			if (visualActive) finishParalysis(drome);
			return false;
		}
		if (!visualActive) beginParalysis(drome);
		keepVisualAttached(drome);
		drome.getNavigation().stop();
		// Target, all motion and fall distance are cleared every tick, so the mob cannot resume
		// chasing or build up fall damage while paralysed.
		drome.setTarget(null);
		drome.setDeltaMovement(0.0, 0.0, 0.0);
		drome.fallDistance = 0.0F;
		return true;
	}

	/**
	 * The stun tick count is only read here, never decremented.
	 */
	public static boolean tickFlashStun(Mob drome) {
		int ticks = drome.getPersistentData().getInt("MonsterHunterFlashStunTicks");
		boolean visualActive = drome.getPersistentData().getBoolean(FLASH_VISUAL_ACTIVE);
		if (ticks <= 0) {
			if (visualActive) {
				drome.getPersistentData().remove(FLASH_VISUAL_ACTIVE);
				clearFlashAnimation(drome);
			}
			return false;
		}
		if (!visualActive) {
			drome.getPersistentData().putBoolean(FLASH_VISUAL_ACTIVE, true);
			setFlashAnimation(drome, "StunFlash");
		}
		drome.getNavigation().stop();
		// Cancels horizontal and upward motion but keeps any downward motion, so a stunned mob
		// still falls.
		drome.setDeltaMovement(0.0, Math.min(0.0, drome.getDeltaMovement().y), 0.0);
		return true;
	}

	private static void setFlashAnimation(Mob drome, String animation) {
		if (drome instanceof VelocidromeEntity velocidrome) velocidrome.setAnimation(animation);
		else if (drome instanceof GendromeEntity gendrome) gendrome.setAnimation(animation);
		else if (drome instanceof GiadromeEntity giadrome) giadrome.setAnimation(animation);
		else if (drome instanceof IodromeEntity iodrome) iodrome.setAnimation(animation);
	}

	private static void clearFlashAnimation(Mob drome) {
		// Resets only if the synced animation is still StunFlash, so an animation started since is
		// not overwritten.
		if (drome instanceof VelocidromeEntity velocidrome && "StunFlash".equals(velocidrome.getSyncedAnimation())) velocidrome.setAnimation("empty");
		else if (drome instanceof GendromeEntity gendrome && "StunFlash".equals(gendrome.getSyncedAnimation())) gendrome.setAnimation("empty");
		else if (drome instanceof GiadromeEntity giadrome && "StunFlash".equals(giadrome.getSyncedAnimation())) giadrome.setAnimation("empty");
		else if (drome instanceof IodromeEntity iodrome && "StunFlash".equals(iodrome.getSyncedAnimation())) iodrome.setAnimation("empty");
	}

	/**
	 * Keeps the longer of the new and remaining durations; for example, 50 remaining and
	 * startRage(30) keeps 50. It also ends any flash stun, and the next tickFlashStun then clears
	 * its animation.
	 */
	public static void startRage(Entity drome, int duration) {
		if (!isDrome(drome)) return;
		drome.getPersistentData().putInt(RAGE_TICKS, Math.max(duration, drome.getPersistentData().getInt(RAGE_TICKS)));
		drome.getPersistentData().remove("MonsterHunterFlashStunTicks");
	}

	/**
	 * Counts down by one per call and removes the key when it reaches 1; zero or missing values
	 * are left alone.
	 */
	public static void tickRage(Entity entity) {
		if (!isDrome(entity)) return;
		int ticks = entity.getPersistentData().getInt(RAGE_TICKS);
		if (ticks > 1) entity.getPersistentData().putInt(RAGE_TICKS, ticks - 1);
		else if (ticks == 1) entity.getPersistentData().remove(RAGE_TICKS);
	}

	public static boolean isRageMode(Entity entity) {
		// Yiankutku tracks rage itself; a drome is raging while its counter is above 0.
		if (entity instanceof YiankutkuEntity kutku) return kutku.isRageMode();
		return isDrome(entity) && entity.getPersistentData().getInt(RAGE_TICKS) > 0;
	}

	/**
	 * The flag is set before the visual is created, so if creation returns null no id is stored
	 * and creation is not tried again during this paralysis.
	 */
	private static void beginParalysis(Mob drome) {
		drome.getPersistentData().putBoolean(PARALYSIS_VISUAL_ACTIVE, true);
		setParalysisAnimation(drome);
		if (drome.level() instanceof ServerLevel server) {
			ParalysEntity visual = MinehuntercraftgnModEntities.PARALYS.get().create(server);
			if (visual != null) {
				// The visual sits 0.5 above the mob's feet, cannot be hurt, runs no AI and ignores
				// gravity. keepVisualAttached repositions it each tick.
				visual.setPos(drome.getX(), drome.getY() + 0.5, drome.getZ());
				visual.setInvulnerable(true);
				visual.setNoAi(true);
				visual.setNoGravity(true);
				server.addFreshEntity(visual);
				// Stores the runtime entity id, which keepVisualAttached and finishParalysis look
				// up.
				drome.getPersistentData().putInt(PARALYSIS_VISUAL_ID, visual.getId());
			}
		}
	}

	private static void keepVisualAttached(Mob drome) {
		if (!(drome.level() instanceof ServerLevel server)) return;
		// A missing id reads as 0. Anything not found or not a ParalysEntity is left unmoved.
		Entity visual = server.getEntity(drome.getPersistentData().getInt(PARALYSIS_VISUAL_ID));
		if (visual instanceof ParalysEntity && visual.isAlive()) visual.setPos(drome.getX(), drome.getY() + 0.5, drome.getZ());
	}

	private static void finishParalysis(Mob drome) {
		if (drome.level() instanceof ServerLevel server) {
			Entity visual = server.getEntity(drome.getPersistentData().getInt(PARALYSIS_VISUAL_ID));
			// Only a ParalysEntity is discarded, so a different entity now holding that id is
			// untouched.
			if (visual instanceof ParalysEntity) visual.discard();
		}
		drome.getPersistentData().remove(PARALYSIS_VISUAL_ACTIVE);
		drome.getPersistentData().remove(PARALYSIS_VISUAL_ID);
		clearParalysisAnimation(drome);
	}

	private static void setParalysisAnimation(Mob drome) {
		if (drome instanceof VelocidromeEntity velocidrome) velocidrome.setAnimation("Paralizy");
		else if (drome instanceof GendromeEntity gendrome) gendrome.setAnimation("Paralizy");
		else if (drome instanceof GiadromeEntity giadrome) giadrome.setAnimation("Paralizy");
		else if (drome instanceof IodromeEntity iodrome) iodrome.setAnimation("Paralizy");
	}

	private static void clearParalysisAnimation(Mob drome) {
		if (drome instanceof VelocidromeEntity velocidrome && "Paralizy".equals(velocidrome.getSyncedAnimation())) velocidrome.setAnimation("empty");
		else if (drome instanceof GendromeEntity gendrome && "Paralizy".equals(gendrome.getSyncedAnimation())) gendrome.setAnimation("empty");
		else if (drome instanceof GiadromeEntity giadrome && "Paralizy".equals(giadrome.getSyncedAnimation())) giadrome.setAnimation("empty");
		else if (drome instanceof IodromeEntity iodrome && "Paralizy".equals(iodrome.getSyncedAnimation())) iodrome.setAnimation("empty");
	}

	/**
	 * Part hits are resolved to their boss first, so a hit on a Gendrome part also halves the
	 * chance; for example, 0.3 becomes 0.15.
	 */
	public static float adjustedParalysisChance(LivingEntity target, float baseChance) {
		LivingEntity resolved = resolveBossTarget(target);
		return resolved instanceof GendromeEntity ? baseChance * 0.5F : baseChance;
	}

	public static boolean isDrome(Entity entity) {
		return entity instanceof VelocidromeEntity || entity instanceof GendromeEntity || entity instanceof IodromeEntity
				|| entity instanceof GiadromeEntity;
	}

	public enum Element {
		/**
		 * NONE means the weapon carries none of the element tags.
		 */
		NONE, FIRE, WATER, THUNDER, ICE, DRAGON
	}
}
