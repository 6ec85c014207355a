// Stand-in for Minecraft's .
package net.minecraft.client.renderer.culling;

public interface ICamera {
}
