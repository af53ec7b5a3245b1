/* Stand-in for the Bukkit server API (not the real one): only what the plugin calls. */
package org.bukkit;

public enum Material {
	AIR, BOOK, GOLDEN_APPLE, EYE_OF_ENDER, NETHER_STAR, DIAMOND_BLOCK, ANVIL;

	/** Returns null for a name that is no material. */
	public static Material getMaterial(String name) {
		try {
			return valueOf(name);
		} catch (IllegalArgumentException e) {
			return null;
		}
	}
}
