/*
 * Performs one nuclear-whip strike for the wielding entity. It draws a long green dust arc 10
 * blocks along mirada and finds the nearest living entity whose enlarged box the straight
 * eye-to-end segment crosses. On a hit it sets off a TNT-type explosion of power 12 at the target,
 * which needs only a Level, so it does not depend on the wielder being a Player. On a ServerLevel
 * it also spawns large particle bursts and sounds and gives several effects to every living entity
 * in a cube around the target. A Player wielder gets a 140-tick cooldown and five points of wear.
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
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.joml.Vector3f;

public class NuclearwhipactionProcedure {
    public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, ItemStack itemstack) {
        // A null wielder returns before anything is drawn, searched or exploded.
        if (entity == null) return;

        // --- ESTADÍSTICAS ÚNICAS DE LA NUCLEARWHIP ---
        double ALCANCE = 10.0; // ¡Alcance de látigo largo!
        float DANO_DIRECTO = 35.0f;
        int COOLDOWN_TICKS = 140; // 7 segundos de cooldown
        float FUERZA_EXPLOSION = 12.0f; // Cráter de destrucción
        // This is the half-width of the cube used for the status effects, so it spans 50 blocks on
        // each axis. It is not a sphere.
        double RADIO_ONDA_EXPANSIVA = 25.0; // Alcance de la onda verde
        
        Vector3f COLOR_URANIO = new Vector3f(0.3f, 1.0f, 0.1f); // Verde nuclear

        // --- FÍSICA DEL ARCO VERDE LARGO ---
        Vec3 ojos = entity.m_20299_(1.0f);
        Vec3 mirada = entity.m_20154_();
        Vec3 puntoFinal = ojos.m_82549_(mirada.m_82490_(ALCANCE));
        Vec3 puntoMedio = ojos.m_82549_(puntoFinal).m_82490_(0.5);

        // Calculamos el vector que apunta a la derecha de la mirada del jugador
        Vec3 derecha = mirada.m_82537_(new Vec3(0.0, 1.0, 0.0)).m_82541_();
        // When the look is almost vertical, the product with the up axis collapses, so the x axis
        // is used to keep derecha and arriba defined.
        if (derecha.m_82556_() < 1.0e-3) {
            derecha = new Vec3(1.0, 0.0, 0.0); 
        }
        
        Vec3 arriba = derecha.m_82537_(mirada).m_82541_();

        // Curva de Bezier para recorrer los 10 bloques
        double lado = Math.random() > 0.5 ? 1.2 : -1.2; 
        // The smaller upward offset of 0.6 keeps the long arc flatter. Like the side offset, it
        // affects only the drawing.
        Vec3 puntoControl = puntoMedio.m_82549_(derecha.m_82490_(lado)).m_82549_(arriba.m_82490_(0.6));

        DustParticleOptions particulaNuclear = new DustParticleOptions(COLOR_URANIO, 2.0f);

        // --- GENERAR EL LATIGAZO LARGO EN LA PANTALLA ---
        if (world instanceof ServerLevel serverLevel) {
            // Sonido principal
            serverLevel.m_5594_(null, BlockPos.m_274561_(x, y, z), SoundEvents.f_11738_, SoundSource.PLAYERS, 2.0f, 0.5f);
            
            // This gives 46 samples with t in steps of 1/45. Each sample spawns 3 spread
            // particles, 138 in all, and the start's y sits 0.2 below ojos.
            int segmentos = 45; // Más segmentos para el arco largo
            for (int i = 0; i <= segmentos; i++) {
                double t = (double) i / segmentos;
                double xB = Math.pow(1 - t, 2) * ojos.f_82479_ + 2 * (1 - t) * t * puntoControl.f_82479_ + Math.pow(t, 2) * puntoFinal.f_82479_;
                double yB = Math.pow(1 - t, 2) * (ojos.f_82480_ - 0.2) + 2 * (1 - t) * t * puntoControl.f_82480_ + Math.pow(t, 2) * puntoFinal.f_82480_;
                double zB = Math.pow(1 - t, 2) * ojos.f_82481_ + 2 * (1 - t) * t * puntoControl.f_82481_ + Math.pow(t, 2) * puntoFinal.f_82481_;

                serverLevel.m_8767_(particulaNuclear, xB, yB, zB, 3, 0.08, 0.08, 0.08, 0.03);
            }
        }

        // --- DETECTAR IMPACTO CON EL LATIGAZO A 10 BLOQUES ---
        AABB areaBusqueda = entity.m_20191_().m_82369_(mirada.m_82490_(ALCANCE)).m_82400_(2.5);
        List<Entity> listaEntidades = world.m_6443_(Entity.class, areaBusqueda, candidata -> candidata != entity && candidata.m_6084_() && candidata instanceof LivingEntity);

        Entity objetivo = null;
        // Only entry points nearer than 10 blocks count, and the closest wins.
        double distanciaMinima = ALCANCE;

        for (Entity e : listaEntidades) {
            // A 1.0 margin makes distant targets easier to catch along the long segment.
            AABB cajaEntidad = e.m_20191_().m_82400_(1.0);
            Optional<Vec3> colision = cajaEntidad.m_82371_(ojos, puntoFinal);
            if (colision.isPresent()) {
                double dist = ojos.m_82554_(colision.get());
                if (dist < distanciaMinima) {
                    distanciaMinima = dist;
                    objetivo = e;
                }
            }
        }

        // No direct damage or pull is applied on a hit. The explosion and effects below are the
        // whole outcome.
        if (objetivo != null) {
            // Coordenadas del objetivo alcanzado
            double objX = objetivo.m_20185_();
            double objY = objetivo.m_20186_();
            double objZ = objetivo.m_20189_();

            // SE ACTIVA LA CARGA NUCLEAR EN EL IMPACTO
            if (world instanceof Level nivel) {
                // Passing null as the source entity means the explosion is not tied to the
                // wielder.
                nivel.m_254849_(null, objX, objY, objZ, FUERZA_EXPLOSION, Level.ExplosionInteraction.TNT);
            }

            // LA ONDA EXPANSIVA DE PARTÍCULAS
            if (world instanceof ServerLevel serverLevelBlast) {
                serverLevelBlast.m_8767_(ParticleTypes.f_123777_, objX, objY + 1.0, objZ, 400, 4.0, 6.0, 4.0, 0.1);
                serverLevelBlast.m_8767_(ParticleTypes.f_123744_, objX, objY + 1.0, objZ, 200, 3.0, 4.0, 3.0, 0.2); 
                serverLevelBlast.m_8767_(ParticleTypes.f_123747_, objX, objY + 2.0, objZ, 10, 3.0, 3.0, 3.0, 0.0);
                serverLevelBlast.m_8767_(ParticleTypes.f_123812_, objX, objY + 1.0, objZ, 8, 2.0, 2.0, 2.0, 0.0);

                // SONIDOS DE CATÁSTROFE
                serverLevelBlast.m_5594_(null, BlockPos.m_274561_(objX, objY, objZ), SoundEvents.f_11913_, SoundSource.PLAYERS, 5.0f, 0.4f);
                serverLevelBlast.m_5594_(null, BlockPos.m_274561_(objX, objY, objZ), SoundEvents.f_12090_, SoundSource.PLAYERS, 5.0f, 0.5f);
                serverLevelBlast.m_5594_(null, BlockPos.m_274561_(objX, objY, objZ), SoundEvents.f_11937_, SoundSource.PLAYERS, 4.0f, 0.1f);
                
                // EFECTOS A TODOS LOS CERCANOS
                List<Entity> entidadesCercanas = serverLevelBlast.m_6443_(Entity.class, 
                    new AABB(objX - RADIO_ONDA_EXPANSIVA, objY - RADIO_ONDA_EXPANSIVA, objZ - RADIO_ONDA_EXPANSIVA, 
                             objX + RADIO_ONDA_EXPANSIVA, objY + RADIO_ONDA_EXPANSIVA, objZ + RADIO_ONDA_EXPANSIVA), 
                    candidata -> candidata.m_6084_());

                for (Entity victima : entidadesCercanas) {
                    // Anything that is not a LivingEntity is skipped here.
                    if (victima instanceof LivingEntity enteVivo) {
                        // Náusea
                        enteVivo.m_7292_(new MobEffectInstance(MobEffects.f_19604_, 120, 3, false, false));
                        // Ceguera
                        enteVivo.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 60, 1, false, false));
                        // Lentitud
                        enteVivo.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 100, 2, false, false));
                        // Wither
                        enteVivo.m_7292_(new MobEffectInstance(MobEffects.f_19615_, 200, 2, false, true));
                        // Veneno
                        enteVivo.m_7292_(new MobEffectInstance(MobEffects.f_19614_, 240, 1, false, true));
                    }
                }
            }
        }

        // --- LIMPIEZA DE JUGADOR Y COOLDOWN ---
        if (entity instanceof Player jugador) {
            // The cooldown runs whether or not anything was hit. The wear is five points per use,
            // as opposed to one for the other whips.
            jugador.m_36335_().m_41524_(itemstack.m_41720_(), COOLDOWN_TICKS);
            // Desgaste de 5 puntos de durabilidad por uso
            itemstack.m_41622_(5, jugador, i -> i.m_21190_(jugador.m_7655_()));
        }
    }
}
