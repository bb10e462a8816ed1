// Stand-in for Minecraft's MutableComponent: its text, the components appended to it and its formatting.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
	private final String text;
	public final List<Component> siblings = new ArrayList<>();
	/**
	 * Formats are only listed here, whereas Minecraft folds them into a Style.
	 */
	public final List<ChatFormatting> style = new ArrayList<>();

	MutableComponent(String text) {
		this.text = text;
	}

	public MutableComponent m_7220_(Component sibling) {
		siblings.add(sibling);
		return this;
	}

	public MutableComponent m_130940_(ChatFormatting format) {
		style.add(format);
		return this;
	}

	public MutableComponent m_130944_(ChatFormatting... formats) {
		style.addAll(Arrays.asList(formats));
		return this;
	}

	@Override
	public String getString() {
		StringBuilder all = new StringBuilder(text);
		siblings.forEach(s -> all.append(s.getString()));
		return all.toString();
	}
}
