/*
 * Declares this mod's creative-inventory tabs and adjusts two vanilla tabs when their contents are
 * built. Each tab is a static DeferredHolder created by REGISTRY.register. Its supplier builds the
 * tab with a translatable title, a lazily built icon and a display lambda. That lambda pushes item
 * instances into the tab in the order listed, and only when the game builds the tab's contents.
 * The last four tabs are chained with withTabsBefore, so their place in the tab row depends on
 * tabs declared above them. The event handler at the end runs on the mod bus for every tab build
 * and only touches the vanilla spawn-egg and natural-blocks tabs.
 */
package net.mcreator.minehuntercraftgn.init;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * The MOD bus setting makes the annotated static handler below receive mod-lifecycle events such
 * as BuildCreativeModeTabContentsEvent. Game-bus events would not reach it.
 */
@EventBusSubscriber(bus = EventBusSubscriber.Bus.MOD)
public class MinehuntercraftgnModTabs {
	/**
	 * Deferred register for creative tabs, keyed under the "minehuntercraftgn" namespace. Each
	 * register call below stores a supplier and a name, giving ids such as
	 * minehuntercraftgn:weapon_hunter. The tabs are only created once this register is attached to
	 * an event bus and the creative-tab registry is populated. Until then the holders below have
	 * an id but no bound value.
	 */
	public static final DeferredRegister<CreativeModeTab> REGISTRY = DeferredRegister.create(Registries.CREATIVE_MODE_TAB, "minehuntercraftgn");
	/**
	 * First weapon tab. The title uses a translation key, so the shown name comes from the
	 * language files. The icon is a supplier, so the TAB_ICON_GREATSWORD item is looked up only
	 * when the icon is first drawn, not at class load. The display lambda ignores its parameters
	 * argument and adds the same fixed list every time the contents are rebuilt.
	 */
	public static final DeferredHolder<CreativeModeTab, CreativeModeTab> WEAPON_HUNTER = REGISTRY.register("weapon_hunter",
			() -> CreativeModeTab.builder().title(Component.translatable("item_group.minehuntercraftgn.weapon_hunter")).icon(() -> new ItemStack(MinehuntercraftgnModItems.TAB_ICON_GREATSWORD.get())).displayItems((parameters, tabData) -> {
				// Each accept call appends one item in declaration order, and that order is the
				// slot order shown in the tab. Calling get() here is safe only because the lambda
				// runs after item registration; moving these lookups out of the lambda into a
				// static initializer would resolve them too early.
				tabData.accept(MinehuntercraftgnModItems.AZURE_SERPENTBLADE.get());
				tabData.accept(MinehuntercraftgnModItems.GREAT_IRON_SWORD.get());
				tabData.accept(MinehuntercraftgnModItems.SAFFRON_FANG_BLADE.get());
				tabData.accept(MinehuntercraftgnModItems.WHITE_SERPENTBLADE.get());
				tabData.accept(MinehuntercraftgnModItems.FANGED_SERPENTBLADE.get());
				tabData.accept(MinehuntercraftgnModItems.PETRIFIED_BLADE.get());
				tabData.accept(MinehuntercraftgnModItems.YUKUMO_EDGE.get());
				tabData.accept(MinehuntercraftgnModItems.BONE_CLEAVER.get());
				tabData.accept(MinehuntercraftgnModItems.RED_STRIPE.get());
				tabData.accept(MinehuntercraftgnModItems.LUDROTH_BONE_SWORD.get());
				tabData.accept(MinehuntercraftgnModItems.LARISABER.get());
				tabData.accept(MinehuntercraftgnModItems.CHICKEN_DECAPITATOR.get());
				tabData.accept(MinehuntercraftgnModItems.VULCANIS.get());
				tabData.accept(MinehuntercraftgnModItems.FROZEN_SPEARTUNA.get());
				tabData.accept(MinehuntercraftgnModItems.WYVERNS_PERCH.get());
				tabData.accept(MinehuntercraftgnModItems.CHEESE_MIXER.get());
				// Last entry of this tab. The icon item TAB_ICON_GREATSWORD is not in this list,
				// so it serves only as the tab's picture and is not offered as a pickable item
				// here.
				tabData.accept(MinehuntercraftgnModItems.EL_DORA_BLADE.get());
			}).build());
	/**
	 * Sword-and-shield tab, built the same way as the one above with its own icon item. It has no
	 * withTabsBefore call, so its placement among tabs is left to the default ordering rather than
	 * tied to another tab in this file.
	 */
	public static final DeferredHolder<CreativeModeTab, CreativeModeTab> WEAPON_SWORD_SHIELD = REGISTRY.register("weapon_sword_shield",
			() -> CreativeModeTab.builder().title(Component.translatable("item_group.minehuntercraftgn.weapon_sword_shield")).icon(() -> new ItemStack(MinehuntercraftgnModItems.TAB_ICON_SWORD_SHIELD.get())).displayItems((parameters, tabData) -> {
				// Entries come in pairs, a blade followed by its matching shield item, for example
				// HUNTERS_KNIFE then HUNTER_KNIFE_SHIELD. Keeping each pair adjacent keeps the two
				// halves next to each other in the tab.
				tabData.accept(MinehuntercraftgnModItems.HUNTERS_KNIFE.get());
				tabData.accept(MinehuntercraftgnModItems.HUNTER_KNIFE_SHIELD.get());
				tabData.accept(MinehuntercraftgnModItems.SERPENT_BITE.get());
				tabData.accept(MinehuntercraftgnModItems.SERPENT_SHIELD.get());
				tabData.accept(MinehuntercraftgnModItems.PETRIFIELD_SWORD.get());
				tabData.accept(MinehuntercraftgnModItems.PETRIFIELD_SHIELD.get());
				tabData.accept(MinehuntercraftgnModItems.BONE_KRIS.get());
				tabData.accept(MinehuntercraftgnModItems.BONE_SHIELD_KRIS.get());
				tabData.accept(MinehuntercraftgnModItems.VELOCIDROME_BITE.get());
				tabData.accept(MinehuntercraftgnModItems.VELOCIDROME_SHIELD_BITE.get());
				tabData.accept(MinehuntercraftgnModItems.YUKUMO_CUTTER.get());
				tabData.accept(MinehuntercraftgnModItems.YUKUMO_SHIELD_WOOD.get());
				tabData.accept(MinehuntercraftgnModItems.SERPENT_SNAKE_BITE.get());
				tabData.accept(MinehuntercraftgnModItems.SERPENT_SNAKE_SHIELD_BITE.get());
				tabData.accept(MinehuntercraftgnModItems.VIPER_BITE.get());
				tabData.accept(MinehuntercraftgnModItems.VIPER_SHILED_BITE.get());
				tabData.accept(MinehuntercraftgnModItems.HIDRA_BITE.get());
				tabData.accept(MinehuntercraftgnModItems.HIDRA_SHIELD_BITE.get());
			}).build());
	/**
	 * Dual-blades tab with three entries. As with the other weapon tabs, the icon item is separate
	 * from the listed items and is not added to the contents.
	 */
	public static final DeferredHolder<CreativeModeTab, CreativeModeTab> WEAPON_DUAL_BLADES = REGISTRY.register("weapon_dual_blades",
			() -> CreativeModeTab.builder().title(Component.translatable("item_group.minehuntercraftgn.weapon_dual_blades")).icon(() -> new ItemStack(MinehuntercraftgnModItems.TAB_ICON_DUAL_BLADES.get())).displayItems((parameters, tabData) -> {
				// The two TWIN_DAGGER entries differ only in their suffix and are listed one after
				// the other. VPREY_CLAWNS is spelled as the field in the items class names it, so
				// renaming one side requires renaming the other.
				tabData.accept(MinehuntercraftgnModItems.TWIN_DAGGER_L.get());
				tabData.accept(MinehuntercraftgnModItems.TWIN_DAGGER_D.get());
				tabData.accept(MinehuntercraftgnModItems.VPREY_CLAWNS.get());
			}).build());
	/**
	 * Hammer tab holding two items. Its layout is the same as the other weapon tabs, with an icon
	 * supplier and an ordered display lambda.
	 */
	public static final DeferredHolder<CreativeModeTab, CreativeModeTab> WEAPON_HAMMER = REGISTRY.register("weapon_hammer",
			() -> CreativeModeTab.builder().title(Component.translatable("item_group.minehuntercraftgn.weapon_hammer")).icon(() -> new ItemStack(MinehuntercraftgnModItems.TAB_ICON_HAMMER.get())).displayItems((parameters, tabData) -> {
				tabData.accept(MinehuntercraftgnModItems.IRON_HAMMER.get());
				tabData.accept(MinehuntercraftgnModItems.KUTKUPICK.get());
			}).build());
	/**
	 * Hunting-horn tab. With seventeen entries it is one of the larger weapon lists; the order
	 * below is the order players see.
	 */
	public static final DeferredHolder<CreativeModeTab, CreativeModeTab> WEAPON_HUNTING_HORN = REGISTRY.register("weapon_hunting_horn",
			() -> CreativeModeTab.builder().title(Component.translatable("item_group.minehuntercraftgn.weapon_hunting_horn")).icon(() -> new ItemStack(MinehuntercraftgnModItems.TAB_ICON_HUNTING_HORN.get())).displayItems((parameters, tabData) -> {
				// Items are referenced through field names in the items class. Any misspelling
				// there, for example VELOCIPREY_BALLON on the next line, must be kept identical
				// here or this class stops compiling.
				tabData.accept(MinehuntercraftgnModItems.IRON_HORN.get());
				tabData.accept(MinehuntercraftgnModItems.VELOCIPREY_BALLON.get());
				tabData.accept(MinehuntercraftgnModItems.PETRIFIED_HORN.get());
				tabData.accept(MinehuntercraftgnModItems.BONE_HORN.get());
				tabData.accept(MinehuntercraftgnModItems.VICELLO_NULO.get());
				tabData.accept(MinehuntercraftgnModItems.ZUROGONG_PRIMO.get());
				tabData.accept(MinehuntercraftgnModItems.YUKUMO_FLUTE.get());
				tabData.accept(MinehuntercraftgnModItems.METAL_BAGPIPE.get());
				tabData.accept(MinehuntercraftgnModItems.KUT_KU_SONG.get());
				tabData.accept(MinehuntercraftgnModItems.DEMON_BLOCK.get());
				tabData.accept(MinehuntercraftgnModItems.FOOLS_HARP.get());
				tabData.accept(MinehuntercraftgnModItems.HANDMADE_FROG.get());
				tabData.accept(MinehuntercraftgnModItems.MAGIA_CHARM.get());
				tabData.accept(MinehuntercraftgnModItems.SWELL_SHELL.get());
				tabData.accept(MinehuntercraftgnModItems.POISON_FUNGASAX.get());
				tabData.accept(MinehuntercraftgnModItems.BHERNA_CHIME.get());
				tabData.accept(MinehuntercraftgnModItems.AIRSHIP_HORN.get());
			}).build());
	/**
	 * Gunlance tab with a lance and its shield as its only two entries. Its structure is the same
	 * as the sword-and-shield tab.
	 */
	public static final DeferredHolder<CreativeModeTab, CreativeModeTab> WEAPON_GUNLANCE = REGISTRY.register("weapon_gunlance",
			() -> CreativeModeTab.builder().title(Component.translatable("item_group.minehuntercraftgn.weapon_gunlance")).icon(() -> new ItemStack(MinehuntercraftgnModItems.TAB_ICON_GUNLANCE.get())).displayItems((parameters, tabData) -> {
				// The weapon is listed before its shield, matching the blade-then-shield order
				// used in the sword-and-shield tab.
				tabData.accept(MinehuntercraftgnModItems.IRON_GUN_LANCE.get());
				tabData.accept(MinehuntercraftgnModItems.IRON_GUN_LANCE_SHIELD.get());
			}).build());
	/**
	 * Tools tab. Unlike the weapon tabs, its icon is a regular item (BUG_NET_NEW) that also
	 * appears in its contents, so the same item is both picture and entry.
	 */
	public static final DeferredHolder<CreativeModeTab, CreativeModeTab> HUNTER_TOOLS = REGISTRY.register("hunter_tools",
			() -> CreativeModeTab.builder().title(Component.translatable("item_group.minehuntercraftgn.hunter_tools")).icon(() -> new ItemStack(MinehuntercraftgnModItems.BUG_NET_NEW.get())).displayItems((parameters, tabData) -> {
				// The three bug-net variants are listed consecutively, followed by the two
				// pickaxes.
				tabData.accept(MinehuntercraftgnModItems.KNIFE.get());
				tabData.accept(MinehuntercraftgnModItems.BUGNET.get());
				tabData.accept(MinehuntercraftgnModItems.BUG_NET_NEW.get());
				tabData.accept(MinehuntercraftgnModItems.MEGA_BUG_NET.get());
				tabData.accept(MinehuntercraftgnModItems.MALACHITEPICKAXE.get());
				tabData.accept(MinehuntercraftgnModItems.EARTH_CRYSTAL_PICKAXE.get());
			}).build());
	/**
	 * withTabsBefore(WEAPON_HUNTER.getId()) places this tab after the greatsword tab in the
	 * creative tab order. getId() is available as soon as register returns, before any tab exists.
	 * For that reason the referenced holder must be declared above this field.
	 */
	public static final DeferredHolder<CreativeModeTab, CreativeModeTab> ITEM_POTION = REGISTRY.register("item_potion",
			() -> CreativeModeTab.builder().withTabsBefore(WEAPON_HUNTER.getId()).title(Component.translatable("item_group.minehuntercraftgn.item_potion")).icon(() -> new ItemStack(MinehuntercraftgnModItems.POTION.get())).displayItems((parameters, tabData) -> {
				// POTION is both the icon and the first entry, so the tab's picture matches its
				// first slot.
				tabData.accept(MinehuntercraftgnModItems.POTION.get());
				tabData.accept(MinehuntercraftgnModItems.MEGA_POTION.get());
				tabData.accept(MinehuntercraftgnModItems.ANTIDOTE.get());
				tabData.accept(MinehuntercraftgnModItems.HOT_DRINK.get());
				tabData.accept(MinehuntercraftgnModItems.COOL_DRINK.get());
				tabData.accept(MinehuntercraftgnModItems.DEMONDRUG.get());
				tabData.accept(MinehuntercraftgnModItems.ARMOSKIN.get());
				tabData.accept(MinehuntercraftgnModItems.ENERGYDRINK.get());
				tabData.accept(MinehuntercraftgnModItems.RAW_MEAT.get());
				tabData.accept(MinehuntercraftgnModItems.RARE_STEAK.get());
				tabData.accept(MinehuntercraftgnModItems.WELL_DONE_STEAK.get());
				tabData.accept(MinehuntercraftgnModItems.BURNT_MEAT.get());
				tabData.accept(MinehuntercraftgnModItems.BLUEMUSHROOM.get());
				tabData.accept(MinehuntercraftgnModItems.HERB.get());
				tabData.accept(MinehuntercraftgnModItems.HONEY.get());
				tabData.accept(MinehuntercraftgnModItems.ANTIDOTE_HERB.get());
				tabData.accept(MinehuntercraftgnModItems.MAX_POTION.get());
				tabData.accept(MinehuntercraftgnModItems.NUTRIENTS.get());
				tabData.accept(MinehuntercraftgnModItems.MEGA_NUTRIENTS.get());
				tabData.accept(MinehuntercraftgnModItems.CATALYST.get());
				tabData.accept(MinehuntercraftgnModItems.MIGHT_SEED.get());
				tabData.accept(MinehuntercraftgnModItems.ADAMANT_SEED.get());
				tabData.accept(MinehuntercraftgnModItems.NITROSHROOM.get());
				tabData.accept(MinehuntercraftgnModItems.DRAGON_TOADSTOOL.get());
				tabData.accept(MinehuntercraftgnModItems.MIGHT_SEED_TICK.get());
				tabData.accept(MinehuntercraftgnModItems.ADAMANT_SEED_RIPE.get());
				tabData.accept(MinehuntercraftgnModItems.PARASHROOM.get());
				tabData.accept(MinehuntercraftgnModItems.TOADSTOOL.get());
				tabData.accept(MinehuntercraftgnModItems.HERBSEED.get());
				tabData.accept(MinehuntercraftgnModItems.WHETSTONE.get());
				tabData.accept(MinehuntercraftgnModItems.WHETFISH.get());
				// A block cannot be accepted directly, so its item form is taken with asItem().
				// The block holder must already be bound when this lambda runs. Block items are
				// mixed in among plain items, and their position follows this list rather than any
				// block or item grouping.
				tabData.accept(MinehuntercraftgnModBlocks.CHEST_HUNTER.get().asItem());
				// Entries from here on mix placeable and farming items, such as the bonfire,
				// bench, seeds and bait, into the same consumables tab. The order is purely the
				// order of these calls.
				tabData.accept(MinehuntercraftgnModItems.HUNTER_BONFIRE.get());
				tabData.accept(MinehuntercraftgnModItems.FARM_MUSHROOM.get());
				tabData.accept(MinehuntercraftgnModItems.HUNTERSBENCH.get());
				tabData.accept(MinehuntercraftgnModItems.IVY.get());
				tabData.accept(MinehuntercraftgnModItems.BLUE_MUSHROOM_SEED.get());
				tabData.accept(MinehuntercraftgnModItems.NITROSHROOM_SEED.get());
				tabData.accept(MinehuntercraftgnModItems.PARASHROOM_SEED.get());
				tabData.accept(MinehuntercraftgnModItems.TOADSTOOL_SEED.get());
				tabData.accept(MinehuntercraftgnModItems.PADDOCK_OIL.get());
				tabData.accept(MinehuntercraftgnModItems.SAP_PLANT.get());
				tabData.accept(MinehuntercraftgnModItems.PAINTBERRY.get());
				tabData.accept(MinehuntercraftgnModItems.BOMB_CASING.get());
				tabData.accept(MinehuntercraftgnModItems.FARCASTER.get());
				tabData.accept(MinehuntercraftgnModItems.SUSHIFISH_BAIT.get());
				tabData.accept(MinehuntercraftgnModItems.BURST_BAIT.get());
				tabData.accept(MinehuntercraftgnModItems.GOLDENFISH_BAIT.get());
				tabData.accept(MinehuntercraftgnModItems.FROG_BAIT.get());
				tabData.accept(MinehuntercraftgnModItems.MEGA_FISHING_FLY.get());
				tabData.accept(MinehuntercraftgnModItems.WORM.get());
				tabData.accept(MinehuntercraftgnModItems.FIRE_HERB.get());
				tabData.accept(MinehuntercraftgnModItems.SNOW_HERB.get());
				tabData.accept(MinehuntercraftgnModItems.GLOAMGRASS_ROOT.get());
				tabData.accept(MinehuntercraftgnModItems.FELVINE.get());
				tabData.accept(MinehuntercraftgnModItems.DRAGONVINE.get());
				tabData.accept(MinehuntercraftgnModItems.TOUGH_DRAGONVINE.get());
				tabData.accept(MinehuntercraftgnModItems.MOPESHROOM.get());
				tabData.accept(MinehuntercraftgnModItems.UNIQUE_MUSHROOM.get());
				tabData.accept(MinehuntercraftgnModItems.EXCITESHROOM.get());
				tabData.accept(MinehuntercraftgnModItems.RIPENED_MUSHROOM.get());
				tabData.accept(MinehuntercraftgnModItems.NULBERRY.get());
				tabData.accept(MinehuntercraftgnModItems.LATCHBERRY.get());
				tabData.accept(MinehuntercraftgnModItems.NEEDLEBERRY.get());
				tabData.accept(MinehuntercraftgnModItems.DRAGONFELL_BERRY.get());
				tabData.accept(MinehuntercraftgnModItems.BUMBLEPUMPKIN.get());
				tabData.accept(MinehuntercraftgnModItems.SPIKY_ACORN.get());
				tabData.accept(MinehuntercraftgnModItems.GIANT_ACORN.get());
				tabData.accept(MinehuntercraftgnModItems.BOMBERRY.get());
				tabData.accept(MinehuntercraftgnModItems.SCATTERNUT.get());
			}).build());
	/**
	 * Armor tab, chained after ITEM_POTION. With the potion tab chained after WEAPON_HUNTER, this
	 * gives the order WEAPON_HUNTER, ITEM_POTION, ARMOR. Reordering these field declarations would
	 * break that chain.
	 */
	public static final DeferredHolder<CreativeModeTab, CreativeModeTab> ARMOR = REGISTRY.register("armor",
			() -> CreativeModeTab.builder().withTabsBefore(ITEM_POTION.getId()).title(Component.translatable("item_group.minehuntercraftgn.armor")).icon(() -> new ItemStack(MinehuntercraftgnModItems.VELOCIPREY_ARMOR_HELMET.get())).displayItems((parameters, tabData) -> {
				// Armor is listed as sets of four in helmet, chestplate, leggings, boots order.
				// Each new set should keep all four pieces together and in that order so the rows
				// stay aligned.
				tabData.accept(MinehuntercraftgnModItems.YIANKUTKUARMOR_HELMET.get());
				tabData.accept(MinehuntercraftgnModItems.YIANKUTKUARMOR_CHESTPLATE.get());
				tabData.accept(MinehuntercraftgnModItems.YIANKUTKUARMOR_LEGGINGS.get());
				tabData.accept(MinehuntercraftgnModItems.YIANKUTKUARMOR_BOOTS.get());
				// This helmet is also the tab's icon, so the icon item appears once more here as a
				// normal entry.
				tabData.accept(MinehuntercraftgnModItems.VELOCIPREY_ARMOR_HELMET.get());
				tabData.accept(MinehuntercraftgnModItems.VELOCIPREY_ARMOR_CHESTPLATE.get());
				tabData.accept(MinehuntercraftgnModItems.VELOCIPREY_ARMOR_LEGGINGS.get());
				tabData.accept(MinehuntercraftgnModItems.VELOCIPREY_ARMOR_BOOTS.get());
				tabData.accept(MinehuntercraftgnModItems.CHAINMAIL_ARMOR_HELMET.get());
				tabData.accept(MinehuntercraftgnModItems.CHAINMAIL_ARMOR_CHESTPLATE.get());
				tabData.accept(MinehuntercraftgnModItems.CHAINMAIL_ARMOR_LEGGINGS.get());
				tabData.accept(MinehuntercraftgnModItems.CHAINMAIL_ARMOR_BOOTS.get());
				tabData.accept(MinehuntercraftgnModItems.LEATHER_ARMOR_HELMET.get());
				tabData.accept(MinehuntercraftgnModItems.LEATHER_ARMOR_CHESTPLATE.get());
				tabData.accept(MinehuntercraftgnModItems.LEATHER_ARMOR_LEGGINGS.get());
				tabData.accept(MinehuntercraftgnModItems.LEATHER_ARMOR_BOOTS.get());
				tabData.accept(MinehuntercraftgnModItems.GENPREY_ARMOR_HELMET.get());
				tabData.accept(MinehuntercraftgnModItems.GENPREY_ARMOR_CHESTPLATE.get());
				tabData.accept(MinehuntercraftgnModItems.GENPREY_ARMOR_LEGGINGS.get());
				tabData.accept(MinehuntercraftgnModItems.GENPREY_ARMOR_BOOTS.get());
				tabData.accept(MinehuntercraftgnModItems.GIAPREY_ARMOR_HELMET.get());
				tabData.accept(MinehuntercraftgnModItems.GIAPREY_ARMOR_CHESTPLATE.get());
				tabData.accept(MinehuntercraftgnModItems.GIAPREY_ARMOR_LEGGINGS.get());
				tabData.accept(MinehuntercraftgnModItems.GIAPREY_ARMOR_BOOTS.get());
				tabData.accept(MinehuntercraftgnModItems.HUNTER_ARMOR_HELMET.get());
				tabData.accept(MinehuntercraftgnModItems.HUNTER_ARMOR_CHESTPLATE.get());
				tabData.accept(MinehuntercraftgnModItems.HUNTER_ARMOR_LEGGINGS.get());
				tabData.accept(MinehuntercraftgnModItems.HUNTER_ARMOR_BOOTS.get());
				tabData.accept(MinehuntercraftgnModItems.JAGGI_ARMOR_HELMET.get());
				tabData.accept(MinehuntercraftgnModItems.JAGGI_ARMOR_CHESTPLATE.get());
				tabData.accept(MinehuntercraftgnModItems.JAGGI_ARMOR_LEGGINGS.get());
				tabData.accept(MinehuntercraftgnModItems.JAGGI_ARMOR_BOOTS.get());
				tabData.accept(MinehuntercraftgnModItems.MACCAO_ARMOR_HELMET.get());
				tabData.accept(MinehuntercraftgnModItems.MACCAO_ARMOR_CHESTPLATE.get());
				tabData.accept(MinehuntercraftgnModItems.MACCAO_ARMOR_LEGGINGS.get());
				tabData.accept(MinehuntercraftgnModItems.MACCAO_ARMOR_BOOTS.get());
				tabData.accept(MinehuntercraftgnModItems.BHERNA_ARMOR_HELMET.get());
				tabData.accept(MinehuntercraftgnModItems.BHERNA_ARMOR_CHESTPLATE.get());
				tabData.accept(MinehuntercraftgnModItems.BHERNA_ARMOR_LEGGINGS.get());
				tabData.accept(MinehuntercraftgnModItems.BHERNA_ARMOR_BOOTS.get());
				tabData.accept(MinehuntercraftgnModItems.MAFUMOFU_ARMOR_HELMET.get());
				tabData.accept(MinehuntercraftgnModItems.MAFUMOFU_ARMOR_CHESTPLATE.get());
				tabData.accept(MinehuntercraftgnModItems.MAFUMOFU_ARMOR_LEGGINGS.get());
				tabData.accept(MinehuntercraftgnModItems.MAFUMOFU_ARMOR_BOOTS.get());
				tabData.accept(MinehuntercraftgnModItems.HUNTING_ARMOR_HELMET.get());
				tabData.accept(MinehuntercraftgnModItems.HUNTING_ARMOR_CHESTPLATE.get());
				tabData.accept(MinehuntercraftgnModItems.HUNTING_ARMOR_LEGGINGS.get());
				tabData.accept(MinehuntercraftgnModItems.HUNTING_ARMOR_BOOTS.get());
			}).build());
	/**
	 * Monster-materials tab, chained after ARMOR. This makes it the fourth link after
	 * WEAPON_HUNTER, ITEM_POTION and ARMOR. Its icon, MONSTER_BONE_S, is also listed a few lines
	 * below.
	 */
	public static final DeferredHolder<CreativeModeTab, CreativeModeTab> ITEM_MONSTER = REGISTRY.register("item_monster",
			() -> CreativeModeTab.builder().withTabsBefore(ARMOR.getId()).title(Component.translatable("item_group.minehuntercraftgn.item_monster")).icon(() -> new ItemStack(MinehuntercraftgnModItems.MONSTER_BONE_S.get())).displayItems((parameters, tabData) -> {
				// This is the longest list in the file. It mixes monster parts, ores, bugs, fish,
				// bombs and tickets, so the order of these calls is the only grouping players see.
				tabData.accept(MinehuntercraftgnModItems.KUTKUEAR.get());
				tabData.accept(MinehuntercraftgnModItems.KUTKU_SHELL.get());
				tabData.accept(MinehuntercraftgnModItems.KUTKU_WEBBING.get());
				tabData.accept(MinehuntercraftgnModItems.KUTKU_SCALE.get());
				tabData.accept(MinehuntercraftgnModItems.GIANT_BEAK.get());
				// The bone sizes S and M sit together here, while MONSTER_BONE_L appears much
				// further down the list. Their positions in the tab follow these call positions,
				// not their size suffixes.
				tabData.accept(MinehuntercraftgnModItems.MONSTER_BONE_S.get());
				tabData.accept(MinehuntercraftgnModItems.MONSTER_BONE_M.get());
				tabData.accept(MinehuntercraftgnModItems.MACCAO_SCALE.get());
				tabData.accept(MinehuntercraftgnModItems.BIRD_WYVERN_FANG.get());
				tabData.accept(MinehuntercraftgnModItems.VELOCIPREY_SCALE.get());
				tabData.accept(MinehuntercraftgnModItems.VELOCIPREY_HIDE.get());
				tabData.accept(MinehuntercraftgnModItems.MACCAO_HIDE.get());
				tabData.accept(MinehuntercraftgnModItems.VELOCIDROME_CLAW.get());
				tabData.accept(MinehuntercraftgnModItems.CARPENTERBUG.get());
				tabData.accept(MinehuntercraftgnModItems.SCREAMERSAC.get());
				tabData.accept(MinehuntercraftgnModItems.BULLFANGO_PELT.get());
				tabData.accept(MinehuntercraftgnModItems.EARTH_CRYSTAL.get());
				tabData.accept(MinehuntercraftgnModItems.VELOCIDROME_HIDE.get());
				tabData.accept(MinehuntercraftgnModItems.VELOCIDROME_HEAD.get());
				tabData.accept(MinehuntercraftgnModItems.BULLFANGO_HEAD.get());
				tabData.accept(MinehuntercraftgnModItems.THUNDERBUG.get());
				tabData.accept(MinehuntercraftgnModItems.FLASHBUG.get());
				tabData.accept(MinehuntercraftgnModItems.BITTERBUG.get());
				tabData.accept(MinehuntercraftgnModItems.GODBUG.get());
				tabData.accept(MinehuntercraftgnModItems.WARM_PELT.get());
				tabData.accept(MinehuntercraftgnModItems.KELBI_HORN.get());
				tabData.accept(MinehuntercraftgnModItems.BLUE_KELBI_HORN.get());
				tabData.accept(MinehuntercraftgnModItems.LARINOTH_HIDE.get());
				// Ore and crystal blocks are added through asItem() next to their item
				// counterparts; for example BLOCK_DISC_STONE is followed directly by DISC_STONE.
				// Block entries need the block holder bound and a block item registered for
				// asItem() to yield a usable item.
				tabData.accept(MinehuntercraftgnModBlocks.BLOCK_WHETSTONE.get().asItem());
				tabData.accept(MinehuntercraftgnModItems.MACHALITE_ORE.get());
				tabData.accept(MinehuntercraftgnModBlocks.BLOCK_MALACHITE_ORE.get().asItem());
				tabData.accept(MinehuntercraftgnModBlocks.BLOCK_EARH_CRYSTAL.get().asItem());
				tabData.accept(MinehuntercraftgnModBlocks.BLOCK_DISC_STONE.get().asItem());
				tabData.accept(MinehuntercraftgnModItems.DISC_STONE.get());
				tabData.accept(MinehuntercraftgnModItems.DRAGONNITEORE.get());
				tabData.accept(MinehuntercraftgnModItems.BEALITE_ORE.get());
				tabData.accept(MinehuntercraftgnModItems.ICE_CRISTAL.get());
				tabData.accept(MinehuntercraftgnModItems.FIRE_STONE.get());
				tabData.accept(MinehuntercraftgnModItems.LIGHT_CRISTAL.get());
				tabData.accept(MinehuntercraftgnModBlocks.BLOCK_LIGHT_CRISTAL.get().asItem());
				tabData.accept(MinehuntercraftgnModBlocks.BLOCK_DRAGONITE_ORE.get().asItem());
				tabData.accept(MinehuntercraftgnModBlocks.BLOCK_FIRE_STONE.get().asItem());
				tabData.accept(MinehuntercraftgnModBlocks.BLOCK_ICECRISTAL.get().asItem());
				tabData.accept(MinehuntercraftgnModBlocks.BLOCK_BEALITE_ORE.get().asItem());
				tabData.accept(MinehuntercraftgnModItems.MYSTERY_BONE.get());
				tabData.accept(MinehuntercraftgnModItems.GIAPREY_SCALE.get());
				tabData.accept(MinehuntercraftgnModItems.GIAPREY_HIDE.get());
				tabData.accept(MinehuntercraftgnModItems.GENPREY_SCALE.get());
				tabData.accept(MinehuntercraftgnModItems.GENPREY_HIDE.get());
				tabData.accept(MinehuntercraftgnModItems.GENPREY_FANG.get());
				tabData.accept(MinehuntercraftgnModItems.IOPREY_FANG.get());
				tabData.accept(MinehuntercraftgnModItems.IOPREY_HIDE.get());
				tabData.accept(MinehuntercraftgnModItems.IOPREY_SCALE.get());
				tabData.accept(MinehuntercraftgnModItems.GENDROME_HIDE.get());
				tabData.accept(MinehuntercraftgnModItems.GENDROME_FANG.get());
				tabData.accept(MinehuntercraftgnModItems.GENDROME_HEAD.get());
				tabData.accept(MinehuntercraftgnModItems.PARALYSIS_SAC.get());
				tabData.accept(MinehuntercraftgnModItems.ANTEKA_ANTLER.get());
				tabData.accept(MinehuntercraftgnModItems.YUKUMO_WOOD.get());
				tabData.accept(MinehuntercraftgnModItems.UNKNOWN_SKULL.get());
				tabData.accept(MinehuntercraftgnModItems.BONE_HUSK.get());
				tabData.accept(MinehuntercraftgnModBlocks.RESTOFBONES.get().asItem());
				tabData.accept(MinehuntercraftgnModItems.SHARP_CLAW.get());
				tabData.accept(MinehuntercraftgnModItems.GIADROME_CLAW.get());
				tabData.accept(MinehuntercraftgnModItems.GIADROME_HIDE.get());
				tabData.accept(MinehuntercraftgnModItems.GIAPREY_SCALE_1.get());
				tabData.accept(MinehuntercraftgnModItems.GIAPREY_HIDE_1.get());
				tabData.accept(MinehuntercraftgnModItems.GIADROME_HEAD.get());
				tabData.accept(MinehuntercraftgnModItems.BIRD_WYVERN_GEM.get());
				tabData.accept(MinehuntercraftgnModItems.IODROME_HEAD.get());
				tabData.accept(MinehuntercraftgnModItems.IODROME_HIDE.get());
				tabData.accept(MinehuntercraftgnModItems.IODROME_VIOLET_SCALE.get());
				tabData.accept(MinehuntercraftgnModItems.POISON_SAC.get());
				tabData.accept(MinehuntercraftgnModItems.WYVERN_TEAR.get());
				tabData.accept(MinehuntercraftgnModItems.LARGE_WYVERN_TEAR.get());
				tabData.accept(MinehuntercraftgnModItems.SHINY_BEETLE.get());
				tabData.accept(MinehuntercraftgnModItems.HERCUDROME.get());
				tabData.accept(MinehuntercraftgnModItems.BLOSSOM_CRICKET.get());
				tabData.accept(MinehuntercraftgnModItems.PAINTBALL.get());
				tabData.accept(MinehuntercraftgnModItems.FLASH_BOMB.get());
				tabData.accept(MinehuntercraftgnModItems.POISON_BOMB.get());
				tabData.accept(MinehuntercraftgnModItems.FLAME_SAC.get());
				tabData.accept(MinehuntercraftgnModItems.JAGGI_HIDE.get());
				tabData.accept(MinehuntercraftgnModItems.SMALL_HERMITAUR_SHELL.get());
				tabData.accept(MinehuntercraftgnModItems.IMMATURE_SPONGE.get());
				tabData.accept(MinehuntercraftgnModItems.WYCADEMY_TICKET.get());
				tabData.accept(MinehuntercraftgnModItems.SPEARTUNA.get());
				tabData.accept(MinehuntercraftgnModItems.SUSHIFISH.get());
				tabData.accept(MinehuntercraftgnModItems.BURST_AROWANA.get());
				tabData.accept(MinehuntercraftgnModItems.BOMB_AROWANA.get());
				tabData.accept(MinehuntercraftgnModItems.SMALL_GOLDENFISH.get());
				tabData.accept(MinehuntercraftgnModItems.ANCIENT_FISH.get());
				tabData.accept(MinehuntercraftgnModItems.BISTRO_TICKET.get());
				tabData.accept(MinehuntercraftgnModItems.BLACK_PEARL.get());
				tabData.accept(MinehuntercraftgnModItems.MONSTER_BONE_L.get());
				tabData.accept(MinehuntercraftgnModItems.MONSTER_FLUID.get());
				tabData.accept(MinehuntercraftgnModItems.RESTSTOOL.get());
				tabData.accept(MinehuntercraftgnModItems.EXTRAVAGANT_ARTIFACT.get());
				tabData.accept(MinehuntercraftgnModItems.ALTAROTH_STOMACH.get());
				tabData.accept(MinehuntercraftgnModItems.FINE_STOMACH.get());
				tabData.accept(MinehuntercraftgnModItems.LUMINOUS_STOMACH.get());
				tabData.accept(MinehuntercraftgnModItems.INSECT_HUSK.get());
				tabData.accept(MinehuntercraftgnModItems.BNAHABRA_SHELL.get());
				tabData.accept(MinehuntercraftgnModItems.VESPOID_SHELL.get());
				tabData.accept(MinehuntercraftgnModItems.MOOFAH_FLEECEBALL.get());
			}).build());
	/**
	 * Spawn-egg tab, last in the withTabsBefore chain. It makes the full order WEAPON_HUNTER,
	 * ITEM_POTION, ARMOR, ITEM_MONSTER, MONSTER_EGG. The builder is split across lines only for
	 * length and behaves like the others.
	 */
	public static final DeferredHolder<CreativeModeTab, CreativeModeTab> MONSTER_EGG = REGISTRY.register("monster_egg",
			() -> CreativeModeTab.builder().withTabsBefore(ITEM_MONSTER.getId()).title(Component.translatable("item_group.minehuntercraftgn.monster_egg"))
					.icon(() -> new ItemStack(MinehuntercraftgnModItems.YIAN_KUTKU_SPAWN.get())).displayItems((parameters, tabData) -> {
						// YIAN_KUTKU_SPAWN doubles as the icon. Apart from LARINOTH_EGG, the other
						// egg entries use a SPAWN_EGG_ prefix; these are distinct fields from the
						// *_SPAWN_EGG ones handled in the event handler below.
						tabData.accept(MinehuntercraftgnModItems.YIAN_KUTKU_SPAWN.get());
						tabData.accept(MinehuntercraftgnModItems.SPAWN_EGG_VELOCIPREY.get());
						tabData.accept(MinehuntercraftgnModItems.SPAWN_EGG_VELOCIDROME.get());
						tabData.accept(MinehuntercraftgnModItems.SPAWN_EGG_BULLFANGO.get());
						tabData.accept(MinehuntercraftgnModItems.SPAWN_EGG_APTONOTH.get());
						tabData.accept(MinehuntercraftgnModItems.SPAWN_EGG_KELBI.get());
						tabData.accept(MinehuntercraftgnModItems.SPAWN_EGG_KELBIFEMALE.get());
						tabData.accept(MinehuntercraftgnModItems.LARINOTH_EGG.get());
						tabData.accept(MinehuntercraftgnModItems.SPAWN_EGG_GIAPREY.get());
						tabData.accept(MinehuntercraftgnModItems.SPAWN_EGG_GENPREY.get());
						tabData.accept(MinehuntercraftgnModItems.SPAWN_EGG_IOPREY.get());
						tabData.accept(MinehuntercraftgnModItems.SPAWN_EGG_GENDROME.get());
						tabData.accept(MinehuntercraftgnModItems.SPAWN_EGG_GIADROME.get());
						tabData.accept(MinehuntercraftgnModItems.SPAWN_EGG_IODROME.get());
						tabData.accept(MinehuntercraftgnModItems.SPAWN_EGG_HERMITAUR.get());
						tabData.accept(MinehuntercraftgnModItems.SPAWN_EGG_JAGGI.get());
					}).build());

	/**
	 * Called once for every creative tab, vanilla or modded, whenever that tab's contents are
	 * built. The parameter is the event, not a tab, despite its name. Both checks use identity
	 * comparison against the vanilla tab key constants, so a tab only matches when the event
	 * reports that exact key.
	 */
	@SubscribeEvent
	public static void buildTabContentsVanilla(BuildCreativeModeTabContentsEvent tabData) {
		// This branch runs only for the vanilla spawn-eggs tab and only removes entries there. The
		// eggs listed stay registered and usable; they just are not offered in that tab or its
		// search view.
		if (tabData.getTabKey() == CreativeModeTabs.SPAWN_EGGS) {
			// PARENT_AND_SEARCH_TABS removes the stack from both the spawn-egg tab and the
			// creative search tab in one call. A narrower visibility would leave the egg findable
			// through search. A fresh one-item stack is built for each call to identify which
			// entry to drop.
			tabData.remove(new ItemStack(MinehuntercraftgnModItems.WINGKUT_SPAWN_EGG.get()), CreativeModeTab.TabVisibility.PARENT_AND_SEARCH_TABS);
			tabData.remove(new ItemStack(MinehuntercraftgnModItems.HEADKUT_SPAWN_EGG.get()), CreativeModeTab.TabVisibility.PARENT_AND_SEARCH_TABS);
			tabData.remove(new ItemStack(MinehuntercraftgnModItems.YIANKUTKUDEATH_SPAWN_EGG.get()), CreativeModeTab.TabVisibility.PARENT_AND_SEARCH_TABS);
			tabData.remove(new ItemStack(MinehuntercraftgnModItems.VELOCIPREY_DEATH_SPAWN_EGG.get()), CreativeModeTab.TabVisibility.PARENT_AND_SEARCH_TABS);
			tabData.remove(new ItemStack(MinehuntercraftgnModItems.VELOCIDROME_DEATH_SPAWN_EGG.get()), CreativeModeTab.TabVisibility.PARENT_AND_SEARCH_TABS);
			tabData.remove(new ItemStack(MinehuntercraftgnModItems.BULLFANGO_SPAWN_EGG.get()), CreativeModeTab.TabVisibility.PARENT_AND_SEARCH_TABS);
			tabData.remove(new ItemStack(MinehuntercraftgnModItems.BULLFANGO_DEATH_SPAWN_EGG.get()), CreativeModeTab.TabVisibility.PARENT_AND_SEARCH_TABS);
			tabData.remove(new ItemStack(MinehuntercraftgnModItems.BUG_SPAWN_EGG.get()), CreativeModeTab.TabVisibility.PARENT_AND_SEARCH_TABS);
			tabData.remove(new ItemStack(MinehuntercraftgnModItems.GIAPREY_DEATH_SPAWN_EGG.get()), CreativeModeTab.TabVisibility.PARENT_AND_SEARCH_TABS);
			tabData.remove(new ItemStack(MinehuntercraftgnModItems.PARALYS_SPAWN_EGG.get()), CreativeModeTab.TabVisibility.PARENT_AND_SEARCH_TABS);
			tabData.remove(new ItemStack(MinehuntercraftgnModItems.IOPREY_SPAWN_EGG.get()), CreativeModeTab.TabVisibility.PARENT_AND_SEARCH_TABS);
			tabData.remove(new ItemStack(MinehuntercraftgnModItems.IOPREY_DEATH_SPAWN_EGG.get()), CreativeModeTab.TabVisibility.PARENT_AND_SEARCH_TABS);
			tabData.remove(new ItemStack(MinehuntercraftgnModItems.GENDROME_SPAWN_EGG.get()), CreativeModeTab.TabVisibility.PARENT_AND_SEARCH_TABS);
			tabData.remove(new ItemStack(MinehuntercraftgnModItems.GENDROME_DEATH_SPAWN_EGG.get()), CreativeModeTab.TabVisibility.PARENT_AND_SEARCH_TABS);
			tabData.remove(new ItemStack(MinehuntercraftgnModItems.GIADROME_DEATH_SPAWN_EGG.get()), CreativeModeTab.TabVisibility.PARENT_AND_SEARCH_TABS);
			tabData.remove(new ItemStack(MinehuntercraftgnModItems.IODROME_SPAWN_EGG.get()), CreativeModeTab.TabVisibility.PARENT_AND_SEARCH_TABS);
			tabData.remove(new ItemStack(MinehuntercraftgnModItems.IODROME_DEATH_SPAWN_EGG.get()), CreativeModeTab.TabVisibility.PARENT_AND_SEARCH_TABS);
			// Last removal. All eighteen remove calls use the same visibility, so none of these
			// eggs is left behind in search.
			tabData.remove(new ItemStack(MinehuntercraftgnModItems.BUG_1_SPAWN_EGG.get()), CreativeModeTab.TabVisibility.PARENT_AND_SEARCH_TABS);
		}
		// A separate if rather than else-if is fine because one tab key cannot equal both
		// constants. Each event therefore hits at most one branch.
		if (tabData.getTabKey() == CreativeModeTabs.NATURAL_BLOCKS) {
			// Appends the eight plant blocks' items to the end of the vanilla natural-blocks tab.
			// accept here uses the event's default visibility, so the items also appear in search.
			// Each block must have an item form for asItem() to return something usable.
			tabData.accept(MinehuntercraftgnModBlocks.BLUE_MUSHROOM_PLANTS.get().asItem());
			tabData.accept(MinehuntercraftgnModBlocks.NITROSHROOMPLANTS.get().asItem());
			tabData.accept(MinehuntercraftgnModBlocks.DRAGON_TOADSTOOLPLANTS.get().asItem());
			tabData.accept(MinehuntercraftgnModBlocks.HERBPLANTS.get().asItem());
			tabData.accept(MinehuntercraftgnModBlocks.ANTIDOTEHERBPLANTS.get().asItem());
			tabData.accept(MinehuntercraftgnModBlocks.PARASHROOM_PLANTS.get().asItem());
			tabData.accept(MinehuntercraftgnModBlocks.TOADSTOOL_PLANTS.get().asItem());
			tabData.accept(MinehuntercraftgnModBlocks.IVYPLANTS.get().asItem());
		}
	}
}
