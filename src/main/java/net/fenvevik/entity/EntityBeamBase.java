package net.fenvevik.entity;

import javax.annotation.Nullable;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.datasync.DataParameter;
import net.minecraft.network.datasync.DataSerializers;
import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;

public class EntityBeamBase {
	// A beam along its shooter's look, as long as the way to the first block allows. It does not move by itself.
	public abstract static class Base extends Entity {
		private static final DataParameter<Float> BEAM_LENGTH = EntityDataManager.func_187226_a(Base.class, DataSerializers.field_187193_c);
		protected Entity shootingEntity;
		protected int ticksAlive;

		public Base(World world) {
			super(world);
		}

		public Base(EntityLivingBase shooter) {
			this(shooter.field_70170_p);
			this.shootingEntity = shooter;
		}

		@Override
		protected void func_70088_a() {
			this.field_70180_af.func_187214_a(BEAM_LENGTH, 0.0F);
		}

		@Nullable
		public EntityLivingBase getShooter() {
			return this.shootingEntity instanceof EntityLivingBase ? (EntityLivingBase) this.shootingEntity : null;
		}

		protected void updatePosition() {
		}

		// aims along the shooter's look; the length reaches the first block, at most power x 3
		public void shoot(float power) {
			if (this.shootingEntity == null)
				return;
			this.field_70177_z = this.shootingEntity.field_70177_z;
			this.field_70125_A = this.shootingEntity.field_70125_A;
			Vec3d start = this.func_174791_d();
			RayTraceResult hit = this.field_70170_p.func_72933_a(start, start.func_178787_e(this.func_70040_Z().func_186678_a(power * 3.0F)));
			this.field_70180_af.func_187227_b(BEAM_LENGTH, hit != null ? (float) hit.field_72307_f.func_72438_d(start) : power * 3.0F);
		}

		public float getBeamLength() {
			return this.field_70180_af.func_187225_a(BEAM_LENGTH);
		}

		@Override
		public void func_70071_h_() {
			super.func_70071_h_();
			this.ticksAlive++;
			if (this.shootingEntity != null && !this.shootingEntity.func_70089_S())
				this.shootingEntity = null;
		}

		@Override
		protected void func_70037_a(NBTTagCompound compound) {
		}

		@Override
		protected void func_70014_b(NBTTagCompound compound) {
		}
	}
}
