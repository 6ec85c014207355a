// Stand-in for Minecraft's WorldServer: the server world and its tick.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListenableFutureTask;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.EnumParticleTypes;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.gameevent.TickEvent;
import net.minecraftforge.fml.relauncher.Side;

public class WorldServer extends World {
	private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();

	public WorldServer() { super(false); }

	public ListenableFuture<Object> func_152344_a(Runnable task) { ListenableFutureTask<Object> t = ListenableFutureTask.create(task, null); tasks.add(t); return t; }

	/**
	 * Empty here, while Minecraft sends the particles to nearby players.
	 */
	public void func_175739_a(EnumParticleTypes type, double x, double y, double z, int count, double ox, double oy, double oz, double speed, int... args) { }

	// one server tick
	public void func_72835_b() {
		for (Runnable task; (task = tasks.poll()) != null; ) task.run();
		MinecraftForge.EVENT_BUS.post(new TickEvent.WorldTickEvent(Side.SERVER, TickEvent.Phase.START, this));
		for (int i = 0; i < field_72996_f.size(); i++)
			if (!field_72996_f.get(i).field_70128_L)
				field_72996_f.get(i).func_70071_h_();
		for (Entity e : new ArrayList<>(field_72996_f))
			if (e.field_70128_L) {
				field_72996_f.remove(e);
				e.onRemovedFromWorld();
			}
		// Both phases of each player's tick go out together after all entities update, while Forge
		// posts them around that player's own update.
		for (Entity e : new ArrayList<>(field_72996_f))
			if (e instanceof EntityPlayer)
				for (TickEvent.Phase phase : TickEvent.Phase.values())
					MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(phase, (EntityPlayer) e));
		MinecraftForge.EVENT_BUS.post(new TickEvent.WorldTickEvent(Side.SERVER, TickEvent.Phase.END, this));
		totalTime++;
	}
}
