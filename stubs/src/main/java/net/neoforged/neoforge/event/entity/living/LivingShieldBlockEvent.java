// Stand-in for NeoForge's LivingShieldBlockEvent: a living entity blocks damage with a shield.
package net.neoforged.neoforge.event.entity.living;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.neoforged.bus.api.ICancellableEvent;

public class LivingShieldBlockEvent extends LivingEvent implements ICancellableEvent {
	private final DamageSource source;
	private final float originalBlockedDamage;
	private final boolean originalBlocked;
	private boolean blocked;
	private float blockedDamage;
	private float shieldDamage;

	public LivingShieldBlockEvent(LivingEntity blocker, DamageSource source, float blockedDamage, boolean blocked) {
		super(blocker);
		this.source = source;
		this.originalBlockedDamage = this.blockedDamage = blockedDamage;
		this.originalBlocked = this.blocked = blocked;
		this.shieldDamage = blockedDamage;
	}

	public DamageSource getDamageSource() {
		return source;
	}

	public float getOriginalBlockedDamage() {
		return originalBlockedDamage;
	}

	public boolean getOriginalBlock() {
		return originalBlocked;
	}

	public boolean getBlocked() {
		return blocked;
	}

	public void setBlocked(boolean blocked) {
		this.blocked = blocked;
	}

	public float getBlockedDamage() {
		return blockedDamage;
	}

	public void setBlockedDamage(float blockedDamage) {
		this.blockedDamage = blockedDamage;
	}

	public float shieldDamage() {
		return shieldDamage;
	}

	public float getShieldDamage() {
		return shieldDamage;
	}

	public void setShieldDamage(float shieldDamage) {
		this.shieldDamage = shieldDamage;
	}
}
