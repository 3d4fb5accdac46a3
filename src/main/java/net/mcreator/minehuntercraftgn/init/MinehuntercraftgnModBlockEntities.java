/*
 * Registers the mod's block entity types through a deferred register under the minehuntercraftgn
 * namespace and attaches an item-handler capability to the hunter chest's block entity. Every type
 * is built inside a supplier, so the block holders it reads are resolved only when registration
 * runs, after blocks are registered. REGISTRY takes effect only once it is registered on the mod
 * event bus.
 */
package net.mcreator.minehuntercraftgn.init;

import net.mcreator.minehuntercraftgn.block.entity.BerryPlantTileEntity;
import net.mcreator.minehuntercraftgn.block.entity.ChestHunterTileEntity;
import net.mcreator.minehuntercraftgn.block.entity.FarmMushroomTileEntity;
import net.mcreator.minehuntercraftgn.block.entity.GatheringNodeTileEntity;
import net.mcreator.minehuntercraftgn.block.entity.HunterBonfireTileEntity;
import net.mcreator.minehuntercraftgn.block.entity.HuntersbenchTileEntity;
import net.mcreator.minehuntercraftgn.block.entity.RestofbonesTileEntity;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Bus.MOD is needed because RegisterCapabilitiesEvent is posted on the mod event bus, not the game
 * bus.
 */
@EventBusSubscriber(bus = EventBusSubscriber.Bus.MOD)
public class MinehuntercraftgnModBlockEntities {
	public static final DeferredRegister<BlockEntityType<?>> REGISTRY = DeferredRegister.create(BuiltInRegistries.BLOCK_ENTITY_TYPE, "minehuntercraftgn");
	/**
	 * These five single-block types use the register helper, and each is valid only on the one
	 * block passed to it.
	 */
	public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<HuntersbenchTileEntity>> HUNTERSBENCH = register("huntersbench", MinehuntercraftgnModBlocks.HUNTERSBENCH,
			HuntersbenchTileEntity::new);
	public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<ChestHunterTileEntity>> CHEST_HUNTER = register("chest_hunter", MinehuntercraftgnModBlocks.CHEST_HUNTER,
			ChestHunterTileEntity::new);
	public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<RestofbonesTileEntity>> RESTOFBONES = register("restofbones", MinehuntercraftgnModBlocks.RESTOFBONES,
			RestofbonesTileEntity::new);
	public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<HunterBonfireTileEntity>> HUNTER_BONFIRE = register("hunter_bonfire", MinehuntercraftgnModBlocks.HUNTER_BONFIRE,
			HunterBonfireTileEntity::new);
	public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<FarmMushroomTileEntity>> FARM_MUSHROOM = register("farm_mushroom", MinehuntercraftgnModBlocks.FARM_MUSHROOM,
			FarmMushroomTileEntity::new);
	/**
	 * Types shared by several blocks list every one of them as a valid block.
	 */
	public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<GatheringNodeTileEntity>> GATHERING_NODE = REGISTRY.register("gathering_node",
			() -> BlockEntityType.Builder.of(GatheringNodeTileEntity::new, MinehuntercraftgnModBlocks.GATHERING_MUSHROOMS.get(), MinehuntercraftgnModBlocks.GATHERING_PLANTS.get(),
					MinehuntercraftgnModBlocks.GREEN_BERRY_BUSH.get()).build(null));
	/**
	 * BERRY_PLANT is shared by twelve plant blocks, just as GATHERING_NODE above is shared by
	 * three.
	 */
	public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<BerryPlantTileEntity>> BERRY_PLANT = REGISTRY.register("berry_plant",
			() -> BlockEntityType.Builder.of(BerryPlantTileEntity::new, MinehuntercraftgnModBlocks.NULBERRY_PLANT.get(), MinehuntercraftgnModBlocks.PAINTBERRY_PLANT.get(),
					MinehuntercraftgnModBlocks.LATCHBERRY_PLANT.get(), MinehuntercraftgnModBlocks.NEEDLEBERRY_PLANT.get(), MinehuntercraftgnModBlocks.MIGHT_SEED_PLANT.get(),
					MinehuntercraftgnModBlocks.ADAMANT_SEED_PLANT.get(), MinehuntercraftgnModBlocks.DRAGONFELL_PLANT.get(), MinehuntercraftgnModBlocks.BUMBLEPUMPKIN_PLANT.get(),
					MinehuntercraftgnModBlocks.SPIKY_ACORN_PLANT.get(), MinehuntercraftgnModBlocks.GIANT_ACORN_PLANT.get(), MinehuntercraftgnModBlocks.BOMBERRY_PLANT.get(),
					MinehuntercraftgnModBlocks.SCATTERNUT_PLANT.get()).build(null));

	/**
	 * Handles the one-block case. The returned holder gives the built type once registration has
	 * run, and reading it before then fails.
	 */
	private static <T extends BlockEntity> DeferredHolder<BlockEntityType<?>, BlockEntityType<T>> register(String registryname, DeferredHolder<Block, Block> block,
			BlockEntityType.BlockEntitySupplier<T> supplier) {
		// block.get() sits inside the supplier so that it runs at registration time rather than at
		// class load. build(null) passes no save-data upgrade schema, so stored data of these
		// block entities gets no automatic version conversion.
		return REGISTRY.register(registryname, () -> BlockEntityType.Builder.of(supplier, block.get()).build(null));
	}

	@SubscribeEvent
	public static void registerCapabilities(RegisterCapabilitiesEvent event) {
		// Only the hunter chest exposes an item handler. The lambda ignores side, so every face
		// and a null side get the same handler. The cast holds because this provider is bound to
		// the CHEST_HUNTER type alone, and CHEST_HUNTER.get() resolves here because registries are
		// filled before this event fires.
		event.registerBlockEntity(Capabilities.ItemHandler.BLOCK, CHEST_HUNTER.get(), (blockEntity, side) -> ((ChestHunterTileEntity) blockEntity).getItemHandler());
	}
}
