// Stand-in for Minecraft's EntityDamageSourceIndirect.
package net.minecraft.util;

import net.minecraft.entity.Entity;

public class EntityDamageSourceIndirect extends EntityDamageSource {
	private final Entity indirectEntity;

	public EntityDamageSourceIndirect(String type, Entity source, Entity indirect) { super(type, source); indirectEntity = indirect; }

	@Override
	public Entity func_76364_f() { return damageSourceEntity; }

	@Override
	public Entity func_76346_g() { return indirectEntity; }
}
