// Stand-in for Minecraft's EntityPlayer.
package net.minecraft.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.attributes.IAttribute;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.World;

public abstract class EntityPlayer extends EntityLivingBase {
	public static final IAttribute REACH_DISTANCE = new IAttribute("generic.reachDistance", 5.0D, 0.0D, 1024.0D);
	public final InventoryPlayer field_71071_by = new InventoryPlayer();
	public final PlayerCapabilities field_71075_bZ = new PlayerCapabilities();
	public final List<String> messages = new ArrayList<>();
	private final String name;

	public EntityPlayer(World world, String name) {
		super(world);
		this.name = name;
	}

	@Override
	protected void func_110147_ax() {
		super.func_110147_ax();
		func_110140_aT().func_111150_b(SharedMonsterAttributes.field_111264_e).func_111128_a(1.0D);
		func_110140_aT().func_111150_b(REACH_DISTANCE);
		func_110148_a(SharedMonsterAttributes.field_111263_d).func_111128_a(0.1D);
	}

	public abstract boolean func_184812_l_();

	public abstract boolean func_175149_v();

	@Override
	public String func_70005_c_() { return name; }

	@Override
	public float func_70047_e() { return 1.62F; }

	/**
	 * Prints the text and records it in messages; Minecraft sends it to the client's chat.
	 */
	@Override
	public void func_145747_a(ITextComponent text) {
		System.out.println("[" + name + "] " + text.func_150260_c());
		messages.add(text.func_150260_c());
	}

	/**
	 * Ignores actionBar, so the text never goes to the action bar as it does in Minecraft.
	 */
	public void func_146105_b(ITextComponent text, boolean actionBar) { func_145747_a(text); }

	private NonNullList<ItemStack> listOf(EntityEquipmentSlot slot) {
		return slot == EntityEquipmentSlot.MAINHAND ? field_71071_by.field_70462_a : slot == EntityEquipmentSlot.OFFHAND ? field_71071_by.field_184439_c : field_71071_by.field_70460_b;
	}

	private int indexOf(EntityEquipmentSlot slot) { return slot == EntityEquipmentSlot.MAINHAND ? field_71071_by.field_70461_c : slot.func_188454_b() % 4; }

	@Override
	public ItemStack func_184582_a(EntityEquipmentSlot slot) { return listOf(slot).get(slot == EntityEquipmentSlot.OFFHAND ? 0 : indexOf(slot)); }

	@Override
	public void func_184201_a(EntityEquipmentSlot slot, ItemStack stack) { listOf(slot).set(slot == EntityEquipmentSlot.OFFHAND ? 0 : indexOf(slot), stack); }

	/**
	 * Ignores traceItem and spawns the item at rest with no pickup delay or throw velocity, where
	 * Minecraft gives it both.
	 */
	public EntityItem func_71019_a(ItemStack stack, boolean traceItem) {
		EntityItem item = new EntityItem(field_70170_p, field_70165_t, field_70163_u + 1.3D, field_70161_v, stack);
		field_70170_p.func_72838_d(item);
		return item;
	}

	@Override
	public void func_70071_h_() {
		super.func_70071_h_();
		NonNullList<ItemStack> main = field_71071_by.field_70462_a, armor = field_71071_by.field_70460_b;
		for (int i = 0; i < main.size(); i++)
			main.get(i).func_77945_a(field_70170_p, this, i, i == field_71071_by.field_70461_c);
		field_71071_by.field_184439_c.get(0).func_77945_a(field_70170_p, this, 0, false);
		for (int i = 0; i < armor.size(); i++)
			if (!armor.get(i).func_190926_b())
				armor.get(i).func_77973_b().onArmorTick(field_70170_p, this, armor.get(i));
	}

	public enum SleepResult { OK, OTHER_PROBLEM }
}
