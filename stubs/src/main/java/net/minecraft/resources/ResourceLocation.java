// Stand-in for Minecraft's ResourceLocation: a namespace:path id.
package net.minecraft.resources;

import java.util.regex.Pattern;

public final class ResourceLocation implements Comparable<ResourceLocation> {
	public static final String DEFAULT_NAMESPACE = "minecraft";
	private static final Pattern NAMESPACE = Pattern.compile("[a-z0-9_.-]*");
	private static final Pattern PATH = Pattern.compile("[a-z0-9_./-]*");
	private final String namespace;
	private final String path;

	private ResourceLocation(String namespace, String path) {
		// Bad characters throw IllegalArgumentException in this stub, while Minecraft throws its
		// own ResourceLocationException.
		if (!NAMESPACE.matcher(namespace).matches() || !PATH.matcher(path).matches())
			throw new IllegalArgumentException("Non [a-z0-9_.-] character in id " + namespace + ":" + path);
		this.namespace = namespace;
		this.path = path;
	}

	public static ResourceLocation fromNamespaceAndPath(String namespace, String path) {
		return new ResourceLocation(namespace, path);
	}

	public static ResourceLocation withDefaultNamespace(String path) {
		return new ResourceLocation(DEFAULT_NAMESPACE, path);
	}

	public static ResourceLocation parse(String id) {
		int i = id.indexOf(':');
		return i < 0 ? new ResourceLocation(DEFAULT_NAMESPACE, id) : new ResourceLocation(i == 0 ? DEFAULT_NAMESPACE : id.substring(0, i), id.substring(i + 1));
	}

	public static ResourceLocation tryParse(String id) {
		try {
			return parse(id);
		} catch (IllegalArgumentException e) {
			return null;
		}
	}

	public String getNamespace() {
		return namespace;
	}

	public String getPath() {
		return path;
	}

	public ResourceLocation withPath(String path) {
		return new ResourceLocation(namespace, path);
	}

	public String toLanguageKey() {
		return namespace + "." + path;
	}

	public String toLanguageKey(String type) {
		return type + "." + toLanguageKey();
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof ResourceLocation r && r.namespace.equals(namespace) && r.path.equals(path);
	}

	@Override
	public int hashCode() {
		return 31 * namespace.hashCode() + path.hashCode();
	}

	@Override
	public int compareTo(ResourceLocation o) {
		int c = path.compareTo(o.path);
		return c != 0 ? c : namespace.compareTo(o.namespace);
	}

	@Override
	public String toString() {
		return namespace + ":" + path;
	}
}
