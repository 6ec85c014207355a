// Stand-in for Forge's ForgeRegistries.
package net.minecraftforge.fml.common.registry;

import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraft.potion.Potion;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.registry.RegistryNamespaced;
import net.minecraftforge.registries.IForgeRegistry;

/**
 * Unlike Forge, blocks, items, potions and entities use new maps apart from the game's registries.
 */
public class ForgeRegistries {
	public static final IForgeRegistry<Block> BLOCKS = new IForgeRegistry<>(new RegistryNamespaced<ResourceLocation, Block>());
	public static final IForgeRegistry<Item> ITEMS = new IForgeRegistry<>(new RegistryNamespaced<ResourceLocation, Item>());
	public static final IForgeRegistry<Potion> POTIONS = new IForgeRegistry<>(new RegistryNamespaced<ResourceLocation, Potion>());
	public static final IForgeRegistry<SoundEvent> SOUND_EVENTS = new IForgeRegistry<>(SoundEvent.field_187505_a);
	public static final IForgeRegistry<EntityEntry> ENTITIES = new IForgeRegistry<>(new RegistryNamespaced<ResourceLocation, EntityEntry>());
}
