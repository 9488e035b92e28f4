/*
 * Holds the combat-tag state: a static map from player name to the millisecond time of that
 * player's latest hit by another player. The listener, the command executor and plugin startup
 * read and write the map directly. A tag lasts 30000 ms from the latest hit. Notice refreshes the
 * stamp on every hit, and remove clears both the entry and the listener's teleport-warning record.
 */
package com.valnoria.combatTag;

import java.io.IOException;
import java.util.HashMap;

import org.bukkit.ChatColor;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class HandleTag extends JavaPlugin {
	
	public static HashMap<String, Long> timer = new HashMap<String, Long>();
	
	public static void Notice(Player attacker, Player defender) throws IOException, InvalidConfigurationException {
		String attackerName = attacker.getName();
		String defenderName = defender.getName();
		// Messages go out only when the defender was untagged, but the stamp below is refreshed on
		// every hit. For example, with hits at t=0 and t=20000 ms, the second hit is silent but
		// restarts the window, which then ends at t=50000.
		if (!timer.containsKey(defenderName) || System.currentTimeMillis() - timer.get(defenderName) > 30000) {
			attacker.sendMessage(ChatColor.GOLD + "[CombatTag] " + ChatColor.RED + "You have tagged " + defenderName + ".");
			defender.sendMessage(ChatColor.GOLD + "[CombatTag] " + ChatColor.RED + "You have been tagged by " + attackerName + ". "
				+ "Logging out within the next 30 seconds will kill you. Use /ct to check if you are tagged.");
		}
		timer.put(defenderName, System.currentTimeMillis());
	}
	
	/**
	 * True only when the last hit was less than 30000 ms ago. An unknown name gives false.
	 */
	public static boolean contains(Player player) {
		String name = player.getName();
		if (timer.containsKey(name)) {
			if (System.currentTimeMillis() - timer.get(name) < 30000) {
				return true;
			} else {
				return false;
			}
		} else {
			return false;
		}
	}
	
	public static void remove(Player player) {
		timer.remove(player.getName());
		PluginListener.reset(player);
	}
	
}
