package net.fenvevik.entity;

import java.util.Arrays;
import java.util.List;

import net.minecraft.block.material.Material;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.init.MobEffects;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.registry.EntityEntryBuilder;
import net.fenvevik.ElementsFenvevikMod;
import net.fenvevik.block.BlockMud;
import net.fenvevik.item.ItemJutsu;

// Mud stream: leaves the caster's eyes along the look, a block a tick, turning the earthen ground under it into mud and slowing the living things it passes.
@ElementsFenvevikMod.ModElement.Tag
public class EntityMeltingMudJutsu extends ElementsFenvevikMod.ModElement {
	public static final int ENTITYID = 473;
	private static final List<Material> earthenMaterials = Arrays.asList(Material.field_151578_c, Material.field_151576_e, Material.field_151595_p,
			Material.field_151571_B);

	public EntityMeltingMudJutsu(ElementsFenvevikMod instance) {
		super(instance, 904);
	}

	@Override
	public void initElements() {
		elements.entities.add(() -> EntityEntryBuilder.create().entity(EC.class).id(new ResourceLocation("fenvevik", "melting_mud_jutsu"), ENTITYID)
				.name("melting_mud_jutsu").tracker(64, 1, true).build());
	}

	public static class EC extends Entity implements ItemJutsu.IJutsu {
		private EntityLivingBase caster;
		private Vec3d motion = new Vec3d(0.0D, 0.0D, 0.0D);
		private float power;

		public EC(World world) {
			super(world);
			this.func_70105_a(0.5F, 0.5F);
		}

		public EC(EntityLivingBase caster, float power) {
			this(caster.field_70170_p);
			this.caster = caster;
			this.power = power;
			this.motion = caster.func_70040_Z();
			this.func_70107_b(caster.field_70165_t, caster.field_70163_u + caster.func_70047_e(), caster.field_70161_v);
		}

		@Override
		public ItemJutsu.JutsuEnum.Type getJutsuType() {
			return ItemJutsu.JutsuEnum.Type.DEITON;
		}

		@Override
		public void func_70071_h_() {
			super.func_70071_h_();
			if (this.field_70170_p.field_72995_K)
				return;
			if (this.field_70173_aa > 20 + this.power * 20) {
				this.func_70106_y();
				return;
			}
			this.func_70107_b(this.field_70165_t + this.motion.field_72450_a, this.field_70163_u + this.motion.field_72448_b, this.field_70161_v + this.motion.field_72449_c);
			for (int i = 0; i <= 3; i++) {
				BlockPos pos = new BlockPos(this).func_177982_a(0, -i, 0);
				if (earthenMaterials.contains(this.field_70170_p.func_180495_p(pos).func_185904_a())) {
					this.field_70170_p.func_180501_a(pos, BlockMud.block.func_176223_P(), 3);
					break;
				}
			}
			for (EntityLivingBase target : this.field_70170_p.func_72872_a(EntityLivingBase.class, this.func_174813_aQ().func_186662_g(1.5D)))
				if (target != this.caster)
					target.func_70690_d(new PotionEffect(MobEffects.field_76421_d, 100, 1));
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
				entity.field_70170_p.func_72838_d(new EC(entity, power));
				return true;
			}

			@Override
			public float getPowerupDelay() {
				return 10.0F;
			}

			@Override
			public float getMaxPower() {
				return 2.0F;
			}
		}
	}
}
