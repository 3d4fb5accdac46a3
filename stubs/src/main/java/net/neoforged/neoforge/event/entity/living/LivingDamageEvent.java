// Stand-in for NeoForge's LivingDamageEvent: Pre (damage after armour, settable) and Post (what was applied).
package net.neoforged.neoforge.event.entity.living;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;

public abstract class LivingDamageEvent extends LivingEvent {
	private final DamageSource source;
	private final float originalDamage;

	protected LivingDamageEvent(LivingEntity entity, DamageSource source, float originalDamage) {
		super(entity);
		this.source = source;
		this.originalDamage = originalDamage;
	}

	public DamageSource getSource() {
		return source;
	}

	public float getOriginalDamage() {
		return originalDamage;
	}

	public static class Pre extends LivingDamageEvent {
		private float newDamage;

		public Pre(LivingEntity entity, DamageSource source, float originalDamage, float newDamage) {
			super(entity, source, originalDamage);
			this.newDamage = newDamage;
		}

		public float getNewDamage() {
			return newDamage;
		}

		public void setNewDamage(float newDamage) {
			this.newDamage = newDamage;
		}
	}

	public static class Post extends LivingDamageEvent {
		private final float newDamage;
		private final float blockedDamage;
		private final float shieldDamage;
		private final float armorReduction;
		private final float effectReduction;
		private final float absorbed;

		public Post(LivingEntity entity, DamageSource source, float originalDamage, float newDamage, float blockedDamage, float shieldDamage, float armorReduction, float effectReduction, float absorbed) {
			super(entity, source, originalDamage);
			this.newDamage = newDamage;
			this.blockedDamage = blockedDamage;
			this.shieldDamage = shieldDamage;
			this.armorReduction = armorReduction;
			this.effectReduction = effectReduction;
			this.absorbed = absorbed;
		}

		public float getNewDamage() {
			return newDamage;
		}

		public float getBlockedDamage() {
			return blockedDamage;
		}

		public float getShieldDamage() {
			return shieldDamage;
		}

		/**
		 * Takes the reduction's name as a string where NeoForge takes a DamageContainer.Reduction;
		 * any other name, ENCHANTMENTS included, gives 0 here.
		 */
		public float getReduction(String kind) {
			return switch (kind) {
				case "ARMOR" -> armorReduction;
				case "MOB_EFFECTS" -> effectReduction;
				case "ABSORPTION" -> absorbed;
				default -> 0.0f;
			};
		}
	}
}
