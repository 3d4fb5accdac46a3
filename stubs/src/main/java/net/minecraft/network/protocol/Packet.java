// Stand-in for Minecraft's Packet: a vanilla network packet (kept as plain data by the stand-in).
package net.minecraft.network.protocol;

public interface Packet<T> {
}
