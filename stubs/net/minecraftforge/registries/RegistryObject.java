// Stand-in for Forge's RegistryObject: the entry a DeferredRegister creates at registration.
package net.minecraftforge.registries;

import java.util.function.Supplier;

public class RegistryObject<T> implements Supplier<T> {
	T value;

	/**
	 * Gives null before registration, unlike Forge, which throws.
	 */
	@Override
	public T get() {
		return value;
	}
}
