// Stand-in for Minecraft's PlayerRenderer: draws a player's body and worn armour between RenderPlayerEvent.Pre and Post.
package net.minecraft.client.renderer.entity.player;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.client.event.RenderPlayerEvent;
import net.neoforged.neoforge.client.extensions.common.IClientItemExtensions;
import net.neoforged.neoforge.common.NeoForge;

public class PlayerRenderer extends LivingEntityRenderer<AbstractClientPlayer, HumanoidModel<AbstractClientPlayer>> {
	private static final ResourceLocation SKIN = ResourceLocation.withDefaultNamespace("textures/entity/player/wide/steve.png");
	private static final EquipmentSlot[] ARMOUR_SLOTS = { EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET, EquipmentSlot.HEAD };
	// The plain armour models: the leggings' inner one sits closer to the body than the outer one of the other pieces.
	private final HumanoidModel<AbstractClientPlayer> innerArmour = humanoid(0.5F, 32);
	private final HumanoidModel<AbstractClientPlayer> outerArmour = humanoid(1F, 32);

	public PlayerRenderer(EntityRendererProvider.Context context) {
		super(context, humanoid(0F, 64), 0.5F);
	}

	private static HumanoidModel<AbstractClientPlayer> humanoid(float grow, int texHeight) {
		return new HumanoidModel<>(LayerDefinition.create(HumanoidModel.createMesh(new CubeDeformation(grow), 0F), 64, texHeight).bakeRoot());
	}

	@Override
	public void render(AbstractClientPlayer player, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource buffers, int packedLight) {
		if (NeoForge.EVENT_BUS.post(new RenderPlayerEvent.Pre(player, this, partialTick, poseStack, buffers, packedLight)).isCanceled())
			return;
		// Only crouching is copied to the model; Minecraft also sets arm poses and which skin
		// parts show.
		model.crouching = player.isCrouching();
		super.render(player, entityYaw, partialTick, poseStack, buffers, packedLight);
		NeoForge.EVENT_BUS.post(new RenderPlayerEvent.Post(player, this, partialTick, poseStack, buffers, packedLight));
	}

	// The armour layer: each worn piece is drawn, posed as the body, with the model its item's client extension gives
	// and each layer of its material in the texture the item names.
	@Override
	protected void renderLayers(AbstractClientPlayer player, PoseStack poseStack, MultiBufferSource buffers, int packedLight) {
		for (EquipmentSlot slot : ARMOUR_SLOTS) {
			ItemStack stack = player.getItemBySlot(slot);
			if (!(stack.getItem() instanceof ArmorItem armour) || armour.getEquipmentSlot() != slot)
				continue;
			boolean inner = slot == EquipmentSlot.LEGS;
			HumanoidModel<AbstractClientPlayer> plain = inner ? innerArmour : outerArmour;
			model.copyPropertiesTo(plain);
			plain.head.visible = plain.hat.visible = slot == EquipmentSlot.HEAD;
			plain.body.visible = slot == EquipmentSlot.CHEST || slot == EquipmentSlot.LEGS;
			plain.rightArm.visible = plain.leftArm.visible = slot == EquipmentSlot.CHEST;
			plain.rightLeg.visible = plain.leftLeg.visible = slot == EquipmentSlot.LEGS || slot == EquipmentSlot.FEET;
			HumanoidModel<?> armourModel = IClientItemExtensions.of(stack).getHumanoidArmorModel(player, stack, slot, plain);
			if (armourModel != plain)
				plain.copyPropertiesTo(armourModel);
			// No dye colour, trim or enchantment glint is drawn, unlike Minecraft's armour layer.
			for (ArmorMaterial.Layer layer : armour.getMaterial().value().layers()) {
				ResourceLocation texture = armour.getArmorTexture(stack, player, slot, layer, inner);
				armourModel.renderToBuffer(poseStack, buffers.getBuffer(RenderType.armorCutoutNoCull(texture == null ? layer.texture(inner) : texture)), packedLight, OverlayTexture.NO_OVERLAY);
			}
		}
	}

	@Override
	public ResourceLocation getTextureLocation(AbstractClientPlayer player) {
		// This is always the wide default skin; Minecraft uses the player's own skin.
		return SKIN;
	}
}
