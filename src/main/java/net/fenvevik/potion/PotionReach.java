/*
 * Registers a reach potion by reusing PotionCustom on the player reach-distance attribute, adding
 * 1 per level.
 */
package net.fenvevik.potion;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.potion.Potion;
import net.fenvevik.ElementsFenvevikMod;

@ElementsFenvevikMod.ModElement.Tag
public class PotionReach extends ElementsFenvevikMod.ModElement {
	public static Potion potion;

	public PotionReach(ElementsFenvevikMod instance) {
		super(instance, 30);
	}

	@Override
	public void initElements() {
		// This UUID differs from the strength potion's, keeping the two modifiers apart.
		potion = new PotionChakraEnhancedStrength.PotionCustom("reach", EntityPlayer.REACH_DISTANCE, "3f8e2b7a-6c1d-4e59-8a7b-0c1d2e3f4a5b");
		elements.potions.add(() -> potion);
	}
}
