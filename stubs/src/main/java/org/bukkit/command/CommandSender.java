// Stand-in for the Bukkit API (no registry serves the real one): only the members this plugin calls.
package org.bukkit.command;

public interface CommandSender {
	String getName();

	void sendMessage(String message);
}
