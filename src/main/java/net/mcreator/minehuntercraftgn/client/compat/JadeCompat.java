/*
 * Hides eleven of the mod's entity types (the ones whose names mark them as body parts or heads)
 * from the Jade look-at tooltip. The @WailaPlugin annotation lets Jade find this class, and Jade
 * then calls registerClient on the client side. The entity types are resolved through .get()
 * inside that call, so they must already be registered when Jade runs it.
 */
package net.mcreator.minehuntercraftgn.client.compat;

import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModEntities;

import snownee.jade.api.IWailaClientRegistration;
import snownee.jade.api.IWailaPlugin;
import snownee.jade.api.WailaPlugin;

@WailaPlugin
public final class JadeCompat implements IWailaPlugin {

    @Override
    public void registerClient(IWailaClientRegistration registration) {
        registration.hideTarget(MinehuntercraftgnModEntities.VELOCIDROME_BODY_PART.get());
        registration.hideTarget(MinehuntercraftgnModEntities.HEAD_VELODROME.get());
        registration.hideTarget(MinehuntercraftgnModEntities.GENDROME_BODY_PART.get()); 
        registration.hideTarget(MinehuntercraftgnModEntities.HEAD_GENDROME.get());
        registration.hideTarget(MinehuntercraftgnModEntities.IODROME_BODY_PART.get());
        registration.hideTarget(MinehuntercraftgnModEntities.HEAD_IODROME.get());
        registration.hideTarget(MinehuntercraftgnModEntities.GIADROME_BODY_PART.get());
        registration.hideTarget(MinehuntercraftgnModEntities.HEAD_GIADROME.get());
        registration.hideTarget(MinehuntercraftgnModEntities.YIAN_KUTKU_BODY_PART.get());
        registration.hideTarget(MinehuntercraftgnModEntities.HEADKUT.get());
        registration.hideTarget(MinehuntercraftgnModEntities.RHENOPLOS_HEAD.get());
    }

}
