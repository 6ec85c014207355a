/*
 * Defines an item that holds three jutsus, each backed by the Jutsu callback of an entity class,
 * and adds it to the mod's item list. Using the item goes on to ItemJutsu.Base only when the
 * player passes the entity.func_184812_l_() check or carries the ItemRaiton item. The constructor
 * sets the default cooldown of all three jutsus to zero. A static helper reads a stack's selected
 * jutsu through the registered item instance.
 */
package net.fenvevik.item;

import java.util.List;

import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.util.text.translation.I18n;
import net.minecraft.world.World;
import net.minecraftforge.client.event.ModelRegistryEvent;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.registry.GameRegistry;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;
import net.fenvevik.ElementsFenvevikMod;
import net.fenvevik.creativetab.TabModTab;
import net.fenvevik.entity.EntityIntonRaiha;
import net.fenvevik.entity.EntityKotonBakuPurple;
import net.fenvevik.entity.EntityRantonKoga;
import net.fenvevik.item.ItemJutsu.JutsuEnum;
import net.fenvevik.procedure.ProcedureOnLeftClickEmpty;
import net.fenvevik.procedure.ProcedureUtils;

@ElementsFenvevikMod.ModElement.Tag
public class ItemKoton extends ElementsFenvevikMod.ModElement {
	@GameRegistry.ObjectHolder("fenvevik:koton")
	public static final Item block = null;
	public static final int ENTITYID = 230;

	/**
	 * The indices 0, 1 and 2 also select the defaultCooldownMap entries that the constructor sets
	 * to zero.
	 */
	public static final JutsuEnum THUNDER = new JutsuEnum(0, "tooltip.koton.lightingdispatch", 'S', 500,
			new EntityIntonRaiha.EC.Jutsu());
	public static final JutsuEnum LASER = new JutsuEnum(1, "tooltip.koton.lightfang", 'S', 500,
			new EntityRantonKoga.EC.Jutsu());
	public static final JutsuEnum PURPLEBLAST = new JutsuEnum(2, "koton_baku_purple", 'S', 500,
			new EntityKotonBakuPurple.EC.Jutsu());

	public ItemKoton(ElementsFenvevikMod instance) {
		super(instance, 543);
	}

	@Override
	public void initElements() {
		elements.items.add(() -> new RangedItem(THUNDER, LASER, PURPLEBLAST));
	}

	public static class RangedItem extends ItemJutsu.Base {
		public RangedItem(JutsuEnum... list) {
			super(JutsuEnum.Type.KOTON, list);
			func_77655_b("koton");
			setRegistryName("koton");
			this.func_77637_a(TabModTab.tab);
			// These assignments overwrite whatever defaults super set, so none of the three jutsus
			// starts with a default cooldown.
			this.defaultCooldownMap[THUNDER.index] = 0;
			this.defaultCooldownMap[LASER.index] = 0;
			this.defaultCooldownMap[PURPLEBLAST.index] = 0;
		}

		@Override
		public ActionResult<ItemStack> func_77659_a(World world, EntityPlayer entity, EnumHand hand) {
			// When the check fails, the held stack comes back with FAIL and the base class never
			// starts the jutsu.
			if (entity.func_184812_l_() || ProcedureUtils.hasItemInInventory(entity, ItemRaiton.block)) {
				return super.func_77659_a(world, entity, hand);
			} else {
				return new ActionResult(EnumActionResult.FAIL, entity.func_184586_b(hand));
			}
		}

		@Override
		@SideOnly(Side.CLIENT)
		public void func_77624_a(ItemStack itemstack, World world, List<String> list, ITooltipFlag flag) {
			super.func_77624_a(itemstack, world, list, flag);
			// The extra green line is added after the base tooltip lines, so it always appears
			// last.
			list.add(TextFormatting.GREEN + I18n.func_74838_a("tooltip.koton.musthave") + TextFormatting.RESET);
		}
	}

	@Override
	@SideOnly(Side.CLIENT)
	public void registerModels(ModelRegistryEvent event) {
		ModelLoader.setCustomModelResourceLocation(block, 0, new ModelResourceLocation("fenvevik:koton", "inventory"));
	}

	@Override
	public void init(FMLInitializationEvent event) {
		ProcedureOnLeftClickEmpty.addQualifiedItem(block, EnumHand.MAIN_HAND);
	}

	public static JutsuEnum getCurrentJutsu(final ItemStack stack) {
		// The cast depends on block having been filled by the object holder with a RangedItem, so
		// this can only work after item registration.
		return ((RangedItem) block).getCurrentJutsu(stack);
	}
}
