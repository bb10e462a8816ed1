package net.mcreator.terrawhipsreborn.procedures;

import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class StormwhipvortexProcedure {

	@SubscribeEvent
	public static void onEntityTick(LivingEvent.LivingTickEvent event) {
		execute(event.getEntity().m_9236_(), event.getEntity());
	}

	public static void execute(Level world, Entity entity) {

		if (entity == null)
			return;

		// --- AJUSTES DEL VÓRTICE MAGNÉTICO ---
		final double RADIO_ATRACCION = 6.0;
		final double FUERZA_ATRACCION = 0.35;
		final float FUERZA_EXPLOSION = 3.0F;

		// Solo las entidades marcadas por la descarga en cadena de la Stormwhip bajo la lluvia
		CompoundTag nbt = entity.getPersistentData();
		if (!nbt.m_128471_("MagneticVortex"))
			return;

		Player dueno = world.m_46003_(nbt.m_128342_("WhipOwner"));
		int tiempoRestante = nbt.m_128451_("VortexTimer") - 1;
		nbt.m_128405_("VortexTimer", tiempoRestante);

		// Mientras dura la marca, atrae a los seres vivos cercanos (salvo al dueño) hacia el objetivo marcado
		if (tiempoRestante > 0) {
			List<LivingEntity> atraidos = world.m_6443_(LivingEntity.class, entity.m_20191_().m_82400_(RADIO_ATRACCION), e -> e != entity && e != dueno && e.m_6084_());
			for (LivingEntity atraido : atraidos) {
				Vec3 vectorAtraccion = entity.m_20182_().m_82546_(atraido.m_20182_()).m_82541_().m_82490_(FUERZA_ATRACCION).m_82520_(0.0, 0.15, 0.0);
				atraido.m_20256_(vectorAtraccion);
				atraido.f_19864_ = true;
			}
			return;
		}

		// Al agotarse el tiempo: explosión segura (sin fuego ni bloques destruidos) a nombre del dueño, y se borra la marca
		world.m_254849_(dueno, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), FUERZA_EXPLOSION, Level.ExplosionInteraction.NONE);
		nbt.m_128473_("MagneticVortex");
		nbt.m_128473_("VortexTimer");
		nbt.m_128473_("WhipOwner");
	}
}
