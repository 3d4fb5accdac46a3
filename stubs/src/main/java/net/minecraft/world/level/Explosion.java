// Stand-in for Minecraft's Explosion: the mod only names it (entities that ignore explosions); nothing explodes here.
package net.minecraft.world.level;

public class Explosion {
}
