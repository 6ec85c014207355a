// Stand-in for Minecraft's .
package net.minecraft.client.renderer.vertex;

public class VertexFormat {
}
