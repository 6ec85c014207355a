// Stand-in for Minecraft's .
package net.minecraft.util;

public enum EnumParticleTypes { SMOKE_NORMAL, BLOCK_DUST }
