// Stand-in for Epic Fight's HumanoidModelTransformer: turns a humanoid armour model into a skinned mesh.
package yesman.epicfight.api.client.model.transformer;

import java.util.List;
import java.util.Map;

import com.mojang.blaze3d.vertex.PoseStack;

import it.unimi.dsi.fastutil.ints.IntList;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import yesman.epicfight.api.client.model.MeshPartDefinition;
import yesman.epicfight.api.client.model.SingleGroupVertexBuilder;
import yesman.epicfight.api.client.model.SkinnedMesh;

public abstract class HumanoidModelTransformer {
	public abstract SkinnedMesh transformArmorModel(HumanoidModel<?> model, LivingEntity entity, ItemStack stack, EquipmentSlot slot);

	// Bakes one model cube into mesh vertices and the index list of its part.
	public abstract static class PartTransformer<T> {
		public abstract void bakeCube(PoseStack poseStack, MeshPartDefinition part, T cube, List<SingleGroupVertexBuilder> vertices,
				Map<MeshPartDefinition, IntList> indices, IndexCounter counter);

		// Counts the vertices baked so far.
		public static class IndexCounter {
			private int count;

			public int next() {
				return count++;
			}

			public int count() {
				return count;
			}
		}
	}
}
