// Stand-in for Jade's client registration: keeps the entity types plugins hide from the overlay.
package snownee.jade.impl;

import java.util.LinkedHashSet;
import java.util.Set;

import net.minecraft.world.entity.EntityType;
import snownee.jade.api.IWailaClientRegistration;
import snownee.jade.api.IWailaPlugin;

public class WailaClientRegistration implements IWailaClientRegistration {
	public final Set<EntityType<?>> hiddenEntities = new LinkedHashSet<>();

	public void load(IWailaPlugin plugin) {
		plugin.registerClient(this);
	}

	@Override
	public void hideTarget(EntityType<?> entityType) {
		hiddenEntities.add(entityType);
	}

	public boolean shouldHide(EntityType<?> entityType) {
		return hiddenEntities.contains(entityType);
	}
}
