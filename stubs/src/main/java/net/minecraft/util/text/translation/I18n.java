// Stand-in for Minecraft's I18n: reads each loaded mod's en_us.lang.
package net.minecraft.util.text.translation;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import net.minecraftforge.fml.common.Loader;

public class I18n {
	private static final Map<String, String> MAP = new HashMap<>();

	public static String func_74838_a(String key) {
		if (MAP.isEmpty())
			for (String modid : Loader.MODIDS)
				load("/assets/" + modid + "/lang/en_us.lang");
		return MAP.getOrDefault(key, key);
	}

	private static void load(String path) {
		InputStream in = I18n.class.getResourceAsStream(path);
		if (in == null)
			return;
		// Lines starting with # that hold = become entries here; Minecraft skips them.
		new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8)).lines().filter(l -> l.contains("="))
				.forEach(l -> MAP.put(l.substring(0, l.indexOf('=')), l.substring(l.indexOf('=') + 1)));
	}
}
