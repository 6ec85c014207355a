// Stand-in for Minecraft's AbstractAttributeMap.
package net.minecraft.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;

public class AbstractAttributeMap {
	private final Map<IAttribute, IAttributeInstance> map = new HashMap<>();

	/**
	 * Repeats return the existing one; Minecraft throws.
	 */
	public IAttributeInstance func_111150_b(IAttribute attribute) { return map.computeIfAbsent(attribute, IAttributeInstance::new); }

	public IAttributeInstance func_111151_a(IAttribute attribute) { return map.get(attribute); }
}
