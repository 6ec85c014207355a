// Stand-in for Forge's net.minecraftforge.event.entity.living.LivingDeathEvent: cancel it and the entity lives.
package net.minecraftforge.event.entity.living;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.util.DamageSource;
import net.minecraftforge.fml.common.eventhandler.Event;

public class LivingDeathEvent extends Event {
	private final EntityLivingBase entity;
	private final DamageSource source;

	public LivingDeathEvent(EntityLivingBase entity, DamageSource source) { this.entity = entity; this.source = source; }

	public EntityLivingBase getEntityLiving() { return entity; }

	public DamageSource getSource() { return source; }
}
