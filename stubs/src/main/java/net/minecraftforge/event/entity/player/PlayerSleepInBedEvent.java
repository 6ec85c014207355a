// Stand-in for Forge's PlayerSleepInBedEvent.
package net.minecraftforge.event.entity.player;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraftforge.fml.common.eventhandler.Event;

public class PlayerSleepInBedEvent extends Event {
	private final EntityPlayer player;
	private EntityPlayer.SleepResult result;

	/**
	 * No bed position is kept here, while Forge's event also returns it from getPos.
	 */
	public PlayerSleepInBedEvent(EntityPlayer player) { this.player = player; }

	public EntityPlayer getEntityPlayer() { return player; }

	public void setResult(EntityPlayer.SleepResult result) { this.result = result; }

	public EntityPlayer.SleepResult getResultStatus() { return result; }
}
