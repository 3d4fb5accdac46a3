/*
 * Defines a GeckoLib-rendered great sword whose sharpness drops through colour levels as it lands
 * hits. Damage, texture and attribute modifiers follow the current level. Sharpness lives in the
 * stack's custom data as a level plus a remaining-hit count. sharpnessData reads it with defaults,
 * reduceSharpness and sharpen change and save it, and updateAttributes rebuilds the main-hand
 * modifiers from it. hurtEnemy drives each hit: durability, then sharpness, then on the server an
 * affinity bonus roll and the element effect on the target resolved by DromeElementalCombat.
 * Static getters expose the level, hits and texture to other code.
 */
package net.mcreator.minehuntercraftgn.item;

import java.util.HashSet;
import java.util.Set;
import java.util.function.Consumer;

import net.mcreator.minehuntercraftgn.entity.DromeElementalCombat;
import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModMobEffects;
import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModParticles;
import net.mcreator.minehuntercraftgn.item.renderer.ClassicGreatSwordItemRenderer;
import net.mcreator.minehuntercraftgn.world.inventory.SwordShieldUpgradeCatalog;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.level.Level;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.animatable.client.GeoRenderProvider;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

public final class ClassicGreatSwordItem extends Item implements GeoItem {
	/**
	 * Custom-data keys for the stored level (0 is sharpest) and the hits left before it drops;
	 * sharpnessData supplies defaults when they are absent.
	 */
	private static final String LEVEL_KEY = "ClassicSharpnessLevel";
	private static final String HITS_KEY = "ClassicSharpnessHits";
	/**
	 * Added to the wielder's attack speed in the main hand; against the player's base of 4.0 this
	 * leaves 1.0 attacks per second.
	 */
	private static final double ATTACK_SPEED = -3.0D;
	/**
	 * Chance per hit, 8 in 100, that an explosion-element sword triggers its area blast.
	 */
	private static final float BLAST_PROC_CHANCE = 0.08F;

	private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
	private final String assetName;
	private final String textureName;
	private final double baseDamage;
	/**
	 * Hits each colour level lasts; a greenHits or blueHits of zero leaves that level out, so the
	 * top level is blue, green or yellow.
	 */
	private final int redHits;
	private final int orangeHits;
	private final int yellowHits;
	private final int greenHits;
	private final int blueHits;
	/**
	 * Matched by applyElement; any value other than fire, ice, poison or explosion adds no effect.
	 */
	private final String element;
	private final int elementPower;
	/**
	 * Base affinity percent, passed to the upgrade catalog as the default for the stack.
	 */
	private final int affinity;
	private final int defense;

	public ClassicGreatSwordItem(String assetName, String textureName, double baseDamage, int redHits, int orangeHits,
			int yellowHits, int greenHits, String element, int elementPower, int affinity, int defense) {
		// Delegates with blueHits of 0, so the sharpest level is green or yellow depending on
		// greenHits.
		this(assetName, textureName, baseDamage, redHits, orangeHits, yellowHits, greenHits, 0, element, elementPower,
				affinity, defense);
	}

	public ClassicGreatSwordItem(String assetName, String textureName, double baseDamage, int redHits, int orangeHits,
			int yellowHits, int greenHits, int blueHits, String element, int elementPower, int affinity, int defense) {
		// These default modifiers use the full baseDamage; updateAttributes replaces them per
		// stack once sharpness is known.
		super(new Properties().durability(1800).rarity(Rarity.COMMON)
				.attributes(createAttributes(baseDamage, defense)));
		this.assetName = assetName;
		this.textureName = textureName;
		this.baseDamage = baseDamage;
		this.redHits = redHits;
		this.orangeHits = orangeHits;
		this.yellowHits = yellowHits;
		this.greenHits = greenHits;
		this.blueHits = blueHits;
		this.element = element;
		this.elementPower = elementPower;
		this.affinity = affinity;
		this.defense = defense;
	}

	public String assetName() {
		return assetName;
	}

	public String textureName() {
		return textureName;
	}

	public String elementType() {
		return element;
	}

	public int elementPower() {
		return elementPower;
	}

	/**
	 * The stack's affinity, as its upgrade level sets it where the upgrade catalog lists one.
	 */
	public int affinity(ItemStack stack) {
		return SwordShieldUpgradeCatalog.getAffinity(stack, affinity);
	}

	private static ItemAttributeModifiers createAttributes(double damage, int defense) {
		ItemAttributeModifiers.Builder builder = ItemAttributeModifiers.builder()
				.add(Attributes.ATTACK_DAMAGE,
						new AttributeModifier(BASE_ATTACK_DAMAGE_ID, damage, AttributeModifier.Operation.ADD_VALUE),
						EquipmentSlotGroup.MAINHAND)
				.add(Attributes.ATTACK_SPEED,
						new AttributeModifier(BASE_ATTACK_SPEED_ID, ATTACK_SPEED, AttributeModifier.Operation.ADD_VALUE),
						EquipmentSlotGroup.MAINHAND);
		// Defense becomes main-hand armor at a quarter of its value, e.g. 20 gives 5.0 armor; zero
		// or negative adds none.
		if (defense > 0) {
			builder.add(Attributes.ARMOR,
					new AttributeModifier(
							ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "greatsword_defense"),
							defense / 4.0D, AttributeModifier.Operation.ADD_VALUE),
					EquipmentSlotGroup.MAINHAND);
		}
		return builder.build();
	}

	// Level 0 is the sharpest state; higher levels are progressively duller.
	private int highestLevel() {
		// Fresh stacks and sharpen both start from this level.
		return 0;
	}

	private int maxLevel() {
		// Index of the dullest (red) level: 4 with blue, 3 with green, else 2, giving five, four
		// or three levels.
		return blueHits > 0 ? 4 : greenHits > 0 ? 3 : 2;
	}

	private int hitsFor(int level) {
		// Counts down from the top colour; any level past the end falls to red, so this mapping
		// needs no clamping.
		if (blueHits > 0)
			return switch (level) {
				case 0 -> blueHits;
				case 1 -> greenHits;
				case 2 -> yellowHits;
				case 3 -> orangeHits;
				default -> redHits;
			};
		if (greenHits > 0)
			return switch (level) {
				case 0 -> greenHits;
				case 1 -> yellowHits;
				case 2 -> orangeHits;
				default -> redHits;
			};
		return switch (level) {
			case 0 -> yellowHits;
			case 1 -> orangeHits;
			default -> redHits;
		};
	}

	/**
	 * Same level ordering as hitsFor; reduceSharpness strips the "fil" suffix from these names for
	 * its action-bar message.
	 */
	private String textureFor(int level) {
		if (blueHits > 0)
			return switch (level) {
				case 0 -> "bluefil";
				case 1 -> "greenfil";
				case 2 -> "yellowfil";
				case 3 -> "oragemfil";
				default -> "redfil";
			};
		if (greenHits > 0)
			return switch (level) {
				case 0 -> "greenfil";
				case 1 -> "yellowfil";
				case 2 -> "oragemfil";
				default -> "redfil";
			};
		return switch (level) {
			case 0 -> "yellowfil";
			case 1 -> "oragemfil";
			default -> "redfil";
		};
	}

	/**
	 * Picks the multiplier by texture prefix, so it always follows textureFor: blue full, green
	 * full unless a blue level exists (then 0.95), yellow 0.90, orange 0.75, red 0.50; with
	 * baseDamage 40 an orange blade gives 30.
	 */
	private double damageFor(int level) {
		String texture = textureFor(level);
		if (texture.startsWith("blue"))
			return baseDamage;
		if (texture.startsWith("green"))
			return blueHits > 0 ? baseDamage * 0.95D : baseDamage;
		if (texture.startsWith("yellow"))
			return baseDamage * 0.90D;
		if (texture.startsWith("orag"))
			return baseDamage * 0.75D;
		return baseDamage * 0.50D;
	}

	private CompoundTag sharpnessData(ItemStack stack) {
		CustomData data = stack.get(DataComponents.CUSTOM_DATA);
		// copyTag returns a copy, so changes made here reach the stack only through save.
		CompoundTag tag = data == null ? new CompoundTag() : data.copyTag();
		// A stack without sharpness data starts at level 0 with that level's hits, at least one;
		// this default is not written back until something saves.
		if (!tag.contains(LEVEL_KEY)) {
			tag.putInt(LEVEL_KEY, highestLevel());
			tag.putInt(HITS_KEY, Math.max(1, hitsFor(highestLevel())));
		}
		return tag;
	}

	private static void save(ItemStack stack, CompoundTag tag) {
		stack.set(DataComponents.CUSTOM_DATA, CustomData.of(tag));
	}

	/**
	 * Returns the stored level without clamping it to maxLevel, or 0 for any other item.
	 */
	public static int getCurrentSharpnessId(ItemStack stack) {
		return stack.getItem() instanceof ClassicGreatSwordItem sword
				? sword.sharpnessData(stack).getInt(LEVEL_KEY)
				: 0;
	}

	public static int getRemainingHits(ItemStack stack) {
		return stack.getItem() instanceof ClassicGreatSwordItem sword
				? sword.sharpnessData(stack).getInt(HITS_KEY)
				: 0;
	}

	/**
	 * Clamps the stored level before mapping it to a texture, and falls back to yellowfil for
	 * other items.
	 */
	public static String getCurrentTexture(ItemStack stack) {
		if (stack.getItem() instanceof ClassicGreatSwordItem sword) {
			return sword.textureFor(
					Math.min(sword.maxLevel(), sword.sharpnessData(stack).getInt(LEVEL_KEY)));
		}
		return "yellowfil";
	}

	/**
	 * Restores level 0 and its full hit count, then rebuilds the modifiers at once so full damage
	 * returns before the next tick.
	 */
	public static void sharpen(ItemStack stack) {
		if (!(stack.getItem() instanceof ClassicGreatSwordItem sword))
			return;
		CompoundTag tag = sword.sharpnessData(stack);
		tag.putInt(LEVEL_KEY, sword.highestLevel());
		tag.putInt(HITS_KEY, Math.max(1, sword.hitsFor(sword.highestLevel())));
		save(stack, tag);
		sword.updateAttributes(stack);
	}

	private void updateAttributes(ItemStack stack) {
		// Clamping keeps an out-of-range stored level on red damage.
		int level = Math.min(maxLevel(), sharpnessData(stack).getInt(LEVEL_KEY));
		stack.set(DataComponents.ATTRIBUTE_MODIFIERS, createAttributes(damageFor(level), defense));
	}

	private void reduceSharpness(ItemStack stack, LivingEntity wielder) {
		CompoundTag tag = sharpnessData(stack);
		int level = Math.min(maxLevel(), tag.getInt(LEVEL_KEY));
		int remaining = tag.getInt(HITS_KEY) - 1;
		// When a level's last hit is used and a duller level remains, the level steps down and its
		// hits reset. For example, with greenHits set and no blue, level 0 at 1 hit moves to level
		// 1 with yellowHits hits and shows YELLOW.
		if (remaining <= 0 && level < maxLevel()) {
			level++;
			tag.putInt(LEVEL_KEY, level);
			tag.putInt(HITS_KEY, Math.max(1, hitsFor(level)));
			save(stack, tag);
			updateAttributes(stack);
			// Only the server side sends the message, and only to a player wielder, shown above
			// the hotbar.
			if (wielder instanceof Player player && !player.level().isClientSide) {
				player.displayClientMessage(Component.literal(
						"§eSharpness: " + textureFor(level).replace("fil", "").toUpperCase()), true);
			}
		} else {
			// At red the count stays at 0 instead of going negative, and the level drops no
			// further.
			tag.putInt(HITS_KEY, Math.max(0, remaining));
			save(stack, tag);
		}
	}

	@Override
	public void inventoryTick(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {
		// Rebuilds the modifiers on every server tick while this stack is in the selected slot,
		// keeping damage in step with the stored level.
		if (!level.isClientSide && selected)
			updateAttributes(stack);
	}

	@Override
	public boolean hurtEnemy(ItemStack stack, LivingEntity target, LivingEntity wielder) {
		// Each hit costs one durability point and one sharpness hit on both sides, before the
		// server-only effects.
		stack.hurtAndBreak(1, wielder, EquipmentSlot.MAINHAND);
		reduceSharpness(stack, wielder);
		if (wielder instanceof Player player && !target.level().isClientSide) {
			LivingEntity resolved = DromeElementalCombat.resolveBossTarget(target);
			int upgradedAffinity = affinity(stack);
			// nextInt(100) yields 0 to 99, so affinity acts as a percent: 15 gives 15 chances in
			// 100. The bonus is a quarter of baseDamage regardless of sharpness, e.g. 40 gives 10.
			if (upgradedAffinity > 0 && player.getRandom().nextInt(100) < upgradedAffinity) {
				resolved.hurt(player.damageSources().playerAttack(player), (float) (this.baseDamage * 0.25D));
				if (resolved.level() instanceof ServerLevel server) {
					server.sendParticles(ParticleTypes.CRIT, resolved.getX(),
							resolved.getY() + resolved.getBbHeight() * 0.6D, resolved.getZ(),
							10, 0.35D, 0.35D, 0.35D, 0.08D);
				}
			}
			// Element effects go to the resolved target, not necessarily the entity that was
			// struck.
			applyElement(resolved, player);
		}
		return true;
	}

	private void applyElement(LivingEntity target, Player player) {
		switch (this.element) {
			case "fire" -> {
				// A target that was not burning is set alight for one tick around the fire damage
				// and put out again if it survives, so the hit leaves no lasting burn. Damage is
				// elementPower/6 with a floor of 1, e.g. 30 gives 5.
				boolean wasAlreadyBurning = target.isOnFire();
				if (!wasAlreadyBurning) {
					target.setRemainingFireTicks(1);
				}
				target.hurt(target.damageSources().onFire(), Math.max(1.0F, this.elementPower / 6.0F));
				if (target.isAlive() && !wasAlreadyBurning) {
					target.clearFire();
				}
				if (target.level() instanceof ServerLevel server) {
					double y = target.getY() + target.getBbHeight() * 0.58D;
					server.sendParticles(ParticleTypes.FLAME, target.getX(), y, target.getZ(), 18, 0.42D, 0.42D,
							0.42D, 0.055D);
					server.sendParticles(ParticleTypes.LARGE_SMOKE, target.getX(), y, target.getZ(), 12,
							0.38D, 0.38D, 0.38D, 0.025D);
				}
			}
			case "ice" -> {
				if (target.level() instanceof ServerLevel server) {
					double y = target.getY() + target.getBbHeight() * 0.58D;
					server.sendParticles(ParticleTypes.SNOWFLAKE, target.getX(), y, target.getZ(), 15,
							0.42D, 0.42D, 0.42D, 0.045D);
					server.sendParticles(ParticleTypes.ITEM_SNOWBALL, target.getX(), y, target.getZ(), 5,
							0.32D, 0.32D, 0.32D, 0.035D);
				}
				// 10% chance of Slowness III for 200 ticks. invulnerableTime is reset so the extra
				// 3 magic damage lands despite the sword hit's own damage cooldown.
				if (player.getRandom().nextFloat() < 0.10F) {
					target.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 200, 2, false, false, true));
					target.invulnerableTime = 0;
					target.hurt(target.damageSources().magic(), 3.0F);
					if (target.level() instanceof ServerLevel server) {
						server.sendParticles(ParticleTypes.SNOWFLAKE, target.getX(), target.getY() + target.getBbHeight() * 0.58D, target.getZ(), 30, 0.72D, 0.72D, 0.72D, 0.075D);
					}
				}
			}
			case "poison" -> {
				// 20% chance of the mod's poison effect at amplifier 1 for 200 ticks.
				if (player.getRandom().nextFloat() < 0.20F) {
					target.addEffect(new MobEffectInstance(MinehuntercraftgnModMobEffects.IODROME_POISON, 200, 1, false, true, true));
					if (target.level() instanceof ServerLevel server) {
						server.sendParticles(MinehuntercraftgnModParticles.IODROME_POISON.get(), target.getX(), target.getY() + 1.0D, target.getZ(), 35, 0.8D, 0.8D, 0.8D, 0.04D);
					}
				}
			}
			case "explosion" -> {
				if (player.getRandom().nextFloat() < BLAST_PROC_CHANCE && target.level() instanceof ServerLevel server) {
					// Blast damage equals the player's current attack damage attribute, which
					// includes this sword's main-hand modifier.
					float blastDamage = (float) player.getAttributeValue(Attributes.ATTACK_DAMAGE);
					Set<Integer> damaged = new HashSet<>();
					// Every living entity except the player within 2.5 blocks of the target's box
					// is hit. Parts that resolve to the same boss share an id, so the set lets
					// each resolved entity take damage once.
					for (LivingEntity nearby : server.getEntitiesOfClass(LivingEntity.class,
							target.getBoundingBox().inflate(2.5D),
							entity -> entity != player && entity.isAlive())) {
						LivingEntity victim = DromeElementalCombat.resolveBossTarget(nearby);
						if (victim != player && damaged.add(victim.getId())) {
							victim.hurt(player.damageSources().playerAttack(player), blastDamage);
						}
					}
					double y = target.getY() + target.getBbHeight() * 0.58D;
					server.sendParticles(ParticleTypes.EXPLOSION, target.getX(), y, target.getZ(), 4,
							0.55D, 0.55D, 0.55D, 0.0D);
					server.sendParticles(ParticleTypes.FLAME, target.getX(), y, target.getZ(), 45, 1.0D, 0.72D, 1.0D,
							0.09D);
					server.sendParticles(ParticleTypes.LARGE_SMOKE, target.getX(), y, target.getZ(), 36,
							1.0D, 0.72D, 1.0D, 0.055D);
					server.playSound(null, target.blockPosition(), SoundEvents.GENERIC_EXPLODE.value(),
							SoundSource.PLAYERS, 1.6F, 0.85F);
				}
			}
		}
	}

	/**
	 * Returning false keeps the frequent component rewrites from sharpness and attribute updates
	 * from replaying the re-equip animation.
	 */
	@Override
	public boolean shouldCauseReequipAnimation(ItemStack oldStack, ItemStack newStack, boolean slotChanged) {
		return false;
	}

	@Override
	public int getEnchantmentValue() {
		return 14;
	}

	/**
	 * Only iron ingots repair it in an anvil.
	 */
	@Override
	public boolean isValidRepairItem(ItemStack stack, ItemStack ingredient) {
		return ingredient.is(Items.IRON_INGOT);
	}

	@Override
	public void createGeoRenderer(Consumer<GeoRenderProvider> consumer) {
		// The renderer is built on first request and reused by this provider afterwards.
		consumer.accept(new GeoRenderProvider() {
			private ClassicGreatSwordItemRenderer renderer;

			@Override
			public BlockEntityWithoutLevelRenderer getGeoItemRenderer() {
				if (this.renderer == null)
					this.renderer = new ClassicGreatSwordItemRenderer();
				return this.renderer;
			}
		});
	}

	/**
	 * No animation controllers are registered.
	 */
	@Override
	public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
	}

	@Override
	public AnimatableInstanceCache getAnimatableInstanceCache() {
		return this.cache;
	}
}
