/*
 * Registers a segmented entity that holds every living creature near the caster in place and
 * damages it repeatedly. The jutsu callback spawns one root segment under each nearby target. On
 * its first tick the root scatters offset segments around the target, and each segment at index 1
 * then grows a chain, one new link per tick until tick 50. All segments of one burial share the
 * target and its captured position. Each segment teleports the target back to that position every
 * tick and, after tick 50, damages it until the segment's lifespan ends or the target can no
 * longer be targeted.
 */
package net.fenvevik.entity;

import java.util.List;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.registry.EntityEntryBuilder;
import net.fenvevik.ElementsFenvevikMod;
import net.fenvevik.item.ItemJutsu;
import net.fenvevik.item.ItemMiniSixPathSenjutsu;
import net.fenvevik.procedure.ProcedureUtils;

@ElementsFenvevikMod.ModElement.Tag
public class EntityMini6MultiBurial extends ElementsFenvevikMod.ModElement {
	public static final int ENTITYID = 506;
	public static final int ENTITYID_RANGED = 507;

	public EntityMini6MultiBurial(ElementsFenvevikMod instance) {
		super(instance, 932);
	}

	@Override
	public void initElements() {
		elements.entities.add(() -> EntityEntryBuilder.create().entity(EntityMini6MultiBurial.EC.class)
				.id(new ResourceLocation("fenvevik", "mini_6_multi_burial"), ENTITYID).name("mini_6_multi_burial")
				.tracker(64, 3, true).build());
	}

	public static class EC extends ItemMiniSixPathSenjutsu.MultiSegment implements ItemJutsu.IJutsu {
		/**
		 * Tick count at which the segment removes itself; spawned children get a shorter value
		 * through setLifespan.
		 */
		private int lifespan = 300;
		/**
		 * Last link of the chain this segment extends; it starts as the segment itself, so the
		 * first new link attaches directly to it.
		 */
		private EC prevSegment;
		private Entity target;
		/**
		 * Target position captured when the root is created and copied into every child;
		 * teleporting the target back to it each tick keeps the target from moving away.
		 */
		private Vec3d targetVec;

		public EC(World world) {
			super(world);
		}

		/**
		 * Root segment: placed half a block below the target's feet with no rotation, and made its
		 * own parent and its own previous link.
		 */
		public EC(Entity targetIn) {
			this(targetIn.field_70170_p);
			this.setParent(this);
			this.func_70012_b(targetIn.field_70165_t, targetIn.field_70163_u-0.5d, targetIn.field_70161_v, 0.0F, 0.0F);
			this.setPositionAndRotationFromParent(1.0f);
			this.prevSegment = this;
			this.target = targetIn;
			this.targetVec = targetIn.func_174791_d();
		}

		public EC(EC segment, float yawOffset, float pitchOffset) {
			super(segment, yawOffset, pitchOffset);
			this.target = segment.target;
			this.targetVec = segment.targetVec;
		}

		public EC(EC segment, double offsetX, double offsetY, double offsetZ, float yawOffset, float pitchOffset) {
			super(segment, offsetX, offsetY, offsetZ, yawOffset, pitchOffset);
			this.target = segment.target;
			this.targetVec = segment.targetVec;
		}

		@Override
		public ItemJutsu.JutsuEnum.Type getJutsuType() {
			return ItemJutsu.JutsuEnum.Type.SIXPATHSENJUTSU;
		}

		private void setLifespan(int ticks) {
			this.lifespan = ticks;
		}

		@Override
		public void func_70071_h_() {
			super.func_70071_h_();
			if (this.field_70173_aa == 1) {
				if (this.field_70146_Z.nextFloat() < 0.05f) {
					this.func_184185_a(SoundEvent.field_187505_a
							.func_82594_a(new ResourceLocation("fenvevik:woodgrow")), 1.0f, this.field_70146_Z.nextFloat() * 0.4f + 0.6f);
				}
			}
			if (this.getParent() != null && this.field_70173_aa < this.lifespan) {
				if (!this.field_70170_p.field_72995_K) {
					if (this.getIndex() == 0) {
						// On the root's first tick it scatters segments over a square whose side
						// is 2.5 times the target's width. The count is five times the width,
						// clamped to 6..22: width 0.6 gives 3, raised to 6, and width 2 gives 10.
						if (this.field_70173_aa == 1 && this.hasLivingTarget()) {
							for (int i = 0; i < (int)MathHelper.func_76131_a(this.target.field_70130_N * 5.0f, 6.0f, 22.0f); i++) {
								Vec3d vec = new Vec3d((this.field_70146_Z.nextDouble() - 0.5D) * this.target.field_70130_N * 2.5D, 0.0D,
										(this.field_70146_Z.nextDouble() - 0.5D) * this.target.field_70130_N * 2.5D);
								// Each scattered segment roughly faces the target position: the
								// yaw from its own spot to the target plus up to 80 degrees either
								// way, with pitch 80.
								float baseYaw = ProcedureUtils.getYawFromVec(this.targetVec.func_178788_d(this.func_174791_d().func_178787_e(vec)));
								EC segment = new EC(this, vec.field_72450_a, vec.field_72448_b, vec.field_72449_c, baseYaw + (this.field_70146_Z.nextFloat() - 0.5f) * 160.0f, 80.0f);
								// Children expire earlier than the root; at tick 1 a 300-tick root
								// gives them 298.
								segment.setLifespan(this.lifespan - this.field_70173_aa * 2);
								segment.prevSegment = segment;
								this.field_70170_p.func_72838_d(segment);
							}
						}
					} else if (this.getIndex() == 1 && this.field_70173_aa > 1 && this.field_70173_aa <= 50) {
						// Index-1 segments add one link per tick from tick 2 through tick 50, each
						// link pitched down another half degree. By default a link turns by a
						// random yaw within ±15 degrees.
						float yaw = (this.field_70146_Z.nextFloat() - 0.5f) * 30.0f;
						int i = this.prevSegment.getIndex();
						// Once the chain has grown past its first link and the target is alive,
						// the turn is the wrapped yaw toward the target divided by the target
						// width plus max(4.4 - 0.075i, 1). For width 0.6 at i = 10 the divisor is
						// 4.25, so the chain bends gradually; the second term bottoms out at 1
						// from i = 46.
						if (this.hasLivingTarget() && i > 1) {
							yaw = MathHelper.func_76142_g(ProcedureUtils.getYawFromVec(this.targetVec.func_178788_d(this.prevSegment.func_174791_d())) - this.prevSegment.field_70177_z);
							yaw /= this.target.field_70130_N + Math.max(4.4f - i * 0.075f, 1.0f);
						}
						this.prevSegment = new EC(this.prevSegment, yaw, -0.5f);
						this.prevSegment.setLifespan(this.lifespan - this.field_70173_aa * 2);
						this.field_70170_p.func_72838_d(this.prevSegment);
					}
					if (this.getIndex() > 48 && this.field_70173_aa < 5) {
						for (BlockPos pos = new BlockPos(this); !this.field_70170_p.func_175623_d(pos);
						 		pos = pos.func_177967_a(EnumFacing.func_176741_a(this.field_70146_Z), this.field_70146_Z.nextInt(2)));
					}
				}
				// Runs on both sides while the segment lives; targetTargetable clears the target
				// for good once it can no longer be targeted, so later ticks skip this block.
				if (this.targetVec != null && this.targetTargetable()) {
					// After the 50-tick growth phase, every live segment hits the target for 10
					// damage per tick.
					if (this.field_70173_aa > 50) {
						this.target.func_70097_a(ItemJutsu.causeJutsuDamage(this, null), 10.0f);
					}
					this.target.func_70634_a(this.targetVec.field_72450_a, this.targetVec.field_72448_b, this.targetVec.field_72449_c);
				}
			} else if (!this.field_70170_p.field_72995_K) {
				this.func_70106_y();
			}
		}

		private boolean hasLivingTarget() {
			return this.target != null && this.target.func_70089_S();
		}

		private boolean targetTargetable() {
			if (!ItemJutsu.canTarget(this.target)) {
				this.target = null;
				return false;
			}
			return true;
		}

		public static class Jutsu implements ItemJutsu.IJutsuCallback {
			private float distance = 10.0F;

			public void setDistance(float distance) {
				this.distance = distance;
			}

			@Override
			public boolean createJutsu(ItemStack stack, EntityLivingBase entity, float power) {
				// Box around the caster grown by distance (10 by default) in every direction; each
				// living entity inside except the caster gets its own root segment.
				AxisAlignedBB area = entity.func_174813_aQ().func_186662_g(this.distance);
				List<EntityLivingBase> targets = entity.field_70170_p.func_175647_a(EntityLivingBase.class, area, e -> (e != entity));
				if (!targets.isEmpty()) {
					for (EntityLivingBase target : targets) {
						entity.field_70170_p.func_72838_d(new EC(target));
					}
					((ItemJutsu.Base) stack.func_77973_b()).setCurrentJutsuCooldown(stack, 300L);
					return true;
				}
				return false;
			}
		}
	}

}
