/* Stand-in for Vault (not the real one): only what the plugin calls. */
package net.milkbowl.vault.economy;

import org.bukkit.entity.Player;

public interface Economy {

	String getName();

	void withdrawPlayer(Player player, double amount);

	void depositPlayer(Player player, double amount);

	double getBalance(Player player);
}
