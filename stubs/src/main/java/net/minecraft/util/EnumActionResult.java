// Stand-in for Minecraft's .
package net.minecraft.util;

public enum EnumActionResult { SUCCESS, PASS, FAIL }
