/*
 * Registers two diamond-material armor items, a head piece and a chest piece, in the mod tab. Each
 * is built lazily by a supplier added to the element list. Forge's ObjectHolder later fills the
 * static fields with the registered instances, so they stay null until registration has run.
 */
package net.fenvevik.item;

import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.Item;
import net.minecraft.item.ItemArmor;
import net.minecraftforge.fml.common.registry.GameRegistry;
import net.fenvevik.ElementsFenvevikMod;
import net.fenvevik.creativetab.TabModTab;

@ElementsFenvevikMod.ModElement.Tag
public class ItemBijuCloak extends ElementsFenvevikMod.ModElement {
	@GameRegistry.ObjectHolder("fenvevik:biju_cloakhelmet")
	public static final Item helmet = null;
	@GameRegistry.ObjectHolder("fenvevik:biju_cloakbody")
	public static final Item body = null;

	public ItemBijuCloak(ElementsFenvevikMod instance) {
		super(instance, 20);
	}

	@Override
	public void initElements() {
		// The 0 is ItemArmor's render index. The registry name matches the ObjectHolder path
		// above.
		elements.items.add(() -> new ItemArmor(ItemArmor.ArmorMaterial.DIAMOND, 0, EntityEquipmentSlot.HEAD).func_77655_b("biju_cloakhelmet")
				.setRegistryName("biju_cloakhelmet").func_77637_a(TabModTab.tab));
		elements.items.add(() -> new ItemArmor(ItemArmor.ArmorMaterial.DIAMOND, 0, EntityEquipmentSlot.CHEST).func_77655_b("biju_cloakbody")
				.setRegistryName("biju_cloakbody").func_77637_a(TabModTab.tab));
	}
}
