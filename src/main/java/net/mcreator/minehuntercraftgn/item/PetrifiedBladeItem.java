/*
 * A sword whose damage depends on a sharpness state that wears down as it hits, with GeckoLib
 * animations. The state is kept in the stack's custom data as a level id and a count of remaining
 * hits. Each hit in hurtEnemy costs durability and one hit of sharpness, and the level steps down
 * from GREEN through YELLOW and ORANGE to RED. When the level changes, the attack damage modifier
 * is rebuilt for the new level, and sharpen restores the top level. How many hits each level
 * allows, damage scaling, bonus durability and the display name all come from
 * SwordShieldUpgradeCatalog, using the stack's upgrade level.
 */
package net.mcreator.minehuntercraftgn.item;

import java.util.function.Consumer;

import net.mcreator.minehuntercraftgn.item.renderer.PetrifiedBladeItemRenderer;
import net.mcreator.minehuntercraftgn.world.inventory.SwordShieldUpgradeCatalog;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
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
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.animation.PlayState;
import software.bernie.geckolib.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

public class PetrifiedBladeItem extends Item implements GeoItem {
	/**
	 * Animation instances for this item are looked up through this cache by the GeckoLib
	 * controllers registered below.
	 */
	private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
	/**
	 * Shared by both controllers: "empty" lets the idle loop run, and any other value is played
	 * once by the procedure controller.
	 */
	public String animationprocedure = "empty";

	private static final int MAX_YELLOW_HITS = 5;
	private static final int MAX_GREEN_HITS = 20;
	private static final int MAX_ORANGE_HITS = 10;
	private static final int MAX_RED_HITS = 0;

	private static final double DAMAGE_YELLOW = 8.0;
	private static final double DAMAGE_GREEN = 8.5;
	private static final double DAMAGE_ORANGE = 6.5;
	private static final double DAMAGE_RED = 5.0;

	private static final double ATTACK_SPEED = -3.0;

	public PetrifiedBladeItem() {
		// The base component starts at YELLOW damage; updateItemAttributes later replaces it on
		// each stack with its scaled, per-level value.
		super(new Item.Properties().durability(512).rarity(Rarity.COMMON).attributes(createAttributes(DAMAGE_YELLOW)));
	}

	@Override
	public boolean shouldCauseReequipAnimation(ItemStack oldStack, ItemStack newStack, boolean slotChanged) {
		return false;
	}

	/**
	 * Both modifiers add flat values and apply only in the main hand, so the damage shown and
	 * dealt tracks the current sharpness.
	 */
	private static ItemAttributeModifiers createAttributes(double damage) {
		return ItemAttributeModifiers.builder()
				.add(Attributes.ATTACK_DAMAGE,
						new AttributeModifier(BASE_ATTACK_DAMAGE_ID, damage, AttributeModifier.Operation.ADD_VALUE),
						EquipmentSlotGroup.MAINHAND)
				.add(Attributes.ATTACK_SPEED,
						new AttributeModifier(BASE_ATTACK_SPEED_ID, ATTACK_SPEED, AttributeModifier.Operation.ADD_VALUE),
						EquipmentSlotGroup.MAINHAND)
				.build();
	}

	private void updateItemAttributes(ItemStack stack) {
		double currentDamage = getCurrentDamage(stack);
		stack.set(DataComponents.ATTRIBUTE_MODIFIERS, createAttributes(currentDamage));
	}

	@Override
	public boolean isValidRepairItem(ItemStack stack, ItemStack repairMaterial) {
		return repairMaterial.getItem() == Items.STONE;
	}

	/**
	 * The ids are what gets stored in the tag, and the order of drops is GREEN 0, YELLOW 1, ORANGE
	 * 2, RED 3.
	 */
	public enum SharpnessLevel {
		GREEN(0, DAMAGE_GREEN, MAX_GREEN_HITS, "greenfil"), YELLOW(1, DAMAGE_YELLOW, MAX_YELLOW_HITS, "yellowfil"), 
		ORANGE(2, DAMAGE_ORANGE, MAX_ORANGE_HITS, "oragemfil"), RED(3, DAMAGE_RED, MAX_RED_HITS, "redfil");

		public final int id;
		public final double damage;
		public final int maxHits;
		public final String textureName;

		SharpnessLevel(int id, double damage, int maxHits, String textureName) {
			this.id = id;
			this.damage = damage;
			this.maxHits = maxHits;
			this.textureName = textureName;
		}

		/**
		 * An id with no match, such as a corrupt tag value, falls back to YELLOW.
		 */
		public static SharpnessLevel fromId(int id) {
			for (SharpnessLevel level : values()) {
				if (level.id == id)
					return level;
			}
			return YELLOW;
		}
	}

	/**
	 * Returns a copy, filling in the top level and its full hit count when no sharpness keys exist
	 * yet. The defaults are not written back, so they are worked out again on every read until
	 * something calls setSharpnessData.
	 */
	private static CompoundTag getSharpnessData(ItemStack stack) {
		CustomData customData = stack.get(DataComponents.CUSTOM_DATA);
		if (customData != null) {
			CompoundTag tag = customData.copyTag();
			if (!tag.contains("SharpnessLevel")) {
				SharpnessLevel highest = highestSharpness(stack);
				tag.putInt("SharpnessLevel", highest.id);
				tag.putInt("RemainingHits", maxHits(stack, highest));
			}
			return tag;
		}
		CompoundTag newTag = new CompoundTag();
		SharpnessLevel highest = highestSharpness(stack);
		newTag.putInt("SharpnessLevel", highest.id);
		newTag.putInt("RemainingHits", maxHits(stack, highest));
		return newTag;
	}

	private static void setSharpnessData(ItemStack stack, CompoundTag tag) {
		stack.set(DataComponents.CUSTOM_DATA, CustomData.of(tag));
	}

	public static SharpnessLevel getSharpnessLevel(ItemStack stack) {
		CompoundTag tag = getSharpnessData(stack);
		return SharpnessLevel.fromId(tag.getInt("SharpnessLevel"));
	}

	public static int getRemainingHits(ItemStack stack) {
		CompoundTag tag = getSharpnessData(stack);
		return tag.getInt("RemainingHits");
	}

	public static double getCurrentDamage(ItemStack stack) {
		// Example: an ORANGE stack takes 6.5, which the catalog then scales by the stack's
		// upgrades.
		return SwordShieldUpgradeCatalog.scaleDamage(stack, getSharpnessLevel(stack).damage);
	}

	/**
	 * GREEN counts as the top level only when the catalog gives it a positive hit count at the
	 * stack's current upgrade level; otherwise the blade starts at YELLOW.
	 */
	private static SharpnessLevel highestSharpness(ItemStack stack) {
		return SwordShieldUpgradeCatalog.getSharpnessAtLevel(stack, SwordShieldUpgradeCatalog.getLevel(stack)).green() > 0
				? SharpnessLevel.GREEN
				: SharpnessLevel.YELLOW;
	}

	/**
	 * Hit counts come from the catalog for the stack's upgrade level, so the fixed MAX_ values
	 * above have no effect here.
	 */
	private static int maxHits(ItemStack stack, SharpnessLevel level) {
		SwordShieldUpgradeCatalog.Sharpness sharpness = SwordShieldUpgradeCatalog.getSharpnessAtLevel(stack,
				SwordShieldUpgradeCatalog.getLevel(stack));
		return switch (level) {
			case GREEN -> sharpness.green();
			case YELLOW -> sharpness.yellow();
			case ORANGE -> sharpness.orange();
			case RED -> sharpness.red();
		};
	}

	public static int getCurrentSharpnessId(ItemStack stack) {
		return getSharpnessLevel(stack).id;
	}

	public static String getCurrentTexture(ItemStack stack) {
		return getSharpnessLevel(stack).textureName;
	}

	/**
	 * Three separate reads each decode the tag again, and the copy in tag is the one that gets
	 * changed and saved. Example: YELLOW with 1 hit left drops to 0, moves to ORANGE and takes the
	 * catalog's orange count. At RED, every hit ends in the default branch with 0 hits and no
	 * message.
	 */
	private void reduceSharpness(ItemStack stack, LivingEntity target) {
		SharpnessLevel currentLevel = getSharpnessLevel(stack);
		int remainingHits = getRemainingHits(stack);
		CompoundTag tag = getSharpnessData(stack);

		remainingHits--;
		if (remainingHits <= 0) {
			SharpnessLevel nextLevel;
			int newRemainingHits;
			switch (currentLevel) {
				case GREEN -> {
					nextLevel = SharpnessLevel.YELLOW;
					newRemainingHits = maxHits(stack, nextLevel);
				}
				case YELLOW -> {
					nextLevel = SharpnessLevel.ORANGE;
					newRemainingHits = maxHits(stack, nextLevel);
				}
				case ORANGE -> {
					nextLevel = SharpnessLevel.RED;
					newRemainingHits = maxHits(stack, nextLevel);
				}
				default -> {
					nextLevel = SharpnessLevel.RED;
					newRemainingHits = 0;
				}
			}
			tag.putInt("SharpnessLevel", nextLevel.id);
			tag.putInt("RemainingHits", newRemainingHits);
			setSharpnessData(stack, tag);
			// The damage modifier must be rebuilt here, or the old level's damage would stay in
			// force until the next selected tick.
			updateItemAttributes(stack);

			// target is the attacker passed in by hurtEnemy, so the message goes to the player
			// holding the blade, on the server only, and only when the level actually changed.
			if (target instanceof Player player && !player.level().isClientSide() && nextLevel != currentLevel) {
				String levelName = sharpnessMessage(nextLevel);
				String.format("%.1f", nextLevel.damage);
				player.displayClientMessage(Component.literal("§eSharpness: " + levelName), true);
			}
		} else {
			tag.putInt("RemainingHits", remainingHits);
			setSharpnessData(stack, tag);
		}
	}

	private static String sharpnessMessage(SharpnessLevel level) {
		// The § codes color the name to match the level.
		return switch (level.name()) {
			case "GREEN" -> "§aGREEN";
			case "YELLOW" -> "§eYELLOW";
			case "ORANGE" -> "§6ORANGE";
			default -> "§cRED";
		};
	}

	/**
	 * Static so any stack can be reset; it always writes the top level and full hits, whatever the
	 * stack's current state. Attributes are refreshed only when the stack really holds this item.
	 */
	public static void sharpen(ItemStack stack) {
		CustomData data = stack.get(DataComponents.CUSTOM_DATA);
		CompoundTag tag = data == null ? new CompoundTag() : data.copyTag();
		SharpnessLevel highest = highestSharpness(stack);
		tag.putInt("SharpnessLevel", highest.id);
		tag.putInt("RemainingHits", maxHits(stack, highest));
		setSharpnessData(stack, tag);
		if (stack.getItem() instanceof PetrifiedBladeItem weapon) {
			weapon.updateItemAttributes(stack);
		}
	}

	@Override
	public void createGeoRenderer(Consumer<GeoRenderProvider> consumer) {
		consumer.accept(new GeoRenderProvider() {
			private PetrifiedBladeItemRenderer renderer;

			@Override
			public BlockEntityWithoutLevelRenderer getGeoItemRenderer() {
				// The renderer is built on first use and reused afterwards.
				if (this.renderer == null)
					this.renderer = new PetrifiedBladeItemRenderer();
				return this.renderer;
			}
		});
	}

	private PlayState idlePredicate(AnimationState event) {
		if (animationprocedure.equals("empty")) {
			event.getController().setAnimation(RawAnimation.begin().thenLoop("animation.PetrifiedBlade.new"));
			return PlayState.CONTINUE;
		}
		return PlayState.STOP;
	}

	String prevAnim = "empty";

	/**
	 * Plays animationprocedure once: it starts when the name changes or when the controller has
	 * stopped, and the controller is reset so a new name starts from the beginning. When playback
	 * has stopped, the name goes back to "empty" so the idle loop takes over.
	 */
	private PlayState procedurePredicate(AnimationState event) {
		if ((!animationprocedure.equals("empty") && event.getController().getAnimationState() == AnimationController.State.STOPPED)
				|| (!animationprocedure.equals(prevAnim) && !animationprocedure.equals("empty"))) {
			if (!animationprocedure.equals(prevAnim))
				event.getController().forceAnimationReset();
			event.getController().setAnimation(RawAnimation.begin().thenPlay(animationprocedure));
			if (event.getController().getAnimationState() == AnimationController.State.STOPPED) {
				animationprocedure = "empty";
				event.getController().forceAnimationReset();
			}
		} else if (animationprocedure.equals("empty")) {
			prevAnim = "empty";
			return PlayState.STOP;
		}
		prevAnim = animationprocedure;
		return PlayState.CONTINUE;
	}

	@Override
	public void registerControllers(AnimatableManager.ControllerRegistrar data) {
		AnimationController procedureController = new AnimationController(this, "procedureController", 0, this::procedurePredicate);
		data.add(procedureController);
		AnimationController idleController = new AnimationController(this, "idleController", 0, this::idlePredicate);
		data.add(idleController);
	}

	@Override
	public AnimatableInstanceCache getAnimatableInstanceCache() {
		return this.cache;
	}

	@Override
	public int getEnchantmentValue() {
		return 14;
	}

	@Override
	public int getMaxDamage(ItemStack stack) {
		// The base of 512 matches the durability set in the constructor, and upgrades add on top
		// of it.
		return 512 + SwordShieldUpgradeCatalog.getBonusDurability(stack);
	}

	@Override
	public Component getName(ItemStack stack) {
		return SwordShieldUpgradeCatalog.displayName(super.getName(stack), stack);
	}

	@Override
	public void inventoryTick(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {
		// Done on the server while the item is selected, so upgrade changes reach the damage
		// modifier without any hit.
		if (!level.isClientSide && selected)
			updateItemAttributes(stack);
	}

	@Override
	public boolean hurtEnemy(ItemStack itemstack, LivingEntity entity, LivingEntity sourceentity) {
		// Durability is spent before sharpness, and returning true counts the attack as a hit.
		itemstack.hurtAndBreak(1, sourceentity, net.minecraft.world.entity.EquipmentSlot.MAINHAND);
		reduceSharpness(itemstack, sourceentity);
		return true;
	}
}
