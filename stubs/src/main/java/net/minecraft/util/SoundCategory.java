// Stand-in for Minecraft's .
package net.minecraft.util;

public enum SoundCategory { NEUTRAL, PLAYERS, BLOCKS }
