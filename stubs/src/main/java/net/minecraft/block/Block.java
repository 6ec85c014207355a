// Stand-in for Minecraft's Block.
package net.minecraft.block;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraftforge.registries.IForgeRegistryEntry;

public class Block extends IForgeRegistryEntry.Impl<Block> {
	private static final List<Block> ALL = new ArrayList<>();
	public final Material field_149764_J;
	public float field_149782_v;
	private final IBlockState defaultState = new IBlockState(this);

	public Block(Material material) { field_149764_J = material; ALL.add(this); }

	public static int func_149682_b(Block block) { return ALL.indexOf(block); }

	public final IBlockState func_176223_P() { return defaultState; }

	public Block func_149711_c(float hardness) { field_149782_v = hardness; return this; }

	/**
	 * The key is ignored here; Minecraft keeps it for the block's translation key.
	 */
	public Block func_149663_c(String key) { return this; }

	public Block func_149647_a(CreativeTabs tab) { return this; }
}
