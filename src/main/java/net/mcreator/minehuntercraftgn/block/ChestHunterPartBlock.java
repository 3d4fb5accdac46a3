package net.mcreator.minehuntercraftgn.block;

import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModBlocks;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

// Invisible dummy part of the hunter chest; the main chest block sits one step in the FACING direction.
// Its shape is the zone directly behind the chest body.
public class ChestHunterPartBlock extends Block {
    public static final DirectionProperty FACING = HorizontalDirectionalBlock.FACING;

    public ChestHunterPartBlock() {
        super(BlockBehaviour.Properties.of()
                .sound(SoundType.WOOD)
                .strength(1.6f, 14.0f)
                .noOcclusion()
                .isRedstoneConductor((state, getter, pos) -> false));
        // FACING must point at the main chest. Every lookup below uses pos.relative(FACING), so a
        // wrong facing breaks use and break handling.
        this.registerDefaultState(this.stateDefinition.any().setValue(FACING, Direction.NORTH));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(FACING);
    }

    @Override
    public RenderShape getRenderShape(BlockState state) {
        return RenderShape.INVISIBLE;
    }

    @Override
    public VoxelShape getShape(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
        // Units are sixteenths. Each box fills the 11/16 of the cell nearest the main block and
        // rises to 22/16, above the cell top. The default branch never runs for a horizontal
        // FACING.
        return switch (state.getValue(FACING)) {
            case NORTH -> box(0, 0, 0, 16, 22, 11);
            case SOUTH -> box(0, 0, 5, 16, 22, 16);
            case EAST -> box(5, 0, 0, 16, 22, 16);
            case WEST -> box(0, 0, 0, 11, 22, 16);
            default -> box(0, 0, 0, 16, 22, 11);
        };
    }

    // Forward right clicks to the main chest block so the dummy acts as part of its hitbox.
    @Override
    public InteractionResult useWithoutItem(BlockState state, Level world, BlockPos pos, Player player, BlockHitResult hit) {
        Direction facing = state.getValue(FACING);
        BlockPos mainPos = pos.relative(facing);
        BlockState mainState = world.getBlockState(mainPos);
        // A part with no main chest beside it returns PASS.
        if (mainState.getBlock() instanceof ChestHunterBlock mainBlock) {
            return mainBlock.useWithoutItem(mainState, world, mainPos, player, hit);
        }
        return InteractionResult.PASS;
    }

    // Keep the two block positions in sync: if the dummy is broken by the player,
    // destroy the paired main block too so no floating piece is left behind.
    @Override
    public boolean onDestroyedByPlayer(BlockState state, Level world, BlockPos pos, Player player, boolean willHarvest, FluidState fluid) {
        Direction facing = state.getValue(FACING);
        BlockPos mainPos = pos.relative(facing);
        // Server only. The block check keeps an unrelated block at that spot from being destroyed.
        // The main block drops its items only when harvested and is removed before this part.
        if (!world.isClientSide && world.getBlockState(mainPos).is(MinehuntercraftgnModBlocks.CHEST_HUNTER.get())) {
            world.destroyBlock(mainPos, willHarvest, player);
        }
        return super.onDestroyedByPlayer(state, world, pos, player, willHarvest, fluid);
    }

    @Override
    public ItemStack getCloneItemStack(LevelReader level, BlockPos pos, BlockState state) {
        // Pick-block gives the main chest item.
        return new ItemStack(MinehuntercraftgnModBlocks.CHEST_HUNTER.get());
    }
}
