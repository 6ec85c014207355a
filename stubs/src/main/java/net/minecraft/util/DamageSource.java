// Stand-in for Minecraft's DamageSource.
package net.minecraft.util;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;

public class DamageSource {
	public static final DamageSource field_76377_j = new DamageSource("generic");
	public static final DamageSource field_76380_i = new DamageSource("outOfWorld");
	public final String field_76373_n;

	public DamageSource(String type) { field_76373_n = type; }

	public Entity func_76346_g() { return null; }

	public Entity func_76364_f() { return func_76346_g(); }

	public static DamageSource func_76358_a(EntityLivingBase mob) { return new EntityDamageSource("mob", mob); }

	/**
	 * Not marked as bypassing armour or as magic, unlike Minecraft's.
	 */
	public static DamageSource func_76354_b(Entity source, Entity indirect) { return new EntityDamageSourceIndirect("indirectMagic", source, indirect); }
}
