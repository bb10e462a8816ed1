// Stand-in for Minecraft's Level: the entities in the world, its weather and game time, and the explosions asked of it.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.Predicate;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.storage.LevelData;
import net.minecraft.world.phys.AABB;

/**
 * Keeps entities in one flat list that every query scans, unlike Minecraft's Level, which looks
 * them up by section.
 */
public abstract class Level implements LevelAccessor {
	protected final List<Entity> entities = new ArrayList<>();
	public final List<Explosion> explosions = new ArrayList<>();
	public boolean raining;
	public boolean thundering;
	protected long gameTime;

	public enum ExplosionInteraction {
		NONE, BLOCK, MOB, TNT
	}

	public record Explosion(Entity source, double x, double y, double z, float power, ExplosionInteraction interaction) {
	}

	@Override
	public <T extends Entity> List<T> m_6443_(Class<T> type, AABB area, Predicate<? super T> filter) {
		return entities.stream().filter(type::isInstance).map(type::cast).filter(e -> e.m_20191_().intersects(area)).filter(filter).toList();
	}

	@Override
	public LevelData m_6106_() {
		return () -> gameTime;
	}

	public boolean m_5776_() {
		// Always false here, so callers take their server branch; Minecraft's Level returns its
		// isClientSide field.
		return false;
	}

	public boolean m_46471_() {
		return raining;
	}

	public boolean m_46470_() {
		return thundering;
	}

	public long m_46467_() {
		return gameTime;
	}

	public Player m_46003_(UUID uuid) {
		for (Entity entity : entities) {
			if (entity instanceof Player player && player.m_20148_().equals(uuid))
				return player;
		}
		return null;
	}

	// Blocks and entity damage are the game's: the stand-in records the explosion
	public void m_254849_(Entity source, double x, double y, double z, float power, ExplosionInteraction interaction) {
		explosions.add(new Explosion(source, x, y, z, power, interaction));
	}
}
