package com.valnoria.combatTag.controller;

import java.io.File;
import java.util.List;

import org.bukkit.configuration.file.YamlConfiguration;

public class LogoutController
{
	/**
	 * The names of players who quit in combat, kept under "players" in loggedplayers.yml and saved
	 * on each change. An empty file reads as an empty list.
	 */
	private static YamlConfiguration config;
	private static File f;
	
	public void setConfig(File f)
	{
		LogoutController.f = f;
		config = new YamlConfiguration();
		try 
		{
			config.load(f);
		} catch (Exception e) 
		{
			e.printStackTrace();
		}
	}
	
	private static void save(List<String> names)
	{
		config.set("players", names);
		try 
		{
			config.save(f);
		} catch (Exception e) 
		{
			e.printStackTrace();
		}
	}
	
	public static List<String> getList()
	{
		return config.getStringList("players");
	}
	
	public static void addName(String name)
	{
		List<String> names = getList();
		if (!names.contains(name))
		{
			names.add(name);
			save(names);
		}
	}
	
	public static void removeName(String name)
	{
		List<String> names = getList();
		names.remove(name);
		save(names);
	}
}
