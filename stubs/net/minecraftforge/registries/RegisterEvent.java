// Stand-in for Forge's RegisterEvent: fired on the mod bus, once for each registry, when the game registers its content.
package net.minecraftforge.registries;

public record RegisterEvent(IForgeRegistry<?> registry) {
}
