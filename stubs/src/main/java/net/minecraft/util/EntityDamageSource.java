// Stand-in for Minecraft 1.12.2's net.minecraft.util.EntityDamageSource: damage dealt by an entity.
package net.minecraft.util;

import net.minecraft.entity.Entity;

public class EntityDamageSource extends DamageSource {
	protected final Entity damageSourceEntity;

	public EntityDamageSource(String type, Entity entity) { super(type); damageSourceEntity = entity; }

	@Override
	public Entity func_76346_g() { return damageSourceEntity; }
}
