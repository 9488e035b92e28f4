package com.valnoria.combatTag.commands;

import java.lang.reflect.Method;
import java.util.Arrays;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public abstract class CustomCommandExecutor implements CommandExecutor {
	
	/**
	 * Calls, with the sender, the @MCCommand method whose cmds holds the first argument in any case,
	 * or the one without cmds when there is no argument. An argument no method takes returns false,
	 * so the server shows the usage.
	 */
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		for (Method method : getClass().getMethods()) {
			MCCommand mc = method.getAnnotation(MCCommand.class);
			if (mc == null || (args.length == 0 ? mc.cmds().length > 0
				: Arrays.stream(mc.cmds()).noneMatch(args[0]::equalsIgnoreCase))) {
				continue;
			}
			if (mc.inGame() && !(sender instanceof Player)) {
				sender.sendMessage(ChatColor.GOLD + "[CombatTag] " + ChatColor.RED
					+ "This command is only for players in game.");
				return true;
			}
			try {
				method.invoke(this, sender);
			} catch (ReflectiveOperationException e) {
				e.printStackTrace();
			}
			return true;
		}
		return false;
	}
}
