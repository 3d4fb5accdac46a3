// Stand-in for Minecraft's Entity: a thing in a level with position, velocity, box, flags and data.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.DoubleTag;
import net.minecraft.nbt.FloatTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.SyncedDataHolder;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.scores.PlayerTeam;
import net.neoforged.neoforge.capabilities.EntityCapability;

public abstract class Entity implements SyncedDataHolder {
	private static final AtomicInteger ENTITY_COUNTER = new AtomicInteger();

	private final EntityType<?> type;
	private Level level;
	private int id = ENTITY_COUNTER.incrementAndGet();
	protected UUID uuid = UUID.randomUUID();
	protected final RandomSource random;
	protected final SynchedEntityData entityData;
	public int tickCount;
	public double xo;
	public double yo;
	public double zo;
	public double xOld;
	public double yOld;
	public double zOld;
	public float yRotO;
	public float xRotO;
	private Vec3 position = Vec3.ZERO;
	private BlockPos blockPosition = BlockPos.ZERO;
	private Vec3 deltaMovement = Vec3.ZERO;
	private float yRot;
	private float xRot;
	private AABB bb = new AABB(0, 0, 0, 0, 0, 0);
	private EntityDimensions dimensions;
	private float eyeHeight;
	private boolean onGround;
	public boolean horizontalCollision;
	public boolean verticalCollision;
	public boolean hurtMarked;
	public boolean hasImpulse;
	private Vec3 stuckSpeedMultiplier = Vec3.ZERO;
	public boolean noPhysics;
	public float fallDistance;
	public float walkDist;
	private float nextStep = 1.0f;
	private int remainingFireTicks;
	private boolean invulnerable;
	private boolean noGravity;
	private boolean silent;
	private boolean glowingTag;
	private boolean invisible;
	private boolean shiftKeyDown;
	private boolean sprinting;
	private boolean swimming;
	private Pose pose = Pose.STANDING;
	private int ticksFrozen;
	private int airSupply = 300;
	@Nullable
	private Component customName;
	private boolean customNameVisible;
	private final Set<String> tags = new HashSet<>();
	private CompoundTag persistentData;
	@Nullable
	private RemovalReason removalReason;
	public boolean loadedFromDisk;
	@Nullable
	private Entity vehicle;
	private final List<Entity> passengers = new ArrayList<>();
	protected boolean firstTick = true;

	public Entity(EntityType<?> type, Level level) {
		this.type = type;
		this.level = level;
		this.random = RandomSource.create(level.nextEntitySeed());
		this.dimensions = type.getDimensions();
		this.eyeHeight = dimensions.eyeHeight();
		// Entity registers no synced data of its own; flags, air, custom name, pose and frozen
		// ticks are plain fields here, while Minecraft keeps them in synced entity data so that
		// client copies see them.
		SynchedEntityData.Builder builder = new SynchedEntityData.Builder(this);
		this.defineSynchedData(builder);
		this.entityData = builder.build();
		this.setPos(0, 0, 0);
	}

	protected abstract void defineSynchedData(SynchedEntityData.Builder builder);

	protected abstract void readAdditionalSaveData(CompoundTag tag);

	protected abstract void addAdditionalSaveData(CompoundTag tag);

	@Override
	public void onSyncedDataUpdated(EntityDataAccessor<?> key) {
	}

	public SynchedEntityData getEntityData() {
		return entityData;
	}

	// identity

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public UUID getUUID() {
		return uuid;
	}

	public void setUUID(UUID uuid) {
		this.uuid = uuid;
	}

	public String getStringUUID() {
		return uuid.toString();
	}

	public EntityType<?> getType() {
		return type;
	}

	public Level level() {
		return level;
	}

	public void setLevel(Level level) {
		this.level = level;
	}

	@Nullable
	public MinecraftServer getServer() {
		return level.getServer();
	}

	public RandomSource getRandom() {
		return random;
	}

	public DamageSources damageSources() {
		return level.damageSources();
	}

	// position and rotation

	public double getX() {
		return position.x;
	}

	public double getY() {
		return position.y;
	}

	public double getZ() {
		return position.z;
	}

	public double getX(double scale) {
		return position.x + getBbWidth() * scale;
	}

	public double getY(double scale) {
		return position.y + getBbHeight() * scale;
	}

	public double getZ(double scale) {
		return position.z + getBbWidth() * scale;
	}

	public double getRandomX(double scale) {
		return getX((2.0 * random.nextDouble() - 1.0) * scale);
	}

	public double getRandomY() {
		return getY(random.nextDouble());
	}

	public double getRandomZ(double scale) {
		return getZ((2.0 * random.nextDouble() - 1.0) * scale);
	}

	public int getBlockX() {
		return blockPosition.getX();
	}

	public int getBlockY() {
		return blockPosition.getY();
	}

	public int getBlockZ() {
		return blockPosition.getZ();
	}

	public Vec3 position() {
		return position;
	}

	public BlockPos blockPosition() {
		return blockPosition;
	}

	public BlockPos getOnPos() {
		return BlockPos.containing(position.x, position.y - 0.2, position.z);
	}

	public final void setPosRaw(double x, double y, double z) {
		position = new Vec3(x, y, z);
		blockPosition = BlockPos.containing(x, y, z);
	}

	public void setPos(double x, double y, double z) {
		setPosRaw(x, y, z);
		setBoundingBox(makeBoundingBox());
	}

	public void setPos(Vec3 pos) {
		setPos(pos.x, pos.y, pos.z);
	}

	public void moveTo(double x, double y, double z, float yRot, float xRot) {
		setPos(x, y, z);
		xo = xOld = x;
		yo = yOld = y;
		zo = zOld = z;
		setYRot(yRot);
		setXRot(xRot);
		yRotO = yRot;
		xRotO = xRot;
	}

	public void moveTo(double x, double y, double z) {
		moveTo(x, y, z, getYRot(), getXRot());
	}

	public void moveTo(Vec3 pos) {
		moveTo(pos.x, pos.y, pos.z);
	}

	public void absMoveTo(double x, double y, double z, float yRot, float xRot) {
		moveTo(x, y, z, yRot, xRot);
	}

	public void teleportTo(double x, double y, double z) {
		moveTo(x, y, z);
	}

	public void setOldPosAndRot() {
		xo = xOld = position.x;
		yo = yOld = position.y;
		zo = zOld = position.z;
		yRotO = yRot;
		xRotO = xRot;
	}

	public float getYRot() {
		return yRot;
	}

	public void setYRot(float yRot) {
		if (Float.isFinite(yRot))
			this.yRot = yRot;
	}

	public float getXRot() {
		return xRot;
	}

	public void setXRot(float xRot) {
		if (Float.isFinite(xRot))
			this.xRot = Math.max(-90f, Math.min(90f, xRot));
	}

	public float getYHeadRot() {
		return 0f;
	}

	public void setYHeadRot(float yHeadRot) {
	}

	public void setYBodyRot(float yBodyRot) {
	}

	public float getViewYRot(float partialTick) {
		return getYRot();
	}

	public Direction getDirection() {
		return Direction.fromYRot(getYRot());
	}

	// The position between the old and the current one (partialTick 0..1).
	public Vec3 getPosition(float partialTick) {
		return new Vec3(Mth.lerp(partialTick, xo, getX()), Mth.lerp(partialTick, yo, getY()), Mth.lerp(partialTick, zo, getZ()));
	}

	public Vec3 getLookAngle() {
		return calculateViewVector(getXRot(), getYRot());
	}

	/**
	 * partialTick is ignored here and in getEyePosition(float), unlike Minecraft, which
	 * interpolates the rotation and the eye position between the old and current values.
	 */
	public Vec3 getViewVector(float partialTick) {
		return calculateViewVector(getXRot(), getYRot());
	}

	protected final Vec3 calculateViewVector(float xRot, float yRot) {
		float pitch = xRot * (float) (Math.PI / 180.0);
		float yaw = -yRot * (float) (Math.PI / 180.0);
		float cy = Mth.cos(yaw), sy = Mth.sin(yaw), cp = Mth.cos(pitch), sp = Mth.sin(pitch);
		return new Vec3(sy * cp, -sp, cy * cp);
	}

	public Vec3 getForward() {
		return getLookAngle();
	}

	public Vec3 getEyePosition() {
		return new Vec3(getX(), getEyeY(), getZ());
	}

	public Vec3 getEyePosition(float partialTick) {
		return getEyePosition();
	}

	public double getEyeY() {
		return position.y + eyeHeight;
	}

	public float getEyeHeight() {
		return eyeHeight;
	}

	// size

	public EntityDimensions getDimensions(Pose pose) {
		return type.getDimensions();
	}

	public final float getBbWidth() {
		return dimensions.width();
	}

	public final float getBbHeight() {
		return dimensions.height();
	}

	public final AABB getBoundingBox() {
		return bb;
	}

	public final void setBoundingBox(AABB bb) {
		this.bb = bb;
	}

	protected AABB makeBoundingBox() {
		return dimensions.makeBoundingBox(position);
	}

	public void refreshDimensions() {
		dimensions = getDimensions(getPose());
		eyeHeight = dimensions.eyeHeight();
		setBoundingBox(makeBoundingBox());
	}

	// velocity and movement

	public Vec3 getDeltaMovement() {
		return deltaMovement;
	}

	public void setDeltaMovement(Vec3 v) {
		deltaMovement = v;
	}

	public void setDeltaMovement(double x, double y, double z) {
		setDeltaMovement(new Vec3(x, y, z));
	}

	public void addDeltaMovement(Vec3 v) {
		setDeltaMovement(deltaMovement.add(v));
	}

	public void push(double x, double y, double z) {
		setDeltaMovement(deltaMovement.add(x, y, z));
		hasImpulse = true;
	}

	public void push(Vec3 v) {
		push(v.x, v.y, v.z);
	}

	// Pushes this entity and the other apart (as on collision).
	public void push(Entity other) {
		if (isPassengerOfSameVehicle(other) || other.noPhysics || noPhysics)
			return;
		double dx = other.getX() - getX();
		double dz = other.getZ() - getZ();
		double max = Math.max(Math.abs(dx), Math.abs(dz));
		if (max >= 0.01) {
			max = Math.sqrt(max);
			dx /= max;
			dz /= max;
			double f = Math.min(1.0, 1.0 / max) * 0.05;
			dx *= f;
			dz *= f;
			if (!isVehicle() && isPushable())
				push(-dx, 0, -dz);
			if (!other.isVehicle() && other.isPushable())
				other.push(dx, 0, dz);
		}
	}

	public boolean isPassengerOfSameVehicle(Entity other) {
		return vehicle != null && vehicle == other.vehicle;
	}

	public boolean isPushable() {
		return false;
	}

	public boolean isPickable() {
		return false;
	}

	public boolean canBeCollidedWith() {
		return false;
	}

	public boolean onGround() {
		return onGround;
	}

	public void setOnGround(boolean onGround) {
		this.onGround = onGround;
	}

	public void resetFallDistance() {
		fallDistance = 0;
	}

	public boolean isNoGravity() {
		return noGravity;
	}

	public void setNoGravity(boolean noGravity) {
		this.noGravity = noGravity;
	}

	protected double getDefaultGravity() {
		return 0.0;
	}

	public final double getGravity() {
		return isNoGravity() ? 0.0 : getDefaultGravity();
	}

	protected void applyGravity() {
		double g = getGravity();
		if (g != 0.0)
			setDeltaMovement(deltaMovement.add(0, -g, 0));
	}

	// Moves by the given amount; stops on solid blocks (feet level going down, body level sideways).
	public void move(MoverType type, Vec3 movement) {
		if (stuckSpeedMultiplier.lengthSqr() > 1.0E-7) {
			movement = movement.multiply(stuckSpeedMultiplier);
			stuckSpeedMultiplier = Vec3.ZERO;
			setDeltaMovement(Vec3.ZERO);
		}
		if (noPhysics) {
			setPos(getX() + movement.x, getY() + movement.y, getZ() + movement.z);
			horizontalCollision = verticalCollision = false;
			return;
		}
		// Unlike Minecraft, which sweeps the whole box against block collision shapes and steps up
		// ledges, this tests single points with isSolid: the new position just above the feet for
		// sideways moves, the new feet when falling and head height when rising. Example: from y
		// 65.3 moving by -0.5 into a solid block at y 64 gives ny = floor(64.8) + 1 = 65, which is
		// not above 65.3, so the entity lands at 65.
		double nx = getX() + movement.x, ny = getY() + movement.y, nz = getZ() + movement.z;
		horizontalCollision = false;
		if ((movement.x != 0 || movement.z != 0) && solidAt(nx, getY() + 0.01, nz)) {
			horizontalCollision = true;
			nx = getX();
			nz = getZ();
		}
		boolean landed = false;
		if (movement.y < 0 && solidAt(nx, ny, nz)) {
			ny = Math.floor(ny) + 1.0;
			if (ny > getY())
				ny = getY();
			landed = true;
		} else if (movement.y > 0 && solidAt(nx, ny + getBbHeight(), nz)) {
			ny = getY();
			verticalCollision = true;
		}
		verticalCollision = landed || (movement.y > 0 && ny == getY());
		double movedX = nx - getX(), movedZ = nz - getZ();
		setPos(nx, ny, nz);
		boolean wasOnGround = onGround;
		onGround = landed || (movement.y == 0 && wasOnGround && solidAt(nx, ny - 0.01, nz));
		if (movement.y < 0 && !onGround)
			fallDistance -= (float) movement.y;
		if (landed) {
			checkFallDamage(fallDistance);
			fallDistance = 0;
		}
		if (onGround && type == MoverType.SELF && !isSilent())
			stepSounds(movedX, movedZ);
		if (horizontalCollision)
			setDeltaMovement(0, deltaMovement.y, 0);
		if (verticalCollision)
			setDeltaMovement(deltaMovement.x, 0, deltaMovement.z);
	}

	protected void checkFallDamage(float distance) {
	}

	// Every block walked on the ground plays the step sound of the block underfoot.
	private void stepSounds(double dx, double dz) {
		walkDist += (float) Math.sqrt(dx * dx + dz * dz) * 0.6f;
		if (walkDist > nextStep) {
			nextStep = walkDist + 1.0f;
			BlockPos below = getOnPos();
			BlockState state = level.getBlockState(below);
			if (!state.isAir())
				playStepSound(below, state);
		}
	}

	// The block's own step sound is not modelled (SoundType has no sounds here); mobs override this.
	protected void playStepSound(BlockPos pos, BlockState state) {
	}

	public boolean ignoreExplosion(net.minecraft.world.level.Explosion explosion) {
		return false;
	}

	private boolean solidAt(double x, double y, double z) {
		if (level == null)
			return false;
		BlockPos pos = BlockPos.containing(x, y, z);
		return level.getBlockState(pos).isSolid();
	}

	// ticking

	public void tick() {
		baseTick();
	}

	// Keeps the old position and rotation, counts the tick, burns and dries.
	public void baseTick() {
		// Only fire is handled here; Minecraft's baseTick also updates the water state and fluid
		// pushing, swimming, lava burning and the below-world check.
		setOldPosAndRot();
		tickCount++;
		if (remainingFireTicks > 0) {
			if (fireImmune()) {
				remainingFireTicks = Math.max(0, remainingFireTicks - 4);
			} else {
				if (remainingFireTicks % 20 == 0 && !level.isClientSide())
					hurt(damageSources().onFire(), 1.0f);
				remainingFireTicks--;
			}
			if (isInWaterOrBubble())
				remainingFireTicks = 0;
		}
		firstTick = false;
	}

	// An entity event from the server, on the client copy (none of the stand-in's own events show anything).
	public void handleEntityEvent(byte id) {
	}

	public void lerpTo(double x, double y, double z, float yRot, float xRot, int steps) {
		setPos(x, y, z);
		setYRot(yRot);
		setXRot(xRot);
	}

	public void lerpMotion(double x, double y, double z) {
		setDeltaMovement(x, y, z);
	}

	// damage and fire

	public boolean hurt(DamageSource source, float amount) {
		if (isInvulnerableTo(source))
			return false;
		markHurt();
		return false;
	}

	protected void markHurt() {
		hurtMarked = true;
	}

	public boolean isInvulnerableTo(DamageSource source) {
		// Minecraft also lets damage from creative players through invulnerability and makes
		// fall-immune types ignore fall damage; this stub checks neither.
		return isRemoved() || invulnerable && !source.is(net.minecraft.tags.DamageTypeTags.BYPASSES_INVULNERABILITY)
				|| source.is(net.minecraft.tags.DamageTypeTags.IS_FIRE) && fireImmune();
	}

	public boolean isInvulnerable() {
		return invulnerable;
	}

	public void setInvulnerable(boolean invulnerable) {
		this.invulnerable = invulnerable;
	}

	public boolean fireImmune() {
		return type.fireImmune();
	}

	public boolean isOnFire() {
		// Without the synced on-fire flag, a client copy reports fire only from its own fire
		// ticks, unlike Minecraft.
		return !fireImmune() && remainingFireTicks > 0;
	}

	public int getRemainingFireTicks() {
		return remainingFireTicks;
	}

	public void setRemainingFireTicks(int ticks) {
		remainingFireTicks = ticks;
	}

	public void igniteForSeconds(float seconds) {
		igniteForTicks(Mth.floor(seconds * 20.0f));
	}

	public void igniteForTicks(int ticks) {
		if (remainingFireTicks < ticks)
			setRemainingFireTicks(ticks);
	}

	public void clearFire() {
		setRemainingFireTicks(0);
	}

	public boolean canFreeze() {
		return true;
	}

	// The eyes are inside a solid block (suffocation).
	public boolean isInWall() {
		if (noPhysics)
			return false;
		// A single point at eye height is tested with isSolid, while Minecraft tests a small box
		// around the eyes against block collision shapes.
		return level.getBlockState(BlockPos.containing(getX(), getEyeY(), getZ())).isSolid();
	}

	public int getAirSupply() {
		return airSupply;
	}

	public void setAirSupply(int air) {
		airSupply = air;
	}

	public int getMaxAirSupply() {
		return 300;
	}

	public int getTicksFrozen() {
		return ticksFrozen;
	}

	public void setTicksFrozen(int ticks) {
		ticksFrozen = ticks;
	}

	public int getTicksRequiredToFreeze() {
		return 140;
	}

	public boolean isFullyFrozen() {
		return ticksFrozen >= getTicksRequiredToFreeze();
	}

	public void kill() {
		// Minecraft also emits the entity-die game event here; this stub only removes the entity.
		remove(RemovalReason.KILLED);
	}

	// removal

	public boolean isAlive() {
		return !isRemoved();
	}

	public final boolean isRemoved() {
		return removalReason != null;
	}

	@Nullable
	public RemovalReason getRemovalReason() {
		return removalReason;
	}

	public void remove(RemovalReason reason) {
		setRemoved(reason);
	}

	public final void discard() {
		remove(RemovalReason.DISCARDED);
	}

	protected void setRemoved(RemovalReason reason) {
		if (removalReason == null)
			removalReason = reason;
		// Passengers and this entity's own ride are ended for every reason here; Minecraft ends
		// the entity's own ride only when the reason destroys it.
		ejectPassengers();
		stopRiding();
	}

	public void unsetRemoved() {
		removalReason = null;
	}

	// The level calls this when it takes a removed entity out (stand-in hook, no-op by default).
	public void onRemovedFromLevel() {
	}

	public void onAddedToLevel() {
	}

	// data

	public CompoundTag getPersistentData() {
		if (persistentData == null)
			persistentData = new CompoundTag();
		return persistentData;
	}

	public Set<String> getTags() {
		return tags;
	}

	public boolean addTag(String tag) {
		return tags.add(tag);
	}

	public boolean removeTag(String tag) {
		return tags.remove(tag);
	}

	public CompoundTag saveWithoutId(CompoundTag tag) {
		tag.put("Pos", doubles(getX(), getY(), getZ()));
		tag.put("Motion", doubles(deltaMovement.x, deltaMovement.y, deltaMovement.z));
		ListTag rot = new ListTag();
		rot.add(FloatTag.valueOf(yRot));
		rot.add(FloatTag.valueOf(xRot));
		tag.put("Rotation", rot);
		tag.putFloat("FallDistance", fallDistance);
		tag.putShort("Fire", (short) remainingFireTicks);
		tag.putBoolean("OnGround", onGround);
		tag.putBoolean("Invulnerable", invulnerable);
		tag.putUUID("UUID", uuid);
		// The name is stored as plain text, and neither CustomNameVisible nor Air is written;
		// Minecraft stores the name as a serialized text component and saves both.
		if (customName != null)
			tag.putString("CustomName", customName.getString());
		if (silent)
			tag.putBoolean("Silent", true);
		if (noGravity)
			tag.putBoolean("NoGravity", true);
		if (glowingTag)
			tag.putBoolean("Glowing", true);
		if (ticksFrozen > 0)
			tag.putInt("TicksFrozen", ticksFrozen);
		if (!tags.isEmpty()) {
			ListTag list = new ListTag();
			for (String t : tags)
				list.add(net.minecraft.nbt.StringTag.valueOf(t));
			tag.put("Tags", list);
		}
		if (persistentData != null)
			tag.put("NeoForgeData", persistentData.copy());
		addAdditionalSaveData(tag);
		return tag;
	}

	public boolean save(CompoundTag tag) {
		if (isRemoved() && !removalReason.shouldSave())
			return false;
		tag.putString("id", EntityType.getKey(type).toString());
		saveWithoutId(tag);
		return true;
	}

	public void load(CompoundTag tag) {
		ListTag pos = tag.getList("Pos", Tag.TAG_DOUBLE);
		if (pos.size() == 3)
			moveTo(pos.getDouble(0), pos.getDouble(1), pos.getDouble(2));
		ListTag motion = tag.getList("Motion", Tag.TAG_DOUBLE);
		if (motion.size() == 3)
			setDeltaMovement(motion.getDouble(0), motion.getDouble(1), motion.getDouble(2));
		ListTag rot = tag.getList("Rotation", Tag.TAG_FLOAT);
		if (rot.size() == 2) {
			setYRot(rot.getFloat(0));
			setXRot(rot.getFloat(1));
		}
		fallDistance = tag.getFloat("FallDistance");
		remainingFireTicks = tag.getShort("Fire");
		onGround = tag.getBoolean("OnGround");
		invulnerable = tag.getBoolean("Invulnerable");
		if (tag.hasUUID("UUID"))
			uuid = tag.getUUID("UUID");
		if (tag.contains("CustomName"))
			customName = Component.literal(tag.getString("CustomName"));
		silent = tag.getBoolean("Silent");
		noGravity = tag.getBoolean("NoGravity");
		glowingTag = tag.getBoolean("Glowing");
		ticksFrozen = tag.getInt("TicksFrozen");
		tags.clear();
		ListTag list = tag.getList("Tags", Tag.TAG_STRING);
		for (int i = 0; i < list.size(); i++)
			tags.add(list.getString(i));
		if (tag.contains("NeoForgeData"))
			persistentData = tag.getCompound("NeoForgeData").copy();
		readAdditionalSaveData(tag);
	}

	private static ListTag doubles(double... values) {
		ListTag list = new ListTag();
		for (double v : values)
			list.add(DoubleTag.valueOf(v));
		return list;
	}

	// sounds and events

	public void playSound(SoundEvent sound, float volume, float pitch) {
		if (!isSilent())
			level.playSound(null, getX(), getY(), getZ(), sound, getSoundSource(), volume, pitch);
	}

	public void playSound(SoundEvent sound) {
		playSound(sound, 1.0f, 1.0f);
	}

	public SoundSource getSoundSource() {
		return SoundSource.NEUTRAL;
	}

	public boolean isSilent() {
		return silent;
	}

	public void setSilent(boolean silent) {
		this.silent = silent;
	}

	public void gameEvent(Holder<GameEvent> event) {
		gameEvent(event, this);
	}

	public void gameEvent(Holder<GameEvent> event, @Nullable Entity cause) {
		level.gameEvent(cause, event, position);
	}

	// names and teams

	public Component getName() {
		return customName != null ? customName : getTypeName();
	}

	protected Component getTypeName() {
		return type.getDescription();
	}

	public Component getDisplayName() {
		return getName();
	}

	public boolean hasCustomName() {
		return customName != null;
	}

	@Nullable
	public Component getCustomName() {
		return customName;
	}

	public void setCustomName(@Nullable Component name) {
		customName = name;
	}

	public boolean isCustomNameVisible() {
		return customNameVisible;
	}

	public void setCustomNameVisible(boolean visible) {
		customNameVisible = visible;
	}

	public String getScoreboardName() {
		return getStringUUID();
	}

	@Nullable
	public PlayerTeam getTeam() {
		return level.getScoreboard().getPlayersTeam(getScoreboardName());
	}

	public boolean isAlliedTo(Entity other) {
		PlayerTeam team = getTeam();
		return team != null && team == other.getTeam();
	}

	// state flags

	public boolean isShiftKeyDown() {
		return shiftKeyDown;
	}

	public void setShiftKeyDown(boolean down) {
		shiftKeyDown = down;
	}

	public boolean isCrouching() {
		return hasPose(Pose.CROUCHING);
	}

	public boolean isSprinting() {
		return sprinting;
	}

	public void setSprinting(boolean sprinting) {
		this.sprinting = sprinting;
	}

	public boolean isSwimming() {
		return swimming;
	}

	public void setSwimming(boolean swimming) {
		this.swimming = swimming;
	}

	public Pose getPose() {
		return pose;
	}

	public void setPose(Pose pose) {
		// Changing the pose does not refresh the dimensions here; Minecraft does that when the
		// synced pose changes.
		this.pose = pose;
	}

	public boolean hasPose(Pose pose) {
		return this.pose == pose;
	}

	public boolean isInvisible() {
		return invisible;
	}

	public void setInvisible(boolean invisible) {
		this.invisible = invisible;
	}

	public boolean isInvisibleTo(Player player) {
		if (player.isSpectator())
			return false;
		PlayerTeam team = getTeam();
		return (team == null || player.getTeam() != team || !team.canSeeFriendlyInvisibles()) && isInvisible();
	}

	public boolean isCurrentlyGlowing() {
		return glowingTag;
	}

	public boolean hasGlowingTag() {
		return glowingTag;
	}

	public void setGlowingTag(boolean glowing) {
		glowingTag = glowing;
	}

	public boolean isSpectator() {
		return false;
	}

	public boolean isFallFlying() {
		return false;
	}

	// fluids

	public boolean isInWater() {
		// Only the fluid at the feet's block position counts, and bubble columns are not counted
		// by isInWaterOrBubble; Minecraft checks fluid heights against the whole box.
		return level.getFluidState(blockPosition).is(FluidTags.WATER);
	}

	public boolean isInWaterOrBubble() {
		return isInWater();
	}

	public boolean isInWaterOrRain() {
		return isInWater() || level.isRainingAt(blockPosition);
	}

	public boolean isUnderWater() {
		return level.getFluidState(BlockPos.containing(getX(), getEyeY(), getZ())).is(FluidTags.WATER);
	}

	public boolean isInLava() {
		return level.getFluidState(blockPosition).is(FluidTags.LAVA);
	}

	// riding

	public boolean isPassenger() {
		return vehicle != null;
	}

	@Nullable
	public Entity getVehicle() {
		return vehicle;
	}

	public boolean isVehicle() {
		return !passengers.isEmpty();
	}

	public List<Entity> getPassengers() {
		return List.copyOf(passengers);
	}

	public boolean startRiding(Entity vehicle) {
		// Unlike Minecraft, nothing here refuses a ride that would make a loop (mounting one's own
		// passenger chain) or that the vehicle or rider does not allow.
		if (vehicle == this || this.vehicle == vehicle)
			return false;
		stopRiding();
		this.vehicle = vehicle;
		vehicle.passengers.add(this);
		return true;
	}

	public void stopRiding() {
		if (vehicle != null) {
			vehicle.passengers.remove(this);
			vehicle = null;
		}
	}

	public void ejectPassengers() {
		for (Entity passenger : List.copyOf(passengers))
			passenger.stopRiding();
	}

	// distances

	public float distanceTo(Entity other) {
		return (float) Math.sqrt(distanceToSqr(other));
	}

	public double distanceToSqr(Entity other) {
		return distanceToSqr(other.position());
	}

	public double distanceToSqr(Vec3 pos) {
		return distanceToSqr(pos.x, pos.y, pos.z);
	}

	public double distanceToSqr(double x, double y, double z) {
		double dx = getX() - x, dy = getY() - y, dz = getZ() - z;
		return dx * dx + dy * dy + dz * dz;
	}

	// drops

	@Nullable
	public ItemEntity spawnAtLocation(ItemStack stack) {
		return spawnAtLocation(stack, 0.0f);
	}

	@Nullable
	public ItemEntity spawnAtLocation(ItemLike item) {
		return spawnAtLocation(new ItemStack(item), 0.0f);
	}

	@Nullable
	public ItemEntity spawnAtLocation(ItemStack stack, float yOffset) {
		if (stack.isEmpty() || level.isClientSide())
			return null;
		ItemEntity item = new ItemEntity(level, getX(), getY() + yOffset, getZ(), stack);
		item.setDefaultPickUpDelay();
		level.addFreshEntity(item);
		return item;
	}

	// interaction

	public float getPickRadius() {
		return 0.0f;
	}

	// Called when a player's box touches this entity's box (item pickup and the like).
	public void playerTouch(Player player) {
	}

	@Nullable
	public <T> T getCapability(EntityCapability<T, Void> capability) {
		return capability.getCapability(this, null);
	}

	@Nullable
	public <T, C> T getCapability(EntityCapability<T, C> capability, @Nullable C context) {
		return capability.getCapability(this, context);
	}

	public InteractionResult interact(Player player, InteractionHand hand) {
		return InteractionResult.PASS;
	}

	public boolean isAttackable() {
		return true;
	}

	public void sendSystemMessage(Component message) {
	}

	// Slows the next move by the multiplier (cobwebs, berry bushes) and stops falling.
	public void makeStuckInBlock(BlockState state, Vec3 speedMultiplier) {
		resetFallDistance();
		stuckSpeedMultiplier = speedMultiplier;
	}

	// seen by players (server tracking); no-op hooks the mod overrides

	public void startSeenByPlayer(net.minecraft.server.level.ServerPlayer player) {
	}

	public void stopSeenByPlayer(net.minecraft.server.level.ServerPlayer player) {
	}

	@Override
	public String toString() {
		return getClass().getSimpleName() + "['" + getName().getString() + "'/" + id + ", " + String.format("x=%.2f, y=%.2f, z=%.2f", getX(), getY(), getZ()) + "]";
	}

	public enum RemovalReason {
		KILLED(true, false), DISCARDED(true, false), UNLOADED_TO_CHUNK(false, true), UNLOADED_WITH_PLAYER(false, false), CHANGED_DIMENSION(false, false);

		private final boolean destroy;
		private final boolean save;

		RemovalReason(boolean destroy, boolean save) {
			this.destroy = destroy;
			this.save = save;
		}

		public boolean shouldDestroy() {
			return destroy;
		}

		public boolean shouldSave() {
			return save;
		}
	}
}
