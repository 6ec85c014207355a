/*
 * Exercises the Deiton jutsus in the test world: the default mud stream, the earth wall reached
 * with three clicks, and the cleaning jutsu reached with four. Doton and Suiton must be carried
 * alongside Deiton, and the initializer gives all three. Results are checked by block type at
 * fixed coordinates in front of the caster.
 */
package net.fenvevik;

import static example.Example.*;
import static org.junit.Assert.*;

import org.junit.Test;

import net.fenvevik.block.BlockMud;
import net.fenvevik.item.ItemDeiton;
import net.fenvevik.item.ItemDoton;
import net.fenvevik.item.ItemSuiton;
import net.minecraft.block.Block;
import net.minecraft.entity.monster.EntityZombie;
import net.minecraft.init.Blocks;
import net.minecraft.init.MobEffects;
import net.minecraft.util.math.BlockPos;

public class DeitonTest extends ModTest {
	{
		// JUnit builds a fresh instance for every test, so this initializer gives the items before
		// each one.
		give(p, ItemDeiton.block, ItemDoton.block, ItemSuiton.block);
	}

	private Block at(int x, int y, int z) {
		return w.func_180495_p(new BlockPos(x, y, z)).func_177230_c();
	}

	@Test
	public void mudStreamTurnsTheGroundToMudAndSlows() {
		// The zombie stands 8 blocks ahead and 1 to the side, inside the stream's path.
		EntityZombie zombie = zombie(1.5D, 8.5D, 20.0F);
		cast(w, p, 10);
		tick(w, 40);
		assertSame(BlockMud.block, at(0, 0, 5));
		// Mud at z 5 and at z 25 shows the ground turns along the whole length of the stream.
		assertSame(BlockMud.block, at(0, 0, 25));
		assertTrue(zombie.func_70644_a(MobEffects.field_76421_d));
		assertFalse(p.func_70644_a(MobEffects.field_76421_d));
	}

	@Test
	public void earthWallRisesAtFullChargeAndGoesBack() {
		EntityZombie zombie = zombie(2.5D, 5.5D, 20.0F);
		select(3);
		// A positive pitch tilts the look downward, aiming at the ground ahead.
		p.field_70125_A = 18.0F;
		cast(w, p, 50);
		// A 50-tick charge raises nothing; the 60-tick cast below does.
		assertSame(Blocks.field_150350_a, at(0, 1, 5));
		cast(w, p, 60);
		for (int y = 1; y <= 3; y++)
			assertSame(BlockMud.block, at(0, y, 5));
		// Mud 3 blocks to the side shows the wall has width as well as height.
		assertSame(BlockMud.block, at(3, 3, 5));
		assertTrue(zombie.field_70163_u > 4.0D);
		// After 1202 more ticks the top of the wall is air again.
		tick(w, 1202);
		assertSame(Blocks.field_150350_a, at(0, 3, 5));
	}

	@Test
	public void earthWallNeedsEarthenGround() {
		// The floor under the target area becomes stone, so the same 60-tick cast that works on
		// dirt raises no wall.
		for (int x = -5; x <= 5; x++)
			for (int z = 3; z <= 8; z++)
				w.func_175656_a(new BlockPos(x, 0, z), Blocks.field_150348_b.func_176223_P());
		select(3);
		p.field_70125_A = 18.0F;
		cast(w, p, 60);
		assertSame(Blocks.field_150350_a, at(0, 1, 5));
	}

	@Test
	public void cleanRemovesTheMudAround() {
		w.func_175656_a(new BlockPos(5, 3, -5), BlockMud.block.func_176223_P());
		w.func_175656_a(new BlockPos(0, 1, 12), BlockMud.block.func_176223_P());
		select(4);
		cast(w, p, 1);
		assertSame(Blocks.field_150350_a, at(5, 3, -5));
		// The cleared area reaches the mud about 7 blocks away but not the block 12 ahead.
		assertSame(BlockMud.block, at(0, 1, 12));
	}
}
