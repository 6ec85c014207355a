// Stand-in for Forge's FMLNetworkEvent.
package net.minecraftforge.fml.common.network;

import net.minecraft.network.NetHandlerPlayServer;
import net.minecraftforge.fml.common.eventhandler.Event;

public class FMLNetworkEvent<T> extends Event {
	private final T handler;

	public FMLNetworkEvent(T handler) { this.handler = handler; }

	public T getHandler() { return handler; }

	public static class ServerDisconnectionFromClientEvent extends FMLNetworkEvent<NetHandlerPlayServer> {
		public ServerDisconnectionFromClientEvent(NetHandlerPlayServer handler) { super(handler); }
	}
}
