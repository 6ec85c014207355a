package net.fenvevik.entity;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.registry.EntityEntryBuilder;
import net.fenvevik.ElementsFenvevikMod;
import net.fenvevik.item.ItemJutsu;
import net.fenvevik.procedure.ProcedureAoeCommand;

// Purple blast: 20 ticks after the cast, a blast on the point looked at.
@ElementsFenvevikMod.ModElement.Tag
public class EntityKotonBakuPurple extends ElementsFenvevikMod.ModElement {
	public static final int ENTITYID = 233;

	public EntityKotonBakuPurple(ElementsFenvevikMod instance) {
		super(instance, 546);
	}

	@Override
	public void initElements() {
		elements.entities.add(() -> EntityEntryBuilder.create().entity(EC.class).id(new ResourceLocation("fenvevik", "koton_baku_purple"), ENTITYID)
				.name("koton_baku_purple").tracker(64, 1, true).build());
	}

	public static class EC extends EntityIntonRaiha.EC {
		public EC(World world) {
			super(world);
		}

		public EC(EntityLivingBase caster, Vec3d pos, float power) {
			super(caster, pos, power);
		}

		@Override
		protected int getStrikeTick() {
			return 20;
		}

		@Override
		protected int getLifetime() {
			return 20;
		}

		// power x 8 to every living thing within power x 2, the caster aside
		@Override
		protected void strike() {
			ProcedureAoeCommand.set(this, 0.0D, this.power * 2.0D).damageEntitiesCentered(ItemJutsu.causeJutsuDamage(this, this.caster), this.power * 8.0F);
		}

		public static class Jutsu extends EntityIntonRaiha.EC.Jutsu {
			@Override
			protected EC createEntity(EntityLivingBase caster, Vec3d pos, float power) {
				return new EC(caster, pos, power);
			}

			@Override
			public float getMaxPower() {
				return 4.0F;
			}
		}
	}
}
