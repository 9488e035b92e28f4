// Stand-in for the Bukkit API (no registry serves the real one): only the members this plugin calls.
package org.bukkit.event;

/** A class whose @EventHandler methods the server calls. */
public interface Listener {
}
