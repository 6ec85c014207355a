package net.fenvevik;

import net.minecraft.util.EnumParticleTypes;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;

public class Particles {
	public enum Types {
		SMOKE
	}

	// Spawns count particles around (x, y, z), spread by (ox, oy, oz) and moving at (mx, my, mz). The extra args (colour, scale) are for the mod's own particles; vanilla smoke ignores them.
	public static void spawnParticle(World world, Types type, double x, double y, double z, int count, double ox, double oy, double oz,
			double mx, double my, double mz, int... args) {
		if (world instanceof WorldServer) {
			((WorldServer) world).func_175739_a(EnumParticleTypes.SMOKE_NORMAL, x, y, z, count, ox, oy, oz, Math.sqrt(mx * mx + my * my + mz * mz));
		}
	}
}
