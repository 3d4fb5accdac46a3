// Stand-in for Minecraft's Blocks: the vanilla blocks the mod names, registered as minecraft:<name>.
package net.minecraft.world.level.block;

import java.util.function.ToIntFunction;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class Blocks {
	public static final Block AIR = register("air", new Block(Properties.of().air().noCollission().replaceable()));
	public static final Block WATER = register("water", new LiquidBlock(Fluids.WATER, Properties.of().strength(100.0F).noCollission().replaceable().liquid()));
	public static final Block LAVA = register("lava", new LiquidBlock(Fluids.LAVA, Properties.of().strength(100.0F).noCollission().replaceable().liquid().lightLevel(s -> 15)));
	/**
	 * Like many solid blocks here, this one gets strength 1.0 whatever Minecraft gives it (0.5 for
	 * dirt and 3.0 for deepslate there), so break times differ.
	 */
	public static final Block GRASS_BLOCK = register("grass_block", new Block(Properties.of().strength(1.0F)));
	public static final Block DIRT = register("dirt", new Block(Properties.of().strength(1.0F)));
	public static final Block COARSE_DIRT = register("coarse_dirt", new Block(Properties.of().strength(1.0F)));
	public static final Block PODZOL = register("podzol", new Block(Properties.of().strength(1.0F)));
	public static final Block ROOTED_DIRT = register("rooted_dirt", new Block(Properties.of().strength(1.0F)));
	public static final Block MUD = register("mud", new Block(Properties.of().strength(1.0F)));
	public static final Block PACKED_MUD = register("packed_mud", new Block(Properties.of().strength(1.0F)));
	public static final Block SAND = register("sand", new Block(Properties.of().strength(1.0F)));
	public static final Block RED_SAND = register("red_sand", new Block(Properties.of().strength(1.0F)));
	public static final Block SANDSTONE = register("sandstone", new Block(Properties.of().strength(1.0F)));
	public static final Block RED_SANDSTONE = register("red_sandstone", new Block(Properties.of().strength(1.0F)));
	public static final Block CUT_SANDSTONE = register("cut_sandstone", new Block(Properties.of().strength(1.0F)));
	public static final Block SMOOTH_SANDSTONE = register("smooth_sandstone", new Block(Properties.of().strength(1.0F)));
	public static final Block GRAVEL = register("gravel", new Block(Properties.of().strength(1.0F)));
	public static final Block CLAY = register("clay", new Block(Properties.of().strength(1.0F)));
	public static final Block MOSS_BLOCK = register("moss_block", new Block(Properties.of().strength(1.0F)));
	public static final Block DEEPSLATE = register("deepslate", new Block(Properties.of().strength(1.0F)));
	/**
	 * A plain block here, so it never melts and leaves no water when broken, unlike Minecraft's
	 * ice.
	 */
	public static final Block ICE = register("ice", new Block(Properties.of().strength(1.0F).noOcclusion()));
	public static final Block PACKED_ICE = register("packed_ice", new Block(Properties.of().strength(1.0F)));
	public static final Block BLUE_ICE = register("blue_ice", new Block(Properties.of().strength(1.0F)));
	public static final Block FROSTED_ICE = register("frosted_ice", new Block(Properties.of().strength(1.0F).noOcclusion()));
	public static final Block SNOW_BLOCK = register("snow_block", new Block(Properties.of().strength(1.0F)));
	public static final Block ORANGE_TERRACOTTA = register("orange_terracotta", new Block(Properties.of().strength(1.0F)));
	public static final Block ACACIA_PLANKS = register("acacia_planks", new Block(Properties.of().strength(1.0F)));
	public static final Block MAGMA_BLOCK = register("magma_block", new Block(Properties.of().strength(0.5F).lightLevel(s -> 3)));
	public static final Block MUDDY_MANGROVE_ROOTS = register("muddy_mangrove_roots", new RotatedPillarBlock(Properties.of().strength(0.7F)));
	public static final Block MANGROVE_ROOTS = register("mangrove_roots", new Block(Properties.of().strength(0.7F).noOcclusion()));
	/**
	 * Has no moisture value and never turns back into dirt when dry or trampled, both of which
	 * Minecraft's farmland does.
	 */
	public static final Block FARMLAND = register("farmland", new ShapedBlock(Properties.of().strength(0.6F), Block.box(0, 0, 0, 16, 15, 16)));
	/**
	 * One fixed layer here, while Minecraft's snow has a LAYERS value from 1 to 8, its shape
	 * rising two sixteenths per layer.
	 */
	public static final Block SNOW = register("snow", new ShapedBlock(Properties.of().strength(0.1F).replaceable().noCollission(), Block.box(0, 0, 0, 16, 2, 16)));
	public static final Block POWDER_SNOW = register("powder_snow", new Block(Properties.of().strength(0.25F).noCollission()));
	public static final Block COBWEB = register("cobweb", new Block(Properties.of().strength(4.0F).noCollission()));
	public static final Block SHORT_GRASS = register("short_grass", new ShapedBlock(Properties.of().instabreak().noCollission().replaceable().sound(SoundType.GRASS), Block.box(2, 0, 2, 14, 13, 14)));
	/**
	 * One block high here, while Minecraft's tall grass spans two blocks, with a HALF property for
	 * the upper and lower part.
	 */
	public static final Block TALL_GRASS = register("tall_grass", new ShapedBlock(Properties.of().instabreak().noCollission().replaceable().sound(SoundType.GRASS), Block.box(2, 0, 2, 14, 13, 14)));
	public static final Block FERN = register("fern", new ShapedBlock(Properties.of().instabreak().noCollission().replaceable().sound(SoundType.GRASS), Block.box(2, 0, 2, 14, 13, 14)));
	public static final Block DEAD_BUSH = register("dead_bush", new ShapedBlock(Properties.of().instabreak().noCollission().replaceable().sound(SoundType.GRASS), Block.box(2, 0, 2, 14, 13, 14)));
	public static final Block FIRE = register("fire", new FireBlock(Properties.of().instabreak().noCollission().replaceable().lightLevel(s -> 15)));
	public static final Block SOUL_FIRE = register("soul_fire", new FireBlock(Properties.of().instabreak().noCollission().replaceable().lightLevel(s -> 10)));
	/**
	 * Unlit by default here, while Minecraft's campfire defaults to lit and also has facing,
	 * signal-fire and waterlogged properties.
	 */
	public static final Block CAMPFIRE = register("campfire", new LitBlock(Properties.of().strength(2.0F).noOcclusion().lightLevel(litLight(15)), Block.box(0, 0, 0, 16, 7, 16)));
	public static final Block SOUL_CAMPFIRE = register("soul_campfire", new LitBlock(Properties.of().strength(2.0F).noOcclusion().lightLevel(litLight(10)), Block.box(0, 0, 0, 16, 7, 16)));
	/**
	 * Has no facing property and no block entity, so nothing smelts here, while Minecraft's
	 * furnaces have both.
	 */
	public static final Block FURNACE = register("furnace", new LitBlock(Properties.of().strength(3.5F).lightLevel(litLight(13)), Shapes.block()));
	public static final Block SMOKER = register("smoker", new LitBlock(Properties.of().strength(3.5F).lightLevel(litLight(13)), Shapes.block()));
	public static final Block BLAST_FURNACE = register("blast_furnace", new LitBlock(Properties.of().strength(3.5F).lightLevel(litLight(13)), Shapes.block()));
	public static final Block BEEHIVE = register("beehive", new BeehiveBlock(Properties.of().strength(0.6F).sound(SoundType.WOOD)));
	public static final Block BEE_NEST = register("bee_nest", new BeehiveBlock(Properties.of().strength(0.3F).sound(SoundType.WOOD)));
	public static final Block ACACIA_LOG = register("acacia_log", new RotatedPillarBlock(Properties.of().strength(2.0F).sound(SoundType.WOOD)));
	public static final Block STRIPPED_ACACIA_LOG = register("stripped_acacia_log", new RotatedPillarBlock(Properties.of().strength(2.0F).sound(SoundType.WOOD)));
	public static final Block DARK_OAK_LOG = register("dark_oak_log", new RotatedPillarBlock(Properties.of().strength(2.0F).sound(SoundType.WOOD)));
	public static final Block STRIPPED_DARK_OAK_LOG = register("stripped_dark_oak_log", new RotatedPillarBlock(Properties.of().strength(2.0F).sound(SoundType.WOOD)));
	public static final Block MANGROVE_LOG = register("mangrove_log", new RotatedPillarBlock(Properties.of().strength(2.0F).sound(SoundType.WOOD)));
	public static final Block OAK_LEAVES = register("oak_leaves", new LeavesBlock(Properties.of().strength(0.2F).randomTicks().noOcclusion().sound(SoundType.GRASS)));
	public static final Block SPRUCE_LEAVES = register("spruce_leaves", new LeavesBlock(Properties.of().strength(0.2F).randomTicks().noOcclusion().sound(SoundType.GRASS)));
	public static final Block BIRCH_LEAVES = register("birch_leaves", new LeavesBlock(Properties.of().strength(0.2F).randomTicks().noOcclusion().sound(SoundType.GRASS)));
	public static final Block JUNGLE_LEAVES = register("jungle_leaves", new LeavesBlock(Properties.of().strength(0.2F).randomTicks().noOcclusion().sound(SoundType.GRASS)));
	public static final Block ACACIA_LEAVES = register("acacia_leaves", new LeavesBlock(Properties.of().strength(0.2F).randomTicks().noOcclusion().sound(SoundType.GRASS)));
	public static final Block DARK_OAK_LEAVES = register("dark_oak_leaves", new LeavesBlock(Properties.of().strength(0.2F).randomTicks().noOcclusion().sound(SoundType.GRASS)));
	public static final Block MANGROVE_LEAVES = register("mangrove_leaves", new LeavesBlock(Properties.of().strength(0.2F).randomTicks().noOcclusion().sound(SoundType.GRASS)));
	public static final Block AZALEA_LEAVES = register("azalea_leaves", new LeavesBlock(Properties.of().strength(0.2F).randomTicks().noOcclusion().sound(SoundType.GRASS)));
	public static final Block FLOWERING_AZALEA_LEAVES = register("flowering_azalea_leaves", new LeavesBlock(Properties.of().strength(0.2F).randomTicks().noOcclusion().sound(SoundType.GRASS)));

	private static Block register(String name, Block block) {
		return Registry.register(BuiltInRegistries.BLOCK, "minecraft:" + name, block);
	}

	private static ToIntFunction<BlockState> litLight(int level) {
		return state -> state.getValue(BlockStateProperties.LIT) ? level : 0;
	}

	// A plain block with a fixed shape smaller than a full cube.
	private static class ShapedBlock extends Block {
		private final VoxelShape shape;

		ShapedBlock(Properties properties, VoxelShape shape) {
			super(properties);
			this.shape = shape;
		}

		@Override
		protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
			return shape;
		}
	}

	// A block that can be lit (campfires, furnaces), unlit by default.
	private static class LitBlock extends ShapedBlock {
		LitBlock(Properties properties, VoxelShape shape) {
			super(properties, shape);
			registerDefaultState(defaultBlockState().setValue(BlockStateProperties.LIT, false));
		}

		@Override
		protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
			builder.add(BlockStateProperties.LIT);
		}
	}
}
