// Stand-in for Minecraft's FoodData: a player's food level, saturation and exhaustion, with natural regen and starving.
package net.minecraft.world.food;

import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.player.Player;

public class FoodData {
	private int foodLevel = 20;
	private float saturationLevel = 5.0f;
	private float exhaustionLevel;
	private int tickTimer;

	public void eat(int nutrition, float saturation) {
		foodLevel = Math.min(nutrition + foodLevel, 20);
		saturationLevel = Math.min(saturationLevel + saturation, foodLevel);
	}

	public void eat(FoodProperties food) {
		eat(food.nutrition(), food.saturation());
	}

	public void tick(Player player) {
		Difficulty difficulty = player.level().getDifficulty();
		if (exhaustionLevel > 4.0f) {
			exhaustionLevel -= 4.0f;
			if (saturationLevel > 0.0f)
				saturationLevel = Math.max(saturationLevel - 1.0f, 0.0f);
			else if (difficulty != Difficulty.PEACEFUL)
				foodLevel = Math.max(foodLevel - 1, 0);
		}
		// Here healing ignores the naturalRegeneration game rule and has only this 80-tick step;
		// the game also heals every 10 ticks from saturation when food is 20.
		if (foodLevel >= 18 && player.getHealth() > 0.0f && player.getHealth() < player.getMaxHealth()) {
			if (++tickTimer >= 80) {
				player.heal(1.0f);
				addExhaustion(6.0f);
				tickTimer = 0;
			}
		} else if (foodLevel <= 0) {
			if (++tickTimer >= 80) {
				if (player.getHealth() > 10.0f || difficulty == Difficulty.HARD || player.getHealth() > 1.0f && difficulty == Difficulty.NORMAL)
					player.hurt(player.damageSources().starve(), 1.0f);
				tickTimer = 0;
			}
		} else {
			tickTimer = 0;
		}
	}

	public void addExhaustion(float amount) {
		exhaustionLevel = Math.min(exhaustionLevel + amount, 40.0f);
	}

	public int getFoodLevel() {
		return foodLevel;
	}

	public void setFoodLevel(int foodLevel) {
		this.foodLevel = foodLevel;
	}

	public float getSaturationLevel() {
		return saturationLevel;
	}

	public void setSaturation(float saturation) {
		saturationLevel = saturation;
	}

	public float getExhaustionLevel() {
		return exhaustionLevel;
	}

	public boolean needsFood() {
		return foodLevel < 20;
	}
}
