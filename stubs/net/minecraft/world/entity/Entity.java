// Stand-in for Minecraft's Entity: position, size, look, motion and data of a thing in the world.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class Entity {
	protected final Level level;
	private final float width;
	private final float height;
	protected float eyeHeight;
	private double x, y, z;
	private Vec3 look = new Vec3(0, 0, 1);
	private Vec3 deltaMovement = new Vec3(0, 0, 0);
	private final UUID uuid = UUID.randomUUID();
	private final CompoundTag persistentData = new CompoundTag();
	protected boolean removed;
	public boolean f_19864_;
	public boolean shiftKeyDown;
	public DamageSource lastHurtSource;
	public float lastHurt;

	protected Entity(EntityType<?> type, Level level) {
		this(level, type.width, type.height);
	}

	protected Entity(Level level, float width, float height) {
		this.level = level;
		this.width = width;
		this.height = height;
		this.eyeHeight = height * 0.85F;
	}

	public double m_20185_() {
		return x;
	}

	public double m_20186_() {
		return y;
	}

	public double m_20189_() {
		return z;
	}

	public Vec3 m_20182_() {
		return new Vec3(x, y, z);
	}

	/**
	 * The partial tick is ignored here, whereas Minecraft interpolates from the last position.
	 */
	public Vec3 m_20299_(float partialTicks) {
		return new Vec3(x, y + eyeHeight, z);
	}

	public Vec3 m_20154_() {
		return look;
	}

	public void setLook(Vec3 direction) {
		look = direction.m_82541_();
	}

	public AABB m_20191_() {
		return new AABB(x - width / 2, y, z - width / 2, x + width / 2, y + height, z + width / 2);
	}

	public float m_20206_() {
		return height;
	}

	public boolean m_6084_() {
		return !removed;
	}

	public boolean isRemoved() {
		return removed;
	}

	// Only living entities lose health; the hit is recorded all the same
	public boolean m_6469_(DamageSource source, float amount) {
		lastHurtSource = source;
		lastHurt = amount;
		return false;
	}

	public void m_20256_(Vec3 motion) {
		deltaMovement = motion;
	}

	public Vec3 m_20184_() {
		return deltaMovement;
	}

	public float m_20270_(Entity other) {
		return (float) m_20182_().m_82554_(other.m_20182_());
	}

	public boolean m_6144_() {
		return shiftKeyDown;
	}

	public UUID m_20148_() {
		return uuid;
	}

	public void m_6034_(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public Level m_9236_() {
		return level;
	}

	/**
	 * A new instance is made on each call, whereas Minecraft returns the level's shared one.
	 */
	public DamageSources m_269291_() {
		return new DamageSources();
	}

	public CompoundTag getPersistentData() {
		return persistentData;
	}

	/**
	 * This does nothing, whereas Minecraft's Entity runs its base tick here.
	 */
	public void tick() {
	}
}
