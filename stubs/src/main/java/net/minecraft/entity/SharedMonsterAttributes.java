// Stand-in for Minecraft's SharedMonsterAttributes.
package net.minecraft.entity;

import net.minecraft.entity.ai.attributes.IAttribute;

/**
 * Knockback resistance, armor toughness, attack speed and luck are absent here.
 */
public class SharedMonsterAttributes {
	public static final IAttribute field_111267_a = new IAttribute("generic.maxHealth", 20.0D, 0.0D, 1024.0D);
	public static final IAttribute field_111265_b = new IAttribute("generic.followRange", 32.0D, 0.0D, 2048.0D);
	public static final IAttribute field_111263_d = new IAttribute("generic.movementSpeed", 0.7D, 0.0D, 1024.0D);
	public static final IAttribute field_111264_e = new IAttribute("generic.attackDamage", 2.0D, 0.0D, 2048.0D);
	public static final IAttribute field_188791_g = new IAttribute("generic.armor", 0.0D, 0.0D, 30.0D);
}
