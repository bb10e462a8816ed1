/*
 * Fires one right-click per test in a fresh TestWorld, with a mob a few blocks along the player's
 * +Z look, then checks what that whip leaves behind. That covers the mob's health, the cooldown in
 * ticks, the durability spent, and any pull, effect, charge or explosion. The later tests tick the
 * world forward to follow charges decaying, the action bar and the storm vortex over time.
 */
package net.mcreator.terrawhipsreborn;

import static net.mcreator.terrawhipsreborn.TestWorld.assertVec;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

class WhipJobsTest {
	/**
	 * Health is compared within 1e-4 because damage is a float, and durability is compared as max
	 * minus the points spent.
	 */
	private static void assertClick(TestWorld world, LivingEntity mob, float health, int cooldown, int durabilitySpent) {
		assertEquals(health, mob.getHealth(), 1e-4, "health");
		assertEquals(cooldown, world.cooldown(), "cooldown");
		assertEquals(world.stack.m_41776_() - durabilitySpent, world.durabilityLeft(), "durability");
	}

	@Test
	void loadingRegistersTheTenWhipsWithTheirDurability() {
		Map<String, Integer> durability = Map.of("grass_whip", 50, "stonewhip", 250, "leatherwhip", 150, "coolwhip", 500, "thunderwhip", 600,
				"wardenwhip", 1500, "witherwhip", 1400, "stormwhip", 1600, "snapthorn", 250, "nuclearwhip", 500);
		durability.forEach((name, max) -> assertEquals(max, new ItemStack(TestWorld.whip(name)).m_41776_(), name));
	}

	@Test
	void grassWhipPullsTheMobTowardThePlayer() {
		TestWorld world = new TestWorld("grass_whip");
		LivingEntity mob = world.mob(0, 3);
		world.click(1);
		// The mob goes from 20 to 18, so the whip dealt 2 damage, and its motion points back
		// toward the player at the origin: -0.65 along Z with a 0.15 lift.
		assertClick(world, mob, 18.0F, 11, 1);
		assertVec(0, 0.15, -0.65, mob.m_20184_());
	}

	@Test
	void stoneWhipPullsHarder() {
		TestWorld world = new TestWorld("stonewhip");
		LivingEntity mob = world.mob(0, 3);
		world.click(1);
		// 20 → 16.5 is 3.5 damage, and the 18-tick cooldown is the 0.9s the tooltip test reads, at
		// 20 ticks a second.
		assertClick(world, mob, 16.5F, 18, 1);
		assertVec(0, 0.2, -0.95, mob.m_20184_());
	}

	@Test
	void leatherWhipPullsAtShortRange() {
		TestWorld world = new TestWorld("leatherwhip");
		LivingEntity mob = world.mob(0, 2);
		world.click(1);
		assertClick(world, mob, 17.5F, 10, 1);
		assertVec(0, 0.15, -0.65, mob.m_20184_());
	}

	@Test
	void coolWhipFreezesTheMob() {
		TestWorld world = new TestWorld("coolwhip");
		LivingEntity mob = world.mob(0, 3);
		world.click(1);
		assertClick(world, mob, 14.5F, 15, 1);
		// The effect is compared as a whole record, so the ambient and visible flags must match as
		// well as length and level.
		assertEquals(new MobEffectInstance(MobEffects.f_19597_, 40, 1, false, true), mob.effects.get(MobEffects.f_19597_));
	}

	@Test
	void thunderWhipChainsToTheNextMob() {
		TestWorld world = new TestWorld("thunderwhip");
		LivingEntity mob = world.mob(0, 3);
		LivingEntity next = world.mob(0, 6);
		world.click(1);
		assertClick(world, mob, 13.5F, 14, 1);
		// The mob 3 blocks past the first takes 4 from a lightning-bolt source.
		assertEquals(16.0F, next.getHealth());
		assertEquals("lightningBolt", next.lastHurtSource.type());
		assertEquals(4, next.effects.get(MobEffects.f_19597_).amplifier());
	}

	@Test
	void wardenWhipHitBuildsACharge() {
		TestWorld world = new TestWorld("wardenwhip");
		LivingEntity mob = world.mob(0, 3);
		world.click(1);
		assertClick(world, mob, 11.5F, 16, 1);
		assertEquals(1, world.tag("WardenCharges"));
	}

	@Test
	void witherWhipWithersAndBuildsACharge() {
		TestWorld world = new TestWorld("witherwhip");
		LivingEntity mob = world.mob(0, 3);
		world.click(1);
		assertClick(world, mob, 12.5F, 15, 1);
		assertEquals(new MobEffectInstance(MobEffects.f_19615_, 60, 1, false, true), mob.effects.get(MobEffects.f_19615_));
		assertEquals(1, world.tag("WitherCharges"));
	}

	@Test
	void stormWhipHitBuildsACharge() {
		TestWorld world = new TestWorld("stormwhip");
		LivingEntity mob = world.mob(0, 3);
		world.click(1);
		assertClick(world, mob, 11.5F, 15, 1);
		assertEquals(1, world.tag("StormCharges"));
	}

	@Test
	void snapthornPoisonsAndPushesTheMobAway() {
		TestWorld world = new TestWorld("snapthorn");
		LivingEntity mob = world.mob(0, 3);
		world.click(1);
		assertClick(world, mob, 13.0F, 13, 1);
		assertEquals(new MobEffectInstance(MobEffects.f_19614_, 80, 0, false, true), mob.effects.get(MobEffects.f_19614_));
		assertVec(0, 0.08, 0.35, mob.m_20184_());
	}

	@Test
	void nuclearWhipBlastsTheTarget() {
		TestWorld world = new TestWorld("nuclearwhip");
		LivingEntity mob = world.mob(0, 3);
		world.click(1);
		assertClick(world, mob, 20.0F, 140, 5);
		// There is one TNT-strength blast of 12 with no owner at the mob, the mob keeps its 20
		// health, and one click spends 5 durability.
		assertEquals(List.of(new Level.Explosion(null, 0, 0, 3, 12.0F, Level.ExplosionInteraction.TNT)), world.level.explosions);
		assertEquals(5, mob.effects.size());
	}

	@Test
	void tooltipShowsStatsWithShiftAndTheUsesLeft() {
		TestWorld world = new TestWorld("stonewhip");
		world.click(1);
		List<String> plain = world.tooltip(false);
		List<String> stats = world.tooltip(true);
		assertTrue(plain.contains("▶ Hold [SHIFT] for stats"));
		assertFalse(plain.contains("--- STATISTICS ---"));
		assertEquals(List.of("--- STATISTICS ---", "✦ Damage: 3.5 HP", "✦ Range: 3.0 Blocks", "✦ Effect: Pulls target on hit", "✦ Cooldown: 0.9s"), stats.subList(3, 8));
		assertEquals("🛡 Durabilidad: 249 / 250 usos", stats.get(stats.size() - 1));
		assertEquals("🛡 Durabilidad: 249 / 250 usos", plain.get(plain.size() - 1));
	}

	@Test
	void chargesShowOnTheActionBarAndDecayAfterFiveSeconds() {
		Map<String, String[]> bars = Map.of("wardenwhip", new String[] {"WardenCharges", "§3Cargas Sónicas: §b▮§7▯▯▯▯", "§8Cargas Sónicas: ▯▯▯▯▯"},
				"witherwhip", new String[] {"WitherCharges", "§5 💀  🖤  🖤 ", "§8 🖤  🖤  🖤 "}, "stormwhip", new String[] {"StormCharges", "§b ⚡  🔋  🔋 ", "§8 🔋  🔋  🔋 "});
		bars.forEach((whip, bar) -> {
			TestWorld world = new TestWorld(whip);
			world.mob(0, 3);
			world.click(1);
			// Through tick 100 the bar still shows one charge, tick 101 clears the tag and tick
			// 102 shows the empty bar, so a charge lasts 100 ticks, or five seconds.
			world.tick(100);
			assertEquals(bar[1], world.player.actionBar.getString(), whip);
			world.tick(1);
			assertEquals(0, world.tag(bar[0]), whip);
			world.tick(1);
			assertEquals(bar[2], world.player.actionBar.getString(), whip);
		});
		// In rain the storm charge is still 1 after 200 ticks, so rain keeps it from decaying.
		TestWorld rain = new TestWorld("stormwhip");
		rain.level.raining = true;
		rain.mob(0, 3);
		rain.click(1);
		rain.tick(200);
		assertEquals(1, rain.tag("StormCharges"));
	}

	@Test
	void stormVortexPullsMobsInThenExplodesAtTheMark() {
		TestWorld world = new TestWorld("stormwhip");
		world.level.raining = true;
		// Three hits fill the charges, so this click releases the chain that marks both mobs in
		// rain.
		world.charge(3);
		LivingEntity first = world.mob(0, 4);
		LivingEntity second = world.mob(0, 7);
		world.click(1);
		// Each tick counts VortexTimer down and pulls while it stays above 0, so each marked mob
		// pulls the other. The mob at z 4 heads toward 7 at (0,0,1) × 0.35 plus a 0.15 lift, the
		// mob at 7 gets -0.35, and the player, as WhipOwner, is never pulled.
		world.tick(59);
		assertVec(0, 0.15, 0.35, first.m_20184_());
		assertVec(0, 0.15, -0.35, second.m_20184_());
		assertVec(0, 0, 0, world.player.m_20184_());
		assertTrue(world.level.explosions.isEmpty());
		// Tick 60 takes both timers to 0, so each mark explodes in tick order, owned by the
		// player, with strength 3 and no block interaction, and its tags are removed.
		world.tick(1);
		assertEquals(List.of(new Level.Explosion(world.player, 0, 0, 4, 3.0F, Level.ExplosionInteraction.NONE),
				new Level.Explosion(world.player, 0, 0, 7, 3.0F, Level.ExplosionInteraction.NONE)), world.level.explosions);
		assertFalse(first.getPersistentData().m_128471_("MagneticVortex"));
		// No third blast comes, since the MagneticVortex flag is gone.
		world.tick(60);
		assertEquals(2, world.level.explosions.size());
		assertNull(second.getPersistentData().m_128342_("WhipOwner"));
	}
}
