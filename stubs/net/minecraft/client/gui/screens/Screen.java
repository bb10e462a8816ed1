// Stand-in for Minecraft's Screen: only whether SHIFT is held, which the host sets.
package net.minecraft.client.gui.screens;

public class Screen {
	public static boolean shiftDown;

	/**
	 * Reads a field the test sets; Minecraft asks the keyboard whether SHIFT is down
	 */
	public static boolean m_96638_() {
		return shiftDown;
	}
}
