/* Stand-in for the Bukkit server API (not the real one): only what the plugin calls. */
package org.bukkit.plugin;

public interface Plugin {

	PluginDescriptionFile getDescription();

	void onEnable();
}
