/*
 * Defines the thunder whip item, wired the same way as the other simple whips. Right-clicking
 * passes the world, the player's coordinates, the player and the held stack to
 * ThunderwhipactionProcedure, calls m_21011_ on that hand and returns the same stack. The tooltip
 * adds a two-line description and a blank line. It then adds either four fixed stat lines or a
 * shift hint, and finally a remaining-uses line from the stack. The listed damage, range, chain
 * size and cooldown are literal text, so they must be kept in step with the procedure by hand.
 */
package net.mcreator.terrawhipsreborn.item;

import java.util.List;

import net.mcreator.terrawhipsreborn.procedures.ThunderwhipactionProcedure;
import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

public class ThunderwhipItem extends Item {

    public ThunderwhipItem() {
        // The builder receives 1, 600 and Rarity.RARE, so 600 sits between the 250 of the basic
        // whips and the 1600 of the storm whip.
        super(new Item.Properties().m_41487_(1).m_41503_(600).m_41497_(Rarity.RARE));
    }
    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level world, Player player, InteractionHand hand) {
        // The stack from the triggering hand is the one the procedure receives and the one
        // returned, whichever hand was used.
        ItemStack itemstack = player.m_21120_(hand);
        ThunderwhipactionProcedure.execute(world, player.m_20185_(), player.m_20186_(), player.m_20189_(), player, itemstack);
        player.m_21011_(hand, true);
        // The result flag is whatever world.m_5776_() returns for the Level running this call.
        return InteractionResultHolder.m_19092_(itemstack, world.m_5776_());
    }

    @Override
    public void m_7373_(ItemStack itemstack, Level world, List<Component> list, TooltipFlag flag) {
        // The parent's tooltip lines come first, then this whip's description.
        super.m_7373_(itemstack, world, list, flag);
        list.add(Component.m_264568_("tooltip.terrawhipsreborn.thunder_whip.desc_1", "Humming with high-voltage static charge."));
        list.add(Component.m_264568_("tooltip.terrawhipsreborn.thunder_whip.desc_2", "Unleashes a chain lightning arc that leaps across nearby enemies.")
                .m_130944_(ChatFormatting.GOLD, ChatFormatting.ITALIC));

        list.add(Component.m_237119_());

        // --- SECCIÓN DE DURABILIDAD ---
        int durabilidadMaxima = itemstack.m_41776_();
        // With a maximum of 600 and 150 taken, remaining uses are 450 and the last line reads 450
        // / 600 usos.
        int usosRestantes = durabilidadMaxima - itemstack.m_41773_();
        // --- SECCIÓN DE ESTADÍSTICAS ---
        if (Screen.m_96638_()) {
            // Shift-held branch. It lists 6.0 HP base damage, 4.0 blocks, chain lightning up to 4
            // targets and a 0.7s cooldown, all as fixed text. The range unit uses the key
            // stats.stats.blocks.
            list.add(Component.m_264568_("tooltip.terrawhipsreborn.stats.header", "--- STATISTICS ---")
                    .m_130944_(ChatFormatting.DARK_GREEN, ChatFormatting.BOLD));

            // Damage
            list.add(Component.m_237113_("✦ ").m_130940_(ChatFormatting.GRAY)
                    .m_7220_(Component.m_264568_("tooltip.terrawhipsreborn.stats.damage", "Damage"))
                    .m_7220_(Component.m_237113_(": "))
                    .m_7220_(Component.m_237113_("6.0 HP (Base)").m_130940_(ChatFormatting.GREEN)));

            // Range
            list.add(Component.m_237113_("✦ ").m_130940_(ChatFormatting.GRAY)
                    .m_7220_(Component.m_264568_("tooltip.terrawhipsreborn.stats.range", "Range"))
                    .m_7220_(Component.m_237113_(": "))
                    .m_7220_(Component.m_237113_("4.0 ").m_7220_(Component.m_264568_("tooltip.terrawhipsreborn.stats.stats.blocks", "Blocks"))
                            .m_130940_(ChatFormatting.GREEN)));

            // Efecto
            list.add(Component.m_237113_("✦ ").m_130940_(ChatFormatting.GRAY)
                    .m_7220_(Component.m_264568_("tooltip.terrawhipsreborn.stats.effect", "Effect"))
                    .m_7220_(Component.m_237113_(": "))
                    .m_7220_(Component.m_264568_("tooltip.terrawhipsreborn.stats.effect_chain", "Chain Lightning (Up to 4 targets)").m_130940_(ChatFormatting.YELLOW)));

            // Cooldown
            list.add(Component.m_237113_("✦ ").m_130940_(ChatFormatting.GRAY)
                    .m_7220_(Component.m_264568_("tooltip.terrawhipsreborn.stats.cooldown", "Cooldown"))
                    .m_7220_(Component.m_237113_(": "))
                    .m_7220_(Component.m_237113_("0.7s").m_130940_(ChatFormatting.AQUA)));

        } else {
            // The hint replaces the stat block, so the two never appear in one tooltip.
            list.add(Component.m_264568_("tooltip.terrawhipsreborn.hold_shift", "▶ Hold [SHIFT] for stats")
                    .m_130940_(ChatFormatting.YELLOW));
        }

        list.add(Component.m_237119_());
        // The uses line is added in both branches; its label and unit are literal Spanish text
        // with no key.
        list.add(Component.m_237113_("🛡 ").m_130940_(ChatFormatting.GRAY)
                .m_7220_(Component.m_237113_("Durabilidad: ").m_130940_(ChatFormatting.GRAY))
                .m_7220_(Component.m_237113_(usosRestantes + " / " + durabilidadMaxima + " usos").m_130940_(ChatFormatting.GREEN)));
    }
}
