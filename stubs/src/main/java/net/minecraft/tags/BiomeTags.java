// Stand-in for Minecraft's BiomeTags: the vanilla biome tags the mod tests.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.biome.Biome;

public final class BiomeTags {
	/**
	 * Only these biome tags exist here, while Minecraft defines many more.
	 */
	public static final TagKey<Biome> IS_BADLANDS = create("is_badlands");
	public static final TagKey<Biome> IS_DEEP_OCEAN = create("is_deep_ocean");
	public static final TagKey<Biome> IS_FOREST = create("is_forest");
	public static final TagKey<Biome> IS_JUNGLE = create("is_jungle");
	public static final TagKey<Biome> IS_OCEAN = create("is_ocean");
	public static final TagKey<Biome> IS_SAVANNA = create("is_savanna");
	public static final TagKey<Biome> IS_TAIGA = create("is_taiga");

	private BiomeTags() {
	}

	private static TagKey<Biome> create(String name) {
		return TagKey.create(Registries.BIOME, ResourceLocation.withDefaultNamespace(name));
	}
}
