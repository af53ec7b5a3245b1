/*
 * Checks VaultLib against an in-memory Economy registered after the plugin starts. Amounts pass
 * through to the economy, and negative amounts throw.
 */
package me.pelrilin.expbook.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import me.pelrilin.expbook.ServerTest;
import net.milkbowl.vault.economy.Economy;

import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.Test;

public class VaultLibTest extends ServerTest {

	@Test
	public void refusesNegativeAmountsAndReachesTheEconomy() throws Exception {
		start(null);
		server.getServicesManager().register(Economy.class, new Economy() {
			private double balance;

			public String getName() {
				return "Test";
			}

			public void withdrawPlayer(Player player, double amount) {
				balance -= amount;
			}

			public void depositPlayer(Player player, double amount) {
				balance += amount;
			}

			public double getBalance(Player player) {
				return balance;
			}
		});
		VaultLib vault = new VaultLib((JavaPlugin) server.getPluginManager().getPlugin("ExpBook"));
		Player player = server.player("Steve");

		// Depositing 5 and withdrawing 2 gives 3; the two refused calls are expected to leave the
		// balance at 3.
		vault.depositPlayer(player, 5);
		vault.withdrawPlayer(player, 2);
		assertThrows(IllegalArgumentException.class, () -> vault.withdrawPlayer(player, -1));
		assertThrows(IllegalArgumentException.class, () -> vault.depositPlayer(player, -1));
		assertEquals(3, vault.getBalance(player), 0);
	}
}
