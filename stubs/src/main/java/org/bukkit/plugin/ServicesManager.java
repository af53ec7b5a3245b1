/* Stand-in for the Bukkit server API (not the real one): only what the plugin calls. */
package org.bukkit.plugin;

import java.util.HashMap;
import java.util.Map;

/** Hands out the first provider registered for a service. */
public class ServicesManager {

	private final Map<Class<?>, RegisteredServiceProvider<?>> registrations = new HashMap<Class<?>, RegisteredServiceProvider<?>>();

	public <T> void register(Class<T> service, T provider) {
		if (!registrations.containsKey(service)) {
			registrations.put(service, new RegisteredServiceProvider<T>(provider));
		}
	}

	@SuppressWarnings("unchecked")
	public <T> RegisteredServiceProvider<T> getRegistration(Class<T> service) {
		return (RegisteredServiceProvider<T>) registrations.get(service);
	}
}
