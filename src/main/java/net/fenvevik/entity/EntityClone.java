package net.fenvevik.entity;

import javax.annotation.Nullable;

import net.minecraft.client.model.ModelBiped;
import net.minecraft.client.renderer.entity.RenderLivingBase;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityCreature;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.EntityAIBase;
import net.minecraft.util.DamageSource;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class EntityClone {
	// A clone of its summoner: it stands where the summoner stood and defends it.
	public abstract static class Base extends EntityCreature {
		protected boolean shouldDefendSummoner = true;
		private EntityLivingBase summoner;

		public Base(World world) {
			super(world);
		}

		public Base(EntityLivingBase user) {
			this(user.field_70170_p);
			this.summoner = user;
			this.func_70012_b(user.field_70165_t, user.field_70163_u, user.field_70161_v, user.field_70177_z, user.field_70125_A);
		}

		@Nullable
		public EntityLivingBase getSummoner() {
			return this.summoner;
		}

		@Override
		protected void func_110147_ax() {
			super.func_110147_ax();
			this.func_110140_aT().func_111150_b(SharedMonsterAttributes.field_111264_e).func_111128_a(1.0D);
		}

		@Override
		public boolean func_70652_k(Entity entity) {
			super.func_70652_k(entity);
			return entity.func_70097_a(DamageSource.func_76358_a(this), (float) this.func_110148_a(SharedMonsterAttributes.field_111264_e).func_111126_e());
		}

		@Override
		protected void func_184651_r() {
			super.func_184651_r();
			this.field_70714_bg.func_75776_a(1, new AIDefendSummoner());
		}

		// goes for whoever last hurt the summoner, or whom the summoner last hit
		private class AIDefendSummoner extends EntityAIBase {
			@Nullable
			private EntityLivingBase getTarget() {
				EntityLivingBase summoner = Base.this.summoner;
				if (!Base.this.shouldDefendSummoner || summoner == null)
					return null;
				EntityLivingBase target = summoner.func_70643_av();
				if (target == null || !target.func_70089_S())
					target = summoner.func_110144_aD();
				return target != null && target != Base.this && target.func_70089_S() ? target : null;
			}

			@Override
			public boolean func_75250_a() {
				return this.getTarget() != null;
			}

			@Override
			public void func_75246_d() {
				EntityLivingBase target = this.getTarget();
				if (Base.this.func_70032_d(target) <= 2.0F)
					Base.this.func_70652_k(target);
				else
					Base.this.field_70765_h.func_75642_a(target.field_70165_t, target.field_70163_u, target.field_70161_v, 1.0D);
			}
		}
	}

	public static class AIFollowSummoner extends EntityAIBase {
		private final Base clone;
		private final double speed;
		private final float distance;

		public AIFollowSummoner(Base clone, double speed, float distance) {
			this.clone = clone;
			this.speed = speed;
			this.distance = distance;
		}

		@Override
		public boolean func_75250_a() {
			EntityLivingBase summoner = this.clone.getSummoner();
			return summoner != null && summoner.func_70089_S() && this.clone.func_70032_d(summoner) > this.distance;
		}

		@Override
		public void func_75246_d() {
			EntityLivingBase summoner = this.clone.getSummoner();
			this.clone.func_70605_aq().func_75642_a(summoner.field_70165_t, summoner.field_70163_u, summoner.field_70161_v, this.speed);
		}
	}

	@SideOnly(Side.CLIENT)
	public static class ClientRLM {
		private static ClientRLM instance;

		public static ClientRLM getInstance() {
			if (instance == null)
				instance = new ClientRLM();
			return instance;
		}

		public class RenderClone<T extends Base> extends RenderLivingBase<T> {
			private final ResourceLocation texture = new ResourceLocation("textures/entity/steve.png");

			public RenderClone(RenderManager renderManager) {
				super(renderManager, new ModelBiped(), 0.5F);
			}

			@Override
			protected ResourceLocation func_110775_a(T entity) {
				return this.texture;
			}
		}
	}
}
