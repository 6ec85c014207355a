/*
 * Stateless helpers for procedures, mostly geometry around an entity. Both ray traces start at the
 * point from eyes and run along the entity's look vector for the given range.
 * objectEntityLookingAt then narrows the block result to the nearest entity hit before it. The
 * other helpers handle inventory lookup, swapping equipment, box centers, rotation math and a
 * smoke effect.
 */
package net.fenvevik.procedure;

import javax.annotation.Nullable;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;
import net.fenvevik.Particles;

public class ProcedureUtils {
	public static boolean hasItemInInventory(EntityPlayer player, Item item) {
		// Three inventory lists are searched in turn, and the search returns at the first
		// non-empty stack whose item is the same object; the order only affects how soon it
		// returns.
		for (Iterable<ItemStack> list : new Iterable[]{player.field_71071_by.field_70462_a, player.field_71071_by.field_70460_b, player.field_71071_by.field_184439_c})
			for (ItemStack stack : list)
				if (!stack.func_190926_b() && stack.func_77973_b() == item)
					return true;
		return false;
	}

	public static Vec3d eyes(Entity entity) {
		return new Vec3d(entity.field_70165_t, entity.field_70163_u + entity.func_70047_e(), entity.field_70161_v);
	}

	// Never null: the nearest collidable entity whose box the eye ray crosses before any block, else the block hit, else a MISS at the end of the ray.
	public static RayTraceResult objectEntityLookingAt(Entity entity, double range) {
		Vec3d start = eyes(entity);
		Vec3d end = start.func_178787_e(entity.func_70040_Z().func_186678_a(range));
		RayTraceResult result = entity.field_70170_p.func_72933_a(start, end);
		// When a block is hit, the segment is cut at the hit point, so entities behind that block
		// lie outside both the search box and the segment tested below.
		if (result != null)
			end = result.field_72307_f;
		double nearest = Double.MAX_VALUE;
		// The box spans start to end and is widened by 1 on every side, so that entities whose
		// boxes cross the segment but reach only slightly into the span are still listed.
		AxisAlignedBB area = new AxisAlignedBB(start.field_72450_a, start.field_72448_b, start.field_72449_c, end.field_72450_a, end.field_72448_b, end.field_72449_c).func_186662_g(1.0D);
		for (Entity target : entity.field_70170_p.func_72839_b(entity, area)) {
			RayTraceResult hit = target.func_174813_aQ().func_72327_a(start, end);
			// A target whose box already contains the start point is skipped. Among the rest, the
			// smallest hit distance wins: hits at 4.0 and 2.5 leave the one at 2.5 as the result.
			if (target.func_70067_L() && hit != null && !target.func_174813_aQ().func_72318_a(start) && hit.field_72307_f.func_72438_d(start) < nearest) {
				nearest = hit.field_72307_f.func_72438_d(start);
				result = new RayTraceResult(target, hit.field_72307_f);
			}
		}
		// result is still null only when neither a block nor an entity was hit; a MISS is then
		// built at the far end of the ray.
		return result != null ? result : new RayTraceResult(RayTraceResult.Type.MISS, end, EnumFacing.UP, new BlockPos(end));
	}

	@Nullable
	public static RayTraceResult raytraceBlocks(Entity entity, double range) {
		Vec3d start = eyes(entity);
		return entity.field_70170_p.func_72933_a(start, start.func_178787_e(entity.func_70040_Z().func_186678_a(range)));
	}

	public static class BB {
		public static Vec3d getCenter(AxisAlignedBB bb) {
			// Each axis is the midpoint of its min and max; x from 0 to 2 gives 1.
			return new Vec3d((bb.field_72340_a + bb.field_72336_d) / 2.0D, (bb.field_72338_b + bb.field_72337_e) / 2.0D, (bb.field_72339_c + bb.field_72334_f) / 2.0D);
		}
	}

	public static void poofWithSmoke(Entity entity) {
		Particles.spawnParticle(entity.field_70170_p, Particles.Types.SMOKE, entity.field_70165_t, entity.field_70163_u + entity.field_70131_O / 2.0D,
				entity.field_70161_v, 300, entity.field_70130_N * 0.5D, entity.field_70131_O * 0.3D, entity.field_70130_N * 0.5D, 0.0D, 0.0D, 0.0D);
	}

	public static double getModifiedSpeed(EntityLivingBase entity) {
		return entity.func_110148_a(SharedMonsterAttributes.field_111263_d).func_111126_e();
	}

	// the yaw an entity faces to look along vec
	public static float getYawFromVec(Vec3d vec) {
		// atan2(x, z) measures the angle from +z toward +x, and the sign is flipped to match yaw:
		// a vector along +z gives 0, and one along +x gives -90.
		return (float) -Math.toDegrees(Math.atan2(vec.field_72450_a, vec.field_72449_c));
	}

	public static float interpolateRotation(float prev, float now, float partialTicks) {
		// The difference is wrapped before scaling so the turn takes the short way round. With
		// prev 170 and now -170, the step is 20 rather than -340, so partialTicks 0.5 gives 180.
		return prev + MathHelper.func_76142_g(now - prev) * partialTicks;
	}

	// the old item goes to the inventory, or is dropped when the inventory is full
	public static void swapItemToSlot(EntityPlayer player, EntityEquipmentSlot slot, ItemStack stack) {
		ItemStack old = player.func_184582_a(slot);
		// The slot is filled before the old stack is re-added, so the add already sees the new
		// stack in that slot. An empty old stack is neither added nor dropped.
		player.func_184201_a(slot, stack);
		if (!old.func_190926_b() && !player.field_71071_by.func_70441_a(old))
			player.func_71019_a(old, false);
	}
}
