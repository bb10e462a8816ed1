/*
 * Swings a lightning whip for the wielder: it plays two swing sounds at the given position, draws
 * a curved particle lash from the eyes along the look direction, and finds the nearest living
 * entity whose box the straight eye-to-tip segment crosses. When the wielder is a player and a
 * target is found, that target takes direct damage and a short effect, then a chain of up to five
 * jumps strikes the nearest not-yet-hit living entity around the last one struck. Each jump draws
 * a jittered particle trail and plays a sound. Player wielders also get an item cooldown and one
 * point of wear, whether or not anything was hit.
 */
package net.mcreator.terrawhipsreborn.procedures;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.joml.Vector3f;

public class ThunderwhipactionProcedure {
	/**
	 * x, y and z only place the opening sounds; the entity supplies the eye position and look
	 * direction, and the item stack takes the cooldown and wear.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, ItemStack itemstack) {
		if (entity == null)
			return;

		// --- AJUSTES DE BALANCE ---
		final double ALCANCE = 4.2;
		final float DANO_DIRECTO = 6.5f;
		final float DANO_RAYO = 4.0f;
		final int MAX_SALTOS = 5;
		final double DISTANCIA_SALTO = 5.0;
		// At 20 ticks per second, 14 ticks is 0.7 seconds between swings.
		final int COOLDOWN_TICKS = 14; 

		final Vector3f COLOR_RAYO = new Vector3f(1.0f, 0.95f, 0.3f); 

		if (world instanceof ServerLevel _level) {
			_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
					SoundEvents.f_12090_, SoundSource.PLAYERS, 0.6f, 1.9f);
			_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
					SoundEvents.f_12317_, SoundSource.PLAYERS, 0.8f, 1.4f);
		}

		Vec3 ojos = entity.m_20299_(1.0F);
		Vec3 mirada = entity.m_20154_();
		// The tip of the lash lies 4.2 blocks from the eyes along the look vector, which is a unit
		// vector.
		Vec3 puntoFinal = ojos.m_82549_(mirada.m_82490_(ALCANCE));

		Vec3 puntoMedio = ojos.m_82549_(puntoFinal).m_82490_(0.5);
		Vec3 derecha = mirada.m_82537_(new Vec3(0, 1, 0)).m_82541_();
		// The look direction crossed with straight up is near zero when looking straight up or
		// down, so a fixed X axis stands in to keep the arc defined.
		if (derecha.m_82556_() < 0.001)
			derecha = new Vec3(1, 0, 0);
		Vec3 arriba = derecha.m_82537_(mirada).m_82541_();
		
		// The bulge goes 1.4 blocks to a random side and 1.2 blocks up from the midpoint, so every
		// swing arcs, but the direction changes from swing to swing.
		double lado = (Math.random() > 0.5 ? 1 : -1) * 1.4;
		Vec3 puntoControl = puntoMedio.m_82549_(derecha.m_82490_(lado)).m_82549_(arriba.m_82490_(1.2));

		DustParticleOptions particulaAmarilla = new DustParticleOptions(COLOR_RAYO, 1.0f);

		// Curva de Bézier cuadrática desde los ojos hasta el punto final
		if (world instanceof ServerLevel _level) {
			int segmentos = 32;
			// 32 segments give 33 points, t running from 0 to 1 inclusive; at t = 0.5 the weights
			// are 0.25 for the start, 0.5 for the control point and 0.25 for the tip.
			for (int i = 0; i <= segmentos; i++) {
				double t = (double) i / segmentos;
				double xB = Math.pow(1 - t, 2) * ojos.f_82479_ + 2 * (1 - t) * t * puntoControl.f_82479_ + Math.pow(t, 2) * puntoFinal.f_82479_;
				// The start point is lowered by 0.2 only on Y, so the lash leaves just below the
				// eyes.
				double yB = Math.pow(1 - t, 2) * (ojos.f_82480_ - 0.2) + 2 * (1 - t) * t * puntoControl.f_82480_ + Math.pow(t, 2) * puntoFinal.f_82480_;
				double zB = Math.pow(1 - t, 2) * ojos.f_82481_ + 2 * (1 - t) * t * puntoControl.f_82481_ + Math.pow(t, 2) * puntoFinal.f_82481_;
				_level.m_8767_(particulaAmarilla, xB, yB, zB, 1, 0, 0, 0, 0);
			}
		}

		// LÓGICA DE DAÑO INICIAL
		AABB areaBusqueda = entity.m_20191_().m_82369_(mirada.m_82490_(ALCANCE)).m_82400_(1.5);
		// The box is the wielder's own box stretched along the look for the full reach and grown
		// by 1.5, a coarse pre-filter. The wielder, dead entities and non-living entities are
		// excluded.
		List<Entity> listaEntidades = world.m_6443_(Entity.class, areaBusqueda, (obj) -> obj != entity && obj.m_6084_() && obj instanceof LivingEntity);
		Entity primerObjetivo = null;
		double distanciaMinima = ALCANCE;

		for (Entity found : listaEntidades) {
			AABB cajaEntidad = found.m_20191_().m_82400_(0.4);
			// Each candidate box is grown by 0.4 so near-misses count; the clip yields the point
			// where the straight segment, not the drawn curve, enters the box.
			Optional<Vec3> colision = cajaEntidad.m_82371_(ojos, puntoFinal);
			if (colision.isPresent()) {
				double dist = ojos.m_82554_(colision.get());
				// Strictly closer than the reach, so the nearest hit along the segment wins; a hit
				// exactly at 4.2 is ignored.
				if (dist < distanciaMinima) {
					distanciaMinima = dist;
					primerObjetivo = found;
				}
			}
		}

		// Damage and the chain happen only for player wielders; other wielders get only the
		// visuals.
		if (primerObjetivo != null && entity instanceof Player jugador) {
			primerObjetivo.m_6469_(jugador.m_269291_().m_269548_(), DANO_DIRECTO);
			primerObjetivo.f_19864_ = true;

			if (primerObjetivo instanceof LivingEntity _entity) {
				_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 10, 4, false, false));
			}

			// The hit list keeps each entity from being struck twice in one swing, and it starts
			// with the first target.
			List<Entity> enemigosGolpeados = new ArrayList<>();
			enemigosGolpeados.add(primerObjetivo);
			Entity objetivoActual = primerObjetivo;

			// Rayo en cadena hacia el enemigo más cercano aún no golpeado
			for (int salto = 0; salto < MAX_SALTOS; salto++) {
				// Each jump measures from the mid-height of the entity struck last.
				Vec3 posOrigen = objetivoActual.m_20182_().m_82520_(0, objetivoActual.m_20206_() / 2.0, 0);
				AABB areaSalto = new AABB(posOrigen.f_82479_ - DISTANCIA_SALTO, posOrigen.f_82480_ - DISTANCIA_SALTO, posOrigen.f_82481_ - DISTANCIA_SALTO,
						posOrigen.f_82479_ + DISTANCIA_SALTO, posOrigen.f_82480_ + DISTANCIA_SALTO, posOrigen.f_82481_ + DISTANCIA_SALTO);
				List<Entity> candidatos = world.m_6443_(Entity.class, areaSalto, (obj) -> obj != entity && obj.m_6084_() && !enemigosGolpeados.contains(obj) && obj instanceof LivingEntity);
				Entity siguienteObjetivo = null;
				double menorDistancia = DISTANCIA_SALTO;

				for (Entity candidato : candidatos) {
					double dist = posOrigen.m_82554_(candidato.m_20182_());
					// The search box is a cube reaching ±5, but only candidates whose feet are
					// strictly under 5 blocks from the origin qualify, so entities in the cube's
					// corners are skipped.
					if (dist < menorDistancia) {
						menorDistancia = dist;
						siguienteObjetivo = candidato;
					}
				}

				if (siguienteObjetivo != null) {
					siguienteObjetivo.m_6469_(jugador.m_269291_().m_269548_(), DANO_RAYO);
					siguienteObjetivo.f_19864_ = true;

					if (siguienteObjetivo instanceof LivingEntity _entity) {
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 10, 4, false, false));
					}
					enemigosGolpeados.add(siguienteObjetivo);

					if (world instanceof ServerLevel _level) {
						Vec3 posDestino = siguienteObjetivo.m_20182_().m_82520_(0, siguienteObjetivo.m_20206_() / 2.0, 0);
						Vec3 vectorTotal = posDestino.m_82546_(posOrigen);
						double distanciaTotal = vectorTotal.m_82553_();
						Vec3 dir = vectorTotal.m_82541_();
						// Five trail steps per block: a 3.0-block jump gives 15 steps, and a jump
						// under 0.2 blocks gives 0 steps and no trail.
						int pasos = (int) (distanciaTotal * 5.0);
						
						for (int j = 1; j <= pasos; j++) {
							double progreso = (double) j / pasos;
							Vec3 posPasoBase = posOrigen.m_82549_(dir.m_82490_(distanciaTotal * progreso));
							Vec3 posZigZag = posPasoBase;
							
							// Only intermediate steps are jittered, by up to ±0.225 on each axis,
							// so the trail still ends exactly on the target.
							if (j < pasos)
								posZigZag = posPasoBase.m_82520_((Math.random() - 0.5) * 0.45, (Math.random() - 0.5) * 0.45, (Math.random() - 0.5) * 0.45);
							
							_level.m_8767_(ParticleTypes.f_175830_, posZigZag.f_82479_, posZigZag.f_82480_, posZigZag.f_82481_, 2, 0.02, 0.02, 0.02, 0.05);
							_level.m_8767_(ParticleTypes.f_175827_, posZigZag.f_82479_, posZigZag.f_82480_, posZigZag.f_82481_, 1, 0, 0, 0, 0);
						}
						
						_level.m_8767_(ParticleTypes.f_123747_, posDestino.f_82479_, posDestino.f_82480_, posDestino.f_82481_, 1, 0, 0, 0, 0);
						_level.m_8767_(ParticleTypes.f_175830_, posDestino.f_82479_, posDestino.f_82480_, posDestino.f_82481_, 12, 0.3, 0.3, 0.3, 0.15);

						// Pitch rises by 0.15 per jump: 1.4 on the first jump up to 2.0 on the
						// fifth.
						float pitchProgression = 1.4f + (salto * 0.15f);
						_level.m_5594_(null, BlockPos.m_274561_(posDestino.f_82479_, posDestino.f_82480_, posDestino.f_82481_),
								SoundEvents.f_12089_, SoundSource.PLAYERS, 0.4f, pitchProgression);
					}
					objetivoActual = siguienteObjetivo;
				} else {
					// The chain stops early once no unhit living entity is near enough.
					break;
				}
			}
		}

		// --- COOLDOWN Y DESGASTE (solo jugadores) ---
		if (entity instanceof Player jugador) {
			// The cooldown applies to the item type, not just this stack.
			jugador.m_36335_().m_41524_(itemstack.m_41720_(), COOLDOWN_TICKS);
			// Wears the stack by one point; the callback runs if the stack breaks, for the hand
			// the player is using.
			itemstack.m_41622_(1, jugador, (p) -> p.m_21190_(jugador.m_7655_()));
		}
	}
}
