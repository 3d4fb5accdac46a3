package net.mcreator.minehuntercraftgn.procedures;

import java.util.HashMap;
import java.util.Map;

import net.mcreator.minehuntercraftgn.entity.IodromeEntity;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;
import net.neoforged.neoforge.event.tick.EntityTickEvent;

/**
 * Knockdown of the Iodrome. Once player damage adds up to a quarter of its max health, it falls
 * (Caindo), lies on the ground (Caidochao) and gets up (Levanta). Attack damage is zeroed with
 * enableKnockdownMode for the whole knockdown and restored with disableKnockdownMode at the end.
 * The state is kept by entity id and is not saved.
 */
@EventBusSubscriber(modid = "minehuntercraftgn")
public final class DamageIodromeProcedure {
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

	private DamageIodromeProcedure() {
	}

	public static boolean isInKnockdown(Entity entity) {
		return entity instanceof IodromeEntity && KNOCKDOWN.containsKey(entity.getId());
	}

	public static void reset(int entityId) {
		DAMAGE.remove(entityId);
		KNOCKDOWN.remove(entityId);
	}

	@SubscribeEvent
	public static void onDamage(LivingDamageEvent.Post event) {
		// Hits taken while down, asleep or retreating do not count toward the next knockdown.
		if (!(event.getEntity() instanceof IodromeEntity drome) || drome.level().isClientSide || drome.isDeadOrDying()
				|| !(event.getSource().getEntity() instanceof Player) || isInKnockdown(drome) || drome.isSleeping() || drome.isRetreating())
			return;
		float damage = DAMAGE.getOrDefault(drome.getId(), 0.0F) + event.getNewDamage();
		if (damage < drome.getMaxHealth() * KNOCKDOWN_HEALTH_FRACTION) {
			DAMAGE.put(drome.getId(), damage);
			return;
		}
		DAMAGE.remove(drome.getId());
		KNOCKDOWN.put(drome.getId(), 0);
		drome.enableKnockdownMode();
		drome.setAnimation("Caindo");
	}

	@SubscribeEvent
	public static void onTick(EntityTickEvent.Post event) {
		if (!(event.getEntity() instanceof IodromeEntity drome) || drome.level().isClientSide)
			return;
		Integer ticks = KNOCKDOWN.get(drome.getId());
		if (ticks == null)
			return;
		ticks++;
		if (ticks == FALL_TICKS)
			drome.setAnimation("Caidochao");
		else if (ticks == FALL_TICKS + GROUND_TICKS)
			drome.setAnimation("Levanta");
		if (ticks < FALL_TICKS + GROUND_TICKS + GETUP_TICKS) {
			KNOCKDOWN.put(drome.getId(), ticks);
			return;
		}
		KNOCKDOWN.remove(drome.getId());
		drome.disableKnockdownMode();
		drome.setAnimation("empty");
	}
}
