/*
 * Checks ExpCalculator's level math against the game's three exp bands, and checks that
 * setTotalExp and getTotalExp round-trip.
 */
package me.pelrilin.expbook.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.bukkit.entity.Player;
import org.junit.Test;

public class ExpCalculatorTest {

	private final ExpCalculator calculator = ExpCalculator.getInstance();

	@Test
	public void levelsFollowTheGameBands() {
		// These are the band boundaries: 315 + 37 gives 352 at level 16, and 1395 + 112 gives 1507
		// at level 31.
		assertEquals(315, calculator.getTotalExpForLevel(15));
		assertEquals(352, calculator.getTotalExpForLevel(16));
		assertEquals(1395, calculator.getTotalExpForLevel(30));
		assertEquals(1507, calculator.getTotalExpForLevel(31));
		assertEquals(37, calculator.getExpToNextLevel(15));
		assertEquals(42, calculator.getExpToNextLevel(16));
		assertEquals(112, calculator.getExpToNextLevel(30));
		assertEquals(121, calculator.getExpToNextLevel(31));
	}

	@Test
	public void setTotalExpGivesBackTheSameAmount() {
		Player player = new Player("Steve");
		// One total is below 315, one is just past 1395 and one is in the top band; -1 must throw
		// instead.
		for (int exp : new int[] {0, 314, 1400, 1700}) {
			calculator.setTotalExp(player, exp);
			assertEquals(exp, calculator.getTotalExp(player));
		}
		assertThrows(IllegalArgumentException.class, () -> calculator.setTotalExp(player, -1));
	}
}
