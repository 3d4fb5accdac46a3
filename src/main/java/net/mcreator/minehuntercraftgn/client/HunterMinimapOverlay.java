/*
 * Draws a minimap in the top-right corner after the vanilla hotbar layer, but only while the
 * player wears the full hunter set. Each of the 32x32 cells samples the surface block of one
 * column around the player, and color maps that block to a fixed colour. A red marker over the
 * centre cell shows the player.
 */
package net.mcreator.minehuntercraftgn.client;

import net.mcreator.minehuntercraftgn.procedures.ArmorSkillSystem;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.BlockPos;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RenderGuiLayerEvent;
import net.neoforged.neoforge.client.gui.VanillaGuiLayers;

@EventBusSubscriber(modid = "minehuntercraftgn", value = Dist.CLIENT)
public final class HunterMinimapOverlay {
    private static final int CELLS = 32;
    private static final int SCALE = 2;

    private HunterMinimapOverlay() {
    }

    @SubscribeEvent
    public static void render(RenderGuiLayerEvent.Post event) {
        Minecraft minecraft = Minecraft.getInstance();
        // Post fires after every GUI layer, so the name check limits drawing to once per frame.
        if (!event.getName().equals(VanillaGuiLayers.HOTBAR)
                || minecraft.player == null
                || minecraft.level == null
                || minecraft.options.hideGui
                || !ArmorSkillSystem.hasFullHunterSet(minecraft.player)) {
            return;
        }

        GuiGraphics graphics = event.getGuiGraphics();
        int size = CELLS * SCALE;
        // Right-aligned with a 10 pixel margin, so on a 427 wide GUI left is 427 - 64 - 10 = 353.
        int left = graphics.guiWidth() - size - 10;
        int top = 10;
        // Dark 3 pixel border with a gold fill inside it; the cells drawn later cover the gold
        // except a 1 pixel frame.
        graphics.fill(left - 3, top - 3, left + size + 3, top + size + 3, 0xE0101010);
        graphics.fill(left - 1, top - 1, left + size + 1, top + size + 1, 0xFFCAA64B);

        // Sample the topmost block of every column around the player
        Level level = minecraft.level;
        BlockPos playerPos = minecraft.player.blockPosition();
        for (int z = 0; z < CELLS; z++) {
            for (int x = 0; x < CELLS; x++) {
                // Cells sample every SCALE-th block, so the map spans 64 blocks: x=0 is 32 blocks
                // west, x=16 is the player's column and x=31 is 30 blocks east.
                int worldX = playerPos.getX() + (x - CELLS / 2) * SCALE;
                int worldZ = playerPos.getZ() + (z - CELLS / 2) * SCALE;
                // WORLD_SURFACE gives one above the top non-air block, hence the -1.
                BlockPos column = new BlockPos(worldX, level.getHeight(Heightmap.Types.WORLD_SURFACE, worldX, worldZ) - 1, worldZ);
                graphics.fill(left + x * SCALE, top + z * SCALE, left + (x + 1) * SCALE, top + (z + 1) * SCALE, color(level, column));
            }
        }

        int centerX = left + size / 2;
        int centerY = top + size / 2;
        graphics.fill(centerX - 2, centerY - 2, centerX + 3, centerY + 3, 0xFFFF3C35);
    }

    private static int color(Level level, BlockPos pos) {
        if (!level.hasChunkAt(pos)) {
            return 0xFF242424;
        }
        BlockState state = level.getBlockState(pos);
        // The first match returns, so water and any non-lava source fluid win over the later
        // checks, and anything unmatched gets the brown default.
        if (state.is(Blocks.WATER) || (state.getFluidState().isSource() && !state.is(Blocks.LAVA))) {
            return 0xFF3B75C4;
        }
        if (state.is(Blocks.LAVA)) {
            return 0xFFE15A22;
        }
        if (state.is(Blocks.SNOW) || state.is(Blocks.SNOW_BLOCK) || state.is(Blocks.ICE)) {
            return 0xFFE0EEF4;
        }
        if (state.is(BlockTags.SAND)) {
            return 0xFFD4BF78;
        }
        if (state.is(BlockTags.LOGS)) {
            return 0xFF79502D;
        }
        if (state.is(BlockTags.LEAVES) || state.is(Blocks.GRASS_BLOCK) || state.is(Blocks.MOSS_BLOCK)) {
            return 0xFF527D3A;
        }
        if (state.is(BlockTags.BASE_STONE_OVERWORLD) || state.is(Blocks.DEEPSLATE)) {
            return 0xFF727272;
        }
        return 0xFF846C52;
    }
}
