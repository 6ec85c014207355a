// Stand-in for Forge's EntityEntryBuilder.
package net.minecraftforge.fml.common.registry;

import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;

public class EntityEntryBuilder<E extends Entity> {
	private Class<? extends E> cls;
	private ResourceLocation id;
	private String name;

	public static <E extends Entity> EntityEntryBuilder<E> create() { return new EntityEntryBuilder<>(); }

	@SuppressWarnings("unchecked")
	public <T extends E> EntityEntryBuilder<T> entity(Class<T> cls) {
		this.cls = cls;
		return (EntityEntryBuilder<T>) this;
	}

	public EntityEntryBuilder<E> id(ResourceLocation id, int networkId) { this.id = id; return this; }

	public EntityEntryBuilder<E> name(String name) { this.name = name; return this; }

	/**
	 * Tracking settings are dropped here, as is the network id given to id.
	 */
	public EntityEntryBuilder<E> tracker(int range, int updateFrequency, boolean sendVelocityUpdates) { return this; }

	public EntityEntry build() { return new EntityEntry(cls, name).setRegistryName(id); }
}
