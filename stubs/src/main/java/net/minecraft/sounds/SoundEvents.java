// Stand-in for Minecraft's SoundEvents: the vanilla sounds the mod and the stand-in play (registered as minecraft:<id>).
package net.minecraft.sounds;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public final class SoundEvents {
	/**
	 * Only these sounds are registered here, so any other vanilla sound id is missing from the
	 * registry, while Minecraft registers them all.
	 */
	public static final SoundEvent ANVIL_LAND = register("block.anvil.land");
	public static final SoundEvent ANVIL_USE = register("block.anvil.use");
	public static final SoundEvent ARROW_HIT_PLAYER = register("entity.arrow.hit_player");
	public static final SoundEvent BEEHIVE_ENTER = register("block.beehive.enter");
	public static final SoundEvent BLAZE_SHOOT = register("entity.blaze.shoot");
	public static final SoundEvent BONE_BLOCK_HIT = register("block.bone_block.hit");
	public static final SoundEvent BUCKET_EMPTY = register("item.bucket.empty");
	public static final SoundEvent CAT_AMBIENT = register("entity.cat.ambient");
	public static final SoundEvent CHEST_CLOSE = register("block.chest.close");
	public static final SoundEvent CHEST_OPEN = register("block.chest.open");
	public static final SoundEvent COW_AMBIENT = register("entity.cow.ambient");
	public static final SoundEvent COW_DEATH = register("entity.cow.death");
	public static final SoundEvent COW_HURT = register("entity.cow.hurt");
	public static final SoundEvent COW_STEP = register("entity.cow.step");
	public static final SoundEvent DRAGON_FIREBALL_EXPLODE = register("entity.dragon_fireball.explode");
	public static final SoundEvent ENDERMAN_SCREAM = register("entity.enderman.scream");
	public static final SoundEvent ENDERMAN_TELEPORT = register("entity.enderman.teleport");
	public static final SoundEvent ENDER_DRAGON_DEATH = register("entity.ender_dragon.death");
	public static final SoundEvent ENDER_DRAGON_FLAP = register("entity.ender_dragon.flap");
	public static final SoundEvent ENDER_DRAGON_GROWL = register("entity.ender_dragon.growl");
	public static final SoundEvent ENDER_DRAGON_HURT = register("entity.ender_dragon.hurt");
	public static final SoundEvent EXPERIENCE_ORB_PICKUP = register("entity.experience_orb.pickup");
	public static final SoundEvent FIRECHARGE_USE = register("item.firecharge.use");
	public static final SoundEvent FIREWORK_ROCKET_BLAST = register("entity.firework_rocket.blast");
	public static final SoundEvent FIRE_EXTINGUISH = register("block.fire.extinguish");
	public static final SoundEvent FISHING_BOBBER_SPLASH = register("entity.fishing_bobber.splash");
	public static final SoundEvent FISHING_BOBBER_THROW = register("entity.fishing_bobber.throw");
	public static final SoundEvent FLINTANDSTEEL_USE = register("item.flintandsteel.use");
	public static final SoundEvent GENERIC_DEATH = register("entity.generic.death");
	public static final SoundEvent GENERIC_HURT = register("entity.generic.hurt");
	public static final SoundEvent GENERIC_SPLASH = register("entity.generic.splash");
	public static final SoundEvent GLASS_BREAK = register("block.glass.break");
	public static final SoundEvent GOAT_STEP = register("entity.goat.step");
	public static final SoundEvent GRASS_HIT = register("block.grass.hit");
	public static final SoundEvent GRAVEL_BREAK = register("block.gravel.break");
	public static final SoundEvent HONEY_BLOCK_HIT = register("block.honey_block.hit");
	public static final SoundEvent ITEM_FRAME_ADD_ITEM = register("entity.item_frame.add_item");
	public static final SoundEvent ITEM_PICKUP = register("entity.item.pickup");
	public static final SoundEvent LEVER_CLICK = register("block.lever.click");
	public static final SoundEvent LIGHTNING_BOLT_IMPACT = register("entity.lightning_bolt.impact");
	public static final SoundEvent LIGHTNING_BOLT_THUNDER = register("entity.lightning_bolt.thunder");
	public static final SoundEvent PLAYER_ATTACK_NODAMAGE = register("entity.player.attack.nodamage");
	public static final SoundEvent PLAYER_DEATH = register("entity.player.death");
	public static final SoundEvent PLAYER_HURT = register("entity.player.hurt");
	public static final SoundEvent PLAYER_SPLASH_HIGH_SPEED = register("entity.player.splash.high_speed");
	public static final SoundEvent RAVAGER_ATTACK = register("entity.ravager.attack");
	public static final SoundEvent SHEEP_AMBIENT = register("entity.sheep.ambient");
	public static final SoundEvent SHEEP_DEATH = register("entity.sheep.death");
	public static final SoundEvent SHEEP_HURT = register("entity.sheep.hurt");
	public static final SoundEvent SHEEP_SHEAR = register("entity.sheep.shear");
	public static final SoundEvent SHEEP_STEP = register("entity.sheep.step");
	public static final SoundEvent SHIELD_BLOCK = register("item.shield.block");
	public static final SoundEvent SHIELD_BREAK = register("item.shield.break");
	public static final SoundEvent SLIME_SQUISH_SMALL = register("entity.slime.squish_small");
	public static final SoundEvent SMITHING_TABLE_USE = register("block.smithing_table.use");
	public static final SoundEvent SNOWBALL_THROW = register("entity.snowball.throw");
	public static final SoundEvent SPIDER_HURT = register("entity.spider.hurt");
	public static final SoundEvent WOOL_HIT = register("block.wool.hit");
	public static final SoundEvent ZOMBIE_BREAK_WOODEN_DOOR = register("entity.zombie.break_wooden_door");
	public static final Holder.Reference<SoundEvent> GENERIC_EXPLODE = registerForHolder("entity.generic.explode");
	public static final Holder.Reference<SoundEvent> NOTE_BLOCK_HAT = registerForHolder("block.note_block.hat");
	public static final Holder<SoundEvent> ARMOR_EQUIP_IRON = registerForHolder("item.armor.equip_iron");

	private SoundEvents() {
	}

	private static SoundEvent register(String id) {
		ResourceLocation location = ResourceLocation.withDefaultNamespace(id);
		return Registry.register(BuiltInRegistries.SOUND_EVENT, location, SoundEvent.createVariableRangeEvent(location));
	}

	private static Holder.Reference<SoundEvent> registerForHolder(String id) {
		ResourceLocation location = ResourceLocation.withDefaultNamespace(id);
		return Registry.registerForHolder(BuiltInRegistries.SOUND_EVENT, location, SoundEvent.createVariableRangeEvent(location));
	}
}
