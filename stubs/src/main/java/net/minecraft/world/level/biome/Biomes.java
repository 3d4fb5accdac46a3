// Stand-in for Minecraft's Biomes: keys of the vanilla biomes, registered with their climate in the biome registry.
package net.minecraft.world.level.biome;

import net.minecraft.core.Holder;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/**
 * Minecraft's Biomes only names keys, with each world loading its climates from data packs, but
 * here each biome gets fixed values once, when this class loads.
 */
public final class Biomes {
	// The biome registry (a data registry in the game), reachable through RegistryAccess.
	public static final MappedRegistry<Biome> REGISTRY = new MappedRegistry<>(Registries.BIOME);
	static {
		BuiltInRegistries.REGISTRY.register(Registries.BIOME.location(), REGISTRY);
	}
	public static final ResourceKey<Biome> PLAINS = register("plains", new Biome(0.8F, 0.4F, true));
	public static final ResourceKey<Biome> FOREST = register("forest", new Biome(0.7F, 0.8F, true));
	public static final ResourceKey<Biome> SWAMP = register("swamp", new Biome(0.8F, 0.9F, true));
	public static final ResourceKey<Biome> MANGROVE_SWAMP = register("mangrove_swamp", new Biome(0.8F, 0.9F, true));
	public static final ResourceKey<Biome> RIVER = register("river", new Biome(0.5F, 0.5F, true));
	public static final ResourceKey<Biome> FROZEN_RIVER = register("frozen_river", new Biome(0.0F, 0.5F, true));
	public static final ResourceKey<Biome> OCEAN = register("ocean", new Biome(0.5F, 0.5F, true));
	public static final ResourceKey<Biome> DEEP_OCEAN = register("deep_ocean", new Biome(0.5F, 0.5F, true));
	public static final ResourceKey<Biome> COLD_OCEAN = register("cold_ocean", new Biome(0.5F, 0.5F, true));
	public static final ResourceKey<Biome> DEEP_COLD_OCEAN = register("deep_cold_ocean", new Biome(0.5F, 0.5F, true));
	public static final ResourceKey<Biome> FROZEN_OCEAN = register("frozen_ocean", new Biome(0.0F, 0.5F, true));
	/**
	 * No frozen temperature modifier here: Minecraft gives this biome one, so parts of it snow
	 * there, but this stub's coldEnoughToSnow never reports snow for it.
	 */
	public static final ResourceKey<Biome> DEEP_FROZEN_OCEAN = register("deep_frozen_ocean", new Biome(0.5F, 0.5F, true));
	public static final ResourceKey<Biome> JUNGLE = register("jungle", new Biome(0.95F, 0.9F, true));
	public static final ResourceKey<Biome> SAVANNA = register("savanna", new Biome(2.0F, 0.0F, false));
	public static final ResourceKey<Biome> TAIGA = register("taiga", new Biome(0.25F, 0.8F, true));
	public static final ResourceKey<Biome> BADLANDS = register("badlands", new Biome(2.0F, 0.0F, false));
	public static final ResourceKey<Biome> DESERT = register("desert", new Biome(2.0F, 0.0F, false));
	public static final ResourceKey<Biome> SNOWY_PLAINS = register("snowy_plains", new Biome(0.0F, 0.5F, true));
	public static final ResourceKey<Biome> NETHER_WASTES = register("nether_wastes", new Biome(2.0F, 0.0F, false));

	private Biomes() {
	}

	private static ResourceKey<Biome> register(String name, Biome biome) {
		ResourceLocation id = ResourceLocation.withDefaultNamespace(name);
		REGISTRY.register(id, biome);
		return ResourceKey.create(Registries.BIOME, id);
	}

	// Stand-in hook: the holder of a registered biome.
	public static Holder<Biome> holder(ResourceKey<Biome> key) {
		return REGISTRY.getHolder(key).orElseThrow(() -> new IllegalArgumentException("Unknown biome " + key));
	}
}
