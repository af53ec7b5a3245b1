/* Stand-in for the Bukkit server API (not the real one): only what the plugin calls. */
package org.bukkit.event.block;

public enum Action {
	RIGHT_CLICK_AIR
}
