// Stand-in for Minecraft's EntityZombie: a plain mob for the host to place (no AI).
package net.minecraft.entity.monster;

import net.minecraft.entity.EntityCreature;
import net.minecraft.world.World;

public class EntityZombie extends EntityCreature {
	public EntityZombie(World world) {
		super(world);
		func_70105_a(0.6F, 1.95F);
	}
}
