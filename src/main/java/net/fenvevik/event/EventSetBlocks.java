/*
 * Spreads a batch of block writes over world ticks. The constructor wraps the map in one iterator
 * and subscribes to the Forge event bus at once, so creating the object is the whole call. Each
 * end-of-tick event for the same world then draws up to its quota from that shared iterator, and
 * the object unsubscribes once the iterator is empty.
 */
package net.fenvevik.event;

import java.util.Iterator;
import java.util.Map;

import net.minecraft.block.state.IBlockState;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

// Sets the given blocks once the world's total time reaches tick, at most blocksPerTick a tick (0 sets them all at once), then stops listening.
public class EventSetBlocks {
	private final World world;
	private final Iterator<Map.Entry<BlockPos, IBlockState>> blocks;
	private final long tick;
	private final int blocksPerTick;
	private final boolean dropBlocks;
	private final boolean onlyAir;

	public EventSetBlocks(World world, Map<BlockPos, IBlockState> blocks, long tick, int blocksPerTick, boolean dropBlocks, boolean onlyAir) {
		this.world = world;
		this.blocks = blocks.entrySet().iterator();
		this.tick = tick;
		this.blocksPerTick = blocksPerTick;
		this.dropBlocks = dropBlocks;
		this.onlyAir = onlyAir;
		MinecraftForge.EVENT_BUS.register(this);
	}

	@SubscribeEvent
	public void onWorldTick(TickEvent.WorldTickEvent event) {
		// Acting only in the END phase gives one pass per world tick, and other worlds' ticks are
		// ignored.
		if (event.phase != TickEvent.Phase.END || event.world != this.world || this.world.func_82737_E() < this.tick)
			return;
		// Skipped entries still count toward the quota because continue still runs i++. With
		// blocksPerTick 2 and 5 entries, the writes take three ticks (2, 2, 1).
		for (int i = 0; this.blocks.hasNext() && (this.blocksPerTick <= 0 || i < this.blocksPerTick); i++) {
			Map.Entry<BlockPos, IBlockState> entry = this.blocks.next();
			if (this.onlyAir && !this.world.func_175623_d(entry.getKey()))
				continue;
			// The old block is destroyed with drops before the new state replaces it. Flag 3 both
			// notifies neighbours and sends the change to clients.
			if (this.dropBlocks)
				this.world.func_175655_b(entry.getKey(), true);
			this.world.func_180501_a(entry.getKey(), entry.getValue(), 3);
		}
		// An empty map unsubscribes on the first tick that passes the checks above.
		if (!this.blocks.hasNext())
			MinecraftForge.EVENT_BUS.unregister(this);
	}
}
