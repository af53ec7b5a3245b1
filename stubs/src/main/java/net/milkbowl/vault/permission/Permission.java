/* Stand-in for Vault (not the real one): only what the plugin calls. */
package net.milkbowl.vault.permission;

import org.bukkit.entity.Player;

/** Answers with the player's own permissions. */
public class Permission {

	public boolean has(Player player, String permission) {
		return player.hasPermission(permission);
	}

	public String getName() {
		return "Bukkit";
	}
}
