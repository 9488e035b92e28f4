// Stand-in for the Bukkit API (no registry serves the real one): only the members this plugin calls.
package org.bukkit;

import java.util.List;

import org.bukkit.plugin.PluginManager;

public interface Server {
	PluginManager getPluginManager();

	List<World> getWorlds();

	/** Sends the message to everyone online. */
	void broadcastMessage(String message);
}
