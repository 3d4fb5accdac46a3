/*
 * Moves pending animation requests into place on every entity tick. For each listed animated type,
 * the handler reads the synced animation name. If that name is anything but "undefined", it resets
 * the synced value to "undefined" and stores the name in the entity's animationprocedure field.
 * The synced slot thus works as a one-shot mailbox that is emptied on the first tick after
 * something writes to it, and animationprocedure keeps the last name handed over. Entities of
 * other types pass through with no effect.
 */
package net.mcreator.minehuntercraftgn.init;

import net.mcreator.minehuntercraftgn.entity.AptonothDeathPoseEntity;
import net.mcreator.minehuntercraftgn.entity.AptonothEntity;
import net.mcreator.minehuntercraftgn.entity.Bug1Entity;
import net.mcreator.minehuntercraftgn.entity.BugEntity;
import net.mcreator.minehuntercraftgn.entity.BullfangoDeathEntity;
import net.mcreator.minehuntercraftgn.entity.BullfangoEntity;
import net.mcreator.minehuntercraftgn.entity.GendromeDeathEntity;
import net.mcreator.minehuntercraftgn.entity.GenpreyDeathEntity;
import net.mcreator.minehuntercraftgn.entity.GenpreyEntity;
import net.mcreator.minehuntercraftgn.entity.GiadromeDeathEntity;
import net.mcreator.minehuntercraftgn.entity.GiapreyDeathEntity;
import net.mcreator.minehuntercraftgn.entity.GiapreyEntity;
import net.mcreator.minehuntercraftgn.entity.IodromeDeathEntity;
import net.mcreator.minehuntercraftgn.entity.IopreyDeathEntity;
import net.mcreator.minehuntercraftgn.entity.IopreyEntity;
import net.mcreator.minehuntercraftgn.entity.KelbiDeathPoseEntity;
import net.mcreator.minehuntercraftgn.entity.KelbifemaledeathposeEntity;
import net.mcreator.minehuntercraftgn.entity.KelbifermiaEntity;
import net.mcreator.minehuntercraftgn.entity.KelbinEntity;
import net.mcreator.minehuntercraftgn.entity.LarinothDeathEntity;
import net.mcreator.minehuntercraftgn.entity.LarinothEntity;
import net.mcreator.minehuntercraftgn.entity.ParalysEntity;
import net.mcreator.minehuntercraftgn.entity.VelocidromeDeathEntity;
import net.mcreator.minehuntercraftgn.entity.VelocipreyDeathEntity;
import net.mcreator.minehuntercraftgn.entity.VelocipreyEntity;
import net.mcreator.minehuntercraftgn.entity.YiankutkudeathEntity;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.tick.EntityTickEvent;

/**
 * With no bus given, the static methods are subscribed on the game event bus, which is where
 * EntityTickEvent is posted; the class itself is never instantiated.
 */
@EventBusSubscriber
public class EntityAnimationFactory {
	/**
	 * The Pre variant runs before the entity's own tick logic, so a name handed over here is
	 * already in animationprocedure for the rest of that tick.
	 */
	@SubscribeEvent
	public static void onEntityTick(EntityTickEvent.Pre event) {
		// This guards the whole body: with no event or no entity, nothing below runs.
		if (event != null && event.getEntity() != null) {
			// Pattern-matching instanceof tests the type and binds animatable only inside this
			// block, which is why every block can reuse the same variable name. A subclass of a
			// listed type also matches.
			if (event.getEntity() instanceof YiankutkudeathEntity animatable) {
				// getSyncedAnimation must not return null, since equals is called on its result.
				// The name is copied to a local first, so clearing the synced value below does not
				// lose it.
				String animation = animatable.getSyncedAnimation();
				// The check compares against the "undefined" marker rather than against the
				// previous animationprocedure value. Because the slot is reset in between, the
				// same name requested twice in a row is handed over both times.
				if (!animation.equals("undefined")) {
					// Resetting the slot marks the request as taken; without this, the same name
					// would be copied again on every following tick.
					animatable.setAnimation("undefined");
					// animationprocedure is written directly from another package, so the field
					// must stay public.
					animatable.animationprocedure = animation;
				}
			}

			// Blocks are independent ifs, not an else-if chain. An entity matching more than one
			// listed type, for example through subclassing, enters every matching block, but after
			// the first block clears the slot, the later ones read "undefined" and change nothing.
			if (event.getEntity() instanceof VelocipreyEntity animatable) {
				String animation = animatable.getSyncedAnimation();
				if (!animation.equals("undefined")) {
					animatable.setAnimation("undefined");
					animatable.animationprocedure = animation;
				}
			}

			// Death variants need their own blocks; a check for the living class covers them only
			// if they extend it.
			if (event.getEntity() instanceof VelocipreyDeathEntity animatable) {
				String animation = animatable.getSyncedAnimation();
				if (!animation.equals("undefined")) {
					animatable.setAnimation("undefined");
					animatable.animationprocedure = animation;
				}
			}

			if (event.getEntity() instanceof VelocidromeDeathEntity animatable) {
				String animation = animatable.getSyncedAnimation();
				if (!animation.equals("undefined")) {
					animatable.setAnimation("undefined");
					animatable.animationprocedure = animation;
				}
			}

			// Each test is a plain type check, so every ticking entity, animated or not, goes
			// through all 26 instanceof tests per tick.
			if (event.getEntity() instanceof BullfangoEntity animatable) {
				String animation = animatable.getSyncedAnimation();
				if (!animation.equals("undefined")) {
					animatable.setAnimation("undefined");
					animatable.animationprocedure = animation;
				}
			}

			if (event.getEntity() instanceof BullfangoDeathEntity animatable) {
				String animation = animatable.getSyncedAnimation();
				if (!animation.equals("undefined")) {
					animatable.setAnimation("undefined");
					animatable.animationprocedure = animation;
				}
			}

			if (event.getEntity() instanceof BugEntity animatable) {
				String animation = animatable.getSyncedAnimation();
				if (!animation.equals("undefined")) {
					animatable.setAnimation("undefined");
					animatable.animationprocedure = animation;
				}
			}

			if (event.getEntity() instanceof AptonothEntity animatable) {
				String animation = animatable.getSyncedAnimation();
				if (!animation.equals("undefined")) {
					animatable.setAnimation("undefined");
					animatable.animationprocedure = animation;
				}
			}

			if (event.getEntity() instanceof AptonothDeathPoseEntity animatable) {
				String animation = animatable.getSyncedAnimation();
				if (!animation.equals("undefined")) {
					animatable.setAnimation("undefined");
					animatable.animationprocedure = animation;
				}
			}

			if (event.getEntity() instanceof KelbinEntity animatable) {
				String animation = animatable.getSyncedAnimation();
				if (!animation.equals("undefined")) {
					animatable.setAnimation("undefined");
					animatable.animationprocedure = animation;
				}
			}

			if (event.getEntity() instanceof KelbiDeathPoseEntity animatable) {
				String animation = animatable.getSyncedAnimation();
				if (!animation.equals("undefined")) {
					animatable.setAnimation("undefined");
					animatable.animationprocedure = animation;
				}
			}

			if (event.getEntity() instanceof KelbifermiaEntity animatable) {
				String animation = animatable.getSyncedAnimation();
				if (!animation.equals("undefined")) {
					animatable.setAnimation("undefined");
					animatable.animationprocedure = animation;
				}
			}

			if (event.getEntity() instanceof KelbifemaledeathposeEntity animatable) {
				String animation = animatable.getSyncedAnimation();
				if (!animation.equals("undefined")) {
					animatable.setAnimation("undefined");
					animatable.animationprocedure = animation;
				}
			}

			if (event.getEntity() instanceof LarinothEntity animatable) {
				String animation = animatable.getSyncedAnimation();
				if (!animation.equals("undefined")) {
					animatable.setAnimation("undefined");
					animatable.animationprocedure = animation;
				}
			}

			if (event.getEntity() instanceof LarinothDeathEntity animatable) {
				String animation = animatable.getSyncedAnimation();
				if (!animation.equals("undefined")) {
					animatable.setAnimation("undefined");
					animatable.animationprocedure = animation;
				}
			}

			if (event.getEntity() instanceof GiapreyEntity animatable) {
				String animation = animatable.getSyncedAnimation();
				if (!animation.equals("undefined")) {
					animatable.setAnimation("undefined");
					animatable.animationprocedure = animation;
				}
			}

			if (event.getEntity() instanceof GiapreyDeathEntity animatable) {
				String animation = animatable.getSyncedAnimation();
				if (!animation.equals("undefined")) {
					animatable.setAnimation("undefined");
					animatable.animationprocedure = animation;
				}
			}

			if (event.getEntity() instanceof GenpreyEntity animatable) {
				String animation = animatable.getSyncedAnimation();
				if (!animation.equals("undefined")) {
					animatable.setAnimation("undefined");
					animatable.animationprocedure = animation;
				}
			}

			if (event.getEntity() instanceof GenpreyDeathEntity animatable) {
				String animation = animatable.getSyncedAnimation();
				if (!animation.equals("undefined")) {
					animatable.setAnimation("undefined");
					animatable.animationprocedure = animation;
				}
			}

			if (event.getEntity() instanceof ParalysEntity animatable) {
				String animation = animatable.getSyncedAnimation();
				if (!animation.equals("undefined")) {
					animatable.setAnimation("undefined");
					animatable.animationprocedure = animation;
				}
			}

			if (event.getEntity() instanceof IopreyEntity animatable) {
				String animation = animatable.getSyncedAnimation();
				if (!animation.equals("undefined")) {
					animatable.setAnimation("undefined");
					animatable.animationprocedure = animation;
				}
			}

			if (event.getEntity() instanceof IopreyDeathEntity animatable) {
				String animation = animatable.getSyncedAnimation();
				if (!animation.equals("undefined")) {
					animatable.setAnimation("undefined");
					animatable.animationprocedure = animation;
				}
			}

			if (event.getEntity() instanceof GendromeDeathEntity animatable) {
				String animation = animatable.getSyncedAnimation();
				if (!animation.equals("undefined")) {
					animatable.setAnimation("undefined");
					animatable.animationprocedure = animation;
				}
			}

			if (event.getEntity() instanceof GiadromeDeathEntity animatable) {
				String animation = animatable.getSyncedAnimation();
				if (!animation.equals("undefined")) {
					animatable.setAnimation("undefined");
					animatable.animationprocedure = animation;
				}
			}

			if (event.getEntity() instanceof IodromeDeathEntity animatable) {
				String animation = animatable.getSyncedAnimation();
				if (!animation.equals("undefined")) {
					animatable.setAnimation("undefined");
					animatable.animationprocedure = animation;
				}
			}

			// A new animated entity needs a block like these plus its import. A type left off this
			// list keeps its synced name and never has it copied into animationprocedure by this
			// handler.
			if (event.getEntity() instanceof Bug1Entity animatable) {
				String animation = animatable.getSyncedAnimation();
				if (!animation.equals("undefined")) {
					animatable.setAnimation("undefined");
					animatable.animationprocedure = animation;
				}
			}
		}
	}
}
