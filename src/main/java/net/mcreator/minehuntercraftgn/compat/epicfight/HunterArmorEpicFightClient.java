/*
 * A client-only mod bus subscriber that registers HunterArmorModelTransformer with Epic Fight's
 * humanoid model baker during client setup. The registration is passed to enqueueWork, so it runs
 * on the main thread instead of the parallel setup thread.
 */
package net.mcreator.minehuntercraftgn.compat.epicfight;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;

import yesman.epicfight.api.client.model.transformer.HumanoidModelBaker;

@EventBusSubscriber(
        modid = "minehuntercraftgn",
        bus = EventBusSubscriber.Bus.MOD,
        value = Dist.CLIENT
)
public final class HunterArmorEpicFightClient {

    @SubscribeEvent
    public static void setup(FMLClientSetupEvent event) {
        event.enqueueWork(() -> HumanoidModelBaker.registerNewTransformer(new HunterArmorModelTransformer()));
    }

    private HunterArmorEpicFightClient() {
    }
}
