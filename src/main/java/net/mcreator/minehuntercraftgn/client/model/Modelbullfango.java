/*
 * Builds the three-dimensional model for the bullfango entity. createBodyLayer describes a tree of
 * named bones and rotated boxes, with a 128 by 128 texture, and the renderer bakes it into
 * ModelPart objects. The constructor then looks up the named bones in that baked tree. Each frame,
 * setupAnim turns the head to follow the entity's look yaw and pitch. After that, renderToBuffer
 * draws the whole tree from its single root.
 */
package net.mcreator.minehuntercraftgn.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

public class Modelbullfango<T extends Entity> extends EntityModel<T> {
	// This layer location should be baked with EntityRendererProvider.Context in the entity renderer and passed into this model's constructor
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "modelbullfango"), "main");
	/**
	 * Handles to the named bones are fetched once in the constructor, so per-frame code can set
	 * their rotations without looking them up by name. The cube_r* parts have no fields; they
	 * render and move only through the bone they hang from.
	 */
	public final ModelPart bullfango;
	public final ModelPart legback2;
	public final ModelPart legfront2;
	public final ModelPart bone2;
	public final ModelPart body;
	public final ModelPart legback;
	public final ModelPart head;
	public final ModelPart ear;
	public final ModelPart ear2;
	public final ModelPart chifre;
	public final ModelPart chifre2;
	public final ModelPart legfront;
	public final ModelPart bone;
	public final ModelPart tail;

	/**
	 * Each name passed to getChild must match a name used in createBodyLayer, under the same
	 * parent. For example, bone2 is looked up on legfront2 and ear is looked up on head, not on
	 * the root. If the layer and this lookup disagree, building the model fails.
	 */
	public Modelbullfango(ModelPart root) {
		this.bullfango = root.getChild("bullfango");
		this.legback2 = this.bullfango.getChild("legback2");
		this.legfront2 = this.bullfango.getChild("legfront2");
		this.bone2 = this.legfront2.getChild("bone2");
		this.body = this.bullfango.getChild("body");
		this.legback = this.bullfango.getChild("legback");
		this.head = this.bullfango.getChild("head");
		this.ear = this.head.getChild("ear");
		this.ear2 = this.head.getChild("ear2");
		this.chifre = this.head.getChild("chifre");
		this.chifre2 = this.head.getChild("chifre2");
		this.legfront = this.bullfango.getChild("legfront");
		this.bone = this.legfront.getChild("bone");
		this.tail = this.bullfango.getChild("tail");
	}

	/**
	 * Every addOrReplaceChild call adds a part whose PartPose offset is relative to its parent's
	 * pivot, in model pixels with Y pointing down. Rotations are in radians about that pivot.
	 * Bones with an empty CubeListBuilder are pure pivots; their geometry comes from cube_r
	 * children, each rotated separately so a box can tilt while the bone stays level.
	 */
	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.getRoot();

		// The root pivot, and every other part is placed relative to it. Moving this offset shifts
		// the entire model together.
		PartDefinition bullfango = partdefinition.addOrReplaceChild("bullfango", CubeListBuilder.create(), PartPose.offset(-0.5F, 13.288F, 1.8661F));

		// This box hangs directly from the root, so no named bone animates it. Its x rotation of
		// -0.0873 radians tilts it about 5 degrees.
		PartDefinition cube_r1 = bullfango.addOrReplaceChild("cube_r1", CubeListBuilder.create().texOffs(32, 29).addBox(-2.265F, -1.1325F, -4.53F, 4.53F, 3.775F, 9.06F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(0.5F, -2.9263F, 0.0513F, -0.0873F, 0.0F, 0.0F));

		// The two back legs mirror each other. legback2 has x -3.7465 and y rotation 0.0873, while
		// legback has x 3.4445 and y rotation -0.0873, and their cube_r children negate the y and
		// z rotations to match.
		PartDefinition legback2 = bullfango.addOrReplaceChild("legback2", CubeListBuilder.create(), PartPose.offsetAndRotation(-3.7465F, 0.5143F, 8.3811F, 0.0F, 0.0873F, 0.0F));

		PartDefinition cube_r2 = legback2.addOrReplaceChild("cube_r2", CubeListBuilder.create().texOffs(54, 41).addBox(-1.0103F, -0.4959F, -1.3454F, 3.322F, 1.767F, 3.473F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(-1.1752F, 9.06F, -3.8922F, 0.0126F, -0.0604F, 0.0252F));

		PartDefinition cube_r3 = legback2.addOrReplaceChild("cube_r3", CubeListBuilder.create().texOffs(58, 16).addBox(-0.8654F, -0.1551F, -0.8549F, 2.718F, 5.587F, 2.518F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(-0.7508F, 5.3174F, 0.462F, -0.7821F, 0.0312F, 0.1077F));

		PartDefinition cube_r4 = legback2.addOrReplaceChild("cube_r4", CubeListBuilder.create().texOffs(18, 51).addBox(-1.3437F, -1.7282F, -1.7103F, 3.624F, 7.097F, 3.624F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(0.7592F, 1.0894F, -0.142F, 0.135F, 0.0807F, 0.3166F));

		// This front-leg pivot carries no rotation. The lower segment is the child bone2, so
		// rotating legfront2 also carries bone2 with it.
		PartDefinition legfront2 = bullfango.addOrReplaceChild("legfront2", CubeListBuilder.create(), PartPose.offset(-4.9545F, 0.5143F, -7.0209F));

		PartDefinition cube_r5 = legfront2.addOrReplaceChild("cube_r5", CubeListBuilder.create().texOffs(30, 41).addBox(-1.812F, -1.5855F, -1.812F, 3.624F, 7.097F, 3.624F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(1.3775F, 1.0894F, 0.2772F, 0.135F, 0.0807F, 0.3166F));

		// Offset (-1.057, 6.04, 0.453) from the legfront2 pivot puts this lower-leg joint about
		// six pixels below it. Its two boxes then hang from this joint.
		PartDefinition bone2 = legfront2.addOrReplaceChild("bone2", CubeListBuilder.create(), PartPose.offset(-1.057F, 6.04F, 0.453F));

		PartDefinition cube_r6 = bone2.addOrReplaceChild("cube_r6", CubeListBuilder.create().texOffs(52, 11).addBox(-1.51F, -0.4835F, -1.359F, 3.322F, 1.767F, 3.473F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(0.5F, 3.02F, -3.926F, 0.0126F, -0.0604F, 0.0252F));

		PartDefinition cube_r7 = bone2.addOrReplaceChild("cube_r7", CubeListBuilder.create().texOffs(54, 50).addBox(-1.359F, -0.0755F, -0.859F, 2.718F, 5.587F, 2.518F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(0.9245F, -0.7226F, 0.4282F, -0.7821F, 0.0312F, 0.1077F));

		// The body holds three boxes under one pivot. The third box has zero width on X, so it
		// renders as a flat plane 4.6 by 14 pixels. Its UVs start at texture column 70.
		PartDefinition body = bullfango.addOrReplaceChild("body", CubeListBuilder.create().texOffs(0, 0).addBox(-3.728F, -4.9075F, -13.59F, 8.456F, 8.305F, 9.06F, new CubeDeformation(0.0F))
		.texOffs(0, 17).addBox(-3.275F, -4.1525F, -4.53F, 7.55F, 7.55F, 9.06F, new CubeDeformation(0.0F))
		.texOffs(70, -11).addBox(0.6F, -10.8627F, -20.2623F, 0.0F, 4.6F, 14.0F, new CubeDeformation(0.0F)), PartPose.offset(0.0F, 2.9627F, 9.2623F));

		PartDefinition legback = bullfango.addOrReplaceChild("legback", CubeListBuilder.create(), PartPose.offsetAndRotation(3.4445F, 0.5143F, 8.2301F, 0.0F, -0.0873F, 0.0F));

		PartDefinition cube_r8 = legback.addOrReplaceChild("cube_r8", CubeListBuilder.create().texOffs(0, 54).addBox(-1.3123F, -0.4711F, -1.3726F, 3.322F, 1.767F, 3.473F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(1.4893F, 9.06F, -3.7681F, 0.0126F, 0.0604F, -0.0252F));

		PartDefinition cube_r9 = legback.addOrReplaceChild("cube_r9", CubeListBuilder.create().texOffs(54, 57).addBox(-0.8654F, 0.0041F, -0.8631F, 2.718F, 5.587F, 2.518F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(1.0648F, 5.3174F, 0.5861F, -0.7821F, -0.0312F, -0.1077F));

		PartDefinition cube_r10 = legback.addOrReplaceChild("cube_r10", CubeListBuilder.create().texOffs(42, 41).addBox(-1.3437F, -1.4428F, -1.9137F, 3.624F, 7.097F, 3.624F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(-0.4452F, 1.0894F, -0.0179F, 0.135F, -0.0807F, -0.3166F));

		// The absolute head pivot is the root offset plus this offset. That gives x = -0.5 + 0 =
		// -0.5, y = 13.288 + 1.6037 = 14.8917, and z = 1.8661 - 4.4787 = -2.6126. setupAnim
		// rotates the head about that point.
		PartDefinition head = bullfango.addOrReplaceChild("head", CubeListBuilder.create().texOffs(32, 17).addBox(-4.332F, -3.8505F, -4.379F, 9.664F, 8.607F, 4.53F, new CubeDeformation(0.0F)), PartPose.offset(0.0F, 1.6037F, -4.4787F));

		PartDefinition cube_r11 = head.addOrReplaceChild("cube_r11", CubeListBuilder.create().texOffs(0, 33).addBox(-3.02F, -1.1325F, -1.963F, 6.04F, 2.265F, 6.644F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(0.5F, -4.53F, -4.53F, 0.0873F, 0.0F, 0.0F));

		PartDefinition cube_r12 = head.addOrReplaceChild("cube_r12", CubeListBuilder.create().texOffs(42, 51).addBox(-2.812F, -2.265F, -1.51F, 5.624F, 4.53F, 3.72F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(0.5F, -1.1578F, -9.3389F, -0.4363F, 0.0F, 0.0F));

		PartDefinition cube_r13 = head.addOrReplaceChild("cube_r13", CubeListBuilder.create().texOffs(30, 51).addBox(-2.51F, -2.265F, -1.51F, 5.02F, 6.04F, 3.02F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(0.5F, 1.7112F, -10.9999F, -1.2217F, 0.0F, 0.0F));

		PartDefinition cube_r14 = head.addOrReplaceChild("cube_r14", CubeListBuilder.create().texOffs(34, 0).addBox(-2.869F, -5.134F, -2.265F, 5.436F, 9.211F, 4.53F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(1.708F, 0.6795F, -6.136F, 0.0F, -0.5672F, 0.0F));

		PartDefinition cube_r15 = head.addOrReplaceChild("cube_r15", CubeListBuilder.create().texOffs(0, 41).addBox(-2.567F, -5.134F, -2.265F, 5.436F, 9.211F, 4.53F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(-0.708F, 0.6795F, -6.136F, 0.0F, 0.5672F, 0.0F));

		// ear and ear2 sit at x +4.1362 and -4.1362 with the same y and z. Their boxes flip the
		// signs of the y and z rotations, so the two ears mirror each other.
		PartDefinition ear = head.addOrReplaceChild("ear", CubeListBuilder.create(), PartPose.offset(4.1362F, -3.2595F, -6.5752F));

		PartDefinition cube_r16 = ear.addOrReplaceChild("cube_r16", CubeListBuilder.create().texOffs(34, 13).addBox(-1.51F, -0.755F, -1.812F, 3.02F, 1.51F, 3.171F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(0.5F, 0.0F, 0.0F, 1.5554F, -0.4628F, 0.7593F));

		PartDefinition ear2 = head.addOrReplaceChild("ear2", CubeListBuilder.create(), PartPose.offset(-4.1362F, -3.2595F, -6.5752F));

		PartDefinition cube_r17 = ear2.addOrReplaceChild("cube_r17", CubeListBuilder.create().texOffs(54, 46).addBox(-1.51F, -0.755F, -1.812F, 3.02F, 1.51F, 3.171F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(0.5F, 0.0F, 0.0F, 1.5554F, 0.4628F, -0.7593F));

		// The two horn bones are yawed differently: chifre by -0.1745 radians and chifre2 by
		// 0.1309 radians. Their cube_r children mirror each other's offsets and rotations within
		// each bone.
		PartDefinition chifre = head.addOrReplaceChild("chifre", CubeListBuilder.create(), PartPose.offsetAndRotation(1.4256F, 3.2222F, -8.9277F, 0.0F, -0.1745F, 0.0F));

		PartDefinition cube_r18 = chifre.addOrReplaceChild("cube_r18", CubeListBuilder.create().texOffs(12, 54).addBox(-0.0799F, -0.619F, -0.8473F, 1.51F, 3.775F, 1.51F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(1.812F, 1.51F, -6.493F, -2.1097F, 0.2185F, -0.2113F));

		PartDefinition cube_r19 = chifre.addOrReplaceChild("cube_r19", CubeListBuilder.create().texOffs(46, 13).addBox(-0.5486F, -0.6218F, -1.4911F, 1.812F, 3.775F, 1.812F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(2.1209F, 2.2959F, -3.8933F, -1.6148F, -0.0968F, -0.1762F));

		PartDefinition cube_r20 = chifre.addOrReplaceChild("cube_r20", CubeListBuilder.create().texOffs(58, 23).addBox(-1.1034F, -1.8956F, -2.187F, 2.114F, 4.832F, 2.114F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(0.9904F, 1.4093F, -1.171F, -0.9548F, -0.4891F, -0.195F));

		PartDefinition chifre2 = head.addOrReplaceChild("chifre2", CubeListBuilder.create(), PartPose.offsetAndRotation(-1.2746F, 3.2222F, -8.9277F, 0.0F, 0.1309F, 0.0F));

		PartDefinition cube_r21 = chifre2.addOrReplaceChild("cube_r21", CubeListBuilder.create().texOffs(58, 35).addBox(-0.4923F, -0.4666F, -0.9881F, 1.51F, 3.775F, 1.51F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(-1.812F, 1.51F, -6.493F, -2.1097F, -0.2185F, 0.2113F));

		PartDefinition cube_r22 = chifre2.addOrReplaceChild("cube_r22", CubeListBuilder.create().texOffs(12, 58).addBox(-0.3473F, -0.8501F, -1.6677F, 1.812F, 3.775F, 1.812F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(-2.1209F, 2.2959F, -3.8933F, -1.6148F, 0.0968F, 0.1762F));

		PartDefinition cube_r23 = chifre2.addOrReplaceChild("cube_r23", CubeListBuilder.create().texOffs(58, 29).addBox(-0.2571F, -2.4643F, -2.0098F, 2.114F, 4.832F, 2.114F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(-0.9904F, 1.4093F, -1.171F, -0.9548F, 0.4891F, 0.195F));

		PartDefinition legfront = bullfango.addOrReplaceChild("legfront", CubeListBuilder.create(), PartPose.offset(4.6525F, 0.5143F, -7.4739F));

		PartDefinition cube_r24 = legfront.addOrReplaceChild("cube_r24", CubeListBuilder.create().texOffs(18, 41).addBox(-1.812F, -1.5855F, -1.812F, 3.624F, 7.097F, 3.624F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(0.0755F, 1.0894F, 0.7302F, 0.135F, -0.0807F, -0.3166F));

		PartDefinition bone = legfront.addOrReplaceChild("bone", CubeListBuilder.create(), PartPose.offset(1.208F, 6.04F, 1.057F));

		PartDefinition cube_r25 = bone.addOrReplaceChild("cube_r25", CubeListBuilder.create().texOffs(52, 6).addBox(-1.812F, -0.4835F, -1.359F, 3.322F, 1.767F, 3.473F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(0.802F, 3.02F, -4.077F, 0.0126F, 0.0604F, -0.0252F));

		PartDefinition cube_r26 = bone.addOrReplaceChild("cube_r26", CubeListBuilder.create().texOffs(24, 33).addBox(-1.359F, -0.0755F, -0.859F, 2.718F, 5.587F, 2.518F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(0.3775F, -0.7226F, 0.2772F, -0.7821F, -0.0312F, -0.1077F));

		// The tail pivot sits 12.7353 pixels behind the root on Z. Its box starts at z 0.151 and
		// is pitched by -0.1745 radians, about 10 degrees.
		PartDefinition tail = bullfango.addOrReplaceChild("tail", CubeListBuilder.create(), PartPose.offset(0.5F, 1.7547F, 12.7353F));

		PartDefinition cube_r27 = tail.addOrReplaceChild("cube_r27", CubeListBuilder.create().texOffs(52, 0).addBox(-1.359F, -1.2835F, 0.151F, 2.718F, 2.567F, 4.53F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(0.0F, 0.0F, 0.0F, -0.1745F, 0.0F, 0.0F));
		// The 128 by 128 size sets the pixel space that every texOffs value above refers to. It
		// must match the dimensions of the texture the renderer binds, or the UVs will land in the
		// wrong places.
		return LayerDefinition.create(meshdefinition, 128, 128);
	}

	/**
	 * Only the root is rendered. ModelPart draws its children recursively, applying each child's
	 * offset and rotation on the pose stack. color is the packed tint passed down to every box.
	 */
	@Override
	public void renderToBuffer(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, int color) {
		bullfango.render(poseStack, vertexConsumer, packedLight, packedOverlay, color);
	}

	/**
	 * Only the head pose is written, and it is set again on every call. Dividing by 180/π converts
	 * degrees to radians: netHeadYaw 90 gives 90 / 57.2958 ≈ 1.5708, and headPitch -30 gives about
	 * -0.5236.
	 */
	@Override
	public void setupAnim(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
		this.head.yRot = netHeadYaw / (180F / (float)Math.PI);
		this.head.xRot = headPitch / (180F / (float)Math.PI);
	}
}
