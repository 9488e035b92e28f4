// Stand-in for the Bukkit API (no registry serves the real one): only the members this plugin calls.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

/** A command line a player typed, such as "/ct help", before the command runs. */
public class PlayerCommandPreprocessEvent extends PlayerEvent {
	private final String message;

	public PlayerCommandPreprocessEvent(Player player, String message) {
		super(player);
		this.message = message;
	}

	public String getMessage() {
		return message;
	}
}
