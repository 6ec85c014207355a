// Stand-in for Minecraft's NBTTagCompound.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

public class NBTTagCompound {
	private final Map<String, Object> map = new HashMap<>();

	/**
	 * A number stored as another type reads as the fallback here; Minecraft converts between
	 * numeric tags.
	 */
	private <T> T get(String key, T fallback) {
		Object o = map.get(key);
		return fallback.getClass().isInstance(o) ? (T) fallback.getClass().cast(o) : fallback;
	}

	public boolean func_74764_b(String key) { return map.containsKey(key); }

	public void func_82580_o(String key) { map.remove(key); }

	public void func_74768_a(String key, int v) { map.put(key, v); }

	public int func_74762_e(String key) { return get(key, 0); }

	public void func_74772_a(String key, long v) { map.put(key, v); }

	public long func_74763_f(String key) { return get(key, 0L); }

	public void func_74776_a(String key, float v) { map.put(key, v); }

	public float func_74760_g(String key) { return get(key, 0F); }

	public void func_74780_a(String key, double v) { map.put(key, v); }

	public double func_74769_h(String key) { return get(key, 0D); }

	public void func_74757_a(String key, boolean v) { map.put(key, v); }

	public boolean func_74767_n(String key) { return get(key, false); }

	public void func_74783_a(String key, int[] v) { map.put(key, v); }

	public int[] func_74759_k(String key) { return get(key, new int[0]); }
}
