// Stand-in for Minecraft's CompoundTag: named values kept in a map; a missing key reads as 0 or false.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;

public class CompoundTag {
	private final Map<String, Object> values = new LinkedHashMap<>();

	public int m_128451_(String key) {
		return values.get(key) instanceof Number n ? n.intValue() : 0;
	}

	public long m_128454_(String key) {
		return values.get(key) instanceof Number n ? n.longValue() : 0L;
	}

	public void m_128405_(String key, int value) {
		values.put(key, value);
	}

	public void m_128356_(String key, long value) {
		values.put(key, value);
	}

	public void m_128379_(String key, boolean value) {
		values.put(key, (byte) (value ? 1 : 0));
	}

	/**
	 * The UUID is kept as an object and printed as text here, while Minecraft stores it as an int
	 * array.
	 */
	public void m_128362_(String key, UUID value) {
		values.put(key, value);
	}

	public boolean m_128471_(String key) {
		return m_128451_(key) != 0;
	}

	public UUID m_128342_(String key) {
		return (UUID) values.get(key);
	}

	public void m_128473_(String key) {
		values.remove(key);
	}

	@Override
	public String toString() {
		return values.entrySet().stream().map(e -> e.getKey() + ":" + e.getValue() + (e.getValue() instanceof Long ? "L" : e.getValue() instanceof Byte ? "b" : ""))
				.collect(Collectors.joining(",", "{", "}"));
	}
}
