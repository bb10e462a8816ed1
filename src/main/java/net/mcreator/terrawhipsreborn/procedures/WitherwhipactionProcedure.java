/*
 * Runs one swing of a whip item and picks between a charged chain attack and a normal curved
 * strike, based on a charge counter stored in the item's tag. While fewer than three charges are
 * stored, it draws a randomly bent trail of dark dust from the eyes out to five blocks. It then
 * hits the nearest living entity whose grown box the straight eye-to-end segment crosses, and a
 * hit adds one charge. With three charges stored, the next use aims a skull at the nearest living
 * entity within fifteen blocks, chains damage across up to three distinct targets and resets the
 * counter. Players get a fifteen-tick cooldown on both paths.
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
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.WitherSkull;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.joml.Vector3f;

public class WitherwhipactionProcedure {

    /**
     * The user must be passed as entity and the whip as itemstack. x, y and z only place sounds,
     * while aiming comes from the entity's eyes and look vector. Particles and sounds need a
     * ServerLevel, but the normal strike's search, damage and charge writes run on any
     * LevelAccessor.
     */
    public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, ItemStack itemstack) {
        if (entity == null)
            return;

        // === CONFIGURACIÓN ===
        double ALCANCE = 5.0;
        // Used only by the normal strike; the chain attack deals a fixed 10 per target.
        float DANO_DIRECTO = 7.5f;
        // Compared with >=, so a stored count of 3 or more triggers the charged attack.
        int CARGAS_MAXIMAS = 3;
        int COOLDOWN_TICKS = 15;
        Vector3f COLOR_HUMO_OSCURO = new Vector3f(0.15f, 0.15f, 0.15f);

        // === LÓGICA DE CARGAS ===
        CompoundTag nbt = itemstack.m_41784_();
        // The counter is kept on this stack, so each whip item keeps its own charges between uses.
        int cargasActuales = nbt.m_128451_("WitherCharges");

        // --- ATAQUE FINAL: CALAVERA CICLÓPEA (3 CARGAS) ---
        if (cargasActuales >= CARGAS_MAXIMAS) {
            // If the level is not a ServerLevel or the user is not a player, no attack happens,
            // but the counter is still reset and the cooldown applied below.
            if (world instanceof ServerLevel serverLevel && entity instanceof Player jugador) {
                Vec3 ojos = entity.m_20299_(1f);

                // Buscar blanco automático (radio de 15 bloques)
                AABB areaBusqueda = entity.m_20191_().m_82400_(15.0);
                // The box is the user's box grown by 15 on every side, so a corner can be farther
                // than 15 blocks away.
                List<Entity> listaEntidades = world.m_6443_(Entity.class, areaBusqueda,
                        otro -> otro != entity && otro.m_6084_() && otro instanceof LivingEntity);

                Entity primerBlanco = null;
                // Starts above any distance possible inside the search box, so the first candidate
                // always replaces it.
                double menorDist = 999.0;

                for (Entity e : listaEntidades) {
                    double dist = entity.m_20270_(e);
                    if (dist < menorDist) {
                        menorDist = dist;
                        primerBlanco = e;
                    }
                }

                // Si no hay a quién apuntar, se cancela el ataque y se conservan las cargas
                if (primerBlanco == null) {
                    serverLevel.m_8767_(ParticleTypes.f_123762_, ojos.f_82479_, ojos.f_82480_, ojos.f_82481_, 5, 0.2,
                            0.2, 0.2, 0.01);
                    // Returning here skips the reset and the cooldown, so the count stays at 3 and
                    // the next use tries again.
                    return;
                }

                // === CALAVERA DE WITHER (no peligrosa) ===
                WitherSkull witherSkull = new WitherSkull(EntityType.f_20498_, serverLevel) {
                    @Override
                    public boolean m_37635_() {
                        return false;
                    }
                };

                witherSkull.m_6034_(ojos.f_82479_, ojos.f_82480_ - 0.2, ojos.f_82481_);
                witherSkull.m_5602_(jugador);

                // Velocidad rápida para atacar
                Vec3 dirHaciaBlanco = primerBlanco.m_20182_().m_82520_(0, primerBlanco.m_20206_() / 2f, 0)
                        .m_82546_(ojos).m_82541_();
                // The direction points at the target's mid-height (its position plus half its
                // height) minus the eye point, normalised to length 1.
                witherSkull.m_6686_(dirHaciaBlanco.f_82479_, dirHaciaBlanco.f_82480_, dirHaciaBlanco.f_82481_, 1.6f,
                        0.5f);

                serverLevel.m_7967_(witherSkull);
                serverLevel.m_5594_(null, BlockPos.m_274561_(x, y, z), SoundEvents.f_12558_, SoundSource.PLAYERS,
                        1.5f, 0.8f);

                // --- SISTEMA DE REBOTE INMEDIATO (CADENA DE FANTASMAS) ---
                List<Entity> enemigosAfectados = new ArrayList<>();
                Entity objetivoActual = primerBlanco;

                // Buscamos 3 objetivos en total (1 original + 2 rebotes)
                for (int i = 0; i < 3; i++) {
                    // Adding before the search below keeps every hit target out of later candidate
                    // lists, so the three hits always land on distinct entities.
                    enemigosAfectados.add(objetivoActual);

                    // 1. Aplicar daño (10 puntos de daño por impacto)
                    objetivoActual.m_6469_(jugador.m_269291_().m_269383_(witherSkull, jugador), 10.0f);
                    if (objetivoActual instanceof LivingEntity vivo) {
                        // The chain applies this effect for 100 ticks at amplifier 2, stronger
                        // than the normal strike's 60 ticks at amplifier 1.
                        vivo.m_7292_(new MobEffectInstance(MobEffects.f_19615_, 100, 2, false, true));
                    }

                    // 2. Efecto del orbe al llegar
                    Vec3 posActual = objetivoActual.m_20182_().m_82520_(0, objetivoActual.m_20206_() / 2f, 0);
                    serverLevel.m_8767_(ParticleTypes.f_123813_, posActual.f_82479_, posActual.f_82480_,
                            posActual.f_82481_, 1, 0, 0, 0, 0);
                    serverLevel.m_8767_(ParticleTypes.f_123755_, posActual.f_82479_, posActual.f_82480_,
                            posActual.f_82481_, 15, 0.4, 0.4, 0.4, 0.05);
                    serverLevel.m_5594_(null,
                            BlockPos.m_274561_(posActual.f_82479_, posActual.f_82480_, posActual.f_82481_),
                            SoundEvents.f_12555_, SoundSource.PLAYERS, 0.8f, 1.2f);

                    // 3. Buscar el SIGUIENTE objetivo para el rebote (8 bloques de radio)
                    Entity siguienteBlanco = null;
                    // Acts as both the limit and the running minimum, so only candidates strictly
                    // closer than 8 count. A candidate at offset (6, 0, 6) lies inside the
                    // 16-block cube but is about 8.49 away, so it is skipped.
                    double distMinimaRebote = 8.0;

                    List<Entity> candidatos = world.m_6443_(Entity.class,
                            new AABB(posActual.f_82479_ - 8, posActual.f_82480_ - 8, posActual.f_82481_ - 8,
                                    posActual.f_82479_ + 8, posActual.f_82480_ + 8, posActual.f_82481_ + 8),
                            otro -> otro != entity && otro.m_6084_() && !enemigosAfectados.contains(otro) && otro instanceof LivingEntity);

                    for (Entity candidato : candidatos) {
                        // The distance runs from the current hit's mid-height to the candidate's
                        // position, not to its centre.
                        double d = posActual.m_82554_(candidato.m_20182_());
                        if (d < distMinimaRebote) {
                            distMinimaRebote = d;
                            siguienteBlanco = candidato;
                        }
                    }

                    // Si no hay nadie más cerca, terminamos la cadena
                    if (siguienteBlanco == null)
                        break;
                    // The next pass measures from this new target, so the chain can keep moving
                    // away from the first one.
                    objetivoActual = siguienteBlanco;
                }
            }

            // The reset runs even when the chain hit fewer than three targets.
            nbt.m_128405_("WitherCharges", 0);
            if (entity instanceof Player jugador) {
                jugador.m_36335_().m_41524_(itemstack.m_41720_(), COOLDOWN_TICKS);
            }
            return;
        }

        // --- SONIDO DE ATAQUE ---
        if (world instanceof ServerLevel serverLevel) {
            // Both swing sounds play whether or not anything is hit.
            serverLevel.m_5594_(null, BlockPos.m_274561_(x, y, z), SoundEvents.f_12554_, SoundSource.PLAYERS, 0.5f,
                    0.7f);
            serverLevel.m_5594_(null, BlockPos.m_274561_(x, y, z), SoundEvents.f_12317_, SoundSource.PLAYERS, 0.9f,
                    0.6f);
        }

        // === CÁLCULO DE TRAYECTORIA CURVA (Bezier) ===
        Vec3 ojos = entity.m_20299_(1f);
        Vec3 mirada = entity.m_20154_();
        // The end point lies ALCANCE (5) blocks along the look vector from the eyes.
        Vec3 puntoFinal = ojos.m_82549_(mirada.m_82490_(ALCANCE));
        Vec3 puntoMedio = ojos.m_82549_(puntoFinal).m_82490_(0.5);

        // The cross product with straight up gives a sideways axis. It is near zero when looking
        // straight up or down, so the x axis is used instead, and arriba then completes the frame.
        Vec3 derecha = mirada.m_82537_(new Vec3(0, 1, 0)).m_82541_();
        if (derecha.m_82556_() < 0.001)
            derecha = new Vec3(1, 0, 0);
        Vec3 arriba = derecha.m_82537_(mirada).m_82541_();

        // The bend goes 1.5 blocks to a random side and 1.2 up from the midpoint.
        double lado = Math.random() > 0.5 ? 1.5 : -1.5;
        Vec3 puntoControl = puntoMedio.m_82549_(derecha.m_82490_(lado)).m_82549_(arriba.m_82490_(1.2));

        DustParticleOptions particulaHumo = new DustParticleOptions(COLOR_HUMO_OSCURO, 1.3f);
        if (world instanceof ServerLevel serverLevel) {
            int segmentos = 36;
            for (int i = 0; i <= segmentos; i++) {
                // This gives 37 points with t going from 0 to 1 in steps of 1/36. At t = 0.5 a
                // point is 0.25 of the start, 0.5 of the control point and 0.25 of the end. The
                // start is lowered 0.2 below the eyes.
                double t = (double) i / segmentos;
                double xB = Math.pow(1 - t, 2) * ojos.f_82479_ + 2 * (1 - t) * t * puntoControl.f_82479_
                        + Math.pow(t, 2) * puntoFinal.f_82479_;
                double yB = Math.pow(1 - t, 2) * (ojos.f_82480_ - 0.2) + 2 * (1 - t) * t * puntoControl.f_82480_
                        + Math.pow(t, 2) * puntoFinal.f_82480_;
                double zB = Math.pow(1 - t, 2) * ojos.f_82481_ + 2 * (1 - t) * t * puntoControl.f_82481_
                        + Math.pow(t, 2) * puntoFinal.f_82481_;
                serverLevel.m_8767_(particulaHumo, xB, yB, zB, 1, 0, 0, 0, 0);
            }
        }

        // === GOLPE INDIVIDUAL ===
        AABB areaBusqueda = entity.m_20191_().m_82369_(mirada.m_82490_(ALCANCE)).m_82400_(2.0);
        List<Entity> listaEntidades = world.m_6443_(Entity.class, areaBusqueda,
                otro -> otro != entity && otro.m_6084_() && otro instanceof LivingEntity);

        Entity objetivo = null;
        double distanciaMinima = ALCANCE;

        for (Entity e : listaEntidades) {
            AABB cajaEntidad = e.m_20191_().m_82400_(0.5);
            // Hits are tested on the straight eye-to-end segment against each box grown by 0.5,
            // not on the drawn curve.
            Optional<Vec3> colision = cajaEntidad.m_82371_(ojos, puntoFinal);
            if (colision.isPresent()) {
                double dist = ojos.m_82554_(colision.get());
                // The nearest entry point wins, and it must be under ALCANCE.
                if (dist < distanciaMinima) {
                    distanciaMinima = dist;
                    objetivo = e;
                }
            }
        }

        if (objetivo != null && entity instanceof Player jugador) {
            // Stores the level's game time in the tag at each hit.
            nbt.m_128356_("LastHitTime", world.m_6106_().m_6793_());
            objetivo.m_6469_(jugador.m_269291_().m_269075_(jugador), DANO_DIRECTO);
            objetivo.f_19864_ = true;
            if (objetivo instanceof LivingEntity entidadViva) {
                entidadViva.m_7292_(new MobEffectInstance(MobEffects.f_19615_, 60, 1, false, true));
            }

            if (cargasActuales < CARGAS_MAXIMAS) {
                nbt.m_128405_("WitherCharges", cargasActuales + 1);

                // AVISO: Cargas completas
                if (nbt.m_128451_("WitherCharges") >= CARGAS_MAXIMAS && world instanceof ServerLevel serverLevel) {
                    serverLevel.m_5594_(null, BlockPos.m_274561_(x, y, z), SoundEvents.f_12563_,
                            SoundSource.PLAYERS, 0.6f, 1.5f);
                }
            }

            if (world instanceof ServerLevel serverLevel) {
                serverLevel.m_8767_(ParticleTypes.f_123762_, objetivo.m_20185_(), objetivo.m_20186_() + 1.0,
                        objetivo.m_20189_(), 10, 0.3, 0.5, 0.3, 0.02);
                serverLevel.m_5594_(null, BlockPos.m_274561_(x, y, z), SoundEvents.f_12557_, SoundSource.PLAYERS,
                        0.6f, 1.3f);
            }
        }

        // The cooldown applies on every use, hit or miss.
        if (entity instanceof Player jugador) {
            jugador.m_36335_().m_41524_(itemstack.m_41720_(), COOLDOWN_TICKS);
            // The stack is damaged by 1 on every use by a player, even on a miss.
            itemstack.m_41622_(1, jugador, player -> player.m_21190_(jugador.m_7655_()));
        }
    }
}
