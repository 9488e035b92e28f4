// Stand-in for the Bukkit API (no registry serves the real one): only the members this plugin calls.
package org.bukkit.event;

/** The order listeners are called in, first to last. */
public enum EventPriority {
	LOWEST, NORMAL, HIGHEST
}
