package com.valnoria.combatTag.commands;

import com.valnoria.combatTag.HandleTag;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;

public class CombatTagExecutor extends CustomCommandExecutor
{	
	@MCCommand(inGame = true)
	public void onExecute(final CommandSender sender)
	{
		if(HandleTag.timer.containsKey(sender.getName()) && System.currentTimeMillis() - HandleTag.timer.get(sender.getName()) < 30000L)
		{
			final int t = (int) (System.currentTimeMillis() - HandleTag.timer.get(sender.getName()));
			// Elapsed time is truncated to whole seconds. For example, 12500 ms elapsed reports 30
			// - 12 = 18.
			final int tag = 30 - (t/1000);
			sender.sendMessage(ChatColor.GOLD + "[CombatTag] " + ChatColor.RED + "You are tagged for combat. You will be untagged in " + tag + " seconds.");
		} else
			sender.sendMessage(ChatColor.GOLD + "[CombatTag] " + ChatColor.RED + "You are not tagged for combat.");
	}
}
