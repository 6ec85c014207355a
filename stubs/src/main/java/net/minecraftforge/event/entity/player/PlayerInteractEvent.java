// Stand-in for Forge's PlayerInteractEvent.
package net.minecraftforge.event.entity.player;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHand;
import net.minecraftforge.fml.common.eventhandler.Event;

public class PlayerInteractEvent extends Event {
	private final EntityPlayer player;
	private final EnumHand hand;

	/**
	 * No position or face is kept here, while Forge's event also gives getPos and getFace.
	 */
	public PlayerInteractEvent(EntityPlayer player, EnumHand hand) { this.player = player; this.hand = hand; }

	public EntityPlayer getEntityPlayer() { return player; }

	public EnumHand getHand() { return hand; }

	public ItemStack getItemStack() { return player.func_184586_b(hand); }

	// the client's left click on air, main hand
	public static class LeftClickEmpty extends PlayerInteractEvent {
		public LeftClickEmpty(EntityPlayer player) { super(player, EnumHand.MAIN_HAND); }
	}
}
