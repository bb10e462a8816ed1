/*
 * Swings a sculk-themed whip that builds charges in the item stack's tag: it plays swing sounds,
 * draws a curved particle lash along the look direction, and hits the nearest living entity
 * crossed by the straight eye-to-tip segment. For player wielders, each ordinary hit deals direct
 * damage and adds one charge. A hit made with full charges instead deals a much larger blast,
 * pushes the target away, draws a straight beam and resets the count. The hit time is recorded in
 * the same tag. Player wielders always get a cooldown and one point of wear, hit or miss.
 */
package net.mcreator.terrawhipsreborn.procedures;

import java.util.List;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.joml.Vector3f;

public class WardenwhipactionProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, ItemStack itemstack) {
		if (entity == null)
			return;

		// --- AJUSTES DE BALANCE ---
		final double ALCANCE = 5.0; 
		final float DANO_DIRECTO = 8.5f;
		final float DANO_SONICO = 25.0f;
		// A hit is a blast once the stored count is at least this value, so the fifth hit from
		// zero is the blast.
		final int CARGAS_MAXIMAS = 4;
		final int COOLDOWN_TICKS = 16; 

		// Color Sculk (cian oscuro)
		final Vector3f COLOR_SCULK = new Vector3f(0.0f, 0.4f, 0.5f); 

		CompoundTag nbt = itemstack.m_41784_();
		// The tag is created if absent, and a missing key reads as 0, so a fresh whip starts
		// uncharged.
		int cargasActuales = nbt.m_128451_("WardenCharges");

		if (world instanceof ServerLevel _level) {
			_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
					SoundEvents.f_215740_, SoundSource.PLAYERS, 0.8f, 1.2f);
			
			_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
					SoundEvents.f_12317_, SoundSource.PLAYERS, 1f, 0.8f);
		}

		Vec3 ojos = entity.m_20299_(1.0F);
		Vec3 mirada = entity.m_20154_();
		Vec3 puntoFinal = ojos.m_82549_(mirada.m_82490_(ALCANCE));
		Vec3 puntoMedio = ojos.m_82549_(puntoFinal).m_82490_(0.5);
		
		Vec3 derecha = mirada.m_82537_(new Vec3(0, 1, 0)).m_82541_();
		if (derecha.m_82556_() < 0.001)
			derecha = new Vec3(1, 0, 0);
		Vec3 arriba = derecha.m_82537_(mirada).m_82541_();
		
		double lado = (Math.random() > 0.5 ? 1 : -1) * 1.5;
		Vec3 puntoControl = puntoMedio.m_82549_(derecha.m_82490_(lado)).m_82549_(arriba.m_82490_(1.2));

		DustParticleOptions particulaSculk = new DustParticleOptions(COLOR_SCULK, 1.2f);

		// Curva de Bézier cuadrática desde los ojos hasta el punto final
		if (world instanceof ServerLevel _level) {
			int segmentos = 36;
			for (int i = 0; i <= segmentos; i++) {
				double t = (double) i / segmentos;
				double xB = Math.pow(1 - t, 2) * ojos.f_82479_ + 2 * (1 - t) * t * puntoControl.f_82479_ + Math.pow(t, 2) * puntoFinal.f_82479_;
				double yB = Math.pow(1 - t, 2) * (ojos.f_82480_ - 0.2) + 2 * (1 - t) * t * puntoControl.f_82480_ + Math.pow(t, 2) * puntoFinal.f_82480_;
				double zB = Math.pow(1 - t, 2) * ojos.f_82481_ + 2 * (1 - t) * t * puntoControl.f_82481_ + Math.pow(t, 2) * puntoFinal.f_82481_;
				
				_level.m_8767_(particulaSculk, xB, yB, zB, 1, 0, 0, 0, 0);
			}
		}

		// Wider pre-filter than the plain grow of 1.5; the 0.5 grow on each candidate below also
		// makes hits more forgiving.
		AABB areaBusqueda = entity.m_20191_().m_82369_(mirada.m_82490_(ALCANCE)).m_82400_(2.0);
		List<Entity> listaEntidades = world.m_6443_(Entity.class, areaBusqueda, s -> s != entity && s.m_6084_() && s instanceof LivingEntity);
		
		Entity objetivo = null;
		double distanciaMinima = ALCANCE;

		for (Entity found : listaEntidades) {
			AABB cajaEntidad = found.m_20191_().m_82400_(0.5);
			Optional<Vec3> colision = cajaEntidad.m_82371_(ojos, puntoFinal);
			if (colision.isPresent()) {
				double dist = ojos.m_82554_(colision.get());
				if (dist < distanciaMinima) {
					distanciaMinima = dist;
					objetivo = found;
				}
			}
		}

		// Charges change and the hit time is written only when a player lands a hit; misses leave
		// the tag as it was.
		if (objetivo != null && entity instanceof Player _player) {
			// Stores the world's game time as a long under its own key on every hit.
			nbt.m_128356_("LastHitTime", world.m_6106_().m_6793_());

			// Con las cargas completas se libera el golpe sónico
			if (cargasActuales >= CARGAS_MAXIMAS) {
				objetivo.m_6469_(_player.m_269291_().m_269285_(_player), DANO_SONICO);
				// The push adds 2.5 blocks per tick along the look plus 0.5 upward to the target's
				// current velocity rather than replacing it.
				Vec3 empuje = mirada.m_82490_(2.5).m_82520_(0, 0.5, 0);
				objetivo.m_20256_(objetivo.m_20184_().m_82549_(empuje));
				
				if (world instanceof ServerLevel _level) {
					_level.m_5594_(null, BlockPos.m_274561_(x, y, z), SoundEvents.f_215771_, SoundSource.PLAYERS, 2, 1);
					Vec3 centroEnemigo = objetivo.m_20182_().m_82520_(0, objetivo.m_20206_()/2, 0);
					double distTotal = ojos.m_82554_(centroEnemigo);
					Vec3 direccion = centroEnemigo.m_82546_(ojos).m_82541_();
					// Four beam particles per block at 0.25 spacing: a target centre 3.2 blocks
					// away gives 12 particles, the last at 3.0.
					int particulasRayo = (int)(distTotal * 4);
					for(int i = 1; i <= particulasRayo; i++) {
						Vec3 posP = ojos.m_82549_(direccion.m_82490_(i / 4.0));
						_level.m_8767_(ParticleTypes.f_235902_, posP.f_82479_, posP.f_82480_, posP.f_82481_, 1, 0, 0, 0, 0);
					}
					_level.m_8767_(ParticleTypes.f_123746_, x, y + 1, z, 20, 0.5, 0.5, 0.5, 0.1);
				}
				// Spending the charges resets the count to 0, so the cycle starts over.
				nbt.m_128405_("WardenCharges", 0);
			} else {
				objetivo.m_6469_(_player.m_269291_().m_269075_(_player), DANO_DIRECTO);
				objetivo.f_19864_ = true;
				// Ordinary hits count up from the stored value; the pitch below rises 0.1 per
				// charge, from 1.0 to 1.3.
				nbt.m_128405_("WardenCharges", cargasActuales + 1);
				
				if (world instanceof ServerLevel _level) {
					_level.m_8767_(ParticleTypes.f_123746_, x, y + 1, z, 5, 0.4, 0.4, 0.4, 0.05);
					_level.m_5594_(null, BlockPos.m_274561_(x, y, z), SoundEvents.f_215762_, SoundSource.PLAYERS, 1, 1 + (cargasActuales * 0.1f));
				}
			}
		}

		// --- COOLDOWN Y DESGASTE (solo jugadores) ---
		if (entity instanceof Player jugador) {
			// Applied to the item type for any player wielder, even on a miss.
			jugador.m_36335_().m_41524_(itemstack.m_41720_(), COOLDOWN_TICKS);
			itemstack.m_41622_(1, jugador, (p) -> p.m_21190_(jugador.m_7655_()));
		}
	}
}
