// Stand-in for Minecraft's LivingEntity: a plain 20-health mob with effects and the items in its hands.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingEvent;

public class LivingEntity extends Entity {
	private float health = 20.0F;
	public final Map<MobEffect, MobEffectInstance> effects = new LinkedHashMap<>();
	protected final Map<InteractionHand, ItemStack> hands = new EnumMap<>(InteractionHand.class);
	public InteractionHand brokenHand;

	public LivingEntity(Level level, double x, double y, double z) {
		super(level, 0.6F, 1.8F);
		m_6034_(x, y, z);
	}

	public float getHealth() {
		return health;
	}

	@Override
	public boolean m_6084_() {
		return super.m_6084_() && health > 0;
	}

	@Override
	public boolean m_6469_(DamageSource source, float amount) {
		if (!m_6084_())
			return false;
		health = Math.max(0, health - amount);
		super.m_6469_(source, amount);
		return true;
	}

	public boolean m_7292_(MobEffectInstance effect) {
		effects.put(effect.effect(), effect);
		return true;
	}

	public ItemStack m_21120_(InteractionHand hand) {
		return hands.get(hand);
	}

	public void setItemInHand(InteractionHand hand, ItemStack stack) {
		hands.put(hand, stack);
	}

	// The arm's swing is drawn by the client
	public void m_21011_(InteractionHand hand, boolean updateSelf) {
	}

	public void m_21190_(InteractionHand hand) {
		brokenHand = hand;
	}

	@Override
	public void tick() {
		// Only posts the event; unlike Minecraft, effects never run out and motion is never
		// applied, so it stays as set
		MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingTickEvent(this));
	}

	// The hand of an item being used over time (a bow drawn, food eaten); a whip never is, so it stays the main hand
	public InteractionHand m_7655_() {
		return InteractionHand.MAIN_HAND;
	}
}
