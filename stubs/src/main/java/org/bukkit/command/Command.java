// Stand-in for the Bukkit API (no registry serves the real one): only the members this plugin calls.
package org.bukkit.command;

public abstract class Command {
}
