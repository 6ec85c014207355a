/*
 * Tests Meiton and Jindon jutsus against a 1000-health zombie 10 blocks ahead: removing non-living
 * entities, a damage stream, teleports behind a target, and a strike combo. assertTeleportsBehind
 * is shared by two jutsus and puts the caster back at the start, so the second check begins from
 * the same spot.
 */
package net.fenvevik;

import static example.Example.*;
import static org.junit.Assert.*;

import org.junit.Test;

import net.fenvevik.item.ItemFuton;
import net.fenvevik.item.ItemJindon;
import net.fenvevik.item.ItemMeiton;
import net.fenvevik.item.ItemRaiton;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.monster.EntityZombie;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHand;

public class MeitonJindonTest extends ModTest {
	private EntityZombie zombie = zombie(0.5D, 10.5D, 1000.0F);

	@Test
	public void inhalingMawRemovesWhatIsNotLiving() {
		give(p, ItemMeiton.block);
		EntityItem item = new EntityItem(w, 3.5D, 1.0D, 20.5D, new ItemStack(ItemRaiton.block));
		w.func_72838_d(item);
		cast(w, p, 1);
		// The dropped item is removed, while the zombie and the caster both remain.
		assertFalse(w.field_72996_f.contains(item));
		assertTrue(zombie.func_70089_S() && w.field_72996_f.contains(p));
		assertFalse("200-tick cooldown", cast(w, p, 1));
	}

	@Test
	public void judgmentStreamLastsTwentyPlusPowerTicks() {
		give(p, ItemMeiton.block);
		select(1);
		cast(w, p, 40);
		tick(w, 40);
		// The expected loss is 25 ticks at 2.5 each; the test name puts that at 20 ticks plus the
		// power.
		assertEquals(1000.0F - 25 * 2.5F, zombie.func_110143_aJ(), 0.01F);
	}

	private void assertTeleportsBehind() {
		cast(w, p, 1);
		// z 12.5 is 2 blocks past the zombie at 10.5, and y stays on the floor at 1.
		assertEquals(12.5D, p.field_70161_v, 0.01D);
		assertEquals(1.0D, p.field_70163_u, 0.01D);
		assertFalse("1200-tick cooldown", cast(w, p, 1));
		// Moves the caster back to its start so the next jutsu casts from the same place.
		p.func_70107_b(0.5D, 1.0D, 0.5D);
	}

	@Test
	public void reaperWaveAndTpLandBehindTheTarget() {
		give(p, ItemMeiton.block);
		select(2);
		assertTeleportsBehind();
		give(p, ItemJindon.block, ItemRaiton.block, ItemFuton.block);
		select(1);
		assertTeleportsBehind();
		give(p, ItemJindon.block);
		select(1);
		p.field_70125_A = -90.0F;
		// Looking straight up finds no target: the cast still succeeds, the caster stays at z 0.5,
		// and no cooldown is set.
		assertTrue(cast(w, p, 1));
		assertEquals(0.5D, p.field_70161_v, 0.01D);
		assertTrue("no cooldown after a miss", cast(w, p, 1));
	}

	@Test
	public void stepComboStrikesFiveTimesClimbing() throws InterruptedException {
		give(p, ItemJindon.block, ItemRaiton.block, ItemFuton.block);
		// The held item is used, the world ticks once, and the use is released.
		p.func_184614_ca().func_77957_a(w, p, EnumHand.MAIN_HAND);
		w.func_72835_b();
		p.func_184597_cx();
		Thread.sleep(1500);
		// After a 1.5 second sleep the caster has still not moved; the next world tick then moves
		// it.
		assertEquals("strikes wait for the server tick", 0.5D, p.field_70161_v, 0.01D);
		w.func_72835_b();
		assertEquals(zombie.field_70163_u + 4.0D, p.field_70163_u, 0.01D);
		// The caster ends 4 above the zombie and 1 away horizontally.
		assertEquals(1.0D, Math.hypot(p.field_70165_t - zombie.field_70165_t, p.field_70161_v - zombie.field_70161_v), 0.01D);
		// At least 6 damage has been dealt in total.
		assertTrue(zombie.func_110143_aJ() <= 1000.0F - 6.0F);
	}
}
