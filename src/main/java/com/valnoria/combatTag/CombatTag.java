/*
 * Plugin entry point. On enable it records the plugin's name and version, registers the event
 * listener and the ct command executor, and writes the default config. It then gives every online
 * player an untagged entry in the tag map and points the config and logout controllers at their
 * files under path. FileMaker runs before the logout controller gets its file, so
 * loggedplayers.yml already exists by then.
 */
package com.valnoria.combatTag;

import com.valnoria.combatTag.commands.CombatTagExecutor;
import com.valnoria.combatTag.controller.ConfigController;
import com.valnoria.combatTag.controller.LogoutController;

import java.io.File;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class CombatTag extends JavaPlugin {
	
	static Logger log = Logger.getLogger("Minecraft");
	static String name;
	static String version;
	static CombatTag plugin;
	static Server server = Bukkit.getServer();
	/**
	 * Base folder for the config and loggedplayers files; FileMaker also reads it.
	 */
	public static String path = "plugins/BattleCombatTag";
	
	@Override
	public void onEnable() {
		plugin = this;
		PluginDescriptionFile pdfFile = plugin.getDescription();
		name = pdfFile.getName();
		version = pdfFile.getVersion();
		getServer().getPluginManager().registerEvents(new PluginListener(), this);
		log.info("[" + name + "] v" + version + " starting!");
		
		this.saveDefaultConfig();
		
		plugin.getCommand("ct").setExecutor(new CombatTagExecutor());
		
		for (World w : getServer().getWorlds()) {
			for (Player p : w.getPlayers()) {
				// A stamp of 0 is far more than 30000 ms in the past, so players online at startup
				// count as untagged until someone hits them.
				HandleTag.timer.put(p.getName(), 0L);
			}
		}
		
		ConfigController cc = new ConfigController();
		cc.setConfig(new File(path + "/config" + ".yml"));
		
		new FileMaker();

		LogoutController lc = new LogoutController();
		lc.setConfig(new File(path + "/loggedplayers" + ".yml"));
	}
	
	@Override
	public void onDisable() {
		log.info("[" + name + "] v" + version + " stopping!");
	}
}
