// Stand-in for Minecraft's HolderLookup: access to registries while saving and loading.
package net.minecraft.core;

public interface HolderLookup {
	// What save/load methods are handed; the stand-in's one is RegistryAccess.BUILTIN.
	interface Provider {
	}
}
