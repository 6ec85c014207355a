// Stand-in for Minecraft's SoundEvent.
package net.minecraft.util;

import net.minecraft.util.registry.RegistryNamespaced;
import net.minecraftforge.registries.IForgeRegistryEntry;

public class SoundEvent extends IForgeRegistryEntry.Impl<SoundEvent> {
	public static final RegistryNamespaced<ResourceLocation, SoundEvent> field_187505_a = new RegistryNamespaced<>();

	static {
		ResourceLocation name = new ResourceLocation("block.sand.break");
		field_187505_a.func_82595_a(name, new SoundEvent(name));
	}

	/**
	 * Drops the name that Minecraft keeps.
	 */
	public SoundEvent(ResourceLocation soundName) { }
}
