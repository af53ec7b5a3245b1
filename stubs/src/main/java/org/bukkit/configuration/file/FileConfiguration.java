/* Stand-in for the Bukkit server API (not the real one): only what the plugin calls. */
package org.bukkit.configuration.file;

import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;

/** The values of a YAML file. */
public class FileConfiguration extends ConfigurationSection {

	public FileConfiguration(Map<String, Object> values) {
		super(values);
	}
}
