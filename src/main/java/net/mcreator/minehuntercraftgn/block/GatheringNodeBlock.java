/*
 * Defines a family of small, see-through gathering-node blocks that can only stay on dry, sturdy
 * natural ground and disappear when that support is gone. Each concrete subclass fixes a NodeType,
 * which holds a harvest range and hands reward rolls to GatheringNodeLoot. A BLUE state flag
 * selects the alternate loot table. Drawing is left to a shared block entity, and breaking a node
 * drops nothing.
 */
package net.mcreator.minehuntercraftgn.block;

import com.mojang.serialization.MapCodec;

import java.util.Collections;
import java.util.List;

import javax.annotation.Nullable;

import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModBlockEntities;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public abstract class GatheringNodeBlock extends BaseEntityBlock {
    /**
     * Registered in createBlockStateDefinition and defaulted to false in the constructor; when
     * passed to NodeType.randomReward, true switches to the blue tables.
     */
    public static final BooleanProperty BLUE = BooleanProperty.create("blue");

    /**
     * In pixel units out of 16, this leaves a one-pixel gap on each side and at the top: 1..15
     * horizontally and 0..15 vertically.
     */
    private static final VoxelShape SHAPE = Block.box(1, 0, 1, 15, 15, 15);
    private final NodeType nodeType;

    protected GatheringNodeBlock(NodeType nodeType) {
        // The low strength makes nodes quick to break. noOcclusion and the false conductor
        // predicate stop the block from hiding neighbouring faces or acting as a solid block for
        // redstone.
        super(Properties.of()
                .sound(SoundType.GRASS)
                .strength(0.25F)
                .noOcclusion()
                .isRedstoneConductor((state, level, pos) -> false));
        this.nodeType = nodeType;
        // This must run after super, so that stateDefinition exists; it fixes the default state to
        // BLUE=false.
        this.registerDefaultState(this.stateDefinition.any().setValue(BLUE, false));
    }

    @Override
    protected boolean canSurvive(BlockState state, LevelReader level, BlockPos pos) {
        BlockPos belowPos = pos.below();
        BlockState below = level.getBlockState(belowPos);
        // Ground counts as natural if it has one of these tags or is one of these blocks; anything
        // else below, such as planks, fails the check.
        boolean naturalGround = below.is(BlockTags.DIRT)
                || below.is(BlockTags.SAND)
                || below.is(BlockTags.BASE_STONE_OVERWORLD)
                || below.is(Blocks.GRAVEL)
                || below.is(Blocks.CLAY)
                || below.is(Blocks.MOSS_BLOCK)
                || below.is(Blocks.FARMLAND);

        // All checks must pass: the node's own cell and the block below must hold no fluid, and
        // the top face of the block below must be sturdy, so a partial top face is rejected.
        return naturalGround
                && level.getFluidState(pos).isEmpty()
                && below.getFluidState().isEmpty()
                && below.isFaceSturdy(level, belowPos, Direction.UP);
    }

    @Override
    protected BlockState updateShape(BlockState state, Direction direction, BlockState neighborState,
                                     LevelAccessor level, BlockPos pos, BlockPos neighborPos) {
        // Runs on every neighbour change. Returning air removes the node as soon as its support
        // breaks, so it is not left floating.
        return canSurvive(state, level, pos)
                ? super.updateShape(state, direction, neighborState, level, pos, neighborPos)
                : Blocks.AIR.defaultBlockState();
    }

    @Override
    protected void tick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        // Repeats the survival check when this block ticks; false tells removeBlock the removal is
        // not part of a move.
        if (!canSurvive(state, level, pos)) {
            level.removeBlock(pos, false);
        }
    }

    public NodeType nodeType() {
        return nodeType;
    }

    @Override
    protected RenderShape getRenderShape(BlockState state) {
        // ENTITYBLOCK_ANIMATED hands all drawing to the block entity renderer instead of a baked
        // model.
        return RenderShape.ENTITYBLOCK_ANIMATED;
    }

    @Nullable
    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        // All three subclasses share the single GATHERING_NODE block entity type.
        return MinehuntercraftgnModBlockEntities.GATHERING_NODE.get().create(pos, state);
    }

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
        return SHAPE;
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(BLUE);
    }

    @Override
    protected List<ItemStack> getDrops(BlockState state, LootParams.Builder params) {
        // The empty list means breaking a node never yields items through loot tables.
        return Collections.emptyList();
    }

    @Override
    protected boolean propagatesSkylightDown(BlockState state, BlockGetter level, BlockPos pos) {
        // Together with getLightBlock returning 0, this lets light pass straight through, so a
        // node casts no shadow.
        return true;
    }

    @Override
    protected int getLightBlock(BlockState state, BlockGetter level, BlockPos pos) {
        return 0;
    }

    /**
     * In each constant the minimum is no larger than the maximum, for example PLANTS 4 and 12.
     */
    public enum NodeType {
        MUSHROOMS(5, 8),
        PLANTS(4, 12),
        BERRIES(6, 10);

        private final int minHarvests;
        private final int maxHarvests;

        NodeType(int minHarvests, int maxHarvests) {
            this.minHarvests = minHarvests;
            this.maxHarvests = maxHarvests;
        }

        public int minHarvests() {
            return minHarvests;
        }

        public int maxHarvests() {
            return maxHarvests;
        }

        /**
         * Returns a one-item stack picked by this type's table, using the blue table when blue is
         * true.
         */
        public ItemStack randomReward(boolean blue, RandomSource random) {
            return GatheringNodeLoot.randomReward(this, blue, random);
        }
    }

    public static final class Mushrooms extends GatheringNodeBlock {
        /**
         * The codec ignores the decoded properties and builds a new block with the fixed
         * constructor settings; Plants and Berries do the same.
         */
        public static final MapCodec<Mushrooms> CODEC = simpleCodec(properties -> new Mushrooms());

        public Mushrooms() {
            super(NodeType.MUSHROOMS);
        }

        @Override
        public MapCodec<Mushrooms> codec() {
            return CODEC;
        }
    }

    public static final class Plants extends GatheringNodeBlock {
        public static final MapCodec<Plants> CODEC = simpleCodec(properties -> new Plants());

        public Plants() {
            super(NodeType.PLANTS);
        }

        @Override
        public MapCodec<Plants> codec() {
            return CODEC;
        }
    }

    public static final class Berries extends GatheringNodeBlock {
        public static final MapCodec<Berries> CODEC = simpleCodec(properties -> new Berries());

        public Berries() {
            super(NodeType.BERRIES);
        }

        @Override
        public MapCodec<Berries> codec() {
            return CODEC;
        }
    }
}
