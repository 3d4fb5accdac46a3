package net.mcreator.minehuntercraftgn.procedures;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;
import net.neoforged.neoforge.event.tick.EntityTickEvent;

/**
 * Knockdown of the four dromes, behind DamageProcedure (Velocidrome) and the Damage*Procedure of
 * each other drome. Once player damage adds up to a quarter of its max health, a drome falls
 * (Caindo), lies on the ground (Caidochao) and gets up (Levanta). Attack damage is zeroed with
 * enableKnockdownMode for the whole knockdown and restored with disableKnockdownMode at the end.
 * The state is kept by entity id and is not saved.
 */
@EventBusSubscriber(modid = "minehuntercraftgn")
public final class DromeKnockdown {
	/**
	 * What a drome offers its knockdown.
	 */
	public interface Drome {
		void enableKnockdownMode();

		void disableKnockdownMode();

		void setAnimation(String animation);

		boolean isSleeping();

		boolean isRetreating();
	}

	private static final float KNOCKDOWN_HEALTH_FRACTION = 0.25F;
	/**
	 * Caindo and Levanta each take 2 seconds; the drome lies for 5 seconds between them.
	 */
	private static final int FALL_TICKS = 40;
	private static final int GROUND_TICKS = 100;
	private static final int GETUP_TICKS = 40;
	/**
	 * Player damage counted since the last knockdown, and ticks run by a knockdown in progress.
	 */
	private static final Map<Integer, Float> DAMAGE = new HashMap<>();
	private static final Map<Integer, Integer> KNOCKDOWN = new HashMap<>();

	private DromeKnockdown() {
	}

	static boolean isInKnockdown(int entityId) {
		return KNOCKDOWN.containsKey(entityId);
	}

	static void reset(int entityId) {
		DAMAGE.remove(entityId);
		KNOCKDOWN.remove(entityId);
	}

	@SubscribeEvent
	public static void onDamage(LivingDamageEvent.Post event) {
		// Hits taken while down, asleep or retreating do not count toward the next knockdown.
		LivingEntity entity = event.getEntity();
		if (!(entity instanceof Drome drome) || entity.level().isClientSide || entity.isDeadOrDying() || !(event.getSource().getEntity() instanceof Player)
				|| isInKnockdown(entity.getId()) || drome.isSleeping() || drome.isRetreating())
			return;
		float damage = DAMAGE.getOrDefault(entity.getId(), 0.0F) + event.getNewDamage();
		if (damage < entity.getMaxHealth() * KNOCKDOWN_HEALTH_FRACTION) {
			DAMAGE.put(entity.getId(), damage);
			return;
		}
		DAMAGE.remove(entity.getId());
		KNOCKDOWN.put(entity.getId(), 0);
		drome.enableKnockdownMode();
		drome.setAnimation("Caindo");
	}

	@SubscribeEvent
	public static void onTick(EntityTickEvent.Post event) {
		if (!(event.getEntity() instanceof Drome drome) || event.getEntity().level().isClientSide)
			return;
		int id = event.getEntity().getId();
		Integer ticks = KNOCKDOWN.get(id);
		if (ticks == null)
			return;
		ticks++;
		if (ticks == FALL_TICKS)
			drome.setAnimation("Caidochao");
		else if (ticks == FALL_TICKS + GROUND_TICKS)
			drome.setAnimation("Levanta");
		if (ticks < FALL_TICKS + GROUND_TICKS + GETUP_TICKS) {
			KNOCKDOWN.put(id, ticks);
			return;
		}
		KNOCKDOWN.remove(id);
		drome.disableKnockdownMode();
		drome.setAnimation("empty");
	}
}
