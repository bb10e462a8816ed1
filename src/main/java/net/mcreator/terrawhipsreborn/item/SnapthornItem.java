/*
 * Defines a whip item that hands its right-click work to SnapthornactionProcedure and builds its
 * own tooltip. The use method takes the stack from the hand that triggered it. It passes the
 * world, the player's coordinates, the player and that stack to the procedure, then calls m_21011_
 * on the hand and returns the same stack. The tooltip method appends a two-line description, then
 * either a fixed stat block or a shift hint, then a remaining-uses line worked out from the stack.
 * The stat figures are typed-in text and nothing here reads them from the procedure, so the
 * tooltip and the procedure can drift apart if only one is edited.
 */
package net.mcreator.terrawhipsreborn.item;

import java.util.List;

import net.mcreator.terrawhipsreborn.procedures.SnapthornactionProcedure;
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

public class SnapthornItem extends Item {

    public SnapthornItem() {
        // The builder receives 1, 250 and Rarity.RARE; StonewhipItem passes the same 1 and 250 but
        // a different rarity.
        super(new Item.Properties().m_41487_(1).m_41503_(250).m_41497_(Rarity.RARE));
    }
    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level world, Player player, InteractionHand hand) {
        // The stack comes from whichever hand triggered the use, so an off-hand use sends the
        // off-hand stack both to the procedure and back in the result.
        ItemStack itemstack = player.m_21120_(hand);
        // The procedure gets the player's own coordinates, not a target's, along with the same
        // stack object that is returned below.
        SnapthornactionProcedure.execute(world, player.m_20185_(), player.m_20186_(), player.m_20189_(), player, itemstack);
        player.m_21011_(hand, true);
        // The flag returned with the stack is whatever world.m_5776_() gives for this Level, while
        // the procedure call above is made with no side check.
        return InteractionResultHolder.m_19092_(itemstack, world.m_5776_());
    }

    @Override
    public void m_7373_(ItemStack itemstack, Level world, List<Component> list, TooltipFlag flag) {
        // The parent's lines are added first, so this item's description always follows them.
        super.m_7373_(itemstack, world, list, flag);
        list.add(Component.m_264568_("tooltip.terrawhipsreborn.snapthorn.desc_1", "A deadly whip lined with poisonous jungle thorns."));
        list.add(Component.m_264568_("tooltip.terrawhipsreborn.snapthorn.desc_2", "Lacerates foes and inflicts deadly poison.")
                .m_130944_(ChatFormatting.GRAY, ChatFormatting.ITALIC));

        list.add(Component.m_237119_());

        // --- SECCIÓN DE DURABILIDAD ---
        int durabilidadMaxima = itemstack.m_41776_();
        // Remaining uses are the maximum minus m_41773_(). With a maximum of 250 and 40 taken,
        // this gives 210, and the last line reads 210 / 250 usos.
        int usosRestantes = durabilidadMaxima - itemstack.m_41773_();
        // --- SECCIÓN DE ESTADÍSTICAS ---
        if (Screen.m_96638_()) {
            list.add(Component.m_264568_("tooltip.terrawhipsreborn.stats.header", "--- ESTADÍSTICAS ---")
                    .m_130944_(ChatFormatting.DARK_GREEN, ChatFormatting.BOLD));

            // Daño
            list.add(Component.m_237113_("✦ ").m_130940_(ChatFormatting.GRAY)
                    .m_7220_(Component.m_264568_("tooltip.terrawhipsreborn.stats.damage", "Daño"))
                    .m_7220_(Component.m_237113_(": "))
                    .m_7220_(Component.m_237113_("7.0 HP").m_130940_(ChatFormatting.GREEN)));

            // Alcance
            list.add(Component.m_237113_("✦ ").m_130940_(ChatFormatting.GRAY)
                    .m_7220_(Component.m_264568_("tooltip.terrawhipsreborn.stats.range", "Alcance"))
                    .m_7220_(Component.m_237113_(": "))
                    .m_7220_(Component.m_237113_("5.8 ").m_7220_(Component.m_264568_("tooltip.terrawhipsreborn.stats.blocks", "Bloques"))
                            .m_130940_(ChatFormatting.GREEN)));

            // Cooldown
            list.add(Component.m_237113_("✦ ").m_130940_(ChatFormatting.GRAY)
                    .m_7220_(Component.m_264568_("tooltip.terrawhipsreborn.stats.cooldown", "Cooldown"))
                    .m_7220_(Component.m_237113_(": "))
                    .m_7220_(Component.m_237113_("0.65s").m_130940_(ChatFormatting.AQUA)));

            // Efecto específico del Snapthorn
            list.add(Component.m_237113_("✦ ").m_130940_(ChatFormatting.GRAY)
                    .m_7220_(Component.m_237113_("Efecto"))
                    .m_7220_(Component.m_237113_(": "))
                    .m_7220_(Component.m_237113_("Veneno I (4s)").m_130940_(ChatFormatting.DARK_GREEN)));

        } else {
            // Without shift only this hint is added, so the stat lines and the hint never appear
            // together.
            list.add(Component.m_264568_("tooltip.terrawhipsreborn.hold_shift", "▶ Mantén [SHIFT] para ver estadísticas")
                    .m_130940_(ChatFormatting.YELLOW));
        }

        list.add(Component.m_237119_());
        // The uses line is added in both branches, after a blank line that separates it from the
        // stats or the hint.
        list.add(Component.m_237113_("🛡 ").m_130940_(ChatFormatting.GRAY)
                .m_7220_(Component.m_237113_("Durabilidad: ").m_130940_(ChatFormatting.GRAY))
                .m_7220_(Component.m_237113_(usosRestantes + " / " + durabilidadMaxima + " usos").m_130940_(ChatFormatting.GREEN)));
    }
}
