// Stand-in for Minecraft's Blocks.
package net.minecraft.init;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;

public class Blocks {
	public static final Block field_150350_a = new Block(Material.field_151579_a);
	public static final Block field_150348_b = new Block(Material.field_151576_e).func_149711_c(1.5F);
	public static final Block field_150346_d = new Block(Material.field_151578_c).func_149711_c(0.5F);
}
