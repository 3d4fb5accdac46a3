package net.mcreator.minehuntercraftgn.item.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.mcreator.minehuntercraftgn.item.ClassicDualBladeItem;
import net.mcreator.minehuntercraftgn.item.model.ClassicDualBladeItemModel;
import net.mcreator.minehuntercraftgn.item.renderer.layer.ClassicDualBladeDemonAuraLayer;
import net.mcreator.minehuntercraftgn.item.renderer.layer.ClassicDualBladeDemonModelLayer;
import net.mcreator.minehuntercraftgn.item.renderer.layer.YukumoDuoDemonLayer;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.renderer.GeoItemRenderer;

public final class ClassicDualBladeItemRenderer extends GeoItemRenderer<ClassicDualBladeItem> {

    public ClassicDualBladeItemRenderer() {
        // Each renderer builds and owns its own model instance.
        super(new ClassicDualBladeItemModel());
        addRenderLayer(new ClassicDualBladeDemonAuraLayer(this));
        addRenderLayer(new ClassicDualBladeDemonModelLayer(this));
        addRenderLayer(new YukumoDuoDemonLayer(this));
    }

    @Override
    public RenderType getRenderType(ClassicDualBladeItem animatable, ResourceLocation texture, MultiBufferSource bufferSource, float partialTick) {
        // The translucent entity render type blends texture alpha instead of drawing the item
        // opaque.
        return RenderType.entityTranslucent(texture);
    }

    @Override
    public void preRender(PoseStack poseStack, ClassicDualBladeItem animatable, BakedGeoModel model, MultiBufferSource bufferSource, VertexConsumer buffer,
            boolean isReRender, float partialTick, int packedLight, int packedOverlay, int color) {
        // The base pass shows the demon bones only while demon mode is active; the layers restore
        // their own bones after their passes.
        if (!isReRender) {
            model.getBone("Yukumo_Demon").ifPresent(bone -> bone.setHidden(!isYukumoDuoDemonActive(animatable)));
            ClassicDualBladeDemonModelLayer.prepareBaseModel(animatable, model, isDemonModeActiveFor(animatable));
        }
        super.preRender(poseStack, animatable, model, bufferSource, buffer, isReRender, partialTick, packedLight, packedOverlay, color);
    }

    /**
     * Demon mode shows on a blade while the local player has Strength and Speed, the effects demon
     * mode keeps applied, and holds that blade in either hand.
     */
    public static boolean isDemonModeActiveFor(Item item) {
        Player player = Minecraft.getInstance().player;
        return player != null && player.hasEffect(MobEffects.DAMAGE_BOOST) && player.hasEffect(MobEffects.MOVEMENT_SPEED)
                && (player.getMainHandItem().getItem() == item || player.getOffhandItem().getItem() == item);
    }

    /** Demon mode on the Yukumo Duo, whose demon form is its own "Yukumo_Demon" bone. */
    public static boolean isYukumoDuoDemonActive(ClassicDualBladeItem item) {
        return "yukumo_duo".equals(item.assetName()) && isDemonModeActiveFor(item);
    }
}
