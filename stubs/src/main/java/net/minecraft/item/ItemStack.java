// Stand-in for Minecraft's ItemStack.
package net.minecraft.item;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.world.World;

public final class ItemStack {
	public static final ItemStack field_190927_a = new ItemStack((Item) null);
	private final Item item;
	private int count;
	private NBTTagCompound tag;

	public ItemStack(Item item) { this(item, 1); }

	public ItemStack(Item item, int count) { this.item = item; this.count = count; }

	public boolean func_190926_b() { return item == null || count <= 0; }

	/**
	 * An empty stack gives null here, where Minecraft gives the air item.
	 */
	public Item func_77973_b() { return func_190926_b() ? null : item; }

	public boolean func_77942_o() { return tag != null; }

	public NBTTagCompound func_77978_p() { return tag; }

	public void func_77982_d(NBTTagCompound tag) { this.tag = tag; }

	public ActionResult<ItemStack> func_77957_a(World world, EntityPlayer player, EnumHand hand) { return item.func_77659_a(world, player, hand); }

	public void func_77945_a(World world, Entity entity, int slot, boolean selected) {
		if (!func_190926_b())
			item.func_77663_a(this, world, entity, slot, selected);
	}

	public void func_77974_b(World world, EntityLivingBase entity, int timeLeft) { item.func_77615_a(this, world, entity, timeLeft); }

	public int func_77988_m() { return item.func_77626_a(this); }
}
