/*
 * Registers a beam entity and its client renderer for a jutsu that fires five beams at once. The
 * callback spawns the beams around the caster's eye and plays a sound. Each beam keeps the caster
 * in a bow pose while it lives and re-aims with shoot on every server tick. After a 20-tick growth
 * period it passes its length to an AirPunch subclass, whose overrides handle entity hits and
 * affected blocks. At the end of its lifetime, or with no shooter, the beam dies and clears the
 * pose flag. The renderer draws an additively blended, scrolling tube whose length and width
 * animate over the same growth period.
 */
package net.fenvevik.entity;

import javax.annotation.Nullable;

import org.lwjgl.opengl.GL11;

import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.OpenGlHelper;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.culling.ICamera;
import net.minecraft.client.renderer.entity.Render;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.item.ItemStack;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;
import net.minecraftforge.fml.client.registry.RenderingRegistry;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.registry.EntityEntryBuilder;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;
import net.fenvevik.ElementsFenvevikMod;
import net.fenvevik.FenvevikModVariables;
import net.fenvevik.Particles;
import net.fenvevik.item.ItemJutsu;
import net.fenvevik.procedure.ProcedureAirPunch;
import net.fenvevik.procedure.ProcedureSync;
import net.fenvevik.procedure.ProcedureUtils;

@ElementsFenvevikMod.ModElement.Tag
public class EntityMini6Multibeams extends ElementsFenvevikMod.ModElement {
	public static final int ENTITYID = 504;
	public static final int ENTITYID_RANGED = 505;

	public EntityMini6Multibeams(ElementsFenvevikMod instance) {
		super(instance, 930);
	}

	@Override
	public void initElements() {
		elements.entities.add(() -> EntityEntryBuilder.create().entity(EntityMini6Multibeams.EC.class)
				.id(new ResourceLocation("fenvevik", "mini_6_multibeams"), ENTITYID).name("mini_6_multibeams")
				.tracker(128, 3, true).build());
	}

	public static class EC extends EntityBeamBase.Base implements ItemJutsu.IJutsu {
		/**
		 * Ticks before the beam starts dealing damage; the renderer also divides by it to scale
		 * the grow-in.
		 */
		private final int growTime = 20;
		/**
		 * Per-beam hit helper; as an inner class its overrides read this beam's power and random
		 * source.
		 */
		private final AirPunch beam = new AirPunch();
		private float power;

		public EC(World worldIn) {
			super(worldIn);
		}

		/**
		 * Power is stored before shoot, so the first aim already uses it.
		 */
		public EC(EntityLivingBase shooter, float powerIn) {
			super(shooter);
			this.power = powerIn;
			this.updatePosition();
			this.shoot(powerIn);
		}

		@Override
		public ItemJutsu.JutsuEnum.Type getJutsuType() {
			return ItemJutsu.JutsuEnum.Type.TENSEIGAN;
		}

		@Override
		protected void updatePosition() {
			EntityLivingBase shooter = this.getShooter();
			if (shooter != null) {
				// Places the beam one look-vector length ahead of a point 1.2 blocks above the
				// shooter's feet.
				Vec3d vec = shooter.func_70040_Z().func_72441_c(shooter.field_70165_t, shooter.field_70163_u + 1.2d, shooter.field_70161_v);
				this.func_70107_b(vec.field_72450_a, vec.field_72448_b, vec.field_72449_c);
			}
		}

		@Override
		public void func_70106_y() {
			super.func_70106_y();
			// Clears the bow pose set on tick 1, only on the server and only for a living shooter.
			if (!this.field_70170_p.field_72995_K && this.shootingEntity instanceof EntityLivingBase) {
				ProcedureSync.EntityNBTTag.removeAndSync(this.shootingEntity, FenvevikModVariables.forceBowPose);
			}
		}

		@Override
		public void func_70071_h_() {
			super.func_70071_h_();
			if (!this.field_70170_p.field_72995_K) {
				// Lifetime is 100 firing ticks after the 20-tick growth, so the beam is removed on
				// tick 121.
				if (this.shootingEntity == null || this.ticksAlive > 100+this.growTime) {
					this.func_70106_y();
				} else {
					if (this.ticksAlive == 1 && this.shootingEntity instanceof EntityLivingBase) {
						ProcedureSync.EntityNBTTag.setAndSync(this.shootingEntity, FenvevikModVariables.forceBowPose, true);
					}
					this.shoot(this.power);
					// Damage starts only after growth ends, using the current beam length as the
					// range.
					if (this.ticksAlive > this.growTime) {
						this.beam.execute2(this.shootingEntity, this.getBeamLength(), 1d);
					}
				}
			}
		}

		public class AirPunch extends ProcedureAirPunch {
			public AirPunch() {
				// Settings read by the base air punch procedure: drop chance -1, hardness limit
				// 100, and no pre-hit particles.
				this.blockDropChance = -1.0f;
				this.blockHardnessLimit = 100.0f;
				this.particlesPre = null;
			}

			@Override
			protected void attackEntityFrom(Entity player, Entity target) {
				// Hurt resistance is reset to 10, which is not above half of the vanilla 20-tick
				// window, so a hit can land every tick. Damage is power times 1.2 (20 gives 24),
				// with this beam as the direct source and the caster as the indirect one.
				target.field_70172_ad = 10;
				target.func_70097_a(DamageSource.func_76354_b(EC.this, player), EC.this.power * 1.2f);
			}

			@Override
			@Nullable
			protected EntityItem processAffectedBlock(Entity player, BlockPos pos, EnumFacing facing) {
				// About one affected block in 200 plays an explosion sound at volume 4 with pitch
				// 0.75 to 1.25; every block still goes through the base handling.
				if (EC.this.field_70146_Z.nextFloat() < 0.005f) {
					player.field_70170_p.func_184133_a(null, pos, SoundEvent.field_187505_a
							.func_82594_a(new ResourceLocation("fenvevik:explosion")), SoundCategory.BLOCKS, 4.0f, EC.this.field_70146_Z.nextFloat() * 0.5f + 0.75f);
				}
				return super.processAffectedBlock(player, pos, facing);
			}

			@Override
			protected void breakBlockParticles(World world, BlockPos pos) {
				// One smoke particle at the centre of each broken block.
				Particles.spawnParticle(world, Particles.Types.SMOKE, pos.func_177958_n()+0.5d, pos.func_177956_o()+0.5d, pos.func_177952_p()+0.5d, 1, 0d, 0d, 0d, 0d, 0d, 0d, new int[] {Integer.MIN_VALUE, 60});
			}

			@Override
			protected float getBreakChance(BlockPos pos, Entity player, double range) {
				// Break chance is 1 at any distance.
				return 1.0f;
			}
		}

		public static class Jutsu implements ItemJutsu.IJutsuCallback {
			@Override
			public boolean createJutsu(ItemStack stack, EntityLivingBase entity, float power) {
				World world = entity.field_70170_p;
				Vec3d look = entity.func_70040_Z();
				// Five beams: one at the eye and four placed around it at diagonal angles.
				spawnBeam(world, entity, power, look, 0.0D, 0.0D);
				spawnBeam(world, entity, power, look, -2.0D, 2.0D);
				spawnBeam(world, entity, power, look, 2.0D, 2.0D);
				spawnBeam(world, entity, power, look, -2.0D, -2.0D);
				spawnBeam(world, entity, power, look, 2.0D, -2.0D);
				world.func_184148_a(null, entity.field_70165_t, entity.field_70163_u+2.0D, entity.field_70161_v,
						SoundEvent.field_187505_a.func_82594_a(new ResourceLocation("fenvevik:laser")), SoundCategory.PLAYERS, 4.0f, 1.0f);
				return true;
			}

			private void spawnBeam(World world, EntityLivingBase shooter, float power, Vec3d look, double xOffset, double yOffset) {
				// The offset is the look vector rotated about the vertical axis by atan2(x, y)
				// radians and scaled by the offset length. For (2, 2) that is pi/4 and about 2.83,
				// and for (2, -2) it is 3pi/4; (0, 0) gives a zero offset, so the centre beam sits
				// at the eye.
				Vec3d posOffset = look.func_178785_b((float)Math.atan2(xOffset, yOffset)).func_186678_a(Math.sqrt(xOffset*xOffset + yOffset*yOffset));
				// The constructor has already positioned the beam through updatePosition; the next
				// lines move it to the eye plus the offset before spawning.
				EC beam = new EC(shooter, power);
				Vec3d pos = (new Vec3d(shooter.field_70165_t, shooter.field_70163_u + shooter.func_70047_e(), shooter.field_70161_v)).func_178787_e(posOffset);
				beam.func_70107_b(pos.field_72450_a, pos.field_72448_b, pos.field_72449_c);
				world.func_72838_d(beam);
			}

			@Override
			public float getBasePower() {
				return 10.0f;
			}

			@Override
			public float getPowerupDelay() {
				return 5.0f;
			}

			@Override
			public float getMaxPower() {
				return 20.0f;
			}
		}
	}

	/**
	 * Registers the renderer; register itself runs only on the client.
	 */
	@Override
	public void preInit(FMLPreInitializationEvent event) {
		(new EntityMini6Multibeams.Renderer()).register();
	}

	public static class Renderer extends EntityRendererRegister {
		@Override
		@SideOnly(Side.CLIENT)
		public void register() {
			RenderingRegistry.registerEntityRenderingHandler(EntityMini6Multibeams.EC.class, (renderManager) -> {
				return new EntityMini6Multibeams.Renderer.CustomRender(renderManager);
			});
		}

		@SideOnly(Side.CLIENT)
		public class CustomRender extends Render<EntityMini6Multibeams.EC> {
			private final ResourceLocation texture = new ResourceLocation("fenvevik:textures/beam_multi.png");

			public CustomRender(RenderManager renderManagerIn) {
				super(renderManagerIn);
			}

			@Override
			public boolean func_177071_a(EntityMini6Multibeams.EC entity, ICamera camera, double camX, double camY, double camZ) {
				// Never culled by the camera check, so the beam still draws when its origin is out
				// of view.
				return true;
			}

			@Override
			public void func_76986_a(EntityMini6Multibeams.EC entity, double x, double y, double z, float yaw, float pt) {
				// Partial-tick age drives both the texture scroll and the growth.
				float age = entity.field_70173_aa + pt;
				float scroll = age * 0.01f;
				double beamLength = entity.getBeamLength();				
				this.func_180548_c(entity);
				GlStateManager.func_179094_E();
				GlStateManager.func_179137_b(x, y, z);
				// Yaw, then a tilt of 90 minus the interpolated pitch, so local +Y points along
				// the beam.
				GlStateManager.func_179114_b(ProcedureUtils.interpolateRotation(entity.field_70126_B, entity.field_70177_z, pt), 0.0F, 1.0F, 0.0F);
				GlStateManager.func_179114_b(90.0F - entity.field_70127_C - (entity.field_70125_A - entity.field_70127_C) * pt, 1.0F, 0.0F, 0.0F);
				Tessellator tessellator = Tessellator.func_178181_a();
				BufferBuilder bufferbuilder = tessellator.func_178180_c();
				GlStateManager.func_179147_l();
				GlStateManager.func_179129_p();
				GlStateManager.func_179103_j(GL11.GL_SMOOTH);
				GlStateManager.func_179140_f();
				// Full lightmap brightness with additive blending makes the beam glow regardless
				// of world light.
				OpenGlHelper.func_77475_a(OpenGlHelper.field_77476_b, 240.0F, 240.0F);
				GlStateManager.func_187401_a(GlStateManager.SourceFactor.SRC_ALPHA, GlStateManager.DestFactor.ONE);
				float vStart = 0.0f - scroll;
				// The texture repeats once per 32 blocks of length and scrolls by 0.01 per tick.
				float vEnd = (float)beamLength/32.0f - scroll;
				// The growth factor is squared: at age 10 of 20 it is 0.25, giving a quarter
				// length and a far-end width multiplier of 1.5 + 0.75 * 10 = 9. From age 20 on the
				// factor is 1 and the multiplier is 1.5.
				float factor = Math.min(age/entity.growTime, 1.0f);
				factor *= factor;
				float multi = 1.5f + (1.0f - factor) * 10.0f;
				bufferbuilder.func_181668_a(GL11.GL_TRIANGLE_STRIP, DefaultVertexFormats.field_181709_i);
				// Nine vertex pairs form an eight-sided tube, and j % 8 makes the ninth pair
				// repeat the first to close the ring. The radius widens from 0.5 at the base to
				// 0.5 times multi at the tip, whose alpha fades with the factor.
				for (int j = 0; j <= 8; ++j) {
					float px = MathHelper.func_76126_a(j % 8 * (float)Math.PI * 2.0F / 8.0F) * 0.5f;
					float pz = MathHelper.func_76134_b(j % 8 * (float)Math.PI * 2.0F / 8.0F) * 0.5f;
					float u = j % 8 / 8.0f;
					bufferbuilder.func_181662_b(px, 0.0D, pz).func_187315_a(u, vStart).func_181666_a(1.0f, 1.0f, 1.0f, 0.7f).func_181675_d();
					bufferbuilder.func_181662_b(px * multi, (float)beamLength * factor, pz * multi).func_187315_a(u, vEnd).func_181666_a(1.0f, 1.0f, 1.0f, 0.7f * factor).func_181675_d();
				}
				// Only when nearly grown (factor above 0.98, age about 19.8): a cap narrowing from
				// the tip ring to radius 0.05 two blocks further on.
				for (int j = 0; factor > 0.98f && j <= 8; ++j) {
					float px = MathHelper.func_76126_a(j % 8 * (float)Math.PI * 2.0F / 8.0F) * 0.5f;
					float pz = MathHelper.func_76134_b(j % 8 * (float)Math.PI * 2.0F / 8.0F) * 0.5f;
					float u = j % 8 / 8.0f;
					bufferbuilder.func_181662_b(px * multi, (float)beamLength * factor, pz * multi).func_187315_a(u, vEnd).func_181666_a(1.0f, 1.0f, 1.0f, 0.7f * factor).func_181675_d();
					bufferbuilder.func_181662_b(px * 0.1f, (float)beamLength * factor + 2.0f, pz * 0.1f).func_187315_a(u, vStart).func_181666_a(1.0f, 1.0f, 1.0f, 0.7f * factor).func_181675_d();
				}
				// Under the same condition: a faint outer sheath of radius 0.6 and alpha 0.11
				// along the whole length.
				for (int j = 0; factor > 0.98f && j <= 8; ++j) {
					float px = MathHelper.func_76126_a(j % 8 * (float)Math.PI * 2.0F / 8.0F) * 0.6f;
					float pz = MathHelper.func_76134_b(j % 8 * (float)Math.PI * 2.0F / 8.0F) * 0.6f;
					float u = j % 8 / 8.0f;
					bufferbuilder.func_181662_b(px, 0.0D, pz).func_187315_a(u, vStart).func_181666_a(1.0f, 1.0f, 1.0f, 0.11f).func_181675_d();
					bufferbuilder.func_181662_b(px * multi, (float)beamLength * factor, pz * multi).func_187315_a(u, vEnd).func_181666_a(1.0f, 1.0f, 1.0f, 0.11f).func_181675_d();
				}
				// All three strips are drawn in one call; then lighting, culling, blending,
				// shading and the matrix are restored.
				tessellator.func_78381_a();
				GlStateManager.func_179145_e();
				GlStateManager.func_179089_o();
				GlStateManager.func_179084_k();
				GlStateManager.func_179103_j(GL11.GL_FLAT);
				GlStateManager.func_179121_F();
			}

			@Override
			protected ResourceLocation func_110775_a(EntityMini6Multibeams.EC entity) {
				return this.texture;
			}
		}
	}
}
