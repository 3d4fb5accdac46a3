/*
 * Declares the items of the minehuntercraftgn namespace as static deferred entries in one item
 * register, so no Item object exists until the register's suppliers run during item registration.
 * Most entries pass a dedicated item class's constructor to the register. The rest build bare
 * Items with a stack size, library spawn eggs with packed colours, weapons driven by a variant or
 * by arguments, or items for blocks whose ids are copied from holders in the blocks class.
 * Block-backed entries read the block holder's id while this class initialises but fetch the Block
 * only inside their supplier, so they depend on blocks registering before items. Other code
 * reaches each item through its public field once registration has run.
 */
package net.mcreator.minehuntercraftgn.init;

import net.mcreator.minehuntercraftgn.block.display.ChestHunterDisplayItem;
import net.mcreator.minehuntercraftgn.block.display.FarmMushroomDisplayItem;
import net.mcreator.minehuntercraftgn.block.display.HunterBonfireDisplayItem;
import net.mcreator.minehuntercraftgn.block.display.HuntersbenchDisplayItem;
import net.mcreator.minehuntercraftgn.block.display.RestofbonesDisplayItem;
import net.mcreator.minehuntercraftgn.item.AdamantSeedItem;
import net.mcreator.minehuntercraftgn.item.AdamantSeedRipeItem;
import net.mcreator.minehuntercraftgn.item.AntekaAntlerItem;
import net.mcreator.minehuntercraftgn.item.AntidoteHerbItem;
import net.mcreator.minehuntercraftgn.item.AntidoteItem;
import net.mcreator.minehuntercraftgn.item.ArmoskinItem;
import net.mcreator.minehuntercraftgn.item.AzureSerpentbladeItem;
import net.mcreator.minehuntercraftgn.item.BasekutkupickItem;
import net.mcreator.minehuntercraftgn.item.BealiteOreItem;
import net.mcreator.minehuntercraftgn.item.BhernaArmorItem;
import net.mcreator.minehuntercraftgn.item.BirdWyvernFangItem;
import net.mcreator.minehuntercraftgn.item.BirdWyvernGemItem;
import net.mcreator.minehuntercraftgn.item.BitterbugItem;
import net.mcreator.minehuntercraftgn.item.BlossomCricketItem;
import net.mcreator.minehuntercraftgn.item.BlueKelbiHornItem;
import net.mcreator.minehuntercraftgn.item.BlueMushroomSeedItem;
import net.mcreator.minehuntercraftgn.item.BluemushroomItem;
import net.mcreator.minehuntercraftgn.item.BoneHuskItem;
import net.mcreator.minehuntercraftgn.item.BoneKrisItem;
import net.mcreator.minehuntercraftgn.item.BoneShieldKrisItem;
import net.mcreator.minehuntercraftgn.item.BugNetNewItem;
import net.mcreator.minehuntercraftgn.item.BugnetItem;
import net.mcreator.minehuntercraftgn.item.BullfangoHeadItem;
import net.mcreator.minehuntercraftgn.item.BullfangoPeltItem;
import net.mcreator.minehuntercraftgn.item.BurntMeatItem;
import net.mcreator.minehuntercraftgn.item.CarpenterbugItem;
import net.mcreator.minehuntercraftgn.item.CatalystItem;
import net.mcreator.minehuntercraftgn.item.ChainmailArmorItem;
import net.mcreator.minehuntercraftgn.item.ClassicGreatSwordItem;
import net.mcreator.minehuntercraftgn.item.CraftKutKuChestMoldItem;
import net.mcreator.minehuntercraftgn.item.CraftKutKuPantsPatternItem;
import net.mcreator.minehuntercraftgn.item.DemondrugItem;
import net.mcreator.minehuntercraftgn.item.DiscStoneItem;
import net.mcreator.minehuntercraftgn.item.DragonToadstoolItem;
import net.mcreator.minehuntercraftgn.item.DragonniteoreItem;
import net.mcreator.minehuntercraftgn.item.EarthCrystalItem;
import net.mcreator.minehuntercraftgn.item.EarthCrystalPickaxeItem;
import net.mcreator.minehuntercraftgn.item.EnergydrinkItem;
import net.mcreator.minehuntercraftgn.item.FangedSerpentbladeItem;
import net.mcreator.minehuntercraftgn.item.FarcasterItem;
import net.mcreator.minehuntercraftgn.item.FireStoneItem;
import net.mcreator.minehuntercraftgn.item.FlashBombItem;
import net.mcreator.minehuntercraftgn.item.FlashStunStarItem;
import net.mcreator.minehuntercraftgn.item.FlashbugItem;
import net.mcreator.minehuntercraftgn.item.GendromeFangItem;
import net.mcreator.minehuntercraftgn.item.GendromeHeadItem;
import net.mcreator.minehuntercraftgn.item.GendromeHideItem;
import net.mcreator.minehuntercraftgn.item.GenpreyArmorItem;
import net.mcreator.minehuntercraftgn.item.GenpreyBodyModelItem;
import net.mcreator.minehuntercraftgn.item.GenpreyBootsModelItem;
import net.mcreator.minehuntercraftgn.item.GenpreyFangItem;
import net.mcreator.minehuntercraftgn.item.GenpreyHideItem;
import net.mcreator.minehuntercraftgn.item.GenpreyPantsModelItem;
import net.mcreator.minehuntercraftgn.item.GenpreyScaleItem;
import net.mcreator.minehuntercraftgn.item.GiadromeClawItem;
import net.mcreator.minehuntercraftgn.item.GiadromeHeadItem;
import net.mcreator.minehuntercraftgn.item.GiadromeHideItem;
import net.mcreator.minehuntercraftgn.item.GianpreyBodyModelItem;
import net.mcreator.minehuntercraftgn.item.GiantBeakItem;
import net.mcreator.minehuntercraftgn.item.GiapreyArmorItem;
import net.mcreator.minehuntercraftgn.item.GiapreyHide1Item;
import net.mcreator.minehuntercraftgn.item.GiapreyHideItem;
import net.mcreator.minehuntercraftgn.item.GiapreyScale1Item;
import net.mcreator.minehuntercraftgn.item.GiapreyScaleItem;
import net.mcreator.minehuntercraftgn.item.GodbugItem;
import net.mcreator.minehuntercraftgn.item.GreatIronSwordItem;
import net.mcreator.minehuntercraftgn.item.GreatSwordFangedSerpentbladeItem;
import net.mcreator.minehuntercraftgn.item.GreatSwordSaffronFangBladeItem;
import net.mcreator.minehuntercraftgn.item.GreatSwordWhiteSerpentbladeItem;
import net.mcreator.minehuntercraftgn.item.GreatSwordWoodItem;
import net.mcreator.minehuntercraftgn.item.GreatswordStoneModelItem;
import net.mcreator.minehuntercraftgn.item.GreatswordazureItem;
import net.mcreator.minehuntercraftgn.item.GreatswordmodelItem;
import net.mcreator.minehuntercraftgn.item.HelmetGenpreyModelItem;
import net.mcreator.minehuntercraftgn.item.HelmetmoldItem;
import net.mcreator.minehuntercraftgn.item.HelmtkutkumoldItem;
import net.mcreator.minehuntercraftgn.item.HerbItem;
import net.mcreator.minehuntercraftgn.item.HerbseedItem;
import net.mcreator.minehuntercraftgn.item.HercudromeItem;
import net.mcreator.minehuntercraftgn.item.HidraBiteItem;
import net.mcreator.minehuntercraftgn.item.HidraShieldBiteItem;
import net.mcreator.minehuntercraftgn.item.HoneyItem;
import net.mcreator.minehuntercraftgn.item.HunterArmorItem;
import net.mcreator.minehuntercraftgn.item.HunterKnifeShieldItem;
import net.mcreator.minehuntercraftgn.item.HuntersKnifeItem;
import net.mcreator.minehuntercraftgn.item.HuntingArmorItem;
import net.mcreator.minehuntercraftgn.item.HuntingHornItem;
import net.mcreator.minehuntercraftgn.item.HuntinghornModelItem;
import net.mcreator.minehuntercraftgn.item.Huntinghornazure1Item;
import net.mcreator.minehuntercraftgn.item.HuntinghornazureItem;
import net.mcreator.minehuntercraftgn.item.IceCristalItem;
import net.mcreator.minehuntercraftgn.item.IodromeHeadItem;
import net.mcreator.minehuntercraftgn.item.IodromeHideItem;
import net.mcreator.minehuntercraftgn.item.IodromeVioletScaleItem;
import net.mcreator.minehuntercraftgn.item.IopreyFangItem;
import net.mcreator.minehuntercraftgn.item.IopreyHideItem;
import net.mcreator.minehuntercraftgn.item.IopreyScaleItem;
import net.mcreator.minehuntercraftgn.item.IronGunLanceItem;
import net.mcreator.minehuntercraftgn.item.IronGunLanceShieldItem;
import net.mcreator.minehuntercraftgn.item.IronHammerItem;
import net.mcreator.minehuntercraftgn.item.IronHornItem;
import net.mcreator.minehuntercraftgn.item.IvyItem;
import net.mcreator.minehuntercraftgn.item.JaggiArmorItem;
import net.mcreator.minehuntercraftgn.item.KelbiHornItem;
import net.mcreator.minehuntercraftgn.item.KnifeItem;
import net.mcreator.minehuntercraftgn.item.KutKuBootsPatternItem;
import net.mcreator.minehuntercraftgn.item.KutkuScaleItem;
import net.mcreator.minehuntercraftgn.item.KutkuShellItem;
import net.mcreator.minehuntercraftgn.item.KutkuWebbingItem;
import net.mcreator.minehuntercraftgn.item.KutkuearItem;
import net.mcreator.minehuntercraftgn.item.KutkupickItem;
import net.mcreator.minehuntercraftgn.item.LargeWyvernTearItem;
import net.mcreator.minehuntercraftgn.item.LarinothEggItem;
import net.mcreator.minehuntercraftgn.item.LarinothHideItem;
import net.mcreator.minehuntercraftgn.item.LeatherArmorItem;
import net.mcreator.minehuntercraftgn.item.LightCristalItem;
import net.mcreator.minehuntercraftgn.item.MaccaoArmorItem;
import net.mcreator.minehuntercraftgn.item.MaccaoHideItem;
import net.mcreator.minehuntercraftgn.item.MaccaoScaleItem;
import net.mcreator.minehuntercraftgn.item.MachaliteOreItem;
import net.mcreator.minehuntercraftgn.item.MafumofuArmorItem;
import net.mcreator.minehuntercraftgn.item.MalachitepickaxeItem;
import net.mcreator.minehuntercraftgn.item.MaxPotionItem;
import net.mcreator.minehuntercraftgn.item.MegaBugNetItem;
import net.mcreator.minehuntercraftgn.item.MegaNutrientsItem;
import net.mcreator.minehuntercraftgn.item.MegaPotionItem;
import net.mcreator.minehuntercraftgn.item.MightSeedItem;
import net.mcreator.minehuntercraftgn.item.MightSeedTickItem;
import net.mcreator.minehuntercraftgn.item.MonsterBoneMItem;
import net.mcreator.minehuntercraftgn.item.MonsterBoneSItem;
import net.mcreator.minehuntercraftgn.item.MysteryBoneItem;
import net.mcreator.minehuntercraftgn.item.NitroshroomItem;
import net.mcreator.minehuntercraftgn.item.NitroshroomSeedItem;
import net.mcreator.minehuntercraftgn.item.NutrientsItem;
import net.mcreator.minehuntercraftgn.item.PaddockOilItem;
import net.mcreator.minehuntercraftgn.item.PaintTrailMarkerItem;
import net.mcreator.minehuntercraftgn.item.PaintballItem;
import net.mcreator.minehuntercraftgn.item.ParalysisSacItem;
import net.mcreator.minehuntercraftgn.item.ParashroomItem;
import net.mcreator.minehuntercraftgn.item.ParashroomSeedItem;
import net.mcreator.minehuntercraftgn.item.PetrifiedBladeItem;
import net.mcreator.minehuntercraftgn.item.PetrifieldShieldItem;
import net.mcreator.minehuntercraftgn.item.PetrifieldSwordItem;
import net.mcreator.minehuntercraftgn.item.PoisonBombItem;
import net.mcreator.minehuntercraftgn.item.PoisonSacItem;
import net.mcreator.minehuntercraftgn.item.PotionItem;
import net.mcreator.minehuntercraftgn.item.ProcedureSpawnEggItem;
import net.mcreator.minehuntercraftgn.item.RareSteakItem;
import net.mcreator.minehuntercraftgn.item.RawMeatItem;
import net.mcreator.minehuntercraftgn.item.SaffronFangBladeItem;
import net.mcreator.minehuntercraftgn.item.ScreamersacItem;
import net.mcreator.minehuntercraftgn.item.SerpentBiteItem;
import net.mcreator.minehuntercraftgn.item.SerpentShieldItem;
import net.mcreator.minehuntercraftgn.item.SerpentSnakeBiteItem;
import net.mcreator.minehuntercraftgn.item.SerpentSnakeShieldBiteItem;
import net.mcreator.minehuntercraftgn.item.SharpClawItem;
import net.mcreator.minehuntercraftgn.item.ShieldAzureItem;
import net.mcreator.minehuntercraftgn.item.ShinyBeetleItem;
import net.mcreator.minehuntercraftgn.item.SledgehammerMoldItem;
import net.mcreator.minehuntercraftgn.item.SlotvazioItem;
import net.mcreator.minehuntercraftgn.item.SpawnEggAptonothItem;
import net.mcreator.minehuntercraftgn.item.SpawnEggBullfangoItem;
import net.mcreator.minehuntercraftgn.item.SpawnEggGendromeItem;
import net.mcreator.minehuntercraftgn.item.SpawnEggGenpreyItem;
import net.mcreator.minehuntercraftgn.item.SpawnEggGiadromeItem;
import net.mcreator.minehuntercraftgn.item.SpawnEggGiapreyItem;
import net.mcreator.minehuntercraftgn.item.SpawnEggIodromeItem;
import net.mcreator.minehuntercraftgn.item.SpawnEggIopreyItem;
import net.mcreator.minehuntercraftgn.item.SpawnEggKelbiItem;
import net.mcreator.minehuntercraftgn.item.SpawnEggKelbifemaleItem;
import net.mcreator.minehuntercraftgn.item.SpawnEggVelocidromeItem;
import net.mcreator.minehuntercraftgn.item.SpawnEggVelocipreyItem;
import net.mcreator.minehuntercraftgn.item.SwordVelocidromeBiteModelItem;
import net.mcreator.minehuntercraftgn.item.SwordazureItem;
import net.mcreator.minehuntercraftgn.item.Swordvelociprey1Item;
import net.mcreator.minehuntercraftgn.item.SwordvelocipreyItem;
import net.mcreator.minehuntercraftgn.item.TemperatureDrinkItem;
import net.mcreator.minehuntercraftgn.item.ThunderbugItem;
import net.mcreator.minehuntercraftgn.item.ToadstoolItem;
import net.mcreator.minehuntercraftgn.item.ToadstoolSeedItem;
import net.mcreator.minehuntercraftgn.item.TwinDaggerDItem;
import net.mcreator.minehuntercraftgn.item.TwinDaggerLItem;
import net.mcreator.minehuntercraftgn.item.UnknownSkullItem;
import net.mcreator.minehuntercraftgn.item.VelocidromeBiteItem;
import net.mcreator.minehuntercraftgn.item.VelocidromeClawItem;
import net.mcreator.minehuntercraftgn.item.VelocidromeHeadItem;
import net.mcreator.minehuntercraftgn.item.VelocidromeHideItem;
import net.mcreator.minehuntercraftgn.item.VelocidromeShieldBiteItem;
import net.mcreator.minehuntercraftgn.item.VelocipreyArmorItem;
import net.mcreator.minehuntercraftgn.item.VelocipreyBallonItem;
import net.mcreator.minehuntercraftgn.item.VelocipreyBodyMoldItem;
import net.mcreator.minehuntercraftgn.item.VelocipreyBootsmoldItem;
import net.mcreator.minehuntercraftgn.item.VelocipreyHideItem;
import net.mcreator.minehuntercraftgn.item.VelocipreyPantsPatternItem;
import net.mcreator.minehuntercraftgn.item.VelocipreyScaleItem;
import net.mcreator.minehuntercraftgn.item.ViperBiteItem;
import net.mcreator.minehuntercraftgn.item.ViperShiledBiteItem;
import net.mcreator.minehuntercraftgn.item.VpreyClawnsItem;
import net.mcreator.minehuntercraftgn.item.WarmPeltItem;
import net.mcreator.minehuntercraftgn.item.WellDoneSteakItem;
import net.mcreator.minehuntercraftgn.item.WhetfishItem;
import net.mcreator.minehuntercraftgn.item.WhetstoneItem;
import net.mcreator.minehuntercraftgn.item.WhiteSerpentbladeItem;
import net.mcreator.minehuntercraftgn.item.WyvernTearItem;
import net.mcreator.minehuntercraftgn.item.YianKutkuSpawnItem;
import net.mcreator.minehuntercraftgn.item.YiankutkuarmorItem;
import net.mcreator.minehuntercraftgn.item.YukumoCutterItem;
import net.mcreator.minehuntercraftgn.item.YukumoEdgeItem;
import net.mcreator.minehuntercraftgn.item.YukumoShieldWoodItem;
import net.mcreator.minehuntercraftgn.item.YukumoWoodItem;
import net.mcreator.minehuntercraftgn.procedures.SpawnHermitaurProcedure;
import net.mcreator.minehuntercraftgn.procedures.SpawnJaggiProcedure;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.neoforged.neoforge.common.DeferredSpawnEggItem;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Holds only static fields and one private helper, and nothing here creates an instance.
 * Initialising the class runs every register call in declaration order. Block-backed fields call
 * getId() on block holders at that moment, so MinehuntercraftgnModBlocks is initialised as a side
 * effect. Entity holders are read only inside suppliers, so they are not needed until item
 * registration actually runs.
 */
public class MinehuntercraftgnModItems {
	/**
	 * Must stay the first static field. Java runs static initialisers top to bottom, so a register
	 * call placed above this line would read REGISTRY as null and throw NullPointerException. The
	 * string becomes the namespace of every id registered here, so "potion" below turns into
	 * minehuntercraftgn:potion. Nothing is built until the register is attached to the mod event
	 * bus and the item registry event fires. Calling get() on any holder below before then throws.
	 */
	public static final DeferredRegister.Items REGISTRY = DeferredRegister.createItems("minehuntercraftgn");
	/**
	 * The six tab icon entries are bare Items with default properties. They stack to 64 and have
	 * no behaviour of their own, so only their ids tell them apart.
	 */
	public static final DeferredItem<Item> TAB_ICON_GREATSWORD = REGISTRY.register("tab_icon_greatsword", () -> new Item(new Item.Properties()));
	public static final DeferredItem<Item> TAB_ICON_SWORD_SHIELD = REGISTRY.register("tab_icon_sword_shield", () -> new Item(new Item.Properties()));
	public static final DeferredItem<Item> TAB_ICON_DUAL_BLADES = REGISTRY.register("tab_icon_dual_blades", () -> new Item(new Item.Properties()));
	public static final DeferredItem<Item> TAB_ICON_HAMMER = REGISTRY.register("tab_icon_hammer", () -> new Item(new Item.Properties()));
	public static final DeferredItem<Item> TAB_ICON_HUNTING_HORN = REGISTRY.register("tab_icon_hunting_horn", () -> new Item(new Item.Properties()));
	public static final DeferredItem<Item> TAB_ICON_GUNLANCE = REGISTRY.register("tab_icon_gunlance", () -> new Item(new Item.Properties()));
	/**
	 * DeferredSpawnEggItem receives the entity holder itself rather than a resolved EntityType, so
	 * the entity type is looked up later and need not exist when this supplier runs. The two ints
	 * are the background and highlight colours as packed ARGB. -1 has all 32 bits set, which is
	 * 0xFFFFFFFF, opaque white. The same -1, -1 pair recurs on several eggs below.
	 */
	public static final DeferredItem<Item> WINGKUT_SPAWN_EGG = REGISTRY.register("wingkut_spawn_egg",
			() -> new DeferredSpawnEggItem(MinehuntercraftgnModEntities.WINGKUT, -1, -1, new Item.Properties()));
	public static final DeferredItem<Item> HEADKUT_SPAWN_EGG = REGISTRY.register("headkut_spawn_egg",
			() -> new DeferredSpawnEggItem(MinehuntercraftgnModEntities.HEADKUT, -1, -1, new Item.Properties()));
	/**
	 * A constructor reference such as KutkupickItem::new serves as the supplier. The register
	 * calls it once during item registration, and get() returns that same instance afterwards. No
	 * stack size, durability or other property is passed from here, so each such class sets its
	 * own.
	 */
	public static final DeferredItem<Item> KUTKUPICK = REGISTRY.register("kutkupick", KutkupickItem::new);
	public static final DeferredItem<Item> POTION = REGISTRY.register("potion", PotionItem::new);
	public static final DeferredItem<Item> MEGA_POTION = REGISTRY.register("mega_potion", MegaPotionItem::new);
	public static final DeferredItem<Item> ANTIDOTE = REGISTRY.register("antidote", AntidoteItem::new);
	public static final DeferredItem<Item> DEMONDRUG = REGISTRY.register("demondrug", DemondrugItem::new);
	public static final DeferredItem<Item> ARMOSKIN = REGISTRY.register("armoskin", ArmoskinItem::new);
	public static final DeferredItem<Item> ENERGYDRINK = REGISTRY.register("energydrink", EnergydrinkItem::new);
	public static final DeferredItem<Item> AZURE_SERPENTBLADE = REGISTRY.register("azure_serpentblade", AzureSerpentbladeItem::new);
	/**
	 * Each armor set takes four registrations, one per nested slot class of a single outer class.
	 * The ids are the set name plus _helmet, _chestplate, _leggings and _boots, and every armor
	 * set in this class follows that pattern. The four names must stay distinct, because the
	 * register throws on a name it has already seen instead of replacing the earlier entry.
	 */
	public static final DeferredItem<Item> YIANKUTKUARMOR_HELMET = REGISTRY.register("yiankutkuarmor_helmet", YiankutkuarmorItem.Helmet::new);
	public static final DeferredItem<Item> YIANKUTKUARMOR_CHESTPLATE = REGISTRY.register("yiankutkuarmor_chestplate", YiankutkuarmorItem.Chestplate::new);
	public static final DeferredItem<Item> YIANKUTKUARMOR_LEGGINGS = REGISTRY.register("yiankutkuarmor_leggings", YiankutkuarmorItem.Leggings::new);
	public static final DeferredItem<Item> YIANKUTKUARMOR_BOOTS = REGISTRY.register("yiankutkuarmor_boots", YiankutkuarmorItem.Boots::new);
	public static final DeferredItem<Item> KUTKUEAR = REGISTRY.register("kutkuear", KutkuearItem::new);
	public static final DeferredItem<Item> KUTKU_SHELL = REGISTRY.register("kutku_shell", KutkuShellItem::new);
	public static final DeferredItem<Item> KUTKU_WEBBING = REGISTRY.register("kutku_webbing", KutkuWebbingItem::new);
	public static final DeferredItem<Item> KUTKU_SCALE = REGISTRY.register("kutku_scale", KutkuScaleItem::new);
	public static final DeferredItem<Item> GIANT_BEAK = REGISTRY.register("giant_beak", GiantBeakItem::new);
	/**
	 * MONSTER_BONE_S and MONSTER_BONE_M each have their own class, while MONSTER_BONE_L further
	 * down is a bare Item with only a stack size. Whatever these two classes add does not apply to
	 * the larger bone.
	 */
	public static final DeferredItem<Item> MONSTER_BONE_S = REGISTRY.register("monster_bone_s", MonsterBoneSItem::new);
	public static final DeferredItem<Item> MONSTER_BONE_M = REGISTRY.register("monster_bone_m", MonsterBoneMItem::new);
	public static final DeferredItem<Item> MACCAO_SCALE = REGISTRY.register("maccao_scale", MaccaoScaleItem::new);
	/**
	 * This is the same library spawn-egg form with a different colour pair. Colours appear as
	 * negative ints because an opaque ARGB value has its alpha byte at 0xFF, which sets the sign
	 * bit of a Java int. For example, -21299 is 0xFFFFACCD.
	 */
	public static final DeferredItem<Item> YIANKUTKUDEATH_SPAWN_EGG = REGISTRY.register("yiankutkudeath_spawn_egg",
			() -> new DeferredSpawnEggItem(MinehuntercraftgnModEntities.YIANKUTKUDEATH, -21299, -1, new Item.Properties()));
	public static final DeferredItem<Item> KNIFE = REGISTRY.register("knife", KnifeItem::new);
	public static final DeferredItem<Item> YIAN_KUTKU_SPAWN = REGISTRY.register("yian_kutku_spawn", YianKutkuSpawnItem::new);
	/**
	 * SPAWN_EGG_VELOCIPREY is built by its own class, while the next entry uses the library spawn
	 * egg for the VELOCIPREY_DEATH holder. They are two unrelated items with different ids.
	 */
	public static final DeferredItem<Item> SPAWN_EGG_VELOCIPREY = REGISTRY.register("spawn_egg_velociprey", SpawnEggVelocipreyItem::new);
	/**
	 * -16777216 is 0xFF000000: full alpha with red, green and blue all zero, so the highlight is
	 * opaque black. -13395457 is 0xFF3399FF. GIAPREY_DEATH_SPAWN_EGG repeats this exact pair by
	 * copying the literals, so editing one egg leaves the other unchanged.
	 */
	public static final DeferredItem<Item> VELOCIPREY_DEATH_SPAWN_EGG = REGISTRY.register("velociprey_death_spawn_egg",
			() -> new DeferredSpawnEggItem(MinehuntercraftgnModEntities.VELOCIPREY_DEATH, -13395457, -16777216, new Item.Properties()));
	public static final DeferredItem<Item> BIRD_WYVERN_FANG = REGISTRY.register("bird_wyvern_fang", BirdWyvernFangItem::new);
	public static final DeferredItem<Item> VELOCIPREY_SCALE = REGISTRY.register("velociprey_scale", VelocipreyScaleItem::new);
	public static final DeferredItem<Item> VELOCIPREY_HIDE = REGISTRY.register("velociprey_hide", VelocipreyHideItem::new);
	/**
	 * Takes its id from the block holder's path, so the item and its block share a name. getId()
	 * works before registration because the holder carries its key from creation.
	 * HUNTERSBENCH.get() sits inside the supplier because the Block exists only after blocks have
	 * registered. A dedicated display class takes the place of the plain BlockItem that block()
	 * would build. CHEST_HUNTER, RESTOFBONES, HUNTER_BONFIRE and FARM_MUSHROOM use this same form.
	 */
	public static final DeferredItem<Item> HUNTERSBENCH = REGISTRY.register(MinehuntercraftgnModBlocks.HUNTERSBENCH.getId().getPath(),
			() -> new HuntersbenchDisplayItem(MinehuntercraftgnModBlocks.HUNTERSBENCH.get(), new Item.Properties()));
	public static final DeferredItem<Item> SLOTVAZIO = REGISTRY.register("slotvazio", SlotvazioItem::new);
	public static final DeferredItem<Item> MACCAO_HIDE = REGISTRY.register("maccao_hide", MaccaoHideItem::new);
	public static final DeferredItem<Item> VELOCIDROME_CLAW = REGISTRY.register("velocidrome_claw", VelocidromeClawItem::new);
	public static final DeferredItem<Item> CARPENTERBUG = REGISTRY.register("carpenterbug", CarpenterbugItem::new);
	public static final DeferredItem<Item> SCREAMERSAC = REGISTRY.register("screamersac", ScreamersacItem::new);
	public static final DeferredItem<Item> BULLFANGO_PELT = REGISTRY.register("bullfango_pelt", BullfangoPeltItem::new);
	public static final DeferredItem<Item> VELOCIPREY_ARMOR_HELMET = REGISTRY.register("velociprey_armor_helmet", VelocipreyArmorItem.Helmet::new);
	public static final DeferredItem<Item> VELOCIPREY_ARMOR_CHESTPLATE = REGISTRY.register("velociprey_armor_chestplate", VelocipreyArmorItem.Chestplate::new);
	public static final DeferredItem<Item> VELOCIPREY_ARMOR_LEGGINGS = REGISTRY.register("velociprey_armor_leggings", VelocipreyArmorItem.Leggings::new);
	public static final DeferredItem<Item> VELOCIPREY_ARMOR_BOOTS = REGISTRY.register("velociprey_armor_boots", VelocipreyArmorItem.Boots::new);
	public static final DeferredItem<Item> EARTH_CRYSTAL = REGISTRY.register("earth_crystal", EarthCrystalItem::new);
	public static final DeferredItem<Item> SPAWN_EGG_VELOCIDROME = REGISTRY.register("spawn_egg_velocidrome", SpawnEggVelocidromeItem::new);
	/**
	 * -16769793 is 0xFF001CFF and -16711423 is 0xFF010101, both fully opaque.
	 * GIADROME_DEATH_SPAWN_EGG copies this pair as literals, so the two eggs match only as long as
	 * both lines are kept in step.
	 */
	public static final DeferredItem<Item> VELOCIDROME_DEATH_SPAWN_EGG = REGISTRY.register("velocidrome_death_spawn_egg",
			() -> new DeferredSpawnEggItem(MinehuntercraftgnModEntities.VELOCIDROME_DEATH, -16769793, -16711423, new Item.Properties()));
	public static final DeferredItem<Item> VELOCIDROME_HIDE = REGISTRY.register("velocidrome_hide", VelocidromeHideItem::new);
	public static final DeferredItem<Item> VELOCIDROME_HEAD = REGISTRY.register("velocidrome_head", VelocidromeHeadItem::new);
	/**
	 * This is a different item from SPAWN_EGG_BULLFANGO two lines down. The ids differ, so both
	 * exist side by side; the register would throw on a reused id rather than merge them. The
	 * colours -26317 and -13159 are 0xFFFF9933 and 0xFFFFCC99.
	 */
	public static final DeferredItem<Item> BULLFANGO_SPAWN_EGG = REGISTRY.register("bullfango_spawn_egg",
			() -> new DeferredSpawnEggItem(MinehuntercraftgnModEntities.BULLFANGO, -26317, -13159, new Item.Properties()));
	public static final DeferredItem<Item> SPAWN_EGG_BULLFANGO = REGISTRY.register("spawn_egg_bullfango", SpawnEggBullfangoItem::new);
	/**
	 * Repeats BULLFANGO_SPAWN_EGG's colour literals, but it points at the BULLFANGO_DEATH holder
	 * instead of BULLFANGO, so the two eggs spawn from different entity types.
	 */
	public static final DeferredItem<Item> BULLFANGO_DEATH_SPAWN_EGG = REGISTRY.register("bullfango_death_spawn_egg",
			() -> new DeferredSpawnEggItem(MinehuntercraftgnModEntities.BULLFANGO_DEATH, -26317, -13159, new Item.Properties()));
	public static final DeferredItem<Item> RAW_MEAT = REGISTRY.register("raw_meat", RawMeatItem::new);
	public static final DeferredItem<Item> RARE_STEAK = REGISTRY.register("rare_steak", RareSteakItem::new);
	public static final DeferredItem<Item> WELL_DONE_STEAK = REGISTRY.register("well_done_steak", WellDoneSteakItem::new);
	public static final DeferredItem<Item> BULLFANGO_HEAD = REGISTRY.register("bullfango_head", BullfangoHeadItem::new);
	/**
	 * -16711681 is 0xFF00FFFF: opaque, with red 0 and green and blue at 255. It is used as the
	 * background, with -1 (opaque white) as the highlight.
	 */
	public static final DeferredItem<Item> BUG_SPAWN_EGG = REGISTRY.register("bug_spawn_egg",
			() -> new DeferredSpawnEggItem(MinehuntercraftgnModEntities.BUG, -16711681, -1, new Item.Properties()));
	/**
	 * BUGNET, BUG_NET_NEW and MEGA_BUG_NET are three separate ids, each built by its own class.
	 * Nothing in this class makes one stand in for another.
	 */
	public static final DeferredItem<Item> BUGNET = REGISTRY.register("bugnet", BugnetItem::new);
	public static final DeferredItem<Item> THUNDERBUG = REGISTRY.register("thunderbug", ThunderbugItem::new);
	public static final DeferredItem<Item> FLASHBUG = REGISTRY.register("flashbug", FlashbugItem::new);
	public static final DeferredItem<Item> BITTERBUG = REGISTRY.register("bitterbug", BitterbugItem::new);
	public static final DeferredItem<Item> GODBUG = REGISTRY.register("godbug", GodbugItem::new);
	public static final DeferredItem<Item> BLUEMUSHROOM = REGISTRY.register("bluemushroom", BluemushroomItem::new);
	public static final DeferredItem<Item> HERB = REGISTRY.register("herb", HerbItem::new);
	public static final DeferredItem<Item> HONEY = REGISTRY.register("honey", HoneyItem::new);
	public static final DeferredItem<Item> ANTIDOTE_HERB = REGISTRY.register("antidote_herb", AntidoteHerbItem::new);
	public static final DeferredItem<Item> MAX_POTION = REGISTRY.register("max_potion", MaxPotionItem::new);
	public static final DeferredItem<Item> NUTRIENTS = REGISTRY.register("nutrients", NutrientsItem::new);
	public static final DeferredItem<Item> MEGA_NUTRIENTS = REGISTRY.register("mega_nutrients", MegaNutrientsItem::new);
	public static final DeferredItem<Item> CATALYST = REGISTRY.register("catalyst", CatalystItem::new);
	public static final DeferredItem<Item> MIGHT_SEED = REGISTRY.register("might_seed", MightSeedItem::new);
	public static final DeferredItem<Item> ADAMANT_SEED = REGISTRY.register("adamant_seed", AdamantSeedItem::new);
	public static final DeferredItem<Item> NITROSHROOM = REGISTRY.register("nitroshroom", NitroshroomItem::new);
	public static final DeferredItem<Item> DRAGON_TOADSTOOL = REGISTRY.register("dragon_toadstool", DragonToadstoolItem::new);
	/**
	 * Goes through the block() helper at the bottom of the class, which registers a plain
	 * BlockItem under the block's own id. This item is separate from BLUEMUSHROOM,
	 * BLUE_MUSHROOM_SEED and the numbered BLUE_MUSHROOM_ entries, each of which has its own id.
	 */
	public static final DeferredItem<Item> BLUE_MUSHROOM_PLANTS = block(MinehuntercraftgnModBlocks.BLUE_MUSHROOM_PLANTS);
	public static final DeferredItem<Item> NITROSHROOMPLANTS = block(MinehuntercraftgnModBlocks.NITROSHROOMPLANTS);
	public static final DeferredItem<Item> DRAGON_TOADSTOOLPLANTS = block(MinehuntercraftgnModBlocks.DRAGON_TOADSTOOLPLANTS);
	public static final DeferredItem<Item> HERBPLANTS = block(MinehuntercraftgnModBlocks.HERBPLANTS);
	public static final DeferredItem<Item> ANTIDOTEHERBPLANTS = block(MinehuntercraftgnModBlocks.ANTIDOTEHERBPLANTS);
	public static final DeferredItem<Item> MIGHT_SEED_TICK = REGISTRY.register("might_seed_tick", MightSeedTickItem::new);
	/**
	 * One BlockItem per numbered block. The item's id comes from the block holder, not from this
	 * field name. Renaming the field changes nothing in game, while renaming the block's id
	 * renames the item with it. This holds for every block() entry, including the ADAMANT_SEED_,
	 * HERB_SEED_ and numbered mushroom entries further down.
	 */
	public static final DeferredItem<Item> MIGHT_SEED_0 = block(MinehuntercraftgnModBlocks.MIGHT_SEED_0);
	public static final DeferredItem<Item> MIGHT_SEED_1 = block(MinehuntercraftgnModBlocks.MIGHT_SEED_1);
	public static final DeferredItem<Item> MIGHT_SEED_2 = block(MinehuntercraftgnModBlocks.MIGHT_SEED_2);
	public static final DeferredItem<Item> MIGHT_SEED_3 = block(MinehuntercraftgnModBlocks.MIGHT_SEED_3);
	public static final DeferredItem<Item> MIGHT_SEED_4 = block(MinehuntercraftgnModBlocks.MIGHT_SEED_4);
	public static final DeferredItem<Item> ADAMANT_SEED_RIPE = REGISTRY.register("adamant_seed_ripe", AdamantSeedRipeItem::new);
	public static final DeferredItem<Item> ADAMANT_SEED_0 = block(MinehuntercraftgnModBlocks.ADAMANT_SEED_0);
	public static final DeferredItem<Item> ADAMANT_SEED_1 = block(MinehuntercraftgnModBlocks.ADAMANT_SEED_1);
	public static final DeferredItem<Item> ADAMANT_SEED_2 = block(MinehuntercraftgnModBlocks.ADAMANT_SEED_2);
	public static final DeferredItem<Item> ADAMANT_SEED_3 = block(MinehuntercraftgnModBlocks.ADAMANT_SEED_3);
	public static final DeferredItem<Item> ADAMANT_SEED_4 = block(MinehuntercraftgnModBlocks.ADAMANT_SEED_4);
	public static final DeferredItem<Item> PARASHROOM_PLANTS = block(MinehuntercraftgnModBlocks.PARASHROOM_PLANTS);
	public static final DeferredItem<Item> PARASHROOM = REGISTRY.register("parashroom", ParashroomItem::new);
	public static final DeferredItem<Item> TOADSTOOL = REGISTRY.register("toadstool", ToadstoolItem::new);
	public static final DeferredItem<Item> TOADSTOOL_PLANTS = block(MinehuntercraftgnModBlocks.TOADSTOOL_PLANTS);
	public static final DeferredItem<Item> SERPENT_BITE = REGISTRY.register("serpent_bite", SerpentBiteItem::new);
	public static final DeferredItem<Item> SERPENT_SHIELD = REGISTRY.register("serpent_shield", SerpentShieldItem::new);
	public static final DeferredItem<Item> SPAWN_EGG_APTONOTH = REGISTRY.register("spawn_egg_aptonoth", SpawnEggAptonothItem::new);
	public static final DeferredItem<Item> HERBSEED = REGISTRY.register("herbseed", HerbseedItem::new);
	/**
	 * Only two numbered herb seed blocks get items, against five each for might and adamant seeds
	 * and three for each mushroom kind. Each count is simply the number of block() lines written
	 * for that name.
	 */
	public static final DeferredItem<Item> HERB_SEED_0 = block(MinehuntercraftgnModBlocks.HERB_SEED_0);
	public static final DeferredItem<Item> HERB_SEED_1 = block(MinehuntercraftgnModBlocks.HERB_SEED_1);
	public static final DeferredItem<Item> VELOCIPREY_BALLON = REGISTRY.register("velociprey_ballon", VelocipreyBallonItem::new);
	/**
	 * These ids live in the minehuntercraftgn namespace, so they exist alongside vanilla's
	 * chainmail armor rather than replacing it. The same is true of the LEATHER_ARMOR_ entries
	 * further down.
	 */
	public static final DeferredItem<Item> CHAINMAIL_ARMOR_HELMET = REGISTRY.register("chainmail_armor_helmet", ChainmailArmorItem.Helmet::new);
	public static final DeferredItem<Item> CHAINMAIL_ARMOR_CHESTPLATE = REGISTRY.register("chainmail_armor_chestplate", ChainmailArmorItem.Chestplate::new);
	public static final DeferredItem<Item> CHAINMAIL_ARMOR_LEGGINGS = REGISTRY.register("chainmail_armor_leggings", ChainmailArmorItem.Leggings::new);
	public static final DeferredItem<Item> CHAINMAIL_ARMOR_BOOTS = REGISTRY.register("chainmail_armor_boots", ChainmailArmorItem.Boots::new);
	public static final DeferredItem<Item> WARM_PELT = REGISTRY.register("warm_pelt", WarmPeltItem::new);
	/**
	 * WHETSTONE is built by its own class, while BLOCK_WHETSTONE below is a plain BlockItem for a
	 * separate block. They are two ids, and nothing in this class links one to the other.
	 */
	public static final DeferredItem<Item> WHETSTONE = REGISTRY.register("whetstone", WhetstoneItem::new);
	public static final DeferredItem<Item> SPAWN_EGG_KELBI = REGISTRY.register("spawn_egg_kelbi", SpawnEggKelbiItem::new);
	public static final DeferredItem<Item> KELBI_HORN = REGISTRY.register("kelbi_horn", KelbiHornItem::new);
	public static final DeferredItem<Item> BLUE_KELBI_HORN = REGISTRY.register("blue_kelbi_horn", BlueKelbiHornItem::new);
	public static final DeferredItem<Item> SPAWN_EGG_KELBIFEMALE = REGISTRY.register("spawn_egg_kelbifemale", SpawnEggKelbifemaleItem::new);
	/**
	 * Mold and pattern entries such as HELMETMOLD each wrap their own class. Here they are
	 * ordinary registrations with no link to the armor sets they are named after.
	 */
	public static final DeferredItem<Item> HELMETMOLD = REGISTRY.register("helmetmold", HelmetmoldItem::new);
	public static final DeferredItem<Item> VELOCIPREY_BODY_MOLD = REGISTRY.register("velociprey_body_mold", VelocipreyBodyMoldItem::new);
	public static final DeferredItem<Item> VELOCIPREY_PANTS_PATTERN = REGISTRY.register("velociprey_pants_pattern", VelocipreyPantsPatternItem::new);
	public static final DeferredItem<Item> VELOCIPREY_BOOTSMOLD = REGISTRY.register("velociprey_bootsmold", VelocipreyBootsmoldItem::new);
	public static final DeferredItem<Item> HELMTKUTKUMOLD = REGISTRY.register("helmtkutkumold", HelmtkutkumoldItem::new);
	public static final DeferredItem<Item> CRAFT_KUT_KU_CHEST_MOLD = REGISTRY.register("craft_kut_ku_chest_mold", CraftKutKuChestMoldItem::new);
	public static final DeferredItem<Item> CRAFT_KUT_KU_PANTS_PATTERN = REGISTRY.register("craft_kut_ku_pants_pattern", CraftKutKuPantsPatternItem::new);
	public static final DeferredItem<Item> KUT_KU_BOOTS_PATTERN = REGISTRY.register("kut_ku_boots_pattern", KutKuBootsPatternItem::new);
	public static final DeferredItem<Item> SLEDGEHAMMER_MOLD = REGISTRY.register("sledgehammer_mold", SledgehammerMoldItem::new);
	public static final DeferredItem<Item> BASEKUTKUPICK = REGISTRY.register("basekutkupick", BasekutkupickItem::new);
	public static final DeferredItem<Item> GREATSWORDMODEL = REGISTRY.register("greatswordmodel", GreatswordmodelItem::new);
	public static final DeferredItem<Item> GREATSWORDAZURE = REGISTRY.register("greatswordazure", GreatswordazureItem::new);
	public static final DeferredItem<Item> SWORDAZURE = REGISTRY.register("swordazure", SwordazureItem::new);
	public static final DeferredItem<Item> SHIELD_AZURE = REGISTRY.register("shield_azure", ShieldAzureItem::new);
	public static final DeferredItem<Item> HUNTINGHORN_MODEL = REGISTRY.register("huntinghorn_model", HuntinghornModelItem::new);
	public static final DeferredItem<Item> HUNTINGHORNAZURE = REGISTRY.register("huntinghornazure", HuntinghornazureItem::new);
	public static final DeferredItem<Item> HUNTINGHORNAZURE_1 = REGISTRY.register("huntinghornazure_1", Huntinghornazure1Item::new);
	public static final DeferredItem<Item> LEATHER_ARMOR_HELMET = REGISTRY.register("leather_armor_helmet", LeatherArmorItem.Helmet::new);
	public static final DeferredItem<Item> LEATHER_ARMOR_CHESTPLATE = REGISTRY.register("leather_armor_chestplate", LeatherArmorItem.Chestplate::new);
	public static final DeferredItem<Item> LEATHER_ARMOR_LEGGINGS = REGISTRY.register("leather_armor_leggings", LeatherArmorItem.Leggings::new);
	public static final DeferredItem<Item> LEATHER_ARMOR_BOOTS = REGISTRY.register("leather_armor_boots", LeatherArmorItem.Boots::new);
	public static final DeferredItem<Item> CHEST_HUNTER = REGISTRY.register(MinehuntercraftgnModBlocks.CHEST_HUNTER.getId().getPath(),
			() -> new ChestHunterDisplayItem(MinehuntercraftgnModBlocks.CHEST_HUNTER.get(), new Item.Properties()));
	public static final DeferredItem<Item> LARINOTH_HIDE = REGISTRY.register("larinoth_hide", LarinothHideItem::new);
	public static final DeferredItem<Item> BLOCK_WHETSTONE = block(MinehuntercraftgnModBlocks.BLOCK_WHETSTONE);
	/**
	 * IRON_GUN_LANCE and IRON_GUN_LANCE_SHIELD each have their own id and class. The same holds
	 * for the other weapon and shield pairs, and this class does not pair them in any way.
	 */
	public static final DeferredItem<Item> IRON_GUN_LANCE = REGISTRY.register("iron_gun_lance", IronGunLanceItem::new);
	public static final DeferredItem<Item> IRON_GUN_LANCE_SHIELD = REGISTRY.register("iron_gun_lance_shield", IronGunLanceShieldItem::new);
	public static final DeferredItem<Item> HUNTERS_KNIFE = REGISTRY.register("hunters_knife", HuntersKnifeItem::new);
	public static final DeferredItem<Item> HUNTER_KNIFE_SHIELD = REGISTRY.register("hunter_knife_shield", HunterKnifeShieldItem::new);
	public static final DeferredItem<Item> GREAT_IRON_SWORD = REGISTRY.register("great_iron_sword", GreatIronSwordItem::new);
	public static final DeferredItem<Item> IRON_HAMMER = REGISTRY.register("iron_hammer", IronHammerItem::new);
	public static final DeferredItem<Item> LARINOTH_EGG = REGISTRY.register("larinoth_egg", LarinothEggItem::new);
	public static final DeferredItem<Item> IRON_HORN = REGISTRY.register("iron_horn", IronHornItem::new);
	/**
	 * Ore and crystal items built by their own classes and the BLOCK_ entries built by block() are
	 * independent registrations. Field names do not have to match the ids, because each block
	 * item's id is copied from its block holder.
	 */
	public static final DeferredItem<Item> MACHALITE_ORE = REGISTRY.register("machalite_ore", MachaliteOreItem::new);
	public static final DeferredItem<Item> BLOCK_MALACHITE_ORE = block(MinehuntercraftgnModBlocks.BLOCK_MALACHITE_ORE);
	public static final DeferredItem<Item> BLOCK_EARH_CRYSTAL = block(MinehuntercraftgnModBlocks.BLOCK_EARH_CRYSTAL);
	/**
	 * TWIN_DAGGER_D and TWIN_DAGGER_L are two separate items, each with its own class and id.
	 */
	public static final DeferredItem<Item> TWIN_DAGGER_D = REGISTRY.register("twin_dagger_d", TwinDaggerDItem::new);
	public static final DeferredItem<Item> TWIN_DAGGER_L = REGISTRY.register("twin_dagger_l", TwinDaggerLItem::new);
	public static final DeferredItem<Item> BLOCK_DISC_STONE = block(MinehuntercraftgnModBlocks.BLOCK_DISC_STONE);
	public static final DeferredItem<Item> DISC_STONE = REGISTRY.register("disc_stone", DiscStoneItem::new);
	public static final DeferredItem<Item> DRAGONNITEORE = REGISTRY.register("dragonniteore", DragonniteoreItem::new);
	public static final DeferredItem<Item> BEALITE_ORE = REGISTRY.register("bealite_ore", BealiteOreItem::new);
	public static final DeferredItem<Item> ICE_CRISTAL = REGISTRY.register("ice_cristal", IceCristalItem::new);
	public static final DeferredItem<Item> FIRE_STONE = REGISTRY.register("fire_stone", FireStoneItem::new);
	public static final DeferredItem<Item> LIGHT_CRISTAL = REGISTRY.register("light_cristal", LightCristalItem::new);
	public static final DeferredItem<Item> BLOCK_LIGHT_CRISTAL = block(MinehuntercraftgnModBlocks.BLOCK_LIGHT_CRISTAL);
	public static final DeferredItem<Item> BLOCK_DRAGONITE_ORE = block(MinehuntercraftgnModBlocks.BLOCK_DRAGONITE_ORE);
	public static final DeferredItem<Item> BLOCK_FIRE_STONE = block(MinehuntercraftgnModBlocks.BLOCK_FIRE_STONE);
	public static final DeferredItem<Item> BLOCK_ICECRISTAL = block(MinehuntercraftgnModBlocks.BLOCK_ICECRISTAL);
	public static final DeferredItem<Item> BLOCK_BEALITE_ORE = block(MinehuntercraftgnModBlocks.BLOCK_BEALITE_ORE);
	public static final DeferredItem<Item> MALACHITEPICKAXE = REGISTRY.register("malachitepickaxe", MalachitepickaxeItem::new);
	public static final DeferredItem<Item> MYSTERY_BONE = REGISTRY.register("mystery_bone", MysteryBoneItem::new);
	public static final DeferredItem<Item> IVY = REGISTRY.register("ivy", IvyItem::new);
	public static final DeferredItem<Item> BUG_NET_NEW = REGISTRY.register("bug_net_new", BugNetNewItem::new);
	public static final DeferredItem<Item> MEGA_BUG_NET = REGISTRY.register("mega_bug_net", MegaBugNetItem::new);
	/**
	 * IVYPLANTS places the IVYPLANTS block and is a different item from IVY, which is built by its
	 * own class.
	 */
	public static final DeferredItem<Item> IVYPLANTS = block(MinehuntercraftgnModBlocks.IVYPLANTS);
	public static final DeferredItem<Item> VPREY_CLAWNS = REGISTRY.register("vprey_clawns", VpreyClawnsItem::new);
	public static final DeferredItem<Item> SWORDVELOCIPREY = REGISTRY.register("swordvelociprey", SwordvelocipreyItem::new);
	public static final DeferredItem<Item> SWORDVELOCIPREY_1 = REGISTRY.register("swordvelociprey_1", Swordvelociprey1Item::new);
	public static final DeferredItem<Item> EARTH_CRYSTAL_PICKAXE = REGISTRY.register("earth_crystal_pickaxe", EarthCrystalPickaxeItem::new);
	/**
	 * BLUE_MUSHROOM_0 is declared before BLUE_MUSHROOM_SEED. Each field holds its own independent
	 * holder, so declaration order only decides when each register call runs during class
	 * initialisation. It does not change how the items relate.
	 */
	public static final DeferredItem<Item> BLUE_MUSHROOM_0 = block(MinehuntercraftgnModBlocks.BLUE_MUSHROOM_0);
	public static final DeferredItem<Item> BLUE_MUSHROOM_SEED = REGISTRY.register("blue_mushroom_seed", BlueMushroomSeedItem::new);
	public static final DeferredItem<Item> BLUE_MUSHROOM_1 = block(MinehuntercraftgnModBlocks.BLUE_MUSHROOM_1);
	public static final DeferredItem<Item> BLUE_MUSHROOM_2 = block(MinehuntercraftgnModBlocks.BLUE_MUSHROOM_2);
	public static final DeferredItem<Item> NITROSHROOM_SEED = REGISTRY.register("nitroshroom_seed", NitroshroomSeedItem::new);
	public static final DeferredItem<Item> NITROSHROOM_0 = block(MinehuntercraftgnModBlocks.NITROSHROOM_0);
	public static final DeferredItem<Item> NITROSHROOM_1 = block(MinehuntercraftgnModBlocks.NITROSHROOM_1);
	public static final DeferredItem<Item> NITROSHROOM_2 = block(MinehuntercraftgnModBlocks.NITROSHROOM_2);
	public static final DeferredItem<Item> PARASHROOM_0 = block(MinehuntercraftgnModBlocks.PARASHROOM_0);
	public static final DeferredItem<Item> PARASHROOM_SEED = REGISTRY.register("parashroom_seed", ParashroomSeedItem::new);
	public static final DeferredItem<Item> PARASHROOM_1 = block(MinehuntercraftgnModBlocks.PARASHROOM_1);
	public static final DeferredItem<Item> PARASHROOM_2 = block(MinehuntercraftgnModBlocks.PARASHROOM_2);
	public static final DeferredItem<Item> TOADSTOOL_SEED = REGISTRY.register("toadstool_seed", ToadstoolSeedItem::new);
	public static final DeferredItem<Item> TOADSTOOL_0 = block(MinehuntercraftgnModBlocks.TOADSTOOL_0);
	public static final DeferredItem<Item> TOADSTOOL_1 = block(MinehuntercraftgnModBlocks.TOADSTOOL_1);
	public static final DeferredItem<Item> TOADSTOOL_2 = block(MinehuntercraftgnModBlocks.TOADSTOOL_2);
	/**
	 * Same background and highlight as VELOCIPREY_DEATH_SPAWN_EGG, 0xFF3399FF over 0xFF000000,
	 * repeated as literals rather than shared.
	 */
	public static final DeferredItem<Item> GIAPREY_DEATH_SPAWN_EGG = REGISTRY.register("giaprey_death_spawn_egg",
			() -> new DeferredSpawnEggItem(MinehuntercraftgnModEntities.GIAPREY_DEATH, -13395457, -16777216, new Item.Properties()));
	public static final DeferredItem<Item> SPAWN_EGG_GIAPREY = REGISTRY.register("spawn_egg_giaprey", SpawnEggGiapreyItem::new);
	public static final DeferredItem<Item> GIAPREY_SCALE = REGISTRY.register("giaprey_scale", GiapreyScaleItem::new);
	public static final DeferredItem<Item> GIAPREY_HIDE = REGISTRY.register("giaprey_hide", GiapreyHideItem::new);
	public static final DeferredItem<Item> SPAWN_EGG_GENPREY = REGISTRY.register("spawn_egg_genprey", SpawnEggGenpreyItem::new);
	public static final DeferredItem<Item> GENPREY_SCALE = REGISTRY.register("genprey_scale", GenpreyScaleItem::new);
	public static final DeferredItem<Item> GENPREY_HIDE = REGISTRY.register("genprey_hide", GenpreyHideItem::new);
	public static final DeferredItem<Item> GENPREY_FANG = REGISTRY.register("genprey_fang", GenpreyFangItem::new);
	/**
	 * -256 is 0xFFFFFF00 and -3355648 is 0xFFCCCC00. Both are opaque with no blue, and red and
	 * green both at 255 for the background and at 204 for the highlight.
	 */
	public static final DeferredItem<Item> PARALYS_SPAWN_EGG = REGISTRY.register("paralys_spawn_egg",
			() -> new DeferredSpawnEggItem(MinehuntercraftgnModEntities.PARALYS, -256, -3355648, new Item.Properties()));
	/**
	 * IOPREY_SPAWN_EGG and SPAWN_EGG_IOPREY both exist: the first is the library egg for the
	 * IOPREY holder, the second its own class. The same doubling appears for Gendrome and Iodrome
	 * below.
	 */
	public static final DeferredItem<Item> IOPREY_SPAWN_EGG = REGISTRY.register("ioprey_spawn_egg",
			() -> new DeferredSpawnEggItem(MinehuntercraftgnModEntities.IOPREY, -1, -1, new Item.Properties()));
	public static final DeferredItem<Item> SPAWN_EGG_IOPREY = REGISTRY.register("spawn_egg_ioprey", SpawnEggIopreyItem::new);
	public static final DeferredItem<Item> IOPREY_DEATH_SPAWN_EGG = REGISTRY.register("ioprey_death_spawn_egg",
			() -> new DeferredSpawnEggItem(MinehuntercraftgnModEntities.IOPREY_DEATH, -1, -1, new Item.Properties()));
	public static final DeferredItem<Item> IOPREY_FANG = REGISTRY.register("ioprey_fang", IopreyFangItem::new);
	public static final DeferredItem<Item> IOPREY_HIDE = REGISTRY.register("ioprey_hide", IopreyHideItem::new);
	public static final DeferredItem<Item> IOPREY_SCALE = REGISTRY.register("ioprey_scale", IopreyScaleItem::new);
	public static final DeferredItem<Item> SPAWN_EGG_GENDROME = REGISTRY.register("spawn_egg_gendrome", SpawnEggGendromeItem::new);
	public static final DeferredItem<Item> GENDROME_HIDE = REGISTRY.register("gendrome_hide", GendromeHideItem::new);
	public static final DeferredItem<Item> GENDROME_FANG = REGISTRY.register("gendrome_fang", GendromeFangItem::new);
	public static final DeferredItem<Item> GENDROME_HEAD = REGISTRY.register("gendrome_head", GendromeHeadItem::new);
	public static final DeferredItem<Item> PARALYSIS_SAC = REGISTRY.register("paralysis_sac", ParalysisSacItem::new);
	public static final DeferredItem<Item> GENDROME_SPAWN_EGG = REGISTRY.register("gendrome_spawn_egg",
			() -> new DeferredSpawnEggItem(MinehuntercraftgnModEntities.GENDROME, -1, -1, new Item.Properties()));
	public static final DeferredItem<Item> GENDROME_DEATH_SPAWN_EGG = REGISTRY.register("gendrome_death_spawn_egg",
			() -> new DeferredSpawnEggItem(MinehuntercraftgnModEntities.GENDROME_DEATH, -1, -1, new Item.Properties()));
	public static final DeferredItem<Item> GENPREY_ARMOR_HELMET = REGISTRY.register("genprey_armor_helmet", GenpreyArmorItem.Helmet::new);
	public static final DeferredItem<Item> GENPREY_ARMOR_CHESTPLATE = REGISTRY.register("genprey_armor_chestplate", GenpreyArmorItem.Chestplate::new);
	public static final DeferredItem<Item> GENPREY_ARMOR_LEGGINGS = REGISTRY.register("genprey_armor_leggings", GenpreyArmorItem.Leggings::new);
	public static final DeferredItem<Item> GENPREY_ARMOR_BOOTS = REGISTRY.register("genprey_armor_boots", GenpreyArmorItem.Boots::new);
	public static final DeferredItem<Item> HELMET_GENPREY_MODEL = REGISTRY.register("helmet_genprey_model", HelmetGenpreyModelItem::new);
	public static final DeferredItem<Item> GENPREY_BODY_MODEL = REGISTRY.register("genprey_body_model", GenpreyBodyModelItem::new);
	public static final DeferredItem<Item> GENPREY_PANTS_MODEL = REGISTRY.register("genprey_pants_model", GenpreyPantsModelItem::new);
	public static final DeferredItem<Item> GENPREY_BOOTS_MODEL = REGISTRY.register("genprey_boots_model", GenpreyBootsModelItem::new);
	/**
	 * Each blade appears twice: once as its own item and once as a GREAT_SWORD_ entry with another
	 * class. SAFFRON_FANG_BLADE and GREAT_SWORD_SAFFRON_FANG_BLADE are two ids that change
	 * independently, and the same goes for the white and fanged pairs.
	 */
	public static final DeferredItem<Item> SAFFRON_FANG_BLADE = REGISTRY.register("saffron_fang_blade", SaffronFangBladeItem::new);
	public static final DeferredItem<Item> GREAT_SWORD_SAFFRON_FANG_BLADE = REGISTRY.register("great_sword_saffron_fang_blade", GreatSwordSaffronFangBladeItem::new);
	public static final DeferredItem<Item> WHITE_SERPENTBLADE = REGISTRY.register("white_serpentblade", WhiteSerpentbladeItem::new);
	public static final DeferredItem<Item> GREAT_SWORD_WHITE_SERPENTBLADE = REGISTRY.register("great_sword_white_serpentblade", GreatSwordWhiteSerpentbladeItem::new);
	public static final DeferredItem<Item> FANGED_SERPENTBLADE = REGISTRY.register("fanged_serpentblade", FangedSerpentbladeItem::new);
	public static final DeferredItem<Item> GREAT_SWORD_FANGED_SERPENTBLADE = REGISTRY.register("great_sword_fanged_serpentblade", GreatSwordFangedSerpentbladeItem::new);
	public static final DeferredItem<Item> PETRIFIED_BLADE = REGISTRY.register("petrified_blade", PetrifiedBladeItem::new);
	public static final DeferredItem<Item> GREATSWORD_STONE_MODEL = REGISTRY.register("greatsword_stone_model", GreatswordStoneModelItem::new);
	public static final DeferredItem<Item> ANTEKA_ANTLER = REGISTRY.register("anteka_antler", AntekaAntlerItem::new);
	public static final DeferredItem<Item> GIAPREY_ARMOR_HELMET = REGISTRY.register("giaprey_armor_helmet", GiapreyArmorItem.Helmet::new);
	public static final DeferredItem<Item> GIAPREY_ARMOR_CHESTPLATE = REGISTRY.register("giaprey_armor_chestplate", GiapreyArmorItem.Chestplate::new);
	public static final DeferredItem<Item> GIAPREY_ARMOR_LEGGINGS = REGISTRY.register("giaprey_armor_leggings", GiapreyArmorItem.Leggings::new);
	public static final DeferredItem<Item> GIAPREY_ARMOR_BOOTS = REGISTRY.register("giaprey_armor_boots", GiapreyArmorItem.Boots::new);
	public static final DeferredItem<Item> GIANPREY_BODY_MODEL = REGISTRY.register("gianprey_body_model", GianpreyBodyModelItem::new);
	public static final DeferredItem<Item> PETRIFIELD_SWORD = REGISTRY.register("petrifield_sword", PetrifieldSwordItem::new);
	public static final DeferredItem<Item> PETRIFIELD_SHIELD = REGISTRY.register("petrifield_shield", PetrifieldShieldItem::new);
	public static final DeferredItem<Item> BONE_KRIS = REGISTRY.register("bone_kris", BoneKrisItem::new);
	public static final DeferredItem<Item> BONE_SHIELD_KRIS = REGISTRY.register("bone_shield_kris", BoneShieldKrisItem::new);
	public static final DeferredItem<Item> VELOCIDROME_BITE = REGISTRY.register("velocidrome_bite", VelocidromeBiteItem::new);
	public static final DeferredItem<Item> SWORD_VELOCIDROME_BITE_MODEL = REGISTRY.register("sword_velocidrome_bite_model", SwordVelocidromeBiteModelItem::new);
	public static final DeferredItem<Item> VELOCIDROME_SHIELD_BITE = REGISTRY.register("velocidrome_shield_bite", VelocidromeShieldBiteItem::new);
	public static final DeferredItem<Item> YUKUMO_WOOD = REGISTRY.register("yukumo_wood", YukumoWoodItem::new);
	public static final DeferredItem<Item> YUKUMO_CUTTER = REGISTRY.register("yukumo_cutter", YukumoCutterItem::new);
	public static final DeferredItem<Item> YUKUMO_SHIELD_WOOD = REGISTRY.register("yukumo_shield_wood", YukumoShieldWoodItem::new);
	public static final DeferredItem<Item> YUKUMO_EDGE = REGISTRY.register("yukumo_edge", YukumoEdgeItem::new);
	public static final DeferredItem<Item> GREAT_SWORD_WOOD = REGISTRY.register("great_sword_wood", GreatSwordWoodItem::new);
	public static final DeferredItem<Item> UNKNOWN_SKULL = REGISTRY.register("unknown_skull", UnknownSkullItem::new);
	public static final DeferredItem<Item> BONE_HUSK = REGISTRY.register("bone_husk", BoneHuskItem::new);
	public static final DeferredItem<Item> RESTOFBONES = REGISTRY.register(MinehuntercraftgnModBlocks.RESTOFBONES.getId().getPath(),
			() -> new RestofbonesDisplayItem(MinehuntercraftgnModBlocks.RESTOFBONES.get(), new Item.Properties()));
	public static final DeferredItem<Item> SERPENT_SNAKE_BITE = REGISTRY.register("serpent_snake_bite", SerpentSnakeBiteItem::new);
	public static final DeferredItem<Item> SHARP_CLAW = REGISTRY.register("sharp_claw", SharpClawItem::new);
	public static final DeferredItem<Item> SERPENT_SNAKE_SHIELD_BITE = REGISTRY.register("serpent_snake_shield_bite", SerpentSnakeShieldBiteItem::new);
	public static final DeferredItem<Item> VIPER_BITE = REGISTRY.register("viper_bite", ViperBiteItem::new);
	public static final DeferredItem<Item> VIPER_SHILED_BITE = REGISTRY.register("viper_shiled_bite", ViperShiledBiteItem::new);
	public static final DeferredItem<Item> HIDRA_BITE = REGISTRY.register("hidra_bite", HidraBiteItem::new);
	public static final DeferredItem<Item> HIDRA_SHIELD_BITE = REGISTRY.register("hidra_shield_bite", HidraShieldBiteItem::new);
	public static final DeferredItem<Item> PADDOCK_OIL = REGISTRY.register("paddock_oil", PaddockOilItem::new);
	public static final DeferredItem<Item> SPAWN_EGG_GIADROME = REGISTRY.register("spawn_egg_giadrome", SpawnEggGiadromeItem::new);
	/**
	 * Copies VELOCIDROME_DEATH_SPAWN_EGG's colours, 0xFF001CFF and 0xFF010101, as literals. The
	 * egg itself points at the GIADROME_DEATH holder.
	 */
	public static final DeferredItem<Item> GIADROME_DEATH_SPAWN_EGG = REGISTRY.register("giadrome_death_spawn_egg",
			() -> new DeferredSpawnEggItem(MinehuntercraftgnModEntities.GIADROME_DEATH, -16769793, -16711423, new Item.Properties()));
	public static final DeferredItem<Item> GIADROME_CLAW = REGISTRY.register("giadrome_claw", GiadromeClawItem::new);
	public static final DeferredItem<Item> GIADROME_HIDE = REGISTRY.register("giadrome_hide", GiadromeHideItem::new);
	/**
	 * GIAPREY_SCALE_1 and GIAPREY_HIDE_1 are ids separate from GIAPREY_SCALE and GIAPREY_HIDE,
	 * each built by its own class.
	 */
	public static final DeferredItem<Item> GIAPREY_SCALE_1 = REGISTRY.register("giaprey_scale_1", GiapreyScale1Item::new);
	public static final DeferredItem<Item> GIAPREY_HIDE_1 = REGISTRY.register("giaprey_hide_1", GiapreyHide1Item::new);
	public static final DeferredItem<Item> GIADROME_HEAD = REGISTRY.register("giadrome_head", GiadromeHeadItem::new);
	public static final DeferredItem<Item> BIRD_WYVERN_GEM = REGISTRY.register("bird_wyvern_gem", BirdWyvernGemItem::new);
	public static final DeferredItem<Item> SPAWN_EGG_IODROME = REGISTRY.register("spawn_egg_iodrome", SpawnEggIodromeItem::new);
	public static final DeferredItem<Item> IODROME_SPAWN_EGG = REGISTRY.register("iodrome_spawn_egg",
			() -> new DeferredSpawnEggItem(MinehuntercraftgnModEntities.IODROME, -1, -1, new Item.Properties()));
	public static final DeferredItem<Item> IODROME_DEATH_SPAWN_EGG = REGISTRY.register("iodrome_death_spawn_egg",
			() -> new DeferredSpawnEggItem(MinehuntercraftgnModEntities.IODROME_DEATH, -1, -1, new Item.Properties()));
	public static final DeferredItem<Item> IODROME_HEAD = REGISTRY.register("iodrome_head", IodromeHeadItem::new);
	public static final DeferredItem<Item> IODROME_HIDE = REGISTRY.register("iodrome_hide", IodromeHideItem::new);
	public static final DeferredItem<Item> IODROME_VIOLET_SCALE = REGISTRY.register("iodrome_violet_scale", IodromeVioletScaleItem::new);
	public static final DeferredItem<Item> POISON_SAC = REGISTRY.register("poison_sac", PoisonSacItem::new);
	public static final DeferredItem<Item> WYVERN_TEAR = REGISTRY.register("wyvern_tear", WyvernTearItem::new);
	public static final DeferredItem<Item> LARGE_WYVERN_TEAR = REGISTRY.register("large_wyvern_tear", LargeWyvernTearItem::new);
	/**
	 * -26368 is 0xFFFF9900 for the background, with -1 (opaque white) as the highlight.
	 */
	public static final DeferredItem<Item> BUG_1_SPAWN_EGG = REGISTRY.register("bug_1_spawn_egg",
			() -> new DeferredSpawnEggItem(MinehuntercraftgnModEntities.BUG_1, -26368, -1, new Item.Properties()));
	public static final DeferredItem<Item> SHINY_BEETLE = REGISTRY.register("shiny_beetle", ShinyBeetleItem::new);
	public static final DeferredItem<Item> HERCUDROME = REGISTRY.register("hercudrome", HercudromeItem::new);
	public static final DeferredItem<Item> BLOSSOM_CRICKET = REGISTRY.register("blossom_cricket", BlossomCricketItem::new);
	public static final DeferredItem<Item> PAINTBALL = REGISTRY.register("paintball", PaintballItem::new);
	public static final DeferredItem<Item> FLASH_BOMB = REGISTRY.register("flash_bomb", FlashBombItem::new);
	public static final DeferredItem<Item> PAINT_TRAIL_MARKER = REGISTRY.register("paint_trail_marker", PaintTrailMarkerItem::new);
	public static final DeferredItem<Item> FLASH_STUN_STAR = REGISTRY.register("flash_stun_star", FlashStunStarItem::new);
	/**
	 * From here through MOOFAH_FLEECEBALL, each material is a bare Item whose only setting is
	 * stacksTo(99), above the default of 64. These entries differ only by id, so whatever they do
	 * in play is defined outside this class.
	 */
	public static final DeferredItem<Item> BOMB_CASING = REGISTRY.register("bomb_casing", () -> new Item(new Item.Properties().stacksTo(99)));
	public static final DeferredItem<Item> PAINTBERRY = REGISTRY.register("paintberry", () -> new Item(new Item.Properties().stacksTo(99)));
	public static final DeferredItem<Item> SAP_PLANT = REGISTRY.register("sap_plant", () -> new Item(new Item.Properties().stacksTo(99)));
	public static final DeferredItem<Item> FLAME_SAC = REGISTRY.register("flame_sac", () -> new Item(new Item.Properties().stacksTo(99)));
	public static final DeferredItem<Item> JAGGI_HIDE = REGISTRY.register("jaggi_hide", () -> new Item(new Item.Properties().stacksTo(99)));
	public static final DeferredItem<Item> SMALL_HERMITAUR_SHELL = REGISTRY.register("small_hermitaur_shell", () -> new Item(new Item.Properties().stacksTo(99)));
	public static final DeferredItem<Item> IMMATURE_SPONGE = REGISTRY.register("immature_sponge", () -> new Item(new Item.Properties().stacksTo(99)));
	public static final DeferredItem<Item> WYCADEMY_TICKET = REGISTRY.register("wycademy_ticket", () -> new Item(new Item.Properties().stacksTo(99)));
	public static final DeferredItem<Item> SPEARTUNA = REGISTRY.register("speartuna", () -> new Item(new Item.Properties().stacksTo(99)));
	public static final DeferredItem<Item> BISTRO_TICKET = REGISTRY.register("bistro_ticket", () -> new Item(new Item.Properties().stacksTo(99)));
	public static final DeferredItem<Item> BLACK_PEARL = REGISTRY.register("black_pearl", () -> new Item(new Item.Properties().stacksTo(99)));
	/**
	 * Unlike MONSTER_BONE_S and MONSTER_BONE_M, which have their own classes, this one is a bare
	 * Item that differs from the other materials here only by its id.
	 */
	public static final DeferredItem<Item> MONSTER_BONE_L = REGISTRY.register("monster_bone_l", () -> new Item(new Item.Properties().stacksTo(99)));
	public static final DeferredItem<Item> MONSTER_FLUID = REGISTRY.register("monster_fluid", () -> new Item(new Item.Properties().stacksTo(99)));
	public static final DeferredItem<Item> RESTSTOOL = REGISTRY.register("reststool", () -> new Item(new Item.Properties().stacksTo(99)));
	public static final DeferredItem<Item> EXTRAVAGANT_ARTIFACT = REGISTRY.register("extravagant_artifact", () -> new Item(new Item.Properties().stacksTo(99)));
	public static final DeferredItem<Item> SUSHIFISH = REGISTRY.register("sushifish", () -> new Item(new Item.Properties().stacksTo(99)));
	public static final DeferredItem<Item> BURST_AROWANA = REGISTRY.register("burst_arowana", () -> new Item(new Item.Properties().stacksTo(99)));
	public static final DeferredItem<Item> BOMB_AROWANA = REGISTRY.register("bomb_arowana", () -> new Item(new Item.Properties().stacksTo(99)));
	public static final DeferredItem<Item> SMALL_GOLDENFISH = REGISTRY.register("small_goldenfish", () -> new Item(new Item.Properties().stacksTo(99)));
	public static final DeferredItem<Item> ANCIENT_FISH = REGISTRY.register("ancient_fish", () -> new Item(new Item.Properties().stacksTo(99)));
	public static final DeferredItem<Item> SUSHIFISH_BAIT = REGISTRY.register("sushifish_bait", () -> new Item(new Item.Properties().stacksTo(99)));
	public static final DeferredItem<Item> BURST_BAIT = REGISTRY.register("burst_bait", () -> new Item(new Item.Properties().stacksTo(99)));
	public static final DeferredItem<Item> GOLDENFISH_BAIT = REGISTRY.register("goldenfish_bait", () -> new Item(new Item.Properties().stacksTo(99)));
	public static final DeferredItem<Item> FROG_BAIT = REGISTRY.register("frog_bait", () -> new Item(new Item.Properties().stacksTo(99)));
	public static final DeferredItem<Item> MEGA_FISHING_FLY = REGISTRY.register("mega_fishing_fly", () -> new Item(new Item.Properties().stacksTo(99)));
	public static final DeferredItem<Item> WORM = REGISTRY.register("worm", () -> new Item(new Item.Properties().stacksTo(99)));
	public static final DeferredItem<Item> FIRE_HERB = REGISTRY.register("fire_herb", () -> new Item(new Item.Properties().stacksTo(99)));
	public static final DeferredItem<Item> SNOW_HERB = REGISTRY.register("snow_herb", () -> new Item(new Item.Properties().stacksTo(99)));
	public static final DeferredItem<Item> GLOAMGRASS_ROOT = REGISTRY.register("gloamgrass_root", () -> new Item(new Item.Properties().stacksTo(99)));
	public static final DeferredItem<Item> FELVINE = REGISTRY.register("felvine", () -> new Item(new Item.Properties().stacksTo(99)));
	public static final DeferredItem<Item> DRAGONVINE = REGISTRY.register("dragonvine", () -> new Item(new Item.Properties().stacksTo(99)));
	public static final DeferredItem<Item> TOUGH_DRAGONVINE = REGISTRY.register("tough_dragonvine", () -> new Item(new Item.Properties().stacksTo(99)));
	public static final DeferredItem<Item> MOPESHROOM = REGISTRY.register("mopeshroom", () -> new Item(new Item.Properties().stacksTo(99)));
	public static final DeferredItem<Item> UNIQUE_MUSHROOM = REGISTRY.register("unique_mushroom", () -> new Item(new Item.Properties().stacksTo(99)));
	public static final DeferredItem<Item> NULBERRY = REGISTRY.register("nulberry", () -> new Item(new Item.Properties().stacksTo(99)));
	public static final DeferredItem<Item> LATCHBERRY = REGISTRY.register("latchberry", () -> new Item(new Item.Properties().stacksTo(99)));
	public static final DeferredItem<Item> NEEDLEBERRY = REGISTRY.register("needleberry", () -> new Item(new Item.Properties().stacksTo(99)));
	public static final DeferredItem<Item> DRAGONFELL_BERRY = REGISTRY.register("dragonfell_berry", () -> new Item(new Item.Properties().stacksTo(99)));
	public static final DeferredItem<Item> BUMBLEPUMPKIN = REGISTRY.register("bumblepumpkin", () -> new Item(new Item.Properties().stacksTo(99)));
	public static final DeferredItem<Item> SPIKY_ACORN = REGISTRY.register("spiky_acorn", () -> new Item(new Item.Properties().stacksTo(99)));
	public static final DeferredItem<Item> GIANT_ACORN = REGISTRY.register("giant_acorn", () -> new Item(new Item.Properties().stacksTo(99)));
	public static final DeferredItem<Item> BOMBERRY = REGISTRY.register("bomberry", () -> new Item(new Item.Properties().stacksTo(99)));
	public static final DeferredItem<Item> SCATTERNUT = REGISTRY.register("scatternut", () -> new Item(new Item.Properties().stacksTo(99)));
	public static final DeferredItem<Item> EXCITESHROOM = REGISTRY.register("exciteshroom", () -> new Item(new Item.Properties().stacksTo(99)));
	public static final DeferredItem<Item> RIPENED_MUSHROOM = REGISTRY.register("ripened_mushroom", () -> new Item(new Item.Properties().stacksTo(99)));
	public static final DeferredItem<Item> ALTAROTH_STOMACH = REGISTRY.register("altaroth_stomach", () -> new Item(new Item.Properties().stacksTo(99)));
	public static final DeferredItem<Item> FINE_STOMACH = REGISTRY.register("fine_stomach", () -> new Item(new Item.Properties().stacksTo(99)));
	public static final DeferredItem<Item> LUMINOUS_STOMACH = REGISTRY.register("luminous_stomach", () -> new Item(new Item.Properties().stacksTo(99)));
	public static final DeferredItem<Item> INSECT_HUSK = REGISTRY.register("insect_husk", () -> new Item(new Item.Properties().stacksTo(99)));
	public static final DeferredItem<Item> BNAHABRA_SHELL = REGISTRY.register("bnahabra_shell", () -> new Item(new Item.Properties().stacksTo(99)));
	public static final DeferredItem<Item> VESPOID_SHELL = REGISTRY.register("vespoid_shell", () -> new Item(new Item.Properties().stacksTo(99)));
	public static final DeferredItem<Item> MOOFAH_FLEECEBALL = REGISTRY.register("moofah_fleeceball", () -> new Item(new Item.Properties().stacksTo(99)));
	/**
	 * ClassicGreatSwordItem is built with positional arguments. The first string repeats the
	 * registry id and the second names a texture. Then come a double, four ints, an element string
	 * and three more ints. Nothing here ties the first string to the id passed to register, so
	 * renaming a sword means editing both strings in step.
	 */
	public static final DeferredItem<Item> BONE_CLEAVER = REGISTRY.register("bone_cleaver",
			() -> new ClassicGreatSwordItem("bone_cleaver", "texture_bonecleaver", 8.0, 32, 15, 8, 0, "none", 0, 0, 0));
	public static final DeferredItem<Item> RED_STRIPE = REGISTRY.register("red_stripe",
			() -> new ClassicGreatSwordItem("red_stripe", "texture_redstripe", 10.0, 22, 18, 15, 0, "none", 0, 0, 8));
	public static final DeferredItem<Item> LUDROTH_BONE_SWORD = REGISTRY.register("ludroth_bone_sword",
			() -> new ClassicGreatSwordItem("ludroth_bone_sword", "texture_lutroh_bone_sword", 9.0, 22, 15, 18, 0, "none", 0, 0, 0));
	public static final DeferredItem<Item> LARISABER = REGISTRY.register("larisaber",
			() -> new ClassicGreatSwordItem("larisaber", "texture_larisaber", 12.0, 15, 15, 25, 10, "none", 0, 0, 15));
	/**
	 * Across these swords, every "none" element has 0 in the first int after it, while each named
	 * element sets it non-zero (18, 14, 38, 30). CHICKEN_DECAPITATOR is the only one that also
	 * sets the second int, to 10. The last int is non-zero only for RED_STRIPE (8) and LARISABER
	 * (15).
	 */
	public static final DeferredItem<Item> CHICKEN_DECAPITATOR = REGISTRY.register("chicken_decapitator",
			() -> new ClassicGreatSwordItem("chicken_decapitator", "texture_chickendecatador", 9.0, 15, 15, 20, 10, "fire", 18, 10, 0));
	public static final DeferredItem<Item> VULCANIS = REGISTRY.register("vulcanis",
			() -> new ClassicGreatSwordItem("vulcanis", "texture_vulcanis", 9.0, 22, 10, 13, 0, "explosion", 14, 0, 0));
	public static final DeferredItem<Item> FROZEN_SPEARTUNA = REGISTRY.register("frozen_speartuna",
			() -> new ClassicGreatSwordItem("frozen_speartuna", "texture_frozen_speartuna", 7.0, 22, 15, 18, 0, "ice", 38, 0, 0));
	public static final DeferredItem<Item> WYVERNS_PERCH = REGISTRY.register("wyverns_perch",
			() -> new ClassicGreatSwordItem("wyverns_perch", "texture_wyverns_perch", 8.0, 22, 10, 13, 0, "poison", 30, 0, 0));
	public static final DeferredItem<Item> CHEESE_MIXER = REGISTRY.register("cheese_mixer",
			() -> new ClassicGreatSwordItem("cheese_mixer", "texture_cheesemixer", 8.0, 22, 15, 18, 0, "none", 0, 0, 0));
	/**
	 * Passes five ints after the double instead of the four every other sword here passes. The
	 * call therefore binds to a ClassicGreatSwordItem constructor that accepts that extra
	 * argument. Moving a value one position would land it in a different parameter.
	 */
	public static final DeferredItem<Item> EL_DORA_BLADE = REGISTRY.register("el_dora_blade",
			() -> new ClassicGreatSwordItem("el_dora_blade", "texture_el_dora_blade", 5.0, 16, 35, 35, 9, 5, "none", 0, 0, 0));
	/**
	 * HOT_DRINK and COOL_DRINK share TemperatureDrinkItem::new with no argument. The only
	 * difference this class gives them is their id, and each still gets its own instance because
	 * the supplier is called once per registration.
	 */
	public static final DeferredItem<Item> HOT_DRINK = REGISTRY.register("hot_drink", TemperatureDrinkItem::new);
	public static final DeferredItem<Item> COOL_DRINK = REGISTRY.register("cool_drink", TemperatureDrinkItem::new);
	/**
	 * The Yukumo wood blocks get plain BlockItems like the plant blocks. YUKUMO_WOOD further up is
	 * a separate item with its own class, not one of these.
	 */
	public static final DeferredItem<Item> YUKUMO_LOG = block(MinehuntercraftgnModBlocks.YUKUMO_LOG);
	public static final DeferredItem<Item> STRIPPED_YUKUMO_LOG = block(MinehuntercraftgnModBlocks.STRIPPED_YUKUMO_LOG);
	public static final DeferredItem<Item> YUKUMO_LEAVES = block(MinehuntercraftgnModBlocks.YUKUMO_LEAVES);
	public static final DeferredItem<Item> YUKUMO_PLANKS = block(MinehuntercraftgnModBlocks.YUKUMO_PLANKS);
	public static final DeferredItem<Item> FALLEN_YUKUMO_TREE = block(MinehuntercraftgnModBlocks.FALLEN_YUKUMO_TREE);
	public static final DeferredItem<Item> WHETFISH = REGISTRY.register("whetfish", WhetfishItem::new);
	public static final DeferredItem<Item> BURNT_MEAT = REGISTRY.register("burnt_meat", BurntMeatItem::new);
	public static final DeferredItem<Item> FARCASTER = REGISTRY.register("farcaster", FarcasterItem::new);
	public static final DeferredItem<Item> POISON_BOMB = REGISTRY.register("poison_bomb", PoisonBombItem::new);
	/**
	 * Every horn here shares HuntingHornItem, and the Variant constant is its only argument, so
	 * anything that differs between these horns comes from that constant. HUNTINGHORNAZURE and
	 * HUNTINGHORN_MODEL above use their own classes instead.
	 */
	public static final DeferredItem<Item> AIRSHIP_HORN = REGISTRY.register("airship_horn", () -> new HuntingHornItem(HuntingHornItem.Variant.AIRSHIP_HORN));
	public static final DeferredItem<Item> PETRIFIED_HORN = REGISTRY.register("petrified_horn", () -> new HuntingHornItem(HuntingHornItem.Variant.PETRIFIED));
	public static final DeferredItem<Item> BONE_HORN = REGISTRY.register("bone_horn", () -> new HuntingHornItem(HuntingHornItem.Variant.BONE));
	public static final DeferredItem<Item> VICELLO_NULO = REGISTRY.register("vicello_nulo", () -> new HuntingHornItem(HuntingHornItem.Variant.VICELLO));
	public static final DeferredItem<Item> ZUROGONG_PRIMO = REGISTRY.register("zurogong_primo", () -> new HuntingHornItem(HuntingHornItem.Variant.ZUROGONG));
	public static final DeferredItem<Item> YUKUMO_FLUTE = REGISTRY.register("yukumo_flute", () -> new HuntingHornItem(HuntingHornItem.Variant.YUKUMO));
	public static final DeferredItem<Item> METAL_BAGPIPE = REGISTRY.register("metal_bagpipe", () -> new HuntingHornItem(HuntingHornItem.Variant.METAL_BAGPIPE));
	public static final DeferredItem<Item> KUT_KU_SONG = REGISTRY.register("kut_ku_song", () -> new HuntingHornItem(HuntingHornItem.Variant.KUT_KU_SONG));
	public static final DeferredItem<Item> DEMON_BLOCK = REGISTRY.register("demon_block", () -> new HuntingHornItem(HuntingHornItem.Variant.DEMON_BLOCK));
	public static final DeferredItem<Item> FOOLS_HARP = REGISTRY.register("fools_harp", () -> new HuntingHornItem(HuntingHornItem.Variant.FOOLS_HARP));
	public static final DeferredItem<Item> HANDMADE_FROG = REGISTRY.register("handmade_frog", () -> new HuntingHornItem(HuntingHornItem.Variant.HANDMADE_FROG));
	public static final DeferredItem<Item> MAGIA_CHARM = REGISTRY.register("magia_charm", () -> new HuntingHornItem(HuntingHornItem.Variant.MAGIA_CHARM));
	public static final DeferredItem<Item> SWELL_SHELL = REGISTRY.register("swell_shell", () -> new HuntingHornItem(HuntingHornItem.Variant.SWELL_SHELL));
	public static final DeferredItem<Item> POISON_FUNGASAX = REGISTRY.register("poison_fungasax", () -> new HuntingHornItem(HuntingHornItem.Variant.POISON_FUNGASAX));
	public static final DeferredItem<Item> BHERNA_CHIME = REGISTRY.register("bherna_chime", () -> new HuntingHornItem(HuntingHornItem.Variant.BHERNA_CHIME));
	public static final DeferredItem<Item> HUNTER_ARMOR_HELMET = REGISTRY.register("hunter_armor_helmet", HunterArmorItem.Helmet::new);
	public static final DeferredItem<Item> HUNTER_ARMOR_CHESTPLATE = REGISTRY.register("hunter_armor_chestplate", HunterArmorItem.Chestplate::new);
	public static final DeferredItem<Item> HUNTER_ARMOR_LEGGINGS = REGISTRY.register("hunter_armor_leggings", HunterArmorItem.Leggings::new);
	public static final DeferredItem<Item> HUNTER_ARMOR_BOOTS = REGISTRY.register("hunter_armor_boots", HunterArmorItem.Boots::new);
	public static final DeferredItem<Item> JAGGI_ARMOR_HELMET = REGISTRY.register("jaggi_armor_helmet", JaggiArmorItem.Helmet::new);
	public static final DeferredItem<Item> JAGGI_ARMOR_CHESTPLATE = REGISTRY.register("jaggi_armor_chestplate", JaggiArmorItem.Chestplate::new);
	public static final DeferredItem<Item> JAGGI_ARMOR_LEGGINGS = REGISTRY.register("jaggi_armor_leggings", JaggiArmorItem.Leggings::new);
	public static final DeferredItem<Item> JAGGI_ARMOR_BOOTS = REGISTRY.register("jaggi_armor_boots", JaggiArmorItem.Boots::new);
	public static final DeferredItem<Item> MACCAO_ARMOR_HELMET = REGISTRY.register("maccao_armor_helmet", MaccaoArmorItem.Helmet::new);
	public static final DeferredItem<Item> MACCAO_ARMOR_CHESTPLATE = REGISTRY.register("maccao_armor_chestplate", MaccaoArmorItem.Chestplate::new);
	public static final DeferredItem<Item> MACCAO_ARMOR_LEGGINGS = REGISTRY.register("maccao_armor_leggings", MaccaoArmorItem.Leggings::new);
	public static final DeferredItem<Item> MACCAO_ARMOR_BOOTS = REGISTRY.register("maccao_armor_boots", MaccaoArmorItem.Boots::new);
	public static final DeferredItem<Item> BHERNA_ARMOR_HELMET = REGISTRY.register("bherna_armor_helmet", BhernaArmorItem.Helmet::new);
	public static final DeferredItem<Item> BHERNA_ARMOR_CHESTPLATE = REGISTRY.register("bherna_armor_chestplate", BhernaArmorItem.Chestplate::new);
	public static final DeferredItem<Item> BHERNA_ARMOR_LEGGINGS = REGISTRY.register("bherna_armor_leggings", BhernaArmorItem.Leggings::new);
	public static final DeferredItem<Item> BHERNA_ARMOR_BOOTS = REGISTRY.register("bherna_armor_boots", BhernaArmorItem.Boots::new);
	public static final DeferredItem<Item> MAFUMOFU_ARMOR_HELMET = REGISTRY.register("mafumofu_armor_helmet", MafumofuArmorItem.Helmet::new);
	public static final DeferredItem<Item> MAFUMOFU_ARMOR_CHESTPLATE = REGISTRY.register("mafumofu_armor_chestplate", MafumofuArmorItem.Chestplate::new);
	public static final DeferredItem<Item> MAFUMOFU_ARMOR_LEGGINGS = REGISTRY.register("mafumofu_armor_leggings", MafumofuArmorItem.Leggings::new);
	public static final DeferredItem<Item> MAFUMOFU_ARMOR_BOOTS = REGISTRY.register("mafumofu_armor_boots", MafumofuArmorItem.Boots::new);
	/**
	 * HUNTING_ARMOR_ pieces use HuntingArmorItem, a different class from the HunterArmorItem
	 * pieces above, and carry different ids.
	 */
	public static final DeferredItem<Item> HUNTING_ARMOR_HELMET = REGISTRY.register("hunting_armor_helmet", HuntingArmorItem.Helmet::new);
	public static final DeferredItem<Item> HUNTING_ARMOR_CHESTPLATE = REGISTRY.register("hunting_armor_chestplate", HuntingArmorItem.Chestplate::new);
	public static final DeferredItem<Item> HUNTING_ARMOR_LEGGINGS = REGISTRY.register("hunting_armor_leggings", HuntingArmorItem.Leggings::new);
	public static final DeferredItem<Item> HUNTING_ARMOR_BOOTS = REGISTRY.register("hunting_armor_boots", HuntingArmorItem.Boots::new);
	/**
	 * ProcedureSpawnEggItem receives the HERMITAUR holder and SpawnHermitaurProcedure::execute as
	 * a method reference. The procedure is not run here; it is only handed over and runs when the
	 * item calls it.
	 */
	public static final DeferredItem<Item> SPAWN_EGG_HERMITAUR = REGISTRY.register("spawn_egg_hermitaur",
			() -> new ProcedureSpawnEggItem(MinehuntercraftgnModEntities.HERMITAUR, SpawnHermitaurProcedure::execute));
	/**
	 * Same form as the Hermitaur egg, differing only in entity holder and procedure. JAGGI_HIDE
	 * and the JAGGI_ARMOR_ pieces are unrelated registrations, and nothing here connects them to
	 * this egg.
	 */
	public static final DeferredItem<Item> SPAWN_EGG_JAGGI = REGISTRY.register("spawn_egg_jaggi",
			() -> new ProcedureSpawnEggItem(MinehuntercraftgnModEntities.JAGGI, SpawnJaggiProcedure::execute));
	/**
	 * Another block-id display item, so the item is named after the HUNTER_BONFIRE block and looks
	 * up the Block only when its supplier runs.
	 */
	public static final DeferredItem<Item> HUNTER_BONFIRE = REGISTRY.register(MinehuntercraftgnModBlocks.HUNTER_BONFIRE.getId().getPath(),
			() -> new HunterBonfireDisplayItem(MinehuntercraftgnModBlocks.HUNTER_BONFIRE.get(), new Item.Properties()));
	/**
	 * Same form for the FARM_MUSHROOM block. Being the last field, it still initialises before
	 * block() is ever needed, because static methods can be called during field initialisation
	 * regardless of position.
	 */
	public static final DeferredItem<Item> FARM_MUSHROOM = REGISTRY.register(MinehuntercraftgnModBlocks.FARM_MUSHROOM.getId().getPath(),
			() -> new FarmMushroomDisplayItem(MinehuntercraftgnModBlocks.FARM_MUSHROOM.get(), new Item.Properties()));

	/**
	 * Registers a plain BlockItem under the block holder's id path, so the item and block share a
	 * name. Only the path is kept, and the namespace always comes from REGISTRY: if the block were
	 * minehuntercraftgn:ivyplants, the item would become minehuntercraftgn:ivyplants. getId() is
	 * read immediately, while the lambda captures the holder and calls get() only during item
	 * registration. Passing the same holder twice would throw on the duplicate id.
	 */
	private static DeferredItem<Item> block(DeferredHolder<Block, Block> block) {
		// Default Item.Properties, so every block item made here stacks to 64 and has no other
		// settings. Any block that needs a different item goes through a display class instead.
		return REGISTRY.register(block.getId().getPath(), () -> new BlockItem(block.get(), new Item.Properties()));
	}
}
