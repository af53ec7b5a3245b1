/* Stand-in for Vault (not the real one): only what the plugin calls. */
package net.milkbowl.vault;

import net.milkbowl.vault.permission.Permission;

import org.bukkit.plugin.java.JavaPlugin;

/** Registers a Permission provider; no Economy. */
public class Vault extends JavaPlugin {

	@Override
	public void onEnable() {
		getServer().getServicesManager().register(Permission.class, new Permission());
	}
}
