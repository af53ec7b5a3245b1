package me.pelrilin.expbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import me.pelrilin.expbook.util.ExpCalculator;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.junit.Test;

public class ExpBookListenerTest extends ServerTest {

	private int exp(String player) {
		return ExpCalculator.getInstance().getTotalExp(server.player(player));
	}

	/** The exp in the second lore line of the item in hand. */
	private String bookExp(String player) {
		return server.player(player).getInventory().getContents().get(0).getItemMeta().getLore().get(1);
	}

	@Test
	public void sneakingStoresUpToTheBookExpAmount() throws Exception {
		start(null);
		run("op Steve", "xp Steve 250", "as Steve /expbook givebook");

		// 250 exp under a 200 cap: the book gets 200 and the player keeps 50. The second deposit
		// is capped by those 50, giving 250 and 0. The sound name is read from the World printout.
		assertTrue(run("sneak-click Steve").contains("LAVA_POP"));
		assertEquals("200", bookExp("Steve"));
		assertEquals(50, exp("Steve"));

		run("sneak-click Steve");
		assertEquals("250", bookExp("Steve"));
		assertEquals(0, exp("Steve"));
	}

	@Test
	public void standingWithdrawsUpToTheBookExpAmount() throws Exception {
		start(null);
		run("op Steve", "xp Steve 250", "as Steve /expbook givebook", "sneak-click Steve", "sneak-click Steve");

		// Withdrawing reverses it: 200 comes out first, then the last 50, which is below the cap.
		assertTrue(run("click Steve").contains("DIG_WOOL"));
		assertEquals("50", bookExp("Steve"));
		assertEquals(200, exp("Steve"));

		run("click Steve");
		assertEquals("0", bookExp("Steve"));
		assertEquals(250, exp("Steve"));
	}

	@Test
	public void nothingChangesWithoutExpOrWithoutOneExpBook() throws Exception {
		start(null);
		run("op Steve", "as Steve /expbook givebook");
		// The book is empty and Steve has 0 exp, so the sneak-click stops at xpChange 0 and the
		// click at a stored amount of 0, and no sound line is printed.
		assertFalse(run("sneak-click Steve", "click Steve").contains("[sound]"));
		assertEquals("0", bookExp("Steve"));

		// Alex's two books are expected to stack into one slot of amount 2, which the listener
		// skips. Bob's plain BOOK lacks DIG_SPEED 2.
		run("op Alex", "xp Alex 100", "as Alex /expbook givebook", "as Alex /expbook givebook");
		server.player("Bob").getInventory().addItem(new ItemStack(Material.BOOK, 1));
		run("xp Bob 100");
		assertFalse(run("sneak-click Alex", "sneak-click Bob").contains("[sound]"));
		assertEquals(2, server.player("Alex").getInventory().getContents().get(0).getAmount());
		assertEquals("0", bookExp("Alex"));
		assertEquals(100, exp("Alex"));
		assertEquals(100, exp("Bob"));
	}
}
