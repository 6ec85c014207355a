package net.fenvevik;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

// Every living entity's chakra, kept in its entity data. A player's maximum is 10000 and starts full; other entities start with none.
@Mod.EventBusSubscriber
public class Chakra {
	private static final String AMOUNT_KEY = "ChakraAmount";
	private static final String MAX_KEY = "ChakraMax";
	private static final double PLAYER_MAX = 10000.0D;

	public static Pathway pathway(EntityLivingBase entity) {
		return new Pathway(entity);
	}

	@SubscribeEvent
	public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
		if (event.phase == TickEvent.Phase.END && !event.player.field_70170_p.field_72995_K) {
			Pathway pathway = pathway(event.player);
			pathway.consume(-pathway.getMax() / 1000.0D);
		}
	}

	public static class Pathway {
		private final NBTTagCompound data;

		private Pathway(EntityLivingBase entity) {
			this.data = entity.getEntityData();
			if (!this.data.func_74764_b(MAX_KEY)) {
				double max = entity instanceof EntityPlayer ? PLAYER_MAX : 0.0D;
				this.data.func_74780_a(MAX_KEY, max);
				this.data.func_74780_a(AMOUNT_KEY, max);
			}
		}

		public double getAmount() {
			return this.data.func_74769_h(AMOUNT_KEY);
		}

		public double getMax() {
			return this.data.func_74769_h(MAX_KEY);
		}

		public Pathway setMax(double max) {
			this.data.func_74780_a(MAX_KEY, max);
			return this;
		}

		public void consume(double amount) {
			this.consume(amount, false);
		}

		// a negative amount refunds; the result stays at or above 0, and at or below the maximum
		// unless ignoreMax
		public void consume(double amount, boolean ignoreMax) {
			double left = Math.max(this.getAmount() - amount, 0.0D);
			this.data.func_74780_a(AMOUNT_KEY, ignoreMax ? left : Math.min(left, this.getMax()));
		}
	}
}
