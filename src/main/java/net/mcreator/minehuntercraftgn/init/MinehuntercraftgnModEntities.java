/*
 * Declares the mod's entity types through one deferred entity-type register and handles two
 * loading events on the mod bus. Each public holder field calls register, which stores a supplier
 * that builds its configured EntityType.Builder under the given name only when the entity-type
 * registry is filled. Until then the fields are handles without a value. After registration, init
 * passes the spawn-placement event to the static init of each listed entity class.
 * registerAttributes pairs each listed type's resolved holder with the attribute set built by that
 * class's createAttributes.
 */
package net.mcreator.minehuntercraftgn.init;

import net.mcreator.minehuntercraftgn.entity.AltarothDeathEntity;
import net.mcreator.minehuntercraftgn.entity.AltarothEntity;
import net.mcreator.minehuntercraftgn.entity.AntekaDeathEntity;
import net.mcreator.minehuntercraftgn.entity.AntekaEntity;
import net.mcreator.minehuntercraftgn.entity.AptonothDeathPoseEntity;
import net.mcreator.minehuntercraftgn.entity.AptonothEntity;
import net.mcreator.minehuntercraftgn.entity.BlangoDeathEntity;
import net.mcreator.minehuntercraftgn.entity.BlangoEntity;
import net.mcreator.minehuntercraftgn.entity.BlangoIceProjectileEntity;
import net.mcreator.minehuntercraftgn.entity.BnahabraAcidProjectileEntity;
import net.mcreator.minehuntercraftgn.entity.BnahabraDeathEntity;
import net.mcreator.minehuntercraftgn.entity.BnahabraEntity;
import net.mcreator.minehuntercraftgn.entity.Bug1Entity;
import net.mcreator.minehuntercraftgn.entity.BugEntity;
import net.mcreator.minehuntercraftgn.entity.BullfangoDeathEntity;
import net.mcreator.minehuntercraftgn.entity.BullfangoEntity;
import net.mcreator.minehuntercraftgn.entity.CeanataurDeathEntity;
import net.mcreator.minehuntercraftgn.entity.CeanataurEntity;
import net.mcreator.minehuntercraftgn.entity.CeanataurPoisonProjectileEntity;
import net.mcreator.minehuntercraftgn.entity.CephalosDeathEntity;
import net.mcreator.minehuntercraftgn.entity.CephalosEntity;
import net.mcreator.minehuntercraftgn.entity.CephalosSandProjectileEntity;
import net.mcreator.minehuntercraftgn.entity.ControllableFishingHookEntity;
import net.mcreator.minehuntercraftgn.entity.DamageNumberEntity;
import net.mcreator.minehuntercraftgn.entity.FishingFishEntity;
import net.mcreator.minehuntercraftgn.entity.FlashBombProjectileEntity;
import net.mcreator.minehuntercraftgn.entity.FlashStunStarVisualEntity;
import net.mcreator.minehuntercraftgn.entity.FrozenIceShellEntity;
import net.mcreator.minehuntercraftgn.entity.GendromeBodyPartEntity;
import net.mcreator.minehuntercraftgn.entity.GendromeDeathEntity;
import net.mcreator.minehuntercraftgn.entity.GendromeEntity;
import net.mcreator.minehuntercraftgn.entity.GenpreyDeathEntity;
import net.mcreator.minehuntercraftgn.entity.GenpreyEntity;
import net.mcreator.minehuntercraftgn.entity.GiadromeBodyPartEntity;
import net.mcreator.minehuntercraftgn.entity.GiadromeDeathEntity;
import net.mcreator.minehuntercraftgn.entity.GiadromeEntity;
import net.mcreator.minehuntercraftgn.entity.GiadromeIceBallEntity;
import net.mcreator.minehuntercraftgn.entity.GiapreyDeathEntity;
import net.mcreator.minehuntercraftgn.entity.GiapreyEntity;
import net.mcreator.minehuntercraftgn.entity.GiapreyIceBallEntity;
import net.mcreator.minehuntercraftgn.entity.HeadGendromeEntity;
import net.mcreator.minehuntercraftgn.entity.HeadGiadromeEntity;
import net.mcreator.minehuntercraftgn.entity.HeadIodromeEntity;
import net.mcreator.minehuntercraftgn.entity.HeadVelodromeEntity;
import net.mcreator.minehuntercraftgn.entity.HeadkutEntity;
import net.mcreator.minehuntercraftgn.entity.HermitaurDeathEntity;
import net.mcreator.minehuntercraftgn.entity.HermitaurEntity;
import net.mcreator.minehuntercraftgn.entity.InvisibleHeadkutEntity;
import net.mcreator.minehuntercraftgn.entity.InvisibleYianKutkuBodyPartEntity;
import net.mcreator.minehuntercraftgn.entity.IodromeBodyPartEntity;
import net.mcreator.minehuntercraftgn.entity.IodromeDeathEntity;
import net.mcreator.minehuntercraftgn.entity.IodromeEntity;
import net.mcreator.minehuntercraftgn.entity.IodromePoisonBallEntity;
import net.mcreator.minehuntercraftgn.entity.IopreyDeathEntity;
import net.mcreator.minehuntercraftgn.entity.IopreyEntity;
import net.mcreator.minehuntercraftgn.entity.JaggiDeathEntity;
import net.mcreator.minehuntercraftgn.entity.JaggiEntity;
import net.mcreator.minehuntercraftgn.entity.KelbiDeathPoseEntity;
import net.mcreator.minehuntercraftgn.entity.KelbifemaledeathposeEntity;
import net.mcreator.minehuntercraftgn.entity.KelbifermiaEntity;
import net.mcreator.minehuntercraftgn.entity.KelbinEntity;
import net.mcreator.minehuntercraftgn.entity.KonchuDeathEntity;
import net.mcreator.minehuntercraftgn.entity.KonchuEntity;
import net.mcreator.minehuntercraftgn.entity.LarinothDeathEntity;
import net.mcreator.minehuntercraftgn.entity.LarinothEntity;
import net.mcreator.minehuntercraftgn.entity.LutrothDeathEntity;
import net.mcreator.minehuntercraftgn.entity.LutrothEntity;
import net.mcreator.minehuntercraftgn.entity.LutrothWaterProjectileEntity;
import net.mcreator.minehuntercraftgn.entity.MoofahDeathEntity;
import net.mcreator.minehuntercraftgn.entity.MoofahEntity;
import net.mcreator.minehuntercraftgn.entity.PaintballProjectileEntity;
import net.mcreator.minehuntercraftgn.entity.ParalysEntity;
import net.mcreator.minehuntercraftgn.entity.PoisonBombProjectileEntity;
import net.mcreator.minehuntercraftgn.entity.PopoDeathEntity;
import net.mcreator.minehuntercraftgn.entity.PopoEntity;
import net.mcreator.minehuntercraftgn.entity.RhenoplosDeathEntity;
import net.mcreator.minehuntercraftgn.entity.RhenoplosEntity;
import net.mcreator.minehuntercraftgn.entity.RhenoplosHeadEntity;
import net.mcreator.minehuntercraftgn.entity.SonicBombProjectileEntity;
import net.mcreator.minehuntercraftgn.entity.VelocidromeBodyPartEntity;
import net.mcreator.minehuntercraftgn.entity.VelocidromeDeathEntity;
import net.mcreator.minehuntercraftgn.entity.VelocidromeEntity;
import net.mcreator.minehuntercraftgn.entity.VelocipreyDeathEntity;
import net.mcreator.minehuntercraftgn.entity.VelocipreyEntity;
import net.mcreator.minehuntercraftgn.entity.VespoidDeathEntity;
import net.mcreator.minehuntercraftgn.entity.VespoidEntity;
import net.mcreator.minehuntercraftgn.entity.WingkutEntity;
import net.mcreator.minehuntercraftgn.entity.YianKutkuBodyPartEntity;
import net.mcreator.minehuntercraftgn.entity.YianKutkuFireballEntity;
import net.mcreator.minehuntercraftgn.entity.YiankutkuEntity;
import net.mcreator.minehuntercraftgn.entity.YiankutkudeathEntity;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.event.entity.RegisterSpawnPlacementsEvent;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

@EventBusSubscriber(bus = EventBusSubscriber.Bus.MOD)
public class MinehuntercraftgnModEntities {
	/**
	 * Must stay declared above every holder field. Static initializers run top to bottom, and each
	 * holder's initializer calls register, which uses REGISTRY. If REGISTRY were declared lower it
	 * would still be null at that point and class loading would fail. The namespace string
	 * prefixes every name below, so "yiankutku" becomes minehuntercraftgn:yiankutku. A
	 * DeferredRegister only creates its entries once it has been attached to the mod event bus;
	 * before that, get() on any holder here has nothing to return.
	 */
	public static final DeferredRegister<EntityType<?>> REGISTRY = DeferredRegister.create(Registries.ENTITY_TYPE, "minehuntercraftgn");
	/**
	 * The builder chain sets the pattern most fields follow. MONSTER is the spawn category.
	 * setShouldReceiveVelocityUpdates(true) makes the server send motion along with position.
	 * setTrackingRange(64) sets how far away clients keep tracking it. setUpdateInterval(3) means
	 * a tracking update every third tick. fireImmune stops fire and lava damage. sized(1.8f, 2.2f)
	 * gives a hitbox 1.8 blocks wide on both horizontal axes and 2.2 blocks tall.
	 */
	public static final DeferredHolder<EntityType<?>, EntityType<YiankutkuEntity>> YIANKUTKU = register("yiankutku",
			EntityType.Builder.of(YiankutkuEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).fireImmune().sized(1.8f, 2.2f));
	/**
	 * Same sync settings as YIANKUTKU but without fireImmune, so this type takes fire damage; its
	 * hitbox is 1.0 wide by 0.8 tall.
	 */
	public static final DeferredHolder<EntityType<?>, EntityType<WingkutEntity>> WINGKUT = register("wingkut",
			EntityType.Builder.of(WingkutEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).sized(1.0f, 0.8f));
	/**
	 * The builder is typed for HeadkutEntity, but its factory is InvisibleHeadkutEntity::new. This
	 * only compiles because InvisibleHeadkutEntity is assignable to HeadkutEntity, so every
	 * "headkut" created from this type is an InvisibleHeadkutEntity. Attributes and spawn
	 * placement for it still come from HeadkutEntity's static methods further down. Velocity
	 * updates are off and the interval is 20, so clients get a position update only once every 20
	 * ticks, the slowest rate in this class.
	 */
	public static final DeferredHolder<EntityType<?>, EntityType<HeadkutEntity>> HEADKUT = register("headkut",
			EntityType.Builder.<HeadkutEntity>of(InvisibleHeadkutEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(false).setTrackingRange(64).setUpdateInterval(20).sized(2.1f, 1.4f));
	/**
	 * Follows the HEADKUT arrangement. The declared type is YianKutkuBodyPartEntity, the factory
	 * builds InvisibleYianKutkuBodyPartEntity, and sync is limited to every 20 ticks without
	 * motion. Its static init and createAttributes come from YianKutkuBodyPartEntity.
	 */
	public static final DeferredHolder<EntityType<?>, EntityType<YianKutkuBodyPartEntity>> YIAN_KUTKU_BODY_PART = register("yian_kut_ku_body_part",
			EntityType.Builder.<YianKutkuBodyPartEntity>of(InvisibleYianKutkuBodyPartEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(false).setTrackingRange(64).setUpdateInterval(20)
					.sized(1.8f, 1.1f));
	/**
	 * Projectile-style entry. MISC keeps it apart from the MONSTER and CREATURE groups, and
	 * setUpdateInterval(1) syncs it every tick so fast motion stays smooth on clients. The hitbox
	 * is a 0.55-block cube.
	 */
	public static final DeferredHolder<EntityType<?>, EntityType<YianKutkuFireballEntity>> YIAN_KUTKU_FIREBALL = register("yian_kut_ku_fireball", EntityType.Builder.<YianKutkuFireballEntity>of(YianKutkuFireballEntity::new, MobCategory.MISC).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(1).sized(0.55f, 0.55f));
	/**
	 * A separate type from YIANKUTKU, with its own 1.2 by 1.0 hitbox. It keeps MONSTER and
	 * fireImmune, so it falls in the same category as the live type and does not burn.
	 */
	public static final DeferredHolder<EntityType<?>, EntityType<YiankutkudeathEntity>> YIANKUTKUDEATH = register("yiankutkudeath",
			EntityType.Builder.<YiankutkudeathEntity>of(YiankutkudeathEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).fireImmune().sized(1.2f, 1.0f));
	/**
	 * Same 64-range, 3-tick sync as the other MONSTER types, without fire immunity; its hitbox is
	 * 1.4 wide by 1.5 tall.
	 */
	public static final DeferredHolder<EntityType<?>, EntityType<VelocipreyEntity>> VELOCIPREY = register("velociprey",
			EntityType.Builder.<VelocipreyEntity>of(VelocipreyEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).sized(1.4f, 1.5f));
	/**
	 * Fire-immune MONSTER type with a 1.0 cube hitbox; it follows the same name-with-_death
	 * pattern as YIANKUTKUDEATH.
	 */
	public static final DeferredHolder<EntityType<?>, EntityType<VelocipreyDeathEntity>> VELOCIPREY_DEATH = register("velociprey_death",
			EntityType.Builder.<VelocipreyDeathEntity>of(VelocipreyDeathEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).fireImmune()
					.sized(1.0f, 1.0f));
	/**
	 * A 1.05 by 1.2 MONSTER; its death counterpart is declared next, with a wider and lower box.
	 */
	public static final DeferredHolder<EntityType<?>, EntityType<JaggiEntity>> JAGGI = register("jaggi",
			EntityType.Builder.<JaggiEntity>of(JaggiEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).sized(1.05f, 1.2f));
	/**
	 * The hitbox is 1.35 wide but only 0.85 tall, wider and lower than the live JAGGI box.
	 */
	public static final DeferredHolder<EntityType<?>, EntityType<JaggiDeathEntity>> JAGGI_DEATH = register("jaggi_death",
			EntityType.Builder.<JaggiDeathEntity>of(JaggiDeathEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).fireImmune()
					.sized(1.35f, 0.85f));
	/**
	 * A 2.15 by 2.0 MONSTER with the usual sync settings.
	 */
	public static final DeferredHolder<EntityType<?>, EntityType<HermitaurEntity>> HERMITAUR = register("hermitaur",
			EntityType.Builder.<HermitaurEntity>of(HermitaurEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).sized(2.15f, 2.0f));
	/**
	 * Fire-immune, with a box 2.2 wide and 1.15 tall.
	 */
	public static final DeferredHolder<EntityType<?>, EntityType<HermitaurDeathEntity>> HERMITAUR_DEATH = register("hermitaur_death",
			EntityType.Builder.<HermitaurDeathEntity>of(HermitaurDeathEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).fireImmune()
					.sized(2.2f, 1.15f));
	/**
	 * Unlike most MONSTER entries this uses setUpdateInterval(2), so clients get updates every
	 * second tick instead of every third. Its death type below goes back to 3.
	 */
	public static final DeferredHolder<EntityType<?>, EntityType<CeanataurEntity>> CEANATAUR = register("ceanataur",
			EntityType.Builder.<CeanataurEntity>of(CeanataurEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(2).sized(2.2f, 2.0f));
	/**
	 * Fire-immune MONSTER, 2.25 wide and 1.15 tall, with the default 3-tick interval.
	 */
	public static final DeferredHolder<EntityType<?>, EntityType<CeanataurDeathEntity>> CEANATAUR_DEATH = register("ceanataur_death",
			EntityType.Builder.<CeanataurDeathEntity>of(CeanataurDeathEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).fireImmune()
					.sized(2.25f, 1.15f));
	/**
	 * Syncs every tick in MISC with a 0.5 cube box, matching the other projectile entries.
	 */
	public static final DeferredHolder<EntityType<?>, EntityType<CeanataurPoisonProjectileEntity>> CEANATAUR_POISON_PROJECTILE = register("ceanataur_poison_projectile", EntityType.Builder
			.<CeanataurPoisonProjectileEntity>of(CeanataurPoisonProjectileEntity::new, MobCategory.MISC).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(1).sized(0.5f, 0.5f));
	/**
	 * Syncs every second tick like CEANATAUR; the 1.7 by 1.65 box is reused exactly by VESPOID.
	 */
	public static final DeferredHolder<EntityType<?>, EntityType<BnahabraEntity>> BNAHABRA = register("bnahabra",
			EntityType.Builder.<BnahabraEntity>of(BnahabraEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(2).sized(1.7f, 1.65f));
	/**
	 * Unlike the earlier death types, this one is registered as MISC rather than MONSTER, so it
	 * falls outside the monster category. It keeps fireImmune and a low 1.8 by 0.72 box.
	 */
	public static final DeferredHolder<EntityType<?>, EntityType<BnahabraDeathEntity>> BNAHABRA_DEATH = register("bnahabra_death",
			EntityType.Builder.<BnahabraDeathEntity>of(BnahabraDeathEntity::new, MobCategory.MISC).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).fireImmune()
					.sized(1.8f, 0.72f));
	/**
	 * Smallest of the ranged projectiles so far, a 0.35 cube synced every tick.
	 * POISON_BOMB_PROJECTILE uses the same size.
	 */
	public static final DeferredHolder<EntityType<?>, EntityType<BnahabraAcidProjectileEntity>> BNAHABRA_ACID_PROJECTILE = register("bnahabra_acid_projectile", EntityType.Builder
			.<BnahabraAcidProjectileEntity>of(BnahabraAcidProjectileEntity::new, MobCategory.MISC).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(1).sized(0.35f, 0.35f));
	/**
	 * Same category, sync and 1.7 by 1.65 box as BNAHABRA.
	 */
	public static final DeferredHolder<EntityType<?>, EntityType<VespoidEntity>> VESPOID = register("vespoid", EntityType.Builder.<VespoidEntity>of(VespoidEntity::new, MobCategory.MONSTER)
			.setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(2).sized(1.7f, 1.65f));
	/**
	 * Copies BNAHABRA_DEATH's configuration exactly: MISC, fire-immune, 1.8 by 0.72.
	 */
	public static final DeferredHolder<EntityType<?>, EntityType<VespoidDeathEntity>> VESPOID_DEATH = register("vespoid_death", EntityType.Builder.<VespoidDeathEntity>of(VespoidDeathEntity::new, MobCategory.MISC)
			.setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).fireImmune().sized(1.8f, 0.72f));
	/**
	 * Same size and sync as BNAHABRA_ACID_PROJECTILE.
	 */
	public static final DeferredHolder<EntityType<?>, EntityType<PoisonBombProjectileEntity>> POISON_BOMB_PROJECTILE = register("poison_bomb_projectile", EntityType.Builder
			.<PoisonBombProjectileEntity>of(PoisonBombProjectileEntity::new, MobCategory.MISC).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(1).sized(0.35f, 0.35f));
	/**
	 * This entry and the next five leave setShouldReceiveVelocityUpdates uncalled, so the
	 * builder's default applies. Together with CEPHALOS they use tracking range 80 rather than 64.
	 * Updates arrive every second tick.
	 */
	public static final DeferredHolder<EntityType<?>, EntityType<BlangoEntity>> BLANGO = register("blango",
			EntityType.Builder.<BlangoEntity>of(BlangoEntity::new, MobCategory.MONSTER).setTrackingRange(80).setUpdateInterval(2).sized(1.05f, 1.1f));
	/**
	 * MISC, with a flat 1.4 by 0.5 box and no fireImmune call, unlike most death entries.
	 */
	public static final DeferredHolder<EntityType<?>, EntityType<BlangoDeathEntity>> BLANGO_DEATH = register("blango_death",
			EntityType.Builder.<BlangoDeathEntity>of(BlangoDeathEntity::new, MobCategory.MISC).setTrackingRange(80).setUpdateInterval(3).sized(1.4f, 0.5f));
	/**
	 * Ice projectile in the range-80 group, synced every tick with a 0.7 cube box.
	 */
	public static final DeferredHolder<EntityType<?>, EntityType<BlangoIceProjectileEntity>> BLANGO_ICE_PROJECTILE = register("blango_ice_projectile", EntityType.Builder
			.<BlangoIceProjectileEntity>of(BlangoIceProjectileEntity::new, MobCategory.MISC).setTrackingRange(80).setUpdateInterval(1).sized(0.7f, 0.7f));
	/**
	 * A 2.6-block cube in the range-80 group.
	 */
	public static final DeferredHolder<EntityType<?>, EntityType<CephalosEntity>> CEPHALOS = register("cephalos",
			EntityType.Builder.<CephalosEntity>of(CephalosEntity::new, MobCategory.MONSTER).setTrackingRange(80).setUpdateInterval(2).sized(2.6f, 2.6f));
	/**
	 * At 3.47 wide and 1.22 tall this box is much wider than the live CEPHALOS. MISC, no fire
	 * immunity.
	 */
	public static final DeferredHolder<EntityType<?>, EntityType<CephalosDeathEntity>> CEPHALOS_DEATH = register("cephalos_death",
			EntityType.Builder.<CephalosDeathEntity>of(CephalosDeathEntity::new, MobCategory.MISC).setTrackingRange(80).setUpdateInterval(3).sized(3.47f, 1.22f));
	/**
	 * Sand projectile, range 80, updated every tick, 0.65 cube.
	 */
	public static final DeferredHolder<EntityType<?>, EntityType<CephalosSandProjectileEntity>> CEPHALOS_SAND_PROJECTILE = register("cephalos_sand_projectile", EntityType.Builder
			.<CephalosSandProjectileEntity>of(CephalosSandProjectileEntity::new, MobCategory.MISC).setTrackingRange(80).setUpdateInterval(1).sized(0.65f, 0.65f));
	/**
	 * Returns to tracking range 64 and, like the range-80 group, leaves the velocity setting at
	 * its default. It is a 0.25 cube synced every tick.
	 */
	public static final DeferredHolder<EntityType<?>, EntityType<SonicBombProjectileEntity>> SONIC_BOMB_PROJECTILE = register("sonic_bomb_projectile", EntityType.Builder
			.<SonicBombProjectileEntity>of(SonicBombProjectileEntity::new, MobCategory.MISC).setTrackingRange(64).setUpdateInterval(1).sized(0.25f, 0.25f));
	/**
	 * Every second tick sync, 2.4 wide by 1.5 tall.
	 */
	public static final DeferredHolder<EntityType<?>, EntityType<LutrothEntity>> LUTROTH = register("lutroth",
			EntityType.Builder.<LutrothEntity>of(LutrothEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(2).sized(2.4f, 1.5f));
	/**
	 * Fire-immune MONSTER, 2.6 by 0.9, with a 3-tick interval.
	 */
	public static final DeferredHolder<EntityType<?>, EntityType<LutrothDeathEntity>> LUTROTH_DEATH = register("lutroth_death",
			EntityType.Builder.<LutrothDeathEntity>of(LutrothDeathEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).fireImmune()
					.sized(2.6f, 0.9f));
	/**
	 * Water projectile, MISC, every tick, 0.55 cube, the same size as YIAN_KUTKU_FIREBALL.
	 */
	public static final DeferredHolder<EntityType<?>, EntityType<LutrothWaterProjectileEntity>> LUTROTH_WATER_PROJECTILE = register("lutroth_water_projectile", EntityType.Builder
			.<LutrothWaterProjectileEntity>of(LutrothWaterProjectileEntity::new, MobCategory.MISC).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(1).sized(0.55f, 0.55f));
	/**
	 * Unlike the Kutku parts, this body part builds its own class rather than an Invisible
	 * subclass. It keeps velocity updates on and syncs every tick. The GENDROME, GIADROME and
	 * IODROME parts use the same 1.0-cube configuration.
	 */
	public static final DeferredHolder<EntityType<?>, EntityType<VelocidromeBodyPartEntity>> VELOCIDROME_BODY_PART = register("velocidrome_body_part",
			EntityType.Builder.<VelocidromeBodyPartEntity>of(VelocidromeBodyPartEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(1)
					.sized(1.0f, 1.0f));
	/**
	 * Standard MONSTER sync, 2.2 by 2.0. It is declared after its body part type; since each entry
	 * is a separate supplier, declaration order does not tie one to the other.
	 */
	public static final DeferredHolder<EntityType<?>, EntityType<VelocidromeEntity>> VELOCIDROME = register("velocidrome",
			EntityType.Builder.<VelocidromeEntity>of(VelocidromeEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).sized(2.2f, 2.0f));
	/**
	 * Unlike most death entries there is no fireImmune call here, and the 1.6 cube is smaller than
	 * the live box.
	 */
	public static final DeferredHolder<EntityType<?>, EntityType<VelocidromeDeathEntity>> VELOCIDROME_DEATH = register("velocidrome_death",
			EntityType.Builder.<VelocidromeDeathEntity>of(VelocidromeDeathEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).sized(1.6f, 1.6f));
	/**
	 * A 1.4 cube MONSTER.
	 */
	public static final DeferredHolder<EntityType<?>, EntityType<BullfangoEntity>> BULLFANGO = register("bullfango",
			EntityType.Builder.<BullfangoEntity>of(BullfangoEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).sized(1.4f, 1.4f));
	/**
	 * Fire-immune, and the same 1.4 cube as the live BULLFANGO.
	 */
	public static final DeferredHolder<EntityType<?>, EntityType<BullfangoDeathEntity>> BULLFANGO_DEATH = register("bullfango_death",
			EntityType.Builder.<BullfangoDeathEntity>of(BullfangoDeathEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).fireImmune()
					.sized(1.4f, 1.4f));
	/**
	 * First CREATURE entry. It is also fire-immune, a 0.8 cube; BUG_1 repeats this configuration
	 * exactly.
	 */
	public static final DeferredHolder<EntityType<?>, EntityType<BugEntity>> BUG = register("bug", EntityType.Builder.<BugEntity>of(BugEntity::new, MobCategory.CREATURE).setShouldReceiveVelocityUpdates(true)
			.setTrackingRange(64).setUpdateInterval(3).fireImmune().sized(0.8f, 0.8f));
	/**
	 * CREATURE, 1.8 cube; APTONOTH_DEATH_POSE keeps the same size but moves to MONSTER.
	 */
	public static final DeferredHolder<EntityType<?>, EntityType<AptonothEntity>> APTONOTH = register("aptonoth",
			EntityType.Builder.<AptonothEntity>of(AptonothEntity::new, MobCategory.CREATURE).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).sized(1.8f, 1.8f));
	/**
	 * A large CREATURE, 3.7 wide and 3.4 tall.
	 */
	public static final DeferredHolder<EntityType<?>, EntityType<PopoEntity>> POPO = register("popo",
			EntityType.Builder.<PopoEntity>of(PopoEntity::new, MobCategory.CREATURE).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).sized(3.7f, 3.4f));
	/**
	 * Same 3.7 width as POPO but only 1.6 tall, in MISC and fire-immune.
	 */
	public static final DeferredHolder<EntityType<?>, EntityType<PopoDeathEntity>> POPO_DEATH = register("popo_death",
			EntityType.Builder.<PopoDeathEntity>of(PopoDeathEntity::new, MobCategory.MISC).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).fireImmune()
					.sized(3.7f, 1.6f));
	/**
	 * CREATURE, 1.0 wide by 1.45 tall.
	 */
	public static final DeferredHolder<EntityType<?>, EntityType<MoofahEntity>> MOOFAH = register("moofah",
			EntityType.Builder.<MoofahEntity>of(MoofahEntity::new, MobCategory.CREATURE).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).sized(1.0f, 1.45f));
	/**
	 * MISC, fire-immune, 1.8 by 0.9.
	 */
	public static final DeferredHolder<EntityType<?>, EntityType<MoofahDeathEntity>> MOOFAH_DEATH = register("moofah_death",
			EntityType.Builder.<MoofahDeathEntity>of(MoofahDeathEntity::new, MobCategory.MISC).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).fireImmune()
					.sized(1.8f, 0.9f));
	/**
	 * No velocity call; every second tick at range 64; 1.5 wide by 2.1 tall.
	 */
	public static final DeferredHolder<EntityType<?>, EntityType<RhenoplosEntity>> RHENOPLOS = register("rhenoplos",
			EntityType.Builder.<RhenoplosEntity>of(RhenoplosEntity::new, MobCategory.MONSTER).setTrackingRange(64).setUpdateInterval(2).sized(1.5f, 2.1f));
	/**
	 * MISC, fire-immune, 3.08 by 1.26, also without a velocity call.
	 */
	public static final DeferredHolder<EntityType<?>, EntityType<RhenoplosDeathEntity>> RHENOPLOS_DEATH = register("rhenoplos_death",
			EntityType.Builder.<RhenoplosDeathEntity>of(RhenoplosDeathEntity::new, MobCategory.MISC).setTrackingRange(64).setUpdateInterval(3).fireImmune().sized(3.08f, 1.26f));
	/**
	 * Registered as MISC yet still given attributes in registerAttributes, and it has no call in
	 * init. Fire-immune, 1.4 by 1.6, synced every second tick.
	 */
	public static final DeferredHolder<EntityType<?>, EntityType<RhenoplosHeadEntity>> RHENOPLOS_HEAD = register("rhenoplos_head",
			EntityType.Builder.<RhenoplosHeadEntity>of(RhenoplosHeadEntity::new, MobCategory.MISC).setTrackingRange(64).setUpdateInterval(2).fireImmune().sized(1.4f, 1.6f));
	/**
	 * CREATURE, 1.0 by 1.1; its death entry is declared next.
	 */
	public static final DeferredHolder<EntityType<?>, EntityType<AntekaEntity>> ANTEKA = register("anteka",
			EntityType.Builder.<AntekaEntity>of(AntekaEntity::new, MobCategory.CREATURE).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).sized(1.0f, 1.1f));
	/**
	 * MISC and fire-immune. At 2.8 wide it is much wider than the live ANTEKA box.
	 */
	public static final DeferredHolder<EntityType<?>, EntityType<AntekaDeathEntity>> ANTEKA_DEATH = register("anteka_death",
			EntityType.Builder.<AntekaDeathEntity>of(AntekaDeathEntity::new, MobCategory.MISC).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).fireImmune()
					.sized(2.8f, 1.0f));
	/**
	 * ALTAROTH, KONCHU and their death types use tracking range 48, the shortest here. The live
	 * ones update every second tick. ALTAROTH is a 0.9 by 0.65 CREATURE.
	 */
	public static final DeferredHolder<EntityType<?>, EntityType<AltarothEntity>> ALTAROTH = register("altaroth",
			EntityType.Builder.<AltarothEntity>of(AltarothEntity::new, MobCategory.CREATURE).setShouldReceiveVelocityUpdates(true).setTrackingRange(48).setUpdateInterval(2).sized(0.9f, 0.65f));
	/**
	 * Range-48 MONSTER, 1.05 by 0.8.
	 */
	public static final DeferredHolder<EntityType<?>, EntityType<KonchuEntity>> KONCHU = register("konchu",
			EntityType.Builder.<KonchuEntity>of(KonchuEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(48).setUpdateInterval(2).sized(1.05f, 0.8f));
	/**
	 * MISC, 1.05 by 0.35, with no fireImmune call.
	 */
	public static final DeferredHolder<EntityType<?>, EntityType<KonchuDeathEntity>> KONCHU_DEATH = register("konchu_death",
			EntityType.Builder.<KonchuDeathEntity>of(KonchuDeathEntity::new, MobCategory.MISC).setShouldReceiveVelocityUpdates(true).setTrackingRange(48).setUpdateInterval(3).sized(1.05f, 0.35f));
	/**
	 * MISC, fire-immune, same width as ALTAROTH but only 0.35 tall. It is declared after
	 * KONCHU_DEATH, and the two event methods keep that order too.
	 */
	public static final DeferredHolder<EntityType<?>, EntityType<AltarothDeathEntity>> ALTAROTH_DEATH = register("altaroth_death",
			EntityType.Builder.<AltarothDeathEntity>of(AltarothDeathEntity::new, MobCategory.MISC).setShouldReceiveVelocityUpdates(true).setTrackingRange(48).setUpdateInterval(3).fireImmune()
					.sized(0.9f, 0.35f));
	/**
	 * Same 1.8 cube as APTONOTH, but registered as MONSTER although APTONOTH itself is CREATURE.
	 */
	public static final DeferredHolder<EntityType<?>, EntityType<AptonothDeathPoseEntity>> APTONOTH_DEATH_POSE = register("aptonoth_death_pose",
			EntityType.Builder.<AptonothDeathPoseEntity>of(AptonothDeathPoseEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).fireImmune()
					.sized(1.8f, 1.8f));
	/**
	 * CREATURE, 1.0 cube; the Kelbi entries that follow all share this size.
	 */
	public static final DeferredHolder<EntityType<?>, EntityType<KelbinEntity>> KELBIN = register("kelbin",
			EntityType.Builder.<KelbinEntity>of(KelbinEntity::new, MobCategory.CREATURE).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).sized(1.0f, 1.0f));
	/**
	 * Keeps CREATURE, unlike APTONOTH_DEATH_POSE, and adds fireImmune.
	 */
	public static final DeferredHolder<EntityType<?>, EntityType<KelbiDeathPoseEntity>> KELBI_DEATH_POSE = register("kelbi_death_pose",
			EntityType.Builder.<KelbiDeathPoseEntity>of(KelbiDeathPoseEntity::new, MobCategory.CREATURE).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).fireImmune()
					.sized(1.0f, 1.0f));
	/**
	 * CREATURE, 1.0 cube, not fire-immune.
	 */
	public static final DeferredHolder<EntityType<?>, EntityType<KelbifermiaEntity>> KELBIFERMIA = register("kelbifermia",
			EntityType.Builder.<KelbifermiaEntity>of(KelbifermiaEntity::new, MobCategory.CREATURE).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).sized(1.0f, 1.0f));
	/**
	 * Moves to MONSTER and adds fireImmune, while the other Kelbi entries use CREATURE.
	 */
	public static final DeferredHolder<EntityType<?>, EntityType<KelbifemaledeathposeEntity>> KELBIFEMALEDEATHPOSE = register("kelbifemaledeathpose",
			EntityType.Builder.<KelbifemaledeathposeEntity>of(KelbifemaledeathposeEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3)
					.fireImmune().sized(1.0f, 1.0f));
	/**
	 * The largest hitbox in this class, a 7.0 cube, registered as CREATURE.
	 */
	public static final DeferredHolder<EntityType<?>, EntityType<LarinothEntity>> LARINOTH = register("larinoth",
			EntityType.Builder.<LarinothEntity>of(LarinothEntity::new, MobCategory.CREATURE).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).sized(7.0f, 7.0f));
	/**
	 * Same 7.0 cube as LARINOTH but in MONSTER and fire-immune.
	 */
	public static final DeferredHolder<EntityType<?>, EntityType<LarinothDeathEntity>> LARINOTH_DEATH = register("larinoth_death",
			EntityType.Builder.<LarinothDeathEntity>of(LarinothDeathEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).fireImmune()
					.sized(7.0f, 7.0f));
	/**
	 * Same 1.4 by 1.5 box and settings as VELOCIPREY.
	 */
	public static final DeferredHolder<EntityType<?>, EntityType<GiapreyEntity>> GIAPREY = register("giaprey",
			EntityType.Builder.<GiapreyEntity>of(GiapreyEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).sized(1.4f, 1.5f));
	/**
	 * MISC projectile synced every tick, 0.45 cube.
	 */
	public static final DeferredHolder<EntityType<?>, EntityType<GiapreyIceBallEntity>> GIAPREY_ICE_BALL = register("giaprey_ice_ball", EntityType.Builder
			.<GiapreyIceBallEntity>of(GiapreyIceBallEntity::new, MobCategory.MISC).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(1).sized(0.45f, 0.45f));
	/**
	 * Fire-immune MONSTER, 1.0 cube.
	 */
	public static final DeferredHolder<EntityType<?>, EntityType<GiapreyDeathEntity>> GIAPREY_DEATH = register("giaprey_death",
			EntityType.Builder.<GiapreyDeathEntity>of(GiapreyDeathEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).fireImmune()
					.sized(1.0f, 1.0f));
	/**
	 * A 1.2 cube MONSTER without fire immunity.
	 */
	public static final DeferredHolder<EntityType<?>, EntityType<GenpreyEntity>> GENPREY = register("genprey",
			EntityType.Builder.<GenpreyEntity>of(GenpreyEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).sized(1.2f, 1.2f));
	/**
	 * Same 1.2 cube as GENPREY, adding fireImmune.
	 */
	public static final DeferredHolder<EntityType<?>, EntityType<GenpreyDeathEntity>> GENPREY_DEATH = register("genprey_death",
			EntityType.Builder.<GenpreyDeathEntity>of(GenpreyDeathEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).fireImmune()
					.sized(1.2f, 1.2f));
	/**
	 * A tall, narrow 0.6 by 1.8 fire-immune MONSTER.
	 */
	public static final DeferredHolder<EntityType<?>, EntityType<ParalysEntity>> PARALYS = register("paralys",
			EntityType.Builder.<ParalysEntity>of(ParalysEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).fireImmune()
					.sized(0.6f, 1.8f));
	/**
	 * A 1.2 cube like GENPREY, but fire-immune even in its live form.
	 */
	public static final DeferredHolder<EntityType<?>, EntityType<IopreyEntity>> IOPREY = register("ioprey",
			EntityType.Builder.<IopreyEntity>of(IopreyEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).fireImmune()
					.sized(1.2f, 1.2f));
	/**
	 * Identical configuration to IOPREY.
	 */
	public static final DeferredHolder<EntityType<?>, EntityType<IopreyDeathEntity>> IOPREY_DEATH = register("ioprey_death",
			EntityType.Builder.<IopreyDeathEntity>of(IopreyDeathEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).fireImmune()
					.sized(1.2f, 1.2f));
	/**
	 * Body part synced every tick with motion, 1.0 cube, like VELOCIDROME_BODY_PART.
	 */
	public static final DeferredHolder<EntityType<?>, EntityType<GendromeBodyPartEntity>> GENDROME_BODY_PART = register("gendrome_body_part",
			EntityType.Builder.<GendromeBodyPartEntity>of(GendromeBodyPartEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(1)
					.sized(1.0f, 1.0f));
	/**
	 * MONSTER, 1.8 cube, standard 3-tick sync.
	 */
	public static final DeferredHolder<EntityType<?>, EntityType<GendromeEntity>> GENDROME = register("gendrome",
			EntityType.Builder.<GendromeEntity>of(GendromeEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).sized(1.8f, 1.8f));
	/**
	 * Fire-immune, 1.4 cube, smaller than the live GENDROME box.
	 */
	public static final DeferredHolder<EntityType<?>, EntityType<GendromeDeathEntity>> GENDROME_DEATH = register("gendrome_death",
			EntityType.Builder.<GendromeDeathEntity>of(GendromeDeathEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).fireImmune()
					.sized(1.4f, 1.4f));
	/**
	 * Same body-part configuration as GENDROME_BODY_PART.
	 */
	public static final DeferredHolder<EntityType<?>, EntityType<GiadromeBodyPartEntity>> GIADROME_BODY_PART = register("giadrome_body_part",
			EntityType.Builder.<GiadromeBodyPartEntity>of(GiadromeBodyPartEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(1)
					.sized(1.0f, 1.0f));
	/**
	 * MISC, every tick, 0.6 cube, slightly larger than GIAPREY_ICE_BALL.
	 */
	public static final DeferredHolder<EntityType<?>, EntityType<GiadromeIceBallEntity>> GIADROME_ICE_BALL = register("giadrome_ice_ball", EntityType.Builder
			.<GiadromeIceBallEntity>of(GiadromeIceBallEntity::new, MobCategory.MISC).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(1).sized(0.6f, 0.6f));
	/**
	 * MISC, synced every tick with a 0.1 cube box, the smallest size used here.
	 */
	public static final DeferredHolder<EntityType<?>, EntityType<FrozenIceShellEntity>> FROZEN_ICE_SHELL = register("frozen_ice_shell", EntityType.Builder
			.<FrozenIceShellEntity>of(FrozenIceShellEntity::new, MobCategory.MISC).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(1).sized(0.1f, 0.1f));
	/**
	 * No velocity call, synced every tick with a 0.1 cube. It has no init call and no attribute
	 * entry below.
	 */
	public static final DeferredHolder<EntityType<?>, EntityType<DamageNumberEntity>> DAMAGE_NUMBER = register("damage_number", EntityType.Builder
			.<DamageNumberEntity>of(DamageNumberEntity::new, MobCategory.MISC).setTrackingRange(64).setUpdateInterval(1).sized(0.1f, 0.1f));
	/**
	 * MONSTER, 1.6 cube, declared after its body part and ice ball.
	 */
	public static final DeferredHolder<EntityType<?>, EntityType<GiadromeEntity>> GIADROME = register("giadrome",
			EntityType.Builder.<GiadromeEntity>of(GiadromeEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).sized(1.6f, 1.6f));
	/**
	 * Same 1.6 cube as GIADROME; no fireImmune call.
	 */
	public static final DeferredHolder<EntityType<?>, EntityType<GiadromeDeathEntity>> GIADROME_DEATH = register("giadrome_death",
			EntityType.Builder.<GiadromeDeathEntity>of(GiadromeDeathEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).sized(1.6f, 1.6f));
	/**
	 * Same body-part configuration as the other drome parts.
	 */
	public static final DeferredHolder<EntityType<?>, EntityType<IodromeBodyPartEntity>> IODROME_BODY_PART = register("iodrome_body_part",
			EntityType.Builder.<IodromeBodyPartEntity>of(IodromeBodyPartEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(1).sized(1.0f, 1.0f));
	/**
	 * MISC, every tick, 0.5 cube, matching CEANATAUR_POISON_PROJECTILE's size.
	 */
	public static final DeferredHolder<EntityType<?>, EntityType<IodromePoisonBallEntity>> IODROME_POISON_BALL = register("iodrome_poison_ball", EntityType.Builder
			.<IodromePoisonBallEntity>of(IodromePoisonBallEntity::new, MobCategory.MISC).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(1).sized(0.5f, 0.5f));
	/**
	 * MISC, every tick, 0.25 cube, matching SONIC_BOMB_PROJECTILE's size but with velocity updates
	 * turned on.
	 */
	public static final DeferredHolder<EntityType<?>, EntityType<PaintballProjectileEntity>> PAINTBALL_PROJECTILE = register("paintball_projectile", EntityType.Builder
			.<PaintballProjectileEntity>of(PaintballProjectileEntity::new, MobCategory.MISC).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(1).sized(0.25f, 0.25f));
	/**
	 * MISC, every tick, 0.3 cube.
	 */
	public static final DeferredHolder<EntityType<?>, EntityType<FlashBombProjectileEntity>> FLASH_BOMB_PROJECTILE = register("flash_bomb_projectile", EntityType.Builder
			.<FlashBombProjectileEntity>of(FlashBombProjectileEntity::new, MobCategory.MISC).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(1).sized(0.3f, 0.3f));
	/**
	 * Same 0.1 cube and per-tick sync as FROZEN_ICE_SHELL.
	 */
	public static final DeferredHolder<EntityType<?>, EntityType<FlashStunStarVisualEntity>> FLASH_STUN_STAR_VISUAL = register("flash_stun_star_visual", EntityType.Builder
			.<FlashStunStarVisualEntity>of(FlashStunStarVisualEntity::new, MobCategory.MISC).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(1).sized(0.1f, 0.1f));
	/**
	 * MONSTER, 1.4 cube.
	 */
	public static final DeferredHolder<EntityType<?>, EntityType<IodromeEntity>> IODROME = register("iodrome",
			EntityType.Builder.<IodromeEntity>of(IodromeEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).sized(1.4f, 1.4f));
	/**
	 * Same 1.4 cube as IODROME, with no fireImmune call.
	 */
	public static final DeferredHolder<EntityType<?>, EntityType<IodromeDeathEntity>> IODROME_DEATH = register("iodrome_death",
			EntityType.Builder.<IodromeDeathEntity>of(IodromeDeathEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).sized(1.4f, 1.4f));
	/**
	 * The four HEAD_ entries share one configuration: MONSTER, 3-tick sync with motion, 1.2 wide
	 * by 1.0 tall.
	 */
	public static final DeferredHolder<EntityType<?>, EntityType<HeadVelodromeEntity>> HEAD_VELODROME = register("head_velodrome",
			EntityType.Builder.<HeadVelodromeEntity>of(HeadVelodromeEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).sized(1.2f, 1.0f));
	/**
	 * Same configuration as HEAD_VELODROME.
	 */
	public static final DeferredHolder<EntityType<?>, EntityType<HeadGiadromeEntity>> HEAD_GIADROME = register("head_giadrome",
			EntityType.Builder.<HeadGiadromeEntity>of(HeadGiadromeEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).sized(1.2f, 1.0f));
	/**
	 * Exact copy of BUG's configuration under a different name and class.
	 */
	public static final DeferredHolder<EntityType<?>, EntityType<Bug1Entity>> BUG_1 = register("bug_1",
			EntityType.Builder.<Bug1Entity>of(Bug1Entity::new, MobCategory.CREATURE).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).fireImmune().sized(0.8f, 0.8f));
	/**
	 * Same configuration as the other HEAD_ entries.
	 */
	public static final DeferredHolder<EntityType<?>, EntityType<HeadGendromeEntity>> HEAD_GENDROME = register("head_gendrome",
			EntityType.Builder.<HeadGendromeEntity>of(HeadGendromeEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).sized(1.2f, 1.0f));
	/**
	 * Last of the four HEAD_ entries, same configuration.
	 */
	public static final DeferredHolder<EntityType<?>, EntityType<HeadIodromeEntity>> HEAD_IODROME = register("head_iodrome",
			EntityType.Builder.<HeadIodromeEntity>of(HeadIodromeEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).sized(1.2f, 1.0f));
	/**
	 * MISC and synced every tick like a projectile, yet FishingFishEntity gets an attribute entry
	 * in registerAttributes. It has no call in init.
	 */
	public static final DeferredHolder<EntityType<?>, EntityType<FishingFishEntity>> FISHING_FISH = register("fishing_fish",
			EntityType.Builder.<FishingFishEntity>of(FishingFishEntity::new, MobCategory.MISC).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(1).sized(0.65f, 0.45f));
	/**
	 * MISC, every tick, 0.25 cube. No attribute or placement call follows for it.
	 */
	public static final DeferredHolder<EntityType<?>, EntityType<ControllableFishingHookEntity>> CONTROLLABLE_FISHING_HOOK = register("controllable_fishing_hook", EntityType.Builder.<ControllableFishingHookEntity>of(ControllableFishingHookEntity::new, MobCategory.MISC).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(1).sized(0.25f, 0.25f));

	/**
	 * Generic over T so each holder keeps its concrete entity type, for example
	 * EntityType<JaggiEntity>, while the register itself stores plain EntityType<?>. The same name
	 * string is used as the registry path and passed to the builder's build call. NeoForge's
	 * DeferredRegister rejects a name registered twice, so every literal above must be distinct.
	 */
	private static <T extends Entity> DeferredHolder<EntityType<?>, EntityType<T>> register(String registryname, EntityType.Builder<T> entityTypeBuilder) {
		// The builder is captured and built only inside the supplier, which the register runs when
		// the entity-type registry is populated. Building at field initialization instead would
		// happen outside that registration window.
		return REGISTRY.register(registryname, () -> entityTypeBuilder.build(registryname));
	}

	/**
	 * Handles RegisterSpawnPlacementsEvent by passing the event to each listed class's static
	 * init. Projectile-style MISC types, the fishing types and several death types have no call
	 * here and get no placement from this method.
	 */
	@SubscribeEvent
	public static void init(RegisterSpawnPlacementsEvent event) {
		// Each call is independent and needs only the event; the order of calls does not feed one
		// into another.
		YiankutkuEntity.init(event);
		WingkutEntity.init(event);
		// Called on HeadkutEntity even though the registered factory builds
		// InvisibleHeadkutEntity; the static init lives on the declared type.
		HeadkutEntity.init(event);
		// As with HEADKUT, this uses the declared body-part class's static init rather than the
		// Invisible subclass.
		YianKutkuBodyPartEntity.init(event);
		YiankutkudeathEntity.init(event);
		VelocipreyEntity.init(event);
		VelocipreyDeathEntity.init(event);
		JaggiEntity.init(event);
		JaggiDeathEntity.init(event);
		HermitaurEntity.init(event);
		HermitaurDeathEntity.init(event);
		CeanataurEntity.init(event);
		CeanataurDeathEntity.init(event);
		BnahabraEntity.init(event);
		BnahabraDeathEntity.init(event);
		VespoidEntity.init(event);
		VespoidDeathEntity.init(event);
		LutrothEntity.init(event);
		LutrothDeathEntity.init(event);
		VelocidromeEntity.init(event);
		// Each drome type's body part gets a placement call alongside its live and death types.
		// The later drome groups follow this same order of live type, body part, then death type.
		VelocidromeBodyPartEntity.init(event);
		VelocidromeDeathEntity.init(event);
		BullfangoEntity.init(event);
		BullfangoDeathEntity.init(event);
		BugEntity.init(event);
		AptonothEntity.init(event);
		PopoEntity.init(event);
		PopoDeathEntity.init(event);
		AntekaEntity.init(event);
		// RhenoplosEntity has a call here, but RHENOPLOS_HEAD and RHENOPLOS_DEATH do not, even
		// though both appear in registerAttributes.
		RhenoplosEntity.init(event);
		CephalosEntity.init(event);
		BlangoEntity.init(event);
		// MoofahEntity's death type has no call here, unlike POPO's.
		MoofahEntity.init(event);
		AntekaDeathEntity.init(event);
		AltarothEntity.init(event);
		KonchuEntity.init(event);
		AltarothDeathEntity.init(event);
		AptonothDeathPoseEntity.init(event);
		KelbinEntity.init(event);
		KelbiDeathPoseEntity.init(event);
		KelbifermiaEntity.init(event);
		KelbifemaledeathposeEntity.init(event);
		LarinothEntity.init(event);
		LarinothDeathEntity.init(event);
		GiapreyEntity.init(event);
		GiapreyDeathEntity.init(event);
		GenpreyEntity.init(event);
		GenpreyDeathEntity.init(event);
		ParalysEntity.init(event);
		IopreyEntity.init(event);
		IopreyDeathEntity.init(event);
		GendromeEntity.init(event);
		GendromeBodyPartEntity.init(event);
		GendromeDeathEntity.init(event);
		GiadromeEntity.init(event);
		GiadromeBodyPartEntity.init(event);
		GiadromeDeathEntity.init(event);
		IodromeEntity.init(event);
		IodromeBodyPartEntity.init(event);
		IodromeDeathEntity.init(event);
		HeadVelodromeEntity.init(event);
		HeadGiadromeEntity.init(event);
		Bug1Entity.init(event);
		HeadGendromeEntity.init(event);
		// Last call; the HEAD_ types, BUG_1 and the drome groups are listed here in a different
		// order from their field declarations.
		HeadIodromeEntity.init(event);
	}

	/**
	 * Handles EntityAttributeCreationEvent by mapping each listed type to a built attribute set.
	 * By the time this event fires the entity-type registry has been filled, so each holder's
	 * get() returns the built type. Each class's static createAttributes returns a builder, and
	 * build() turns it into the attribute supplier the event stores.
	 */
	@SubscribeEvent
	public static void registerAttributes(EntityAttributeCreationEvent event) {
		// The attribute call is on YiankutkuEntity, while the resolved type comes from the
		// YIANKUTKU holder; each line pairs a holder with its matching class.
		event.put(YIANKUTKU.get(), YiankutkuEntity.createAttributes().build());
		event.put(WINGKUT.get(), WingkutEntity.createAttributes().build());
		// The attributes come from HeadkutEntity.createAttributes even though the instances are
		// the Invisible subclass, so both share one attribute set.
		event.put(HEADKUT.get(), HeadkutEntity.createAttributes().build());
		// Same arrangement as HEADKUT: the body-part type built with the Invisible factory takes
		// YianKutkuBodyPartEntity's attributes.
		event.put(YIAN_KUTKU_BODY_PART.get(), YianKutkuBodyPartEntity.createAttributes().build());
		event.put(YIANKUTKUDEATH.get(), YiankutkudeathEntity.createAttributes().build());
		event.put(VELOCIPREY.get(), VelocipreyEntity.createAttributes().build());
		event.put(VELOCIPREY_DEATH.get(), VelocipreyDeathEntity.createAttributes().build());
		event.put(JAGGI.get(), JaggiEntity.createAttributes().build());
		event.put(JAGGI_DEATH.get(), JaggiDeathEntity.createAttributes().build());
		event.put(HERMITAUR.get(), HermitaurEntity.createAttributes().build());
		event.put(HERMITAUR_DEATH.get(), HermitaurDeathEntity.createAttributes().build());
		event.put(CEANATAUR.get(), CeanataurEntity.createAttributes().build());
		event.put(CEANATAUR_DEATH.get(), CeanataurDeathEntity.createAttributes().build());
		event.put(BNAHABRA.get(), BnahabraEntity.createAttributes().build());
		event.put(BNAHABRA_DEATH.get(), BnahabraDeathEntity.createAttributes().build());
		event.put(VESPOID.get(), VespoidEntity.createAttributes().build());
		event.put(VESPOID_DEATH.get(), VespoidDeathEntity.createAttributes().build());
		event.put(LUTROTH.get(), LutrothEntity.createAttributes().build());
		event.put(LUTROTH_DEATH.get(), LutrothDeathEntity.createAttributes().build());
		event.put(VELOCIDROME.get(), VelocidromeEntity.createAttributes().build());
		event.put(VELOCIDROME_BODY_PART.get(), VelocidromeBodyPartEntity.createAttributes().build());
		event.put(VELOCIDROME_DEATH.get(), VelocidromeDeathEntity.createAttributes().build());
		event.put(BULLFANGO.get(), BullfangoEntity.createAttributes().build());
		event.put(BULLFANGO_DEATH.get(), BullfangoDeathEntity.createAttributes().build());
		// BUG and BUG_1 each get their own entry, one per holder, even though their builder
		// settings match.
		event.put(BUG.get(), BugEntity.createAttributes().build());
		event.put(APTONOTH.get(), AptonothEntity.createAttributes().build());
		event.put(POPO.get(), PopoEntity.createAttributes().build());
		event.put(POPO_DEATH.get(), PopoDeathEntity.createAttributes().build());
		event.put(ANTEKA.get(), AntekaEntity.createAttributes().build());
		event.put(BLANGO.get(), BlangoEntity.createAttributes().build());
		event.put(BLANGO_DEATH.get(), BlangoDeathEntity.createAttributes().build());
		event.put(CEPHALOS.get(), CephalosEntity.createAttributes().build());
		event.put(CEPHALOS_DEATH.get(), CephalosDeathEntity.createAttributes().build());
		event.put(RHENOPLOS.get(), RhenoplosEntity.createAttributes().build());
		event.put(RHENOPLOS_DEATH.get(), RhenoplosDeathEntity.createAttributes().build());
		// RHENOPLOS_HEAD is registered as MISC but still gets attributes here, so its class
		// provides a createAttributes builder like the live mobs.
		event.put(RHENOPLOS_HEAD.get(), RhenoplosHeadEntity.createAttributes().build());
		event.put(MOOFAH.get(), MoofahEntity.createAttributes().build());
		event.put(MOOFAH_DEATH.get(), MoofahDeathEntity.createAttributes().build());
		event.put(ANTEKA_DEATH.get(), AntekaDeathEntity.createAttributes().build());
		event.put(ALTAROTH.get(), AltarothEntity.createAttributes().build());
		event.put(KONCHU.get(), KonchuEntity.createAttributes().build());
		event.put(KONCHU_DEATH.get(), KonchuDeathEntity.createAttributes().build());
		event.put(ALTAROTH_DEATH.get(), AltarothDeathEntity.createAttributes().build());
		// The death and pose types get their attribute sets from their own classes, separate from
		// the live types.
		event.put(APTONOTH_DEATH_POSE.get(), AptonothDeathPoseEntity.createAttributes().build());
		event.put(KELBIN.get(), KelbinEntity.createAttributes().build());
		event.put(KELBI_DEATH_POSE.get(), KelbiDeathPoseEntity.createAttributes().build());
		event.put(KELBIFERMIA.get(), KelbifermiaEntity.createAttributes().build());
		event.put(KELBIFEMALEDEATHPOSE.get(), KelbifemaledeathposeEntity.createAttributes().build());
		event.put(LARINOTH.get(), LarinothEntity.createAttributes().build());
		event.put(LARINOTH_DEATH.get(), LarinothDeathEntity.createAttributes().build());
		event.put(GIAPREY.get(), GiapreyEntity.createAttributes().build());
		event.put(GIAPREY_DEATH.get(), GiapreyDeathEntity.createAttributes().build());
		event.put(GENPREY.get(), GenpreyEntity.createAttributes().build());
		event.put(GENPREY_DEATH.get(), GenpreyDeathEntity.createAttributes().build());
		event.put(PARALYS.get(), ParalysEntity.createAttributes().build());
		event.put(IOPREY.get(), IopreyEntity.createAttributes().build());
		event.put(IOPREY_DEATH.get(), IopreyDeathEntity.createAttributes().build());
		event.put(GENDROME.get(), GendromeEntity.createAttributes().build());
		event.put(GENDROME_BODY_PART.get(), GendromeBodyPartEntity.createAttributes().build());
		event.put(GENDROME_DEATH.get(), GendromeDeathEntity.createAttributes().build());
		event.put(GIADROME.get(), GiadromeEntity.createAttributes().build());
		event.put(GIADROME_BODY_PART.get(), GiadromeBodyPartEntity.createAttributes().build());
		event.put(GIADROME_DEATH.get(), GiadromeDeathEntity.createAttributes().build());
		event.put(IODROME.get(), IodromeEntity.createAttributes().build());
		event.put(IODROME_BODY_PART.get(), IodromeBodyPartEntity.createAttributes().build());
		event.put(IODROME_DEATH.get(), IodromeDeathEntity.createAttributes().build());
		event.put(HEAD_VELODROME.get(), HeadVelodromeEntity.createAttributes().build());
		event.put(HEAD_GIADROME.get(), HeadGiadromeEntity.createAttributes().build());
		event.put(BUG_1.get(), Bug1Entity.createAttributes().build());
		event.put(HEAD_GENDROME.get(), HeadGendromeEntity.createAttributes().build());
		// The four HEAD_ types are paired with their own classes' attributes, in the same order as
		// in init.
		event.put(HEAD_IODROME.get(), HeadIodromeEntity.createAttributes().build());
		// FISHING_FISH is the only MISC-category fishing entry with attributes.
		// CONTROLLABLE_FISHING_HOOK, the projectiles, DAMAGE_NUMBER, FROZEN_ICE_SHELL and
		// FLASH_STUN_STAR_VISUAL have no entry here.
		event.put(FISHING_FISH.get(), FishingFishEntity.createAttributes().build());
	}
}
