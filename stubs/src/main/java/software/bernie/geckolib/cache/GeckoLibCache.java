// Stand-in for GeckoLib's GeckoLibCache: reads .geo.json bones and .animation.json lengths from the classpath.
package software.bernie.geckolib.cache;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.object.GeoBone;

public final class GeckoLibCache {
	private static final Map<ResourceLocation, BakedGeoModel> MODELS = new HashMap<>();
	private static final Map<ResourceLocation, Map<String, Double>> ANIMATION_LENGTHS = new HashMap<>();

	private GeckoLibCache() {
	}

	// A model file that is missing gives a model without bones.
	public static BakedGeoModel getBakedModel(ResourceLocation location) {
		return MODELS.computeIfAbsent(location, GeckoLibCache::bake);
	}

	// Length in ticks of the named animation in the file, or -1 when it is unknown.
	public static double getAnimationLength(ResourceLocation animationFile, String animationName) {
		if (animationFile == null)
			return -1;
		return ANIMATION_LENGTHS.computeIfAbsent(animationFile, GeckoLibCache::readLengths).getOrDefault(animationName, -1.0);
	}

	@SuppressWarnings("unchecked")
	private static BakedGeoModel bake(ResourceLocation location) {
		Map<String, GeoBone> bones = new LinkedHashMap<>();
		List<GeoBone> topLevel = new ArrayList<>();
		if (read(location) instanceof Map<?, ?> root && root.get("minecraft:geometry") instanceof List<?> geometries && !geometries.isEmpty()
				&& ((Map<String, Object>) geometries.get(0)).get("bones") instanceof List<?> boneList) {
			for (Object entry : boneList) {
				Map<String, Object> json = (Map<String, Object>) entry;
				float[] pivot = floats(json.get("pivot"));
				float[] rotation = floats(json.get("rotation"));
				GeoBone parent = json.get("parent") instanceof String parentName ? bones.get(parentName) : null;
				// GeckoLib's axes: x of the pivot and x/y of the rotation are mirrored; degrees become radians.
				GeoBone bone = new GeoBone(parent, (String) json.get("name"), -pivot[0], pivot[1], pivot[2],
						(float) Math.toRadians(-rotation[0]), (float) Math.toRadians(-rotation[1]), (float) Math.toRadians(rotation[2]));
				bones.put(bone.getName(), bone);
				if (parent == null)
					topLevel.add(bone);
				else
					parent.getChildBones().add(bone);
			}
		}
		return new BakedGeoModel(topLevel);
	}

	@SuppressWarnings("unchecked")
	private static Map<String, Double> readLengths(ResourceLocation file) {
		Map<String, Double> lengths = new HashMap<>();
		if (read(file) instanceof Map<?, ?> root && root.get("animations") instanceof Map<?, ?> animations)
			for (Map.Entry<String, Object> entry : ((Map<String, Object>) animations).entrySet())
				if (entry.getValue() instanceof Map<?, ?> animation && animation.get("animation_length") instanceof Double seconds)
					lengths.put(entry.getKey(), seconds * 20.0);
		return lengths;
	}

	private static float[] floats(Object json) {
		float[] values = new float[3];
		if (json instanceof List<?> list)
			for (int i = 0; i < Math.min(3, list.size()); i++)
				values[i] = ((Double) list.get(i)).floatValue();
		return values;
	}

	private static Object read(ResourceLocation location) {
		String path = "/assets/" + location.getNamespace() + "/" + location.getPath();
		try (InputStream in = GeckoLibCache.class.getResourceAsStream(path)) {
			return in == null ? null : new Json(new String(in.readAllBytes(), StandardCharsets.UTF_8)).value();
		} catch (IOException e) {
			return null;
		}
	}

	// A small JSON reader: objects become maps, arrays lists, numbers doubles.
	private static final class Json {
		private final String text;
		private int pos;

		Json(String text) {
			this.text = text;
		}

		Object value() {
			skip();
			char c = text.charAt(pos);
			if (c == '{') {
				Map<String, Object> map = new LinkedHashMap<>();
				pos++;
				while (skip() != '}') {
					String key = string();
					skip();
					pos++;
					map.put(key, value());
					if (skip() == ',')
						pos++;
				}
				pos++;
				return map;
			}
			if (c == '[') {
				List<Object> list = new ArrayList<>();
				pos++;
				while (skip() != ']') {
					list.add(value());
					if (skip() == ',')
						pos++;
				}
				pos++;
				return list;
			}
			if (c == '"')
				return string();
			int start = pos;
			while (pos < text.length() && ",}] \t\r\n".indexOf(text.charAt(pos)) < 0)
				pos++;
			String word = text.substring(start, pos);
			return switch (word) {
				case "true" -> Boolean.TRUE;
				case "false" -> Boolean.FALSE;
				case "null" -> null;
				default -> Double.parseDouble(word);
			};
		}

		private String string() {
			StringBuilder out = new StringBuilder();
			pos++;
			while (text.charAt(pos) != '"') {
				char c = text.charAt(pos++);
				if (c == '\\') {
					char e = text.charAt(pos++);
					out.append(switch (e) {
						case 'n' -> '\n';
						case 't' -> '\t';
						case 'u' -> {
							pos += 4;
							yield (char) Integer.parseInt(text.substring(pos - 4, pos), 16);
						}
						default -> e;
					});
				} else {
					out.append(c);
				}
			}
			pos++;
			return out.toString();
		}

		private char skip() {
			while (pos < text.length() && Character.isWhitespace(text.charAt(pos)))
				pos++;
			return pos < text.length() ? text.charAt(pos) : '}';
		}
	}
}
