/*
 * Registers, on the client only, a block entity renderer for each of seven block entity types,
 * pairing each registered type from MinehuntercraftgnModBlockEntities with its GeckoLib renderer
 * class. The annotation puts the class on the mod event bus for the client side, so
 * registerRenderers runs when the renderer registration event fires during client setup. Each
 * factory lambda ignores its context and builds a new renderer with a no-argument constructor.
 */
package net.mcreator.minehuntercraftgn.block.listener;

import net.mcreator.minehuntercraftgn.block.renderer.BerryPlantTileRenderer;
import net.mcreator.minehuntercraftgn.block.renderer.ChestHunterTileRenderer;
import net.mcreator.minehuntercraftgn.block.renderer.FarmMushroomTileRenderer;
import net.mcreator.minehuntercraftgn.block.renderer.GatheringNodeTileRenderer;
import net.mcreator.minehuntercraftgn.block.renderer.HunterBonfireTileRenderer;
import net.mcreator.minehuntercraftgn.block.renderer.HuntersbenchTileRenderer;
import net.mcreator.minehuntercraftgn.block.renderer.RestofbonesTileRenderer;
import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModBlockEntities;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;

/**
 * Bus.MOD is required because EntityRenderersEvent.RegisterRenderers is posted on the mod bus, and
 * Dist.CLIENT keeps a dedicated server from loading the renderer classes.
 */
@EventBusSubscriber(modid = "minehuntercraftgn", value = Dist.CLIENT, bus = EventBusSubscriber.Bus.MOD)
public class ClientListener {
    @OnlyIn(Dist.CLIENT)
    @SubscribeEvent
    public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // Each .get() resolves a registry holder, so the block entity types must already be
        // registered when this event fires, which is why registration happens here rather than in
        // a static initializer.
        event.registerBlockEntityRenderer(MinehuntercraftgnModBlockEntities.HUNTERSBENCH.get(), context -> new HuntersbenchTileRenderer());
        event.registerBlockEntityRenderer(MinehuntercraftgnModBlockEntities.CHEST_HUNTER.get(), context -> new ChestHunterTileRenderer());
        event.registerBlockEntityRenderer(MinehuntercraftgnModBlockEntities.RESTOFBONES.get(), context -> new RestofbonesTileRenderer());
        event.registerBlockEntityRenderer(MinehuntercraftgnModBlockEntities.GATHERING_NODE.get(), context -> new GatheringNodeTileRenderer());
        event.registerBlockEntityRenderer(MinehuntercraftgnModBlockEntities.FARM_MUSHROOM.get(), context -> new FarmMushroomTileRenderer());
        event.registerBlockEntityRenderer(MinehuntercraftgnModBlockEntities.HUNTER_BONFIRE.get(), context -> new HunterBonfireTileRenderer());
        event.registerBlockEntityRenderer(MinehuntercraftgnModBlockEntities.BERRY_PLANT.get(), context -> new BerryPlantTileRenderer());
    }
}
