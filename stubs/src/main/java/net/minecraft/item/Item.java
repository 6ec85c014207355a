// Stand-in for Minecraft's Item.
package net.minecraft.item;

import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.world.World;
import net.minecraftforge.registries.IForgeRegistryEntry;

public class Item extends IForgeRegistryEntry.Impl<Item> {
	protected int field_77777_bU = 64;

	// no block here has an item form
	public static Item func_150898_a(Block block) { return null; }

	/**
	 * Ignores the key, which Minecraft stores for the item's name.
	 */
	public Item func_77655_b(String key) { return this; }

	/**
	 * Ignores the tab, which Minecraft records.
	 */
	public Item func_77637_a(CreativeTabs tab) { return this; }

	public Item func_77625_d(int size) { field_77777_bU = size; return this; }

	public ActionResult<ItemStack> func_77659_a(World world, EntityPlayer player, EnumHand hand) { return new ActionResult<>(EnumActionResult.PASS, player.func_184586_b(hand)); }

	public void func_77663_a(ItemStack stack, World world, Entity entity, int slot, boolean selected) { }

	public void func_77615_a(ItemStack stack, World world, EntityLivingBase entity, int timeLeft) { }

	public int func_77626_a(ItemStack stack) { return 0; }

	public EnumAction func_77661_b(ItemStack stack) { return EnumAction.NONE; }

	public void func_77624_a(ItemStack stack, World world, List<String> tooltip, ITooltipFlag flag) { }

	public void onArmorTick(World world, EntityPlayer player, ItemStack stack) { }
}
