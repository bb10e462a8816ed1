/*
 * Checks the rules around whip use: misses, which target is chosen, the stack breaking, and each
 * whip's attack once charged or chained. Mobs are laid along the player's +Z look with mobsAhead,
 * and assertHealths splits them into the struck ones and the untouched rest.
 */
package net.mcreator.terrawhipsreborn;

import static net.mcreator.terrawhipsreborn.TestWorld.assertVec;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.WitherSkull;
import net.minecraft.world.level.Level;

class WhipRulesTest {
	/**
	 * Places mobs on the Z axis at from, from + step and so on, so 3, 3, 4 gives z 3, 6, 9 and 12.
	 */
	private static List<LivingEntity> mobsAhead(TestWorld world, double from, double step, int count) {
		List<LivingEntity> mobs = new ArrayList<>();
		for (int i = 0; i < count; i++)
			mobs.add(world.mob(0, from + i * step));
		return mobs;
	}

	private static void assertHealths(List<LivingEntity> mobs, float struck, float untouched, int struckCount) {
		for (int i = 0; i < mobs.size(); i++)
			assertEquals(i < struckCount ? struck : untouched, mobs.get(i).getHealth(), 1e-4, "mob " + i);
	}

	@Test
	void aMissStillSpendsCooldownAndDurabilityAndTheNearerMobIsStruck() {
		TestWorld miss = new TestWorld("grass_whip");
		// At 12 blocks the mob is out of reach, yet the click still costs the 11-tick cooldown and
		// one of 50 durability.
		LivingEntity far = miss.mob(0, 12);
		miss.click(1);
		assertEquals(20.0F, far.getHealth());
		assertEquals(11, miss.cooldown());
		assertEquals(49, miss.durabilityLeft());

		TestWorld two = new TestWorld("grass_whip");
		LivingEntity farther = two.mob(0, 3);
		LivingEntity nearer = two.mob(0, 2);
		Entity loot = two.item(0, 1);
		// With an item at 1 and mobs at 2 and 3, only the nearest mob takes the 2 damage.
		two.click(1);
		assertNull(loot.lastHurtSource);
		assertEquals(18.0F, nearer.getHealth());
		assertEquals(20.0F, farther.getHealth());
	}

	@Test
	void theLastDurabilityPointBreaksTheStack() {
		TestWorld world = new TestWorld("grass_whip");
		// Each click costs one of 50 points, so the 50th click empties the stack and records the
		// main hand as broken.
		world.click(49);
		assertFalse(world.stack.isEmpty());
		assertEquals(null, world.player.brokenHand);
		world.click(1);
		assertTrue(world.stack.isEmpty());
		assertEquals(InteractionHand.MAIN_HAND, world.player.brokenHand);
	}

	@Test
	void wardenFifthHitIsASonicBoom() {
		TestWorld world = new TestWorld("wardenwhip");
		world.mob(0, 2);
		LivingEntity target = world.mob(0, 4);
		// Three 8.5 hits (25.5) kill the mob at 2, so the fourth lands on the target at 4: 20 −
		// 8.5 = 11.5.
		world.click(4);
		assertEquals(4, world.tag("WardenCharges"));
		assertEquals(11.5F, target.getHealth());
		// The fifth click spends the charges on a 25-damage sonic boom that sets the target's
		// motion to 2.5 along Z and 0.5 up.
		world.click(1);
		assertEquals("sonic_boom", target.lastHurtSource.type());
		assertEquals(25.0F, target.lastHurt);
		assertVec(0, 0.5, 2.5, target.m_20184_());
		assertEquals(0, world.tag("WardenCharges"));
	}

	@Test
	void witherSkullWaitsForATargetThenChainsAcrossThree() {
		TestWorld world = new TestWorld("witherwhip");
		world.charge(3);
		Entity loot = world.item(1, 1);
		// With 3 charges and only an item ahead, the click keeps the charges, costs no cooldown
		// and spawns no skull.
		world.click(1);
		assertEquals(3, world.tag("WitherCharges"));
		assertEquals(0, world.cooldown());
		assertTrue(world.level.spawned.stream().noneMatch(WitherSkull.class::isInstance));

		// The skull hits the first three mobs for 10 each and stops. 1397 left means only the
		// three charging hits spent durability across the five clicks.
		List<LivingEntity> mobs = mobsAhead(world, 3, 3, 4);
		world.click(1);
		assertHealths(mobs, 10.0F, 20.0F, 3);
		assertNull(loot.lastHurtSource);
		assertEquals(2, mobs.get(2).effects.get(MobEffects.f_19615_).amplifier());
		assertInstanceOf(WitherSkull.class, world.level.spawned.get(world.level.spawned.size() - 1));
		assertEquals(0, world.tag("WitherCharges"));
		assertEquals(15, world.cooldown());
		assertEquals(1397, world.durabilityLeft());
	}

	@ParameterizedTest
	@CsvSource({"false, 3, 11", "true, 5, 16"})
	void stormChainAtFullCharge(boolean rain, int struck, float damage) {
		TestWorld world = new TestWorld("stormwhip");
		world.level.raining = rain;
		world.charge(3);
		List<LivingEntity> mobs = mobsAhead(world, 4, 2, 6);
		Entity loot = world.item(1, 5);
		// A full charge strikes 3 mobs for 11 when dry or 5 for 16 in rain, with one bolt each,
		// and only rain marks the vortex.
		world.click(1);
		assertHealths(mobs, 20.0F - damage, 20.0F, struck);
		assertNull(loot.lastHurtSource);
		assertEquals(rain, mobs.get(0).getPersistentData().m_128471_("MagneticVortex"));
		assertEquals(struck, world.level.spawned.stream().filter(LightningBolt.class::isInstance).count());
		assertEquals(0, world.tag("StormCharges"));
	}

	@Test
	void stormDashWhenSneakingInRain() {
		TestWorld world = new TestWorld("stormwhip");
		world.level.raining = true;
		world.charge(3);
		world.player.shiftKeyDown = true;
		LivingEntity ahead = world.mob(0, 3);
		LivingEntity beside = world.mob(3, 0);
		LivingEntity behind = world.mob(0, -5);
		Entity loot = world.item(-2, 1);
		// Ahead and beside take 14 each (20 → 6), the mob 5 behind is spared, bolts land in that
		// order, and the player's motion is 3.2 along Z.
		world.click(1);
		assertNull(loot.lastHurtSource);
		assertEquals(6.0F, ahead.getHealth());
		assertEquals(6.0F, beside.getHealth());
		assertEquals(20.0F, behind.getHealth());
		List<Entity> bolts = world.level.spawned.stream().filter(LightningBolt.class::isInstance).toList();
		assertEquals(List.of(ahead.m_20182_().toString(), beside.m_20182_().toString()), bolts.stream().map(b -> b.m_20182_().toString()).toList());
		assertVec(0, 0, 3.2, world.player.m_20184_());
		assertEquals(0, world.tag("StormCharges"));
	}

	@Test
	void thunderChainJumpsFiveTimesWithinFiveBlocks() {
		TestWorld line = new TestWorld("thunderwhip");
		List<LivingEntity> mobs = mobsAhead(line, 3, 3, 7);
		// The first mob takes 6.5, then the next five mobs, 3 apart, take 4 each, and the seventh
		// is spared.
		line.click(1);
		assertEquals(13.5F, mobs.get(0).getHealth());
		assertHealths(mobs.subList(1, 7), 16.0F, 20.0F, 5);

		TestWorld gap = new TestWorld("thunderwhip");
		gap.mob(0, 3);
		LivingEntity beyond = gap.mob(0, 9);
		gap.click(1);
		assertEquals(20.0F, beyond.getHealth());
	}

	@Test
	void coolFrostBurstHitsAroundTheTip() {
		TestWorld world = new TestWorld("coolwhip");
		LivingEntity struck = world.mob(0, 3);
		LivingEntity near = world.mob(2, 6);
		LivingEntity far = world.mob(0, 9);
		Entity loot = world.item(1, 6);
		// The mob at 3 takes 5.5, the one at (2, 6) takes 3 and slowness, and the one at 9
		// nothing.
		world.click(1);
		assertNull(loot.lastHurtSource);
		assertEquals(14.5F, struck.getHealth());
		assertEquals(17.0F, near.getHealth());
		assertEquals(20.0F, far.getHealth());
		assertTrue(near.effects.containsKey(MobEffects.f_19597_));
		assertTrue(far.effects.isEmpty());
	}

	@Test
	void nuclearRadiationReachesEveryoneWithin25() {
		TestWorld world = new TestWorld("nuclearwhip");
		LivingEntity target = world.mob(0, 5);
		LivingEntity near = world.mob(20, 5);
		LivingEntity far = world.mob(0, 35);
		// The near mob is 20 blocks from the blast at z 5 and the far one 30, so only the far one
		// gets no effects.
		world.click(1);
		assertEquals(List.of(new Level.Explosion(null, 0, 0, 5, 12.0F, Level.ExplosionInteraction.TNT)), world.level.explosions);
		for (LivingEntity living : List.of(target, near, world.player))
			assertEquals(List.of(MobEffects.f_19604_, MobEffects.f_19610_, MobEffects.f_19597_, MobEffects.f_19615_, MobEffects.f_19614_), List.copyOf(living.effects.keySet()));
		assertTrue(far.effects.isEmpty());
	}
}
