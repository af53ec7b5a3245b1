/*
 * Runs /expbook and /exbook as the console and as players on the test server. The tests check the
 * replies, the inventory and the reloaded config.
 */
package me.pelrilin.expbook.commands;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import me.pelrilin.expbook.ExpBook;
import me.pelrilin.expbook.ServerTest;
import net.milkbowl.vault.permission.Permission;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.junit.Test;

public class CmdExpBookTest extends ServerTest {

	@Test
	public void givebookPutsTheBookInTheInventory() throws Exception {
		start(null);

		// Player messages are printed with the player's name in front, which is how a reply to
		// Steve is recognized.
		assertTrue(run("op Steve", "as Steve /expbook givebook").contains("Steve: [ExpBook]"));

		List<ItemStack> contents = server.player("Steve").getInventory().getContents();
		assertEquals(1, contents.size());
		assertEquals(Material.BOOK, contents.get(0).getType());
		assertEquals(1, contents.get(0).getAmount());
		// DIG_SPEED level 2 is what the listener requires of an exp book.
		assertEquals(2, contents.get(0).getEnchantmentLevel(Enchantment.DIG_SPEED));
	}

	@Test
	public void reloadReadsConfigYmlAgain() throws Exception {
		start(null);
		ExpBook plugin = (ExpBook) server.getPluginManager().getPlugin("ExpBook");

		writeConfig(config("[AAA, ABA, AAA]", "{A: DIAMOND_BLOCK, B: BOOK}", 50));
		// Without as, the line comes from the console, whose only accepted subcommand is reload.
		assertTrue(run("expbook reload").contains("Reload Complete!"));
		assertEquals(50, plugin.getPluginConfig().getBookExpAmount());
		// The test server only appends recipes, so the reloaded recipe is the last line printed.
		assertTrue(run("recipes").trim().endsWith("shape AAA/ABA/AAA, ingredients A=DIAMOND_BLOCK:0 B=BOOK:0"));

		writeConfig(config("[BBB, BAB, BBB]", "{A: ANVIL, B: BOOK}", 70));
		// A player reload needs both op and the node; the default permission provider grants every
		// node to an op.
		assertTrue(run("op Steve", "as Steve /exbook reload").contains("Reload Complete!"));
		assertEquals(70, plugin.getPluginConfig().getBookExpAmount());
		assertTrue(run("recipes").trim().endsWith("shape BBB/BAB/BBB, ingredients A=ANVIL:0 B=BOOK:0"));
	}

	@Test
	public void anythingElseShowsTheUsage() throws Exception {
		start(null);

		// Four usage blocks are expected: console with no arguments, console givebook, Steve with
		// no arguments, and Steve with an unknown subcommand. The op line prints nothing.
		String out = run("expbook", "expbook givebook", "op Steve", "as Steve /exbook", "as Steve /exbook book");

		assertEquals(4, out.split("ExpBook v1.0", -1).length - 1);
		assertTrue(server.player("Steve").getInventory().getContents().isEmpty());
	}

	@Test
	public void refusesAPlayerWithoutOpOrTheNode() throws Exception {
		// This provider is registered before start and refuses every node, so op Steve is expected
		// to be denied just like Alex, who is not op.
		server.getServicesManager().register(Permission.class, new Permission() {
			@Override
			public boolean has(Player player, String permission) {
				return false;
			}
		});
		start(null);

		String out = run("as Alex /expbook givebook", "op Steve", "as Steve /expbook givebook");

		assertTrue(out.contains("Alex: [ExpBook]\u00A7cYou do not have permission"));
		assertTrue(out.contains("Steve: [ExpBook]\u00A7cYou do not have permission"));
		assertTrue(server.player("Alex").getInventory().getContents().isEmpty());
		assertTrue(server.player("Steve").getInventory().getContents().isEmpty());
	}
}
