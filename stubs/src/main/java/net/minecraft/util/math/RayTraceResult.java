// Stand-in for Minecraft's RayTraceResult.
package net.minecraft.util.math;

import net.minecraft.entity.Entity;
import net.minecraft.util.EnumFacing;

public class RayTraceResult {
	public Type field_72313_a;
	public Vec3d field_72307_f;
	public EnumFacing field_178784_b;
	public Entity field_72308_g;

	/**
	 * Drops pos, which Minecraft keeps as the hit block.
	 */
	public RayTraceResult(Type type, Vec3d hit, EnumFacing side, BlockPos pos) {
		field_72313_a = type; field_72307_f = hit; field_178784_b = side;
	}

	public RayTraceResult(Vec3d hit, EnumFacing side, BlockPos pos) { this(Type.BLOCK, hit, side, pos); }

	public RayTraceResult(Vec3d hit, EnumFacing side) { this(Type.BLOCK, hit, side, BlockPos.field_177992_a); }

	public RayTraceResult(Entity entity, Vec3d hit) {
		this(Type.ENTITY, hit, null, BlockPos.field_177992_a);
		field_72308_g = entity;
	}

	public enum Type { MISS, BLOCK, ENTITY }
}
