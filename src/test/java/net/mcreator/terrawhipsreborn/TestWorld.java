package net.mcreator.terrawhipsreborn;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;

// The game's part for one whip: the mod loaded once as Forge does, a world, and a player at the origin looking along +Z holding the whip.
final class TestWorld {
	static {
		// Runs once per test JVM, so every TestWorld shares one loaded mod and registry; if
		// loading fails, every test that uses this class fails
		try {
			FMLJavaModLoadingContext.load(TerrawhipsRebornMod.class);
		} catch (Exception e) {
			// A static block may not throw a checked exception, so the failure is wrapped
			throw new ExceptionInInitializerError(e);
		}
	}

	final ServerLevel level = new ServerLevel();
	final Player player = new Player(level, 0, 0, 0);
	final Item item;
	final ItemStack stack;

	TestWorld(String whip) {
		item = whip(whip);
		stack = new ItemStack(item);
		player.setItemInHand(InteractionHand.MAIN_HAND, stack);
		level.m_7967_(player);
	}

	static Item whip(String name) {
		return ForgeRegistries.ITEMS.getValue("terrawhips_reborn:" + name);
	}

	LivingEntity mob(double x, double z) {
		LivingEntity mob = new LivingEntity(level, x, 0, z);
		level.m_7967_(mob);
		return mob;
	}

	// A dropped item tossed into the air, at the height of the lash: an entity that is no mob
	Entity item(double x, double z) {
		Entity item = new Entity(level, 0.25F, 0.25F) {
		};
		item.m_6034_(x, 1, z);
		level.m_7967_(item);
		return item;
	}

	// Right-clicks as the game lets a player: once the whip's cooldown is over
	void click(int times) {
		// Ticking until the cooldown is 0 lets each click land, so right after a click cooldown()
		// reads that whip's full cooldown
		for (int i = 0; i < times; i++) {
			while (cooldown() > 0)
				level.tick();
			item.m_7203_(level, player, InteractionHand.MAIN_HAND);
		}
	}

	// Builds charges by striking a mob 2 blocks ahead until it dies
	void charge(int hits) {
		// Each of the hits clicks strikes the mob 2 blocks ahead while it lives; callers pass 3, a
		// full charge
		mob(0, 2);
		click(hits);
	}

	void tick(int ticks) {
		for (int i = 0; i < ticks; i++)
			level.tick();
	}

	int cooldown() {
		return player.m_36335_().remaining(item);
	}

	int durabilityLeft() {
		return stack.m_41776_() - stack.m_41773_();
	}

	int tag(String key) {
		return stack.m_41784_().m_128451_(key);
	}

	List<String> tooltip(boolean shift) {
		// shiftDown is static and shared by every world, so it is set back to false once the lines
		// are built
		Screen.shiftDown = shift;
		List<Component> lines = new ArrayList<>();
		item.m_7373_(stack, level, lines, TooltipFlag.NORMAL);
		Screen.shiftDown = false;
		return lines.stream().map(Component::getString).toList();
	}

	/**
	 * Each axis may be off by up to 1e-6, which allows for rounding in the motion maths
	 */
	static void assertVec(double x, double y, double z, Vec3 actual) {
		assertEquals(x, actual.f_82479_, 1e-6, "x");
		assertEquals(y, actual.f_82480_, 1e-6, "y");
		assertEquals(z, actual.f_82481_, 1e-6, "z");
	}
}
