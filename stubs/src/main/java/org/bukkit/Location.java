/* Stand-in for the Bukkit server API (not the real one): only what the plugin calls. */
package org.bukkit;

/** Where a player stands; the stand-in only knows whose place it is. */
public class Location {

	private final String owner;

	public Location(String owner) {
		this.owner = owner;
	}

	@Override
	public String toString() {
		return owner;
	}
}
