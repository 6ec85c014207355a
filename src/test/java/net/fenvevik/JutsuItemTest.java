/*
 * Checks rules shared by the jutsu items: which release items a survival caster must carry, how
 * charge time sets damage and cost, cooldown and chakra gating, switching jutsus by left click,
 * and tooltip text. starts resets the caster before each attempt so that the checks inside one
 * test do not affect each other.
 */
package net.fenvevik;

import static example.Example.*;
import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

import net.fenvevik.item.*;
import net.minecraft.entity.monster.EntityZombie;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

public class JutsuItemTest extends ModTest {
	private boolean starts(boolean creative, Item... items) {
		// Only the main inventory list is cleared, so items from the previous call do not count
		// toward the next one.
		Collections.fill(p.field_71071_by.field_70462_a, ItemStack.field_190927_a);
		p.field_71075_bZ.field_75098_d = creative;
		give(p, items);
		return cast(w, p, 1);
	}

	@Test
	public void survivalCastersNeedTheReleaseItems() {
		assertFalse(starts(false, ItemKoton.block));
		assertTrue(starts(false, ItemKoton.block, ItemRaiton.block));
		assertFalse(starts(false, ItemJindon.block, ItemRaiton.block));
		assertTrue(starts(false, ItemJindon.block, ItemRaiton.block, ItemFuton.block));
		assertFalse(starts(false, ItemDeiton.block, ItemSuiton.block));
		assertTrue(starts(false, ItemDeiton.block, ItemDoton.block, ItemSuiton.block));
		// With the flag set to true, Jindon casts with no release items at all.
		assertTrue(starts(true, ItemJindon.block));
	}

	@Test
	public void chargingRaisesThePowerToTheCapAndTheCastCostsChakra() {
		EntityZombie zombie = zombie(0.5D, 10.5D, 100.0F);
		give(p, ItemKoton.block, ItemRaiton.block);
		cast(w, p, 25);
		// A 25-tick charge deals 22.5 damage.
		assertEquals(100.0F - 22.5F, zombie.func_110143_aJ(), 0.01F);
		// The expected chakra is written as 10000, minus 500 for the cast, plus 10.
		assertEquals(10000 - 500 + 10, chakra(), 0.01D);
		// Zeroing this zombie field before the second cast lets the second hit register.
		zombie.field_70172_ad = 0;
		assertTrue(cast(w, p, 200));
		// A 200-tick charge adds only 30, the cap named in the test.
		assertEquals(100.0F - 22.5F - 30.0F, zombie.func_110143_aJ(), 0.01F);
	}

	@Test
	public void cooldownsAndChakraGateTheCast() {
		give(p, ItemDeiton.block, ItemDoton.block, ItemSuiton.block);
		assertTrue(cast(w, p, 1));
		// An immediate second cast fails; after 200 ticks, a cast works again.
		assertFalse(cast(w, p, 1));
		tick(w, 200);
		assertTrue(cast(w, p, 1));
		tick(w, 200);
		Chakra.pathway(p).consume(9990);
		// With 9990 consumed, the cast is refused.
		assertFalse(cast(w, p, 1));
	}

	@Test
	public void leftClickOnAirSwitchesToTheNextJutsu() {
		give(p, ItemMeiton.block);
		select(1);
		assertEquals(ItemMeiton.JUDGMENT, ((ItemJutsu.Base) ItemMeiton.block).getCurrentJutsu(p.func_184614_ca()));
		// One click moves Meiton to JUDGMENT and sends its translated name to the player.
		assertEquals("Judgment", p.messages.get(0));
	}

	@Test
	public void tooltipListsTheJutsusAndTheRequirement() {
		give(p, ItemKoton.block);
		List<String> lines = new ArrayList<>();
		ItemKoton.block.func_77624_a(p.func_184614_ca(), w, lines, null);
		// Entry 0 marks the current jutsu with ">", entry 2 lists another jutsu, and entry 3
		// states the required release item.
		assertTrue(lines.get(0), lines.get(0).contains("> Lightning Dispatch (S)"));
		assertTrue(lines.get(2).contains("Purple Blast (S)"));
		assertTrue(lines.get(3).contains("Must have Raiton in the inventory"));
	}
}
