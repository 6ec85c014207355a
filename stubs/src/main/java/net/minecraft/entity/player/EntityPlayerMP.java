// Stand-in for Minecraft's EntityPlayerMP.
package net.minecraft.entity.player;

import net.minecraft.world.WorldServer;

public class EntityPlayerMP extends EntityPlayer {
	public EntityPlayerMP(WorldServer world, String name) { super(world, name); }

	@Override
	public boolean func_184812_l_() { return field_71075_bZ.field_75098_d; }

	/**
	 * Always false here; Minecraft checks the game type.
	 */
	@Override
	public boolean func_175149_v() { return false; }
}
