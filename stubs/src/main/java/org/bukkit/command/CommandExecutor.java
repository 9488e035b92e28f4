// Stand-in for the Bukkit API (no registry serves the real one): only the members this plugin calls.
package org.bukkit.command;

public interface CommandExecutor {
	/** Returns false when the arguments don't fit, so the sender is shown the usage. */
	boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
