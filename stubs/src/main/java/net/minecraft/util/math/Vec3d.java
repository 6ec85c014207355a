// Stand-in for Minecraft's Vec3d.
package net.minecraft.util.math;

public class Vec3d {
	public final double field_72450_a, field_72448_b, field_72449_c;

	public Vec3d(double x, double y, double z) { field_72450_a = x; field_72448_b = y; field_72449_c = z; }

	public Vec3d func_72441_c(double x, double y, double z) { return new Vec3d(field_72450_a + x, field_72448_b + y, field_72449_c + z); }

	public Vec3d func_178787_e(Vec3d v) { return func_72441_c(v.field_72450_a, v.field_72448_b, v.field_72449_c); }

	public Vec3d func_178788_d(Vec3d v) { return func_72441_c(-v.field_72450_a, -v.field_72448_b, -v.field_72449_c); }

	public Vec3d func_186678_a(double f) { return new Vec3d(field_72450_a * f, field_72448_b * f, field_72449_c * f); }

	public double func_72430_b(Vec3d v) { return field_72450_a * v.field_72450_a + field_72448_b * v.field_72448_b + field_72449_c * v.field_72449_c; }

	public double func_72433_c() { return Math.sqrt(func_72430_b(this)); }

	public double func_72438_d(Vec3d v) { return func_178788_d(v).func_72433_c(); }

	// turns the vector about the vertical axis by the angle in radians
	public Vec3d func_178785_b(float angle) {
		double c = Math.cos(angle), s = Math.sin(angle);
		return new Vec3d(field_72450_a * c + field_72449_c * s, field_72448_b, field_72449_c * c - field_72450_a * s);
	}

	// yaw 0 faces +z and grows clockwise seen from above; pitch 90 faces straight down
	public static Vec3d func_189986_a(float pitch, float yaw) {
		// Exact trigonometry; Minecraft uses its sine table, so results differ slightly.
		double p = Math.toRadians(pitch), w = Math.toRadians(yaw);
		return new Vec3d(-Math.sin(w) * Math.cos(p), -Math.sin(p), Math.cos(w) * Math.cos(p));
	}
}
