// Stand-in for the Bukkit API (no registry serves the real one): only the members this plugin calls.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class World {
	private final String name;
	private final List<Player> players = new ArrayList<>();
	private boolean pvp = true;

	public World(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	/** The players in this world; the host adds and removes them. */
	public List<Player> getPlayers() {
		return players;
	}

	public boolean getPVP() {
		return pvp;
	}

	public void setPVP(boolean pvp) {
		this.pvp = pvp;
	}

	/** Lays the item on the ground at the location; the stand-in server prints it. */
	public void dropItem(Location location, ItemStack item) {
		System.out.println("dropped " + item + " at " + location);
	}
}
