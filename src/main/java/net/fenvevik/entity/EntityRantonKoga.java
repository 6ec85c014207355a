package net.fenvevik.entity;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.registry.EntityEntryBuilder;
import net.fenvevik.ElementsFenvevikMod;
import net.fenvevik.item.ItemJutsu;
import net.fenvevik.procedure.ProcedureAirPunch;

// Light fang: a beam from the caster that hurts, every tick, the living things on its line. Its entity is also the base of the chakra stream.
@ElementsFenvevikMod.ModElement.Tag
public class EntityRantonKoga extends ElementsFenvevikMod.ModElement {
	public static final int ENTITYID = 232;

	public EntityRantonKoga(ElementsFenvevikMod instance) {
		super(instance, 545);
	}

	@Override
	public void initElements() {
		elements.entities.add(() -> EntityEntryBuilder.create().entity(EC.class).id(new ResourceLocation("fenvevik", "ranton_koga"), ENTITYID)
				.name("ranton_koga").tracker(64, 1, true).build());
	}

	public static class EC extends EntityBeamBase.Base implements ItemJutsu.IJutsu {
		private final BeamHit beam = new BeamHit();
		protected float power;

		public EC(World world) {
			super(world);
		}

		public EC(EntityLivingBase shooter, float power) {
			super(shooter);
			this.power = power;
			this.updatePosition();
			this.shoot(power);
		}

		@Override
		public ItemJutsu.JutsuEnum.Type getJutsuType() {
			return ItemJutsu.JutsuEnum.Type.KOTON;
		}

		protected int getDuration() {
			return 20;
		}

		protected float getDamage() {
			return this.power * 2.0F;
		}

		// at the shooter's eyes
		@Override
		protected void updatePosition() {
			EntityLivingBase shooter = this.getShooter();
			if (shooter != null)
				this.func_70107_b(shooter.field_70165_t, shooter.field_70163_u + shooter.func_70047_e(), shooter.field_70161_v);
		}

		@Override
		public void func_70071_h_() {
			super.func_70071_h_();
			if (!this.field_70170_p.field_72995_K) {
				if (this.shootingEntity == null || this.ticksAlive > this.getDuration()) {
					this.func_70106_y();
				} else {
					this.updatePosition();
					this.shoot(this.power);
					this.beam.execute2(this.shootingEntity, this.getBeamLength(), 1.0D);
				}
			}
		}

		// hits living things only, and breaks no blocks
		public class BeamHit extends ProcedureAirPunch {
			public BeamHit() {
				this.blockDropChance = 0.0F;
				this.blockHardnessLimit = -1.0F;
				this.particlesPre = null;
			}

			@Override
			protected void attackEntityFrom(Entity player, Entity target) {
				if (target instanceof EntityLivingBase) {
					target.field_70172_ad = 10;
					target.func_70097_a(ItemJutsu.causeJutsuDamage(EC.this, player), EC.this.getDamage());
				}
			}

			@Override
			protected float getBreakChance(BlockPos pos, Entity player, double range) {
				return 0.0F;
			}
		}

		public static class Jutsu implements ItemJutsu.IJutsuCallback {
			@Override
			public boolean createJutsu(ItemStack stack, EntityLivingBase entity, float power) {
				entity.field_70170_p.func_72838_d(this.createEntity(entity, power));
				return true;
			}

			protected EC createEntity(EntityLivingBase entity, float power) {
				return new EC(entity, power);
			}

			@Override
			public float getPowerupDelay() {
				return 10.0F;
			}

			@Override
			public float getMaxPower() {
				return 5.0F;
			}
		}
	}
}
