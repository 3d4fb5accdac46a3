package net.mcreator.minehuntercraftgn.procedures;

import net.mcreator.minehuntercraftgn.entity.VelocidromeEntity;
import net.minecraft.world.entity.Entity;

public class DashVelocidromeProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		// Half the time the entity is pushed (-1.5, 0.8, -1.5), else the mirrored horizontal push. A
		// Velocidrome plays "JumpA" or "JumpD" to match.
		if (Math.random() < 0.5) {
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
