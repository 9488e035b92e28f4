// Stand-in for the Bukkit API (no registry serves the real one): only the members this plugin calls.
package org.bukkit.entity;

import org.bukkit.Location;

public class HumanEntity extends Entity {
	public HumanEntity(Location location) {
		super(EntityType.PLAYER, location);
	}
}
