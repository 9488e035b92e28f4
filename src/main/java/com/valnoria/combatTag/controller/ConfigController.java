/*
 * Loads one YAML settings file and exposes its values through static getters. setConfig must run
 * before any getter, since the shared config starts out null.
 */
package com.valnoria.combatTag.controller;

import java.io.File;
import java.util.List;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class ConfigController
{
	/**
	 * Static, so instance save/load and the static getters share one config; a later setConfig
	 * replaces it for every caller.
	 */
	private static YamlConfiguration config;
	private static File f;
	
	public void setConfig(File f)
	{
		ConfigController.f = f;
		config = new YamlConfiguration();
		load();
	}
	
	public void save()
	{
		try 
		{
			config.save(f);
		} catch (Exception e) 
		{
			e.printStackTrace();
		}
	}
	
	public void load()
	{
		try 
		{
			config.load(f);
		} catch (Exception e) 
		{
			// A failed load is only printed, so after setConfig the getters see an empty config
			// and return defaults such as false or an empty list.
			e.printStackTrace();
		}
	}
	
	public static List<String> blockedCommands()
	{
		return config.getStringList("disallowedcommands");
	}
	
	public static boolean isSendingDeathMessages()
	{
		return config.getBoolean("deathmessage.enabled");
	}
	
	public static String getDeathMessage()
	{
		return config.getString("deathmessage.message");
	}
	
	public static boolean isBroadcasting()
	{
		return config.getBoolean("broadcast.enabled");
	}
	
	public static String getBroadcast(Player p)
	{
		String name = p.getName();
		// Every "{player}" is replaced, e.g. "{player} logged out" for Steve gives "Steve logged
		// out".
		return config.getString("broadcast.message").replace("{player}", name);
	}
	
	public static boolean noTeleport()
	{
		return config.getBoolean("noteleport");
	}
}
