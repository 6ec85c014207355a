/*
 * A click on air is seen only on the client, where the held item and hand are checked against the
 * static map filled through addQualifiedItem. A match sends a message that carries only the hand.
 * The server handler reads the stack now in that hand, advances its jutsu and shows the new
 * jutsu's translated name to the player. initElements registers the message for the server side.
 */
package net.fenvevik.procedure;

import java.util.HashMap;
import java.util.Map;

import io.netty.buffer.ByteBuf;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHand;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.util.text.translation.I18n;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;
import net.fenvevik.ElementsFenvevikMod;
import net.fenvevik.FenvevikMod;
import net.fenvevik.item.ItemJutsu;

// Left-clicking on air with a qualified jutsu item in its hand switches the item to its next jutsu, on the server.
@ElementsFenvevikMod.ModElement.Tag
@Mod.EventBusSubscriber
public class ProcedureOnLeftClickEmpty extends ElementsFenvevikMod.ModElement {
	/**
	 * Each item maps to the single hand it must be held in; calling addQualifiedItem again for the
	 * same item replaces that hand. An item with no entry looks up as null.
	 */
	private static final Map<Item, EnumHand> qualifiedItems = new HashMap<>();

	public ProcedureOnLeftClickEmpty(ElementsFenvevikMod instance) {
		super(instance, 5);
	}

	public static void addQualifiedItem(Item item, EnumHand hand) {
		qualifiedItems.put(item, hand);
	}

	@Override
	public void initElements() {
		elements.addNetworkMessage(MessageHandler.class, Message.class, Side.SERVER);
	}

	@SubscribeEvent
	@SideOnly(Side.CLIENT)
	public static void onLeftClickEmpty(PlayerInteractEvent.LeftClickEmpty event) {
		ItemStack stack = event.getItemStack();
		// The empty-stack check runs before the lookup, so an empty hand never sends a message.
		if (!stack.func_190926_b() && qualifiedItems.get(stack.func_77973_b()) == event.getHand())
			FenvevikMod.PACKET_HANDLER.sendToServer(new Message(event.getHand()));
	}

	public static class MessageHandler implements IMessageHandler<Message, IMessage> {
		@Override
		public IMessage onMessage(Message message, MessageContext context) {
			EntityPlayer player = context.getServerHandler().field_147369_b;
			// The message holds no item, so the server takes whatever stack is in the sent hand
			// when the message arrives, and acts only if its item is an ItemJutsu.Base. Any other
			// item is ignored.
			ItemStack stack = player.func_184586_b(message.hand);
			if (stack.func_77973_b() instanceof ItemJutsu.Base) {
				ItemJutsu.JutsuEnum jutsu = ((ItemJutsu.Base) stack.func_77973_b()).switchNextJutsu(stack);
				// The jutsu's name is used as a translation key, and the translated text is what
				// the player receives; JutsuItemTest expects "Judgment" after one click.
				player.func_146105_b(new TextComponentString(I18n.func_74838_a(jutsu.name)), true);
			}
			// No reply message is sent back.
			return null;
		}
	}

	public static class Message implements IMessage {
		private EnumHand hand;

		/**
		 * The no-argument constructor is used to rebuild a received message before fromBytes fills
		 * it in.
		 */
		public Message() {
		}

		public Message(EnumHand hand) {
			this.hand = hand;
		}

		@Override
		public void toBytes(ByteBuf buf) {
			// The hand travels as its enum ordinal, so this write and fromBytes must stay in step.
			buf.writeInt(this.hand.ordinal());
		}

		@Override
		public void fromBytes(ByteBuf buf) {
			// An ordinal outside EnumHand.values() throws ArrayIndexOutOfBoundsException here.
			this.hand = EnumHand.values()[buf.readInt()];
		}
	}
}
