package net.fenvevik.entity;

import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.MoverType;
import net.minecraft.entity.ai.EntityMoveHelper;
import net.minecraft.util.math.Vec3d;
import net.fenvevik.procedure.ProcedureUtils;

public class EntityNinjaMob {
	// Moves the entity straight toward the wanted position, speed times its movement speed a tick, facing it.
	public static class MoveHelper extends EntityMoveHelper {
		public MoveHelper(EntityLiving entity) {
			super(entity);
		}

		@Override
		public void func_75641_c() {
			if (this.field_188491_h != EntityMoveHelper.Action.MOVE_TO)
				return;
			// the task sets the position again each tick it still wants to move
			this.field_188491_h = EntityMoveHelper.Action.WAIT;
			Vec3d offset = new Vec3d(this.field_75646_b, this.field_75647_c, this.field_75644_d).func_178788_d(this.field_75648_a.func_174791_d());
			double step = this.field_75645_e * ProcedureUtils.getModifiedSpeed(this.field_75648_a);
			double distance = offset.func_72433_c();
			if (distance > step)
				offset = offset.func_186678_a(step / distance);
			if (distance > 0.0D)
				this.field_75648_a.field_70177_z = ProcedureUtils.getYawFromVec(offset);
			this.field_75648_a.func_70091_d(MoverType.SELF, offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
		}
	}
}
