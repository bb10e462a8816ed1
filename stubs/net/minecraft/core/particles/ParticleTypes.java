// Stand-in for Minecraft's ParticleTypes: the particle types the mod sends, named by their field.
package net.minecraft.core.particles;

public class ParticleTypes {
	public static final ParticleOptions f_123744_ = new Simple("f_123744_");
	public static final ParticleOptions f_123746_ = new Simple("f_123746_");
	public static final ParticleOptions f_123747_ = new Simple("f_123747_");
	public static final ParticleOptions f_123748_ = new Simple("f_123748_");
	public static final ParticleOptions f_123753_ = new Simple("f_123753_");
	public static final ParticleOptions f_123755_ = new Simple("f_123755_");
	public static final ParticleOptions f_123762_ = new Simple("f_123762_");
	public static final ParticleOptions f_123766_ = new Simple("f_123766_");
	public static final ParticleOptions f_123777_ = new Simple("f_123777_");
	public static final ParticleOptions f_123785_ = new Simple("f_123785_");
	public static final ParticleOptions f_123796_ = new Simple("f_123796_");
	public static final ParticleOptions f_123797_ = new Simple("f_123797_");
	public static final ParticleOptions f_123810_ = new Simple("f_123810_");
	public static final ParticleOptions f_123812_ = new Simple("f_123812_");
	public static final ParticleOptions f_123813_ = new Simple("f_123813_");
	public static final ParticleOptions f_175821_ = new Simple("f_175821_");
	public static final ParticleOptions f_175827_ = new Simple("f_175827_");
	public static final ParticleOptions f_175830_ = new Simple("f_175830_");
	public static final ParticleOptions f_235902_ = new Simple("f_235902_");

	/**
	 * A record compares by name, whereas Minecraft's particle types compare as object instances.
	 */
	public record Simple(String name) implements ParticleOptions {
		@Override
		public String toString() {
			return name;
		}
	}
}
