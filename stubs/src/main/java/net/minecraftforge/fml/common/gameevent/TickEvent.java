// Stand-in for Forge's TickEvent.
package net.minecraftforge.fml.common.gameevent;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.eventhandler.Event;
import net.minecraftforge.fml.relauncher.Side;

public class TickEvent extends Event {
	public final Side side;
	public final Phase phase;

	public TickEvent(Side side, Phase phase) { this.side = side; this.phase = phase; }

	public enum Phase { START, END }

	public static class WorldTickEvent extends TickEvent {
		public final World world;

		public WorldTickEvent(Side side, Phase phase, World world) { super(side, phase); this.world = world; }
	}

	public static class PlayerTickEvent extends TickEvent {
		public final EntityPlayer player;

		/**
		 * Side is always SERVER here, while Forge sets it from whether the player is a server-side
		 * player.
		 */
		public PlayerTickEvent(Phase phase, EntityPlayer player) { super(Side.SERVER, phase); this.player = player; }
	}

	public static class ClientTickEvent extends TickEvent {
		public ClientTickEvent(Phase phase) { super(Side.CLIENT, phase); }
	}
}
