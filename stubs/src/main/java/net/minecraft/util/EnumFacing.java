// Stand-in for Minecraft's EnumFacing.
package net.minecraft.util;

import java.util.Random;

public enum EnumFacing {
	DOWN(0, -1, 0), UP(0, 1, 0), NORTH(0, 0, -1), SOUTH(0, 0, 1), WEST(-1, 0, 0), EAST(1, 0, 0);

	private final int x, y, z;

	EnumFacing(int x, int y, int z) { this.x = x; this.y = y; this.z = z; }

	public int func_82601_c() { return x; }

	public int func_96559_d() { return y; }

	public int func_82599_e() { return z; }

	public static EnumFacing func_176741_a(Random rand) { return values()[rand.nextInt(6)]; }

	// the direction closest to the vector
	public static EnumFacing func_176737_a(float x, float y, float z) {
		EnumFacing best = NORTH;
		// A zero vector gives DOWN here; Minecraft starts at Float.MIN_VALUE and gives NORTH.
		float most = -Float.MAX_VALUE;
		for (EnumFacing f : values()) {
			float dot = x * f.x + y * f.y + z * f.z;
			if (dot > most) { most = dot; best = f; }
		}
		return best;
	}
}
