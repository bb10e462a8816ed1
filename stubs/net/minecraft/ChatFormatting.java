// Stand-in for Minecraft's ChatFormatting: the colours and styles the mod names.
package net.minecraft;

public enum ChatFormatting {
	AQUA, BLUE, BOLD, DARK_AQUA, DARK_GREEN, DARK_PURPLE, DARK_RED, GOLD, GRAY, GREEN, ITALIC, LIGHT_PURPLE, RED, YELLOW
}
