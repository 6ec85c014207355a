/*
 * Implements charge-and-release items that carry several jutsus. Right-click starts charging only
 * if the current jutsu is enabled, off cooldown and affordable. Releasing on the server turns
 * charge time into power and calls the jutsu's callback, and a successful cast spends chakra and
 * starts a cooldown. Every per-stack value is stored in the stack's NBT under keys suffixed with
 * the jutsu index, and the inventory update counts cooldowns down. Static helpers build a "jutsu"
 * damage source and filter targets.
 */
package net.fenvevik.item;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.EnumAction;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.ActionResult;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EntityDamageSourceIndirect;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.util.text.translation.I18n;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;
import net.fenvevik.Chakra;

// The base of the jutsu items: each holds a list of jutsus, cast by charging (right-click held) and releasing. The current jutsu, the disabled ones and the cooldowns live in the stack's NBT.
public class ItemJutsu {
	/**
	 * A missing key reads as 0, so a new stack starts on the first jutsu.
	 */
	private static final String CURRENT_KEY = "CurrentJutsuIndex";
	/**
	 * The key is suffixed with the index; a missing key reads false, so every jutsu starts
	 * enabled.
	 */
	private static final String DISABLED_KEY = "JutsuDisabled";
	/**
	 * Also suffixed with the index. The value is a count of remaining inventory updates.
	 */
	private static final String COOLDOWN_KEY = "JutsuCooldown";

	public interface IJutsu {
		JutsuEnum.Type getJutsuType();
	}

	public interface IJutsuCallback {
		boolean createJutsu(ItemStack stack, EntityLivingBase entity, float power);

		default float getBasePower() {
			return 1.0f;
		}

		// ticks of charging per +1 power
		default float getPowerupDelay() {
			return 20.0f;
		}

		default float getMaxPower() {
			return 100.0f;
		}

		default float getPower(ItemStack stack) {
			return this.getBasePower();
		}
	}

	public static class JutsuEnum {
		public final int index;
		public final String name;
		public final char rank;
		public final int cooldown;
		public final double chakraUsage;
		public final IJutsuCallback jutsu;

		public JutsuEnum(int index, String name, char rank, double chakraUsage, IJutsuCallback jutsu) {
			this(index, name, rank, 0, chakraUsage, jutsu);
		}

		public JutsuEnum(int index, String name, char rank, int cooldown, double chakraUsage, IJutsuCallback jutsu) {
			this.index = index;
			this.name = name;
			this.rank = rank;
			this.cooldown = cooldown;
			this.chakraUsage = chakraUsage;
			this.jutsu = jutsu;
		}

		public enum Type {
			KOTON, DEITON, OTHER, TENSEIGAN, SIXPATHSENJUTSU
		}
	}

	/**
	 * Attaches an empty compound to the stack when it has none, so writes through the returned tag
	 * persist on the stack.
	 */
	private static NBTTagCompound getTag(ItemStack stack) {
		if (!stack.func_77942_o())
			stack.func_77982_d(new NBTTagCompound());
		return stack.func_77978_p();
	}

	/**
	 * Writes under the current index, so the result depends on which jutsu is selected at the time
	 * of the call.
	 */
	public static void setCurrentJutsuCooldown(ItemStack stack, long cooldown) {
		NBTTagCompound tag = getTag(stack);
		tag.func_74772_a(COOLDOWN_KEY + tag.func_74762_e(CURRENT_KEY), cooldown);
	}

	/**
	 * Players in creative mode get no cooldown.
	 */
	public static void setCurrentJutsuCooldown(ItemStack stack, EntityPlayer player, long cooldown) {
		if (!player.func_184812_l_())
			setCurrentJutsuCooldown(stack, cooldown);
	}

	public static DamageSource causeJutsuDamage(Entity source, @Nullable Entity indirectEntity) {
		return new EntityDamageSourceIndirect("jutsu", source, indirectEntity);
	}

	/**
	 * True only for a living, non-null entity that is not a creative or spectator player.
	 */
	public static boolean canTarget(@Nullable Entity entity) {
		return entity != null && entity.func_70089_S()
				&& !(entity instanceof EntityPlayer && (((EntityPlayer) entity).func_184812_l_() || ((EntityPlayer) entity).func_175149_v()));
	}

	public static class Base extends Item {
		private final JutsuEnum[] jutsuList;
		protected final long[] defaultCooldownMap;

		/**
		 * Cooldowns are stored by jutsu.index, while getCurrentJutsu reads jutsuList by that same
		 * stored index. Each index must therefore equal the jutsu's position in list, running from
		 * 0 to length-1. An out-of-range index throws, and a duplicate overwrites another slot.
		 */
		public Base(JutsuEnum.Type type, JutsuEnum... list) {
			this.jutsuList = list;
			this.defaultCooldownMap = new long[list.length];
			for (JutsuEnum jutsu : list)
				this.defaultCooldownMap[jutsu.index] = jutsu.cooldown;
			// A stack size of 1 keeps the NBT state tied to a single item.
			this.func_77625_d(1);
		}

		public JutsuEnum getCurrentJutsu(ItemStack stack) {
			return this.jutsuList[getTag(stack).func_74762_e(CURRENT_KEY)];
		}

		public boolean isJutsuEnabled(ItemStack stack, JutsuEnum jutsu) {
			return !getTag(stack).func_74767_n(DISABLED_KEY + jutsu.index);
		}

		public void enableJutsu(ItemStack stack, JutsuEnum jutsu, boolean enable) {
			getTag(stack).func_74757_a(DISABLED_KEY + jutsu.index, !enable);
		}

		public List<JutsuEnum> getActivatedJutsus(ItemStack stack) {
			List<JutsuEnum> list = new ArrayList<>();
			for (JutsuEnum jutsu : this.jutsuList)
				if (this.isJutsuEnabled(stack, jutsu))
					list.add(jutsu);
			return list;
		}

		/**
		 * Steps forward from the current position with wraparound and picks the first enabled
		 * jutsu. With 3 jutsus, current 2 and jutsu 0 disabled: i=1 gives 0 (skipped), i=2 gives
		 * 1, which is stored. If only the current one is enabled, i=length lands back on it. If
		 * none are enabled, nothing is written and the current one is returned.
		 */
		public JutsuEnum switchNextJutsu(ItemStack stack) {
			int current = getTag(stack).func_74762_e(CURRENT_KEY);
			for (int i = 1; i <= this.jutsuList.length; i++) {
				JutsuEnum jutsu = this.jutsuList[(current + i) % this.jutsuList.length];
				if (this.isJutsuEnabled(stack, jutsu)) {
					getTag(stack).func_74768_a(CURRENT_KEY, jutsu.index);
					return jutsu;
				}
			}
			return this.getCurrentJutsu(stack);
		}

		public long getJutsuCooldown(ItemStack stack, JutsuEnum jutsu) {
			return getTag(stack).func_74763_f(COOLDOWN_KEY + jutsu.index);
		}

		public void setCurrentJutsuCooldown(ItemStack stack, long cooldown) {
			ItemJutsu.setCurrentJutsuCooldown(stack, cooldown);
		}

		/**
		 * Decrements every jutsu's cooldown by one per inventory update, not just the selected
		 * one's, and stops at 0.
		 */
		@Override
		public void func_77663_a(ItemStack stack, World world, Entity entity, int itemSlot, boolean isSelected) {
			super.func_77663_a(stack, world, entity, itemSlot, isSelected);
			for (JutsuEnum jutsu : this.jutsuList) {
				long cooldown = this.getJutsuCooldown(stack, jutsu);
				if (cooldown > 0)
					getTag(stack).func_74772_a(COOLDOWN_KEY + jutsu.index, cooldown - 1);
			}
		}

		@Override
		public ActionResult<ItemStack> func_77659_a(World world, EntityPlayer entity, EnumHand hand) {
			ItemStack stack = entity.func_184586_b(hand);
			JutsuEnum jutsu = this.getCurrentJutsu(stack);
			// Chakra is only checked here. It is spent on release, and only if the cast succeeds.
			if (this.isJutsuEnabled(stack, jutsu) && this.getJutsuCooldown(stack, jutsu) <= 0
					&& (entity.func_184812_l_() || Chakra.pathway(entity).getAmount() >= jutsu.chakraUsage)) {
				entity.func_184598_c(hand);
				return new ActionResult<>(EnumActionResult.SUCCESS, stack);
			}
			return new ActionResult<>(EnumActionResult.FAIL, stack);
		}

		@Override
		public int func_77626_a(ItemStack stack) {
			// Releasing reports timeLeft counted down from this value, so the charge time is 72000
			// - timeLeft.
			return 72000;
		}

		@Override
		public EnumAction func_77661_b(ItemStack stack) {
			return EnumAction.BOW;
		}

		@Override
		public void func_77615_a(ItemStack stack, World world, EntityLivingBase entity, int timeLeft) {
			// Casting, chakra use and cooldowns happen on the server only.
			if (world.field_72995_K)
				return;
			JutsuEnum jutsu = this.getCurrentJutsu(stack);
			if (jutsu.jutsu.createJutsu(stack, entity, this.getPower(stack, entity, timeLeft))) {
				if (entity instanceof EntityPlayer && !((EntityPlayer) entity).func_184812_l_())
					Chakra.pathway(entity).consume(jutsu.chakraUsage);
				// A cooldown that the callback already set during createJutsu is kept rather than
				// replaced by the default.
				if (this.getJutsuCooldown(stack, jutsu) <= 0)
					this.setCurrentJutsuCooldown(stack, this.defaultCooldownMap[jutsu.index]);
			}
		}

		protected float getPower(ItemStack stack, EntityLivingBase entity, int timeLeft) {
			IJutsuCallback callback = this.getCurrentJutsu(stack).jutsu;
			return this.getPower(stack, entity, timeLeft, callback.getBasePower(), callback.getPowerupDelay());
		}

		// base plus one per delay ticks charged, up to the maximum
		protected float getPower(ItemStack stack, EntityLivingBase entity, int timeLeft, float base, float powerupDelay) {
			return Math.min(base + (this.func_77626_a(stack) - timeLeft) / powerupDelay, this.getMaxPower(stack, entity));
		}

		protected float getMaxPower(ItemStack stack, EntityLivingBase entity) {
			return this.getCurrentJutsu(stack).jutsu.getMaxPower();
		}

		@Override
		@SideOnly(Side.CLIENT)
		public void func_77624_a(ItemStack stack, @Nullable World world, List<String> list, ITooltipFlag flag) {
			super.func_77624_a(stack, world, list, flag);
			JutsuEnum current = this.getCurrentJutsu(stack);
			for (JutsuEnum jutsu : this.jutsuList)
				list.add((jutsu == current ? TextFormatting.YELLOW + "> " : "  ") + I18n.func_74838_a(jutsu.name) + " (" + jutsu.rank + ")" + TextFormatting.RESET);
		}
	}
}
