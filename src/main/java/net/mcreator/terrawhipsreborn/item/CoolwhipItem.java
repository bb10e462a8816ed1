/*
 * Defines an unstackable 500-durability uncommon whip item. On use it hands the world, the
 * player's position, the player and the held stack to CoolwhipactionProcedure, then swings the
 * arm. It also writes a tooltip with a description, a shift-gated stats block and remaining
 * durability. Use and tooltip share no state, and the stats shown are fixed text, not values read
 * from the procedure.
 */
package net.mcreator.terrawhipsreborn.item;

import java.util.List;

import net.mcreator.terrawhipsreborn.procedures.CoolwhipactionProcedure;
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

public class CoolwhipItem extends Item {
	public CoolwhipItem() {
		// Max stack size 1, 500 durability, uncommon rarity; this durability is the maximum the
		// tooltip later reports.
		super(new Item.Properties().m_41487_(1).m_41503_(500).m_41497_(Rarity.UNCOMMON));
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level world, Player entity, InteractionHand hand) {
		// The stack in the hand that was used; the same object goes to the procedure and back out
		// in the result.
		ItemStack itemstack = entity.m_21120_(hand);
		// The player's feet coordinates are passed as x, y, z, and there is no side check here, so
		// the procedure runs for whichever level the use arrives on.
		CoolwhipactionProcedure.execute(world, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), entity, itemstack);
		entity.m_21011_(hand, true);
		// The result type is picked by whether the level is client side, after the procedure and
		// the swing have already run.
		return InteractionResultHolder.m_19092_(itemstack, world.m_5776_());
	}

	@Override
	public void m_7373_(ItemStack itemstack, Level world, List<Component> list, TooltipFlag flag) {
		super.m_7373_(itemstack, world, list, flag);

		list.add(Component.m_264568_("tooltip.terrawhipsreborn.cool_whip.desc_1", "A chilling thread forged from winter's breath."));
		list.add(Component.m_264568_("tooltip.terrawhipsreborn.cool_whip.desc_2", "Summons a flurry of frost at the tip to strike nearby foes.").m_130944_(ChatFormatting.AQUA, ChatFormatting.ITALIC));

		list.add(Component.m_237119_());

		// Remaining uses are the maximum minus the current damage: at 120 damage out of 500, the
		// line reads 380 / 500 usos.
		int durabilidadMaxima = itemstack.m_41776_();
		int usosRestantes = durabilidadMaxima - itemstack.m_41773_();

		// Stats lines are added only while this check holds; otherwise a single hint line takes
		// their place.
		if (Screen.m_96638_()) {
			list.add(Component.m_264568_("tooltip.terrawhipsreborn.stats.header", "--- STATISTICS ---").m_130944_(ChatFormatting.DARK_GREEN, ChatFormatting.BOLD));
			// Damage, range and cooldown figures are literals, so they must be edited by hand if
			// the procedure's behaviour changes.
			list.add(Component.m_237113_("✦ ").m_130940_(ChatFormatting.GRAY).m_7220_(Component.m_264568_("tooltip.terrawhipsreborn.stats.damage", "Damage")).m_7220_(Component.m_237113_(": ")).m_7220_(Component.m_237113_("5.5 HP").m_130940_(ChatFormatting.GREEN)));
			list.add(Component.m_237113_("✦ ").m_130940_(ChatFormatting.GRAY).m_7220_(Component.m_264568_("tooltip.terrawhipsreborn.stats.range", "Range")).m_7220_(Component.m_237113_(": ")).m_7220_(Component.m_237113_("4.5 ").m_7220_(Component.m_264568_("tooltip.terrawhipsreborn.stats.blocks", "Blocks")).m_130940_(ChatFormatting.GREEN)));
			list.add(Component.m_237113_("✦ ").m_130940_(ChatFormatting.GRAY).m_7220_(Component.m_264568_("tooltip.terrawhipsreborn.stats.effect", "Effect")).m_7220_(Component.m_237113_(": ")).m_7220_(Component.m_264568_("tooltip.terrawhipsreborn.stats.effect_frost", "Frost Burst (AoE Damage & Slowness)").m_130940_(ChatFormatting.AQUA)));
			list.add(Component.m_237113_("✦ ").m_130940_(ChatFormatting.GRAY).m_7220_(Component.m_264568_("tooltip.terrawhipsreborn.stats.cooldown", "Cooldown")).m_7220_(Component.m_237113_(": ")).m_7220_(Component.m_237113_("0.75s").m_130940_(ChatFormatting.AQUA)));
		} else {
			list.add(Component.m_264568_("tooltip.terrawhipsreborn.hold_shift", "▶ Hold [SHIFT] for stats").m_130940_(ChatFormatting.YELLOW));
		}

		list.add(Component.m_237119_());

		// The durability line uses literal Spanish text instead of translation keys, so it reads
		// the same in every language.
		list.add(Component.m_237113_("🛡 ").m_130940_(ChatFormatting.GRAY).m_7220_(Component.m_237113_("Durabilidad: ").m_130940_(ChatFormatting.GRAY)).m_7220_(Component.m_237113_(usosRestantes + " / " + durabilidadMaxima + " usos").m_130940_(ChatFormatting.GREEN)));
	}
}
