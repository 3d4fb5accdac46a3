/*
 * Registers the baked-model layer definitions for the mod's custom armor models and for
 * Modelbullfango on the client. Each call maps a model class's LAYER_LOCATION to that class's
 * createBodyLayer factory. The client runs these factories when it builds its model set, and a
 * renderer later gets the baked parts by looking up the same location.
 */
package net.mcreator.minehuntercraftgn.init;

import net.mcreator.minehuntercraftgn.client.model.ModelChainmailArmor;
import net.mcreator.minehuntercraftgn.client.model.ModelHunterArmor;
import net.mcreator.minehuntercraftgn.client.model.ModelLeatherArmor;
import net.mcreator.minehuntercraftgn.client.model.ModelVelocipreyArmor;
import net.mcreator.minehuntercraftgn.client.model.Modelbullfango;
import net.mcreator.minehuntercraftgn.client.model.Modelkutkuarmor;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;

@EventBusSubscriber(bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class MinehuntercraftgnModModels {
	@SubscribeEvent
	public static void registerLayerDefinitions(EntityRenderersEvent.RegisterLayerDefinitions event) {
		// Each LAYER_LOCATION needs its own line here. If a model's location is not registered,
		// looking up that layer finds nothing to bake.
		event.registerLayerDefinition(ModelVelocipreyArmor.LAYER_LOCATION, ModelVelocipreyArmor::createBodyLayer);
		event.registerLayerDefinition(Modelkutkuarmor.LAYER_LOCATION, Modelkutkuarmor::createBodyLayer);
		event.registerLayerDefinition(ModelLeatherArmor.LAYER_LOCATION, ModelLeatherArmor::createBodyLayer);
		event.registerLayerDefinition(ModelChainmailArmor.LAYER_LOCATION, ModelChainmailArmor::createBodyLayer);
		event.registerLayerDefinition(ModelHunterArmor.LAYER_LOCATION, ModelHunterArmor::createBodyLayer);
		event.registerLayerDefinition(Modelbullfango.LAYER_LOCATION, Modelbullfango::createBodyLayer);
	}
}
