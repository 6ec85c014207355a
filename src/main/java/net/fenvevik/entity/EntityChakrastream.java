package net.fenvevik.entity;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.registry.EntityEntryBuilder;
import net.fenvevik.ElementsFenvevikMod;
import net.fenvevik.item.ItemJutsu;

// Judgment: a chakra stream, a beam like the light fang that lasts 20 + power ticks and deals power / 2 a tick.
@ElementsFenvevikMod.ModElement.Tag
public class EntityChakrastream extends ElementsFenvevikMod.ModElement {
	public static final int ENTITYID = 52;

	public EntityChakrastream(ElementsFenvevikMod instance) {
		super(instance, 64);
	}

	@Override
	public void initElements() {
		elements.entities.add(() -> EntityEntryBuilder.create().entity(EC.class).id(new ResourceLocation("fenvevik", "chakrastream"), ENTITYID)
				.name("chakrastream").tracker(64, 1, true).build());
	}

	public static class EC extends EntityRantonKoga.EC {
		public EC(World world) {
			super(world);
		}

		public EC(EntityLivingBase shooter, float power) {
			super(shooter, power);
		}

		@Override
		public ItemJutsu.JutsuEnum.Type getJutsuType() {
			return ItemJutsu.JutsuEnum.Type.OTHER;
		}

		@Override
		protected int getDuration() {
			return 20 + (int) this.power;
		}

		@Override
		protected float getDamage() {
			return this.power / 2.0F;
		}

		public static class Jutsu1 extends EntityRantonKoga.EC.Jutsu {
			@Override
			protected EC createEntity(EntityLivingBase entity, float power) {
				return new EC(entity, power);
			}

			@Override
			public float getMaxPower() {
				return 100.0F;
			}
		}
	}
}
