/*
 * Performs a whip strike from an entity. It draws a curved particle trail from the eyes to a point
 * 5.8 blocks along the look and plays swing sounds. It then picks the nearest live LivingEntity
 * whose slightly grown box the straight eye-to-tip segment crosses. A player user who hits
 * something deals damage, applies an effect and a small push, with hit particles and sound. Any
 * player user then gets a cooldown and one point of item wear, whether or not something was hit.
 */
package net.mcreator.terrawhipsreborn.procedures;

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

public class SnapthornactionProcedure {

	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, ItemStack itemstack) {

		// A null entity ends the call with no trail, no search and no cooldown.
		if (entity == null)
			return;

		// Configuración base del alcance, daño y color de la liana
		final double ALCANCE = 5.8;
		final float DANO_DIRECTO = 7.0F;
		final int COOLDOWN_TICKS = 13;
		Vector3f COLOR_VERDE_SELVA = new Vector3f(0.15f, 0.75f, 0.25f);

		Vec3 ojos = entity.m_20299_(1.0F);
		Vec3 mirada = entity.m_20154_();
		Vec3 puntoFinal = ojos.m_82549_(mirada.m_82490_(ALCANCE));

		// --- SISTEMA DE LIANA ORGÁNICA EN OLA ---
		Vec3 puntoMedio = ojos.m_82549_(puntoFinal).m_82490_(0.5);
		// The side axis is the cross product of the look and world up; looking along +Z,
		// (0,0,1)×(0,1,0) gives (-1,0,0).
		Vec3 derecha = mirada.m_82537_(new Vec3(0.0, 1.0, 0.0)).m_82541_();
		// Looking straight up or down makes that cross product near zero, so a fixed X axis is
		// used instead to keep the sideways bend defined.
		if (derecha.m_82556_() < 0.001)
			derecha = new Vec3(1.0, 0.0, 0.0);
		// Crossing side with look gives the curve's local up; for the +Z example, (-1,0,0)×(0,0,1)
		// = (0,1,0).
		Vec3 arriba = derecha.m_82537_(mirada).m_82541_();

		// Curva dinámica con ondulación lateral hacia un lado aleatorio
		double lado = Math.random() > 0.5 ? 1.3 : -1.3;
		// The control point sits 1.3 blocks to a random side and 0.8 up from the midpoint, so the
		// bow changes between swings while both ends stay fixed.
		Vec3 puntoControl = puntoMedio.m_82549_(derecha.m_82490_(lado)).m_82549_(arriba.m_82490_(0.8));

		DustParticleOptions particulaLiana = new DustParticleOptions(COLOR_VERDE_SELVA, 1.3F);

		if (world instanceof ServerLevel serverLevel) {
			int segmentos = 32;
			// With 32 segments the loop places 33 points, t running from 0 to 1 inclusive.
			for (int i = 0; i <= segmentos; i++) {
				double t = (double) i / segmentos;
				// Trazado matemático de una Curva de Bézier cuadrática dinámica
				double xB = Math.pow(1 - t, 2) * ojos.f_82479_ + 2 * (1 - t) * t * puntoControl.f_82479_ + Math.pow(t, 2) * puntoFinal.f_82479_;
				// The start is lowered by 0.25 so the trail begins below eye level; at t = 0.5 the
				// weights are 0.25, 0.5 and 0.25.
				double yB = Math.pow(1 - t, 2) * (ojos.f_82480_ - 0.25) + 2 * (1 - t) * t * puntoControl.f_82480_ + Math.pow(t, 2) * puntoFinal.f_82480_;
				double zB = Math.pow(1 - t, 2) * ojos.f_82481_ + 2 * (1 - t) * t * puntoControl.f_82481_ + Math.pow(t, 2) * puntoFinal.f_82481_;

				serverLevel.m_8767_(particulaLiana, xB, yB, zB, 1, 0.0, 0.0, 0.0, 0.0);

				// Every fourth point (i = 0, 4, ..., 32) also gets one spread particle, nine in
				// all.
				if (i % 4 == 0) {
					serverLevel.m_8767_(ParticleTypes.f_123748_, xB, yB, zB, 1, 0.1, 0.1, 0.1, 0.02);
				}
			}

			// Audio del latigazo
			serverLevel.m_5594_(null, BlockPos.m_274561_(x, y, z), SoundEvents.f_12317_, SoundSource.PLAYERS, 0.8F, 1.5F);
			serverLevel.m_5594_(null, BlockPos.m_274561_(x, y, z), SoundEvents.f_144238_, SoundSource.PLAYERS, 0.6F, 1.4F);
		}

		// Raycast amplio para localizar al objetivo
		AABB areaBusqueda = entity.m_20191_().m_82369_(mirada.m_82490_(ALCANCE)).m_82400_(2.2);
		// Candidates come from the user's box stretched 5.8 along the look and grown by 2.2 on
		// every side.
		List<Entity> listaEntidades = world.m_6443_(Entity.class, areaBusqueda, e -> e != entity && e.m_6084_() && e instanceof LivingEntity);

		Entity objetivo = null;
		// Starting at full reach means only hits strictly nearer than 5.8 blocks to the eyes can
		// win.
		double distanciaMinima = ALCANCE;

		for (Entity e : listaEntidades) {
			// Each box is grown by 0.6 so a near miss of the thin straight segment still counts;
			// the curved trail plays no part in hit tests.
			AABB cajaEntidad = e.m_20191_().m_82400_(0.6);
			Optional<Vec3> colision = cajaEntidad.m_82371_(ojos, puntoFinal);

			if (colision.isPresent()) {
				double dist = ojos.m_82554_(colision.get());
				// Strict less-than keeps the earlier candidate in list order when two are equally
				// near.
				if (dist < distanciaMinima) {
					distanciaMinima = dist;
					objetivo = e;
				}
			}
		}

		// --- MECÁNICA DE IMPACTO ---
		if (objetivo != null && entity instanceof Player jugador) {
			// 1. Aplicar daño directo
			objetivo.m_6469_(jugador.m_269291_().m_269075_(jugador), DANO_DIRECTO);
			// Setting this flag makes the server send the target's changed motion to clients.
			objetivo.f_19864_ = true;

			// 2. Aplicar efecto durante 4 segundos
			if (objetivo instanceof LivingEntity victima) {
				// 80 ticks is 4 seconds at 20 ticks per second; amplifier 0 is level one, not
				// ambient, with particles shown.
				victima.m_7292_(new MobEffectInstance(MobEffects.f_19614_, 80, 0, false, true));

				// Leve empuje hacia delante y arriba
				Vec3 empuje = mirada.m_82490_(0.35).m_82520_(0, 0.08, 0);
				// The push adds 0.35 times the look plus 0.08 upward to the target's current
				// motion rather than replacing it.
				victima.m_20256_(victima.m_20184_().m_82549_(empuje));
			}

			// 3. Efectos de impacto
			if (world instanceof ServerLevel serverLevelHit) {
				// Partículas en el punto de contacto
				serverLevelHit.m_8767_(ParticleTypes.f_123753_, objetivo.m_20185_(), objetivo.m_20186_() + 1.0, objetivo.m_20189_(), 12, 0.3, 0.4, 0.3, 0.1);
				serverLevelHit.m_8767_(ParticleTypes.f_123785_, objetivo.m_20185_(), objetivo.m_20186_() + 1.0, objetivo.m_20189_(), 8, 0.4, 0.4, 0.4, 0.05);

				// Sonido de impacto
				serverLevelHit.m_5594_(null, BlockPos.m_274561_(objetivo.m_20185_(), objetivo.m_20186_(), objetivo.m_20189_()), SoundEvents.f_11838_, SoundSource.PLAYERS, 1.0F, 0.8F);
			}
		}

		// Gestión de cooldown y durabilidad del ítem
		if (entity instanceof Player jugadorFinal) {
			// 13 ticks is 0.65 seconds.
			jugadorFinal.m_36335_().m_41524_(itemstack.m_41720_(), COOLDOWN_TICKS);
			// One durability point is spent; if the stack breaks, the callback signals the break
			// for the hand the player is using.
			itemstack.m_41622_(1, jugadorFinal, p -> p.m_21190_(jugadorFinal.m_7655_()));
		}
	}
}
