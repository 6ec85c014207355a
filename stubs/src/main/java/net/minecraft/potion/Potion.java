// Stand-in for Minecraft's Potion.
package net.minecraft.potion;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.ai.attributes.AbstractAttributeMap;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.entity.ai.attributes.IAttribute;
import net.minecraft.entity.ai.attributes.IAttributeInstance;
import net.minecraftforge.registries.IForgeRegistryEntry;

public class Potion extends IForgeRegistryEntry.Impl<Potion> {
	private final Map<IAttribute, AttributeModifier> modifiers = new LinkedHashMap<>();
	private final boolean isBadEffect;
	private final int liquidColor;

	protected Potion(boolean isBadEffect, int liquidColor) { this.isBadEffect = isBadEffect; this.liquidColor = liquidColor; }

	public Potion func_111184_a(IAttribute attribute, String uuid, double amount, int operation) {
		// Names every modifier "potion"; Minecraft names it after the potion, which does not
		// change the value.
		modifiers.put(attribute, new AttributeModifier(UUID.fromString(uuid), "potion", amount, operation));
		return this;
	}

	public void func_111185_a(EntityLivingBase entity, AbstractAttributeMap map, int amplifier) {
		for (Map.Entry<IAttribute, AttributeModifier> e : modifiers.entrySet()) {
			IAttributeInstance instance = map.func_111151_a(e.getKey());
			if (instance != null) {
				AttributeModifier m = e.getValue();
				instance.func_188479_b(m.func_111167_a());
				instance.func_111121_a(new AttributeModifier(m.func_111167_a(), "potion", m.func_111164_d() * (amplifier + 1), m.func_111169_c()));
			}
		}
	}

	public void func_111187_a(EntityLivingBase entity, AbstractAttributeMap map, int amplifier) {
		for (Map.Entry<IAttribute, AttributeModifier> e : modifiers.entrySet()) {
			IAttributeInstance instance = map.func_111151_a(e.getKey());
			if (instance != null)
				instance.func_188479_b(e.getValue().func_111167_a());
		}
	}
}
