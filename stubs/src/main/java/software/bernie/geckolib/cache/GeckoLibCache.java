// Stand-in for GeckoLib's GeckoLibCache: reads .geo.json bones and .animation.json lengths from the classpath; a missing file is an error.
package software.bernie.geckolib.cache;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.resources.ResourceLocation;
import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.object.GeoBone;

public final class GeckoLibCache {
	private static final Map<ResourceLocation, BakedGeoModel> MODELS = new HashMap<>();
	private static final Map<ResourceLocation, Map<String, Double>> ANIMATION_LENGTHS = new HashMap<>();

	private GeckoLibCache() {
	}

	public static BakedGeoModel getBakedModel(ResourceLocation location) {
		return MODELS.computeIfAbsent(location, GeckoLibCache::bake);
	}

	// Length in ticks of the named animation in the file, or -1 when the file does not give it.
	public static double getAnimationLength(ResourceLocation animationFile, String animationName) {
		if (animationFile == null)
			return -1;
		return ANIMATION_LENGTHS.computeIfAbsent(animationFile, GeckoLibCache::readLengths).getOrDefault(animationName, -1.0);
	}

	private static BakedGeoModel bake(ResourceLocation location) {
		Map<String, GeoBone> bones = new HashMap<>();
		List<GeoBone> topLevel = new ArrayList<>();
		JsonObject geometry = read(location).getAsJsonArray("minecraft:geometry").get(0).getAsJsonObject();
		for (JsonElement entry : geometry.has("bones") ? geometry.getAsJsonArray("bones") : new JsonArray()) {
			JsonObject json = entry.getAsJsonObject();
			float[] pivot = floats(json.get("pivot"));
			float[] rotation = floats(json.get("rotation"));
			GeoBone parent = json.has("parent") ? bones.get(json.get("parent").getAsString()) : null;
			// GeckoLib's axes: x of the pivot and x/y of the rotation are mirrored; degrees become radians.
			GeoBone bone = new GeoBone(parent, json.get("name").getAsString(), -pivot[0], pivot[1], pivot[2],
					(float) Math.toRadians(-rotation[0]), (float) Math.toRadians(-rotation[1]), (float) Math.toRadians(rotation[2]));
			bones.put(bone.getName(), bone);
			if (parent == null)
				topLevel.add(bone);
			else
				parent.getChildBones().add(bone);
		}
		return new BakedGeoModel(topLevel);
	}

	private static Map<String, Double> readLengths(ResourceLocation file) {
		Map<String, Double> lengths = new HashMap<>();
		for (Map.Entry<String, JsonElement> entry : read(file).getAsJsonObject("animations").entrySet())
			if (entry.getValue().getAsJsonObject().get("animation_length") instanceof JsonElement seconds)
				lengths.put(entry.getKey(), seconds.getAsDouble() * 20.0);
		return lengths;
	}

	private static float[] floats(JsonElement json) {
		float[] values = new float[3];
		if (json instanceof JsonArray list)
			for (int i = 0; i < Math.min(3, list.size()); i++)
				values[i] = list.get(i).getAsFloat();
		return values;
	}

	// The file from the classpath; as in GeckoLib, a model or animation file that is missing is an error.
	private static JsonObject read(ResourceLocation location) {
		String path = "/assets/" + location.getNamespace() + "/" + location.getPath();
		try (InputStream in = GeckoLibCache.class.getResourceAsStream(path)) {
			if (in == null)
				throw new IllegalStateException("Unable to find GeckoLib file " + location);
			return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
