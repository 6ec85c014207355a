/*
 * Holds a center entity and a distance band, and damages the living entities that fall inside that
 * band. The constructor is private, so set is the only way to build one. damageEntitiesCentered
 * returns the same instance, so several damage calls can be chained on one area.
 */
package net.fenvevik.procedure;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.util.DamageSource;

public class ProcedureAoeCommand {
	private final Entity center;
	private final double minRange;
	private final double maxRange;

	private ProcedureAoeCommand(Entity center, double minRange, double maxRange) {
		this.center = center;
		this.minRange = minRange;
		this.maxRange = maxRange;
	}

	/**
	 * Both ranges are stored unchecked; a minRange above maxRange makes the distance test
	 * unsatisfiable, so no entity is damaged.
	 */
	public static ProcedureAoeCommand set(Entity center, double minRange, double maxRange) {
		return new ProcedureAoeCommand(center, minRange, maxRange);
	}

	// every living entity between minRange and maxRange from the center, but the center and the
	// source's attacker
	public ProcedureAoeCommand damageEntitiesCentered(DamageSource source, float amount) {
		// The query area is the center's box widened by maxRange on every side, so it can also
		// catch entities in the box corners that are farther away; the distance check below trims
		// those. For example, with minRange 1 and maxRange 5, entities at distance 1 and 5 are
		// hit, since both ends are inclusive, and one at 5.5 in a corner is not.
		for (EntityLivingBase entity : this.center.field_70170_p.func_72872_a(EntityLivingBase.class, this.center.func_174813_aQ().func_186662_g(this.maxRange))) {
			double distance = entity.func_70032_d(this.center);
			if (entity != this.center && entity != source.func_76346_g() && distance >= this.minRange && distance <= this.maxRange)
				entity.func_70097_a(source, amount);
		}
		return this;
	}
}
