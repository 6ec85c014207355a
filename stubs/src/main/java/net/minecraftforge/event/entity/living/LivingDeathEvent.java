// Stand-in for Forge's LivingDeathEvent.
package net.minecraftforge.event.entity.living;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.util.DamageSource;
import net.minecraftforge.fml.common.eventhandler.Event;

public class LivingDeathEvent extends Event {
	private final EntityLivingBase entity;

	/**
	 * The damage source is dropped here, while Forge's event returns it from getSource.
	 */
	public LivingDeathEvent(EntityLivingBase entity, DamageSource source) { this.entity = entity; }

	public EntityLivingBase getEntityLiving() { return entity; }
}
