package net.mcreator.minehuntercraftgn.item;

import java.util.function.Supplier;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.LevelAccessor;
import net.neoforged.neoforge.common.DeferredSpawnEggItem;

/**
 * A spawn egg whose use on a block runs its spawn procedure with the clicked block's coordinates
 * and the player, instead of the plain spawn egg's spawn.
 */
public class ProcedureSpawnEggItem extends DeferredSpawnEggItem {
	private final Procedure procedure;

	public ProcedureSpawnEggItem(Supplier<? extends EntityType<? extends Mob>> type, Procedure procedure) {
		super(type, -1, -1, new Item.Properties());
		this.procedure = procedure;
	}

	@Override
	public InteractionResult useOn(UseOnContext context) {
		procedure.execute(context.getLevel(), context.getClickedPos().getX(), context.getClickedPos().getY(), context.getClickedPos().getZ(), context.getPlayer());
		return InteractionResult.SUCCESS;
	}

	public interface Procedure {
		void execute(LevelAccessor world, double x, double y, double z, Entity entity);
	}
}
