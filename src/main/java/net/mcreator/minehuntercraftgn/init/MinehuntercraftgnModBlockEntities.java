package net.mcreator.minehuntercraftgn.init;

import net.mcreator.minehuntercraftgn.block.entity.ChestHunterTileEntity;
import net.mcreator.minehuntercraftgn.block.entity.HuntersbenchTileEntity;
import net.mcreator.minehuntercraftgn.block.entity.RestofbonesTileEntity;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

@EventBusSubscriber(bus = EventBusSubscriber.Bus.MOD)
public class MinehuntercraftgnModBlockEntities {
	/**
	 * All block entity types are registered under the minehuntercraftgn namespace. This register
	 * must be attached to the mod event bus, or the holders below never resolve.
	 */
	public static final DeferredRegister<BlockEntityType<?>> REGISTRY = DeferredRegister.create(BuiltInRegistries.BLOCK_ENTITY_TYPE, "minehuntercraftgn");
	public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<?>> HUNTERSBENCH = register("huntersbench", MinehuntercraftgnModBlocks.HUNTERSBENCH,
			HuntersbenchTileEntity::new);
	public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<?>> CHEST_HUNTER = register("chest_hunter", MinehuntercraftgnModBlocks.CHEST_HUNTER,
			ChestHunterTileEntity::new);
	public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<?>> RESTOFBONES = register("restofbones", MinehuntercraftgnModBlocks.RESTOFBONES,
			RestofbonesTileEntity::new);

	private static DeferredHolder<BlockEntityType<?>, BlockEntityType<?>> register(String registryname, DeferredHolder<Block, Block> block,
			BlockEntityType.BlockEntitySupplier<?> supplier) {
		// block.get() runs inside the supplier, so the block is looked up only when the registry
		// fires. build(null) passes no data-fixer type.
		return REGISTRY.register(registryname, () -> BlockEntityType.Builder.of(supplier, block.get()).build(null));
	}

	@SubscribeEvent
	public static void registerCapabilities(RegisterCapabilitiesEvent event) {
		// The cast assumes every block entity of the CHEST_HUNTER type is a ChestHunterTileEntity.
		// The same handler is returned for every side, including a null side.
		event.registerBlockEntity(Capabilities.ItemHandler.BLOCK, CHEST_HUNTER.get(), (blockEntity, side) -> ((ChestHunterTileEntity) blockEntity).getItemHandler());
	}
}
