/*
 * Implements the storm whip, whose charge count lives in the stack's tag under StormCharges, next
 * to a LastHitTime value. Right-clicking hands the attack to StormwhipactionProcedure, as the
 * other whips do. The per-tick inventory method reads both values and resets StormCharges to 0
 * when the last hit is over 100 ticks old and it is not raining or thundering. While the whip is
 * held, it also shows server-side particles and writes a three-slot action-bar gauge. This class
 * never raises the count or writes LastHitTime, so that tag is the state it shares with the
 * procedure.
 */
package net.mcreator.terrawhipsreborn.item;

import java.util.List;

import net.mcreator.terrawhipsreborn.procedures.StormwhipactionProcedure;
import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

public class StormwhipItem extends Item {

    public StormwhipItem() {
        // The value is 1600 with Rarity.EPIC, and the chain adds an m_41486_() call that the other
        // whips do not make.
        super(new Item.Properties().m_41487_(1).m_41503_(1600).m_41497_(Rarity.EPIC).m_41486_());
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level world, Player player, InteractionHand hand) {
        ItemStack itemstack = player.m_21120_(hand);
        // Delegar la lógica de ataque al Procedimiento
        StormwhipactionProcedure.execute(world, player.m_20185_(), player.m_20186_(), player.m_20189_(), player, itemstack);
        // Animación de balanceo del brazo
        player.m_21011_(hand, true);
        return InteractionResultHolder.m_19092_(itemstack, world.m_5776_());
    }

    // Manejo del estado de las cargas y del aviso visual (Action Bar).
    @Override
    public void m_6883_(ItemStack itemstack, Level world, Entity entity, int slot, boolean selected) {
        super.m_6883_(itemstack, world, entity, slot, selected);
        // Only a Player holder gets charge decay, particles or the gauge; for any other entity the
        // method does nothing after the parent call.
        if (entity instanceof Player player) {
            CompoundTag nbt = itemstack.m_41784_();
            // cargas is read once and not reread after the reset below, so in the tick that clears
            // the tag the particles and the gauge still use the old count.
            int cargas = nbt.m_128451_("StormCharges");
            long ultimoGolpe = nbt.m_128454_("LastHitTime");

            // Tormenta eléctrica o lluvia activa en el mundo
            boolean estaLloviendo = world.m_46471_() || world.m_46470_();

            // --- LÓGICA DE DESCARGA TEMPORAL ---
            // Si hay cargas, pero no llueve y han pasado más de 5 segundos (100 ticks) sin golpear:
            if (cargas > 0) {
                // Example: 2 charges, no rain, last hit stored at 1000. At game time 1101 the gap
                // is 101, which is over 100, so the charges drop to 0. At 1100 the gap of exactly
                // 100 keeps them. In rain or thunder this check is skipped, so charges are kept
                // indefinitely.
                if (!estaLloviendo && world.m_6106_().m_6793_() - ultimoGolpe > 100) {
                    nbt.m_128405_("StormCharges", 0);

                    // Sonido de descarga
                    if (world instanceof ServerLevel serverLevel) {
                        // The sound goes through ServerLevel only, at the block holding the
                        // player's position, while the tag reset above happens on whichever side
                        // runs the tick.
                        serverLevel.m_5594_(null, BlockPos.m_274561_(
                                        player.m_20185_(), player.m_20186_(), player.m_20189_()),
                                SoundEvents.f_11937_, SoundSource.PLAYERS, 0.3f, 1.5f);
                    }
                }

                // Partículas de energía en el lado del servidor, sobre el jugador
                if (selected && world instanceof ServerLevel serverLevel && world.m_46467_() % 8 == 0) {
                    // Particles appear only for the selected stack, on the server, when m_46467_()
                    // is a multiple of 8. They are placed 2.2 above the player's position, and the
                    // count is cargas * 2, so 3 charges give 6 particles.
                    serverLevel.m_8767_(ParticleTypes.f_175830_,
                            player.m_20185_(), player.m_20186_() + 2.2, player.m_20189_(),
                            cargas * 2, 0.3, 0.1, 0.3, 0.08);
                }
            }

            // Feedback visual siempre disponible si se mantiene en la mano (independiente de la lluvia)
            if (selected) {
                // Only the selected stack writes to the action bar; with 0 charges it shows a
                // dimmed row of three battery symbols.
                if (cargas > 0) {
                    String rayosLlenos = " ⚡ ".repeat(cargas);
                    // Gauge example: with 2 charges this is two lightning symbols followed by 3 -
                    // 2 = 1 battery symbol, each padded with spaces.
                    String rayosVacios = " 🔋 ".repeat(3 - cargas);

                    // At 3 or more the gauge switches to the overcharged line, which trims the
                    // outer spaces of the lightning run and adds the storm tag only while it rains
                    // or thunders.
                    if (cargas >= 3) {
                        // Indica además si está lloviendo
                        String estadoClima = estaLloviendo ? " [STORM INFINITE 🌧]" : "";
                        player.m_5661_(Component.m_237113_("\u00A7l\u00A7b✦ [ " + rayosLlenos.trim() + " ] ✦ OVERCHARGED" + estadoClima), true);
                    } else {
                        // Indicador de carga normal
                        player.m_5661_(Component.m_237113_("\u00A7b" + rayosLlenos + rayosVacios), true);
                    }
                } else {
                    // Indicador sin cargas
                    player.m_5661_(Component.m_237113_("\u00A78 🔋  🔋  🔋 "), true);
                }
            }
        }
    }

    @Override
    public void m_7373_(ItemStack itemstack, Level world, List<Component> list, TooltipFlag flag) {
        super.m_7373_(itemstack, world, list, flag);

        list.add(Component.m_264568_("tooltip.terrawhipsreborn.storm_whip.desc_1", "Channel the raw fury of the skies."));
        // The description ties both specials to 3 charges, the same threshold the tick method uses
        // for the overcharged gauge.
        list.add(Component.m_264568_("tooltip.terrawhipsreborn.storm_whip.desc_2",
                "At 3 charges: Sneak + Attack for Thunder Dash, or hit to brand enemies with a magnetic vortex!")
                .m_130944_(ChatFormatting.AQUA, ChatFormatting.ITALIC));

        list.add(Component.m_237119_());

        // --- SECCIÓN DE DURABILIDAD ---
        int durabilidadMaxima = itemstack.m_41776_();
        // With a maximum of 1600 and 400 taken, remaining uses are 1200 and the last line reads
        // 1200 / 1600 usos.
        int usosRestantes = durabilidadMaxima - itemstack.m_41773_();
        // --- SECCIÓN DE ESTADÍSTICAS ---
        if (Screen.m_96638_()) {
            // Only the header and the hint use keys; each stat line below is one literal string,
            // so its wording is edited here directly.
            list.add(Component.m_264568_("tooltip.terrawhipsreborn.stats.header", "--- STATISTICS ---")
                    .m_130944_(ChatFormatting.DARK_GREEN, ChatFormatting.BOLD));

            // Damage
            list.add(Component.m_237113_("✦ ").m_130940_(ChatFormatting.GRAY)
                    .m_7220_(Component.m_237113_("Damage: 8.5 HP + Marked Magnetic Storm").m_130940_(ChatFormatting.AQUA)));

            // Especial 1
            list.add(Component.m_237113_("✦ ").m_130940_(ChatFormatting.GRAY)
                    .m_7220_(Component.m_237113_("Special 1: Marks target, pulls mobs in, and explodes after 3s").m_130940_(ChatFormatting.LIGHT_PURPLE)));

            // Especial 2
            list.add(Component.m_237113_("✦ ").m_130940_(ChatFormatting.GRAY)
                    .m_7220_(Component.m_237113_("Special 2: Sneak + Attack for lightning-traced Thunder Dash").m_130940_(ChatFormatting.YELLOW)));

            // Bonus de clima
            list.add(Component.m_237113_("✦ ").m_130940_(ChatFormatting.GRAY)
                    .m_7220_(Component.m_237113_("Weather Bonus: Rain prevents charge decay, boosts damage & chain size").m_130940_(ChatFormatting.BLUE)));

            // Terreno
            list.add(Component.m_237113_("✦ ").m_130940_(ChatFormatting.GRAY)
                    .m_7220_(Component.m_237113_("Terrain: Safe (No fire or block destruction)").m_130940_(ChatFormatting.GREEN)));

        } else {
            // The hint replaces the five stat lines, so a tooltip never shows both.
            list.add(Component.m_264568_("tooltip.terrawhipsreborn.hold_shift", "▶ Hold [SHIFT] for stats")
                    .m_130940_(ChatFormatting.YELLOW));
        }

        list.add(Component.m_237119_());

        // Unlike the other whips, the uses line here is a single gray literal rather than a gray
        // label followed by a green count.
        list.add(Component.m_237113_("🛡 Durabilidad: " + usosRestantes + " / " + durabilidadMaxima + " usos")
                .m_130940_(ChatFormatting.GRAY));
    }
}
