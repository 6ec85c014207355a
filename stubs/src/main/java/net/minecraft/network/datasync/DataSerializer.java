// Stand-in for Minecraft 1.12.2's net.minecraft.network.datasync.DataSerializer: the type of a synced value.
package net.minecraft.network.datasync;

public class DataSerializer<T> {
}
