/*
 * Handles firing and reloading for the IronGunLanceItem on the server, keeping all gun state in
 * the item stack's custom data: shells loaded, a reload timer and amount, and an animation name
 * and timer. execute handles a fire press, turning it into a one-shell reload when sneaking or a
 * normal shot otherwise. tryStartReload arms a reload, and fireWyvernsFire is the heavy shot. Both
 * shots share the same steps: animation, durability loss via damageWeapon, a fireball from
 * spawnProjectile, an item cooldown, recoil, particles and sound. GunLanceHeatProcedure supplies
 * the charging check and receives heat from normal shots.
 */
package net.mcreator.minehuntercraftgn.procedures;

import net.mcreator.minehuntercraftgn.entity.YianKutkuFireballEntity;
import net.mcreator.minehuntercraftgn.item.IronGunLanceItem;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.protocol.game.ClientboundHurtAnimationPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.Vec3;

public class ShootProcedure {

    /**
     * Shell capacity; also the value read for a gun with no stored ammo and the ceiling setAmmo
     * clamps to.
     */
    private static final int MAX_AMMO = 5;
    private static final int RELOAD_TIME_TICKS = 22;
    private static final int FULL_RELOAD_TIME_TICKS = 40;
    private static final int ANIMATION_RELOAD_TICKS = 22;
    private static final int ANIMATION_SHOOT_TICKS = 10;

    /**
     * Damage passed to the fireball; the normal value is also shown in the ammo message.
     */
    private static final float NORMAL_DAMAGE = 15.0F;
    private static final float WYVERNS_FIRE_DAMAGE = 50.0F;

    /**
     * A gun whose custom data has no ammo key yet (or no custom data at all) reads as fully
     * loaded.
     */
    private static int getAmmo(ItemStack stack) {
        CustomData data = stack.get(DataComponents.CUSTOM_DATA);
        return data == null || !data.copyTag().contains("GunlanceAmmo") ? MAX_AMMO : data.copyTag().getInt("GunlanceAmmo");
    }

    /**
     * Clamps to 0..MAX_AMMO before writing, so setAmmo(gun, -1) stores 0 and setAmmo(gun, 9)
     * stores 5.
     */
    private static void setAmmo(ItemStack stack, int ammo) {
        CustomData.update(
            DataComponents.CUSTOM_DATA,
            stack,
            t -> t.putInt("GunlanceAmmo", Math.min(MAX_AMMO, Math.max(0, ammo)))
        );
    }

    private static int getReloadTimer(ItemStack stack) {
        CustomData data = stack.get(DataComponents.CUSTOM_DATA);
        // No custom data or no ReloadTimer key both read as 0, meaning no reload in progress.
        return data == null ? 0 : data.copyTag().getInt("ReloadTimer");
    }

    private static void setReloadTimer(ItemStack stack, int timer) {
        CustomData.update(
            DataComponents.CUSTOM_DATA,
            stack,
            t -> t.putInt("ReloadTimer", timer)
        );
    }

    /**
     * Name and tick count are written in one update so the two keys change together.
     */
    private static void setAnimation(ItemStack stack, String anim, int ticks) {
        CustomData.update(
            DataComponents.CUSTOM_DATA,
            stack,
            t -> {
                t.putString("geckoAnim", anim);
                t.putInt("AnimationTimer", ticks);
            }
        );
    }

    /**
     * Checks run in the same order as in execute: charging, broken, already reloading, then full.
     * Any failure leaves the stack unchanged and only shows a message.
     */
    public static void tryStartReload(ServerPlayer player, boolean fullReload) {
        ItemStack gun = player.getMainHandItem();
        Level level = player.level();

        if (!(gun.getItem() instanceof IronGunLanceItem)) return;

        if (GunLanceHeatProcedure.isCharging(player)) {
            player.displayClientMessage(
                net.minecraft.network.chat.Component.literal(
                    "§cWyvern's Fire is charging!"
                ),
                true
            );
            return;
        }

        // Damage at max minus 1 counts as broken, since damageWeapon stops there.
        if (gun.getDamageValue() >= gun.getMaxDamage() - 1) {
            player.displayClientMessage(
                net.minecraft.network.chat.Component.literal(
                    "§cYour Gunlance is broken! Repair it with iron ingots."
                ),
                true
            );
            return;
        }

        if (getReloadTimer(gun) > 0) {
            player.displayClientMessage(
                net.minecraft.network.chat.Component.literal(
                    "§eReloading in progress..."
                ),
                true
            );
            return;
        }

        int ammo = getAmmo(gun);

        if (ammo >= MAX_AMMO) {
            player.displayClientMessage(
                net.minecraft.network.chat.Component.literal(
                    "§eGunlance is already fully loaded!"
                ),
                true
            );
            return;
        }

        // A full reload queues every missing shell over 40 ticks, a single one queues one shell
        // over 22: with 2 shells left, a full reload queues 3 and a single reload queues 1.
        int amountToLoad = fullReload ? MAX_AMMO - ammo : 1;
        int reloadTime = fullReload ? FULL_RELOAD_TIME_TICKS : RELOAD_TIME_TICKS;

        // Only the timer, the amount and the reload animation are recorded; the ammo count itself
        // is unchanged here.
        setReloadTimer(gun, reloadTime);

        CustomData.update(
            DataComponents.CUSTOM_DATA,
            gun,
            t -> t.putInt("ReloadAmount", amountToLoad)
        );

        setAnimation(gun, "Reload", reloadTime);

        // The sound is looked up by its registry id; a full reload plays it at a lower pitch.
        SoundEvent reloadSound = BuiltInRegistries.SOUND_EVENT.get(
            ResourceLocation.parse("minehuntercraftgn:reloadsoundgunlance")
        );

        // A null player argument plays the sound to everyone nearby, the shooter included.
        level.playSound(
            null,
            player.getX(),
            player.getY(),
            player.getZ(),
            reloadSound,
            SoundSource.PLAYERS,
            1.0F,
            fullReload ? 0.86F : 1.0F
        );

        player.displayClientMessage(
            net.minecraft.network.chat.Component.literal(
                fullReload ? "§eReloading all shells..." : "§eReloading one shell..."
            ),
            true
        );
    }

    public static void execute(
        LevelAccessor world,
        double x,
        double y,
        double z,
        Entity entity
    ) {
        // Does nothing unless the entity is a player holding the gunlance on the server side.
        if (!(entity instanceof Player player) || !(world instanceof Level level)) return;

        ItemStack gun = player.getMainHandItem();

        if (!(gun.getItem() instanceof IronGunLanceItem) || level.isClientSide) return;

        if (GunLanceHeatProcedure.isCharging(player)) {
            player.displayClientMessage(
                net.minecraft.network.chat.Component.literal(
                    "§cWyvern's Fire is charging!"
                ),
                true
            );
            return;
        }

        if (gun.getDamageValue() >= gun.getMaxDamage() - 1) {
            player.displayClientMessage(
                net.minecraft.network.chat.Component.literal(
                    "§cYour Gunlance is broken! Repair it with iron ingots."
                ),
                true
            );
            return;
        }

        if (getReloadTimer(gun) > 0) {
            player.displayClientMessage(
                net.minecraft.network.chat.Component.literal(
                    "§eReloading in progress..."
                ),
                true
            );
            return;
        }

        // Sneaking turns the fire press into a one-shell reload, and that path runs only for a
        // ServerPlayer.
        if (player.isShiftKeyDown()) {
            if (player instanceof ServerPlayer sp) {
                tryStartReload(sp, false);
            }
            return;
        }

        // The empty check comes after the sneak branch so reloading still works with no shells.
        if (getAmmo(gun) <= 0) {
            player.displayClientMessage(
                net.minecraft.network.chat.Component.literal(
                    "§cNo ammo! Use Shift + G to reload!"
                ),
                true
            );
            return;
        }

        if (player.getCooldowns().isOnCooldown(gun.getItem())) {
            player.displayClientMessage(
                net.minecraft.network.chat.Component.literal(
                    "§eGunlance is on cooldown!"
                ),
                true
            );
            return;
        }

        // Shot order: animation, 10 durability, one shell, a 15-damage fireball with radius 1.65,
        // 20 heat, a 40-tick item cooldown and light recoil.
        setAnimation(gun, "Shoot", ANIMATION_SHOOT_TICKS);

        damageWeapon(gun, player, 10);

        // Re-reads the stored ammo, so a gun with no key yet reads 5 and is written back as 4.
        setAmmo(gun, getAmmo(gun) - 1);

        spawnProjectile(player, NORMAL_DAMAGE, 1.65, false);
        GunLanceHeatProcedure.addHeat(player, gun, 20);

        player.getCooldowns().addCooldown(gun.getItem(), 40);

        applyRecoil(player, 0.30, 0.05);

        level.playSound(
            null,
            player.getX(),
            player.getY(),
            player.getZ(),
            SoundEvents.GENERIC_EXPLODE,
            SoundSource.PLAYERS,
            1.35F,
            0.78F
        );

        level.playSound(
            null,
            player.getX(),
            player.getY(),
            player.getZ(),
            SoundEvents.FIREWORK_ROCKET_BLAST,
            SoundSource.PLAYERS,
            1.5F,
            0.9F
        );

        if (level instanceof ServerLevel serverLevel) {
            // Smoke comes from 1.15 blocks ahead of the eyes along the look direction.
            Vec3 muzzlePos = player.getEyePosition()
                .add(player.getLookAngle().scale(1.15));

            serverLevel.sendParticles(
                ParticleTypes.LARGE_SMOKE,
                muzzlePos.x,
                muzzlePos.y,
                muzzlePos.z,
                20,
                0.18,
                0.18,
                0.18,
                0.045
            );
        }

        // Reports the count after this shot, e.g. 4/5 when fired from full.
        player.displayClientMessage(
            net.minecraft.network.chat.Component.literal(
                "§6Ammo: " + getAmmo(gun) + "/" + MAX_AMMO +
                "  §cDamage: " + (int) NORMAL_DAMAGE
            ),
            true
        );
    }

    /**
     * Heavy shot: it only requires the gunlance in the main hand and uses no shell, leaving the
     * other gating to callers. It costs 35 durability and fires a 50-damage fireball with radius
     * 3.25 and a 70-tick cooldown.
     */
    public static void fireWyvernsFire(ServerPlayer player) {
        ItemStack gun = player.getMainHandItem();

        if (!(gun.getItem() instanceof IronGunLanceItem)) return;

        setAnimation(gun, "Shoot", ANIMATION_SHOOT_TICKS);

        damageWeapon(gun, player, 35);

        spawnProjectile(player, WYVERNS_FIRE_DAMAGE, 3.25, true);

        player.getCooldowns().addCooldown(gun.getItem(), 70);

        applyRecoil(player, 0.95, 0.16);

        // The hurt animation packet goes only to this player's own connection.
        player.connection.send(new ClientboundHurtAnimationPacket(player));

        ServerLevel serverLevel = player.serverLevel();
        Vec3 muzzlePos = player.getEyePosition()
            .add(player.getLookAngle().scale(1.20));

        // Three bursts at the muzzle, 1.20 blocks ahead of the eyes: 70 smoke, 35 flame and 3
        // explosion particles.
        serverLevel.sendParticles(
            ParticleTypes.LARGE_SMOKE,
            muzzlePos.x,
            muzzlePos.y,
            muzzlePos.z,
            70,
            0.45,
            0.40,
            0.45,
            0.10
        );

        serverLevel.sendParticles(
            ParticleTypes.FLAME,
            muzzlePos.x,
            muzzlePos.y,
            muzzlePos.z,
            35,
            0.30,
            0.25,
            0.30,
            0.08
        );

        serverLevel.sendParticles(
            ParticleTypes.EXPLOSION,
            muzzlePos.x,
            muzzlePos.y,
            muzzlePos.z,
            3,
            0.15,
            0.15,
            0.15,
            0.0
        );

        serverLevel.playSound(
            null,
            player.getX(),
            player.getY(),
            player.getZ(),
            SoundEvents.GENERIC_EXPLODE.value(),
            SoundSource.PLAYERS,
            2.5F,
            0.55F
        );

        serverLevel.playSound(
            null,
            player.getX(),
            player.getY(),
            player.getZ(),
            SoundEvents.DRAGON_FIREBALL_EXPLODE,
            SoundSource.PLAYERS,
            2.0F,
            0.65F
        );

        player.displayClientMessage(
            net.minecraft.network.chat.Component.literal(
                "§4§lWYVERN'S FIRE! §c50 damage"
            ),
            true
        );
    }

    private static void spawnProjectile(
        Player player,
        float damage,
        double radius,
        boolean wyvernsFire
    ) {
        Level level = player.level();

        // The fireball type is fetched by registry id; if the created entity is not a
        // YianKutkuFireballEntity, nothing is spawned.
        @SuppressWarnings("unchecked")
        var projectileType = (EntityType<YianKutkuFireballEntity>) BuiltInRegistries.ENTITY_TYPE.get(
            ResourceLocation.parse("minehuntercraftgn:yian_kut_ku_fireball")
        );

        Entity createdEntity = projectileType.create(level);

        if (!(createdEntity instanceof YianKutkuFireballEntity fireball)) return;

        Vec3 look = player.getLookAngle();
        Vec3 spawnPos = player.getEyePosition().add(look.scale(1.10));

        // Spawns 1.10 blocks ahead of the eyes and 0.08 lower. Since the look vector has length 1,
        // speed is 1.95 blocks per tick, or 2.35 for Wyvern's Fire.
        fireball.setPos(spawnPos.x, spawnPos.y - 0.08, spawnPos.z);
        fireball.configureGunLanceShot(damage, radius, wyvernsFire);
        fireball.setOwner(player);
        fireball.setDeltaMovement(
            look.scale(wyvernsFire ? 2.35 : 1.95)
        );

        level.addFreshEntity(fireball);
    }

    private static void damageWeapon(
        ItemStack gun,
        Player player,
        int amount
    ) {
        // Damage stops at max minus 1, so the stack is never destroyed here, and execute and
        // tryStartReload treat that value as broken. Example: max 500 at 495 plus 10 becomes 499,
        // leaving 1.
        int newDamage = Math.min(
            gun.getMaxDamage() - 1,
            gun.getDamageValue() + amount
        );

        gun.setDamageValue(newDamage);

        int remaining = gun.getMaxDamage() - newDamage;

        // The warning shows once 100 or fewer points remain; remaining is at least 1 because of
        // the cap.
        if (remaining <= 100) {
            player.displayClientMessage(
                net.minecraft.network.chat.Component.literal(
                    "§cGunlance durability low: " +
                    remaining +
                    "/" +
                    gun.getMaxDamage()
                ),
                true
            );
        }
    }

    private static void applyRecoil(
        Player player,
        double horizontal,
        double vertical
    ) {
        // Pushes the player opposite the horizontal look direction and adds a fixed upward part:
        // looking level along +X, a normal shot adds (-0.30, 0.05, 0).
        Vec3 look = player.getLookAngle();

        player.setDeltaMovement(
            player.getDeltaMovement().add(
                -look.x * horizontal,
                vertical,
                -look.z * horizontal
            )
        );

        // Flags the velocity change so it is sent to the client.
        player.hurtMarked = true;
    }

    /**
     * Public read of the ammo count, with the same default of MAX_AMMO for a gun with no stored
     * value.
     */
    public static int getCurrentAmmo(ItemStack stack) {
        return getAmmo(stack);
    }
}
