/*
 * Declares the mod's blocks as deferred registry entries in the minehuntercraftgn namespace, with
 * one public static handle per block. Each handle pairs a lowercase id with a supplier. NeoForge
 * runs the suppliers and binds the handles only after REGISTRY is registered with the mod event
 * bus and the block registry event fires. So the fields exist as soon as the class loads, but
 * their blocks do not exist until then. Many entries build a dedicated block class, the Yukumo
 * wood set wraps vanilla block types around copied acacia properties, and the gathering and berry
 * entries reuse nested types or one shared class with constructor arguments.
 */
package net.mcreator.minehuntercraftgn.init;

import net.mcreator.minehuntercraftgn.block.AdamantSeed0Block;
import net.mcreator.minehuntercraftgn.block.AdamantSeed1Block;
import net.mcreator.minehuntercraftgn.block.AdamantSeed2Block;
import net.mcreator.minehuntercraftgn.block.AdamantSeed3Block;
import net.mcreator.minehuntercraftgn.block.AdamantSeed4Block;
import net.mcreator.minehuntercraftgn.block.AntidoteherbplantsBlock;
import net.mcreator.minehuntercraftgn.block.BerryPlantBlock;
import net.mcreator.minehuntercraftgn.block.BlockBealiteOreBlock;
import net.mcreator.minehuntercraftgn.block.BlockDiscStoneBlock;
import net.mcreator.minehuntercraftgn.block.BlockDragoniteOreBlock;
import net.mcreator.minehuntercraftgn.block.BlockEarhCrystalBlock;
import net.mcreator.minehuntercraftgn.block.BlockFireStoneBlock;
import net.mcreator.minehuntercraftgn.block.BlockIcecristalBlock;
import net.mcreator.minehuntercraftgn.block.BlockLightCristalBlock;
import net.mcreator.minehuntercraftgn.block.BlockMalachiteOreBlock;
import net.mcreator.minehuntercraftgn.block.BlockWhetstoneBlock;
import net.mcreator.minehuntercraftgn.block.BlueMushroom0Block;
import net.mcreator.minehuntercraftgn.block.BlueMushroom1Block;
import net.mcreator.minehuntercraftgn.block.BlueMushroom2Block;
import net.mcreator.minehuntercraftgn.block.BlueMushroomPlantsBlock;
import net.mcreator.minehuntercraftgn.block.ChestHunterBlock;
import net.mcreator.minehuntercraftgn.block.ChestHunterPartBlock;
import net.mcreator.minehuntercraftgn.block.DragonToadstoolplantsBlock;
import net.mcreator.minehuntercraftgn.block.FallenYukumoTreeBlock;
import net.mcreator.minehuntercraftgn.block.FarmMushroomBlock;
import net.mcreator.minehuntercraftgn.block.GatheringNodeBlock;
import net.mcreator.minehuntercraftgn.block.HerbSeed0Block;
import net.mcreator.minehuntercraftgn.block.HerbSeed1Block;
import net.mcreator.minehuntercraftgn.block.HerbplantsBlock;
import net.mcreator.minehuntercraftgn.block.HunterBonfireBlock;
import net.mcreator.minehuntercraftgn.block.HuntersbenchBlock;
import net.mcreator.minehuntercraftgn.block.IvyplantsBlock;
import net.mcreator.minehuntercraftgn.block.MightSeed0Block;
import net.mcreator.minehuntercraftgn.block.MightSeed1Block;
import net.mcreator.minehuntercraftgn.block.MightSeed2Block;
import net.mcreator.minehuntercraftgn.block.MightSeed3Block;
import net.mcreator.minehuntercraftgn.block.MightSeed4Block;
import net.mcreator.minehuntercraftgn.block.Nitroshroom0Block;
import net.mcreator.minehuntercraftgn.block.Nitroshroom1Block;
import net.mcreator.minehuntercraftgn.block.Nitroshroom2Block;
import net.mcreator.minehuntercraftgn.block.NitroshroomplantsBlock;
import net.mcreator.minehuntercraftgn.block.Parashroom0Block;
import net.mcreator.minehuntercraftgn.block.Parashroom1Block;
import net.mcreator.minehuntercraftgn.block.Parashroom2Block;
import net.mcreator.minehuntercraftgn.block.ParashroomPlantsBlock;
import net.mcreator.minehuntercraftgn.block.RestofbonesBlock;
import net.mcreator.minehuntercraftgn.block.Toadstool0Block;
import net.mcreator.minehuntercraftgn.block.Toadstool1Block;
import net.mcreator.minehuntercraftgn.block.Toadstool2Block;
import net.mcreator.minehuntercraftgn.block.ToadstoolPlantsBlock;
import net.mcreator.minehuntercraftgn.block.YukumoLogBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Holds only static state, so other code reaches blocks through these fields rather than creating
 * block instances. Resolving a handle before the registry event has bound it gives no usable
 * block, so lookups belong in code that runs after registration.
 */
public class MinehuntercraftgnModBlocks {
	/**
	 * The namespace string becomes the first half of every id below, so huntersbench is registered
	 * as minehuntercraftgn:huntersbench. Blockstate, model and loot resources are looked up by
	 * these full ids. Changing the namespace or any id string breaks the link to those files and
	 * to blocks already saved in worlds under the old id.
	 */
	public static final DeferredRegister.Blocks REGISTRY = DeferredRegister.createBlocks("minehuntercraftgn");
	/**
	 * Every handle is typed as DeferredBlock<Block> whatever its supplier builds. A caller that
	 * needs a method of the concrete subclass has to cast the result of get(). Ids must stay
	 * unique in this register, because NeoForge rejects a second registration under a name already
	 * used.
	 */
	public static final DeferredBlock<Block> HUNTERSBENCH = REGISTRY.register("huntersbench", HuntersbenchBlock::new);
	public static final DeferredBlock<Block> BLUE_MUSHROOM_PLANTS = REGISTRY.register("blue_mushroom_plants", BlueMushroomPlantsBlock::new);
	public static final DeferredBlock<Block> NITROSHROOMPLANTS = REGISTRY.register("nitroshroomplants", NitroshroomplantsBlock::new);
	public static final DeferredBlock<Block> DRAGON_TOADSTOOLPLANTS = REGISTRY.register("dragon_toadstoolplants", DragonToadstoolplantsBlock::new);
	public static final DeferredBlock<Block> HERBPLANTS = REGISTRY.register("herbplants", HerbplantsBlock::new);
	public static final DeferredBlock<Block> ANTIDOTEHERBPLANTS = REGISTRY.register("antidoteherbplants", AntidoteherbplantsBlock::new);
	/**
	 * Each numbered suffix here is its own block with its own class and id, not a state of a
	 * single block. Adding or removing a number therefore means adding or removing a field, a
	 * class and that id's resources, and any code that swaps one numbered block for the next must
	 * be updated to match.
	 */
	public static final DeferredBlock<Block> MIGHT_SEED_0 = REGISTRY.register("might_seed_0", MightSeed0Block::new);
	public static final DeferredBlock<Block> MIGHT_SEED_1 = REGISTRY.register("might_seed_1", MightSeed1Block::new);
	public static final DeferredBlock<Block> MIGHT_SEED_2 = REGISTRY.register("might_seed_2", MightSeed2Block::new);
	public static final DeferredBlock<Block> MIGHT_SEED_3 = REGISTRY.register("might_seed_3", MightSeed3Block::new);
	public static final DeferredBlock<Block> MIGHT_SEED_4 = REGISTRY.register("might_seed_4", MightSeed4Block::new);
	public static final DeferredBlock<Block> ADAMANT_SEED_0 = REGISTRY.register("adamant_seed_0", AdamantSeed0Block::new);
	public static final DeferredBlock<Block> ADAMANT_SEED_1 = REGISTRY.register("adamant_seed_1", AdamantSeed1Block::new);
	public static final DeferredBlock<Block> ADAMANT_SEED_2 = REGISTRY.register("adamant_seed_2", AdamantSeed2Block::new);
	public static final DeferredBlock<Block> ADAMANT_SEED_3 = REGISTRY.register("adamant_seed_3", AdamantSeed3Block::new);
	public static final DeferredBlock<Block> ADAMANT_SEED_4 = REGISTRY.register("adamant_seed_4", AdamantSeed4Block::new);
	public static final DeferredBlock<Block> PARASHROOM_PLANTS = REGISTRY.register("parashroom_plants", ParashroomPlantsBlock::new);
	public static final DeferredBlock<Block> TOADSTOOL_PLANTS = REGISTRY.register("toadstool_plants", ToadstoolPlantsBlock::new);
	public static final DeferredBlock<Block> HERB_SEED_0 = REGISTRY.register("herb_seed_0", HerbSeed0Block::new);
	public static final DeferredBlock<Block> HERB_SEED_1 = REGISTRY.register("herb_seed_1", HerbSeed1Block::new);
	/**
	 * The chest and its separately registered part block appear as two independent registry
	 * entries. Any link between them lives in their block classes, not in the registration.
	 */
	public static final DeferredBlock<Block> CHEST_HUNTER = REGISTRY.register("chest_hunter", ChestHunterBlock::new);
	/**
	 * These Block-prefixed ids keep their exact spellings, such as earh and cristal. Resources and
	 * saved worlds match ids character for character, so correcting a spelling here is a rename
	 * with the consequences noted at the namespace.
	 */
	public static final DeferredBlock<Block> BLOCK_WHETSTONE = REGISTRY.register("block_whetstone", BlockWhetstoneBlock::new);
	public static final DeferredBlock<Block> BLOCK_MALACHITE_ORE = REGISTRY.register("block_malachite_ore", BlockMalachiteOreBlock::new);
	public static final DeferredBlock<Block> BLOCK_EARH_CRYSTAL = REGISTRY.register("block_earh_crystal", BlockEarhCrystalBlock::new);
	public static final DeferredBlock<Block> BLOCK_DISC_STONE = REGISTRY.register("block_disc_stone", BlockDiscStoneBlock::new);
	public static final DeferredBlock<Block> BLOCK_LIGHT_CRISTAL = REGISTRY.register("block_light_cristal", BlockLightCristalBlock::new);
	public static final DeferredBlock<Block> BLOCK_DRAGONITE_ORE = REGISTRY.register("block_dragonite_ore", BlockDragoniteOreBlock::new);
	public static final DeferredBlock<Block> BLOCK_FIRE_STONE = REGISTRY.register("block_fire_stone", BlockFireStoneBlock::new);
	public static final DeferredBlock<Block> BLOCK_ICECRISTAL = REGISTRY.register("block_icecristal", BlockIcecristalBlock::new);
	public static final DeferredBlock<Block> BLOCK_BEALITE_ORE = REGISTRY.register("block_bealite_ore", BlockBealiteOreBlock::new);
	public static final DeferredBlock<Block> IVYPLANTS = REGISTRY.register("ivyplants", IvyplantsBlock::new);
	/**
	 * The numbered mushroom entries follow the same scheme as the seeds: three separately
	 * registered blocks per mushroom kind, each backed by its own class.
	 */
	public static final DeferredBlock<Block> BLUE_MUSHROOM_0 = REGISTRY.register("blue_mushroom_0", BlueMushroom0Block::new);
	public static final DeferredBlock<Block> BLUE_MUSHROOM_1 = REGISTRY.register("blue_mushroom_1", BlueMushroom1Block::new);
	public static final DeferredBlock<Block> BLUE_MUSHROOM_2 = REGISTRY.register("blue_mushroom_2", BlueMushroom2Block::new);
	public static final DeferredBlock<Block> NITROSHROOM_0 = REGISTRY.register("nitroshroom_0", Nitroshroom0Block::new);
	public static final DeferredBlock<Block> NITROSHROOM_1 = REGISTRY.register("nitroshroom_1", Nitroshroom1Block::new);
	public static final DeferredBlock<Block> NITROSHROOM_2 = REGISTRY.register("nitroshroom_2", Nitroshroom2Block::new);
	public static final DeferredBlock<Block> PARASHROOM_0 = REGISTRY.register("parashroom_0", Parashroom0Block::new);
	public static final DeferredBlock<Block> PARASHROOM_1 = REGISTRY.register("parashroom_1", Parashroom1Block::new);
	public static final DeferredBlock<Block> PARASHROOM_2 = REGISTRY.register("parashroom_2", Parashroom2Block::new);
	public static final DeferredBlock<Block> TOADSTOOL_0 = REGISTRY.register("toadstool_0", Toadstool0Block::new);
	public static final DeferredBlock<Block> TOADSTOOL_1 = REGISTRY.register("toadstool_1", Toadstool1Block::new);
	public static final DeferredBlock<Block> TOADSTOOL_2 = REGISTRY.register("toadstool_2", Toadstool2Block::new);
	/**
	 * Registered between the mushroom blocks and the chest part. The position in this list does
	 * not change what the block does; it only sets the order in which the register adds its
	 * entries.
	 */
	public static final DeferredBlock<Block> RESTOFBONES = REGISTRY.register("restofbones", RestofbonesBlock::new);
	public static final DeferredBlock<Block> CHEST_HUNTER_PART = REGISTRY.register("chest_hunter_part", ChestHunterPartBlock::new);
	/**
	 * The lambda reads Blocks.ACACIA_LOG only when NeoForge calls the supplier during
	 * registration, by which point the vanilla blocks already exist. ofFullCopy takes over all of
	 * the acacia log's properties, such as strength and sound. The block class itself is custom,
	 * while the stripped variant below uses the plain vanilla type.
	 */
	public static final DeferredBlock<Block> YUKUMO_LOG = REGISTRY.register("yukumo_log", () -> new YukumoLogBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.ACACIA_LOG)));
	/**
	 * A plain RotatedPillarBlock keeps the vertical, north-south or east-west axis state that logs
	 * use when placed. Its properties copy the stripped acacia log, so it breaks and sounds like
	 * that block.
	 */
	public static final DeferredBlock<Block> STRIPPED_YUKUMO_LOG = REGISTRY.register("stripped_yukumo_log",
			() -> new RotatedPillarBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.STRIPPED_ACACIA_LOG)));
	/**
	 * LeavesBlock supplies the vanilla leaf states and behaviour. The copied acacia leaf
	 * properties bring over settings such as random ticking and see-through rendering, because
	 * ofFullCopy copies every property flag.
	 */
	public static final DeferredBlock<Block> YUKUMO_LEAVES = REGISTRY.register("yukumo_leaves",
			() -> new LeavesBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.ACACIA_LEAVES)));
	/**
	 * An ordinary full Block with acacia plank properties. No custom class is needed, because
	 * planks carry no state of their own.
	 */
	public static final DeferredBlock<Block> YUKUMO_PLANKS = REGISTRY.register("yukumo_planks",
			() -> new Block(BlockBehaviour.Properties.ofFullCopy(Blocks.ACACIA_PLANKS)));
	/**
	 * The fallen tree, bonfire and farm mushroom return to dedicated classes with constructor
	 * references, like the entries near the top.
	 */
	public static final DeferredBlock<Block> FALLEN_YUKUMO_TREE = REGISTRY.register("fallen_yukumo_tree", FallenYukumoTreeBlock::new);
	public static final DeferredBlock<Block> HUNTER_BONFIRE = REGISTRY.register("hunter_bonfire", HunterBonfireBlock::new);
	public static final DeferredBlock<Block> FARM_MUSHROOM = REGISTRY.register("farm_mushroom", FarmMushroomBlock::new);
	/**
	 * Mushrooms, Plants and the Berries type used just below are nested types of one
	 * GatheringNodeBlock class. The three gathering ids share whatever that outer class defines
	 * and differ only in the nested type each one constructs.
	 */
	public static final DeferredBlock<Block> GATHERING_MUSHROOMS = REGISTRY.register("gathering_mushrooms", GatheringNodeBlock.Mushrooms::new);
	public static final DeferredBlock<Block> GATHERING_PLANTS = REGISTRY.register("gathering_plants", GatheringNodeBlock.Plants::new);
	/**
	 * The berries gathering node: the green bush that GreenBerrySpawnSystem grows on farmland.
	 */
	public static final DeferredBlock<Block> GREEN_BERRY_BUSH = REGISTRY.register("green_berry_bush", GatheringNodeBlock.Berries::new);
	/**
	 * One berry plant per berry type; each advances an age on one random tick in three.
	 */
	public static final DeferredBlock<Block> NULBERRY_PLANT = REGISTRY.register("nulberry_plant", () -> new BerryPlantBlock(BerryPlantBlock.BerryType.NULBERRY, 3));
	/**
	 * All of these plants share BerryPlantBlock and differ only in the BerryType constant passed
	 * in. Adding a plant means a new enum constant, a new id and a new field. The second argument
	 * is the same 3 throughout, so changing it on one line affects only that plant.
	 */
	public static final DeferredBlock<Block> PAINTBERRY_PLANT = REGISTRY.register("paintberry_plant", () -> new BerryPlantBlock(BerryPlantBlock.BerryType.PAINTBERRY, 3));
	public static final DeferredBlock<Block> LATCHBERRY_PLANT = REGISTRY.register("latchberry_plant", () -> new BerryPlantBlock(BerryPlantBlock.BerryType.LATCHBERRY, 3));
	public static final DeferredBlock<Block> NEEDLEBERRY_PLANT = REGISTRY.register("needleberry_plant", () -> new BerryPlantBlock(BerryPlantBlock.BerryType.NEEDLEBERRY, 3));
	public static final DeferredBlock<Block> MIGHT_SEED_PLANT = REGISTRY.register("might_seed_plant", () -> new BerryPlantBlock(BerryPlantBlock.BerryType.MIGHT_SEED, 3));
	public static final DeferredBlock<Block> ADAMANT_SEED_PLANT = REGISTRY.register("adamant_seed_plant", () -> new BerryPlantBlock(BerryPlantBlock.BerryType.ADAMANT_SEED, 3));
	public static final DeferredBlock<Block> DRAGONFELL_PLANT = REGISTRY.register("dragonfell_plant", () -> new BerryPlantBlock(BerryPlantBlock.BerryType.DRAGONFELL, 3));
	public static final DeferredBlock<Block> BUMBLEPUMPKIN_PLANT = REGISTRY.register("bumblepumpkin_plant", () -> new BerryPlantBlock(BerryPlantBlock.BerryType.BUMBLEPUMPKIN, 3));
	public static final DeferredBlock<Block> SPIKY_ACORN_PLANT = REGISTRY.register("spiky_acorn_plant", () -> new BerryPlantBlock(BerryPlantBlock.BerryType.SPIKY_ACORN, 3));
	public static final DeferredBlock<Block> GIANT_ACORN_PLANT = REGISTRY.register("giant_acorn_plant", () -> new BerryPlantBlock(BerryPlantBlock.BerryType.GIANT_ACORN, 3));
	public static final DeferredBlock<Block> BOMBERRY_PLANT = REGISTRY.register("bomberry_plant", () -> new BerryPlantBlock(BerryPlantBlock.BerryType.BOMBERRY, 3));
	/**
	 * The final entry. Any block added after it gets registered through the same REGISTRY, and it
	 * appears in the game only if REGISTRY is still attached to the event bus.
	 */
	public static final DeferredBlock<Block> SCATTERNUT_PLANT = REGISTRY.register("scatternut_plant", () -> new BerryPlantBlock(BerryPlantBlock.BerryType.SCATTERNUT, 3));
}
