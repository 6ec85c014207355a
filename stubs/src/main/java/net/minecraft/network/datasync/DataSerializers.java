// Stand-in for Minecraft's DataSerializers.
package net.minecraft.network.datasync;

public class DataSerializers {
	public static final DataSerializer<Integer> field_187192_b = new DataSerializer<>();
	public static final DataSerializer<Float> field_187193_c = new DataSerializer<>();
	public static final DataSerializer<Boolean> field_187198_h = new DataSerializer<>();
}
