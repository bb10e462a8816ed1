// Stand-in for Minecraft's DamageSources: the damage sources the mod deals.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.WitherSkull;

/**
 * Damage types are bare strings here, not Minecraft's registered damage types.
 */
public class DamageSources {
	public DamageSource m_269075_(Player player) {
		return new DamageSource("player", player, player);
	}

	public DamageSource m_269548_() {
		return new DamageSource("lightningBolt", null, null);
	}

	public DamageSource m_269285_(Entity entity) {
		return new DamageSource("sonic_boom", entity, entity);
	}

	public DamageSource m_269383_(WitherSkull skull, Entity owner) {
		return new DamageSource("witherSkull", skull, owner);
	}

	public DamageSource m_269109_() {
		return new DamageSource("frost", null, null);
	}
}
