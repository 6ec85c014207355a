// Stand-in for Minecraft's RegistryNamespaced.
package net.minecraft.util.registry;

import java.util.LinkedHashMap;
import java.util.Map;

public class RegistryNamespaced<K, V> {
	private final Map<K, V> map = new LinkedHashMap<>();

	public V func_82594_a(K key) { return map.get(key); }

	public void func_82595_a(K key, V value) { map.put(key, value); }

	public boolean func_148741_d(K key) { return map.containsKey(key); }
}
