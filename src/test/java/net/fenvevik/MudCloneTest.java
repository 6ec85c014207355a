/*
 * Tests the mud clone jutsu reached with one click on Deiton: how casting splits chakra and max
 * health with the clone, following, guarding and bursting into mud, hits and refunds, removal when
 * the summoner leaves, and rendering. summon gives the three release items, selects the jutsu and
 * casts it, returning the first living clone, or null when none was made.
 */
package net.fenvevik;

import static example.Example.*;
import static org.junit.Assert.*;

import org.junit.Test;

import net.fenvevik.block.BlockMud;
import net.fenvevik.entity.EntityMudClone;
import net.fenvevik.item.*;
import net.minecraft.client.renderer.entity.Render;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.entity.monster.EntityZombie;
import net.minecraft.init.MobEffects;
import net.minecraft.network.NetHandlerPlayServer;
import net.minecraft.util.DamageSource;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityTravelToDimensionEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.fml.client.registry.RenderingRegistry;
import net.minecraftforge.fml.common.eventhandler.Event;
import net.minecraftforge.fml.common.gameevent.PlayerEvent;
import net.minecraftforge.fml.common.network.FMLNetworkEvent;

public class MudCloneTest extends ModTest {
	private EntityMudClone.EC summon() {
		give(p, ItemDeiton.block, ItemDoton.block, ItemSuiton.block);
		select(1);
		cast(w, p, 1);
		// Filtering on living clones stops an earlier dead clone in the same world from being
		// returned.
		return (EntityMudClone.EC) w.field_72996_f.stream().filter(e -> e instanceof EntityMudClone.EC && e.func_70089_S()).findFirst().orElse(null);
	}

	@Test
	public void castingSplitsChakraAndHealthAndTheCloneFollows() {
		EntityMudClone.EC clone = summon();
		assertEquals(5000.0D, Chakra.pathway(clone).getAmount(), 0.01D);
		// The 10000 chakra ends as 5000 in the clone, while the caster's 5000 is further lowered
		// by 150 and raised by 10.
		assertEquals(5000.0D - 150.0D + 10.0D, chakra(), 0.01D);
		assertEquals(10.0F, p.func_110138_aP(), 0.01F);
		// Both the caster and the clone end with 10 max health.
		assertEquals(10.0F, clone.func_110138_aP(), 0.01F);
		p.func_70107_b(0.5D, 1.0D, 20.5D);
		tick(w, 60);
		// The caster is moved 20 ahead; 60 ticks later the clone is within 4 blocks.
		assertTrue(clone.func_70032_d(p) <= 4.0F);
		p.func_70095_a(true);
		tick(w, 200);
		cast(w, p, 1);
		// With the caster flagged through func_70095_a(true) and 200 ticks passed, a new cast
		// leaves the first clone dead.
		assertFalse(clone.func_70089_S());
	}

	@Test
	public void tooLittleChakraMakesNoClone() {
		// Consuming 9820 leaves 180, too little for a clone.
		Chakra.pathway(p).consume(9820.0D);
		assertNull(summon());
	}

	@Test
	public void theCloneGoesForTheAttackerAndExplodesIntoMud() {
		EntityMudClone.EC clone = summon();
		EntityZombie zombie = zombie(0.5D, 3.5D, 20.0F);
		// The zombie hurting the caster makes the clone go for it. Within 10 ticks the zombie is
		// slowed; by 40 both are dead with mud next to the zombie's spot, and that mud is gone 300
		// ticks later.
		p.func_70097_a(DamageSource.func_76358_a(zombie), 1.0F);
		tick(w, 10);
		assertTrue(zombie.func_70644_a(MobEffects.field_76421_d));
		BlockPos at = zombie.func_180425_c();
		tick(w, 30);
		assertFalse(zombie.func_70089_S() || clone.func_70089_S());
		assertTrue(p.func_70089_S());
		assertSame(BlockMud.block, w.func_180495_p(at.func_177982_a(1, 0, 0)).func_177230_c());
		tick(w, 300);
		assertTrue(w.func_175623_d(at.func_177982_a(1, 0, 0)));
	}

	@Test
	public void hitsOnTheClone() {
		EntityMudClone.EC clone = summon();
		EntityZombie zombie = zombie(5.5D, 0.5D, 20.0F);
		assertTrue(clone.func_70097_a(DamageSource.func_76358_a(zombie), 3.0F));
		// A 3-point hit from a mob takes the clone from 10 to 7.
		assertEquals(7.0F, clone.func_110143_aJ(), 0.01F);
		clone.func_70097_a(DamageSource.func_76358_a(zombie), 100.0F);
		// A killing hit leaves mud next to the attacker.
		assertSame(BlockMud.block, w.func_180495_p(zombie.func_180425_c().func_177982_a(1, 0, 0)).func_177230_c());
		EntityMudClone.EC second = summon();
		double refunded = chakra() + 0.9D * Chakra.pathway(second).getAmount();
		second.func_70097_a(DamageSource.func_76358_a(p), 1.0F);
		assertFalse(second.func_70089_S());
		// Damage from its own summoner kills the clone and returns 90% of its chakra to the
		// caster.
		assertEquals(refunded, chakra(), 0.01D);
	}

	@Test
	public void theSummonersDepartureRemovesTheClones() {
		for (Event event : new Event[]{new LivingDeathEvent(p, DamageSource.field_76377_j), new EntityTravelToDimensionEvent(p, -1),
				new PlayerEvent.PlayerLoggedOutEvent(p), new FMLNetworkEvent.ServerDisconnectionFromClientEvent(new NetHandlerPlayServer(p))}) {
			EntityMudClone.EC clone = summon();
			// The cooldown is reset so summon can cast again on each pass.
			ItemJutsu.setCurrentJutsuCooldown(p.func_184614_ca(), 0);
			MinecraftForge.EVENT_BUS.post(event);
			// Only the network disconnection leaves the clone alive until the next world tick; the
			// other events remove it at once.
			assertEquals("network thread waits for the server tick", event instanceof FMLNetworkEvent, clone.func_70089_S());
			w.func_72835_b();
			assertFalse(event.toString(), clone.func_70089_S());
		}
	}

	@SuppressWarnings("unchecked")
	@Test
	public void theRendererSwellsAnIgnitedClone() {
		EntityMudClone.EC clone = summon();
		// The clone attacks the zombie, and the render call afterward must complete without
		// throwing.
		clone.func_70652_k(zombie(5.5D, 0.5D, 20.0F));
		((Render<EntityMudClone.EC>) RenderingRegistry.FACTORIES.get(EntityMudClone.EC.class).createRenderFor(new RenderManager()))
				.func_76986_a(clone, 0.0D, 0.0D, 0.0D, 0.0F, 0.5F);
	}
}
