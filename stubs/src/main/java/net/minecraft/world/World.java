// Stand-in for Minecraft's World: blocks in a map (air where unset) and a list of entities.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import com.google.common.base.Predicate;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;

public abstract class World {
	public final boolean field_72995_K;
	public final List<Entity> field_72996_f = new ArrayList<>();
	protected final Map<BlockPos, IBlockState> blocks = new HashMap<>();
	protected long totalTime;

	protected World(boolean isRemote) { field_72995_K = isRemote; }

	public IBlockState func_180495_p(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.field_150350_a.func_176223_P()); }

	/**
	 * Flags are ignored and the call always returns true, whereas Minecraft's setBlockState
	 * returns false for a position outside the build height and uses the flags for neighbour and
	 * client updates.
	 */
	public boolean func_180501_a(BlockPos pos, IBlockState state, int flags) {
		if (state.func_177230_c() == Blocks.field_150350_a)
			blocks.remove(pos);
		else
			blocks.put(pos.func_185334_h(), state);
		return true;
	}

	public boolean func_175656_a(BlockPos pos, IBlockState state) { return func_180501_a(pos, state, 3); }

	public boolean func_175698_g(BlockPos pos) { return func_175656_a(pos, Blocks.field_150350_a.func_176223_P()); }

	// no block here has an item form, so nothing drops
	public boolean func_175655_b(BlockPos pos, boolean dropBlock) { return func_175698_g(pos); }

	public boolean func_175623_d(BlockPos pos) { return !blocks.containsKey(pos); }

	/**
	 * Always true in this stub, while Minecraft answers whether the chunk holding the position is
	 * loaded.
	 */
	public boolean func_175667_e(BlockPos pos) { return true; }

	public long func_82737_E() { return totalTime; }

	public boolean func_72838_d(Entity entity) {
		field_72996_f.add(entity);
		entity.onAddedToWorld();
		return true;
	}

	public Entity func_73045_a(int id) {
		for (Entity e : new ArrayList<>(field_72996_f))
			if (e.func_145782_y() == id)
				return e;
		return null;
	}

	public void func_72866_a(Entity entity, boolean forceUpdate) { entity.func_70071_h_(); }

	public <T extends Entity> List<T> func_175647_a(Class<? extends T> cls, AxisAlignedBB box, Predicate<? super T> filter) {
		List<T> list = new ArrayList<>();
		for (Entity e : new ArrayList<>(field_72996_f))
			if (cls.isInstance(e) && e.func_174813_aQ().func_72326_a(box) && (filter == null || filter.apply(cls.cast(e))))
				list.add(cls.cast(e));
		return list;
	}

	public <T extends Entity> List<T> func_72872_a(Class<? extends T> cls, AxisAlignedBB box) { return func_175647_a(cls, box, null); }

	public List<Entity> func_72839_b(Entity except, AxisAlignedBB box) { return func_175647_a(Entity.class, box, e -> e != except); }

	public List<AxisAlignedBB> func_184144_a(Entity entity, AxisAlignedBB box) {
		return blocks.keySet().stream().map(AxisAlignedBB::new).filter(b -> b.func_72326_a(box)).collect(Collectors.toList());
	}

	public EntityPlayer func_190525_a(double x, double y, double z, double distance, Predicate<Entity> filter) {
		EntityPlayer best = null;
		double bestSq = distance < 0.0D ? Double.MAX_VALUE : distance * distance;
		for (Entity e : new ArrayList<>(field_72996_f)) {
			double sq = Math.pow(e.func_174791_d().func_72438_d(new Vec3d(x, y, z)), 2);
			if (e instanceof EntityPlayer && filter.apply(e) && sq < bestSq) {
				best = (EntityPlayer) e;
				bestSq = sq;
			}
		}
		return best;
	}

	// the first face of a non-air block (all full cubes) that the segment from start to end crosses
	public RayTraceResult func_72933_a(Vec3d start, Vec3d end) {
		RayTraceResult best = null;
		for (BlockPos pos : blocks.keySet()) {
			RayTraceResult r = new AxisAlignedBB(pos).func_72327_a(start, end);
			if (r != null && (best == null || r.field_72307_f.func_72438_d(start) < best.field_72307_f.func_72438_d(start)))
				best = new RayTraceResult(r.field_72307_f, r.field_178784_b, pos);
		}
		return best;
	}

	/**
	 * Only checks the sound for null and plays nothing, while Minecraft sends it to nearby players
	 * other than the one excluded.
	 */
	public void func_184148_a(EntityPlayer except, double x, double y, double z, SoundEvent sound, SoundCategory category, float volume, float pitch) {
		Objects.requireNonNull(sound, "sound");
	}

	public void func_184133_a(EntityPlayer except, BlockPos pos, SoundEvent sound, SoundCategory category, float volume, float pitch) {
		func_184148_a(except, pos.func_177958_n() + 0.5D, pos.func_177956_o() + 0.5D, pos.func_177952_p() + 0.5D, sound, category, volume, pitch);
	}
}
