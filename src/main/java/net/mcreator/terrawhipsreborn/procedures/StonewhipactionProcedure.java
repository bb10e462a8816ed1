package net.mcreator.terrawhipsreborn.procedures;

import java.util.List;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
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

public class StonewhipactionProcedure {

	/**
	 * Hits the nearest living entity on the look line within 3 blocks and yanks it toward the
	 * user. Damage needs a Player user; the pull does not.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, ItemStack itemstack) {

		if (entity == null)
			return;

		// Configuración base del alcance, daño y atracción
		final double ALCANCE = 3.0;
		final float DANO = 3.5F;
		final double FUERZA_ATRACCION = 0.95;
		final int COOLDOWN_TICKS = 18;
		Vector3f COLOR_HILO_PIEDRA = new Vector3f(0.5f, 0.5f, 0.5f);

		if (world instanceof ServerLevel serverLevel) {
			// Plays on every use, before any hit is known.
			serverLevel.m_5594_(null, BlockPos.m_274561_(x, y, z), SoundEvents.f_12442_, SoundSource.PLAYERS, 0.8F, 1.4F);
		}

		Vec3 ojos = entity.m_20299_(1.0F);
		Vec3 mirada = entity.m_20154_();
		Vec3 puntoFinal = ojos.m_82549_(mirada.m_82490_(ALCANCE));

		// --- GENERACIÓN DE CURVA BÉZIER DE HILO ORGÁNICO DE PIEDRA ---
		Vec3 puntoMedio = ojos.m_82549_(puntoFinal).m_82490_(0.5);
		Vec3 derecha = mirada.m_82537_(new Vec3(0.0, 1.0, 0.0)).m_82541_();
		// Same fallback as above: looking straight up or down gives no usable side axis.
		if (derecha.m_82556_() < 0.001)
			derecha = new Vec3(1.0, 0.0, 0.0);
		Vec3 arriba = derecha.m_82537_(mirada).m_82541_();

		// Control dinámico de ondulación del hilo hacia arriba
		double lado = Math.random() > 0.5 ? 1.4 : -1.4;
		Vec3 puntoControl = puntoMedio.m_82549_(derecha.m_82490_(lado)).m_82549_(arriba.m_82490_(1.2));

		DustParticleOptions particulaPiedra = new DustParticleOptions(COLOR_HILO_PIEDRA, 0.8F);

		if (world instanceof ServerLevel serverLevelTrail) {
			int segmentos = 32;
			for (int i = 0; i <= segmentos; i++) {
				double t = (double) i / segmentos;
				// Cálculo de la curva de Bézier cuadrática para animar el trazo del hilo pétreo
				double xB = Math.pow(1 - t, 2) * ojos.f_82479_ + 2 * (1 - t) * t * puntoControl.f_82479_ + Math.pow(t, 2) * puntoFinal.f_82479_;
				double yB = Math.pow(1 - t, 2) * (ojos.f_82480_ - 0.2) + 2 * (1 - t) * t * puntoControl.f_82480_ + Math.pow(t, 2) * puntoFinal.f_82480_;
				double zB = Math.pow(1 - t, 2) * ojos.f_82481_ + 2 * (1 - t) * t * puntoControl.f_82481_ + Math.pow(t, 2) * puntoFinal.f_82481_;

				serverLevelTrail.m_8767_(particulaPiedra, xB, yB, zB, 1, 0.0, 0.0, 0.0, 0.0);
			}

			// Partículas en la punta del látigo
			serverLevelTrail.m_8767_(ParticleTypes.f_123797_, puntoFinal.f_82479_, puntoFinal.f_82480_, puntoFinal.f_82481_, 4, 0.1, 0.1, 0.1, 0.05);
			serverLevelTrail.m_8767_(ParticleTypes.f_123762_, puntoFinal.f_82479_, puntoFinal.f_82480_, puntoFinal.f_82481_, 2, 0.05, 0.05, 0.05, 0.02);
		}

		// Detección de entidades en la dirección de la mirada
		AABB areaBusqueda = entity.m_20191_().m_82369_(mirada.m_82490_(ALCANCE)).m_82400_(1.5);
		List<Entity> listaEntidades = world.m_6443_(Entity.class, areaBusqueda, e -> e != entity && e.m_6084_() && e instanceof LivingEntity);

		Entity objetivo = null;
		// Only hits closer than 3.0 count, and the nearest one wins.
		double distanciaMinima = ALCANCE;

		for (Entity e : listaEntidades) {
			AABB cajaEntidad = e.m_20191_().m_82400_(0.4);
			Optional<Vec3> colision = cajaEntidad.m_82371_(ojos, puntoFinal);

			if (colision.isPresent()) {
				double dist = ojos.m_82554_(colision.get());
				if (dist < distanciaMinima) {
					distanciaMinima = dist;
					objetivo = e;
				}
			}
		}

		// Aplicar atracción física al impactar sobre una entidad
		if (objetivo != null) {
			// A non-player user skips the damage but still pulls the target below.
			if (entity instanceof Player jugador) {
				objetivo.m_6469_(jugador.m_269291_().m_269075_(jugador), DANO);
			}

			// Traccionar a la entidad tirando del hilo de vuelta hacia la coordenada del jugador
			Vec3 vectorAtraccion = entity.m_20182_().m_82546_(objetivo.m_20182_()).m_82541_().m_82490_(FUERZA_ATRACCION).m_82520_(0.0, 0.2, 0.0);
			objetivo.m_20256_(vectorAtraccion);

			// Forzar la sincronización del movimiento
			objetivo.f_19864_ = true;
		}

		// Gestión de cooldown y durabilidad del ítem
		if (entity instanceof Player jugadorFinal) {
			// 18 ticks is 0.9 s. Charged on misses as well.
			jugadorFinal.m_36335_().m_41524_(itemstack.m_41720_(), COOLDOWN_TICKS);
			itemstack.m_41622_(1, jugadorFinal, p -> p.m_21190_(jugadorFinal.m_7655_()));
		}
	}
}
