/*
 * Tests the two Mini Six Path Senjutsu jutsus. The default multibeams appear as five beam
 * entities, break a block in the line of sight and hurt the target after a delay, then despawn.
 * The multi-burial holds a nearby entity in place before hurting it. beams counts beam entities in
 * the world's entity list.
 */
package net.fenvevik;

import static example.Example.*;
import static org.junit.Assert.*;

import org.junit.Test;

import net.fenvevik.entity.EntityMini6Multibeams;
import net.fenvevik.item.ItemMiniSixPathSenjutsu;
import net.minecraft.entity.monster.EntityZombie;
import net.minecraft.init.Blocks;
import net.minecraft.util.math.BlockPos;

public class MiniSixPathTest extends ModTest {
	{
		give(p, ItemMiniSixPathSenjutsu.block);
	}

	private long beams() {
		return w.field_72996_f.stream().filter(e -> e instanceof EntityMini6Multibeams.EC).count();
	}

	@Test
	public void multibeamsGrowThenHitAndBreakTheLineOfSight() {
		EntityZombie zombie = zombie(0.5D, 10.5D, 1000.0F);
		BlockPos stone = new BlockPos(0, 2, 6);
		w.func_175656_a(stone, Blocks.field_150348_b.func_176223_P());
		cast(w, p, 1);
		assertEquals(5, beams());
		// While beams exist the forceBowPose flag is true in the caster's entity data; once they
		// are gone, the key is removed rather than set to false.
		assertTrue(p.getEntityData().func_74767_n(FenvevikModVariables.forceBowPose));
		tick(w, 18);
		assertEquals(1000.0F, zombie.func_110143_aJ(), 0.01F);
		assertFalse(w.func_175623_d(stone));
		tick(w, 5);
		// After 18 ticks nothing is hit; by tick 23 the stone is gone and the zombie is hurt.
		assertTrue(w.func_175623_d(stone));
		assertTrue(zombie.func_110143_aJ() < 1000.0F);
		// The broken stone leaves no dropped item.
		assertTrue(w.field_72996_f.stream().noneMatch(e -> e instanceof net.minecraft.entity.item.EntityItem));
		tick(w, 100);
		assertEquals(0, beams());
		assertFalse(p.getEntityData().func_74764_b(FenvevikModVariables.forceBowPose));
	}

	@Test
	public void multiBurialHoldsAndHurtsThoseNear() {
		select(1);
		cast(w, p, 1);
		// With nobody near, the cast sets no cooldown.
		assertTrue("no cooldown with nobody near", cast(w, p, 1));
		EntityZombie zombie = zombie(0.5D, 5.5D, 1000.0F);
		tick(w, 40);
		cast(w, p, 1);
		assertFalse("300-tick cooldown", cast(w, p, 1));
		// The zombie is moved away and is back at z 5.5 within 45 ticks, still unhurt; damage
		// comes within 10 more ticks.
		zombie.func_70107_b(3.5D, 1.0D, 8.5D);
		tick(w, 45);
		assertEquals(5.5D, zombie.field_70161_v, 0.01D);
		assertEquals(1000.0F, zombie.func_110143_aJ(), 0.01F);
		tick(w, 10);
		assertTrue(zombie.func_110143_aJ() < 1000.0F);
	}
}
