// Stand-in for Minecraft's Entity.
package net.minecraft.entity;

import java.util.Collections;
import java.util.Random;
import java.util.UUID;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.Vec3d;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.World;

public abstract class Entity {
	private static int nextEntityID;
	public World field_70170_p;
	public double field_70165_t, field_70163_u, field_70161_v;
	public float field_70177_z, field_70125_A, field_70126_B, field_70127_C;
	public boolean field_70128_L;
	public float field_70130_N = 0.6F, field_70131_O = 1.8F;
	public float field_70138_W;
	protected Random field_70146_Z = new Random();
	public int field_70172_ad;
	public int field_70173_aa;
	protected EntityDataManager field_70180_af = new EntityDataManager();
	private final int entityId = nextEntityID++;
	private final UUID uuid = UUID.randomUUID();
	private final NBTTagCompound customEntityData = new NBTTagCompound();
	private AxisAlignedBB boundingBox;
	private boolean sneaking;
	private int fire;

	public Entity(World world) {
		field_70170_p = world;
		func_70107_b(0.0D, 0.0D, 0.0D);
		func_70088_a();
	}

	protected abstract void func_70088_a();

	protected abstract void func_70037_a(NBTTagCompound compound);

	protected abstract void func_70014_b(NBTTagCompound compound);

	public int func_145782_y() { return entityId; }

	public UUID func_110124_au() { return uuid; }

	public NBTTagCompound getEntityData() { return customEntityData; }

	/**
	 * Gives the class's simple name; Minecraft gives a custom or translated name instead.
	 */
	public String func_70005_c_() { return getClass().getSimpleName(); }

	protected void func_70105_a(float width, float height) {
		field_70130_N = width;
		field_70131_O = height;
		func_70107_b(field_70165_t, field_70163_u, field_70161_v);
	}

	public void func_70107_b(double x, double y, double z) {
		field_70165_t = x; field_70163_u = y; field_70161_v = z;
		double w = field_70130_N / 2.0D;
		boundingBox = new AxisAlignedBB(x - w, y, z - w, x + w, y + field_70131_O, z + w);
	}

	public void func_70012_b(double x, double y, double z, float yaw, float pitch) {
		field_70177_z = field_70126_B = yaw;
		field_70125_A = field_70127_C = pitch;
		func_70107_b(x, y, z);
	}

	public void func_70634_a(double x, double y, double z) { func_70012_b(x, y, z, field_70177_z, field_70125_A); }

	/**
	 * Shifts the position by the offset with no block or entity collision, unlike Minecraft's
	 * move.
	 */
	public void func_70091_d(MoverType type, double x, double y, double z) { func_70107_b(field_70165_t + x, field_70163_u + y, field_70161_v + z); }

	public AxisAlignedBB func_174813_aQ() { return boundingBox; }

	public Vec3d func_174791_d() { return new Vec3d(field_70165_t, field_70163_u, field_70161_v); }

	public BlockPos func_180425_c() { return new BlockPos(this); }

	public float func_70047_e() { return field_70131_O * 0.85F; }

	public Vec3d func_70040_Z() { return Vec3d.func_189986_a(field_70125_A, field_70177_z); }

	public float func_70032_d(Entity e) { return (float) func_174791_d().func_72438_d(e.func_174791_d()); }

	/**
	 * Fire only counts down here; Minecraft's update also deals fire damage every second.
	 */
	public void func_70071_h_() {
		field_70126_B = field_70177_z;
		field_70127_C = field_70125_A;
		field_70173_aa++;
		if (fire > 0)
			fire--;
	}

	public boolean func_70089_S() { return !field_70128_L; }

	public boolean func_70067_L() { return false; }

	public void func_70106_y() { field_70128_L = true; }

	public void func_174812_G() { func_70106_y(); }

	public boolean func_70097_a(net.minecraft.util.DamageSource source, float amount) { return false; }

	public boolean func_70093_af() { return sneaking; }

	public void func_70095_a(boolean sneaking) { this.sneaking = sneaking; }

	public void func_70015_d(int seconds) { fire = Math.max(fire, seconds * 20); }

	public boolean func_70027_ad() { return fire > 0; }

	/**
	 * No silent check here, unlike Minecraft, which plays nothing for a silent entity.
	 */
	public void func_184185_a(SoundEvent sound, float volume, float pitch) {
		field_70170_p.func_184148_a(null, field_70165_t, field_70163_u, field_70161_v, sound, SoundCategory.NEUTRAL, volume, pitch);
	}

	public Iterable<ItemStack> func_184214_aD() { return Collections.emptyList(); }

	public void func_145747_a(ITextComponent text) { }

	public void onAddedToWorld() { }

	public void onRemovedFromWorld() { }
}
