// Stand-in for Minecraft's TagKey: a named tag of a registry, answered from data/<ns>/tags/<folder>/<path>.json files.
package net.minecraft.tags;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public record TagKey<T>(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) {
	/**
	 * Entries are cached for the life of the process, so each tag file is read once, while
	 * Minecraft rebinds tags on each data pack reload.
	 */
	private static final Map<TagKey<?>, Set<ResourceLocation>> RESOLVED = new ConcurrentHashMap<>();
	private static final Pattern STRING = Pattern.compile("\"((?:[^\"\\\\]|\\\\.)*)\"");

	public static <T> TagKey<T> create(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) {
		return new TagKey<>(registry, location);
	}

	public boolean isFor(ResourceKey<? extends Registry<?>> other) {
		return registry == other;
	}

	// Stand-in hook for the owners' is(tag) checks: whether the entry id is in this tag.
	public boolean contains(ResourceLocation id) {
		return id != null && values().contains(id);
	}

	// Stand-in hook: every entry id of this tag (nested #tags resolved), read once from the classpath.
	public Set<ResourceLocation> values() {
		Set<ResourceLocation> known = RESOLVED.get(this);
		if (known == null) {
			known = Set.copyOf(resolve(new HashSet<>()));
			RESOLVED.put(this, known);
		}
		return known;
	}

	private Set<ResourceLocation> resolve(Set<ResourceLocation> visiting) {
		Set<ResourceLocation> out = new HashSet<>();
		if (!visiting.add(location))
			return out;
		String file = "data/" + location.getNamespace() + "/tags/" + registry.location().getPath() + "/" + location.getPath() + ".json";
		try {
			ClassLoader loader = Thread.currentThread().getContextClassLoader() != null ? Thread.currentThread().getContextClassLoader() : TagKey.class.getClassLoader();
			Enumeration<URL> urls = loader.getResources(file);
			// Files with the same path from every classpath root are merged and "replace" is
			// ignored, while in Minecraft a later file with replace true drops the earlier
			// entries.
			while (urls.hasMoreElements()) {
				try (InputStream in = urls.nextElement().openStream()) {
					readValues(new String(in.readAllBytes(), StandardCharsets.UTF_8), out, visiting);
				}
			}
		} catch (IOException e) {
			throw new IllegalStateException("Cannot read tag file " + file, e);
		}
		return out;
	}

	// Reads the "values" array: plain ids, "#tag" refs and {"id": ..., "required": ...} objects.
	private void readValues(String json, Set<ResourceLocation> out, Set<ResourceLocation> visiting) {
		int start = json.indexOf("\"values\"");
		if (start < 0)
			return;
		start = json.indexOf('[', start);
		int end = json.indexOf(']', start);
		if (start < 0 || end < 0)
			return;
		Matcher m = STRING.matcher(json.substring(start + 1, end));
		while (m.find()) {
			String s = m.group(1);
			if (s.equals("id") || s.equals("required"))
				continue;
			if (s.startsWith("#"))
				out.addAll(new TagKey<>(registry, ResourceLocation.parse(s.substring(1))).resolve(visiting));
			else
				out.add(ResourceLocation.parse(s));
		}
	}

	@Override
	public String toString() {
		return "TagKey[" + registry.location() + " / " + location + "]";
	}
}
