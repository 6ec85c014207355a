// Stand-in for Minecraft's MobEffects.
package net.minecraft.init;

import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.potion.Potion;

public class MobEffects {
	public static final Potion field_76424_c = new Potion(false, 0x7CAFC6) {}.func_111184_a(SharedMonsterAttributes.field_111263_d, "91AEAA56-376B-4498-935B-2F7F68070635", 0.2D, 2);
	public static final Potion field_76421_d = new Potion(true, 0x5A6C81) {}.func_111184_a(SharedMonsterAttributes.field_111263_d, "7107DE5E-7CE8-4030-940E-514C1F160890", -0.15D, 2);
	public static final Potion field_76430_j = new Potion(false, 0x22FF4C) {};
	public static final Potion field_76429_m = new Potion(false, 0x99453A) {};
	public static final Potion field_76439_r = new Potion(false, 0x1F1FA1) {};
}
