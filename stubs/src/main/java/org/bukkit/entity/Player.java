// Stand-in for the Bukkit API (no registry serves the real one): only the members this plugin calls.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;

/** A player of the stand-in server: what is sent to them is printed as [NAME] text. */
public class Player extends HumanEntity implements CommandSender {
	private final String name;
	private final Inventory inventory = new Inventory();
	private boolean op;
	private Player killer;

	public Player(String name, Location location) {
		super(location);
		this.name = name;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public void sendMessage(String message) {
		System.out.println("[" + name + "] " + message);
	}

	public boolean isOp() {
		return op;
	}

	public void setOp(boolean op) {
		this.op = op;
	}

	/** An operator holds every permission; nobody else holds any. */
	public boolean hasPermission(String permission) {
		return op;
	}

	public Inventory getInventory() {
		return inventory;
	}

	/** Health 0 kills the player. */
	public void setHealth(double health) {
		if (health <= 0) {
			System.out.println(name + " died");
		}
	}

	public Player getKiller() {
		return killer;
	}

	public void setKiller(Player killer) {
		this.killer = killer;
	}
}
