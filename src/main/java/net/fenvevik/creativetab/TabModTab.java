package net.fenvevik.creativetab;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;
import net.fenvevik.ElementsFenvevikMod;
import net.fenvevik.item.ItemKoton;

@ElementsFenvevikMod.ModElement.Tag
public class TabModTab extends ElementsFenvevikMod.ModElement {
	public static CreativeTabs tab;

	public TabModTab(ElementsFenvevikMod instance) {
		super(instance, 1);
	}

	@Override
	public void initElements() {
		tab = new CreativeTabs("tabmod_tab") {
			@SideOnly(Side.CLIENT)
			@Override
			public ItemStack func_78016_d() {
				return new ItemStack(ItemKoton.block, 1);
			}
		};
	}
}
