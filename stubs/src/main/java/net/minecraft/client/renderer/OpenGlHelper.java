// Stand-in for Minecraft 1.12.2's net.minecraft.client.renderer.OpenGlHelper (no GL here).
package net.minecraft.client.renderer;

public class OpenGlHelper {
	public static int field_77476_b;

	public static void func_77475_a(int unit, float x, float y) { }
}
