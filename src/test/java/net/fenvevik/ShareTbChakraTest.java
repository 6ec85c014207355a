/*
 * Tests the ability bound to the J key. It costs all of the caster's chakra and gives night
 * vision. If the caster wears the Biju Cloak, it also dresses a nearby player in an active normal
 * cloak with attribute and effect boosts, and a later press takes it back. press queues the key
 * and runs one client tick so the key handler sees it.
 */
package net.fenvevik;

import static example.Example.*;
import static org.junit.Assert.*;

import org.junit.Test;
import org.lwjgl.input.Keyboard;

import net.fenvevik.item.*;
import net.minecraft.client.Minecraft;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.MobEffects;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;

public class ShareTbChakraTest extends ModTest {
	private void press() {
		KeyBinding.func_74507_a(Keyboard.KEY_J);
		Minecraft.func_71410_x().func_71407_l();
	}

	private void wearCloak() {
		p.func_184201_a(EntityEquipmentSlot.HEAD, new ItemStack(ItemBijuCloak.helmet));
		p.func_184201_a(EntityEquipmentSlot.CHEST, new ItemStack(ItemBijuCloak.body));
	}

	@Test
	public void theCloakIsSharedThenTakenBack() {
		EntityPlayerMP other = player(w, "Other", 3.5D, 0.5D);
		// The other player's head item is moved to the first main inventory slot to make room for
		// the cloak.
		other.func_184201_a(EntityEquipmentSlot.HEAD, new ItemStack(ItemRaiton.block));
		wearCloak();
		press();
		assertEquals(0.0D, chakra(), 0.01D);
		assertTrue(p.func_70644_a(MobEffects.field_76439_r));
		for (EntityEquipmentSlot slot : new EntityEquipmentSlot[]{EntityEquipmentSlot.HEAD, EntityEquipmentSlot.CHEST, EntityEquipmentSlot.LEGS})
			assertTrue(ItemNormalBijuCloak.isBijuActive(other.func_184582_a(slot)));
		assertSame(ItemRaiton.block, other.field_71071_by.field_70462_a.get(0).func_77973_b());
		assertEquals(66.0D, other.func_110148_a(SharedMonsterAttributes.field_111264_e).func_111126_e(), 0.01D);
		// The attribute read first ends at 66 and reach distance at 7.
		assertEquals(7.0D, other.func_110148_a(EntityPlayer.REACH_DISTANCE).func_111126_e(), 0.01D);
		assertTrue(other.func_70644_a(MobEffects.field_76429_m) && other.func_70644_a(MobEffects.field_76424_c) && other.func_70644_a(MobEffects.field_76430_j));
		assertEquals("You have been granted Biju Cloak armor!", other.messages.get(0));
		w.func_72835_b();
		p.field_71075_bZ.field_75098_d = true;
		press();
		// With that flag set to true, a second press is refused with 1 second of cooldown left.
		assertEquals("Cooldown: 1 seconds", p.messages.get(0));
		tick(w, 50);
		press();
		w.func_72835_b();
		// After 50 ticks a press takes the cloak back, and after a world tick the other player's
		// head slot is empty.
		assertTrue(other.func_184582_a(EntityEquipmentSlot.HEAD).func_190926_b());
	}

	@Test
	public void nobodyToShareWith() {
		wearCloak();
		press();
		assertEquals("No players nearby to receive the armor.", p.messages.get(0));
	}

	@Test
	public void tooLittleChakraDoesNothing() {
		wearCloak();
		Chakra.pathway(p).consume(1.0D);
		press();
		assertFalse(p.func_70644_a(MobEffects.field_76439_r));
		// At 9999 the press does nothing and charges nothing.
		assertEquals(9999.0D, chakra(), 0.01D);
	}

	@Test
	public void withoutTheCloakOnlyNightVisionAndTheCost() {
		player(w, "Other", 3.5D, 0.5D);
		press();
		assertTrue(p.func_70644_a(MobEffects.field_76439_r));
		assertEquals(0.0D, chakra(), 0.01D);
		press();
		// A second press right after the first sends no message.
		assertTrue(p.messages.isEmpty());
	}
}
