package com.valnoria.combatTag;

import java.io.IOException;
import java.util.HashMap;

import org.bukkit.ChatColor;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class HandleTag extends JavaPlugin
{	
	/**
	 * Maps player name to the time in milliseconds of their last hit; a name counts as tagged for
	 * 30000 ms after that. Entries stay until the listener removes them.
	 */
	public static HashMap<String, Long> timer = new HashMap<String, Long>();

	public static void Notice(Player attacker, Player defender) throws IOException, InvalidConfigurationException
	{
		final String attackerName = attacker.getName();
		final String defenderName = defender.getName();
		// The messages go out only when the defender is untagged or the tag has lapsed, but every
		// hit refreshes the time below, so repeated hits extend the tag silently.
		if (!timer.containsKey(defenderName) || System.currentTimeMillis() - timer.get(defenderName) > 30000L)
		{
			attacker.sendMessage(ChatColor.GOLD + "[CombatTag] " + ChatColor.RED + "You have tagged " + defenderName + ".");
			defender.sendMessage(ChatColor.GOLD + "[CombatTag] " + ChatColor.RED + "You have been tagged by " + attackerName + ". Logging out within the next 30 seconds will kill you. Use /ct to check if you are tagged.");
		}
		timer.put(defenderName, System.currentTimeMillis());
	}
}
