// Stand-in for Forge's EntityTravelToDimensionEvent.
package net.minecraftforge.event.entity;

import net.minecraft.entity.Entity;
import net.minecraftforge.fml.common.eventhandler.Event;

public class EntityTravelToDimensionEvent extends Event {
	private final Entity entity;

	/**
	 * The dimension is dropped here, while Forge's event keeps it for getDimension.
	 */
	public EntityTravelToDimensionEvent(Entity entity, int dimension) { this.entity = entity; }

	public Entity getEntity() { return entity; }
}
