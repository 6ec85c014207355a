// Stand-in for Minecraft's AxisAlignedBB.
package net.minecraft.util.math;

import net.minecraft.util.EnumFacing;

public class AxisAlignedBB {
	public final double field_72340_a, field_72338_b, field_72339_c, field_72336_d, field_72337_e, field_72334_f;

	public AxisAlignedBB(double x1, double y1, double z1, double x2, double y2, double z2) {
		field_72340_a = Math.min(x1, x2); field_72338_b = Math.min(y1, y2); field_72339_c = Math.min(z1, z2);
		field_72336_d = Math.max(x1, x2); field_72337_e = Math.max(y1, y2); field_72334_f = Math.max(z1, z2);
	}

	public AxisAlignedBB(BlockPos pos) { this(pos.x, pos.y, pos.z, pos.x + 1, pos.y + 1, pos.z + 1); }

	public AxisAlignedBB func_72314_b(double x, double y, double z) {
		return new AxisAlignedBB(field_72340_a - x, field_72338_b - y, field_72339_c - z, field_72336_d + x, field_72337_e + y, field_72334_f + z);
	}

	public AxisAlignedBB func_186662_g(double d) { return func_72314_b(d, d, d); }

	public AxisAlignedBB func_72321_a(double x, double y, double z) {
		return new AxisAlignedBB(field_72340_a + Math.min(x, 0), field_72338_b + Math.min(y, 0), field_72339_c + Math.min(z, 0),
				field_72336_d + Math.max(x, 0), field_72337_e + Math.max(y, 0), field_72334_f + Math.max(z, 0));
	}

	public boolean func_72326_a(AxisAlignedBB o) {
		return field_72340_a < o.field_72336_d && field_72336_d > o.field_72340_a && field_72338_b < o.field_72337_e && field_72337_e > o.field_72338_b
				&& field_72339_c < o.field_72334_f && field_72334_f > o.field_72339_c;
	}

	public boolean func_72318_a(Vec3d v) {
		return v.field_72450_a > field_72340_a && v.field_72450_a < field_72336_d && v.field_72448_b > field_72338_b && v.field_72448_b < field_72337_e
				&& v.field_72449_c > field_72339_c && v.field_72449_c < field_72334_f;
	}

	// where the segment from a to b first crosses the box's surface, or null
	public RayTraceResult func_72327_a(Vec3d a, Vec3d b) {
		double[] lo = {field_72340_a, field_72338_b, field_72339_c}, hi = {field_72336_d, field_72337_e, field_72334_f};
		double[] p = {a.field_72450_a, a.field_72448_b, a.field_72449_c};
		double[] d = {b.field_72450_a - p[0], b.field_72448_b - p[1], b.field_72449_c - p[2]};
		double tIn = -Double.MAX_VALUE, tOut = Double.MAX_VALUE;
		int axisIn = -1, axisOut = -1;
		for (int i = 0; i < 3; i++) {
			if (Math.abs(d[i]) < 1.0E-7) {
				if (p[i] < lo[i] || p[i] > hi[i])
					return null;
				continue;
			}
			double t1 = (lo[i] - p[i]) / d[i], t2 = (hi[i] - p[i]) / d[i];
			if (Math.min(t1, t2) > tIn) { tIn = Math.min(t1, t2); axisIn = i; }
			if (Math.max(t1, t2) < tOut) { tOut = Math.max(t1, t2); axisOut = i; }
		}
		boolean entering = tIn >= 0.0D;
		double t = entering ? tIn : tOut;
		int axis = entering ? axisIn : axisOut;
		if (tIn > tOut || axis < 0 || t < 0.0D || t > 1.0D)
			return null;
		boolean minFace = entering == d[axis] > 0;
		EnumFacing face = axis == 0 ? (minFace ? EnumFacing.WEST : EnumFacing.EAST) : axis == 1 ? (minFace ? EnumFacing.DOWN : EnumFacing.UP) : (minFace ? EnumFacing.NORTH : EnumFacing.SOUTH);
		return new RayTraceResult(new Vec3d(p[0] + d[0] * t, p[1] + d[1] * t, p[2] + d[2] * t), face);
	}
}
