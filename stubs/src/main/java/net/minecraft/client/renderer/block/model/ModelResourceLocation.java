// Stand-in for Minecraft's ModelResourceLocation.
package net.minecraft.client.renderer.block.model;

import net.minecraft.util.ResourceLocation;

public class ModelResourceLocation extends ResourceLocation {
	/**
	 * Variant is dropped here.
	 */
	public ModelResourceLocation(String name, String variant) { super(name); }
}
