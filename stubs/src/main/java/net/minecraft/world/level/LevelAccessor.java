// Stand-in for Minecraft's LevelAccessor: reads and writes a level (blocks, entities, sounds, events).
package net.minecraft.world.level;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.Vec3;

/**
 * Declares setBlock, removeBlock, destroyBlock and addFreshEntity itself, while in Minecraft these
 * four come from the LevelWriter interface, which LevelAccessor extends there.
 */
public interface LevelAccessor extends LevelReader, EntityGetter {
	int MAX_UPDATE_DEPTH = 512;

	// Places the state; flags are Block.UPDATE_*; recursionLeft bounds the chain of shape updates.
	boolean setBlock(BlockPos pos, BlockState state, int flags, int recursionLeft);

	default boolean setBlock(BlockPos pos, BlockState state, int flags) {
		return setBlock(pos, state, flags, MAX_UPDATE_DEPTH);
	}

	boolean removeBlock(BlockPos pos, boolean isMoving);

	boolean destroyBlock(BlockPos pos, boolean dropBlock, @Nullable Entity entity, int recursionLeft);

	default boolean destroyBlock(BlockPos pos, boolean dropBlock) {
		return destroyBlock(pos, dropBlock, null);
	}

	default boolean destroyBlock(BlockPos pos, boolean dropBlock, @Nullable Entity entity) {
		return destroyBlock(pos, dropBlock, entity, MAX_UPDATE_DEPTH);
	}

	boolean addFreshEntity(Entity entity);

	RandomSource getRandom();

	@Nullable
	MinecraftServer getServer();

	Difficulty getDifficulty();

	DifficultyInstance getCurrentDifficultyAt(BlockPos pos);

	long dayTime();

	void playSound(@Nullable Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch);

	void addParticle(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz);

	void levelEvent(@Nullable Player player, int type, BlockPos pos, int data);

	default void levelEvent(int type, BlockPos pos, int data) {
		levelEvent(null, type, pos, data);
	}

	void gameEvent(Holder<GameEvent> event, Vec3 pos, GameEvent.Context context);

	default void gameEvent(@Nullable Entity entity, Holder<GameEvent> event, Vec3 pos) {
		gameEvent(event, pos, new GameEvent.Context(entity, null));
	}

	default void gameEvent(@Nullable Entity entity, Holder<GameEvent> event, BlockPos pos) {
		gameEvent(event, Vec3.atCenterOf(pos), new GameEvent.Context(entity, null));
	}

	void scheduleTick(BlockPos pos, Block block, int delay);
}
