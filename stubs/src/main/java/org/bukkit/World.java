/* Stand-in for the Bukkit server API (not the real one): only what the plugin calls. */
package org.bukkit;

public class World {

	public void playSound(Location location, Sound sound, float volume, float pitch) {
		System.out.println("[sound] " + sound + " at " + location);
	}
}
