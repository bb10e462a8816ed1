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

/**
 * Single-strike ice whip. It draws a curved particle thread to a point 4.5 blocks ahead, hits the
 * nearest living entity on the straight line of sight, then damages and slows everything around
 * the tip.
 */
public class CoolwhipactionProcedure {
    public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, ItemStack itemstack) {
        // A null entity returns before any sound, particles or damage.
        if (entity == null) return;

        // --- CONFIGURACIÓN DE BALANCE ---
        final double ALCANCE = 4.5; // Distancia de la lanza
        final float DANO_DIRECTO = 5.5F; // Daño fuerte en un solo blanco
        final float DANO_AREA = 3.0F; // Daño secundario en escarcha
        final double RADIO_AREA = 3.5; // Área de escarcha espaciosa
        final int COOLDOWN_TICKS = 15; // Enfriamiento rápido (0.75s)
        final Vector3f COLOR_HILO_HIELO = new Vector3f(0.4F, 0.8F, 1.0F);

        // --- SONIDOS ÉPICOS ---
        if (world instanceof ServerLevel _level) {
            // Crujido seco de hielo
            _level.m_5594_(null, BlockPos.m_274561_(x, y, z), SoundEvents.f_144205_, SoundSource.PLAYERS, 1.0F, 1.5F);
            // Sonido agudo de hilo de seda
            _level.m_5594_(null, BlockPos.m_274561_(x, y, z), SoundEvents.f_12317_, SoundSource.PLAYERS, 0.8F, 1.2F);
        }

        // --- RENDERIZADO 3D (HILO CURVO) ---
        Vec3 ojos = entity.m_20299_(1.0F);
        Vec3 mirada = entity.m_20154_();
        // The tip lies 4.5 blocks from the eyes along the look direction. Both the drawing and the
        // hit test use it.
        Vec3 puntoFinal = ojos.m_82549_(mirada.m_82490_(ALCANCE));
        
        // Calculamos un punto de control para la curva
        Vec3 puntoMedio = ojos.m_82549_(puntoFinal).m_82490_(0.5);
        // Right vector is the look direction crossed with world up. When looking straight up or
        // down this is near zero, so the next line falls back to the X axis to keep the curve
        // offset usable.
        Vec3 derecha = mirada.m_82537_(new Vec3(0, 1, 0)).m_82541_();
        if (derecha.m_82556_() < 0.001) derecha = new Vec3(1, 0, 0);
        // Up is perpendicular to both right and look, so the bend follows the player's view rather
        // than world axes.
        Vec3 arriba = derecha.m_82537_(mirada).m_82541_();
        
        // El hilo se curva a la izquierda o derecha al azar de forma espeluznante
        double lado = Math.random() > 0.5 ? 1.5 : -1.5;
        // Control point sits 1.5 to a random side and 1.2 up from the midpoint. Only the drawn
        // thread bends; its ends stay at the eyes and the tip.
        Vec3 puntoControl = puntoMedio.m_82549_(derecha.m_82490_(lado)).m_82549_(arriba.m_82490_(1.2));
        
        DustParticleOptions particulaHielo = new DustParticleOptions(COLOR_HILO_HIELO, 0.9F);
        
        // Dibujamos la curva de Bezier usando partículas
        if (world instanceof ServerLevel _level) {
            // The loop is inclusive, so 36 segments give 37 particles, including both ends.
            int segmentos = 36; // Suficientes para que la curva se vea lisa
            for (int i = 0; i <= segmentos; i++) {
                double t = (double) i / segmentos;
                // Fórmula Matemática de una Curva de Bezier Cuadrática:
                // B(t) = (1-t)^2 * P0 + 2(1-t)t * P1 + t^2 * P2
                
                double xB = Math.pow(1 - t, 2) * ojos.f_82479_ + 2 * (1 - t) * t * puntoControl.f_82479_ + Math.pow(t, 2) * puntoFinal.f_82479_;
                // The thread starts 0.2 below the eyes for looks only. The hit test below uses the
                // unlowered eye position.
                double yB = Math.pow(1 - t, 2) * (ojos.f_82480_ - 0.2) + 2 * (1 - t) * t * puntoControl.f_82480_ + Math.pow(t, 2) * puntoFinal.f_82480_;
                double zB = Math.pow(1 - t, 2) * ojos.f_82481_ + 2 * (1 - t) * t * puntoControl.f_82481_ + Math.pow(t, 2) * puntoFinal.f_82481_;
                
                _level.m_8767_(particulaHielo, xB, yB, zB, 1, 0, 0, 0, 0);
            }
            // Copos de nieve en la punta del hilo donde impactará
            _level.m_8767_(ParticleTypes.f_123796_, puntoFinal.f_82479_, puntoFinal.f_82480_, puntoFinal.f_82481_, 5, 0.5, 0.5, 0.5, 0.05);
        }

        // --- DETECCIÓN POR INTERSECCIÓN DE RAYOS ---
        AABB areaBusqueda = entity.m_20191_().m_82369_(mirada.m_82490_(ALCANCE)).m_82400_(1.5);
        // Coarse filter: the holder's box swept along the full reach and grown 1.5 on every side.
        // The exact ray test follows.
        List<Entity> listaEntidades = world.m_6443_(Entity.class, areaBusqueda, candidato -> candidato != entity && candidato.m_6084_() && candidato instanceof LivingEntity);

        Entity objetivoPrincipal = null;
        // Starting at the reach means the nearest crossing wins, and a crossing at exactly 4.5
        // blocks is ignored.
        double distanciaMinima = ALCANCE;

        for (Entity e : listaEntidades) {
            // Each candidate box is grown 0.4 so near misses still count as hits.
            AABB cajaEntidad = e.m_20191_().m_82400_(0.4);
            Optional<Vec3> colision = cajaEntidad.m_82371_(ojos, puntoFinal);
            if (colision.isPresent()) {
                double dist = ojos.m_82554_(colision.get());
                if (dist < distanciaMinima) {
                    distanciaMinima = dist;
                    objetivoPrincipal = e;
                }
            }
        }

        // --- EFECTOS: DAÑO DIRECTO, ESCARCHA Y LATIGAZO DE HILO ---
        
        // 1. Daño a objetivo principal
        if (objetivoPrincipal != null && entity instanceof Player jugador) {
            // Direct damage is dealt only when the holder is a player. Other holders get the
            // visuals but hurt nothing.
            objetivoPrincipal.m_6469_(jugador.m_269291_().m_269075_(jugador), DANO_DIRECTO);
            objetivoPrincipal.f_19864_ = true;
        }

        // 2. Explosión de hielo en el hilo (Escarcha)
        AABB areaEscarcha = new AABB(
            puntoFinal.f_82479_ - RADIO_AREA, puntoFinal.f_82480_ - RADIO_AREA, puntoFinal.f_82481_ - RADIO_AREA,
            puntoFinal.f_82479_ + RADIO_AREA, puntoFinal.f_82480_ + RADIO_AREA, puntoFinal.f_82481_ + RADIO_AREA
        );
        List<Entity> enemigosEnArea = world.m_6443_(Entity.class, areaEscarcha, candidato -> candidato != entity && candidato.m_6084_() && candidato instanceof LivingEntity);

        for (Entity enemigo : enemigosEnArea) {
            if (entity instanceof Player jugador) {
                // Daño de área (si no fue el target principal)
                if (enemigo != objetivoPrincipal) {
                    enemigo.m_6469_(jugador.m_269291_().m_269109_(), DANO_AREA);
                }
                // Slowness de congelación
                if (enemigo instanceof LivingEntity entidadViva) {
                    // Effect lasts 40 ticks at amplifier 1 and is reapplied on every strike that
                    // reaches the enemy.
                    entidadViva.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 40, 1, false, true));
                }
                
                // --- HILOS DE HIELO HACIA CADA ENEMIGO EN EL AREA ---
                if (world instanceof ServerLevel _level) {
                    Vec3 centroEnemigo = enemigo.m_20182_().m_82520_(0, enemigo.m_20206_() / 2.0, 0);
                    double distAlEnemigo = puntoFinal.m_82554_(centroEnemigo);
                    Vec3 dirAlEnemigo = centroEnemigo.m_82546_(puntoFinal).m_82541_();
                    
                    // Trazamos una línea fina de partículas desde la explosión al objetivo
                    int pasos = (int) (distAlEnemigo * 5);
                    for (int j = 0; j <= pasos; j++) {
                        Vec3 posP = puntoFinal.m_82549_(dirAlEnemigo.m_82490_(j / 5.0));
                        _level.m_8767_(ParticleTypes.f_123810_, posP.f_82479_, posP.f_82480_, posP.f_82481_, 1, 0, 0, 0, 0);
                    }
                    // Pequeña explosion de chispas de contacto
                    _level.m_8767_(ParticleTypes.f_175821_, centroEnemigo.f_82479_, centroEnemigo.f_82480_, centroEnemigo.f_82481_, 15, 0.3, 0.3, 0.3, 0.05);
                }
            }
        }

        // --- CONSUMO Y ENFRIAMIENTO ---
        if (entity instanceof Player jugador) {
            // The 15-tick cooldown is keyed by the item, not the stack, so every copy the player
            // holds is blocked.
            jugador.m_36335_().m_41524_(itemstack.m_41720_(), COOLDOWN_TICKS);
            // Gasta durabilidad; al romperse se notifica con la mano usada
            itemstack.m_41622_(1, jugador, (livingEntity) -> livingEntity.m_21190_(jugador.m_7655_()));
        }
    }
}
