package net.mcreator.minehuntercraftgn.item.renderer.layer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.mcreator.minehuntercraftgn.item.ClassicDualBladeItem;
import net.mcreator.minehuntercraftgn.item.renderer.ClassicDualBladeItemRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.renderer.GeoRenderer;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

/**
 * Drives the "XX2" demon-aura variants shipped inside each classic dual-blade
 * model. These models contain both forms: a normal blade bone and its
 * "XX2" aura bone. The pair to render is resolved per model from
 * {@link #auraBone}/{@link #normalBone}.
 */
public final class ClassicDualBladeDemonModelLayer extends GeoRenderLayer<ClassicDualBladeItem> {
	public ClassicDualBladeDemonModelLayer(GeoRenderer<ClassicDualBladeItem> renderer) {
		super(renderer);
	}

	/** The demon-aura bone inside this item's model, or null if it has none. */
	public static String auraBone(ClassicDualBladeItem item) {
		// Keys are asset names. Left and right variants that share a model map to the same bone. A
		// non-null entry here also turns off the generic shell in ClassicDualBladeDemonAuraLayer.
		return switch (item.assetName()) {
			case "hurricane" -> "Hurricane2";
			case "hurricane_left" -> "HurricaneLeft2";
			case "petrified_daggers" -> "Petrified_Dagger2";
			case "cerulean_axes", "cerulean_axes_left" -> "Cerulean_Axes2";
			case "bone_scythes", "bone_scythes_left" -> "Bone_Scythes2";
			case "dual_piercers" -> "Dual_Piercers2";
			case "talon_carvers", "talon_carvers_left" -> "Talon_Carvers2";
			case "kut_ku_pair" -> "Kut-Ku_Pair2";
			default -> null;
		};
	}

	/** Original body bone paired with {@link #auraBone}. */
	private static String normalBone(ClassicDualBladeItem item) {
		// Needs an entry for every auraBone key, or render() draws nothing for that asset.
		return switch (item.assetName()) {
			case "hurricane" -> "Hurricane";
			case "hurricane_left" -> "HurricaneLeft";
			case "petrified_daggers" -> "Petrified Dagger";
			case "cerulean_axes", "cerulean_axes_left" -> "Cerulean Axes";
			case "bone_scythes" -> "Bone Scythes";
			case "bone_scythes_left" -> "Bone Scythes";
			case "dual_piercers" -> "Dual Piercers";
			case "talon_carvers", "talon_carvers_left" -> "Talon Carvers";
			case "kut_ku_pair" -> "Kut-Ku Pair";
			default -> null;
		};
	}

	/** Shows the aura bone only while demon mode is active. */
	public static void prepareBaseModel(ClassicDualBladeItem item, BakedGeoModel model, boolean demonActive) {
		// The bone is hidden when inactive, so the aura never shows in the base pass. This does
		// nothing for models without an aura bone.
		String auraBone = auraBone(item);
		if (auraBone != null) {
			model.getBone(auraBone).ifPresent(bone -> bone.setHidden(!demonActive));
		}
	}

	@Override
	public void render(PoseStack poseStack, ClassicDualBladeItem item, BakedGeoModel model, RenderType renderType,
			MultiBufferSource bufferSource, VertexConsumer buffer, float partialTick, int packedLight,
			int packedOverlay) {
		String aura = auraBone(item);
		String normal = normalBone(item);
		// A null name means the asset has no paired bones.
		if (aura == null || normal == null || !ClassicDualBladeItemRenderer.isDemonModeActiveFor(item)) return;

		// Built from textureName, not the renderer's texture. For example, "abc" becomes
		// minehuntercraftgn:textures/item/abc.png.
		ResourceLocation texture = ResourceLocation.fromNamespaceAndPath(
				"minehuntercraftgn", "textures/item/" + item.textureName() + ".png");
		DemonDualBladeAura.renderDedicated(
				getRenderer(), poseStack, item, model, bufferSource, texture,
				normal, aura, partialTick, packedLight);
	}
}
