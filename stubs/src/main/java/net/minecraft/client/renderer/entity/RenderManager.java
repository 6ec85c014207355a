// Stand-in for Minecraft's .
package net.minecraft.client.renderer.entity;

public class RenderManager {
}
