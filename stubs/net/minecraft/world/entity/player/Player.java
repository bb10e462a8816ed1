// Stand-in for Minecraft's Player: a living entity with cooldowns and an action bar, whose held items tick with it.
package net.minecraft.world.entity.player;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
	private final ItemCooldowns cooldowns = new ItemCooldowns();
	public Component actionBar;

	public Player(Level level, double x, double y, double z) {
		super(level, x, y, z);
		eyeHeight = 1.62F;
	}

	public ItemCooldowns m_36335_() {
		return cooldowns;
	}

	public void m_5661_(Component message, boolean actionBar) {
		if (actionBar)
			this.actionBar = message;
	}

	@Override
	public void tick() {
		super.tick();
		cooldowns.tick();
		hands.forEach((hand, stack) -> {
			// Only the items in the two hands tick here, while Minecraft's player ticks every item
			// in its inventory.
			if (!stack.isEmpty())
				stack.m_41720_().m_6883_(stack, level, this, hand.ordinal(), hand == InteractionHand.MAIN_HAND);
		});
	}
}
