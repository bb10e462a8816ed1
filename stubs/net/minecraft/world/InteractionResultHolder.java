// Stand-in for Minecraft's InteractionResultHolder: how a use went, and the stack it leaves.
package net.minecraft.world;

public record InteractionResultHolder<T>(String result, T object) {
	public static <T> InteractionResultHolder<T> m_19092_(T object, boolean clientSide) {
		return new InteractionResultHolder<>(clientSide ? "success" : "consume", object);
	}
}
