/*
 * Registers a jutsu item holding two jutsus, each costing 100 chakra with no cooldown, and adds it
 * to the left-click-empty handling for the main hand. It also defines MultiSegment, a base entity
 * for chains of short segments. Each segment is positioned at the far end of its parent, computed
 * from the parent's yaw and pitch. Index and rotation go through synced entity data so clients can
 * rebuild each segment's orientation.
 */
package net.fenvevik.item;

import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.entity.Entity;
import net.minecraft.item.Item;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.datasync.DataParameter;
import net.minecraft.network.datasync.DataSerializers;
import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;
import net.minecraftforge.client.event.ModelRegistryEvent;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.registry.GameRegistry;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;
import net.fenvevik.ElementsFenvevikMod;
import net.fenvevik.creativetab.TabModTab;
import net.fenvevik.entity.EntityMini6MultiBurial;
import net.fenvevik.entity.EntityMini6Multibeams;
import net.fenvevik.procedure.ProcedureOnLeftClickEmpty;

@ElementsFenvevikMod.ModElement.Tag
public class ItemMiniSixPathSenjutsu extends ElementsFenvevikMod.ModElement {
	@GameRegistry.ObjectHolder("fenvevik:mini_six_path_senjutsu")
	public static final Item block = null;
	/**
	 * The 5-argument constructor leaves the cooldown at 0. The indices 0 and 1 match the order
	 * passed to Base below, as Base requires.
	 */
	public static final ItemJutsu.JutsuEnum MULTIBEAMS = new ItemJutsu.JutsuEnum(0, "mini_6_multibeams", 'S', 100,
			new EntityMini6Multibeams.EC.Jutsu());
	public static final ItemJutsu.JutsuEnum MULTIBURIAL = new ItemJutsu.JutsuEnum(1, "mini_6_multi_burial", 'S', 100,
			new EntityMini6MultiBurial.EC.Jutsu());

	public ItemMiniSixPathSenjutsu(ElementsFenvevikMod instance) {
		super(instance, 931);
	}

	@Override
	public void initElements() {
		elements.items.add(() -> new ItemJutsu.Base(ItemJutsu.JutsuEnum.Type.SIXPATHSENJUTSU, MULTIBEAMS, MULTIBURIAL)
				.func_77655_b("mini_six_path_senjutsu").setRegistryName("mini_six_path_senjutsu").func_77637_a(TabModTab.tab));
	}

	@Override
	public void init(FMLInitializationEvent event) {
		// Runs after registration, so block already holds the registered item here.
		ProcedureOnLeftClickEmpty.addQualifiedItem(block, EnumHand.MAIN_HAND);
	}

	@SideOnly(Side.CLIENT)
	@Override
	public void registerModels(ModelRegistryEvent event) {
		ModelLoader.setCustomModelResourceLocation(block, 0, new ModelResourceLocation("fenvevik:mini_six_path_senjutsu", "inventory"));
	}

	// One segment of a chain. Each is SEGMENT_LENGTH long along its own yaw and pitch, where pitch 0 points straight up, and a child starts at its parent's far end.
	public abstract static class MultiSegment extends Entity {
		/**
		 * Index, yaw and pitch are synced from server to client; the parent link is not.
		 */
		private static final DataParameter<Integer> INDEX = EntityDataManager.func_187226_a(MultiSegment.class, DataSerializers.field_187192_b);
		private static final DataParameter<Float> YAW = EntityDataManager.func_187226_a(MultiSegment.class, DataSerializers.field_187193_c);
		private static final DataParameter<Float> PITCH = EntityDataManager.func_187226_a(MultiSegment.class, DataSerializers.field_187193_c);
		private static final double SEGMENT_LENGTH = 0.25D;
		/**
		 * Kept only in this object, neither synced nor written to NBT.
		 */
		private MultiSegment parent;

		public MultiSegment(World world) {
			super(world);
			this.func_70105_a(0.25F, 0.25F);
		}

		/**
		 * The rotation is relative to prev. Position then comes from prev's far end at
		 * partialTicks 1, which uses prev's current rotation with no interpolation.
		 */
		public MultiSegment(MultiSegment prev, float yawOffset, float pitchOffset) {
			this(prev.field_70170_p);
			this.setParent(prev);
			this.setRotation(prev.field_70177_z + yawOffset, prev.field_70125_A + pitchOffset);
			this.setPositionAndRotationFromParent(1.0F);
		}

		/**
		 * Places the segment at a fixed offset from prev's own position instead of its far end.
		 */
		public MultiSegment(MultiSegment prev, double offsetX, double offsetY, double offsetZ, float yawOffset, float pitchOffset) {
			this(prev.field_70170_p);
			this.setParent(prev);
			this.setRotation(prev.field_70177_z + yawOffset, prev.field_70125_A + pitchOffset);
			this.func_70107_b(prev.field_70165_t + offsetX, prev.field_70163_u + offsetY, prev.field_70161_v + offsetZ);
		}

		@Override
		protected void func_70088_a() {
			this.field_70180_af.func_187214_a(INDEX, 0);
			this.field_70180_af.func_187214_a(YAW, 0.0F);
			this.field_70180_af.func_187214_a(PITCH, 0.0F);
		}

		/**
		 * Setting previous and current rotation together means interpolation shows no swing, and
		 * the synced copies are updated for clients.
		 */
		private void setRotation(float yaw, float pitch) {
			this.field_70177_z = this.field_70126_B = yaw;
			this.field_70125_A = this.field_70127_C = pitch;
			this.field_70180_af.func_187227_b(YAW, yaw);
			this.field_70180_af.func_187227_b(PITCH, pitch);
		}

		public void setParent(MultiSegment segment) {
			this.parent = segment;
			// Passing the segment itself makes a head with index 0. Otherwise the index is one
			// more than the parent's, so head, child and grandchild get 0, 1 and 2. A null parent
			// throws.
			this.field_70180_af.func_187227_b(INDEX, segment == this ? 0 : segment.getIndex() + 1);
		}

		public MultiSegment getParent() {
			return this.parent;
		}

		public int getIndex() {
			return this.field_70180_af.func_187225_a(INDEX);
		}

		// the point SEGMENT_LENGTH from this segment's start along its rotation
		private Vec3d getFarEnd(float partialTicks) {
			// Interpolates from the previous to the current rotation. With yaw 0 and pitch 90 the
			// offset is (0, 0, 0.25), one segment along +Z.
			double yaw = Math.toRadians(this.field_70126_B + (this.field_70177_z - this.field_70126_B) * partialTicks);
			double pitch = Math.toRadians(this.field_70127_C + (this.field_70125_A - this.field_70127_C) * partialTicks);
			return this.func_174791_d().func_72441_c(-Math.sin(yaw) * Math.sin(pitch) * SEGMENT_LENGTH, Math.cos(pitch) * SEGMENT_LENGTH,
					Math.cos(yaw) * Math.sin(pitch) * SEGMENT_LENGTH);
		}

		// a child takes its place at its parent's far end; a head stays where it is
		public void setPositionAndRotationFromParent(float partialTicks) {
			// A segment whose parent is itself is a head, so it is treated like one without a
			// parent.
			if (this.parent != null && this.parent != this) {
				Vec3d end = this.parent.getFarEnd(partialTicks);
				this.func_70107_b(end.field_72450_a, end.field_72448_b, end.field_72449_c);
			}
		}

		@Override
		public void func_70071_h_() {
			super.func_70071_h_();
			// On the client the rotation is restored each tick from the synced values.
			if (this.field_70170_p.field_72995_K)
				this.setRotation(this.field_70180_af.func_187225_a(YAW), this.field_70180_af.func_187225_a(PITCH));
		}

		/**
		 * Nothing is saved or loaded, so a segment keeps no state in NBT.
		 */
		@Override
		protected void func_70037_a(NBTTagCompound compound) {
		}

		@Override
		protected void func_70014_b(NBTTagCompound compound) {
		}
	}
}
