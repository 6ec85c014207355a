package net.fenvevik.block;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraftforge.fml.common.registry.GameRegistry;
import net.fenvevik.ElementsFenvevikMod;
import net.fenvevik.creativetab.TabModTab;

@ElementsFenvevikMod.ModElement.Tag
public class BlockMud extends ElementsFenvevikMod.ModElement {
	@GameRegistry.ObjectHolder("fenvevik:mud")
	public static final Block block = null;

	public BlockMud(ElementsFenvevikMod instance) {
		super(instance, 2);
	}

	@Override
	public void initElements() {
		elements.blocks.add(() -> new BlockCustom());
	}

	public static class BlockCustom extends Block {
		public BlockCustom() {
			super(Material.field_151578_c);
			func_149663_c("mud");
			setRegistryName("mud");
			func_149711_c(0.5F);
			func_149647_a(TabModTab.tab);
		}
	}
}
