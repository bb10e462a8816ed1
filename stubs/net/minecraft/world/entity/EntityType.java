// Stand-in for Minecraft's EntityType: how to make an entity of that kind, and its size.
package net.minecraft.world.entity;

import java.util.function.BiFunction;

import net.minecraft.world.entity.projectile.WitherSkull;
import net.minecraft.world.level.Level;

/**
 * Keeps only a constructor and a size; Minecraft's EntityType also carries a category, tracking
 * range and more.
 */
public class EntityType<T extends Entity> {
	public static final EntityType<LightningBolt> f_20465_ = new EntityType<>(LightningBolt::new, 0.0F, 0.0F);
	public static final EntityType<WitherSkull> f_20498_ = new EntityType<>(WitherSkull::new, 0.3125F, 0.3125F);

	private final BiFunction<EntityType<T>, Level, T> factory;
	final float width;
	final float height;

	private EntityType(BiFunction<EntityType<T>, Level, T> factory, float width, float height) {
		this.factory = factory;
		this.width = width;
		this.height = height;
	}

	public T m_20615_(Level level) {
		return factory.apply(this, level);
	}
}
