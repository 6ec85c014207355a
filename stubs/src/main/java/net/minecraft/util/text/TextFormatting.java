// Stand-in for Minecraft's TextFormatting.
package net.minecraft.util.text;

public enum TextFormatting {
	GREEN('a'), YELLOW('e'), RESET('r');

	private final char code;

	TextFormatting(char code) { this.code = code; }

	@Override
	public String toString() { return "\u00a7" + code; }
}
