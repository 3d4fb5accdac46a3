// Stand-in for Minecraft's HumanoidModel: head, body, arms and legs posed from a living entity.
package net.minecraft.client.model;

import java.util.List;
import java.util.function.Function;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;

public class HumanoidModel<T extends LivingEntity> extends EntityModel<T> {
	public final ModelPart head;
	public final ModelPart hat;
	public final ModelPart body;
	public final ModelPart rightArm;
	public final ModelPart leftArm;
	public final ModelPart rightLeg;
	public final ModelPart leftLeg;
	public ArmPose leftArmPose = ArmPose.EMPTY;
	public ArmPose rightArmPose = ArmPose.EMPTY;
	public boolean crouching;
	public float swimAmount;

	public HumanoidModel(ModelPart root) {
		this(root, RenderType::entityCutoutNoCull);
	}

	public HumanoidModel(ModelPart root, Function<ResourceLocation, RenderType> renderType) {
		super(renderType);
		head = root.getChild("head");
		hat = root.getChild("hat");
		body = root.getChild("body");
		rightArm = root.getChild("right_arm");
		leftArm = root.getChild("left_arm");
		rightLeg = root.getChild("right_leg");
		leftLeg = root.getChild("left_leg");
	}

	// The player-shaped mesh: head with hat, body, arms on the shoulders and legs on the hips.
	public static MeshDefinition createMesh(CubeDeformation deformation, float yOffset) {
		MeshDefinition mesh = new MeshDefinition();
		PartDefinition root = mesh.getRoot();
		root.addOrReplaceChild("head", CubeListBuilder.create().texOffs(0, 0).addBox(-4F, -8F, -4F, 8F, 8F, 8F, deformation), PartPose.offset(0F, yOffset, 0F));
		root.addOrReplaceChild("hat", CubeListBuilder.create().texOffs(32, 0).addBox(-4F, -8F, -4F, 8F, 8F, 8F, deformation.extend(0.5F)), PartPose.offset(0F, yOffset, 0F));
		root.addOrReplaceChild("body", CubeListBuilder.create().texOffs(16, 16).addBox(-4F, 0F, -2F, 8F, 12F, 4F, deformation), PartPose.offset(0F, yOffset, 0F));
		root.addOrReplaceChild("right_arm", CubeListBuilder.create().texOffs(40, 16).addBox(-3F, -2F, -2F, 4F, 12F, 4F, deformation), PartPose.offset(-5F, 2F + yOffset, 0F));
		root.addOrReplaceChild("left_arm", CubeListBuilder.create().texOffs(40, 16).mirror().addBox(-1F, -2F, -2F, 4F, 12F, 4F, deformation), PartPose.offset(5F, 2F + yOffset, 0F));
		root.addOrReplaceChild("right_leg", CubeListBuilder.create().texOffs(0, 16).addBox(-2F, 0F, -2F, 4F, 12F, 4F, deformation), PartPose.offset(-1.9F, 12F + yOffset, 0F));
		root.addOrReplaceChild("left_leg", CubeListBuilder.create().texOffs(0, 16).mirror().addBox(-2F, 0F, -2F, 4F, 12F, 4F, deformation), PartPose.offset(1.9F, 12F + yOffset, 0F));
		return mesh;
	}

	protected Iterable<ModelPart> headParts() {
		return List.of(head);
	}

	protected Iterable<ModelPart> bodyParts() {
		return List.of(body, rightArm, leftArm, rightLeg, leftLeg, hat);
	}

	@Override
	public void setupAnim(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
		// Poses only the head, the swinging limbs and a crouch tilt of the body, while Minecraft's
		// also applies arm poses, the attack swing, riding, swimming and the crouch offsets of
		// head, arms and legs.
		head.yRot = (float) Math.toRadians(netHeadYaw);
		head.xRot = (float) Math.toRadians(headPitch);
		rightArm.xRot = (float) Math.cos(limbSwing * 0.6662F + (float) Math.PI) * 2F * limbSwingAmount * 0.5F;
		leftArm.xRot = (float) Math.cos(limbSwing * 0.6662F) * 2F * limbSwingAmount * 0.5F;
		rightLeg.xRot = (float) Math.cos(limbSwing * 0.6662F) * 1.4F * limbSwingAmount;
		leftLeg.xRot = (float) Math.cos(limbSwing * 0.6662F + (float) Math.PI) * 1.4F * limbSwingAmount;
		body.xRot = crouching ? 0.5F : 0F;
		hat.copyFrom(head);
	}

	// Hands the pose to another humanoid model (e.g. an armour model drawn over this one).
	public void copyPropertiesTo(HumanoidModel<?> model) {
		model.attackTime = attackTime;
		model.riding = riding;
		model.young = young;
		model.leftArmPose = leftArmPose;
		model.rightArmPose = rightArmPose;
		model.crouching = crouching;
		model.head.copyFrom(head);
		model.hat.copyFrom(hat);
		model.body.copyFrom(body);
		model.rightArm.copyFrom(rightArm);
		model.leftArm.copyFrom(leftArm);
		model.rightLeg.copyFrom(rightLeg);
		model.leftLeg.copyFrom(leftLeg);
	}

	@Override
	public void renderToBuffer(PoseStack poseStack, VertexConsumer consumer, int packedLight, int packedOverlay, int color) {
		for (ModelPart part : headParts())
			part.render(poseStack, consumer, packedLight, packedOverlay, color);
		for (ModelPart part : bodyParts())
			part.render(poseStack, consumer, packedLight, packedOverlay, color);
	}

	public enum ArmPose {
		EMPTY,
		ITEM,
		BLOCK,
		BOW_AND_ARROW,
		THROW_SPEAR,
		CROSSBOW_CHARGE,
		CROSSBOW_HOLD,
		SPYGLASS,
		TOOT_HORN,
		BRUSH
	}
}
