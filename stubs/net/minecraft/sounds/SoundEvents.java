// Stand-in for Minecraft's SoundEvents: the sounds the mod plays, named by their field.
package net.minecraft.sounds;

/**
 * These sounds carry only a field name, not a resource location as Minecraft's sounds do.
 */
public class SoundEvents {
	public static final SoundEvent f_11738_ = new SoundEvent("f_11738_");
	public static final SoundEvent f_11838_ = new SoundEvent("f_11838_");
	public static final SoundEvent f_11913_ = new SoundEvent("f_11913_");
	public static final SoundEvent f_11937_ = new SoundEvent("f_11937_");
	public static final SoundEvent f_12033_ = new SoundEvent("f_12033_");
	public static final SoundEvent f_12089_ = new SoundEvent("f_12089_");
	public static final SoundEvent f_12090_ = new SoundEvent("f_12090_");
	public static final SoundEvent f_12317_ = new SoundEvent("f_12317_");
	public static final SoundEvent f_12442_ = new SoundEvent("f_12442_");
	public static final SoundEvent f_12554_ = new SoundEvent("f_12554_");
	public static final SoundEvent f_12555_ = new SoundEvent("f_12555_");
	public static final SoundEvent f_12557_ = new SoundEvent("f_12557_");
	public static final SoundEvent f_12558_ = new SoundEvent("f_12558_");
	public static final SoundEvent f_12563_ = new SoundEvent("f_12563_");
	public static final SoundEvent f_144205_ = new SoundEvent("f_144205_");
	public static final SoundEvent f_144238_ = new SoundEvent("f_144238_");
	public static final SoundEvent f_215740_ = new SoundEvent("f_215740_");
	public static final SoundEvent f_215750_ = new SoundEvent("f_215750_");
	public static final SoundEvent f_215762_ = new SoundEvent("f_215762_");
	public static final SoundEvent f_215771_ = new SoundEvent("f_215771_");
}
