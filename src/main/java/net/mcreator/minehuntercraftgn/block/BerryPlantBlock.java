/*
 * A farmland crop with four growth stages whose look comes from its block entity. Random ticks
 * advance it one stage at a time with a 1 in growthChance roll. Bone meal advances it one or two
 * stages. Reaching the last stage through a random tick, but not through bone meal, calls
 * GreenBerrySpawnSystem.trySpawn. Breaking it before maturity drops its own berry item, and a
 * mature plant falls back to the block's normal loot. BerryType ties each variant to a texture
 * name and the item it yields, and several variants share a texture name.
 */
package net.mcreator.minehuntercraftgn.block;

import java.util.List;

import net.mcreator.minehuntercraftgn.block.entity.BerryPlantTileEntity;
import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModItems;
import net.mcreator.minehuntercraftgn.world.GreenBerrySpawnSystem;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.BonemealableBlock;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.neoforged.neoforge.registries.DeferredItem;

public class BerryPlantBlock extends Block implements BonemealableBlock, EntityBlock {
	/**
	 * Stage 3 is mature, and every growth, bone meal and drop check below compares against 3.
	 */
	public static final IntegerProperty AGE = IntegerProperty.create("age", 0, 3);
	/**
	 * In sixteenths of a block: 1 to 15 across and 0 to 13 high, returned as the outline shape.
	 */
	private static final VoxelShape SHAPE = Block.box(1, 0, 1, 15, 13, 15);

	private final BerryType berryType;
    /**
     * Bound for the per-tick roll, so it must be at least 1, since RandomSource.nextInt rejects a
     * bound of zero or less.
     */
    private final int growthChance;

	public enum BerryType {
		NULBERRY("blue", MinehuntercraftgnModItems.NULBERRY),
		PAINTBERRY("pink", MinehuntercraftgnModItems.PAINTBERRY),
		LATCHBERRY("lightblue", MinehuntercraftgnModItems.LATCHBERRY),
		NEEDLEBERRY("silver", MinehuntercraftgnModItems.NEEDLEBERRY),
		MIGHT_SEED("red", MinehuntercraftgnModItems.MIGHT_SEED),
		ADAMANT_SEED("orange", MinehuntercraftgnModItems.ADAMANT_SEED),
		DRAGONFELL("red", MinehuntercraftgnModItems.DRAGONFELL_BERRY),
		BUMBLEPUMPKIN("orange", MinehuntercraftgnModItems.BUMBLEPUMPKIN),
		SPIKY_ACORN("orange", MinehuntercraftgnModItems.SPIKY_ACORN),
		GIANT_ACORN("orange", MinehuntercraftgnModItems.GIANT_ACORN),
		BOMBERRY("silver", MinehuntercraftgnModItems.BOMBERRY),
		SCATTERNUT("silver", MinehuntercraftgnModItems.SCATTERNUT);

		private final String textureName;
		private final DeferredItem<Item> item;

		BerryType(String textureName, DeferredItem<Item> item) {
			this.textureName = textureName;
			this.item = item;
		}

		public String textureName() {
			return textureName;
		}

		/**
		 * Resolved through DeferredItem.get at call time, so this is only usable once items are
		 * registered.
		 */
		public Item item() {
			return item.get();
		}
	}

    public BerryPlantBlock(BerryType berryType, int growthChance) {
        // randomTicks is what makes randomTick run at all; noCollission lets entities walk
        // through, and PushReaction.DESTROY breaks the plant when a piston pushes it.
        super(BlockBehaviour.Properties.of()
				.mapColor(MapColor.PLANT)
				.sound(SoundType.CROP)
				.instabreak()
				.noCollission()
				.noOcclusion()
				.randomTicks()
				.pushReaction(PushReaction.DESTROY)
				.isRedstoneConductor((state, level, pos) -> false));
		this.berryType = berryType;			 
        this.growthChance = growthChance;
		this.registerDefaultState(this.stateDefinition.any().setValue(AGE, 0));
	}

	public BerryType berryType() {
		return berryType;
	}	

	// The plant is drawn by its block entity's GeckoLib model.
	@Override
	public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
		return new BerryPlantTileEntity(pos, state);
	}

	@Override
	protected RenderShape getRenderShape(BlockState state) {
		return RenderShape.ENTITYBLOCK_ANIMATED;
	}

	@Override
	protected boolean canSurvive(BlockState state, LevelReader level, BlockPos pos) {
		// Only farmland directly below counts, so any other block under the plant fails this
		// check.
		return level.getBlockState(pos.below()).is(Blocks.FARMLAND);
	}

	@Override																
	protected BlockState updateShape(BlockState state, Direction direction, BlockState neighbor, LevelAccessor level, BlockPos pos, BlockPos neighborPos) {
		// When the neighbour changes and the block below is no longer farmland, for example after
		// trampling, the plant is replaced by air.
		return !canSurvive(state, level, pos)
			? Blocks.AIR.defaultBlockState()			
			: super.updateShape(state, direction, neighbor, level, pos, neighborPos);
	}

	@Override
	protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
		return SHAPE;
	}

	@Override
	protected VoxelShape getVisualShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
		return Shapes.empty();		
	}

    @Override
    protected boolean propagatesSkylightDown(BlockState state, BlockGetter level, BlockPos pos) {
        return true;	
    }

    @Override
    protected int getLightBlock(BlockState state, BlockGetter level, BlockPos pos) {
        return 0;
    }

	@Override
	public void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
		// With growthChance 5, each random tick has a 1 in 5 chance to move the plant up one stage
		// until it reaches 3.
		if (state.getValue(AGE) < 3 && random.nextInt(growthChance) == 0) {
			int nextAge = state.getValue(AGE) + 1;
			// Flag 2 sends the new state to clients without notifying neighbouring blocks.
			level.setBlock(pos, state.setValue(AGE, nextAge), 2);	
			// This only runs on growth from random ticks, so bone meal that reaches stage 3 never
			// triggers a spawn attempt.
			if (nextAge == 3) {
				GreenBerrySpawnSystem.trySpawn(level, pos, random);
			}
		}
	}

	@Override
	public boolean isValidBonemealTarget(LevelReader level, BlockPos pos, BlockState state) {
		return state.getValue(AGE) < 3;
	}

	@Override
	public boolean isBonemealSuccess(Level level, RandomSource random, BlockPos pos, BlockState state) {
		// Bone meal always succeeds while the plant is below maturity.
		return state.getValue(AGE) < 3;
	}

	@Override
	public void performBonemeal(ServerLevel level, RandomSource random, BlockPos pos, BlockState state) {
		// Adds one stage plus a coin-flip second stage, capped at 3: age 0 becomes 1 or 2, and age
		// 2 plus 2 would be 4, which is clamped to 3.
		int nextAge = Math.min(3, state.getValue(AGE) + 1 + (random.nextBoolean() ? 1 : 0));		
		level.setBlock(pos, state.setValue(AGE, nextAge), 2);	
	}

	@Override
	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
		builder.add(AGE);		
	}

	@Override
    public ItemStack getCloneItemStack(LevelReader level, BlockPos pos, BlockState state) {
        // Pick-block gives the berry item, not a block item.
        return new ItemStack(berryType.item());
    }

    @Override
    public List<ItemStack> getDrops(BlockState state, LootParams.Builder builder) {
        // An unripe plant ignores the loot table and drops exactly one of its berry item, while a
        // mature one uses the block's loot table through super.
        if (state.getValue(AGE) < 3) {
            return List.of(new ItemStack(berryType.item()));
        }
        return super.getDrops(state, builder);
    }

}
