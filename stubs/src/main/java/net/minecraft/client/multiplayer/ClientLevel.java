// Stand-in for Minecraft's ClientLevel: the client copy of a server level (blocks read from it, entities mirrored each tick).
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.joml.Quaternionf;
import org.joml.Vector3f;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.scores.Scoreboard;

public class ClientLevel extends Level {
	private final Minecraft minecraft;
	private final ServerLevel serverLevel;
	private final Scoreboard scoreboard = new Scoreboard();
	private final Map<Integer, double[]> oldPositions = new HashMap<>();

	public ClientLevel(Minecraft minecraft, ServerLevel serverLevel) {
		super(serverLevel.dimension(), true);
		this.minecraft = minecraft;
		this.serverLevel = serverLevel;
	}

	public ServerLevel getServerLevel() {
		return serverLevel;
	}

	@Override
	public Scoreboard getScoreboard() {
		return scoreboard;
	}

	@Override
	public BlockState getBlockState(BlockPos pos) {
		// Blocks, fluids, block entities, heights and times are read straight from the server
		// level, while Minecraft's client level keeps its own chunks, filled from packets.
		return serverLevel.getBlockState(pos);
	}

	@Override
	public FluidState getFluidState(BlockPos pos) {
		return serverLevel.getFluidState(pos);
	}

	@Override
	public BlockEntity getBlockEntity(BlockPos pos) {
		return serverLevel.getBlockEntity(pos);
	}

	@Override
	public int getHeight(Heightmap.Types type, int x, int z) {
		return serverLevel.getHeight(type, x, z);
	}

	@Override
	public long getGameTime() {
		return serverLevel.getGameTime();
	}

	@Override
	public long getDayTime() {
		return serverLevel.getDayTime();
	}

	@Override
	public void addParticle(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) {
		super.addParticle(particle, x, y, z, dx, dy, dz);
		// Each particle goes straight to the particle engine, while Minecraft's goes through the
		// level renderer, which can skip it by distance or by the particle setting.
		minecraft.particleEngine.createParticle(particle, x, y, z, dx, dy, dz);
	}

	public Iterable<Entity> entitiesForRendering() {
		return getAllEntities();
	}

	// Client tick of the level: mirror the server's entities, hand the copies its entity events, tick them, then put back the server's positions
	// (the client copies do not move on their own; their old position is the one before this tick).
	public void tick() {
		mirror(true);
		for (int[] event : serverLevel.takeEntityEvents()) {
			Entity copy = getEntity(event[0]);
			if (copy != null)
				copy.handleEntityEvent((byte) event[1]);
		}
		tickEntities();
		mirror(false);
	}

	private void mirror(boolean full) {
		Set<Integer> seen = new HashSet<>();
		for (Entity source : serverLevel.getAllEntities()) {
			seen.add(source.getId());
			Entity copy = getEntity(source.getId());
			if (copy == null) {
				if (!full || (copy = createCopy(source)) == null)
					continue;
				copyMotion(source, copy);
				copy.setOldPosAndRot();
				if (!addFreshEntity(copy))
					continue;
			}
			if (full) {
				oldPositions.put(copy.getId(), new double[] {copy.getX(), copy.getY(), copy.getZ(), copy.getYRot(), copy.getXRot()});
				copySynchedData(source, copy);
				if (source instanceof LivingEntity from && copy instanceof LivingEntity to)
					copyLiving(from, to);
				if (source instanceof Player from && copy instanceof Player to)
					copyPlayer(from, to);
			}
			// Positions are set outright, while Minecraft's client entities glide toward a new
			// server position over a few ticks.
			copyMotion(source, copy);
			double[] old = oldPositions.get(copy.getId());
			if (old != null) {
				copy.xo = old[0];
				copy.yo = old[1];
				copy.zo = old[2];
				copy.yRotO = (float) old[3];
				copy.xRotO = (float) old[4];
			}
		}
		if (full)
			for (Entity copy : getAllEntities())
				if (!seen.contains(copy.getId()) && copy != minecraft.player)
					copy.discard();
	}

	// Only a player entity that is this client's own player gets a copy (the LocalPlayer); other players are not shown.
	private Entity createCopy(Entity source) {
		if (source instanceof Player) {
			Player local = minecraft.player;
			if (local == null || !local.getUUID().equals(source.getUUID()))
				return null;
			local.setId(source.getId());
			return local;
		}
		Entity copy = source.getType().create(this);
		if (copy != null) {
			copy.setId(source.getId());
			copy.setUUID(source.getUUID());
			// The spawn packet of a projectile names its owner (so a hook's player has it as `fishing`).
			if (source instanceof Projectile from && from.getOwner() != null && copy instanceof Projectile projectile)
				projectile.setOwner(getEntity(from.getOwner().getId()));
		}
		return copy;
	}

	// What the game's entity-data packets carry: the values that differ, as copies (mutable values are not shared).
	@SuppressWarnings({"unchecked", "rawtypes"})
	private static void copySynchedData(Entity from, Entity to) {
		Map<Integer, Object> current = new HashMap<>();
		for (SynchedEntityData.DataValue<?> v : to.getEntityData().packAll())
			current.put(v.id(), v.value());
		List<SynchedEntityData.DataValue<?>> changed = new ArrayList<>();
		for (SynchedEntityData.DataValue<?> v : from.getEntityData().packAll()) {
			Object mine = current.get(v.id());
			boolean same = v.value() instanceof ItemStack a && mine instanceof ItemStack b ? ItemStack.matches(a, b) : Objects.equals(v.value(), mine);
			if (!same)
				changed.add(new SynchedEntityData.DataValue(v.id(), v.serializer(), copyValue(v.value())));
		}
		if (!changed.isEmpty())
			to.getEntityData().assignValues(changed);
	}

	private static Object copyValue(Object value) {
		if (value instanceof ItemStack stack)
			return stack.copy();
		if (value instanceof CompoundTag tag)
			return tag.copy();
		if (value instanceof Vector3f v)
			return new Vector3f(v);
		if (value instanceof Quaternionf q)
			return new Quaternionf(q);
		return value;
	}

	private static void copyMotion(Entity from, Entity to) {
		to.setPos(from.getX(), from.getY(), from.getZ());
		to.setYRot(from.getYRot());
		to.setXRot(from.getXRot());
		to.setDeltaMovement(from.getDeltaMovement());
		to.setOnGround(from.onGround());
		// The tick count comes from the server, while Minecraft's client entities count their own
		// ticks from when they were added.
		to.tickCount = from.tickCount;
		if (from instanceof LivingEntity a && to instanceof LivingEntity b) {
			b.yBodyRot = a.yBodyRot;
			b.yHeadRot = a.yHeadRot;
		}
	}

	// What the game's effect and damage-event packets carry: the active effects and the last damage.
	private static void copyLiving(LivingEntity from, LivingEntity to) {
		for (MobEffectInstance effect : Set.copyOf(to.getActiveEffects()))
			if (!from.hasEffect(effect.getEffect()))
				to.getActiveEffectsMap().remove(effect.getEffect());
		for (MobEffectInstance effect : from.getActiveEffects())
			to.forceAddEffect(new MobEffectInstance(effect), null);
		DamageSource damage = from.getLastDamageSource();
		if (damage != null && damage != to.getLastDamageSource())
			to.handleDamageEvent(damage);
	}

	// What the game's inventory and player-state packets carry: items, selected slot, food, experience, abilities.
	private static void copyPlayer(Player from, Player to) {
		for (int i = 0; i < from.getInventory().getContainerSize(); i++)
			to.getInventory().setItem(i, from.getInventory().getItem(i).copy());
		to.getInventory().selected = from.getInventory().selected;
		to.getFoodData().setFoodLevel(from.getFoodData().getFoodLevel());
		to.getFoodData().setSaturation(from.getFoodData().getSaturationLevel());
		to.experienceLevel = from.experienceLevel;
		to.experienceProgress = from.experienceProgress;
		to.totalExperience = from.totalExperience;
		to.getAbilities().instabuild = from.getAbilities().instabuild;
		to.getAbilities().invulnerable = from.getAbilities().invulnerable;
		to.getAbilities().mayfly = from.getAbilities().mayfly;
		to.getAbilities().flying = from.getAbilities().flying;
	}
}
