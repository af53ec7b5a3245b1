/* Stand-in for the Bukkit server API (not the real one): only what the plugin calls. */
package org.bukkit;

public enum Sound {
	LAVA_POP, DIG_WOOL
}
