/*
 * Renders armor items as a miniature 3D model of the armor piece as worn. renderByItem looks up a
 * Miniature by the item's registry path and builds it on first use through create. create picks a
 * model and texture from the id prefix, takes the model parts for the armor's slot, and measures
 * them under the same tilt used at draw time. From that it gets a center and a scale that fit the
 * piece into 0.86 of the item's unit box. One instance, created on first call to instance(), holds
 * the cache.
 */
package net.mcreator.minehuntercraftgn.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import java.util.HashMap;
import java.util.Map;

import net.mcreator.minehuntercraftgn.client.model.MafumofuArmor;
import net.mcreator.minehuntercraftgn.client.model.ModelBhernaArmor;
import net.mcreator.minehuntercraftgn.client.model.ModelChainmailArmor;
import net.mcreator.minehuntercraftgn.client.model.ModelHunterArmor;
import net.mcreator.minehuntercraftgn.client.model.ModelHuntingArmor;
import net.mcreator.minehuntercraftgn.client.model.ModelJaggiArmor;
import net.mcreator.minehuntercraftgn.client.model.ModelLeatherArmor;
import net.mcreator.minehuntercraftgn.client.model.ModelMaccaoArmor;
import net.mcreator.minehuntercraftgn.client.model.ModelVelocipreyArmor;
import net.mcreator.minehuntercraftgn.client.model.Modelkutkuarmor;
import net.minecraft.client.Minecraft;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

import org.joml.Vector3f;

public final class HunterArmorItemRenderer extends BlockEntityWithoutLevelRenderer {
	private static HunterArmorItemRenderer instance;
	/**
	 * Holds one entry per distinct armor path and never removes any.
	 */
	private final Map<String, Miniature> models = new HashMap<>();

	/**
	 * parts are drawn in order with one texture. center is in block units, and scale maps the
	 * largest tilted extent to 0.86.
	 */
	private record Miniature(ModelPart[] parts, ResourceLocation texture, Vector3f center, float scale) {
	}

	public static HunterArmorItemRenderer instance() { if (instance == null) instance = new HunterArmorItemRenderer(); return instance; }
	private HunterArmorItemRenderer() { super(Minecraft.getInstance().getBlockEntityRenderDispatcher(), Minecraft.getInstance().getEntityModels()); }

	/**
	 * Prefixes are tested in order, and the first match wins. For example, "hunter_helmet" fails
	 * "hunting_" and matches "hunter_". Any id with no listed prefix uses the Velociprey model,
	 * with a texture chosen by genprey_/giaprey_ or else the velociprey one.
	 */
	private Miniature create(String id, EquipmentSlot slot) {
		ModelPart root; String texture;
		if (id.startsWith("hunting_")) { root = ModelHuntingArmor.createBodyLayer().bakeRoot(); texture = "texture_hunting_armor"; }
		else if (id.startsWith("hunter_")) { root = ModelHunterArmor.createBodyLayer().bakeRoot(); texture = "texture_hunter_armor"; }
		else if (id.startsWith("maccao_")) { root = ModelMaccaoArmor.createBodyLayer().bakeRoot(); texture = "texture_maccao_armor"; }
		else if (id.startsWith("mafumofu_")) { root = MafumofuArmor.createBodyLayer().bakeRoot(); texture = "texture_mafumofu"; }
		else if (id.startsWith("jaggi_armor")) { root = ModelJaggiArmor.createBodyLayer().bakeRoot(); texture = "texture_jaggi_armor"; }
		else if (id.startsWith("bherna_")) { root = ModelBhernaArmor.createBodyLayer().bakeRoot(); texture = "texture_bherna_armor"; }
		else if (id.startsWith("leather_")) { root = ModelLeatherArmor.createBodyLayer().bakeRoot(); texture = "textureleatherarmor"; }
		else if (id.startsWith("chainmail_")) { root = ModelChainmailArmor.createBodyLayer().bakeRoot(); texture = "texturechainmail"; }
		else if (id.startsWith("yiankutku")) { root = Modelkutkuarmor.createBodyLayer().bakeRoot(); texture = "texture_kutku_armor"; }
		else { root = ModelVelocipreyArmor.createBodyLayer().bakeRoot(); texture = id.startsWith("genprey_") ? "texture_genpreyarmor" : id.startsWith("giaprey_") ? "texture_giapreyarmor" : "texture_velocipreyarmor"; }
		// These strings must match child names of the baked root. LEGS uses snake_case names,
		// while FEET and any other slot use LeftLeg/RightLeg.
		final String[] candidates = switch (slot) {
			case HEAD -> new String[] { "Head" };
			case CHEST -> new String[] { "Body", "LeftArm", "RightArm" };
			case LEGS -> new String[] { "left_leg", "right_leg" };
			default -> new String[] { "LeftLeg", "RightLeg" };
		};
		final ModelPart[] parts = new ModelPart[candidates.length];
		// This tilt copies the pose steps in renderByItem, so the bounds are those of the shape as
		// drawn. Changing one without the other shifts the center and scale off.
		final PoseStack advanceBentWorldPose = new PoseStack();
		advanceBentWorldPose.mulPose(Axis.XP.rotationDegrees(20f));
		advanceBentWorldPose.mulPose(Axis.YP.rotationDegrees(-35f));
		advanceBentWorldPose.scale(1f, -1f, -1f);
		// min starts at +infinity and max at -infinity, so the first corner seen sets both.
		Vector3f min = new Vector3f(Float.POSITIVE_INFINITY), max = new Vector3f(Float.NEGATIVE_INFINITY);
		for (int i = 0; i < candidates.length; i++) {
			parts[i] = root.getChild(candidates[i]);
			parts[i].visit(advanceBentWorldPose, (pose, path, index, cube) -> {
				for (int corner = 0; corner < 8; corner++) {
					// Bits of corner choose the box face per axis: bit 0 picks X, bit 1 Y, bit 2
					// Z. For example, corner 5 (binary 101) gives maxX, minY, maxZ. Dividing by 16
					// turns model pixels into block units.
					Vector3f point = new Vector3f((corner & 1) == 0 ? cube.minX : cube.maxX, (corner & 2) == 0 ? cube.minY : cube.maxY, (corner & 4) == 0 ? cube.minZ : cube.maxZ).div(16f);
					pose.pose().transformPosition(point); min.min(point); max.max(point);
				}
			});
		}
		Vector3f bounds = new Vector3f(max).sub(min);
		// The largest extent is scaled to 0.86, so an extent of 0.5 gives a scale of 1.72. The
		// divisor is never below 0.01.
		float scale = 0.86f / Math.max(0.01f, Math.max(bounds.x, Math.max(bounds.y, bounds.z)));
		// The center is the midpoint of the measured box.
		return new Miniature(parts, ResourceLocation.parse("minehuntercraftgn:textures/entities/" + texture + ".png"), new Vector3f(min).add(max).mul(0.5f), scale);
	}

	@Override
	public void renderByItem(ItemStack stack, ItemDisplayContext displayContext, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, int packedOverlay) {
		// Items that are not ArmorItem draw nothing.
		if (!(stack.getItem() instanceof ArmorItem armor))
			return;
		String id = BuiltInRegistries.ITEM.getKey(stack.getItem()).getPath();
		// The cache key is the path alone, so the slot passed on first build is the one kept for
		// that id.
		Miniature wearableMini = models.computeIfAbsent(id, key -> create(key, armor.getEquipmentSlot()));
		poseStack.pushPose();
		// Steps act on vertices in reverse order: tilt, shift by -center, scale, then move to
		// (0.5,0.5,0.5). The box midpoint therefore lands at the item box center.
		poseStack.translate(0.5f, 0.5f, 0.5f);
		poseStack.scale(wearableMini.scale(), wearableMini.scale(), wearableMini.scale());
		poseStack.translate(-wearableMini.center().x, -wearableMini.center().y, -wearableMini.center().z);
		poseStack.mulPose(Axis.XP.rotationDegrees(20f));
		poseStack.mulPose(Axis.YP.rotationDegrees(-35f));
		poseStack.scale(1f, -1f, -1f);
		// The foil buffer adds the enchantment glint only when the stack has foil.
		VertexConsumer consumer = ItemRenderer.getArmorFoilBuffer(bufferSource, RenderType.armorCutoutNoCull(wearableMini.texture()), stack.hasFoil());
		for (ModelPart part : wearableMini.parts())
			part.render(poseStack, consumer, packedLight, packedOverlay);
		// Popping restores the caller's pose for later item rendering.
		poseStack.popPose();
	}
}
