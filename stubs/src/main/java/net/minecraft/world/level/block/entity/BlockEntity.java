// Stand-in for Minecraft's BlockEntity: data and logic attached to a block position, saved to a CompoundTag.
package net.minecraft.world.level.block.entity;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public abstract class BlockEntity {
	private final BlockEntityType<?> type;
	@Nullable
	protected Level level;
	protected final BlockPos worldPosition;
	protected boolean remove;
	private BlockState blockState;
	private CompoundTag persistentData;

	public BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
		this.type = type;
		this.worldPosition = pos.immutable();
		this.blockState = state;
	}

	public BlockEntityType<?> getType() {
		return type;
	}

	@Nullable
	public Level getLevel() {
		return level;
	}

	public void setLevel(Level level) {
		this.level = level;
	}

	public boolean hasLevel() {
		return level != null;
	}

	public BlockPos getBlockPos() {
		return worldPosition;
	}

	public BlockState getBlockState() {
		return blockState;
	}

	public void setBlockState(BlockState state) {
		this.blockState = state;
	}

	public boolean isRemoved() {
		return remove;
	}

	public void setRemoved() {
		this.remove = true;
	}

	public void clearRemoved() {
		this.remove = false;
	}

	// Marks the data as changed; the stand-in keeps levels in memory, so there is nothing to flush.
	public void setChanged() {
	}

	// NeoForge's free-form data kept with the block entity.
	public CompoundTag getPersistentData() {
		if (persistentData == null)
			persistentData = new CompoundTag();
		return persistentData;
	}

	protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
		if (tag.contains("NeoForgeData"))
			persistentData = tag.getCompound("NeoForgeData");
	}

	protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
		if (persistentData != null)
			tag.put("NeoForgeData", persistentData.copy());
	}

	public final void loadWithComponents(CompoundTag tag, HolderLookup.Provider registries) {
		// Only subclass data is read here; Minecraft also applies the data components stored in
		// the tag.
		loadAdditional(tag, registries);
	}

	public final CompoundTag saveWithoutMetadata(HolderLookup.Provider registries) {
		CompoundTag tag = new CompoundTag();
		saveAdditional(tag, registries);
		return tag;
	}

	public final CompoundTag saveWithId(HolderLookup.Provider registries) {
		CompoundTag tag = saveWithoutMetadata(registries);
		ResourceLocation id = BuiltInRegistries.BLOCK_ENTITY_TYPE.getKey(type);
		// A type with no registry id just leaves out "id" here; Minecraft throws instead.
		if (id != null)
			tag.putString("id", id.toString());
		return tag;
	}

	public final CompoundTag saveWithFullMetadata(HolderLookup.Provider registries) {
		CompoundTag tag = saveWithId(registries);
		tag.putInt("x", worldPosition.getX());
		tag.putInt("y", worldPosition.getY());
		tag.putInt("z", worldPosition.getZ());
		return tag;
	}

	@Nullable
	public Packet<ClientGamePacketListener> getUpdatePacket() {
		return null;
	}

	public CompoundTag getUpdateTag(HolderLookup.Provider registries) {
		return new CompoundTag();
	}

	@Override
	public String toString() {
		return getClass().getSimpleName() + "@" + worldPosition;
	}
}
