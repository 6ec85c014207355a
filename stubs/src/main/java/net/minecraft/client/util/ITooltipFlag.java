// Stand-in for Minecraft 1.12.2's net.minecraft.client.util.ITooltipFlag: whether advanced tooltips show.
package net.minecraft.client.util;

public interface ITooltipFlag {
}
