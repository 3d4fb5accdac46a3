// Stand-in for Minecraft's WorldGenLevel: a server level accessor (the stand-in does no generation).
package net.minecraft.world.level;

public interface WorldGenLevel extends ServerLevelAccessor {
}
