// Stand-in for Minecraft's BlockBehaviour: the overridable behaviour of a block, its Properties and the state base.
package net.minecraft.world.level.block.state;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.ToIntFunction;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public abstract class BlockBehaviour {
	protected final Properties properties;
	protected final boolean hasCollision;

	protected BlockBehaviour(Properties properties) {
		this.properties = properties;
		this.hasCollision = properties.hasCollision;
	}

	protected abstract MapCodec<? extends Block> codec();

	public static <B extends Block> MapCodec<B> simpleCodec(Function<Properties, B> factory) {
		return MapCodec.unit(() -> factory.apply(Properties.of()));
	}

	public Properties properties() {
		return properties;
	}

	protected boolean canSurvive(BlockState state, LevelReader level, BlockPos pos) {
		return true;
	}

	protected BlockState updateShape(BlockState state, Direction direction, BlockState neighborState, LevelAccessor level, BlockPos pos, BlockPos neighborPos) {
		return state;
	}

	protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
		// Air has no outline (the game's AirBlock), so a look ray passes through it.
		return properties.isAir ? Shapes.empty() : Shapes.block();
	}

	protected VoxelShape getCollisionShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
		return hasCollision ? state.getShape(level, pos, context) : Shapes.empty();
	}

	protected VoxelShape getVisualShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
		return getCollisionShape(state, level, pos, context);
	}

	protected boolean propagatesSkylightDown(BlockState state, BlockGetter level, BlockPos pos) {
		return !state.canOcclude() || !Shapes.isFullBlock(state.getShape(level, pos)) && state.getFluidState().isEmpty();
	}

	protected int getLightBlock(BlockState state, BlockGetter level, BlockPos pos) {
		return state.isSolidRender(level, pos) ? 15 : state.propagatesSkylightDown(level, pos) ? 0 : 1;
	}

	protected boolean isRandomlyTicking(BlockState state) {
		return properties.isRandomlyTicking;
	}

	protected void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
	}

	protected void tick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
	}

	protected RenderShape getRenderShape(BlockState state) {
		return RenderShape.MODEL;
	}

	protected ItemInteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hitResult) {
		return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;
	}

	protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hitResult) {
		return InteractionResult.PASS;
	}

	protected BlockState rotate(BlockState state, Rotation rotation) {
		return state;
	}

	protected BlockState mirror(BlockState state, Mirror mirror) {
		return state;
	}

	// Rolls the block's loot table, data/<namespace>/loot_table/blocks/<id>.json, reading its item entries, set_count with a
	// constant or uniform count and block_state_property conditions; a block without a table drops nothing.
	protected List<ItemStack> getDrops(BlockState state, LootParams.Builder params) {
		ResourceLocation id = BuiltInRegistries.BLOCK.getKey(state.getBlock());
		List<ItemStack> drops = new ArrayList<>();
		// The table is read from the classpath, not from the server's loaded data, so a data pack
		// replacing it is not seen.
		try (InputStream in = BlockBehaviour.class.getResourceAsStream("/data/" + id.getNamespace() + "/loot_table/blocks/" + id.getPath() + ".json")) {
			if (in == null)
				return drops;
			RandomSource random = params.getLevel().getRandom();
			for (JsonElement element : JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonArray("pools")) {
				JsonObject pool = element.getAsJsonObject();
				if (!lootConditionsPass(pool, state))
					continue;
				for (int roll = lootNumber(pool.get("rolls"), random); roll > 0; roll--) {
					// Each roll gives one of the entries whose conditions pass.
					List<JsonObject> entries = new ArrayList<>();
					for (JsonElement entry : pool.getAsJsonArray("entries"))
						if (lootConditionsPass(entry.getAsJsonObject(), state))
							entries.add(entry.getAsJsonObject());
					if (entries.isEmpty())
						continue;
					// Every passing entry has the same chance here; Minecraft picks by each
					// entry's weight, adjusted by quality and luck.
					JsonObject entry = entries.get(random.nextInt(entries.size()));
					lootRead(entry, "type", "minecraft:item");
					int count = 1;
					for (JsonElement function : entry.has("functions") ? entry.getAsJsonArray("functions") : new JsonArray()) {
						lootRead(function.getAsJsonObject(), "function", "minecraft:set_count");
						count = lootNumber(function.getAsJsonObject().get("count"), random);
					}
					drops.add(new ItemStack(BuiltInRegistries.ITEM.get(ResourceLocation.parse(entry.get("name").getAsString())), count));
				}
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return drops;
	}

	private static boolean lootConditionsPass(JsonObject json, BlockState state) {
		for (JsonElement element : json.has("conditions") ? json.getAsJsonArray("conditions") : new JsonArray()) {
			JsonObject condition = element.getAsJsonObject();
			lootRead(condition, "condition", "minecraft:block_state_property");
			if (!BuiltInRegistries.BLOCK.getKey(state.getBlock()).equals(ResourceLocation.parse(condition.get("block").getAsString())))
				return false;
			for (Map.Entry<String, JsonElement> expected : condition.getAsJsonObject("properties").entrySet())
				if (state.getValues().keySet().stream().noneMatch(property -> property.getName().equals(expected.getKey())
						&& valueName(state, property).equals(expected.getValue().getAsString())))
					return false;
		}
		return true;
	}

	private static <T extends Comparable<T>> String valueName(BlockState state, Property<T> property) {
		return property.getName(state.getValue(property));
	}

	// A number as a constant or {"type": "minecraft:uniform", "min", "max"} (whole numbers, both ends included).
	private static int lootNumber(JsonElement json, RandomSource random) {
		if (json.isJsonPrimitive())
			return Math.round(json.getAsFloat());
		lootRead(json.getAsJsonObject(), "type", "minecraft:uniform");
		int min = (int) Math.floor(json.getAsJsonObject().get("min").getAsFloat());
		return min + random.nextInt((int) Math.floor(json.getAsJsonObject().get("max").getAsFloat()) - min + 1);
	}

	// A loot table part of another type is one the stand-in does not read: an error, not a silent miss.
	private static void lootRead(JsonObject json, String key, String type) {
		if (!json.get(key).getAsString().equals(type))
			throw new IllegalStateException("The stand-in does not read this loot table part: " + json);
	}

	protected void onPlace(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean movedByPiston) {
	}

	protected void onRemove(BlockState state, Level level, BlockPos pos, BlockState newState, boolean movedByPiston) {
		if (state.hasBlockEntity() && !state.is(newState.getBlock()))
			level.removeBlockEntity(pos);
	}

	protected void neighborChanged(BlockState state, Level level, BlockPos pos, Block neighborBlock, BlockPos neighborPos, boolean movedByPiston) {
	}

	protected boolean canBeReplaced(BlockState state) {
		return properties.replaceable;
	}

	// Placing into the block replaces it unless the item placed is the block's own.
	protected boolean canBeReplaced(BlockState state, BlockPlaceContext context) {
		ItemStack stack = context.getItemInHand();
		return properties.replaceable && (stack.isEmpty() || !stack.is(state.getBlock().asItem()));
	}

	protected FluidState getFluidState(BlockState state) {
		return Fluids.EMPTY.defaultFluidState();
	}

	@FunctionalInterface
	public interface StatePredicate {
		boolean test(BlockState state, BlockGetter level, BlockPos pos);
	}

	public static class Properties {
		MapColor mapColor = MapColor.NONE;
		boolean hasCollision = true;
		SoundType soundType = SoundType.STONE;
		ToIntFunction<BlockState> lightEmission = s -> 0;
		float explosionResistance;
		float destroyTime;
		boolean isRandomlyTicking;
		boolean canOcclude = true;
		boolean isAir;
		boolean liquid;
		boolean replaceable;
		PushReaction pushReaction = PushReaction.NORMAL;
		StatePredicate isRedstoneConductor = (state, level, pos) -> state.isCollisionShapeFullBlock(level, pos);

		private Properties() {
		}

		public static Properties of() {
			return new Properties();
		}

		public static Properties ofFullCopy(BlockBehaviour block) {
			Properties p = new Properties();
			Properties o = block.properties;
			p.mapColor = o.mapColor;
			p.hasCollision = o.hasCollision;
			p.soundType = o.soundType;
			p.lightEmission = o.lightEmission;
			p.explosionResistance = o.explosionResistance;
			p.destroyTime = o.destroyTime;
			p.isRandomlyTicking = o.isRandomlyTicking;
			p.canOcclude = o.canOcclude;
			p.isAir = o.isAir;
			p.liquid = o.liquid;
			p.replaceable = o.replaceable;
			p.pushReaction = o.pushReaction;
			p.isRedstoneConductor = o.isRedstoneConductor;
			return p;
		}

		public Properties mapColor(MapColor color) {
			this.mapColor = color;
			return this;
		}

		public Properties sound(SoundType type) {
			this.soundType = type;
			return this;
		}

		public Properties strength(float destroyTime, float explosionResistance) {
			this.destroyTime = destroyTime;
			this.explosionResistance = Math.max(0, explosionResistance);
			return this;
		}

		public Properties strength(float strength) {
			return strength(strength, strength);
		}

		public Properties instabreak() {
			return strength(0);
		}

		public Properties noCollission() {
			this.hasCollision = false;
			this.canOcclude = false;
			return this;
		}

		public Properties noOcclusion() {
			this.canOcclude = false;
			return this;
		}

		public Properties randomTicks() {
			this.isRandomlyTicking = true;
			return this;
		}

		public Properties pushReaction(PushReaction reaction) {
			this.pushReaction = reaction;
			return this;
		}

		public Properties isRedstoneConductor(StatePredicate predicate) {
			this.isRedstoneConductor = predicate;
			return this;
		}

		public Properties lightLevel(ToIntFunction<BlockState> emission) {
			this.lightEmission = emission;
			return this;
		}

		public Properties replaceable() {
			this.replaceable = true;
			return this;
		}

		public Properties air() {
			this.isAir = true;
			return this;
		}

		public Properties liquid() {
			this.liquid = true;
			return this;
		}
	}

	// The per-state view of a block's behaviour.
	public abstract static class BlockStateBase extends StateHolder<Block, BlockState> {
		protected BlockStateBase(Block owner, Map<Property<?>, Comparable<?>> values) {
			super(owner, values);
		}

		public Block getBlock() {
			return owner;
		}

		public boolean is(Block block) {
			return owner == block;
		}

		public boolean is(TagKey<Block> tag) {
			return BuiltInRegistries.BLOCK.getResourceKey(owner).map(k -> tag.contains(k.location())).orElse(false);
		}

		public boolean is(Holder<Block> holder) {
			return holder.value() == owner;
		}

		public boolean isAir() {
			return owner.properties.isAir;
		}

		public boolean liquid() {
			return owner.properties.liquid;
		}

		public boolean canBeReplaced() {
			return owner.canBeReplaced(asState());
		}

		public boolean canBeReplaced(BlockPlaceContext context) {
			return owner.canBeReplaced(asState(), context);
		}

		public boolean canOcclude() {
			return owner.properties.canOcclude;
		}

		public boolean hasBlockEntity() {
			return owner instanceof EntityBlock;
		}

		public FluidState getFluidState() {
			return owner.getFluidState(asState());
		}

		public boolean isRandomlyTicking() {
			return owner.isRandomlyTicking(asState());
		}

		public int getLightEmission() {
			return owner.properties.lightEmission.applyAsInt(asState());
		}

		public float getDestroySpeed(BlockGetter level, BlockPos pos) {
			return owner.properties.destroyTime;
		}

		public boolean isRedstoneConductor(BlockGetter level, BlockPos pos) {
			return owner.properties.isRedstoneConductor.test(asState(), level, pos);
		}

		public VoxelShape getShape(BlockGetter level, BlockPos pos) {
			return getShape(level, pos, CollisionContext.empty());
		}

		public VoxelShape getShape(BlockGetter level, BlockPos pos, CollisionContext context) {
			return owner.getShape(asState(), level, pos, context);
		}

		public VoxelShape getCollisionShape(BlockGetter level, BlockPos pos) {
			return getCollisionShape(level, pos, CollisionContext.empty());
		}

		public VoxelShape getCollisionShape(BlockGetter level, BlockPos pos, CollisionContext context) {
			return owner.getCollisionShape(asState(), level, pos, context);
		}

		public VoxelShape getVisualShape(BlockGetter level, BlockPos pos, CollisionContext context) {
			return owner.getVisualShape(asState(), level, pos, context);
		}

		public boolean isCollisionShapeFullBlock(BlockGetter level, BlockPos pos) {
			return Shapes.isFullBlock(getCollisionShape(level, pos));
		}

		// Solid: something with a collision box that is not replaced by placing into it.
		public boolean isSolid() {
			// Minecraft caches this per state and also requires the collision box to reach a
			// minimum size; here any non-empty box that passes the other tests counts.
			return !isAir() && !liquid() && !canBeReplaced() && !getCollisionShape(null, BlockPos.ZERO).isEmpty();
		}

		public boolean blocksMotion() {
			// Minecraft also excludes the bamboo sapling; here only the cobweb is excluded.
			return isSolid() && !is(net.minecraft.world.level.block.Blocks.COBWEB);
		}

		public boolean isSolidRender(BlockGetter level, BlockPos pos) {
			return canOcclude() && Shapes.isFullBlock(getShape(level, pos));
		}

		public boolean isFaceSturdy(BlockGetter level, BlockPos pos, Direction face) {
			return getCollisionShape(level, pos).coversFace(face);
		}

		public boolean propagatesSkylightDown(BlockGetter level, BlockPos pos) {
			return owner.propagatesSkylightDown(asState(), level, pos);
		}

		public int getLightBlock(BlockGetter level, BlockPos pos) {
			return owner.getLightBlock(asState(), level, pos);
		}

		public RenderShape getRenderShape() {
			return owner.getRenderShape(asState());
		}

		public boolean canSurvive(LevelReader level, BlockPos pos) {
			return owner.canSurvive(asState(), level, pos);
		}

		public BlockState updateShape(Direction direction, BlockState neighborState, LevelAccessor level, BlockPos pos, BlockPos neighborPos) {
			return owner.updateShape(asState(), direction, neighborState, level, pos, neighborPos);
		}

		public void randomTick(ServerLevel level, BlockPos pos, RandomSource random) {
			owner.randomTick(asState(), level, pos, random);
		}

		public void tick(ServerLevel level, BlockPos pos, RandomSource random) {
			owner.tick(asState(), level, pos, random);
		}

		public BlockState rotate(Rotation rotation) {
			return owner.rotate(asState(), rotation);
		}

		public BlockState mirror(Mirror mirror) {
			return owner.mirror(asState(), mirror);
		}

		public void onPlace(Level level, BlockPos pos, BlockState oldState, boolean movedByPiston) {
			owner.onPlace(asState(), level, pos, oldState, movedByPiston);
		}

		public void onRemove(Level level, BlockPos pos, BlockState newState, boolean movedByPiston) {
			owner.onRemove(asState(), level, pos, newState, movedByPiston);
		}

		public void handleNeighborChanged(Level level, BlockPos pos, Block neighborBlock, BlockPos neighborPos, boolean movedByPiston) {
			owner.neighborChanged(asState(), level, pos, neighborBlock, neighborPos, movedByPiston);
		}

		public ItemInteractionResult useItemOn(ItemStack stack, Level level, Player player, InteractionHand hand, BlockHitResult hit) {
			return owner.useItemOn(stack, asState(), level, hit.getBlockPos(), player, hand, hit);
		}

		public InteractionResult useWithoutItem(Level level, Player player, BlockHitResult hit) {
			return owner.useWithoutItem(asState(), level, hit.getBlockPos(), player, hit);
		}

		public List<ItemStack> getDrops(LootParams.Builder params) {
			return owner.getDrops(asState(), params.withParameter(LootContextParams.BLOCK_STATE, asState()));
		}

		protected abstract BlockState asState();
	}
}
