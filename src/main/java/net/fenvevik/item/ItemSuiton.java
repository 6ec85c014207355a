/*
 * Registers a plain item named suiton in the mod tab through a lazy supplier. It binds its
 * inventory model on the client, which needs the ObjectHolder field filled by registration first.
 */
package net.fenvevik.item;

import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.item.Item;
import net.minecraftforge.client.event.ModelRegistryEvent;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.fml.common.registry.GameRegistry;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;
import net.fenvevik.ElementsFenvevikMod;
import net.fenvevik.creativetab.TabModTab;

@ElementsFenvevikMod.ModElement.Tag
public class ItemSuiton extends ElementsFenvevikMod.ModElement {
	@GameRegistry.ObjectHolder("fenvevik:suiton")
	public static final Item block = null;

	public ItemSuiton(ElementsFenvevikMod instance) {
		super(instance, 10);
	}

	@Override
	public void initElements() {
		elements.items.add(() -> new Item().func_77655_b("suiton").setRegistryName("suiton").func_77637_a(TabModTab.tab));
	}

	@SideOnly(Side.CLIENT)
	@Override
	public void registerModels(ModelRegistryEvent event) {
		// Only metadata 0 is mapped, since the item has no subtypes.
		ModelLoader.setCustomModelResourceLocation(block, 0, new ModelResourceLocation("fenvevik:suiton", "inventory"));
	}
}
