/*
 * A log block lies along the horizontal axis it faces, with a shape three blocks long and 12/16 of
 * a block tall. Its block state holds FACING and a REMAINING_WOOD counter. Placement turns it to
 * face the player, and rotate/mirror keep FACING correct when structures are transformed. A
 * sneaking use with the knife is claimed by this block, and every other item use passes on to the
 * default interaction.
 */
package net.mcreator.minehuntercraftgn.block;

import com.mojang.serialization.MapCodec;

import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModItems;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class FallenYukumoTreeBlock extends HorizontalDirectionalBlock {
    public static final DirectionProperty FACING = HorizontalDirectionalBlock.FACING;
    /**
     * Values 0..11 are stored in the block state, so each facing has 12 separate states. Placement
     * and the default state start at 0.
     */
    public static final IntegerProperty REMAINING_WOOD = IntegerProperty.create("remaining_wood", 0, 11);
    /**
     * The codec ignores the properties it is given and builds the block with its own fixed
     * settings from the constructor.
     */
    public static final MapCodec<FallenYukumoTreeBlock> CODEC = simpleCodec(properties -> new FallenYukumoTreeBlock());
    /**
     * Spans z from -16 to 32 pixels, so it covers this block and one block on each side along the
     * north–south axis.
     */
    private static final VoxelShape NORTH_SOUTH_SHAPE = Block.box(0.0D, 0.0D, -16.0D, 16.0D, 12.0D, 32.0D);
    /**
     * The same three-block span, laid along the east–west axis.
     */
    private static final VoxelShape EAST_WEST_SHAPE = Block.box(-16.0D, 0.0D, 0.0D, 32.0D, 12.0D, 16.0D);

    public FallenYukumoTreeBlock() {
        // Acacia plank settings are copied, then strength is set to 2. noOcclusion is needed
        // because the shape is not a full cube.
        super(BlockBehaviour.Properties.ofFullCopy(Blocks.ACACIA_PLANKS).strength(2F).noOcclusion());
        this.registerDefaultState(this.stateDefinition.any().setValue(FACING, Direction.NORTH).setValue(REMAINING_WOOD, 0));
    }

    @Override
    public MapCodec<? extends FallenYukumoTreeBlock> codec() {
        return CODEC;
    }

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // Facings NORTH and SOUTH share the Z-axis shape, and EAST and WEST share the X-axis
        // shape.
        return state.getValue(FACING).getAxis() == Direction.Axis.Z ? NORTH_SOUTH_SHAPE : EAST_WEST_SHAPE;
    }

    @Override
    protected ItemInteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hitResult) {
        // Any item other than the knife passes straight to the default block interaction.
        if (stack.getItem() != MinehuntercraftgnModItems.KNIFE.get())
            return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;
        // Only a sneaking knife use is consumed here; the client reports success so the swing animates.
        if (!player.isShiftKeyDown())
            return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;
        return level.isClientSide ? ItemInteractionResult.SUCCESS : ItemInteractionResult.CONSUME;
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(FACING, REMAINING_WOOD);
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        // The block faces back toward the player. Example: a player looking north places it with
        // FACING south.
        return this.defaultBlockState().setValue(FACING, context.getHorizontalDirection().getOpposite());
    }

    @Override
    protected BlockState rotate(BlockState state, Rotation rotation) {
        return state.setValue(FACING, rotation.rotate(state.getValue(FACING)));
    }

    @Override
    protected BlockState mirror(BlockState state, Mirror mirror) {
        // The mirror becomes a 180-degree turn for facings on the mirrored axis and no turn
        // otherwise. For example, FRONT_BACK turns EAST into WEST and leaves NORTH as it is.
        return state.rotate(mirror.getRotation(state.getValue(FACING)));
    }
}
