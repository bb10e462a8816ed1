/*
 * Runs one swing of a charge-building whip whose count lives in the item stack's tag under
 * StormCharges. With three or more charges, sneaking, and rain or thunder, a player dashes flat
 * along the look, damaging and striking everything living nearby, and the charges reset. Otherwise
 * a curved trail is drawn and the nearest live LivingEntity on the look segment is found. With
 * full charges, a player's hit becomes a chain of lightning bounces that resets the count; with
 * fewer charges, it is a plain hit that adds one. Item wear happens only when the method runs to
 * its end, never on the dash or chain paths.
 */
package net.mcreator.terrawhipsreborn.procedures;

import java.util.ArrayList;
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
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.joml.Vector3f;

public class StormwhipactionProcedure {

	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, ItemStack itemstack) {

		if (entity == null)
			return;

		final double ALCANCE = 5.5;
		final float DANO_DIRECTO = 8.5F;
		final int CARGAS_MAXIMAS = 3;
		final int COOLDOWN_TICKS = 15;
		Vector3f COLOR_AZUL_ELECTRICO = new Vector3f(0.2f, 0.8f, 1.0f);

		// The tag is read and written in place; a missing StormCharges key reads as 0, so a fresh
		// item starts uncharged.
		CompoundTag nbt = itemstack.m_41784_();
		int cargasActuales = nbt.m_128451_("StormCharges");

		// Rain or thunder on a Level counts as storm weather; any other accessor counts as clear.
		boolean estaLloviendo = world instanceof Level lvl && (lvl.m_46471_() || lvl.m_46470_());
		boolean estaAgachado = entity.m_6144_();

		Vec3 ojos = entity.m_20299_(1.0F);
		Vec3 mirada = entity.m_20154_();

		// --- MECÁNICA: IMPULSO CORPORAL POR TEMPESTAD (Sneak + 3 Cargas + Lluvia) ---
		if (cargasActuales >= CARGAS_MAXIMAS && estaAgachado && estaLloviendo) {
			// On a non-server level or for a non-player, the dash is skipped, but the charges
			// below are still spent.
			if (world instanceof ServerLevel serverLevel && entity instanceof Player jugador) {
				// Dropping the vertical part keeps the dash level; looking straight up or down
				// leaves a zero vector, so the dash then has no push.
				Vec3 direccionPlana = new Vec3(mirada.f_82479_, 0.0, mirada.f_82481_).m_82541_();
				// The dash replaces the player's motion outright with 3.2 blocks per tick along
				// that flat direction.
				Vec3 impulsoDash = direccionPlana.m_82490_(3.2);
				jugador.m_20256_(impulsoDash);
				jugador.f_19864_ = true;

				serverLevel.m_5594_(null, BlockPos.m_274561_(x, y, z), SoundEvents.f_12090_, SoundSource.PLAYERS, 1.5F, 0.6F);

				// The 3.5-block area is taken around the player's current box, before the new
				// motion has moved them.
				List<Entity> victimasDash = serverLevel.m_6443_(Entity.class, jugador.m_20191_().m_82400_(3.5), e -> e != jugador && e.m_6084_() && e instanceof LivingEntity);
				for (Entity victima : victimasDash) {
					// Each victim takes a flat 14 damage and is thrown 2 blocks per tick along the
					// dash with a 0.1 lift.
					victima.m_6469_(jugador.m_269291_().m_269548_(), 14.0F);
					victima.m_20256_(direccionPlana.m_82490_(2.0).m_82520_(0, 0.1, 0));
					victima.f_19864_ = true;

					// A visual-only bolt is placed on each victim; a null result from creation is
					// skipped.
					LightningBolt rayoDash = EntityType.f_20465_.m_20615_(serverLevel);
					if (rayoDash != null) {
						rayoDash.m_6034_(victima.m_20185_(), victima.m_20186_(), victima.m_20189_());
						rayoDash.m_20874_(true);
						serverLevel.m_7967_(rayoDash);
					}
				}

				serverLevel.m_8767_(ParticleTypes.f_175830_, jugador.m_20185_(), jugador.m_20186_() + 1.0, jugador.m_20189_(), 35, 0.6, 0.2, 0.6, 0.2);
			}

			// Charges drop to 0 whenever this branch is entered, and the return below skips the
			// trail, the hit search and item wear.
			nbt.m_128405_("StormCharges", 0);
			if (entity instanceof Player jugadorFinal) {
				jugadorFinal.m_36335_().m_41524_(itemstack.m_41720_(), COOLDOWN_TICKS);
			}
			return;
		}

		// --- MECÁNICA: GOLPE RÁPIDO DE FÚSTIGA AZUL ELÉCTRICA ---
		Vec3 puntoFinal = ojos.m_82549_(mirada.m_82490_(ALCANCE));
		Vec3 puntoMedio = ojos.m_82549_(puntoFinal).m_82490_(0.5);
		Vec3 derecha = mirada.m_82537_(new Vec3(0.0, 1.0, 0.0)).m_82541_();
		if (derecha.m_82556_() < 0.001)
			derecha = new Vec3(1.0, 0.0, 0.0);
		Vec3 arriba = derecha.m_82537_(mirada).m_82541_();

		// The bend is 1.5 blocks to a random side and 1.2 up, built from the same side and up axes
		// as the other whips.
		double lado = Math.random() > 0.5 ? 1.5 : -1.5;
		Vec3 puntoControl = puntoMedio.m_82549_(derecha.m_82490_(lado)).m_82549_(arriba.m_82490_(1.2));

		DustParticleOptions particulaChispa = new DustParticleOptions(COLOR_AZUL_ELECTRICO, 1.4F);
		if (world instanceof ServerLevel serverLevel) {
			// 36 segments give 37 trail points from the eyes, lowered 0.2, to the tip.
			int segmentos = 36;
			for (int i = 0; i <= segmentos; i++) {
				double t = (double) i / segmentos;
				double xB = Math.pow(1 - t, 2) * ojos.f_82479_ + 2 * (1 - t) * t * puntoControl.f_82479_ + Math.pow(t, 2) * puntoFinal.f_82479_;
				double yB = Math.pow(1 - t, 2) * (ojos.f_82480_ - 0.2) + 2 * (1 - t) * t * puntoControl.f_82480_ + Math.pow(t, 2) * puntoFinal.f_82480_;
				double zB = Math.pow(1 - t, 2) * ojos.f_82481_ + 2 * (1 - t) * t * puntoControl.f_82481_ + Math.pow(t, 2) * puntoFinal.f_82481_;
				serverLevel.m_8767_(particulaChispa, xB, yB, zB, 1, 0.0, 0.0, 0.0, 0.0);
			}
		}

		// The box is stretched 5.5 along the look and grown by 2.0; each candidate box is later
		// grown by 0.5 for the segment test.
		AABB areaBusqueda = entity.m_20191_().m_82369_(mirada.m_82490_(ALCANCE)).m_82400_(2.0);
		List<Entity> listaEntidades = world.m_6443_(Entity.class, areaBusqueda, e -> e != entity && e.m_6084_() && e instanceof LivingEntity);

		Entity objetivo = null;
		// Only hits strictly nearer than the 5.5 reach can be chosen, and ties keep the earlier
		// candidate.
		double distanciaMinima = ALCANCE;

		for (Entity e : listaEntidades) {
			AABB cajaEntidad = e.m_20191_().m_82400_(0.5);
			Optional<Vec3> colision = cajaEntidad.m_82371_(ojos, puntoFinal);
			if (colision.isPresent()) {
				double dist = ojos.m_82554_(colision.get());
				if (dist < distanciaMinima) {
					distanciaMinima = dist;
					objetivo = e;
				}
			}
		}

		// With no target or a non-player user, both hit branches are skipped and the charges stay
		// unchanged.
		if (objetivo != null && entity instanceof Player jugador) {
			// --- BIFURCACIÓN DE IMPACTO DIRECTO ---
			if (cargasActuales >= CARGAS_MAXIMAS) {
				// SI LA CARGA ESTÁ LLENA -> DESCARGA MASIVA EN CADENA (Omite el golpe directo y la suma de carga)
				if (world instanceof ServerLevel serverLevelHit) {
					List<Entity> enemigosAfectados = new ArrayList<>();
					Entity objetivoActual = objetivo;
					// Rain raises the chain to 5 strikes at 16 damage, otherwise 3 at 11; the
					// first strike lands on the looked-at target.
					int maxRebotes = estaLloviendo ? 5 : 3;
					float danoRayo = estaLloviendo ? 16.0F : 11.0F;

					for (int rebote = 0; rebote < maxRebotes; rebote++) {
						// Each struck entity is recorded before the next search, so the chain
						// never returns to an entity it has already hit.
						enemigosAfectados.add(objetivoActual);

						objetivoActual.m_6469_(jugador.m_269291_().m_269548_(), danoRayo);

						LightningBolt rayo = EntityType.f_20465_.m_20615_(serverLevelHit);
						if (rayo != null) {
							rayo.m_6034_(objetivoActual.m_20185_(), objetivoActual.m_20186_(), objetivoActual.m_20189_());
							rayo.m_20874_(true);
							serverLevelHit.m_7967_(rayo);
						}

						serverLevelHit.m_5594_(null, BlockPos.m_274561_(objetivoActual.m_20185_(), objetivoActual.m_20186_(), objetivoActual.m_20189_()), SoundEvents.f_12090_, SoundSource.PLAYERS, 1.2F, 1.1F);
						serverLevelHit.m_8767_(ParticleTypes.f_175830_, objetivoActual.m_20185_(), objetivoActual.m_20186_() + 1.0, objetivoActual.m_20189_(), 25, 0.5, 0.6, 0.5, 0.15);

						if (estaLloviendo) {
							// In rain, each struck entity's persistent data gets MagneticVortex
							// true, VortexTimer 60 and the player's UUID as WhipOwner.
							CompoundTag targetNbt = objetivoActual.getPersistentData();
							targetNbt.m_128379_("MagneticVortex", true);
							targetNbt.m_128405_("VortexTimer", 60);
							targetNbt.m_128362_("WhipOwner", jugador.m_20148_());
						}

						Entity siguienteBlanco = null;
						// The next link must be strictly nearer than 8 blocks by entity distance,
						// so cube corners up to about 13.9 away never qualify.
						double distRebote = 8.0;
						// Candidates lie in a 16-block cube centred on the current link; the user
						// and every struck entity are excluded.
						List<Entity> candidatos = serverLevelHit.m_6443_(Entity.class, new AABB(objetivoActual.m_20185_() - 8.0, objetivoActual.m_20186_() - 8.0, objetivoActual.m_20189_() - 8.0, objetivoActual.m_20185_() + 8.0, objetivoActual.m_20186_() + 8.0, objetivoActual.m_20189_() + 8.0), e -> e != entity && e.m_6084_() && !enemigosAfectados.contains(e) && e instanceof LivingEntity);

						for (Entity candidato : candidatos) {
							double d = objetivoActual.m_20270_(candidato);
							if (d < distRebote) {
								distRebote = d;
								siguienteBlanco = candidato;
							}
						}

						// With no candidate the chain ends early, so a lone target takes a single
						// strike.
						if (siguienteBlanco == null)
							break;
						objetivoActual = siguienteBlanco;
					}
				}
				// Aquí hemos salido por completo de la lógica pasiva de cargas. El daño secundario ya no ocurrirá.
				nbt.m_128405_("StormCharges", 0);
				// Charges reset and cooldown applies even on a non-server level, but this path
				// spends no durability.
				jugador.m_36335_().m_41524_(itemstack.m_41720_(), COOLDOWN_TICKS);
				return;
			}

			// --- LÓGICA DE CARGA PASIVA (aumenta golpe a golpe) ---
			// SI LLEGÓ AQUÍ, SIGNIFICA QUE AÚN NO TENÍA 3 CARGAS. Así que acumula +1.
			nbt.m_128356_("LastHitTime", world.m_6106_().m_6793_());

			// Below full charge, the hit first stores the current game time as LastHitTime, then
			// deals 8.5 player-attack damage.
			objetivo.m_6469_(jugador.m_269291_().m_269075_(jugador), DANO_DIRECTO);
			objetivo.f_19864_ = true;

			// Incremento de carga
			if (cargasActuales < CARGAS_MAXIMAS) {
				// Reaching here means charges were below three, so one is added; 2 becomes 3,
				// which plays the ready sound below.
				nbt.m_128405_("StormCharges", cargasActuales + 1);

				// Si al sumar este golpe ha alcanzado las 3, avisamos al jugador
				if (nbt.m_128451_("StormCharges") >= CARGAS_MAXIMAS && world instanceof ServerLevel serverLevelHit) {
					serverLevelHit.m_5594_(null, BlockPos.m_274561_(x, y, z), SoundEvents.f_12089_, SoundSource.PLAYERS, 0.9F, 1.6F);
				}
			}

			if (world instanceof ServerLevel serverLevelHit) {
				serverLevelHit.m_8767_(ParticleTypes.f_175830_, objetivo.m_20185_(), objetivo.m_20186_() + 1.0, objetivo.m_20189_(), 12, 0.3, 0.5, 0.3, 0.08);
				serverLevelHit.m_5594_(null, BlockPos.m_274561_(x, y, z), SoundEvents.f_12317_, SoundSource.PLAYERS, 0.7F, 1.4F);
			}
		}

		// Only plain hits and misses reach this step, which applies a 15-tick cooldown and one
		// durability point.
		if (entity instanceof Player jugadorFinal) {
			jugadorFinal.m_36335_().m_41524_(itemstack.m_41720_(), COOLDOWN_TICKS);
			itemstack.m_41622_(1, jugadorFinal, p -> p.m_21190_(jugadorFinal.m_7655_()));
		}
	}
}
