// Stand-in for Minecraft's ICamera.
package net.minecraft.client.renderer.culling;

public interface ICamera {
}
