/*
 * Implements a GeckoLib-animated sword-and-shield whose damage drops as it is used. Each enemy hit
 * costs one durability and one sharpness hit. When the current tier's count runs out, the level
 * moves one step toward red and the stack's damage modifier is rebuilt. The level and remaining
 * hits live in the stack's custom data under two keys, seeded on read with level 0 and the first
 * tier's count; sharpen resets both. Player hits also apply the item's element on the server to
 * the target chosen by DromeElementalCombat.
 */
package net.mcreator.minehuntercraftgn.item;

import java.util.function.Consumer;

import net.mcreator.minehuntercraftgn.entity.DromeElementalCombat;
import net.mcreator.minehuntercraftgn.item.renderer.ClassicSwordShieldWeaponItemRenderer;
import net.mcreator.minehuntercraftgn.procedures.WeaponElementStatusSystem;
import net.mcreator.minehuntercraftgn.procedures.WeaponSleepSystem;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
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

public final class ClassicSwordShieldWeaponItem extends Item implements GeoItem {
	private static final String LEVEL_KEY = "ClassicSwordShieldSharpnessLevel";
	private static final String HITS_KEY = "ClassicSwordShieldSharpnessHits";
	/**
	 * Added with ADD_VALUE to the wielder's attack speed, and only while the item is in the main
	 * hand.
	 */
	private static final double ATTACK_SPEED = -1.2D;

	private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
	private final String assetName;
	private final String textureName;
	private final double baseDamage;
	private final int redHits;
	private final int orangeHits;
	private final int yellowHits;
	private final int greenHits;
	private final int blueHits;
	private final String element;
	private final int elementPower;
	private final int affinity;

	public ClassicSwordShieldWeaponItem(String assetName, String textureName, double baseDamage, int redHits, int orangeHits, int yellowHits, int greenHits, String element, int elementPower, int affinity) {
		// Passes blueHits 0, so the ladder starts at green when greenHits is positive and at
		// yellow otherwise.
		this(assetName, textureName, baseDamage, redHits, orangeHits, yellowHits, greenHits, 0, element, elementPower, affinity);
	}

	public ClassicSwordShieldWeaponItem(String assetName, String textureName, double baseDamage, int redHits, int orangeHits, int yellowHits, int greenHits, int blueHits, String element, int elementPower, int affinity) {
		// These item-wide modifiers carry the full baseDamage, the level-0 value; updateAttributes
		// later replaces them on each stack.
		super(new Item.Properties().durability(1200).rarity(Rarity.COMMON).attributes(createAttributes(baseDamage)));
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
	}

	public String assetName() {
		return assetName;
	}

	public String textureName() {
		return textureName;
	}

	public int affinity() {
		return affinity;
	}

	public String elementType() {
		return element;
	}

	/**
	 * The element power before any upgrade; SwordShieldUpgradeCatalog gives the upgraded value.
	 */
	public int baseElementPower() {
		return elementPower;
	}

	private static ItemAttributeModifiers createAttributes(double damage) {
		return ItemAttributeModifiers.builder()
				.add(Attributes.ATTACK_DAMAGE, new AttributeModifier(BASE_ATTACK_DAMAGE_ID, damage, AttributeModifier.Operation.ADD_VALUE), EquipmentSlotGroup.MAINHAND)
				.add(Attributes.ATTACK_SPEED, new AttributeModifier(BASE_ATTACK_SPEED_ID, ATTACK_SPEED, AttributeModifier.Operation.ADD_VALUE), EquipmentSlotGroup.MAINHAND)
				.build();
	}

	/**
	 * Gives the highest level index: 4 for a five-tier blue-to-red ladder, 3 for green-to-red and
	 * 2 for yellow-to-red.
	 */
	private int maxLevel() {
		return blueHits > 0 ? 4 : greenHits > 0 ? 3 : 2;
	}

	/**
	 * Level 0 is the sharpest tier. The default branches send any level past the last tier to
	 * redHits.
	 */
	private int hitsFor(int level) {
		if (blueHits > 0) {
			return switch (level) {
				case 0 -> blueHits;
				case 1 -> greenHits;
				case 2 -> yellowHits;
				case 3 -> orangeHits;
				default -> redHits;
			};
		} else if (greenHits > 0) {
			return switch (level) {
				case 0 -> greenHits;
				case 1 -> yellowHits;
				case 2 -> orangeHits;
				default -> redHits;
			};
		}
		return switch (level) {
			case 0 -> yellowHits;
			case 1 -> orangeHits;
			default -> redHits;
		};
	}

	/**
	 * Follows the same ladder as hitsFor. The result picks the damage multiplier and the text of
	 * the sharpness message.
	 */
	private String textureFor(int level) {
		if (blueHits > 0) {
			return switch (level) {
				case 0 -> "bluefil";
				case 1 -> "greenfil";
				case 2 -> "yellowfil";
				case 3 -> "oragemfil";
				default -> "redfil";
			};
		} else if (greenHits > 0) {
			return switch (level) {
				case 0 -> "greenfil";
				case 1 -> "yellowfil";
				case 2 -> "oragemfil";
				default -> "redfil";
			};
		}
		return switch (level) {
			case 0 -> "yellowfil";
			case 1 -> "oragemfil";
			default -> "redfil";
		};
	}

	/**
	 * Chooses the multiplier from the texture prefix. For baseDamage 10 on a four-tier ladder,
	 * green gives 10, yellow 9, orange 7.5 and red 5. Green drops to 0.95 only when blue sits
	 * above it.
	 */
	private double damageFor(int level) {
		String texture = textureFor(level);
		if (texture.startsWith("blue")) {
			return baseDamage;
		} else if (texture.startsWith("green")) {
			return blueHits > 0 ? baseDamage * 0.95D : baseDamage;
		} else if (texture.startsWith("yellow")) {
			return baseDamage * 0.90D;
		} else if (texture.startsWith("orag")) {
			return baseDamage * 0.75D;
		}
		return baseDamage * 0.50D;
	}

	/**
	 * Works on a copy of the custom data, so changes reach the stack only through save. Values
	 * seeded here are not stored by the read-only getters. The hit count is kept at 1 or more.
	 */
	private CompoundTag sharpnessData(ItemStack stack) {
		CustomData data = stack.get(DataComponents.CUSTOM_DATA);
		CompoundTag tag = data == null ? new CompoundTag() : data.copyTag();
		if (!tag.contains(LEVEL_KEY)) {
			tag.putInt(LEVEL_KEY, 0);
			tag.putInt(HITS_KEY, Math.max(1, hitsFor(0)));
		}
		return tag;
	}

	private static void save(ItemStack stack, CompoundTag tag) {
		stack.set(DataComponents.CUSTOM_DATA, CustomData.of(tag));
	}

	/**
	 * Returns the stored level unclamped and gives 0 for other items.
	 */
	public static int getCurrentSharpnessId(ItemStack stack) {
		return stack.getItem() instanceof ClassicSwordShieldWeaponItem sword ? sword.sharpnessData(stack).getInt(LEVEL_KEY) : 0;
	}

	public static int getRemainingHits(ItemStack stack) {
		return stack.getItem() instanceof ClassicSwordShieldWeaponItem sword ? sword.sharpnessData(stack).getInt(HITS_KEY) : 0;
	}

	/**
	 * Clamps the level to maxLevel before picking a texture; other items get "yellowfil".
	 */
	public static String getCurrentTexture(ItemStack stack) {
		if (stack.getItem() instanceof ClassicSwordShieldWeaponItem sword) {
			return sword.textureFor(Math.min(sword.maxLevel(), sword.sharpnessData(stack).getInt(LEVEL_KEY)));
		}
		return "yellowfil";
	}

	/**
	 * Restores level 0 and the top tier's hit count, then rebuilds the modifier so the stack deals
	 * full baseDamage again.
	 */
	public static void sharpen(ItemStack stack) {
		if (!(stack.getItem() instanceof ClassicSwordShieldWeaponItem sword)) {
			return;
		}
		CompoundTag tag = sword.sharpnessData(stack);
		tag.putInt(LEVEL_KEY, 0);
		tag.putInt(HITS_KEY, Math.max(1, sword.hitsFor(0)));
		save(stack, tag);
		sword.updateAttributes(stack);
	}

	private void updateAttributes(ItemStack stack) {
		// The clamp keeps a stored level above the ladder mapped to the last tier.
		int level = Math.min(maxLevel(), sharpnessData(stack).getInt(LEVEL_KEY));
		stack.set(DataComponents.ATTRIBUTE_MODIFIERS, createAttributes(damageFor(level)));
	}

	/**
	 * Example on a four-tier ladder: at level 2 (orange) with 1 hit left, remaining is 0 and 2 <
	 * 3, so the level becomes 3 (red), its count becomes max(1, redHits) and damage falls to half.
	 * At red the count only decreases to 0 and the level stays put.
	 */
	private void reduceSharpness(ItemStack stack, LivingEntity wielder) {
		CompoundTag tag = sharpnessData(stack);
		int level = Math.min(maxLevel(), tag.getInt(LEVEL_KEY));
		int remaining = tag.getInt(HITS_KEY) - 1;

		if (remaining > 0 || level >= maxLevel()) {
			tag.putInt(HITS_KEY, Math.max(0, remaining));
			save(stack, tag);
			return;
		}

		level += 1;
		tag.putInt(LEVEL_KEY, level);
		tag.putInt(HITS_KEY, Math.max(1, hitsFor(level)));
		save(stack, tag);
		updateAttributes(stack);

		// The message goes to the action bar only from the server side; the tier name is the
		// texture with "fil" removed, in upper case.
		if (wielder instanceof Player player && !player.level().isClientSide) {
			player.displayClientMessage(Component.literal("§eSharpness: " + textureFor(level).replace("fil", "").toUpperCase()), true);
		}
	}

	@Override
	public void inventoryTick(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {
		// Rebuilds the modifier on every server tick while the stack is selected, so a stack
		// without a per-stack modifier still picks up its level's damage.
		if (!level.isClientSide && selected) {
			updateAttributes(stack);
		}
	}

	@Override
	public boolean hurtEnemy(ItemStack stack, LivingEntity target, LivingEntity wielder) {
		stack.hurtAndBreak(1, wielder, EquipmentSlot.MAINHAND);
		reduceSharpness(stack, wielder);
		if (wielder instanceof Player player && !target.level().isClientSide) {
			// The element applies to the entity returned by resolveBossTarget, which may differ
			// from the entity struck.
			LivingEntity resolved = DromeElementalCombat.resolveBossTarget(target);
			applyElement(resolved, player);
		}
		return true;
	}

	private void applyElement(LivingEntity target, Player player) {
		if (!(target.level() instanceof ServerLevel server)) {
			return;
		}
		// Particles spawn at 58% of the target's bounding-box height.
		double y = target.getY() + target.getBbHeight() * 0.58D;
		switch (element) {
			case "ice" -> {
				server.sendParticles(ParticleTypes.SNOWFLAKE, target.getX(), y, target.getZ(), 12, 0.38D, 0.38D, 0.38D, 0.04D);
				// The last argument is elementPower / 6 with a floor of 1.0; for example 30 gives
				// 5.0 and 3 gives 1.0.
				WeaponElementStatusSystem.tryApplyIce(target, player, 0.10F, 160, Math.max(1.0F, elementPower / 6.0F));
			}
			case "paralysis" -> WeaponElementStatusSystem.tryApplyParalysis(target, player, 0.08F, 100);
			case "sleep" -> WeaponSleepSystem.tryApply(target, player, 0.10F);
			// Any other element string leaves the hit with no status effect.
			default -> {
			}
		}
	}

	@Override
	public boolean shouldCauseReequipAnimation(ItemStack oldStack, ItemStack newStack, boolean slotChanged) {
		// Hits and ticks keep rewriting the stack's components; returning false stops those
		// changes from replaying the equip animation.
		return false;
	}

	@Override
	public int getEnchantmentValue() {
		return 14;
	}

	@Override
	public boolean isValidRepairItem(ItemStack stack, ItemStack ingredient) {
		return ingredient.is(Items.IRON_INGOT);
	}

	@Override
	public void createGeoRenderer(Consumer<GeoRenderProvider> consumer) {
		consumer.accept(new GeoRenderProvider() {
			private ClassicSwordShieldWeaponItemRenderer renderer;

			@Override
			public BlockEntityWithoutLevelRenderer getGeoItemRenderer() {
				// Creates the renderer on first request and reuses it afterwards.
				if (renderer == null) {
					renderer = new ClassicSwordShieldWeaponItemRenderer();
				}
				return renderer;
			}
		});
	}

	/**
	 * Registers no animation controllers.
	 */
	@Override
	public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
	}

	@Override
	public AnimatableInstanceCache getAnimatableInstanceCache() {
		return cache;
	}
}
