/*
 * Defines an item that runs WardenwhipactionProcedure when used, and on each inventory callback
 * keeps a charge counter stored in the stack's tag under WardenCharges. The counter is cleared
 * once more than 100 ticks have passed since the LastHitTime value in the same tag. While the item
 * is selected, the counter is drawn on the HUD as a five-slot bar. The tooltip method adds lore
 * lines, a statistics block or a prompt line, and a remaining-uses line.
 */
package net.mcreator.terrawhipsreborn.item;

import java.util.List;

import net.mcreator.terrawhipsreborn.procedures.WardenwhipactionProcedure;
import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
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

public class WardenwhipItem extends Item {

    /**
     * The chain passes 1, 1500, EPIC rarity and m_41486_(); WitherwhipItem uses the same chain
     * with 1400 in place of 1500.
     */
    public WardenwhipItem() {
        super(new Item.Properties()
                .m_41487_(1)
                .m_41503_(1500)
                .m_41497_(Rarity.EPIC)
                .m_41486_());
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level world, Player player, InteractionHand hand) {
        ItemStack itemstack = player.m_21120_(hand);

        // The player's own coordinates are the origin, so the procedure acts from where the player
        // stands. It gets the same stack instance returned below, so any tag or durability change
        // it makes shows in the result.
        WardenwhipactionProcedure.execute(
                world, 
                player.m_20185_(), 
                player.m_20186_(), 
                player.m_20189_(), 
                player, 
                itemstack
        );
        
        player.m_21011_(hand, true);

        return InteractionResultHolder.m_19092_(itemstack, world.m_5776_());
    }

    @Override
    public void m_6883_(ItemStack itemstack, Level world, Entity entity, int slot, boolean selected) {
        super.m_6883_(itemstack, world, entity, slot, selected);

        if (entity instanceof Player player) {
            // A charge value of 0 or less skips the decay check entirely, so an item with no
            // charges never plays the decay sound.
            CompoundTag nbt = itemstack.m_41784_();
            int cargas = nbt.m_128451_("WardenCharges");
            long ultimoGolpe = nbt.m_128454_("LastHitTime");

            // Sistema de decadencia (100 ticks = 5 segundos)
            if (cargas > 0) {
                // Worked example: with LastHitTime 1000, a current value of 1100 gives a
                // difference of 100 and keeps the charges, while 1101 gives 101 and clears them.
                if (world.m_6106_().m_6793_() - ultimoGolpe > 100) {
                    nbt.m_128405_("WardenCharges", 0);
                    // The local copy is reset too, so the HUD below draws the empty bar in this
                    // same call rather than one call later.
                    cargas = 0;

                    // The sound only plays on a ServerLevel. On any other Level the charges are
                    // still cleared, but silently.
                    if (world instanceof ServerLevel serverLevel) {
                        serverLevel.m_5594_(null, BlockPos.m_274561_(player.m_20185_(), player.m_20186_(), player.m_20189_()), 
                            SoundEvents.f_215750_, SoundSource.PLAYERS, 0.4F, 0.5F);
                    }
                }
            }

            // Efecto visual de la HUD (5 cargas)
            if (selected) {
                if (cargas > 0) {
                    // Interfaz técnica: Barras ▮ para carga activa, Barras ▯ para el tope
                    String barrasLlenas = "▮".repeat(cargas);
                    // The charge count must stay between 0 and 5, because String.repeat throws on
                    // a negative count. For example, 3 charges give three filled bars in aqua (§b)
                    // followed by two empty ones in gray (§7).
                    String barrasVacias = "▯".repeat(5 - cargas);
                    player.m_5661_(Component.m_237113_("§3Cargas Sónicas: §b" + barrasLlenas + "§7" + barrasVacias), true);
                } else {
                    // With no charges, a fixed five-slot empty bar is shown in dark gray (§8).
                    player.m_5661_(Component.m_237113_("§8Cargas Sónicas: ▯▯▯▯▯"), true);
                }
            }
        }
    }

    @Override
    public void m_7373_(ItemStack itemstack, Level world, List<Component> list, TooltipFlag flag) {
        super.m_7373_(itemstack, world, list, flag);
        
        // --- SECCIÓN PRINCIPAL (Lore y Mecánica) ---
        list.add(Component.m_264568_("tooltip.terrawhipsreborn.warden_whip.desc_1", "Woven from tendrils of the deep dark."));
        list.add(Component.m_264568_("tooltip.terrawhipsreborn.warden_whip.desc_2", "Consecutive strikes charge a devastating Sonic Boom.").m_130944_(
            ChatFormatting.DARK_AQUA, ChatFormatting.ITALIC
        ));

        // ===== ESPACIADOR VISUAL =====
        list.add(Component.m_237119_());

        // ===== VALOR DE DURABILIDAD =====
        int durabilidadMaxima = itemstack.m_41776_();
        // Remaining uses are the maximum minus the m_41773_ value; for example, a maximum of 1500
        // and 200 gives "1300 / 1500".
        int usosRestantes = durabilidadMaxima - itemstack.m_41773_();

        // ===== ESTADÍSTICAS SHIFT =====
        if (Screen.m_96638_()) {
            list.add(Component.m_264568_("tooltip.terrawhipsreborn.stats.header", "--- STATISTICS ---").m_130944_(
                ChatFormatting.DARK_GREEN, ChatFormatting.BOLD
            ));

            // These figures are literals written into the text, not read from the item or the
            // procedure, so they must be edited by hand when balance values change.
            list.add(Component.m_237113_("✦ ").m_130940_(ChatFormatting.GRAY)
                .m_7220_(Component.m_237113_("Damage: " + 8.5 + " HP").m_130940_(ChatFormatting.GREEN)));
                
            list.add(Component.m_237113_("✦ ").m_130940_(ChatFormatting.GRAY)
                .m_7220_(Component.m_237113_("Sonic Boom: " + 25.0 + " HP (Pierces Armor)").m_130940_(ChatFormatting.RED)));
                
            list.add(Component.m_237113_("✦ ").m_130940_(ChatFormatting.GRAY)
                .m_7220_(Component.m_237113_("Range: " + 5.0 + " Blocks").m_130940_(ChatFormatting.GREEN)));
            
            // Instrucción de uso táctico
            list.add(Component.m_237113_("✦ ").m_130940_(ChatFormatting.GRAY)
                .m_7220_(Component.m_237113_("Mechanic: Hits build up charges. Discharges at 5 hits.").m_130940_(ChatFormatting.DARK_AQUA)));
            
            // Advertencia
            list.add(Component.m_237113_("✦ ").m_130940_(ChatFormatting.GRAY)
                .m_7220_(Component.m_237113_("Warning: Charges decay after 5 seconds of inactivity!").m_130944_(
                    ChatFormatting.DARK_RED, ChatFormatting.BOLD
                )));
        } else {
            // When the Screen.m_96638_() check is false, this single prompt line replaces the
            // whole statistics block.
            list.add(Component.m_264568_("tooltip.terrawhipsreborn.hold_shift", "▶ Hold [SHIFT] for stats")
                .m_130940_(ChatFormatting.YELLOW));
        }

        // ===== ESPACIADOR VISUAL =====
        list.add(Component.m_237119_());

        // ===== INFORMACIÓN DE DURABILIDAD =====
        list.add(Component.m_237113_("🛡 Durabilidad: " + usosRestantes + " / " + durabilidadMaxima + " usos")
            .m_130940_(ChatFormatting.GRAY));
    }

}
