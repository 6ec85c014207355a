// Stand-in for Minecraft 1.12.2's net.minecraft.item.ItemArmor: an item worn in an armour slot.
package net.minecraft.item;

import net.minecraft.inventory.EntityEquipmentSlot;

public class ItemArmor extends Item {
	public final EntityEquipmentSlot field_77881_a;
	private final ArmorMaterial material;

	public ItemArmor(ArmorMaterial material, int renderIndex, EntityEquipmentSlot slot) {
		this.material = material;
		field_77881_a = slot;
		func_77625_d(1);
	}

	public ArmorMaterial func_82812_d() { return material; }

	public enum ArmorMaterial { DIAMOND }
}
