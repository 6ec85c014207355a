// Stand-in for Forge's MessageContext: the side a message arrived on.
package net.minecraftforge.fml.common.network.simpleimpl;

import net.minecraft.client.Minecraft;
import net.minecraft.network.NetHandlerPlayServer;
import net.minecraftforge.fml.relauncher.Side;

public class MessageContext {
	public final Side side;

	public MessageContext(Side side) { this.side = side; }

	// the sender on the server is the integrated client's player
	public NetHandlerPlayServer getServerHandler() { return new NetHandlerPlayServer(Minecraft.func_71410_x().field_71439_g); }
}
