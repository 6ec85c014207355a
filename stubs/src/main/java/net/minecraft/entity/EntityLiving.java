// Stand-in for Minecraft's EntityLiving.
package net.minecraft.entity;

import net.minecraft.entity.ai.EntityAITasks;
import net.minecraft.entity.ai.EntityMoveHelper;
import net.minecraft.world.World;

public abstract class EntityLiving extends EntityLivingBase {
	public final EntityAITasks field_70714_bg = new EntityAITasks();
	protected EntityMoveHelper field_70765_h;

	public EntityLiving(World world) {
		super(world);
		field_70765_h = new EntityMoveHelper(this);
		func_184651_r();
	}

	@Override
	protected void func_110147_ax() {
		super.func_110147_ax();
		// Minecraft also puts a small random modifier on follow range; this stub adds none.
		func_110140_aT().func_111150_b(SharedMonsterAttributes.field_111265_b);
	}

	protected void func_184651_r() { }

	public EntityMoveHelper func_70605_aq() { return field_70765_h; }

	@Override
	public void func_70071_h_() {
		super.func_70071_h_();
		if (!field_70170_p.field_72995_K && func_70089_S()) {
			field_70714_bg.func_75774_a();
			field_70765_h.func_75641_c();
		}
	}
}
