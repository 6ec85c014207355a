// Stand-in for Minecraft's GlStateManager.
package net.minecraft.client.renderer;

/**
 * Every call is a no-op here; Minecraft's calls change OpenGL state.
 */
public class GlStateManager {
	public static void func_179094_E() { }

	public static void func_179121_F() { }

	public static void func_179137_b(double x, double y, double z) { }

	public static void func_179114_b(float angle, float x, float y, float z) { }

	public static void func_179152_a(float x, float y, float z) { }

	public static void func_179147_l() { }

	public static void func_179084_k() { }

	public static void func_179129_p() { }

	public static void func_179089_o() { }

	public static void func_179140_f() { }

	public static void func_179145_e() { }

	public static void func_179103_j(int mode) { }

	public static void func_187401_a(SourceFactor src, DestFactor dst) { }

	public enum SourceFactor { SRC_ALPHA }

	public enum DestFactor { ONE }
}
