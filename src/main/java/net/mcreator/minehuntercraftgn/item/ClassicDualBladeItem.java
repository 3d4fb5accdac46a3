/*
 * A GeckoLib-rendered dual blade whose damage falls as it loses sharpness. Sharpness is a level (0
 * is sharpest) plus a remaining-hit count in the stack's custom data; hurtEnemy spends one hit,
 * steps the level down when hits run out, rewrites the stack's attack modifiers through
 * updateAttributes, and copies the state onto a matching blade in the other hand. sharpen and
 * sharpenPair restore level 0 with a full hit count. On the server a player's hit also applies the
 * configured element to the target returned by DromeElementalCombat.
 */
package net.mcreator.minehuntercraftgn.item;

import java.util.function.Consumer;

import net.mcreator.minehuntercraftgn.entity.DromeElementalCombat;
import net.mcreator.minehuntercraftgn.item.renderer.ClassicDualBladeItemRenderer;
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

public final class ClassicDualBladeItem extends Item implements GeoItem {
	/**
	 * Custom-data keys; level 0 is the sharpest tier and higher numbers are duller.
	 */
	private static final String LEVEL_KEY = "ClassicDualBladeSharpnessLevel";
	private static final String HITS_KEY = "ClassicDualBladeSharpnessHits";
	/**
	 * Added to attack speed in the main hand alongside the damage modifier.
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

	public ClassicDualBladeItem(String assetName, String textureName, double baseDamage, int redHits, int orangeHits, int yellowHits,
			int greenHits, String element, int elementPower, int affinity) {
		// Leaves blueHits at 0, so such a blade has no blue tier and starts at green, or at yellow
		// if greenHits is also 0.
		this(assetName, textureName, baseDamage, redHits, orangeHits, yellowHits, greenHits, 0, element, elementPower, affinity);
	}

	public ClassicDualBladeItem(String assetName, String textureName, double baseDamage, int redHits, int orangeHits, int yellowHits,
			int greenHits, int blueHits, String element, int elementPower, int affinity) {
		// Attributes are built once from baseDamage here; updateAttributes later replaces them per
		// stack as sharpness drops.
		super(new Item.Properties().durability(520).rarity(Rarity.COMMON).attributes(createAttributes(baseDamage)));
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

	public int elementPower() {
		return elementPower;
	}

	private static ItemAttributeModifiers createAttributes(double damage) {
		return ItemAttributeModifiers.builder().add(Attributes.ATTACK_DAMAGE, new AttributeModifier(BASE_ATTACK_DAMAGE_ID, damage, AttributeModifier.Operation.ADD_VALUE), EquipmentSlotGroup.MAINHAND)
				.add(Attributes.ATTACK_SPEED, new AttributeModifier(BASE_ATTACK_SPEED_ID, ATTACK_SPEED, AttributeModifier.Operation.ADD_VALUE), EquipmentSlotGroup.MAINHAND).build();
	}

	/**
	 * Index of the dullest (red) tier: 4 with a blue tier, 3 when green is the top tier, 2 when
	 * yellow is.
	 */
	private int maxLevel() {
		return blueHits > 0 ? 4 : (greenHits > 0 ? 3 : 2);
	}

	/**
	 * Maps a level to that tier's hit budget, counting down from the best colour present; with
	 * blue 40, green 30, yellow 20, orange 10, red 5, level 2 gives 20, and any level past the
	 * listed cases gives redHits.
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
		}
		if (greenHits > 0) {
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
	 * Same level-to-colour mapping as hitsFor, returned as the texture suffix read by
	 * getCurrentTexture and shown in reduceSharpness's message.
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
		}
		if (greenHits > 0) {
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
	 * Scales by colour: with baseDamage 10 on a blue-top blade, blue gives 10, green 9.5, yellow
	 * 9, orange 7.5, red 5; without blue, green keeps the full 10. Level 0 always returns
	 * baseDamage.
	 */
	private double damageFor(int level) {
		String texture = textureFor(level);
		if (level == 0)
			return baseDamage;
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

	/**
	 * Works on a copy of the custom data, so changes last only once passed to save; a stack
	 * without the level key reads as level 0 with a first-tier budget of at least 1, not yet
	 * written back.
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
	 * Non-blade stacks report 0 here and in getRemainingHits.
	 */
	public static int getCurrentSharpnessId(ItemStack stack) {
		return stack.getItem() instanceof ClassicDualBladeItem sword ? sword.sharpnessData(stack).getInt(LEVEL_KEY) : 0;
	}

	public static int getRemainingHits(ItemStack stack) {
		return stack.getItem() instanceof ClassicDualBladeItem sword ? sword.sharpnessData(stack).getInt(HITS_KEY) : 0;
	}

	public static String getCurrentTexture(ItemStack stack) {
		if (stack.getItem() instanceof ClassicDualBladeItem sword)
			return sword.textureFor(Math.min(sword.maxLevel(), sword.sharpnessData(stack).getInt(LEVEL_KEY)));
		return "yellowfil";
	}

	/**
	 * Resets to level 0 with a fresh budget and applies full-damage modifiers to the stack at
	 * once.
	 */
	public static void sharpen(ItemStack stack) {
		if (!(stack.getItem() instanceof ClassicDualBladeItem sword))
			return;
		CompoundTag tag = sword.sharpnessData(stack);
		tag.putInt(LEVEL_KEY, 0);
		tag.putInt(HITS_KEY, Math.max(1, sword.hitsFor(0)));
		save(stack, tag);
		sword.updateAttributes(stack);
	}

	/**
	 * Replaces the stack's attribute component with modifiers for the current tier's damage, so
	 * hits use the lowered value.
	 */
	private void updateAttributes(ItemStack stack) {
		int level = Math.min(maxLevel(), sharpnessData(stack).getInt(LEVEL_KEY));
		stack.set(DataComponents.ATTRIBUTE_MODIFIERS, createAttributes(damageFor(level)));
	}

	/**
	 * Example: level 0 with 1 hit left drops to 0, so the level becomes 1, hits reset to
	 * hitsFor(1), damage is recomputed and a server-side player sees an action-bar message. At the
	 * red tier the count stops at 0 and the level stays.
	 */
	private void reduceSharpness(ItemStack stack, LivingEntity wielder) {
		CompoundTag tag = sharpnessData(stack);
		int level = Math.min(maxLevel(), tag.getInt(LEVEL_KEY));
		int remaining = tag.getInt(HITS_KEY) - 1;
		if (remaining <= 0 && level < maxLevel()) {
			level++;
			tag.putInt(LEVEL_KEY, level);
			tag.putInt(HITS_KEY, Math.max(1, hitsFor(level)));
			save(stack, tag);
			updateAttributes(stack);
			if (wielder instanceof Player player && !player.level().isClientSide)
				player.displayClientMessage(Component.literal("§eSharpness: " + textureFor(level).replace("fil", "").toUpperCase()), true);
		} else {
			tag.putInt(HITS_KEY, Math.max(0, remaining));
			save(stack, tag);
		}
	}

	@Override
	public void inventoryTick(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {
		// Reapplies modifiers each server tick while selected, keeping them in line with the
		// stored level.
		if (!level.isClientSide && selected)
			updateAttributes(stack);
	}

	public String pairName() {
		// Strips a trailing _left (5 characters) so paired names match, e.g. x_left and x both
		// give x.
		return assetName.endsWith("_left") ? assetName.substring(0, assetName.length() - 5) : assetName;
	}

	/**
	 * Sharpening is a plain reset, so the held stack being matched again in the loop ends in the
	 * same state.
	 */
	public static void sharpenPair(Player player, ItemStack held) {
		if (!(held.getItem() instanceof ClassicDualBladeItem blade))
			return;
		sharpen(held);
		for (int i = 0; i < player.getInventory().getContainerSize(); i++) {
			ItemStack other = player.getInventory().getItem(i);
			if (other.getItem() instanceof ClassicDualBladeItem partner && partner.pairName().equals(blade.pairName()))
				sharpen(other);
		}
	}

	@Override
	public boolean hurtEnemy(ItemStack stack, LivingEntity target, LivingEntity wielder) {
		// Costs one durability point per hit before sharpness is spent.
		stack.hurtAndBreak(1, wielder, EquipmentSlot.MAINHAND);
		reduceSharpness(stack, wielder);
		// Picks whichever hand does not hold this stack; the != check stops a stack from syncing
		// with itself.
		ItemStack other = wielder.getMainHandItem() == stack ? wielder.getOffhandItem() : wielder.getMainHandItem();
		if (other != stack && other.getItem() instanceof ClassicDualBladeItem partner && partner.pairName().equals(pairName())) {
			CompoundTag tag = partner.sharpnessData(other);
			CompoundTag current = sharpnessData(stack);
			// Copying level and hits makes both blades of a pair dull together.
			tag.putInt(LEVEL_KEY, current.getInt(LEVEL_KEY));
			tag.putInt(HITS_KEY, current.getInt(HITS_KEY));
			save(other, tag);
			partner.updateAttributes(other);
		}
		// Element effects run only for player wielders and only server-side; the hit counts as
		// handled either way.
		if (wielder instanceof Player player && !target.level().isClientSide) {
			LivingEntity resolved = DromeElementalCombat.resolveBossTarget(target);
			applyElement(resolved, player);
			return true;
		}
		return true;
	}

	private void applyElement(LivingEntity target, Player player) {
		if (!(target.level() instanceof ServerLevel server))
			return;
		// Particles spawn at 58% of the target's height.
		double y = target.getY() + target.getBbHeight() * 0.58D;
		// element must not be null, as a switch on a null String throws; unlisted names apply
		// nothing.
		switch (element) {
			case "ice" -> {
				server.sendParticles(ParticleTypes.SNOWFLAKE, target.getX(), y, target.getZ(), 12, 0.38D, 0.38D, 0.38D, 0.04D);
				// Power is elementPower / 6 with a floor of 1: 12 gives 2.0, 3 gives 1.0.
				WeaponElementStatusSystem.tryApplyIce(target, player, 0.10F, 160, Math.max(1.0F, elementPower / 6.0F));
			}
			case "paralysis" -> WeaponElementStatusSystem.tryApplyParalysis(target, player, 0.08F, 100);
			case "sleep" -> WeaponSleepSystem.tryApply(target, player, 0.10F);
			default -> {
			}
		}
	}

	@Override
	public boolean shouldCauseReequipAnimation(ItemStack oldStack, ItemStack newStack, boolean slotChanged) {
		return false;
	}

	@Override
	public int getEnchantmentValue() {
		return 14;
	}

	@Override
	public boolean isValidRepairItem(ItemStack stack, ItemStack ingredient) {
		// Only iron ingots repair it.
		return ingredient.is(Items.IRON_INGOT);
	}

	@Override
	public void createGeoRenderer(Consumer<GeoRenderProvider> consumer) {
		// The renderer is built on first request and reused afterwards.
		consumer.accept(new GeoRenderProvider() {
			private ClassicDualBladeItemRenderer renderer;

			@Override
			public BlockEntityWithoutLevelRenderer getGeoItemRenderer() {
				if (renderer == null)
					renderer = new ClassicDualBladeItemRenderer();
				return renderer;
			}
		});
	}

	@Override
	public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
	}

	@Override
	public AnimatableInstanceCache getAnimatableInstanceCache() {
		return cache;
	}
}
