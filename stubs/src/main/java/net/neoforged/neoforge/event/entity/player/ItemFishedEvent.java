// Stand-in for NeoForge's ItemFishedEvent: a player reels in a catch (cancellable; rod damage settable).
package net.neoforged.neoforge.event.entity.player;

import java.util.List;
import net.minecraft.world.entity.projectile.FishingHook;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.ICancellableEvent;

public class ItemFishedEvent extends PlayerEvent implements ICancellableEvent {
	private final List<ItemStack> stacks;
	private final FishingHook hook;
	private int rodDamage;

	public ItemFishedEvent(List<ItemStack> stacks, int rodDamage, FishingHook hook) {
		super(hook.getPlayerOwner());
		this.stacks = stacks;
		this.rodDamage = rodDamage;
		this.hook = hook;
	}

	public int getRodDamage() {
		return rodDamage;
	}

	/**
	 * Accepts negative damage, which NeoForge's damageRodBy rejects.
	 */
	public void damageRodBy(int rodDamage) {
		this.rodDamage = rodDamage;
	}

	public List<ItemStack> getDrops() {
		return stacks;
	}

	public FishingHook getHookEntity() {
		return hook;
	}
}
