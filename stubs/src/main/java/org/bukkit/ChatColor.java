// Stand-in for the Bukkit API (no registry serves the real one): only the members this plugin calls.
package org.bukkit;

public enum ChatColor {
	BLUE('9'), GOLD('6'), RED('c');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	/** The colour's code as the client reads it: the 0xA7 character, then the code. */
	@Override
	public String toString() {
		return "\u00A7" + code;
	}
}
