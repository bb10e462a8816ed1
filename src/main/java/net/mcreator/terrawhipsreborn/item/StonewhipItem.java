/*
 * Defines the stone whip item. Right-clicking passes the world, the player's coordinates, the
 * player and the held stack to StonewhipactionProcedure, calls m_21011_ on that hand and returns
 * the same stack. Its tooltip adds two description lines and a blank line, then either four fixed
 * stat lines or a shift hint, then a remaining-uses line from the stack's numbers. The
 * construction and use code match SnapthornItem except for Rarity.COMMON and the procedure called.
 * A change to one whip's use flow may therefore need repeating in the others.
 */
package net.mcreator.terrawhipsreborn.item;

import java.util.List;

import net.mcreator.terrawhipsreborn.procedures.StonewhipactionProcedure;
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

public class StonewhipItem extends Item {

    public StonewhipItem() {
        // Same 1 and 250 as the Snapthorn whip; only the rarity differs.
        super(new Item.Properties().m_41487_(1).m_41503_(250).m_41497_(Rarity.COMMON));
    }
    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level world, Player player, InteractionHand hand) {
        // Reading the stack from the given hand means the procedure's input and the returned stack
        // are the same object for either hand.
        ItemStack itemstack = player.m_21120_(hand);
        StonewhipactionProcedure.execute(world, player.m_20185_(), player.m_20186_(), player.m_20189_(), player, itemstack);
        player.m_21011_(hand, true);
        // The flag in the result is whatever world.m_5776_() returns for the Level this call runs
        // in.
        return InteractionResultHolder.m_19092_(itemstack, world.m_5776_());
    }

    @Override
    public void m_7373_(ItemStack itemstack, Level world, List<Component> list, TooltipFlag flag) {
        // The parent's tooltip lines come first, ahead of the stone whip's description.
        super.m_7373_(itemstack, world, list, flag);
        list.add(Component.m_264568_("tooltip.terrawhipsreborn.stone_whip.desc_1", "Forged with linked stone shards. Heavy, crude, and devastating."));
        list.add(Component.m_264568_("tooltip.terrawhipsreborn.stone_whip.desc_2", "Slower to swing, but strikes with crushing force.")
                .m_130944_(ChatFormatting.GRAY, ChatFormatting.ITALIC));

        list.add(Component.m_237119_());

        // --- SECCIÓN DE DURABILIDAD ---
        int durabilidadMaxima = itemstack.m_41776_();
        // With a maximum of 250 and 100 taken, remaining uses are 150 and the last line reads 150
        // / 250 usos; an untouched stack shows equal numbers.
        int usosRestantes = durabilidadMaxima - itemstack.m_41773_();
        // --- SECCIÓN DE ESTADÍSTICAS ---
        if (Screen.m_96638_()) {
            // Shift-held branch. The values 3.5 HP, 3.0 blocks, a pull-on-hit effect and 0.9s are
            // plain text, not computed from the procedure. Here the effect line comes before the
            // cooldown.
            list.add(Component.m_264568_("tooltip.terrawhipsreborn.stats.header", "--- STATISTICS ---")
                    .m_130944_(ChatFormatting.DARK_GREEN, ChatFormatting.BOLD));

            // Damage
            list.add(Component.m_237113_("✦ ").m_130940_(ChatFormatting.GRAY)
                    .m_7220_(Component.m_264568_("tooltip.terrawhipsreborn.stats.damage", "Damage"))
                    .m_7220_(Component.m_237113_(": "))
                    .m_7220_(Component.m_237113_("3.5 HP").m_130940_(ChatFormatting.GREEN)));

            // Range
            list.add(Component.m_237113_("✦ ").m_130940_(ChatFormatting.GRAY)
                    .m_7220_(Component.m_264568_("tooltip.terrawhipsreborn.stats.range", "Range"))
                    .m_7220_(Component.m_237113_(": "))
                    .m_7220_(Component.m_237113_("3.0 ").m_7220_(Component.m_264568_("tooltip.terrawhipsreborn.stats.blocks", "Blocks"))
                            .m_130940_(ChatFormatting.GREEN)));

            // Effect
            list.add(Component.m_237113_("✦ ").m_130940_(ChatFormatting.GRAY)
                    .m_7220_(Component.m_264568_("tooltip.terrawhipsreborn.stats.effect", "Effect"))
                    .m_7220_(Component.m_237113_(": "))
                    .m_7220_(Component.m_264568_("tooltip.terrawhipsreborn.stats.effect_pull", "Pulls target on hit").m_130940_(ChatFormatting.YELLOW)));

            // Cooldown
            list.add(Component.m_237113_("✦ ").m_130940_(ChatFormatting.GRAY)
                    .m_7220_(Component.m_264568_("tooltip.terrawhipsreborn.stats.cooldown", "Cooldown"))
                    .m_7220_(Component.m_237113_(": "))
                    .m_7220_(Component.m_237113_("0.9s").m_130940_(ChatFormatting.AQUA)));

        } else {
            // The hint replaces the whole stat block, so a tooltip shows one or the other, never
            // both.
            list.add(Component.m_264568_("tooltip.terrawhipsreborn.hold_shift", "▶ Hold [SHIFT] for stats")
                    .m_130940_(ChatFormatting.YELLOW));
        }

        list.add(Component.m_237119_());
        // The label and unit on this line are literal Spanish text with no key, while the lines
        // above use English fallbacks; this line is built in both branches.
        list.add(Component.m_237113_("🛡 ").m_130940_(ChatFormatting.GRAY)
                .m_7220_(Component.m_237113_("Durabilidad: ").m_130940_(ChatFormatting.GRAY))
                .m_7220_(Component.m_237113_(usosRestantes + " / " + durabilidadMaxima + " usos").m_130940_(ChatFormatting.GREEN)));
    }
}
