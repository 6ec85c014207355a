// Stand-in for Minecraft's Minecraft: the integrated client, holding the host's player and world.
package net.minecraft.client;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.gameevent.TickEvent;

public class Minecraft {
	private static final Minecraft INSTANCE = new Minecraft();
	public EntityPlayerMP field_71439_g;
	public World field_71441_e;

	public static Minecraft func_71410_x() { return INSTANCE; }

	// one client tick
	public void func_71407_l() {
		for (TickEvent.Phase phase : TickEvent.Phase.values())
			MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(phase));
	}
}
