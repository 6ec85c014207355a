/*
 * Strikes along a straight line from the user's eyes. It optionally traces particles along the ray
 * and hurts each other entity whose box, grown by radius, meets the line. It then collects a cube
 * of positions around points every half block and breaks the ones that pass the air, hardness,
 * distance and random checks. Subclasses supply the damage and break chance and may override block
 * handling and particles.
 */
package net.fenvevik.procedure;

import java.util.HashSet;
import java.util.Set;

import javax.annotation.Nullable;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;
import net.fenvevik.Particles;

// A strike along the user's eye ray: it hits the entities and breaks the blocks within radius of the line.
public abstract class ProcedureAirPunch {
	/**
	 * Compared with Math.random(): 0 never drops, 1 always drops.
	 */
	protected float blockDropChance;
	/**
	 * Blocks harder than this survive, and negative hardness is always excluded.
	 */
	protected float blockHardnessLimit;
	/**
	 * Null turns the particle trail off.
	 */
	@Nullable
	protected Particles.Types particlesPre;

	public void execute2(Entity user, double range, double radius) {
		World world = user.field_70170_p;
		Vec3d look = user.func_70040_Z();
		Vec3d start = ProcedureUtils.eyes(user);
		Vec3d end = start.func_178787_e(look.func_186678_a(range));
		if (this.particlesPre != null)
			for (double d = 0.0D; d < range; d += 1.0D) {
				Vec3d vec = start.func_178787_e(look.func_186678_a(d));
				Particles.spawnParticle(world, this.particlesPre, vec.field_72450_a, vec.field_72448_b, vec.field_72449_c, 1, 0.0D, 0.0D, 0.0D, 0.0D, 0.0D, 0.0D);
			}
		// This coarse box only narrows the candidates; the user itself is excluded.
		AxisAlignedBB area = new AxisAlignedBB(start.field_72450_a, start.field_72448_b, start.field_72449_c, end.field_72450_a, end.field_72448_b, end.field_72449_c).func_186662_g(radius);
		for (Entity target : world.func_72839_b(user, area))
			if (crossesLine(target.func_174813_aQ().func_186662_g(radius), start, end))
				this.attackEntityFrom(user, target);
		Set<BlockPos> affected = new HashSet<>();
		// Radius 1.5 gives r = 2, a 5 by 5 by 5 cube per sample point. The set drops positions
		// shared by neighbouring samples.
		int r = (int) Math.ceil(radius);
		// Samples run 0, 0.5, ... up to and including range.
		for (double d = 0.0D; d <= range; d += 0.5D) {
			BlockPos center = new BlockPos(start.func_178787_e(look.func_186678_a(d)));
			for (int x = -r; x <= r; x++)
				for (int y = -r; y <= r; y++)
					for (int z = -r; z <= r; z++)
						affected.add(center.func_177982_a(x, y, z));
		}
		// The facing is the direction nearest to the reverse of the look vector.
		EnumFacing facing = EnumFacing.func_176737_a((float) -look.field_72450_a, (float) -look.field_72448_b, (float) -look.field_72449_c);
		for (BlockPos pos : affected) {
			IBlockState state = world.func_180495_p(pos);
			float hardness = state.func_185887_b(world, pos);
			// Grows the block's box by radius - 0.5, so radius 0.5 tests the unit block itself
			// against the line.
			if (!world.func_175623_d(pos) && hardness >= 0.0F && hardness <= this.blockHardnessLimit
					&& crossesLine(new AxisAlignedBB(pos).func_186662_g(radius - 0.5D), start, end)
					&& Math.random() < this.getBreakChance(pos, user, range)) {
				EntityItem item = this.processAffectedBlock(user, pos, facing);
				if (item != null)
					world.func_72838_d(item);
			}
		}
	}

	private static boolean crossesLine(AxisAlignedBB box, Vec3d start, Vec3d end) {
		// True when the start point is inside the box or the segment from start to end meets it.
		return box.func_72318_a(start) || box.func_72327_a(start, end) != null;
	}

	protected abstract void attackEntityFrom(Entity player, Entity target);

	protected abstract float getBreakChance(BlockPos pos, Entity player, double range);

	/**
	 * Does nothing unless overridden; it is called once per broken block.
	 */
	protected void breakBlockParticles(World world, BlockPos pos) {
	}

	// breaks the block; with the chance blockDropChance it is dropped as an item
	@Nullable
	protected EntityItem processAffectedBlock(Entity player, BlockPos pos, EnumFacing facing) {
		World world = player.field_70170_p;
		// The state is read before the block is removed so the drop can still name it.
		IBlockState state = world.func_180495_p(pos);
		world.func_175698_g(pos);
		this.breakBlockParticles(world, pos);
		// The drop is decided only off the client, after the block is already gone.
		if (world.field_72995_K || Math.random() >= this.blockDropChance)
			return null;
		// The drop is one item of the block's item at the block centre, with no metadata carried
		// over.
		return new EntityItem(world, pos.func_177958_n() + 0.5D, pos.func_177956_o() + 0.5D, pos.func_177952_p() + 0.5D,
				new ItemStack(Item.func_150898_a(state.func_177230_c())));
	}
}
