// Stand-in for Minecraft's IBlockState: a block's state (here one per block).
package net.minecraft.block.state;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class IBlockState {
	private final Block block;

	public IBlockState(Block block) { this.block = block; }

	public Block func_177230_c() { return block; }

	public Material func_185904_a() { return block.field_149764_J; }

	/**
	 * Unlike Minecraft, skips Block.getBlockHardness and returns the raw field.
	 */
	public float func_185887_b(World world, BlockPos pos) { return block.field_149782_v; }

	public boolean func_185896_q() { return block.field_149764_J.func_76220_a(); }
}
