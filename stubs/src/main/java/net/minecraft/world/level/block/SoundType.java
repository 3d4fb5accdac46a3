// Stand-in for Minecraft's SoundType: the volume and pitch of a block's sounds.
package net.minecraft.world.level.block;

public class SoundType {
	public static final SoundType STONE = new SoundType(1.0F, 1.0F);
	public static final SoundType WOOD = new SoundType(1.0F, 1.0F);
	public static final SoundType GRASS = new SoundType(1.0F, 1.0F);
	public static final SoundType CROP = new SoundType(1.0F, 1.0F);
	public static final SoundType SAND = new SoundType(1.0F, 1.0F);
	public static final SoundType SNOW = new SoundType(1.0F, 1.0F);
	public static final SoundType GLASS = new SoundType(1.0F, 1.0F);

	/**
	 * Volume and pitch only; Minecraft's holds break, step, place, hit and fall sounds.
	 */
	private final float volume;
	private final float pitch;

	public SoundType(float volume, float pitch) {
		this.volume = volume;
		this.pitch = pitch;
	}

	public float getVolume() {
		return volume;
	}

	public float getPitch() {
		return pitch;
	}
}
