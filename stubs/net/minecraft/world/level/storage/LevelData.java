// Stand-in for Minecraft's LevelData: the world's saved data, of which the mod reads the game time.
package net.minecraft.world.level.storage;

public interface LevelData {
	long m_6793_();
}
