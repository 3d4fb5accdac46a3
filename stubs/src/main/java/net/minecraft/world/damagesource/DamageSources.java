// Stand-in for Minecraft's DamageSources: makes damage sources of the vanilla types for a level.
package net.minecraft.world.damagesource;

import javax.annotation.Nullable;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

public class DamageSources {
	private final Registry<DamageType> damageTypes;

	/**
	 * The registries argument is ignored here, unlike the game, which takes the damage type
	 * registry from it.
	 */
	public DamageSources(RegistryAccess registries) {
		// The damage types live in DamageTypes.REGISTRY (also reachable through registries).
		this.damageTypes = DamageTypes.REGISTRY;
	}

	private Holder<DamageType> holder(ResourceKey<DamageType> key) {
		return damageTypes.getHolder(key).orElseThrow(() -> new IllegalStateException("Missing damage type " + key));
	}

	public DamageSource source(ResourceKey<DamageType> key) {
		return new DamageSource(holder(key));
	}

	public DamageSource source(ResourceKey<DamageType> key, @Nullable Entity entity) {
		return new DamageSource(holder(key), entity);
	}

	public DamageSource source(ResourceKey<DamageType> key, @Nullable Entity direct, @Nullable Entity causing) {
		return new DamageSource(holder(key), direct, causing);
	}

	public DamageSource source(ResourceKey<DamageType> key, Vec3 position) {
		return new DamageSource(holder(key), position);
	}

	public DamageSource inFire() {
		return source(DamageTypes.IN_FIRE);
	}

	public DamageSource lightningBolt() {
		return source(DamageTypes.LIGHTNING_BOLT);
	}

	public DamageSource onFire() {
		return source(DamageTypes.ON_FIRE);
	}

	public DamageSource lava() {
		return source(DamageTypes.LAVA);
	}

	public DamageSource inWall() {
		return source(DamageTypes.IN_WALL);
	}

	public DamageSource drown() {
		return source(DamageTypes.DROWN);
	}

	public DamageSource starve() {
		return source(DamageTypes.STARVE);
	}

	public DamageSource fall() {
		return source(DamageTypes.FALL);
	}

	public DamageSource fellOutOfWorld() {
		return source(DamageTypes.FELL_OUT_OF_WORLD);
	}

	public DamageSource generic() {
		return source(DamageTypes.GENERIC);
	}

	public DamageSource genericKill() {
		return source(DamageTypes.GENERIC_KILL);
	}

	public DamageSource magic() {
		return source(DamageTypes.MAGIC);
	}

	public DamageSource wither() {
		return source(DamageTypes.WITHER);
	}

	public DamageSource freeze() {
		return source(DamageTypes.FREEZE);
	}

	public DamageSource mobAttack(LivingEntity mob) {
		return source(DamageTypes.MOB_ATTACK, mob);
	}

	public DamageSource mobProjectile(Entity projectile, @Nullable LivingEntity thrower) {
		return source(DamageTypes.MOB_PROJECTILE, projectile, thrower);
	}

	public DamageSource playerAttack(Player player) {
		return source(DamageTypes.PLAYER_ATTACK, player);
	}

	public DamageSource arrow(Entity arrow, @Nullable Entity owner) {
		return source(DamageTypes.ARROW, arrow, owner);
	}

	public DamageSource thrown(Entity projectile, @Nullable Entity thrower) {
		return source(DamageTypes.THROWN, projectile, thrower);
	}

	public DamageSource fireball(Entity fireball, @Nullable Entity thrower) {
		return source(DamageTypes.FIREBALL, fireball, thrower);
	}

	public DamageSource indirectMagic(Entity cause, @Nullable Entity owner) {
		return source(DamageTypes.INDIRECT_MAGIC, cause, owner);
	}

	public DamageSource explosion(@Nullable Entity direct, @Nullable Entity causing) {
		return source(causing instanceof Player ? DamageTypes.PLAYER_EXPLOSION : DamageTypes.EXPLOSION, direct, causing);
	}
}
