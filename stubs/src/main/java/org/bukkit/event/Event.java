// Stand-in for the Bukkit API (no registry serves the real one): only the members this plugin calls.
package org.bukkit.event;

/** An event the server calls its listeners with; a listener may cancel it, and the server then skips the action. */
public abstract class Event {
	private boolean cancelled;

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancel) {
		cancelled = cancel;
	}
}
