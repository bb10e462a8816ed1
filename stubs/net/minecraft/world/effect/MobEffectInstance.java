// Stand-in for Minecraft's MobEffectInstance: an effect with its length in ticks and its level.
package net.minecraft.world.effect;

public record MobEffectInstance(MobEffect effect, int duration, int amplifier, boolean ambient, boolean visible) {
}
