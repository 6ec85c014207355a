// Stand-in for Minecraft's RenderLivingBase.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.ModelBase;
import net.minecraft.entity.EntityLivingBase;

public abstract class RenderLivingBase<T extends EntityLivingBase> extends Render<T> {
	protected ModelBase field_77045_g;

	public RenderLivingBase(RenderManager renderManager, ModelBase model, float shadowSize) {
		super(renderManager);
		field_77045_g = model;
	}

	/**
	 * Binds the texture and runs two hooks; Minecraft's also draws the model.
	 */
	@Override
	public void func_76986_a(T entity, double x, double y, double z, float yaw, float partialTicks) {
		func_180548_c(entity);
		func_77041_b(entity, partialTicks);
		func_77030_a(entity, 1.0F, partialTicks);
	}

	protected void func_77041_b(T entity, float partialTicks) { }

	protected int func_77030_a(T entity, float lightBrightness, float partialTicks) { return 0; }
}
