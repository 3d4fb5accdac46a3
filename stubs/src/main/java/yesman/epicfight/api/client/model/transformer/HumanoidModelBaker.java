// Stand-in for Epic Fight's HumanoidModelBaker: keeps the registered armour model transformers.
package yesman.epicfight.api.client.model.transformer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class HumanoidModelBaker {
	private static final List<HumanoidModelTransformer> TRANSFORMERS = new ArrayList<>();

	private HumanoidModelBaker() {
	}

	public static void registerNewTransformer(HumanoidModelTransformer transformer) {
		TRANSFORMERS.add(transformer);
	}

	public static List<HumanoidModelTransformer> getTransformers() {
		return Collections.unmodifiableList(TRANSFORMERS);
	}
}
