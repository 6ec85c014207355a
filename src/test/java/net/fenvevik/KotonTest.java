/*
 * Tests the three Koton jutsus against a 1000-health zombie 10 blocks straight ahead of the
 * caster. Raiton is carried so that a survival cast is allowed.
 */
package net.fenvevik;

import static example.Example.*;
import static org.junit.Assert.*;

import org.junit.Test;

import net.fenvevik.item.ItemKoton;
import net.fenvevik.item.ItemRaiton;
import net.minecraft.entity.monster.EntityZombie;
import net.minecraft.init.Blocks;
import net.minecraft.util.math.BlockPos;

public class KotonTest extends ModTest {
	private EntityZombie zombie = zombie(0.5D, 10.5D, 1000.0F);

	{
		give(p, ItemKoton.block, ItemRaiton.block);
	}

	@Test
	public void lightningDispatchBurnsWhatIsLookedAtAndMissesTheSky() {
		cast(w, p, 1);
		assertEquals(1000.0F - 10.5F, zombie.func_110143_aJ(), 0.01F);
		assertTrue(zombie.func_70027_ad());
		// Looking straight up hits nothing; the assertion then expects chakra only 20 higher,
		// meaning the missed cast charged nothing.
		p.field_70125_A = -90.0F;
		double before = chakra();
		cast(w, p, 1);
		assertEquals("no cost", before + 20.0D, chakra(), 0.01D);
	}

	@Test
	public void lightFangHurtsItsLineEveryTickAndBreaksNoBlock() {
		// The stone block sits in the beam's path; the later check shows it survives.
		w.func_175656_a(new BlockPos(0, 2, 14), Blocks.field_150348_b.func_176223_P());
		select(1);
		cast(w, p, 40);
		assertEquals(990.0F, zombie.func_110143_aJ(), 0.01F);
		tick(w, 30);
		// After the charge the zombie has lost 10, and 30 ticks later it has lost 200 in all.
		assertEquals(800.0F, zombie.func_110143_aJ(), 0.01F);
		assertSame(Blocks.field_150348_b, w.func_180495_p(new BlockPos(0, 2, 14)).func_177230_c());
		// Casting again right away succeeds, so this jutsu sets no cooldown.
		assertTrue("no cooldown", cast(w, p, 1));
	}

	@Test
	public void purpleBlastHitsTwentyTicksLater() {
		select(2);
		cast(w, p, 1);
		assertEquals(1000.0F, zombie.func_110143_aJ(), 0.01F);
		tick(w, 19);
		// The cast does no damage at once; the 8.4 hit has landed within the next 19 ticks.
		assertEquals(1000.0F - 8.4F, zombie.func_110143_aJ(), 0.01F);
	}
}
