package net.fenvevik.entity;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.registry.EntityEntryBuilder;
import net.fenvevik.ElementsFenvevikMod;
import net.fenvevik.item.ItemJutsu;
import net.fenvevik.procedure.ProcedureUtils;

// Lightning dispatch: a strike on the point looked at, burning and hurting every living thing around it. Its entity is also the base of the purple blast.
@ElementsFenvevikMod.ModElement.Tag
public class EntityIntonRaiha extends ElementsFenvevikMod.ModElement {
	public static final int ENTITYID = 231;

	public EntityIntonRaiha(ElementsFenvevikMod instance) {
		super(instance, 544);
	}

	@Override
	public void initElements() {
		elements.entities.add(() -> EntityEntryBuilder.create().entity(EC.class).id(new ResourceLocation("fenvevik", "inton_raiha"), ENTITYID)
				.name("inton_raiha").tracker(64, 1, true).build());
	}

	public static class EC extends Entity implements ItemJutsu.IJutsu {
		protected EntityLivingBase caster;
		protected float power;

		public EC(World world) {
			super(world);
		}

		public EC(EntityLivingBase caster, Vec3d pos, float power) {
			this(caster.field_70170_p);
			this.caster = caster;
			this.power = power;
			this.func_70107_b(pos.field_72450_a, pos.field_72448_b, pos.field_72449_c);
		}

		@Override
		public ItemJutsu.JutsuEnum.Type getJutsuType() {
			return ItemJutsu.JutsuEnum.Type.KOTON;
		}

		protected int getStrikeTick() {
			return 1;
		}

		protected int getLifetime() {
			return 10;
		}

		// every living thing whose centre is within power x 1.5, the caster aside, is hurt and set on fire
		protected void strike() {
			for (EntityLivingBase target : this.field_70170_p.func_72872_a(EntityLivingBase.class, this.func_174813_aQ().func_186662_g(this.power * 1.5D)))
				if (target != this.caster && ProcedureUtils.BB.getCenter(target.func_174813_aQ()).func_72438_d(this.func_174791_d()) <= this.power * 1.5D) {
					target.func_70097_a(ItemJutsu.causeJutsuDamage(this, this.caster), this.power * 10.0F);
					target.func_70015_d(5);
				}
		}

		@Override
		public void func_70071_h_() {
			super.func_70071_h_();
			if (this.field_70170_p.field_72995_K)
				return;
			if (this.field_70173_aa == this.getStrikeTick())
				this.strike();
			if (this.field_70173_aa >= this.getLifetime())
				this.func_70106_y();
		}

		@Override
		protected void func_70088_a() {
		}

		@Override
		protected void func_70037_a(NBTTagCompound compound) {
		}

		@Override
		protected void func_70014_b(NBTTagCompound compound) {
		}

		public static class Jutsu implements ItemJutsu.IJutsuCallback {
			@Override
			public boolean createJutsu(ItemStack stack, EntityLivingBase entity, float power) {
				RayTraceResult rt = ProcedureUtils.objectEntityLookingAt(entity, 30.0D);
				if (rt.field_72313_a == RayTraceResult.Type.MISS)
					return false;
				entity.field_70170_p.func_72838_d(this.createEntity(entity, rt.field_72307_f, power));
				return true;
			}

			protected EC createEntity(EntityLivingBase caster, Vec3d pos, float power) {
				return new EC(caster, pos, power);
			}

			@Override
			public float getMaxPower() {
				return 3.0F;
			}
		}
	}
}
