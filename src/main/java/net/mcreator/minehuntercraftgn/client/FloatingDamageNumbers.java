/*
 * Keeps a client-side list of damage numbers that rise from world positions, fade out and are
 * removed after 20 ticks. add merges a hit into a recent nearby number of the same kind, or
 * creates a new entry shifted sideways from nearby numbers of other kinds. clientTick ages and
 * removes entries, and render draws each one as a camera-facing text label colored by damage kind
 * that shows through blocks. The list is only touched by these static methods, and it is cleared
 * whenever there is no level.
 */
package net.mcreator.minehuntercraftgn.client;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import net.mcreator.minehuntercraftgn.network.DamageNumberPayload;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RenderLevelStageEvent;

@EventBusSubscriber(modid = "minehuntercraftgn", value = Dist.CLIENT)
public final class FloatingDamageNumbers {
    private static final int LIFETIME = 20;
    private static final List<NumberEntry> NUMBERS = new ArrayList<>();

    private FloatingDamageNumbers() {
    }

    public static void add(float damage, double x, double y, double z, DamageNumberPayload.Kind kind) {
        if (damage <= 0.0F) return;
        int conflicts = 0;
        // Merge into a recent nearby number of the same kind, otherwise offset from the others
        for (NumberEntry entry : NUMBERS) {
            double dx = entry.x - x;
            double dy = entry.y - y;
            double dz = entry.z - z;
            // Only entries aged 3 ticks or less and within 2 blocks (squared distance under 4) can
            // merge or count as conflicts.
            if (entry.age > 3 || dx * dx + dy * dy + dz * dz >= 4.0D) continue;
            // Merging resets the age, so repeated hits keep one number alive and fully opaque
            // instead of stacking new ones.
            if (entry.kind == kind) {
                entry.damage += damage;
                entry.age = 0;
                return;
            }
            conflicts++;
        }
        // Each nearby number of another kind pushes the new one outward, alternating sides: 1
        // conflict gives +12, 2 give -12, 3 give +24 and 4 give -24 font pixels.
        float xOffset = conflicts == 0 ? 0.0F : (conflicts % 2 == 1 ? 1.0F : -1.0F) * ((conflicts + 1) / 2) * 12.0F;
        NUMBERS.add(new NumberEntry(damage, x, y, z, kind, xOffset));
    }

    @SubscribeEvent
    public static void clientTick(ClientTickEvent.Post event) {
        Minecraft minecraft = Minecraft.getInstance();
        if (minecraft.level == null) {
            NUMBERS.clear();
            return;
        }
        Iterator<NumberEntry> iterator = NUMBERS.iterator();
        while (iterator.hasNext()) {
            NumberEntry entry = iterator.next();
            // Age is incremented before the check, so an entry is drawn only at ages 0 to 19.
            if (++entry.age >= LIFETIME) iterator.remove();
        }
    }

    @SubscribeEvent
    public static void render(RenderLevelStageEvent event) {
        if (event.getStage() != RenderLevelStageEvent.Stage.AFTER_PARTICLES || NUMBERS.isEmpty()) return;
        Minecraft minecraft = Minecraft.getInstance();
        if (minecraft.level == null || minecraft.options.hideGui) return;

        Font font = minecraft.font;
        Vec3 camera = event.getCamera().getPosition();
        PoseStack poseStack = event.getPoseStack();
        MultiBufferSource.BufferSource buffer = minecraft.renderBuffers().bufferSource();

        for (NumberEntry entry : NUMBERS) {
            float life = entry.age / (float) LIFETIME;
            // Full opacity for the first 65% of life, then a linear fade: at age 16, life is 0.8,
            // and 0.2/0.35 gives about 0.57, or alpha 146.
            float alpha = life < 0.65F ? 1.0F : (1.0F - life) / 0.35F;
            int alphaBits = Math.max(0, Math.round(alpha * 255.0F));
            // Values within 0.05 of a whole number print as integers (12.02 shows as "12"); others
            // get one decimal with the root locale, so the separator is always a dot.
            String text = Math.abs(entry.damage - Math.round(entry.damage)) < 0.05F
                    ? Integer.toString(Math.round(entry.damage))
                    : String.format(Locale.ROOT, "%.1f", entry.damage);

            poseStack.pushPose();
            // The position is made camera-relative, and the number rises 0.1 block over its
            // lifetime.
            poseStack.translate(entry.x - camera.x, entry.y + life * 0.10D - camera.y, entry.z - camera.z);
            poseStack.mulPose(minecraft.getEntityRenderDispatcher().cameraOrientation());
            // Negative Y keeps the text upright, since font coordinates grow downward; 0.033
            // scales font pixels to world units.
            poseStack.scale(0.033F, -0.033F, 0.033F);
            float x = -font.width(text) / 2.0F + entry.screenOffset;
            int color = (alphaBits << 24) | colorOf(entry.kind);
            // SEE_THROUGH mode and full brightness keep numbers readable behind blocks and in the
            // dark.
            font.drawInBatch(text, x, 0.0F, color, true, poseStack.last().pose(), buffer,
                    Font.DisplayMode.SEE_THROUGH, 0, LightTexture.FULL_BRIGHT);
            poseStack.popPose();
        }
        // Flushes the batched text so it is drawn during this stage.
        buffer.endBatch();
    }

    /**
     * Returns RGB only, with zero alpha bits, so render can OR in the fade alpha; THUNDER and
     * PARALYSIS share one color.
     */
    private static int colorOf(DamageNumberPayload.Kind kind) {
        return switch (kind) {
            case PHYSICAL -> 0x00FFFFFF;
            case BLAST -> 0x00FF9A35;
            case FIRE -> 0x00FF633F;
            case WATER -> 0x00397DFF;
            case ICE -> 0x0075E6FF;
            case THUNDER -> 0x00FFE65A;
            case DRAGON -> 0x00D04DFF;
            case POISON -> 0x00C267FF;
            case PARALYSIS -> 0x00FFE65A;
        };
    }

    /**
     * One floating number: damage and age change when hits merge, and everything else is fixed at
     * creation.
     */
    private static final class NumberEntry {
        private float damage;
        private final double x;
        private final double y;
        private final double z;
        private final DamageNumberPayload.Kind kind;
        private final float screenOffset;
        private int age;

        private NumberEntry(float damage, double x, double y, double z, DamageNumberPayload.Kind kind,
                float screenOffset) {
            this.damage = damage;
            this.x = x;
            this.y = y;
            this.z = z;
            this.kind = kind;
            this.screenOffset = screenOffset;
        }
    }
}
