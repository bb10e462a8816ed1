/*
 * Runs one whip from the mod outside the game and prints what each use of it did to the world. It
 * loads the mod, looks up the named item, and spawns a player at the origin looking along +Z with
 * mobs ahead at the given distances. It then clicks the whip a set number of times, builds its
 * tooltip with and without SHIFT, and optionally ticks the world while the player holds it. Before
 * each phase, mark records how long the world's sound, particle, spawn and explosion lists are.
 * report then prints only the entries added after that mark, plus the state of each mob and of the
 * player.
 */
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import net.mcreator.terrawhipsreborn.TerrawhipsRebornMod;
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
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraft.world.phys.Vec3;

// Plays Minecraft's part for one whip: loads the mod, puts a player at the origin looking along +Z with mobs ahead,
// right-clicks the whip, shows its tooltip, then holds it, printing what the world saw.
// Usage: WhipExample <whip> [distance ...] [--clicks N] [--hold TICKS] [--rain] [--sneak]
public class WhipExample {
	/**
	 * Sizes of the world's record lists at the last mark; report starts its sublists at these
	 * indexes.
	 */
	private static int sounds, particles, spawned, explosions;

	public static void main(String[] args) throws Exception {
		List<Double> distances = new ArrayList<>();
		int clicks = 1, hold = 0;
		boolean rain = false, sneak = false;
		// Index 0 is always the whip name, so parsing starts at 1. Any argument that is not one of
		// the four flags must parse as a double distance, or parseDouble throws.
		for (int i = 1; i < args.length; i++) {
			switch (args[i]) {
				case "--clicks" -> clicks = Integer.parseInt(args[++i]);
				case "--hold" -> hold = Integer.parseInt(args[++i]);
				case "--rain" -> rain = true;
				case "--sneak" -> sneak = true;
				default -> distances.add(Double.parseDouble(args[i]));
			}
		}
		// The loop above never runs for zero arguments, so this check still comes before args[0]
		// is read.
		if (args.length == 0) {
			System.err.println("Usage: WhipExample <whip> [distance ...] [--clicks N] [--hold TICKS] [--rain] [--sneak]");
			System.exit(2);
		}

		// The lookup below finds the item only after loading has fired registration, which creates
		// the registered items.
		FMLJavaModLoadingContext.load(TerrawhipsRebornMod.class);
		Item item = ForgeRegistries.ITEMS.getValue("terrawhips_reborn:" + args[0]);
		if (item == null) {
			System.err.println("No item terrawhips_reborn:" + args[0]);
			System.exit(2);
		}

		ServerLevel level = new ServerLevel();
		level.raining = rain;
		Player player = new Player(level, 0, 0, 0);
		player.setLook(new Vec3(0, 0, 1));
		player.shiftKeyDown = sneak;
		ItemStack stack = new ItemStack(item);
		player.setItemInHand(InteractionHand.MAIN_HAND, stack);
		// Spawning also appends to the world's spawned list, so the player and mobs appear there
		// until the mark below moves past them.
		level.m_7967_(player);
		List<LivingEntity> mobs = new ArrayList<>();
		for (double distance : distances) {
			// Placing mobs at x 0, y 0 and the given z puts them straight along the player's +Z
			// look line.
			LivingEntity mob = new LivingEntity(level, 0, 0, distance);
			level.m_7967_(mob);
			mobs.add(mob);
		}
		System.out.println("terrawhips_reborn:" + args[0] + ", player at (0, 0, 0) looking +Z" + (sneak ? ", sneaking" : "") + (rain ? ", in rain" : "") + ", mobs ahead at " + distances);
		mark(level);

		for (int click = 1; click <= clicks; click++) {
			// Later clicks first tick the world until the whip's cooldown reaches zero, so the use
			// is not refused. Those ticks also run entity and held-item ticks.
			while (click > 1 && player.m_36335_().remaining(item) > 0)
				level.tick();
			// Marking after the wait means the report covers only what this click caused.
			mark(level);
			item.m_7203_(level, player, InteractionHand.MAIN_HAND);
			System.out.println("\nClick " + click + " at tick " + level.m_46467_() + ":");
			report(level, player, mobs);
			System.out.println("  cooldown set: " + player.m_36335_().remaining(item) + " ticks");
			// Remaining uses are the maximum minus damage taken; for example, a maximum of 100
			// with damage 3 prints 97 / 100.
			System.out.println("  durability: " + (stack.m_41776_() - stack.m_41773_()) + " / " + stack.m_41776_() + (stack.isEmpty() ? " (broken)" : ""));
			System.out.println("  tag: " + stack.m_41784_());
		}

		for (boolean shift : new boolean[] {false, true}) {
			// The tooltip is built twice, once with SHIFT up and once with it down, since it can
			// read this flag.
			Screen.shiftDown = shift;
			List<Component> tooltip = new ArrayList<>();
			item.m_7373_(stack, level, tooltip, TooltipFlag.NORMAL);
			System.out.println("\nTooltip" + (shift ? " with SHIFT:" : ":"));
			tooltip.forEach(line -> System.out.println("  " + line.getString()));
		}

		if (hold > 0) {
			// Marking again drops the click effects, so this report covers only the held ticks.
			mark(level);
			for (int tick = 0; tick < hold; tick++)
				level.tick();
			System.out.println("\nHeld for " + hold + " ticks, now tick " + level.m_46467_() + ":");
			report(level, player, mobs);
			System.out.println("  action bar: " + (player.actionBar == null ? "none" : player.actionBar.getString()));
			System.out.println("  tag: " + stack.m_41784_());
		}
	}

	private static void mark(ServerLevel level) {
		sounds = level.sounds.size();
		particles = level.particles.size();
		spawned = level.spawned.size();
		explosions = level.explosions.size();
	}

	private static void report(ServerLevel level, Player player, List<LivingEntity> mobs) {
		for (LivingEntity mob : mobs) {
			// Mob health is printed against 20, and dead mobs are flagged. Each effect is shown
			// with its level, which is the amplifier plus one.
			System.out.printf("  mob at %s: health %.1f / 20%s, hit by %s, effects %s, motion %s, data %s%n", mob.m_20182_(), mob.getHealth(), mob.m_6084_() ? "" : " (dead)",
					mob.lastHurtSource == null ? "nothing" : mob.lastHurtSource.type(), mob.effects.values().stream().map(e -> e.effect() + " " + e.duration() + "t lvl " + (e.amplifier() + 1)).toList(), mob.m_20184_(), mob.getPersistentData());
		}
		System.out.println("  player: health " + player.getHealth() + ", effects " + player.effects.keySet() + ", motion " + player.m_20184_());
		System.out.println("  sounds: " + level.sounds.subList(sounds, level.sounds.size()).stream().map(s -> s.sound() + " at " + s.pos().x() + "," + s.pos().y() + "," + s.pos().z()).toList());
		Map<String, Integer> sent = new TreeMap<>();
		// Particles are tallied per type, one per send call, whatever count that call asked for.
		// The TreeMap orders the types by name.
		level.particles.subList(particles, level.particles.size()).forEach(p -> sent.merge(p.type().toString(), 1, Integer::sum));
		System.out.println("  particles sent: " + sent);
		System.out.println("  spawned: " + level.spawned.subList(spawned, level.spawned.size()).stream().map(e -> e.getClass().getSimpleName() + " at " + e.m_20182_()).toList());
		System.out.println("  explosions: " + level.explosions.subList(explosions, level.explosions.size()).stream()
				.map(e -> e.interaction() + " power " + e.power() + " at " + new Vec3(e.x(), e.y(), e.z()) + " by " + describe(e.source(), player)).toList());
	}

	private static String describe(Entity entity, Player player) {
		// Tells the player apart from other explosion sources and prints null as nobody.
		return entity == null ? "nobody" : entity == player ? "the player" : entity.getClass().getSimpleName();
	}
}
