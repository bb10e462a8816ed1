// Stand-in for Minecraft's WitherSkull: it keeps its owner and motion but neither flies nor bursts, and leaves the world a few ticks later.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class WitherSkull extends Entity {
	private int life = 10;
	public Entity owner;

	public WitherSkull(EntityType<? extends WitherSkull> type, Level level) {
		super(type, level);
	}

	// Only the wither's blue skulls are dangerous
	public boolean m_37635_() {
		return false;
	}

	public void m_5602_(Entity owner) {
		this.owner = owner;
	}

	public void m_6686_(double x, double y, double z, float velocity, float inaccuracy) {
		m_20256_(new Vec3(x, y, z).m_82541_().m_82490_(velocity));
	}

	@Override
	public void tick() {
		removed = --life <= 0;
	}
}
