// Stand-in for Forge's SimpleNetworkWrapper: delivers in this process, through bytes.
package net.minecraftforge.fml.common.network.simpleimpl;

import java.util.HashMap;
import java.util.Map;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import net.minecraftforge.fml.relauncher.Side;

public class SimpleNetworkWrapper {
	private final String channel;
	private final Map<String, IMessageHandler<IMessage, ?>> handlers = new HashMap<>();

	public SimpleNetworkWrapper(String channel) { this.channel = channel; }

	@SuppressWarnings("unchecked")
	public <REQ extends IMessage, REPLY extends IMessage> void registerMessage(Class<? extends IMessageHandler<REQ, REPLY>> handler, Class<REQ> type, int discriminator, Side side) {
		try {
			// The discriminator is unused here.
			handlers.put(type.getName() + side, (IMessageHandler<IMessage, ?>) handler.getDeclaredConstructor().newInstance());
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}

	public void sendToServer(IMessage message) { deliver(message, Side.SERVER); }

	public void sendToAll(IMessage message) { deliver(message, Side.CLIENT); }

	private void deliver(IMessage message, Side side) {
		IMessageHandler<IMessage, ?> handler = handlers.get(message.getClass().getName() + side);
		if (handler == null)
			throw new IllegalStateException("no " + side + " handler on " + channel + " for " + message.getClass().getName());
		ByteBuf buf = Unpooled.buffer();
		message.toBytes(buf);
		try {
			IMessage received = message.getClass().getDeclaredConstructor().newInstance();
			received.fromBytes(buf);
			// Runs at once on the caller's thread and drops the reply, while Forge handles
			// messages on its network thread and sends replies back.
			handler.onMessage(received, new MessageContext(side));
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}
}
