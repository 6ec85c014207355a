/*
 * Defines a mod item, registered as "meiton", that carries three jutsus (absorbing nearby
 * non-living entities, a judgment jutsu whose behaviour lives in the chakra stream entity class,
 * and a teleport strike behind a looked-at target). The mod loader builds the item from the
 * supplier added in initElements, fills the holder field, then init and model registration read
 * that field. The item class clamps each jutsu's charged power, and each callback performs the
 * effect and sets the cooldown of the jutsu that is currently selected.
 */
package net.fenvevik.item;

import java.util.List;

import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.world.World;
import net.minecraftforge.client.event.ModelRegistryEvent;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.registry.GameRegistry;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;
import net.fenvevik.ElementsFenvevikMod;
import net.fenvevik.creativetab.TabModTab;
import net.fenvevik.entity.EntityChakrastream;
import net.fenvevik.procedure.ProcedureOnLeftClickEmpty;
import net.fenvevik.procedure.ProcedureUtils;

@ElementsFenvevikMod.ModElement.Tag
public class ItemMeiton extends ElementsFenvevikMod.ModElement {
	@GameRegistry.ObjectHolder("fenvevik:meiton")
	public static final Item block = null;
	public static final int ENTITYID = 51;

	public ItemMeiton(ElementsFenvevikMod instance) {
		super(instance, 63);
	}

	/**
	 * Each jutsu gets a distinct index (0, 1, 2) and a callback; the other arguments are passed
	 * through unchanged to ItemJutsu.
	 */
	public static final ItemJutsu.JutsuEnum INHALINGMAW = new ItemJutsu.JutsuEnum(0, "tooltip.dark.inhalingmaw", 'A', 1000.0, new Absorve());
	public static final ItemJutsu.JutsuEnum JUDGMENT = new ItemJutsu.JutsuEnum(1, "tooltip.dark.judgment", 'S', 2000.0, new EntityChakrastream.EC.Jutsu1());
	public static final ItemJutsu.JutsuEnum REAPERWAVE = new ItemJutsu.JutsuEnum(2, "tooltip.dark.reaperwave", 'A', 10.0, new ReaperWave());

	@Override
	public void initElements() {
		// The item is supplied lazily, so it is built only when the mod registers its items, with
		// the jutsus in the order given here.
		elements.items.add(() -> new RangedItem(INHALINGMAW, JUDGMENT, REAPERWAVE));
	}

	@Override
	public void init(FMLInitializationEvent event) {
		// Relies on the holder field having been filled after item registration, which happens
		// before the init event fires.
		ProcedureOnLeftClickEmpty.addQualifiedItem(block, EnumHand.MAIN_HAND);
	}

	@SideOnly(Side.CLIENT)
	@Override
	public void registerModels(ModelRegistryEvent event) {
		ModelLoader.setCustomModelResourceLocation(block, 0, new ModelResourceLocation("fenvevik:meiton", "inventory"));
	}

	public static class RangedItem extends ItemJutsu.Base {
		public RangedItem(ItemJutsu.JutsuEnum ...list) {
			super(ItemJutsu.JutsuEnum.Type.OTHER, list);
			this.func_77655_b("meiton");
     			this.setRegistryName("meiton");
			this.func_77637_a(TabModTab.tab);
		}

		@Override
		protected float getPower(ItemStack stack, EntityLivingBase user, int time) {
			ItemJutsu.JutsuEnum jutsu = this.getCurrentJutsu(stack);
			if (jutsu == INHALINGMAW) {
				return this.getPower(stack, user, time, 1.0F, 10.0F);
			}
			if (jutsu == JUDGMENT) {
				return this.getPower(stack, user, time, 1.0F, 10.0F);
			}
			if (jutsu == REAPERWAVE) {
				return this.getPower(stack, user, time, 1.0F, 10.0F);
			}
			return 1.0F;
		}

		@Override
		protected float getMaxPower(ItemStack stack, EntityLivingBase user) {
			ItemJutsu.JutsuEnum jutsu = this.getCurrentJutsu(stack);
			// The inherited limit is computed first and then capped per jutsu; for example, an
			// inherited 5 gives 2 for the inhaling and reaper jutsus but stays 5 for judgment.
			float maxPower = super.getMaxPower(stack, user);
			if (jutsu == INHALINGMAW) {
				return Math.min(maxPower, 2.0F);
			}
			if (jutsu == JUDGMENT) {
				return Math.min(maxPower, 100.0F);
			}
			if (jutsu == REAPERWAVE) {
				return Math.min(maxPower, 2.0F);
			}
			return 1.0F;
		}

		@Override
		public void func_77663_a(ItemStack itemstack, World world, Entity entity, int itemSlot, boolean isSelected) {
			super.func_77663_a(itemstack, world, entity, itemSlot, isSelected);
			// These run on every inventory tick, so all three jutsus are switched back on whatever
			// state the stack stored.
			this.enableJutsu(itemstack, INHALINGMAW, true);
			this.enableJutsu(itemstack, JUDGMENT, true);
			this.enableJutsu(itemstack, REAPERWAVE, true);
		}
	}

public static class Absorve implements ItemJutsu.IJutsuCallback {
     /**
      * The user's bounding box is widened by this amount on every side, so the search covers a box
      * rather than a sphere.
      */
     private final double maxRange = 30.0D;

    @Override
    public boolean createJutsu(ItemStack stack, EntityLivingBase entity, float power) {
        // removes every non-living entity (projectiles, items, ...) around the user
        List<Entity> entitiesInRange = entity.field_70170_p.func_72872_a(Entity.class, entity.func_174813_aQ().func_186662_g(maxRange));
        for (Entity target : entitiesInRange) {
            if (!(target instanceof EntityPlayer) && !(target instanceof EntityLivingBase)) {
                target.func_70106_y();
            }
        }
        // Sets the cooldown even when nothing was removed.
        ItemJutsu.setCurrentJutsuCooldown(stack, 200L);
        return true;
    }
	}

public static class ReaperWave implements ItemJutsu.IJutsuCallback {
    private final double maxRange = 100;
    private final int cooldown = 1200;

    @Override
    public boolean createJutsu(ItemStack stack, EntityLivingBase entity, float power) {
        // Looks for the entity the user is aiming at within 100 blocks; when nothing living is
        // hit, the method returns false and sets no cooldown.
        Entity target = ProcedureUtils.objectEntityLookingAt(entity, maxRange).field_72308_g;
        if (target instanceof EntityLivingBase) {
            // The sound plays at the target's position, before the user is moved.
            entity.field_70170_p.func_184148_a(null, target.field_70165_t, target.field_70163_u, target.field_70161_v, SoundEvent.field_187505_a.func_82594_a(new ResourceLocation("fenvevik:goku")), SoundCategory.NEUTRAL, 1.0f, 1.0f);
            
            // teleport the user to a point behind the target
            double dx = entity.field_70165_t - target.field_70165_t;
            double dz = entity.field_70161_v - target.field_70161_v;
            double distance = Math.sqrt(dx * dx + dz * dz);
            double behindDistance = 2.0;

            // dx and dz point from the target toward the user, so subtracting them places the user
            // on the far side; for a user at x 0 and a target at x 10, dx is -10, the distance is
            // 10, and the new x is 12.
            double newX = target.field_70165_t - (dx / distance) * behindDistance;
            double newZ = target.field_70161_v - (dz / distance) * behindDistance;
            // Only the horizontal offset is used, so the user takes the target's height.
            double newY = target.field_70163_u;

            entity.func_70634_a(newX, newY, newZ);
            // The cooldown is set only for players; other living users can repeat the jutsu
            // without one.
            if (entity instanceof EntityPlayer) {
                ItemJutsu.setCurrentJutsuCooldown(stack, (EntityPlayer)entity, cooldown);
            }
            return true;
        }
        return false;
    }
}

}
