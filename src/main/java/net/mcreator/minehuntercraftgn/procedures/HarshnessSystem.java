package net.mcreator.minehuntercraftgn.procedures;

import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;

/**
 * Sharpness stages stored in the stack's custom data as HarshnessLevel (enum id) and
 * HarshnessHits.
 */
public class HarshnessSystem {
	// Hit counts for harshness decrease
	private static final int MAX_YELLOW_HITS = 20;
	private static final int MAX_ORANGE_HITS = 15;
	private static final int MAX_RED_HITS = 0; // Cannot go below red
	// Damage values for each level
	private static final double DAMAGE_YELLOW = 7.5;
	private static final double DAMAGE_ORANGE = 5.0;
	private static final double DAMAGE_RED = 3.0;

	public enum SharpnessLevel {
		YELLOW(0, DAMAGE_YELLOW, MAX_YELLOW_HITS, "yellowfil"),
		ORANGE(1, DAMAGE_ORANGE, MAX_ORANGE_HITS, "oragemfil"),
		RED(2, DAMAGE_RED, MAX_RED_HITS, "redfil");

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

		public static SharpnessLevel fromId(int id) {
			for (SharpnessLevel level : values()) {
				if (level.id == id)
					return level;
			}
			// Unknown stored ids fall back to YELLOW.
			return YELLOW; // Default to yellow
		}
	}

	/**
	 * Defaults are filled into the returned copy only; nothing is written to the stack until a
	 * setter runs.
	 */
	private static CompoundTag getHarshnessData(ItemStack stack) {
		CustomData customData = stack.get(DataComponents.CUSTOM_DATA);
		if (customData != null) {
			CompoundTag tag = customData.copyTag();
			// Initialize if not present
			if (!tag.contains("HarshnessLevel")) {
				tag.putInt("HarshnessLevel", SharpnessLevel.YELLOW.id);
				tag.putInt("HarshnessHits", MAX_YELLOW_HITS);
			}
			return tag;
		}
		// Create new tag with default values
		CompoundTag newTag = new CompoundTag();
		newTag.putInt("HarshnessLevel", SharpnessLevel.YELLOW.id);
		newTag.putInt("HarshnessHits", MAX_YELLOW_HITS);
		return newTag;
	}

	private static void setHarshnessData(ItemStack stack, CompoundTag tag) {
		// Replaces the whole custom data component with the given tag.
		stack.set(DataComponents.CUSTOM_DATA, CustomData.of(tag));
	}

	public static SharpnessLevel getSharpnessLevel(ItemStack stack) {
		CompoundTag tag = getHarshnessData(stack);
		return SharpnessLevel.fromId(tag.getInt("HarshnessLevel"));
	}

	public static int getRemainingHits(ItemStack stack) {
		CompoundTag tag = getHarshnessData(stack);
		return tag.getInt("HarshnessHits");
	}

	public static double getCurrentDamage(ItemStack stack) {
		return getSharpnessLevel(stack).damage;
	}

	public static int getCurrentSharpnessId(ItemStack stack) {
		return getSharpnessLevel(stack).id;
	}

	// Get current texture name based on sharpness level
	public static String getCurrentTexture(ItemStack stack) {
		return getSharpnessLevel(stack).textureName;
	}

	/**
	 * Counts one hit and lowers the sharpness level once the remaining hits run out
	 * @param stack The weapon's ItemStack
	 * @param wielder The entity holding the weapon, which is warned when the level drops
	 */
	public static void reduceSharpness(ItemStack stack, LivingEntity wielder) {
		SharpnessLevel currentLevel = getSharpnessLevel(stack);
		int remainingHits = getRemainingHits(stack);
		
		// This copy still holds the stack's other custom data keys, so writing it back keeps them.
		CompoundTag tag = getHarshnessData(stack);
		
		// Decrease hit counter
		remainingHits--;
		
		// Check if we need to decrease harshness level
		if (remainingHits <= 0) {
			// Find next harshness level
			SharpnessLevel nextLevel;
			int newRemainingHits;
			
			// YELLOW drops to ORANGE on its 20th hit, and ORANGE drops to RED on its 15th. RED
			// starts at 0 hits, so every later hit lands here again, rewrites RED with 0 hits and
			// repeats the warning.
			switch (currentLevel) {
				case YELLOW:
					nextLevel = SharpnessLevel.ORANGE;
					newRemainingHits = MAX_ORANGE_HITS;
					break;
				case ORANGE:
					nextLevel = SharpnessLevel.RED;
					newRemainingHits = MAX_RED_HITS;
					break;
				case RED:
				default:
					// Already at minimum (red), don't decrease further
					nextLevel = SharpnessLevel.RED;
					newRemainingHits = MAX_RED_HITS;
					break;
			}
			
			tag.putInt("HarshnessLevel", nextLevel.id);
			tag.putInt("HarshnessHits", newRemainingHits);
			setHarshnessData(stack, tag);
			
			// Send warning message to player
			if (wielder instanceof Player player && !player.level().isClientSide()) {
				// Every level other than ORANGE is announced as red.
				String levelName = nextLevel == SharpnessLevel.ORANGE ? "§6ORANGE" : "§cRED";
				String damageStr = String.format("%.1f", nextLevel.damage);
				player.displayClientMessage(
					Component.literal("§e⚠️ Sharpness decreased to " + levelName + " level! §7Damage: " + damageStr),
					true
				);
			}
		} else {
			// Just update hit counter
			tag.putInt("HarshnessHits", remainingHits);
			setHarshnessData(stack, tag);
		}
	}

	// Resets sharpness to full yellow level
	public static void sharpen(ItemStack stack) {
		// The fresh tag replaces all custom data, so other keys on the stack are dropped.
		CompoundTag tag = new CompoundTag();
		tag.putInt("HarshnessLevel", SharpnessLevel.YELLOW.id);
		tag.putInt("HarshnessHits", MAX_YELLOW_HITS);
		setHarshnessData(stack, tag);
	}
}
