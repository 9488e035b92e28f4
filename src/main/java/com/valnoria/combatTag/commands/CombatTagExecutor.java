/*
 * Handles /ct. In game, it reports whether the sender's stamp in HandleTag.timer is under 30000 ms
 * old and, if so, how many seconds are left; the help subcommand prints usage.
 */
package com.valnoria.combatTag.commands;

import com.valnoria.combatTag.HandleTag;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;

public class CombatTagExecutor extends CustomCommandExecutor {
	
	@MCCommand(inGame = true)
	public void onExecute(CommandSender sender) {
		if (HandleTag.timer.containsKey(sender.getName())
			&& System.currentTimeMillis() - HandleTag.timer.get(sender.getName()) < 30000) {
			// The int cast is safe because the check above keeps elapsed below 30000.
			int elapsed = (int) (System.currentTimeMillis() - HandleTag.timer.get(sender.getName()));
			
			// Integer division drops the fraction: 12500 ms elapsed gives 30 - 12 = 18 seconds, so
			// the value can be up to a second high.
			int tag = 30 - elapsed / 1000;
			sender.sendMessage(ChatColor.GOLD + "[CombatTag] " + ChatColor.RED
				+ "You are tagged for combat. You will be untagged in " + tag + " seconds.");
		} else {
			sender.sendMessage(ChatColor.GOLD + "[CombatTag] " + ChatColor.RED
				+ "You are not tagged for combat.");
		}
	}

	@MCCommand(cmds = "help")
	public void onHelp(CommandSender sender) {
		sender.sendMessage(ChatColor.GOLD + "/ct" + ChatColor.RED + ": Checks if you are tagged for combat");
		sender.sendMessage(ChatColor.BLUE + "Created by Example Author");
	}
	
	
	
}
