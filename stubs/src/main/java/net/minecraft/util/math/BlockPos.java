// Stand-in for Minecraft's BlockPos.
package net.minecraft.util.math;

import net.minecraft.entity.Entity;
import net.minecraft.util.EnumFacing;

public class BlockPos extends Vec3i {
	public static final BlockPos field_177992_a = new BlockPos(0, 0, 0);

	public BlockPos(int x, int y, int z) { super(x, y, z); }

	public BlockPos(double x, double y, double z) { this(MathHelper.func_76128_c(x), MathHelper.func_76128_c(y), MathHelper.func_76128_c(z)); }

	public BlockPos(Entity entity) { this(entity.field_70165_t, entity.field_70163_u, entity.field_70161_v); }

	public BlockPos(Vec3d vec) { this(vec.field_72450_a, vec.field_72448_b, vec.field_72449_c); }

	public BlockPos func_177982_a(int dx, int dy, int dz) { return new BlockPos(x + dx, y + dy, z + dz); }

	public BlockPos func_177971_a(Vec3i v) { return func_177982_a(v.x, v.y, v.z); }

	public BlockPos func_177984_a() { return func_177982_a(0, 1, 0); }

	public BlockPos func_177972_a(EnumFacing facing) { return func_177967_a(facing, 1); }

	public BlockPos func_177967_a(EnumFacing facing, int n) { return func_177982_a(facing.func_82601_c() * n, facing.func_96559_d() * n, facing.func_82599_e() * n); }

	public BlockPos func_185334_h() { return this; }

	public static class PooledMutableBlockPos extends BlockPos {
		private PooledMutableBlockPos() { super(0, 0, 0); }

		/**
		 * A new object each time, not one taken from a pool.
		 */
		public static PooledMutableBlockPos func_185346_s() { return new PooledMutableBlockPos(); }

		public PooledMutableBlockPos func_189533_g(Vec3i v) { x = v.x; y = v.y; z = v.z; return this; }

		@Override
		public BlockPos func_185334_h() { return new BlockPos(x, y, z); }

		/**
		 * Does nothing; Minecraft returns the position to a pool for reuse.
		 */
		public void func_185344_t() { }
	}
}
