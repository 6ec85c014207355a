// Stand-in for Minecraft's Render.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.renderer.culling.ICamera;
import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;

public abstract class Render<T extends Entity> {
	protected final RenderManager field_76990_c;

	protected Render(RenderManager renderManager) { field_76990_c = renderManager; }

	public boolean func_177071_a(T entity, ICamera camera, double x, double y, double z) { return true; }

	public void func_76986_a(T entity, double x, double y, double z, float yaw, float partialTicks) { }

	protected abstract ResourceLocation func_110775_a(T entity);

	/**
	 * Binds no texture, unlike Minecraft; it only reports whether one exists.
	 */
	protected boolean func_180548_c(T entity) { return func_110775_a(entity) != null; }
}
