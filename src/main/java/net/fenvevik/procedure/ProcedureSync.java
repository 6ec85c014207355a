/*
 * Keeps a boolean flag in an entity's entity data matching between the server and the clients.
 * setAndSync and removeAndSync first change the flag locally, then broadcast an EntityNBTTag
 * carrying the entity id, the key, the value and a remove marker. The client handler finds the
 * entity by id in its own world and applies the same change. initElements registers the message
 * with the client as the receiving side.
 */
package net.fenvevik.procedure;

import java.nio.charset.StandardCharsets;

import io.netty.buffer.ByteBuf;
import net.minecraft.client.Minecraft;
import net.minecraft.entity.Entity;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;
import net.minecraftforge.fml.relauncher.Side;
import net.fenvevik.ElementsFenvevikMod;
import net.fenvevik.FenvevikMod;

@ElementsFenvevikMod.ModElement.Tag
public class ProcedureSync extends ElementsFenvevikMod.ModElement {
	public ProcedureSync(ElementsFenvevikMod instance) {
		super(instance, 6);
	}

	@Override
	public void initElements() {
		elements.addNetworkMessage(EntityNBTTag.ClientHandler.class, EntityNBTTag.class, Side.CLIENT);
	}

	// A boolean in an entity's entity data, set on the server and sent to every client.
	public static class EntityNBTTag implements IMessage {
		private int id;
		private String key;
		private boolean value;
		private boolean remove;

		public EntityNBTTag() {
		}

		private EntityNBTTag(Entity entity, String key, boolean value, boolean remove) {
			// Entities are matched across sides by this numeric id, not by object reference.
			this.id = entity.func_145782_y();
			this.key = key;
			this.value = value;
			this.remove = remove;
		}

		public static void setAndSync(Entity entity, String key, boolean value) {
			entity.getEntityData().func_74757_a(key, value);
			FenvevikMod.PACKET_HANDLER.sendToAll(new EntityNBTTag(entity, key, value, false));
		}

		public static void removeAndSync(Entity entity, String key) {
			entity.getEntityData().func_82580_o(key);
			// On removal the value is sent as false, but the handler ignores it whenever remove is
			// set.
			FenvevikMod.PACKET_HANDLER.sendToAll(new EntityNBTTag(entity, key, false, true));
		}

		@Override
		public void toBytes(ByteBuf buf) {
			// The key is written as a length prefix followed by its UTF-8 bytes, so "é" goes out
			// as length 2 plus two bytes. fromBytes must read in exactly this order: id, length,
			// bytes, value, remove.
			byte[] bytes = this.key.getBytes(StandardCharsets.UTF_8);
			buf.writeInt(this.id);
			buf.writeInt(bytes.length);
			buf.writeBytes(bytes);
			buf.writeBoolean(this.value);
			buf.writeBoolean(this.remove);
		}

		@Override
		public void fromBytes(ByteBuf buf) {
			this.id = buf.readInt();
			byte[] bytes = new byte[buf.readInt()];
			buf.readBytes(bytes);
			this.key = new String(bytes, StandardCharsets.UTF_8);
			this.value = buf.readBoolean();
			this.remove = buf.readBoolean();
		}

		public static class ClientHandler implements IMessageHandler<EntityNBTTag, IMessage> {
			@Override
			public IMessage onMessage(EntityNBTTag message, MessageContext context) {
				// The lookup uses the client's current world. An id that client has not loaded
				// yields null and the update is dropped; this message is not replayed later.
				Entity entity = Minecraft.func_71410_x().field_71441_e.func_73045_a(message.id);
				if (entity != null) {
					if (message.remove)
						entity.getEntityData().func_82580_o(message.key);
					else
						entity.getEntityData().func_74757_a(message.key, message.value);
				}
				// No reply message is sent back.
				return null;
			}
		}
	}
}
