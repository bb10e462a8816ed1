/*
 * Performs one grass-whip strike for the wielding entity. It draws a curved arc of green dust from
 * the eye point ojos out to puntoFinal, ALCANCE blocks along mirada. It then picks the closest
 * living entity whose enlarged box is crossed by the straight segment between those two points.
 * That target is pulled toward the wielder, gets particles and a sound, and takes damage only when
 * the wielder is a Player. A Player wielder then gets an item cooldown and one point of wear.
 * Sounds and particles need a ServerLevel, but the hit search runs on any LevelAccessor.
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
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.joml.Vector3f;

public class GrassWhipActionProcedure {
    public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, ItemStack itemstack) {
        // A null wielder ends the call before any sound, particle, damage or cooldown happens.
        if (entity == null) return;

        // --- ESTADÍSTICAS ÚNICAS DE LA GRASSWHIP ---
        double ALCANCE = 3.8;
        float DANO = 2.0f;
        double FUERZA_ATRACCION = 0.65;
        int COOLDOWN_TICKS = 11; // Ataque muy rápido y liviano

        Vector3f COLOR_VERDE_PASTEL = new Vector3f(0.25f, 0.8f, 0.2f); // Verde

        // --- FÍSICA DEL ARCO (MATEMÁTICA DE VECTORES) ---
        Vec3 ojos = entity.m_20299_(1.0f);
        Vec3 mirada = entity.m_20154_();
        Vec3 puntoFinal = ojos.m_82549_(mirada.m_82490_(ALCANCE)); // Donde termina el canazo
        Vec3 puntoMedio = ojos.m_82549_(puntoFinal).m_82490_(0.5); // Centro del rayo

        // Calculamos el vector que apunta a la derecha de la mirada del jugador
        Vec3 derecha = mirada.m_82537_(new Vec3(0.0, 1.0, 0.0)).m_82541_();
        // When mirada points almost straight up or down, its product with the vertical axis nearly
        // vanishes, so a fixed x axis is used instead to keep derecha and arriba usable.
        if (derecha.m_82556_() < 1.0e-3) {
            derecha = new Vec3(1.0, 0.0, 0.0); 
        }
        
        Vec3 arriba = derecha.m_82537_(mirada).m_82541_();

        // Curva de Bezier: La empujamos al lado y la abombamos para formar el arco
        double lado = Math.random() > 0.5 ? 1.1 : -1.1; 
        Vec3 puntoControl = puntoMedio.m_82549_(derecha.m_82490_(lado)).m_82549_(arriba.m_82490_(0.9));

        DustParticleOptions particulaVerde = new DustParticleOptions(COLOR_VERDE_PASTEL, 1.1f);

        // --- GENERAR EL LATIGAZO Y EFECTOS ---
        if (world instanceof ServerLevel serverLevel) {
            serverLevel.m_5594_(null, BlockPos.m_274561_(x, y, z), SoundEvents.f_12033_, SoundSource.PLAYERS, 0.9f, 1.7f);
            serverLevel.m_5594_(null, BlockPos.m_274561_(x, y, z), SoundEvents.f_144238_, SoundSource.PLAYERS, 0.4f, 1.6f); 

            int segmentos = 30;
            // This samples a quadratic Bezier at 31 points, with t going from 0 to 1 in steps of
            // 1/30. At t = 0.5 the weights are 0.25, 0.5 and 0.25, so the middle of the arc leans
            // halfway toward puntoControl. Only the start's y is lowered, by 0.22.
            for (int i = 0; i <= segmentos; i++) {
                double t = (double) i / segmentos;
                double xB = Math.pow(1 - t, 2) * ojos.f_82479_ + 2 * (1 - t) * t * puntoControl.f_82479_ + Math.pow(t, 2) * puntoFinal.f_82479_;
                double yB = Math.pow(1 - t, 2) * (ojos.f_82480_ - 0.22) + 2 * (1 - t) * t * puntoControl.f_82480_ + Math.pow(t, 2) * puntoFinal.f_82480_;
                double zB = Math.pow(1 - t, 2) * ojos.f_82481_ + 2 * (1 - t) * t * puntoControl.f_82481_ + Math.pow(t, 2) * puntoFinal.f_82481_;

                serverLevel.m_8767_(particulaVerde, xB, yB, zB, 1, 0, 0, 0, 0);
                // The steps i = 0, 3, ..., 30 add 11 extra spread particles along the arc.
                if (i % 3 == 0) {
                    serverLevel.m_8767_(ParticleTypes.f_123785_, xB, yB, zB, 1, 0.05, 0.05, 0.05, 0.01);
                }
            }
            serverLevel.m_8767_(ParticleTypes.f_123748_, puntoFinal.f_82479_, puntoFinal.f_82480_, puntoFinal.f_82481_, 4, 0.15, 0.15, 0.15, 0.03);
        }

        // --- CÁLCULO DE DAÑO Y ATRACCIÓN ---
        AABB areaBusqueda = entity.m_20191_().m_82369_(mirada.m_82490_(ALCANCE)).m_82400_(1.8);
        List<Entity> listaEntidades = world.m_6443_(Entity.class, areaBusqueda, candidata -> candidata != entity && candidata.m_6084_() && candidata instanceof LivingEntity);

        Entity objetivo = null;
        // Starting at ALCANCE means an entry point must be closer than full reach to count. On
        // equal distances the first entity found is kept.
        double distanciaMinima = ALCANCE;

        for (Entity e : listaEntidades) {
            // Each box is grown by 0.55 so the thin segment from ojos to puntoFinal still catches
            // slightly off-line targets.
            AABB cajaEntidad = e.m_20191_().m_82400_(0.55);
            Optional<Vec3> colision = cajaEntidad.m_82371_(ojos, puntoFinal);
            if (colision.isPresent()) {
                double dist = ojos.m_82554_(colision.get());
                if (dist < distanciaMinima) {
                    distanciaMinima = dist;
                    objetivo = e;
                }
            }
        }

        if (objetivo != null) {
            // The damage source is built from the player, so other wielders pull the target
            // without damaging it.
            if (entity instanceof Player jugador) {
                objetivo.m_6469_(jugador.m_269291_().m_269075_(jugador), DANO);
            }
            // The unit direction from target to wielder is scaled by 0.65 and then lifted 0.15.
            // For example, a target due east of the wielder gets (-0.65, 0.15, 0).
            Vec3 vectorAtraccion = entity.m_20182_().m_82546_(objetivo.m_20182_()).m_82541_().m_82490_(FUERZA_ATRACCION).m_82520_(0.0, 0.15, 0.0);
            objetivo.m_20256_(vectorAtraccion);
            objetivo.f_19864_ = true;

            if (world instanceof ServerLevel serverLevelAttack) {
                serverLevelAttack.m_8767_(ParticleTypes.f_123753_, objetivo.m_20185_(), objetivo.m_20186_() + 1.0, objetivo.m_20189_(), 8, 0.2, 0.3, 0.2, 0.05);
                serverLevelAttack.m_5594_(null, BlockPos.m_274561_(objetivo.m_20185_(), objetivo.m_20186_(), objetivo.m_20189_()), SoundEvents.f_11838_, SoundSource.PLAYERS, 0.8f, 1.2f);
            }
        }

        if (entity instanceof Player jugador) {
            // The cooldown is keyed on the item, not the stack, and lasts 11 ticks. One point of
            // wear is taken per swing.
            jugador.m_36335_().m_41524_(itemstack.m_41720_(), COOLDOWN_TICKS);
            itemstack.m_41622_(1, jugador, i -> i.m_21190_(jugador.m_7655_()));
        }
    }
}
