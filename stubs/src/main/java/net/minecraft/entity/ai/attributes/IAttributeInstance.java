// Stand-in for Minecraft's IAttributeInstance.
package net.minecraft.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * A concrete class here; Minecraft's IAttributeInstance is an interface.
 */
public class IAttributeInstance {
	private final IAttribute attribute;
	private final Map<UUID, AttributeModifier> modifiers = new LinkedHashMap<>();
	private double base;

	public IAttributeInstance(IAttribute attribute) { this.attribute = attribute; base = attribute.func_111110_b(); }

	public void func_111128_a(double value) { base = value; }

	public void func_111121_a(AttributeModifier m) {
		if (modifiers.containsKey(m.func_111167_a()))
			throw new IllegalArgumentException("Modifier is already applied on this attribute!");
		modifiers.put(m.func_111167_a(), m);
	}

	public void func_188479_b(UUID id) { modifiers.remove(id); }

	// operation 0 adds to the base, 1 adds a share of that sum, 2 multiplies the result
	public double func_111126_e() {
		double sum = base;
		for (AttributeModifier m : modifiers.values())
			if (m.func_111169_c() == 0)
				sum += m.func_111164_d();
		double value = sum;
		for (AttributeModifier m : modifiers.values())
			if (m.func_111169_c() == 1)
				value += sum * m.func_111164_d();
		for (AttributeModifier m : modifiers.values())
			if (m.func_111169_c() == 2)
				value *= 1.0D + m.func_111164_d();
		return attribute.func_111109_a(value);
	}
}
