// Stand-in for Forge's IForgeRegistry: registered objects by their "modid:name".
package net.minecraftforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;

public class IForgeRegistry<V> {
	private final Map<String, V> entries = new LinkedHashMap<>();

	void register(String name, V value) {
		entries.put(name, value);
	}

	/**
	 * Unknown names give null here; Forge's item registry gives its default, air.
	 */
	public V getValue(String name) {
		return entries.get(name);
	}
}
