/*
 * Registers one potion that adds a flat amount to an entity attribute. The potion is built from
 * PotionCustom, which PotionReach reuses for another attribute.
 */
package net.fenvevik.potion;

import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.attributes.IAttribute;
import net.minecraft.potion.Potion;
import net.fenvevik.ElementsFenvevikMod;

@ElementsFenvevikMod.ModElement.Tag
public class PotionChakraEnhancedStrength extends ElementsFenvevikMod.ModElement {
	public static Potion potion;

	public PotionChakraEnhancedStrength(ElementsFenvevikMod instance) {
		super(instance, 30);
	}

	@Override
	public void initElements() {
		// The UUID identifies the attribute modifier, so each potion built from PotionCustom needs
		// its own.
		potion = new PotionCustom("chakra_enhanced_strength", SharedMonsterAttributes.field_111264_e, "92a3b5c1-7d2e-4f60-9a8b-1c2d3e4f5a60");
		elements.potions.add(() -> potion);
	}

	// the attribute +1 per level
	public static class PotionCustom extends Potion {
		public PotionCustom(String name, IAttribute attribute, String uuid) {
			// Marked as not a bad effect, with 0xFF9900 as its colour.
			super(false, 0xFF9900);
			setRegistryName(name);
			// Operation 0 adds the amount, and the potion scales it by amplifier + 1, so level III
			// gives +3.
			func_111184_a(attribute, uuid, 1.0D, 0);
		}
	}
}
