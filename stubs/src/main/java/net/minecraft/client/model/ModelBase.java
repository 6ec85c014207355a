// Stand-in for Minecraft 1.12.2's net.minecraft.client.model.ModelBase: an entity model (nothing is drawn).
package net.minecraft.client.model;

public class ModelBase {
}
