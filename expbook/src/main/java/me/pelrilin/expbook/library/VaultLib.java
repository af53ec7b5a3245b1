/*
 * Gives the plugin permission checks and money operations through Vault, with fallbacks when
 * services are absent. The constructor looks for Vault once and, if present, resolves the
 * registered permission and economy services into fields that later calls read. Permission checks
 * fall back to the server's own check. Without an economy, money calls do nothing and balances
 * read zero.
 */
package me.pelrilin.expbook.library;

import java.util.logging.Logger;

import net.milkbowl.vault.Vault;
import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.permission.Permission;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

public class VaultLib {

	private static final Logger LOGGER = Bukkit.getLogger();
	
	private String loggingTitle = null;
	private JavaPlugin plugin = null;
	private Vault vault = null;
	private Permission permission = null;
	private Economy economy = null;

	public VaultLib(JavaPlugin plugin) {
		this.plugin = plugin;
		this.loggingTitle = "[" + plugin.getName() + ".VaultLib] ";
		setupVault();
	}

	private void setupVault() {
		Plugin x = plugin.getServer().getPluginManager().getPlugin("Vault");
		// The instanceof test also guards the cast. If Vault is missing, permission and economy
		// stay null and every call takes its fallback path.
		if (x != null && x instanceof Vault) {
			vault = (Vault) x;
			LOGGER.info(loggingTitle + "VaultLib found 'Vault' - Version " +
					vault.getDescription().getVersion());
			if (!setupPermissions()) {
				LOGGER.warning(loggingTitle
						+ "Vault couldn't find Permission plugin! Use base permission.");
			}
			if (!setupEconomy()) {
				LOGGER.warning(loggingTitle
						+ "Vault couldn't find Economy plugin! Use base economy.");
			}
		} else {
			LOGGER.warning(loggingTitle + "VaultLib couldn't find 'Vault'! VaultLib function not working!");
		}
	}

	private boolean setupPermissions() {
		RegisteredServiceProvider<Permission> permissionProvider = plugin
				.getServer().getServicesManager()
				.getRegistration(Permission.class);
		if (permissionProvider != null) {
			permission = permissionProvider.getProvider();
			LOGGER.info(loggingTitle + "Hooked Permission plugin - "
					+ permission.getName());
		}
		// Success is read from the field rather than the lookup, so a registration whose provider
		// is null counts as not found.
		return (permission != null);
	}

	private boolean setupEconomy() {
		RegisteredServiceProvider<Economy> economyProvider = plugin
				.getServer().getServicesManager()
				.getRegistration(Economy.class);
		if (economyProvider != null) {
			economy = economyProvider.getProvider();
			LOGGER.info(loggingTitle + "Hooked Economy plugin - "
					+ economy.getName());
		}
		return (economy != null);
	}

	/**
	 * Bukkit's built-in check is used when no permission service was hooked.
	 */
	public boolean hasPermission(Player player, String perm) {
		if (permission == null) {
			return player.hasPermission(perm);
		} else {
			return permission.has(player, perm);
		}
	}

	public void withdrawPlayer(Player player, double amount) {
		// Negative amounts are rejected before the economy check, so they throw even when no
		// economy is hooked; zero passes through.
		if (amount < 0) {
			throw new IllegalArgumentException("Amount can't be negative.");
		} else {
			if (economy != null) {
				economy.withdrawPlayer(player, amount);
			}
		}
	}

	public void depositPlayer(Player player, double amount) {
		if (amount < 0) {
			throw new IllegalArgumentException("Amount can't be negative.");
		} else {
			if (economy != null) {
				economy.depositPlayer(player, amount);
			}
		}
	}

	public double getBalance(Player player) {
		if (economy != null) {
			return economy.getBalance(player);
		}
		// With no economy hooked, every player reads as having 0.
		return 0D;
	}

}
