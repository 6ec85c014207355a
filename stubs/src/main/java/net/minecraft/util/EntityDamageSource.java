// Stand-in for Minecraft's EntityDamageSource.
package net.minecraft.util;

import net.minecraft.entity.Entity;

public class EntityDamageSource extends DamageSource {
	protected final Entity damageSourceEntity;

	public EntityDamageSource(String type, Entity entity) { super(type); damageSourceEntity = entity; }

	@Override
	public Entity func_76346_g() { return damageSourceEntity; }
}
