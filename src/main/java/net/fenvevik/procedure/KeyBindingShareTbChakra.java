/*
 * Links a client key press to a server action. initElements registers the message for handling on
 * the server. The client's init creates and registers the key and subscribes to client ticks. Each
 * tick polls the key and sends an empty message per press, and the server handler rebuilds the
 * inputs from the sending player.
 */
package net.fenvevik.procedure;

import java.util.HashMap;
import java.util.Map;

import org.lwjgl.input.Keyboard;

import io.netty.buffer.ByteBuf;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.client.registry.ClientRegistry;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;
import net.fenvevik.ElementsFenvevikMod;
import net.fenvevik.FenvevikMod;

// The key (J) that shares tailed-beast chakra: a press on the client runs ProcedureShareTbChakra for that player on the server.
@ElementsFenvevikMod.ModElement.Tag
public class KeyBindingShareTbChakra extends ElementsFenvevikMod.ModElement {
	/**
	 * Exists on the client only; the server side never touches it.
	 */
	@SideOnly(Side.CLIENT)
	private KeyBinding keys;

	public KeyBindingShareTbChakra(ElementsFenvevikMod instance) {
		super(instance, 1011);
	}

	@Override
	public void initElements() {
		elements.addNetworkMessage(KeyBindingPressedMessageHandler.class, KeyBindingPressedMessage.class, Side.SERVER);
	}

	@SideOnly(Side.CLIENT)
	@Override
	public void init(FMLInitializationEvent event) {
		keys = new KeyBinding("key.fenvevik.share_tb_chakra", Keyboard.KEY_J, "key.categories.fenvevik");
		ClientRegistry.registerKeyBinding(keys);
		// Subscribing after keys is assigned matters because onClientTick reads it.
		MinecraftForge.EVENT_BUS.register(this);
	}

	@SubscribeEvent
	@SideOnly(Side.CLIENT)
	public void onClientTick(TickEvent.ClientTickEvent event) {
		// Each call consumes one queued press, so two presses send two messages.
		if (keys.func_151468_f())
			FenvevikMod.PACKET_HANDLER.sendToServer(new KeyBindingPressedMessage());
	}

	public static class KeyBindingPressedMessageHandler implements IMessageHandler<KeyBindingPressedMessage, IMessage> {
		@Override
		public IMessage onMessage(KeyBindingPressedMessage message, MessageContext context) {
			// The player comes from the connection, not the message, because the message carries
			// no data.
			EntityPlayer entity = context.getServerHandler().field_147369_b;
			Map<String, Object> dependencies = new HashMap<>();
			dependencies.put("is_pressed", true);
			dependencies.put("entity", entity);
			// The int casts truncate toward zero, so x = -3.7 becomes -3, not the block coordinate
			// -4.
			dependencies.put("x", (int) entity.field_70165_t);
			dependencies.put("y", (int) entity.field_70163_u);
			dependencies.put("z", (int) entity.field_70161_v);
			dependencies.put("world", entity.field_70170_p);
			ProcedureShareTbChakra.executeProcedure(dependencies);
			// Returning null sends no reply.
			return null;
		}
	}

	public static class KeyBindingPressedMessage implements IMessage {
		@Override
		public void toBytes(ByteBuf buf) {
		}

		@Override
		public void fromBytes(ByteBuf buf) {
		}
	}
}
