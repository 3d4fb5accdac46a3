// Stand-in for Minecraft's SyncedDataHolder: what owns synched data (an entity) and hears of changes.
package net.minecraft.network.syncher;

import java.util.List;

public interface SyncedDataHolder {
	void onSyncedDataUpdated(EntityDataAccessor<?> accessor);

	default void onSyncedDataUpdated(List<SynchedEntityData.DataValue<?>> values) {
	}
}
