// Stand-in for Minecraft's Material.
package net.minecraft.block.material;

public class Material {
	public static final Material field_151579_a = new Material(false, false);
	public static final Material field_151578_c = new Material(true, false);
	public static final Material field_151576_e = new Material(true, false);
	public static final Material field_151595_p = new Material(true, false);
	public static final Material field_151571_B = new Material(true, false);
	private final boolean solid, liquid;

	/**
	 * Fixed flags replace Minecraft's subclass overrides for solid and liquid.
	 */
	public Material(boolean solid, boolean liquid) { this.solid = solid; this.liquid = liquid; }

	public boolean func_76220_a() { return solid; }

	public boolean func_76224_d() { return liquid; }
}
