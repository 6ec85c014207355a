/*
 * Registers three diamond-material armor pieces (head, chest, legs) from one ArmorCustom class,
 * plus static helpers that read and write a per-stack flag. Each worn piece checks the flag on
 * every armor tick and empties its own slot when the flag is false. A stack therefore has to be
 * marked with setBijuActive before it is worn, or it vanishes on the next armor tick.
 */
package net.fenvevik.item;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.Item;
import net.minecraft.item.ItemArmor;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.registry.GameRegistry;
import net.fenvevik.ElementsFenvevikMod;
import net.fenvevik.creativetab.TabModTab;

// The cloak another player's chakra grants: a piece stays worn only while it is active.
@ElementsFenvevikMod.ModElement.Tag
public class ItemNormalBijuCloak extends ElementsFenvevikMod.ModElement {
	private static final String ACTIVE_KEY = "BijuActive";
	@GameRegistry.ObjectHolder("fenvevik:normal_biju_cloakhelmet")
	public static final Item helmet = null;
	@GameRegistry.ObjectHolder("fenvevik:normal_biju_cloakbody")
	public static final Item body = null;
	@GameRegistry.ObjectHolder("fenvevik:normal_biju_cloaklegs")
	public static final Item legs = null;

	public ItemNormalBijuCloak(ElementsFenvevikMod instance) {
		super(instance, 21);
	}

	@Override
	public void initElements() {
		elements.items.add(() -> new ArmorCustom(EntityEquipmentSlot.HEAD, "normal_biju_cloakhelmet"));
		elements.items.add(() -> new ArmorCustom(EntityEquipmentSlot.CHEST, "normal_biju_cloakbody"));
		elements.items.add(() -> new ArmorCustom(EntityEquipmentSlot.LEGS, "normal_biju_cloaklegs"));
	}

	public static boolean isBijuActive(ItemStack stack) {
		// A stack without a tag reads as inactive.
		return stack.func_77942_o() && stack.func_77978_p().func_74767_n(ACTIVE_KEY);
	}

	public static void setBijuActive(ItemStack stack, boolean active) {
		// Empty stacks are left alone, so no tag is attached to them.
		if (stack.func_190926_b())
			return;
		if (!stack.func_77942_o())
			stack.func_77982_d(new NBTTagCompound());
		stack.func_77978_p().func_74757_a(ACTIVE_KEY, active);
	}

	public static class ArmorCustom extends ItemArmor {
		public ArmorCustom(EntityEquipmentSlot slot, String name) {
			// 0 is ItemArmor's render index.
			super(ItemArmor.ArmorMaterial.DIAMOND, 0, slot);
			this.func_77655_b(name);
			this.setRegistryName(name);
			this.func_77637_a(TabModTab.tab);
		}

		// a worn piece that is no longer active is taken off
		@Override
		public void onArmorTick(World world, EntityPlayer player, ItemStack stack) {
			if (!isBijuActive(stack))
				player.func_184201_a(this.field_77881_a, ItemStack.field_190927_a);
		}
	}
}
