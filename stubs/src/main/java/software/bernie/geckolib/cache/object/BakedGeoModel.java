// Stand-in for GeckoLib's BakedGeoModel: the bone tree of a loaded .geo.json model.
package software.bernie.geckolib.cache.object;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

/**
 * GeckoLib's record also carries the model's properties, but this one holds only the bone tree.
 */
public record BakedGeoModel(List<GeoBone> topLevelBones) {
	public Optional<GeoBone> getBone(String name) {
		for (GeoBone bone : allBones())
			if (bone.getName().equals(name))
				return Optional.of(bone);
		return Optional.empty();
	}

	public List<GeoBone> allBones() {
		List<GeoBone> all = new ArrayList<>();
		for (GeoBone bone : topLevelBones)
			collect(bone, all);
		return all;
	}

	private static void collect(GeoBone bone, List<GeoBone> all) {
		all.add(bone);
		for (GeoBone child : bone.getChildBones())
			collect(child, all);
	}
}
