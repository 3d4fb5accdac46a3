/*
 * Builds Epic Fight skinned meshes for the mod's hunter armor, so leg and boot pieces bend at the
 * knee and one chestplate is skinned to the body and arms. transformArmorModel filters to catalog
 * items, then a Bake walks the vanilla model parts. Cube faces are captured by FaceCollector, cut
 * into knee bands by ArmorKneeGeometry and emitted with joint weights. Chest parts instead go
 * through Epic Fight's cube baker, and the results are merged in. Bake collects one shared vertex
 * list plus per-part index lists, which loadVertexInformation turns into the mesh.
 */
package net.mcreator.minehuntercraftgn.compat.epicfight;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import it.unimi.dsi.fastutil.ints.IntArrayList;
import it.unimi.dsi.fastutil.ints.IntList;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.mcreator.minehuntercraftgn.world.inventory.HunterArmorCatalog;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

import org.joml.Matrix4f;

import yesman.epicfight.api.client.model.MeshPartDefinition;
import yesman.epicfight.api.client.model.SingleGroupVertexBuilder;
import yesman.epicfight.api.client.model.SkinnedMesh;
import yesman.epicfight.api.client.model.transformer.HumanoidModelTransformer;
import yesman.epicfight.api.client.model.transformer.VanillaModelTransformer;
import yesman.epicfight.api.utils.math.Vec2f;
import yesman.epicfight.api.utils.math.Vec3f;

public final class HunterArmorModelTransformer extends HumanoidModelTransformer {

    /**
     * This overload has no item or slot to inspect, so it always returns null.
     */
    public SkinnedMesh transformArmorModel(HumanoidModel<?> vanillaModel) {
        return null;
    }

    public SkinnedMesh transformArmorModel(
            HumanoidModel<?> vanillaModel,
            LivingEntity livingEntity,
            ItemStack itemStack,
            EquipmentSlot equipmentSlot
    ) {
        ResourceLocation itemId = BuiltInRegistries.ITEM.getKey(itemStack.getItem());
        // Only items whose id equals the output of some HunterArmorCatalog recipe are handled, and
        // all others return null below.
        boolean huntersArmor = HunterArmorCatalog.RECIPES.stream()
                .anyMatch(recipe -> recipe.output().equals(itemId));
        boolean kneeArmor = equipmentSlot == EquipmentSlot.LEGS || equipmentSlot == EquipmentSlot.FEET;
        // Of the chest pieces, only the item whose path is "bherna_armor_chestplate" is baked.
        // Every other chest or head item returns null.
        boolean nativeChestArmor = equipmentSlot == EquipmentSlot.CHEST
                && itemId.getPath().equals("bherna_armor_chestplate");
        if (!huntersArmor || (!kneeArmor && !nativeChestArmor)) {
            return null;
        }

        Bake bake = new Bake();
        if (kneeArmor) {
            // These ids reach setEffectiveJointIDs in emit as upper, lower and lower+1, so the
            // left leg uses 4, 5 and 6 and the right leg uses 1, 2 and 3.
            bake.visit(vanillaModel.leftLeg, "leftLeg", 4, 5, null);
            bake.visit(vanillaModel.rightLeg, "rightLeg", 1, 2, null);
        } else {
            // The -1 joints never reach emit, because chest parts either take the native path or,
            // for the staff, use joint 8.
            bake.visit(vanillaModel.body, "body", -1, -1, VanillaModelTransformer.CHEST);
            bake.visit(vanillaModel.leftArm, "leftArm", -1, -1, VanillaModelTransformer.LEFT_ARM);
            bake.visit(vanillaModel.rightArm, "rightArm", -1, -1, VanillaModelTransformer.RIGHT_ARM);
        }
        return SingleGroupVertexBuilder.loadVertexInformation(bake.vertices, bake.indices);
    }

    private static final class Bake {

        /**
         * Holds the vertices of all parts. The per-part index lists point into it, so merged lists
         * need an offset added.
         */
        private final List<SingleGroupVertexBuilder> vertices = new ArrayList<>();
        /**
         * LinkedHashMap keeps the parts in the order they were first seen.
         */
        private final Map<MeshPartDefinition, IntList> indices = new LinkedHashMap<>();

        void visit(
                ModelPart root,
                String prefix,
                int upperJoint,
                int lowerJoint,
                PartTransformer<ModelPart.Cube> nativeTransformer
        ) {
            // Every part is reset to its initial pose, so the bake ignores whatever pose the model
            // was last rendered in.
            root.getAllParts().forEach(part -> part.loadPose(part.getInitialPose()));
            PoseStack identity = new PoseStack();
            // Flips the model 180° about Y and X and shifts it by -1.5, so all captured positions
            // are in that flipped frame.
            identity.mulPose(Axis.YP.rotationDegrees(180.0F));
            identity.mulPose(Axis.XP.rotationDegrees(180.0F));
            identity.translate(0.0F, -1.5F, 0.0F);

            root.visit(identity, (matrix, name, index, cube) -> {
                MeshPartDefinition part =
                        VanillaModelTransformer.VanillaMeshPartDefinition.of(prefix + name);
                // Cubes under the body's "/Cajado" subtree skip both the native path and knee
                // splitting, and are bound rigidly to one joint.
                boolean staticStaff = prefix.equals("body")
                        && (name.equals("/Cajado") || name.startsWith("/Cajado/"));
                if (nativeTransformer != null && !staticStaff) {
                    // The native baker works in pixel units, so scale the translation by 16
                    PoseStack pixelPose = new PoseStack();
                    Matrix4f pose = new Matrix4f(matrix.pose());
                    pose.m30(pose.m30() * 16.0F).m31(pose.m31() * 16.0F).m32(pose.m32() * 16.0F);
                    pixelPose.last().pose().set(pose);
                    pixelPose.last().normal().set(matrix.normal());

                    List<SingleGroupVertexBuilder> nativeVertices = new ArrayList<>();
                    Map<MeshPartDefinition, IntList> nativeIndicesMap = new LinkedHashMap<>();
                    nativeTransformer.bakeCube(
                            pixelPose,
                            part,
                            cube,
                            nativeVertices,
                            nativeIndicesMap,
                            new PartTransformer.IndexCounter()
                    );
                    // Native indices start at zero within their own list, so each is shifted by
                    // the current vertex count. For example, with 120 vertices already stored,
                    // native index 3 becomes 123.
                    int indexOffset = vertices.size();
                    vertices.addAll(nativeVertices);
                    nativeIndicesMap.forEach((definition, sourceIndices) -> {
                        IntList target = indices.computeIfAbsent(definition, key -> new IntArrayList());
                        for (int sourceIndex : sourceIndices) {
                            target.add(sourceIndex + indexOffset);
                        }
                    });
                } else {
                    // compile pushes each cube face through FaceCollector, which hands back
                    // complete quads in pixel units. The trailing arguments are light, overlay and
                    // color.
                    cube.compile(matrix, new FaceCollector((face, normal) -> {
                        if (staticStaff) {
                            // Staff faces skip knee splitting, and because both joint ids are 8,
                            // all their weight goes to joint 8.
                            emit(part, face, normal, 8, 8);
                            return;
                        }
                        for (List<ArmorKneeGeometry.Vertex> piece : ArmorKneeGeometry.split(face)) {
                            emit(part, piece, normal, upperJoint, lowerJoint);
                        }
                    }), 0, 0, -1);
                }
            });
        }

        private void emit(
                MeshPartDefinition part,
                List<ArmorKneeGeometry.Vertex> face,
                Vec3f normal,
                int upperJoint,
                int lowerJoint
        ) {
            // Marks where this face's vertices begin in the shared list, which the fan below
            // starts from.
            int first = vertices.size();
            for (ArmorKneeGeometry.Vertex source : face) {
                // Equal joint ids mean a rigid part with full weight on one influence. Otherwise
                // the weights come from the vertex height, which is still in pixels.
                ArmorKneeGeometry.Weights weights = upperJoint == lowerJoint
                        ? new ArmorKneeGeometry.Weights(1.0F, 0.0F, 0.0F)
                        : ArmorKneeGeometry.weights(source.y());
                vertices.add(new SingleGroupVertexBuilder()
                        .setPosition(new Vec3f(source.x() / 16F, source.y() / 16F, source.z() / 16F))
                        .setNormal(normal)
                        .setTextureCoordinate(new Vec2f(source.u(), source.v()))
                        .setEffectiveJointIDs(new Vec3f(upperJoint, lowerJoint, lowerJoint + 1))
                        .setEffectiveJointWeights(new Vec3f(
                                weights.thigh(),
                                weights.calf(),
                                weights.knee()
                        ))
                        .setEffectiveJointNumber(upperJoint == lowerJoint ? 1 : 3));
            }

            // Fan triangulation; each vertex index is written once per position, uv and normal
            IntList target = indices.computeIfAbsent(part, key -> new IntArrayList());
            // A face with n vertices yields n-2 triangles fanned from first. For example, a
            // 5-point piece gives (first, +1, +2), (first, +2, +3) and (first, +3, +4).
            for (int index = 1; index < face.size() - 1; index++) {
                for (int vertex : new int[]{first, first + index, first + index + 1}) {
                    for (int influence = 0; influence < 3; influence++) {
                        target.add(vertex);
                    }
                }
            }
        }
    }

    @FunctionalInterface
    private interface FaceSink {
        void accept(List<ArmorKneeGeometry.Vertex> face, Vec3f normal);
    }

    /**
     * A VertexConsumer that discards color and lightmap data and keeps only position, scaled to
     * pixels, and uv. It relies on setNormal arriving last for each vertex and on exactly four
     * vertices per face.
     */
    private static final class FaceCollector implements VertexConsumer {

        private final FaceSink sink;
        private final List<ArmorKneeGeometry.Vertex> face = new ArrayList<>();
        private float x;
        private float y;
        private float z;
        private float u;
        private float v;

        FaceCollector(FaceSink sink) {
            this.sink = sink;
        }

        @Override
        public VertexConsumer addVertex(float x, float y, float z) {
            // Scaling by 16 puts positions in pixel units, so ArmorKneeGeometry's cuts from 5 to 7
            // apply to them directly.
            this.x = x * 16F;
            this.y = y * 16F;
            this.z = z * 16F;
            return this;
        }

        @Override
        public VertexConsumer setColor(int red, int green, int blue, int alpha) {
            return this;
        }

        @Override
        public VertexConsumer setUv(float u, float v) {
            this.u = u;
            this.v = v;
            return this;
        }

        @Override
        public VertexConsumer setUv1(int u, int v) {
            return this;
        }

        @Override
        public VertexConsumer setUv2(int u, int v) {
            return this;
        }

        @Override
        public VertexConsumer setNormal(float x, float y, float z) {
            // The normal is the last element of a vertex; four vertices make a quad face
            face.add(new ArmorKneeGeometry.Vertex(this.x, this.y, this.z, u, v));
            if (face.size() == 4) {
                // The face is copied so clearing the buffer afterwards leaves the delivered face
                // intact, and the face normal is taken from the fourth vertex's normal.
                sink.accept(List.copyOf(face), new Vec3f(x, y, z));
                face.clear();
            }
            return this;
        }
    }
}
