package net.mcreator.minehuntercraftgn.procedures;

import net.mcreator.minehuntercraftgn.entity.VelocidromeEntity;
import net.minecraft.world.entity.Entity;

public class DashVelocidromeProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		// A Velocidrome is pushed (-1.5, 0.8, -1.5) with "JumpA". Any other entity gets the
		// mirrored horizontal push.
		if (entity instanceof VelocidromeEntity) {
			entity.push(-1.5, 0.8, -1.5);
			if (entity instanceof VelocidromeEntity _datEntSetS)
				_datEntSetS.setAnimation("JumpA");
		} else {
			entity.push(1.5, 0.8, 1.5);
			if (entity instanceof VelocidromeEntity _datEntSetS)
				_datEntSetS.setAnimation("JumpD");
		}
	}
}
