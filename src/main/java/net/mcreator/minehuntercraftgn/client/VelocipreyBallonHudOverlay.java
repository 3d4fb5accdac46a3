/*
 * Holds no members; the private constructor prevents any instantiation.
 */
package net.mcreator.minehuntercraftgn.client;

public final class VelocipreyBallonHudOverlay {
    private VelocipreyBallonHudOverlay() {
    }
}
