// Stand-in for Minecraft's Component: chat text; getString() reads it whole, siblings included.
package net.minecraft.network.chat;

public interface Component {
	String getString();

	static MutableComponent m_237113_(String text) {
		return new MutableComponent(text);
	}

	static MutableComponent m_237119_() {
		return new MutableComponent("");
	}

	// No language is loaded, so a translatable text shows its fallback
	static MutableComponent m_264568_(String key, String fallback) {
		return new MutableComponent(fallback);
	}
}
