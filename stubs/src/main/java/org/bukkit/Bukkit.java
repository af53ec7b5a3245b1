/* Stand-in for the Bukkit server API (not the real one): only what the plugin calls. */
package org.bukkit;

import java.util.logging.Logger;

public final class Bukkit {

	public static Logger getLogger() {
		return Logger.getLogger("Server");
	}
}
