/*
 * Provides a chakra-nature item that carries five mud techniques and the code behind two of them.
 * Using the item fails unless the player has ItemDoton and ItemSuiton in the inventory, or passes
 * the `func_184812_l_` check. Each technique is given its own power scaling and its own cap on
 * maximum power. The wall technique aims at a block, collects the surface positions along a line
 * across the aim direction, then raises mud one layer at a time. When the wall entity dies, it
 * schedules every block it placed to turn back to air. The clean technique turns mud blocks around
 * the user into air.
 */
package net.fenvevik.item;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.util.text.translation.I18n;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.minecraftforge.client.event.ModelRegistryEvent;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.registry.GameRegistry;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;
import net.fenvevik.ElementsFenvevikMod;
import net.fenvevik.Particles;
import net.fenvevik.block.BlockMud;
import net.fenvevik.creativetab.TabModTab;
import net.fenvevik.entity.EntityMeltingMudJutsu;
import net.fenvevik.entity.EntityMudClone;
import net.fenvevik.event.EventSetBlocks;
import net.fenvevik.procedure.ProcedureOnLeftClickEmpty;
import net.fenvevik.procedure.ProcedureUtils;

@ElementsFenvevikMod.ModElement.Tag
public class ItemDeiton extends ElementsFenvevikMod.ModElement {
	/**
	 * Holds a single material, checked by isEarthenMaterial when the wall looks for ground under a
	 * position.
	 */
	private static final List<Material> earthenMaterials = Arrays.asList(new Material[]{
      Material.field_151578_c
	});
	/**
	 * Forge fills this from the registry entry "fenvevik:deiton", so it stays null until that
	 * entry is registered.
	 */
	@GameRegistry.ObjectHolder("fenvevik:deiton")
	public static final Item block = null;
	public static final int ENTITYID = 472;
	public static final ItemJutsu.JutsuEnum STREAM = new ItemJutsu.JutsuEnum(0, "melting_mud_jutsu", 'S', 200, 50.0d,
			new EntityMeltingMudJutsu.EC.Jutsu());
	public static final ItemJutsu.JutsuEnum CLONE = new ItemJutsu.JutsuEnum(1, "mud_clone", 'A', 200, 150.0d,
			new EntityMudClone.EC.Jutsu());
	public static final ItemJutsu.JutsuEnum LANDSLIDE = new ItemJutsu.JutsuEnum(2, "tooltip.mud.landslide", 'A', 20.0,
			new Landslide());
	public static final ItemJutsu.JutsuEnum EARTHWALL = new ItemJutsu.JutsuEnum(3, "entitymudwall", 'A', 20.0,
			new EntityMudWall.Jutsu());
	public static final ItemJutsu.JutsuEnum CLEAN = new ItemJutsu.JutsuEnum(4, "tooltip.mud.clean", 'D', 20.0,
			new MudClean());
	public ItemDeiton(ElementsFenvevikMod instance) {
		super(instance, 903);
	}

	@Override
	public void initElements() {
		// The supplier delays building the item until the mod asks for it; the five jutsus are
		// passed in the same order as their indexes 0 to 4.
		elements.items.add(() -> new RangedItem(STREAM, CLONE, LANDSLIDE, EARTHWALL, CLEAN));
	}

	@Override
	public void init(FMLInitializationEvent event) {
		// Relies on `block` having been injected by this stage, because the left-click procedure
		// is keyed on that exact instance.
		ProcedureOnLeftClickEmpty.addQualifiedItem(block, EnumHand.MAIN_HAND);
	}

	public static ItemJutsu.JutsuEnum getCurrentJutsu(ItemStack stack) {
		// Works only while the registered item is this mod's RangedItem, since the cast depends on
		// that.
		return ((RangedItem)block).getCurrentJutsu(stack);
	}

	@SideOnly(Side.CLIENT)
	@Override
	public void registerModels(ModelRegistryEvent event) {
		ModelLoader.setCustomModelResourceLocation(block, 0, new ModelResourceLocation("fenvevik:deiton", "inventory"));
	}

	public static class RangedItem extends ItemJutsu.Base {
		public RangedItem(ItemJutsu.JutsuEnum... list) {
			super(ItemJutsu.JutsuEnum.Type.OTHER, list);
			func_77655_b("deiton");
			setRegistryName("deiton");
			func_77637_a(TabModTab.tab);
		}

		@Override
		public ActionResult<ItemStack> func_77659_a(World world, EntityPlayer entity, EnumHand hand) {
			// Returning FAIL with the stack unchanged stops the base class from starting the
			// jutsu.
			if (!entity.func_184812_l_() && (!ProcedureUtils.hasItemInInventory(entity, ItemDoton.block)
							|| !ProcedureUtils.hasItemInInventory(entity, ItemSuiton.block))) {
				return new ActionResult(EnumActionResult.FAIL, entity.func_184586_b(hand));
			}
			return super.func_77659_a(world, entity, hand);
		}

		@SideOnly(Side.CLIENT)
		@Override
		public void func_77624_a(ItemStack itemstack, World world, List<String> list, ITooltipFlag flag) {
			super.func_77624_a(itemstack, world, list, flag);
			// Adds the requirement line in green after the base class's tooltip lines, then resets
			// the formatting so later lines are unaffected.
			list.add(TextFormatting.GREEN + I18n.func_74838_a("tooltip.deiton.musthave") + TextFormatting.RESET);
		}

		@Override
		protected float getPower(ItemStack stack, EntityLivingBase entity, int timeLeft) {
			// Every listed jutsu delegates to the five-argument overload; only CLEAN passes
			// different bounds (1 and 40 instead of 0 and 10), and an unlisted jutsu gets a flat
			// 1.
			ItemJutsu.JutsuEnum jutsu = this.getCurrentJutsu(stack);
			if (jutsu == STREAM) {
				return this.getPower(stack, entity, timeLeft, 0f, 10f);
			} else if (jutsu == CLONE) {
				return this.getPower(stack, entity, timeLeft, 0f, 10f);
			} else if (jutsu == EARTHWALL) {
				return this.getPower(stack, entity, timeLeft, 0f, 10f);
			} else if (jutsu == LANDSLIDE) {
				return this.getPower(stack, entity, timeLeft, 0f, 10f);
			} else if (jutsu == CLEAN) {
				return this.getPower(stack, entity, timeLeft, 1f, 40f);
			} else {
				return 1f;
			}
		}

		@Override
		protected float getMaxPower(ItemStack stack, EntityLivingBase entity) {
			ItemJutsu.JutsuEnum jutsu = this.getCurrentJutsu(stack);
			// Clamps the base maximum for each jutsu. With a base of 10, STREAM is capped at 2 and
			// EARTHWALL at 6; with a base of 4, EARTHWALL stays at 4. LANDSLIDE's cap of 0 holds
			// it at 0 for any non-negative base.
			float maxPower = super.getMaxPower(stack, entity);
			if (jutsu == STREAM) {
				return Math.min(maxPower, 2f);
			} else if (jutsu == CLONE) {
				return Math.min(maxPower, 1f);
			} else if (jutsu == EARTHWALL) {
				return Math.min(maxPower, 6f);
			} else if (jutsu == LANDSLIDE) {
				return Math.min(maxPower, 0f);
			} else if (jutsu == CLEAN) {
				return Math.min(maxPower, 30f);
			} else {
				return 1f;
			}
		}

		@Override
		public void func_77663_a(ItemStack itemstack, World world, Entity entity, int itemSlot, boolean isSelected) {
			super.func_77663_a(itemstack, world, entity, itemSlot, isSelected);
			// Runs on every inventory tick, so all five jutsus are turned back on for the stack
			// each time, whatever its saved state.
			this.enableJutsu(itemstack, STREAM, true);
			this.enableJutsu(itemstack, CLONE, true);
			this.enableJutsu(itemstack, EARTHWALL, true);
			this.enableJutsu(itemstack, LANDSLIDE, true);
			this.enableJutsu(itemstack, CLEAN, true);
		}
	}

	/*
	 * Raises a wall of mud blocks, layer by layer, across the line perpendicular to the given yaw.
	 */
	public static class EntityMudWall extends Entity implements ItemJutsu.IJutsu {
		private final int blockChunk = 128;
		private double wallHeight;
		private List<BlockPos> affectedList;
		private List<BlockPos> tempList;
		private final List<BlockPos> allBlocks;
		private boolean dieOnDone;
		private int vindex;
		private int removeTime;
		/**
		 * A wall made only through this constructor has an empty affectedList, so on its first
		 * server tick it goes straight to removal. The loading path also takes this route, because
		 * the NBT hooks below are empty.
		 */
		public EntityMudWall(World worldIn) {
			super(worldIn);
			this.func_70105_a(0.01f, 0.01f);
			this.affectedList = Lists.<BlockPos>newArrayList();
			this.allBlocks = Lists.<BlockPos>newArrayList();
			this.dieOnDone = true;
		}

		public EntityMudWall(World worldIn, double x, double y, double z, float yaw, double widthIn, double heightIn, double thickness, boolean autoIn) {
			this(worldIn);
			this.dieOnDone = autoIn;
			this.wallHeight = heightIn;
			if (thickness < 1.0D)
				thickness = 1.0D;
			// Turns the thickness into the extra half-width on each side. For example, 1.5 becomes
			// 0.25, so a one-block box grows to 1.5 blocks across in x and z.
			thickness = (thickness - 1.0D) / 2.0;
			widthIn /= 2.0;
			this.func_70107_b(x, y, z);
			Vec3d centre = new Vec3d(x, y, z);
			// `from` and `to` lie half the width away from the centre at yaw minus and plus 90
			// degrees, so the segment between them crosses the facing direction.
			Vec3d from = centre.func_178787_e(Vec3d.func_189986_a(0.0f, yaw - 90.0F).func_186678_a(widthIn));
			Vec3d to = centre.func_178787_e(Vec3d.func_189986_a(0.0f, yaw + 90.0F).func_186678_a(widthIn));
			for (AxisAlignedBB aabb : this.field_70170_p.func_184144_a(null, this.func_174813_aQ().func_72314_b(widthIn, this.wallHeight, widthIn))) {
				BlockPos pos = new BlockPos(ProcedureUtils.BB.getCenter(aabb));
				// In auto mode, a box counts if its grown copy, stretched up and down by the wall
				// height, crosses the segment, it sits on or next to earthen ground, and the space
				// above it is air.
				if (autoIn) {
					RayTraceResult r = aabb.func_72314_b(thickness, this.wallHeight, thickness).func_72327_a(from, to);
					if (r != null && this.isNeighborEarthenMaterial(pos)
							&& this.field_70170_p.func_175623_d(pos.func_177984_a())) {
						this.affectedList.add(pos);
					}
				} else {
					// Otherwise the box is extended only upward by the wall height. It is accepted
					// when its top lies exactly at y, or when the state above fails func_185896_q.
					RayTraceResult r = aabb.func_72314_b(thickness, 0.0D, thickness).func_72321_a(0.0D, this.wallHeight, 0.0D).func_72327_a(from, to);
					if (r != null && this.isNeighborEarthenMaterial(pos)
							&& (aabb.field_72337_e == y || !this.field_70170_p.func_180495_p(pos.func_177984_a()).func_185896_q())) {
						this.affectedList.add(pos);
					}
				}
			}
			// Holds the positions of the layer being built, which become the next layer's base
			// once the current list is used up.
			this.tempList = Lists.<BlockPos>newArrayList();
		}

		public EntityMudWall(World worldIn, double x, double y, double z, float yaw, double widthIn) {
			// Example: a width of 6 gives a height of 3.6, which means 3 layers because the height
			// is cast to int. It also gives a thickness of 1.5, which grows each box by 0.25 per
			// side.
			this(worldIn, x, y, z, yaw, widthIn, widthIn*0.6D, widthIn*0.25D, true);
		}

		@Override
		public ItemJutsu.JutsuEnum.Type getJutsuType() {
			return ItemJutsu.JutsuEnum.Type.DEITON;
		}

		private boolean isNeighborEarthenMaterial(BlockPos pos) {
				return this.getNeighborEarthenBlock(pos).func_177230_c() != Blocks.field_150350_a;
		}

		private static boolean isEarthenMaterial(Material material) {
			return earthenMaterials.contains(material);
		}

		// The state of pos, or else of the first of its six neighbours, that is earthen; air when
		// none is.
		private IBlockState getNeighborEarthenBlock(BlockPos pos) {
			IBlockState state = this.field_70170_p.func_180495_p(pos);
			for (int i = 0; !isEarthenMaterial(state.func_185904_a()); i++) {
				if (i == EnumFacing.values().length)
					return Blocks.field_150350_a.func_176223_P();
				state = this.field_70170_p.func_180495_p(pos.func_177972_a(EnumFacing.values()[i]));
			}
			return state;
		}

		@Override
		protected void func_70088_a() {
		}

		private void moveUpEntitiesInAABB(AxisAlignedBB aabb, double offset) {
			for (Entity entity : this.field_70170_p.func_72839_b(null, aabb)) {
				// Lifts each entity by the offset plus 1.5 blocks, so 2.5 with an offset of 1, so
				// the new block does not enclose it.
				entity.func_70634_a(entity.field_70165_t, entity.field_70163_u+offset+1.5D, entity.field_70161_v);
			}
		}

		@Override
		public void func_70071_h_() {
			if (!this.affectedList.isEmpty()) {
				// The rock sound plays on ticks 1, 31, 61 and so on while layers are still being
				// raised.
				if (this.field_70173_aa % 30 == 1) {
					this.func_184185_a(SoundEvent.field_187505_a.func_82594_a(new ResourceLocation("fenvevik:rocks")),
							5.0f, this.field_70146_Z.nextFloat() * 0.5F + 0.3F);
				}
				BlockPos.PooledMutableBlockPos pos = BlockPos.PooledMutableBlockPos.func_185346_s();
				int i;
				// at most blockChunk blocks are placed per tick, one layer per pass over the list
				for (i = 0; i < this.blockChunk && this.vindex < (int)this.wallHeight; ) {
					Iterator<BlockPos> iter = this.affectedList.iterator();
					while (i < this.blockChunk && iter.hasNext()) {
						// Takes the block above the next queued position and removes it from the
						// queue. It records that block for the next layer even when nothing is
						// placed there.
						pos.func_189533_g(iter.next().func_177984_a());
						iter.remove();
						// Stores an immutable copy, because the pooled mutable position is
						// overwritten on every step.
						this.tempList.add(pos.func_185334_h());
						// Only counts a block toward the per-tick limit if it is actually placed,
						// which needs air below height 255. Passes that place nothing still
						// advance vindex, so the outer loop ends by height.
						if (pos.func_177956_o() < 255 && this.field_70170_p.func_175623_d(pos)) {
							this.moveUpEntitiesInAABB(new AxisAlignedBB(pos), 1.0D);
							IBlockState state = BlockMud.block.func_176223_P();
							((WorldServer) this.field_70170_p).func_175739_a(EnumParticleTypes.BLOCK_DUST,
									pos.func_177958_n() + 0.5D, pos.func_177956_o(), pos.func_177952_p() + 0.5D, 5, 0.0D, 0.0D, 0.0D,
									0.15D, new int[]{Block.func_149682_b(state.func_177230_c())});
							// Flag 3 updates the neighbours and sends the change to clients.
							this.field_70170_p.func_180501_a(pos, state, 3);
							this.allBlocks.add(pos.func_185334_h());
							i++;
						}
					}
					if (this.affectedList.isEmpty()) {
						// The finished layer becomes the next work list. For example, 10 columns
						// and 3 layers place at most 30 blocks, all within one tick.
						this.affectedList = Lists.<BlockPos>newArrayList(tempList);
						this.tempList.clear();
						this.vindex++;
					}
				}
				// Hands the pooled position back once the loop no longer uses it.
				pos.func_185344_t();
				if (vindex >= (int)this.wallHeight) {
					// Once all layers are built, emptying the list sends the next tick to the
					// removal branch.
					this.affectedList.clear();
				}
			} else if (!this.field_70170_p.field_72995_K && this.dieOnDone) {
				// The wall then lasts 1200 ticks. A wall with dieOnDone false keeps a removeTime
				// of 0, so whenever it is killed, its blocks are scheduled for the current world
				// time.
				this.removeTime = 1200;
				this.func_70106_y();
			}
		}

		@Override
		public void func_70106_y() {
			// On the server, each recorded block is mapped to air and passed to EventSetBlocks at
			// world time plus removeTime. Clearing allBlocks means a second call schedules
			// nothing.
			super.func_70106_y();
			if (!this.field_70170_p.field_72995_K && !this.allBlocks.isEmpty()) {
				Map<BlockPos, IBlockState> map = Maps.<BlockPos, IBlockState>newHashMap();
				for (BlockPos pos : this.allBlocks) {
					map.put(pos, Blocks.field_150350_a.func_176223_P());
				}
				this.allBlocks.clear();
				new EventSetBlocks(this.field_70170_p, map, this.field_70170_p.func_82737_E() + this.removeTime, 0, false, false);
			}
		}

		public boolean isBlockBreakable(BlockPos pos) {
			IBlockState blockstate = this.field_70170_p.func_180495_p(pos);
			float hardness = blockstate.func_185887_b(this.field_70170_p, pos);
			// A position is breakable if its state fails func_185896_q and either its material
			// passes func_76224_d or its hardness lies between 0 and 5. A hardness of 1.5
			// qualifies, while -1 does not.
			return !blockstate.func_185896_q() && (blockstate.func_185904_a().func_76224_d() || hardness >= 0.0F && hardness <= 5.0F);
		}

		public boolean isDone() {
			// Always false on the client. On the server, it is normally the emptied list that
			// makes this true, because the tick clears the list as soon as vindex reaches the
			// height.
			return !this.field_70170_p.field_72995_K && (this.affectedList.isEmpty() || this.vindex > (int)this.wallHeight);
		}

		public List<BlockPos> getAllBlocks() {
			// Returns the live list, which the entity clears when it dies.
			return this.allBlocks;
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
				// Needs a power of at least 6, which the item's EARTHWALL cap allows only when the
				// base maximum is 6 or more. The power then becomes the wall width at the block
				// hit within 30 blocks.
				if (power >= 6f) {
					RayTraceResult rt = ProcedureUtils.raytraceBlocks(entity, 30d);
					if (rt != null && rt.field_72313_a == RayTraceResult.Type.BLOCK) {
						entity.field_70170_p.func_72838_d(new EntityMudWall(entity.field_70170_p, rt.field_72307_f.field_72450_a,
								rt.field_72307_f.field_72448_b, rt.field_72307_f.field_72449_c, entity.field_70177_z, power));
						return true;
					}
				}
				return false;
			}

			@Override
			public float getBasePower() {
				return 6.0f;
			}

			@Override
			public float getPowerupDelay() {
				return 15f;
			}

			@Override
			public float getMaxPower() {
				return 6.0f;
			}
		}
	}

	private static class Landslide implements ItemJutsu.IJutsuCallback {
		@Override
		public boolean createJutsu(ItemStack stack, EntityLivingBase entity, float power) {
			return false;
		}
	}

	private static class MudClean implements ItemJutsu.IJutsuCallback {
    @Override
    public boolean createJutsu(ItemStack stack, EntityLivingBase entity, float power) {
        World world = entity.field_70170_p;
        BlockPos entityPos = entity.func_180425_c();
        // The cast applies before the multiplication. A power of 0.9 gives 0 × 10 = 0, and 1.7
        // gives 1 × 10 = 10, so the radius is 0 or 10 for non-negative power. At 10, the loops
        // scan 21³ = 9261 positions.
        int radius = Math.min(10, (int) power*10);
        
        for (int x = -radius; x <= radius; x++) {
            for (int y = -radius; y <= radius; y++) {
                for (int z = -radius; z <= radius; z++) {
                    BlockPos targetPos = entityPos.func_177982_a(x, y, z);
                    IBlockState targetState = world.func_180495_p(targetPos);
                    
                    if (targetState.func_177230_c() == BlockMud.block) {
                        world.func_180501_a(targetPos, Blocks.field_150350_a.func_176223_P(), 3);

					// A burst of 100 smoke particles is centred on the user, not the removed
					// block, and one burst is spawned for each mud block removed.
					Particles.spawnParticle(world, Particles.Types.SMOKE, entity.field_70165_t, entity.field_70163_u,
							entity.field_70161_v, 100, radius/2D, radius/2D, radius/2D, 0, 0, 0, new int[]{0x804000, 50});
                    }
                }
            }
        }

        // The sound plays once after the scan, even if no mud was found, and the method reports
        // success either way.
        world.func_184148_a(null, entity.field_70165_t, entity.field_70163_u, entity.field_70161_v,
            SoundEvent.field_187505_a.func_82594_a(new ResourceLocation("minecraft:block.sand.break")),
            SoundCategory.PLAYERS, 1, 1);

        return true;
    }
}

}
