/*
 * Defines an item that runs WitherwhipactionProcedure when used, and on each inventory callback
 * manages a charge counter stored in the stack's tag under WitherCharges. Charges are cleared once
 * more than 100 ticks have passed since LastHitTime. Until that happens, a selected item emits
 * particles above the player on server levels. While selected, it shows a three-slot skull display
 * on the HUD. The tooltip method mirrors WardenwhipItem's layout, with wither-specific text and
 * figures.
 */
package net.mcreator.terrawhipsreborn.item;

import java.util.List;

import net.mcreator.terrawhipsreborn.procedures.WitherwhipactionProcedure;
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

public class WitherwhipItem extends Item {

    /**
     * This is the same property chain as WardenwhipItem, except that 1400 is passed instead of
     * 1500.
     */
    public WitherwhipItem() {
        super(new Item.Properties()
                .m_41487_(1)
                .m_41503_(1400)
                .m_41497_(Rarity.EPIC)
                .m_41486_());
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level world, Player player, InteractionHand hand) {
        ItemStack itemstack = player.m_21120_(hand);

        // The player's coordinates are the origin, and the stack passed here is the same instance
        // returned below.
        WitherwhipactionProcedure.execute(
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
            CompoundTag nbt = itemstack.m_41784_();
            // Both values come from the stack's own tag, so charges and timing belong to each item
            // stack separately, not to the player.
            int cargas = nbt.m_128451_("WitherCharges");
            long ultimoGolpe = nbt.m_128454_("LastHitTime");

            // Mecánica de decaimiento (5 segundos)
            if (cargas > 0) {
                // Worked example: with LastHitTime 500, a current value of 601 clears the charges,
                // while 600 leaves them and falls through to the particle branch.
                if (world.m_6106_().m_6793_() - ultimoGolpe > 100) {
                    // Only the stored tag is reset here; the local cargas keeps the value it was
                    // read with for the rest of this call, including the HUD step.
                    nbt.m_128405_("WitherCharges", 0);

                    if (world instanceof ServerLevel serverLevel) {
                        serverLevel.m_5594_(null, BlockPos.m_274561_(player.m_20185_(), player.m_20186_(), player.m_20189_()), 
                            SoundEvents.f_11937_, SoundSource.PLAYERS, 0.3F, 0.8F);
                    }
                } else {
                    // Si aún hay cargas y el arma está seleccionada, flotan partículas sobre el jugador cada 15 ticks
                    if (selected && world instanceof ServerLevel serverLevel) {
                        // Particles appear only on game-time values divisible by 15. The particle
                        // count equals the charge count, so 2 charges spawn 2 particles, spread
                        // 0.3 horizontally and 0.1 vertically, 2.2 blocks above the player's y.
                        if (world.m_46467_() % 15 == 0) {
                            serverLevel.m_8767_(ParticleTypes.f_123746_, 
                                player.m_20185_(), player.m_20186_() + 2.2D, player.m_20189_(), 
                                cargas, 0.3D, 0.1D, 0.3D, 0.01D);
                        }
                    }
                }
            }

            // HUD dinámica con Calaveras
            if (selected) {
                if (cargas > 0) {
                    String calaverasLlenas = " 💀 ".repeat(cargas);
                    // The charge count must stay between 0 and 3, because this empty-skull string
                    // is built before the full-charge check and String.repeat throws on a negative
                    // count.
                    String calaverasVacias = " 🖤 ".repeat(3 - cargas);
                    
                    // At 3 charges the skulls are shown bold (§l) and purple (§5) inside brackets.
                    // trim() removes only the outer spaces, so 3 charges give the three skull
                    // symbols with double spaces between them.
                    if (cargas >= 3) {
                        player.m_5661_(Component.m_237113_("§l§5✦ [ " + calaverasLlenas.trim() + " ] ✦"), true);
                    } else {
                        // Below full charge, filled and empty symbols share one line; for example,
                        // 1 charge shows one skull followed by two hearts.
                        player.m_5661_(Component.m_237113_("§5" + calaverasLlenas + calaverasVacias), true);
                    }
                } else {
                    player.m_5661_(Component.m_237113_("§8 🖤  🖤  🖤 "), true);
                }
            }
        }
    }

    @Override
    public void m_7373_(ItemStack itemstack, Level world, List<Component> list, TooltipFlag flag) {
        super.m_7373_(itemstack, world, list, flag);
        
        list.add(Component.m_264568_("tooltip.terrawhipsreborn.wither_whip.desc_1", "Infused with the essence of nether corruption."));
        list.add(Component.m_264568_("tooltip.terrawhipsreborn.wither_whip.desc_2", "At 3 charges, automatically fires a home-seeking skull that bounces 3 times!").m_130944_(
            ChatFormatting.DARK_PURPLE, ChatFormatting.ITALIC
        ));

        list.add(Component.m_237119_());

        int durabilidadMaxima = itemstack.m_41776_();
        // For example, a maximum of 1400 and 100 gives "1300 / 1400" in the final line.
        int usosRestantes = durabilidadMaxima - itemstack.m_41773_();

        if (Screen.m_96638_()) {
            list.add(Component.m_264568_("tooltip.terrawhipsreborn.stats.header", "--- STATISTICS ---").m_130944_(
                ChatFormatting.DARK_GREEN, ChatFormatting.BOLD
            ));

            // The damage, effect and terrain texts are fixed literals, not values read from
            // WitherwhipactionProcedure.
            list.add(Component.m_237113_("✦ ").m_130940_(ChatFormatting.GRAY)
                .m_7220_(Component.m_237113_("Damage: " + 7.5 + " HP + Wither II").m_130940_(ChatFormatting.GREEN)));
                
            list.add(Component.m_237113_("✦ ").m_130940_(ChatFormatting.GRAY)
                .m_7220_(Component.m_237113_("Special: Auto-fires homing Wither Skull at max charges").m_130940_(ChatFormatting.DARK_PURPLE)));
                
            list.add(Component.m_237113_("✦ ").m_130940_(ChatFormatting.GRAY)
                .m_7220_(Component.m_237113_("Terrain: Safe (Does not destroy blocks)").m_130940_(ChatFormatting.AQUA)));
            
            list.add(Component.m_237113_("✦ ").m_130940_(ChatFormatting.GRAY)
                .m_7220_(Component.m_237113_("Warning: Charges decay after 5 seconds of inactivity!").m_130944_(
                    ChatFormatting.DARK_RED, ChatFormatting.BOLD
                )));
        } else {
            list.add(Component.m_264568_("tooltip.terrawhipsreborn.hold_shift", "▶ Hold [SHIFT] for stats")
                .m_130940_(ChatFormatting.YELLOW));
        }

        list.add(Component.m_237119_());
        list.add(Component.m_237113_("🛡 Durabilidad: " + usosRestantes + " / " + durabilidadMaxima + " usos")
            .m_130940_(ChatFormatting.GRAY));
    }
}
