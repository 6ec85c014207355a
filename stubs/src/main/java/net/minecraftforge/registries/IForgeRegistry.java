// Stand-in for Forge's IForgeRegistry.
package net.minecraftforge.registries;

import net.minecraft.util.ResourceLocation;
import net.minecraft.util.registry.RegistryNamespaced;

public class IForgeRegistry<V extends IForgeRegistryEntry<V>> {
	private final RegistryNamespaced<ResourceLocation, V> entries;

	public IForgeRegistry(RegistryNamespaced<ResourceLocation, V> entries) { this.entries = entries; }

	public void register(V value) { entries.func_82595_a(value.getRegistryName(), value); }

	@SafeVarargs
	public final void registerAll(V... values) {
		for (V v : values)
			register(v);
	}

	/**
	 * Unknown names give null, where Forge returns a registry's default if set.
	 */
	public V getValue(ResourceLocation name) { return entries.func_82594_a(name); }

	public boolean containsKey(ResourceLocation name) { return entries.func_148741_d(name); }
}
